// Stand-in for MPAndroidChart 2's Highlight (the v2 API the code calls is served by no registry
// here).
package com.github.mikephil.charting.highlight;

/**
 * A highlighted value of a chart. The app only ever passes none (null) to clear the highlights.
 */
public class Highlight {
}
