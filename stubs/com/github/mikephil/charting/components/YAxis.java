// Stand-in for MPAndroidChart's YAxis: a value axis keeping what AxisBase keeps; the stand-in
// charts draw only its axis line.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
