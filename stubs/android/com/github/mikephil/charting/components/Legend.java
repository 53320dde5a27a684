// Stand-in for MPAndroidChart 2's Legend (the v2 API the code calls is served by no registry
// here).
package com.github.mikephil.charting.components;

/**
 * The legend of a chart: one colour box and label a slice, drawn under the chart while enabled.
 */
public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
