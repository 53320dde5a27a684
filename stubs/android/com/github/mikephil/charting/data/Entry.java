// Stand-in for MPAndroidChart 2's Entry (the v2 API the code calls is served by no registry here).
package com.github.mikephil.charting.data;

/**
 * One value of a data set, with the index of its x label.
 */
public class Entry {
    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
