// Stand-in for MPAndroidChart 2's Highlight (the v2 API the code calls is served by no registry
// here).
package com.github.mikephil.charting.highlight;

/**
 * A highlighted value of a chart, named by the x index of its entry.
 */
public class Highlight {
    private final int xIndex;

    public Highlight(int xIndex) {
        this.xIndex = xIndex;
    }

    public int getXIndex() {
        return xIndex;
    }
}
