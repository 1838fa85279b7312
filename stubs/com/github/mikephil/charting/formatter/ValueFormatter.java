// Stand-in for MPAndroidChart's ValueFormatter (v3.1): turns a value into the text a chart draws
// for it; subclasses override getFormattedValue.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
