// Stand-in for MPAndroidChart's Legend: keeps its alignment, text size and enabled flag; the
// stand-in charts draw one colour box and label per data set, at the bottom unless set to TOP.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendVerticalAlignment {
        TOP
    }

    private LegendVerticalAlignment mVerticalAlignment;

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        mVerticalAlignment = value;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return mVerticalAlignment;
    }
}
