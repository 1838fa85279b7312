// Stand-in for MPAndroidChart's BarLineChartBase: the View shared by BarChart and LineChart. It keeps
// the data, axes, legend and offsets set on it and draws them plainly on a Canvas: x labels and grid
// lines, enabled y-axis lines, the legend, and (through the subclass) the data inside the content
// area. Scaling flags and the description are kept only; there is no touch handling.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class BarLineChartBase<T extends ChartData<?>> extends View {

    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected final Legend mLegend = new Legend();
    protected final Description mDescription = new Description();
    protected float mVisibleXRangeMinimum = 0f;
    protected float mVisibleXRangeMaximum = 0f;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected float mExtraTopOffset = 0f;
    protected float mExtraBottomOffset = 0f;

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The area the data is drawn in, and the value ranges mapped onto it, as of the last draw. */
    protected final RectF mContent = new RectF();
    protected float mXMin;
    protected float mXMax;
    protected float mYMin;
    protected float mYMax;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    /**
     * Bounds how many x units are shown, from the axis minimum on. As in the library, the x range is
     * scaled by range / minXRange, but no less than 1 and no more than range / maxXRange.
     */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        mVisibleXRangeMinimum = minXRange;
        mVisibleXRangeMaximum = maxXRange;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    /** In dp. */
    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = offset;
    }

    /** In dp. */
    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    /** Draws the data sets inside mContent, using xToPixel and yToPixel. */
    protected abstract void drawData(Canvas canvas);

    /** Room added on both sides of the data's x extent when the x axis sets no bound. */
    protected float getXRangePadding() {
        return 0f;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected float xToPixel(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    protected float yToPixel(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    protected String formatValue(DataSet<?> set, float value) {
        ValueFormatter formatter = set.getValueFormatter();
        return formatter != null ? formatter.getFormattedValue(value) : String.valueOf(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSetCount() == 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(dp(12f));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }

        // Value ranges: the axis bounds where set, otherwise the data's extent; the y range keeps
        // 0 in view and leaves room above the highest value for its text.
        mXMin = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin() - getXRangePadding();
        mXMax = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : mData.getXMax() + getXRangePadding();
        if (mVisibleXRangeMinimum > 0 && mVisibleXRangeMaximum > 0 && mXMax > mXMin) {
            float range = mXMax - mXMin;
            float scale = Math.min(Math.max(range / mVisibleXRangeMinimum, 1f), range / mVisibleXRangeMaximum);
            mXMax = mXMin + range / scale;
        }
        if (mXMax <= mXMin) {
            mXMax = mXMin + 1f;
        }
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : Math.min(0f, mData.getYMin());
        mYMax = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaximum() : mData.getYMax() * 1.15f;
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1f;
        }

        // Content area: the view less padding, extra offsets, the legend row and the x labels.
        float top = getPaddingTop() + dp(mExtraTopOffset) + dp(5f);
        float bottom = getHeight() - getPaddingBottom() - dp(mExtraBottomOffset) - dp(5f);
        boolean legendOnTop = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float legendTop = legendOnTop ? top : 0f;
        if (mLegend.isEnabled()) {
            float legendHeight = dp(mLegend.getTextSize()) * 1.8f;
            if (legendOnTop) {
                top += legendHeight;
            } else {
                bottom -= legendHeight;
                legendTop = bottom;
            }
        }
        boolean labelsAtBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float labelHeight = 0f;
        float side = dp(5f);
        if (mXAxis.isEnabled()) {
            float[] labelBox = xLabelBox();
            labelHeight = labelBox[1];
            side = Math.max(side, labelBox[0] / 2f);
        }
        float labelCenter;
        if (labelsAtBottom) {
            bottom -= labelHeight;
            labelCenter = bottom + labelHeight / 2f;
        } else {
            labelCenter = top + labelHeight / 2f;
            top += labelHeight;
        }
        mContent.set(getPaddingLeft() + side, top, getWidth() - getPaddingRight() - side, bottom);
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }

        if (mXAxis.isEnabled()) {
            drawXAxis(canvas, labelsAtBottom, labelCenter);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(null);
        mPaint.setStrokeWidth(dp(1f));
        mPaint.setColor(Color.GRAY);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(mContent.right, mContent.top, mContent.right, mContent.bottom, mPaint);
        }

        canvas.save();
        canvas.clipRect(mContent.left, 0, mContent.right, getHeight());
        drawData(canvas);
        canvas.restore();

        if (mLegend.isEnabled()) {
            drawLegend(canvas, legendTop);
        }
    }

    /** Width and height of the widest x label's text box, turned by the rotation angle. */
    private float[] xLabelBox() {
        mPaint.setTextSize(dp(mXAxis.getTextSize()));
        float textHeight = mPaint.getFontSpacing();
        float textWidth = 0f;
        for (float x : xLabelPositions()) {
            textWidth = Math.max(textWidth, mPaint.measureText(xLabel(x)));
        }
        double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
        float sin = (float) Math.abs(Math.sin(angle));
        float cos = (float) Math.abs(Math.cos(angle));
        return new float[]{textWidth * cos + textHeight * sin, textWidth * sin + textHeight * cos + dp(4f)};
    }

    /** Label positions from the axis minimum up to the shown maximum, granularity apart or wider. */
    private float[] xLabelPositions() {
        int count = Math.max(1, mXAxis.getLabelCount());
        float step = Math.max(mXAxis.getGranularity(), (mXMax - mXMin) / count);
        if (step <= 0) {
            step = 1f;
        }
        float first = (float) Math.ceil(mXMin / step) * step;
        int n = (int) Math.floor((mXMax - first) / step + 1e-4) + 1;
        float[] positions = new float[Math.max(0, n)];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = first + i * step;
        }
        return positions;
    }

    private String xLabel(float x) {
        ValueFormatter formatter = mXAxis.getValueFormatter();
        return formatter != null ? formatter.getFormattedValue(x) : String.valueOf(x);
    }

    private void drawXAxis(Canvas canvas, boolean atBottom, float labelCenter) {
        mPaint.setPathEffect(null);
        mPaint.setStrokeWidth(dp(1f));
        for (float x : xLabelPositions()) {
            float px = xToPixel(x);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(px, mContent.top, px, mContent.bottom, mPaint);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(dp(mXAxis.getTextSize()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics metrics = mPaint.getFontMetrics();
            canvas.save();
            canvas.rotate(mXAxis.getLabelRotationAngle(), px, labelCenter);
            canvas.drawText(xLabel(x), px, labelCenter - (metrics.ascent + metrics.descent) / 2f, mPaint);
            canvas.restore();
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.GRAY);
            float y = atBottom ? mContent.bottom : mContent.top;
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
        }
    }

    private void drawLegend(Canvas canvas, float legendTop) {
        float textSize = dp(mLegend.getTextSize());
        float x = mContent.left;
        float centerY = legendTop + textSize * 0.9f;
        mPaint.setPathEffect(null);
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        for (DataSet<?> set : mData.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().isEmpty()) {
                continue;
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            canvas.drawRect(x, centerY - textSize / 2f, x + textSize, centerY + textSize / 2f, mPaint);
            x += textSize + dp(4f);
            mPaint.setColor(Color.BLACK);
            canvas.drawText(set.getLabel(), x, centerY - (metrics.ascent + metrics.descent) / 2f, mPaint);
            x += mPaint.measureText(set.getLabel()) + dp(12f);
        }
    }
}
