// Stand-in for MPAndroidChart's BarData: bar data sets with one bar width (in x units), and the
// grouping that sets bar i of every set side by side in group i.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {

    private float mBarWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float mBarWidth) {
        this.mBarWidth = mBarWidth;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    /**
     * Moves entry i of data set s to the middle of its slot in group i. A group is one bar plus
     * barSpace per data set, plus groupSpace, wide; group 0 starts at fromX, half the group space
     * comes before the first bar and half the bar space on each side of a bar.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        float slot = mBarWidth + barSpace;
        float groupWidth = mDataSets.size() * slot + groupSpace;
        for (int s = 0; s < mDataSets.size(); s++) {
            BarDataSet set = mDataSets.get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float groupStart = fromX + i * groupWidth + groupSpace / 2f;
                set.getEntryForIndex(i).setX(groupStart + s * slot + slot / 2f);
            }
        }
    }
}
