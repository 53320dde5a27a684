// Stand-in for MPAndroidChart 2's PieData (the v2 API the code calls is served by no registry
// here).
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * What a pie chart shows: its x labels and its one data set.
 */
public class PieData {
    private final List<String> xVals;
    private final PieDataSet dataSet;

    public PieData(List<String> xVals, PieDataSet dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
