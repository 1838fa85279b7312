/*
 * Draws two stroked arcs inside the padded bounds: a full grey ring and, over it, a green arc
 * whose sweep is progress percent of 360 degrees. The constructor gives both paints the same
 * stroke width. setProgress and the colour setters change state and then invalidate, so onDraw
 * repaints with the new values.
 */
package com.zendenor.leyixue.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * 圆环进度条: a background ring with the progress (0-100) drawn over it clockwise from the top.
 */
public class CircularProgressView extends View {
    public Paint backPaint;
    public Paint progPaint;
    public RectF rectF = new RectF();
    public int progress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp converted to pixels by screen density; for example, density 2 gives an 8px stroke.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.parseColor("#E5E5E5"));
        progPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeCap(Paint.Cap.ROUND);
        progPaint.setStrokeWidth(stroke);
        progPaint.setColor(Color.parseColor("#59B879"));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets the oval by half the stroke width, so the ring's outer edge stays inside the
        // padding instead of being clipped.
        float half = backPaint.getStrokeWidth() / 2;
        rectF.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(rectF, 0, 360, false, backPaint);
        // Starts at -90 degrees, which is twelve o'clock; progress 25 sweeps 90 degrees, a quarter
        // ring. The value is not clamped: at 100 or more the arc is a full circle, and a negative
        // value sweeps anticlockwise.
        canvas.drawArc(rectF, -90, 360f * progress / 100, false, progPaint);
    }

    /**
     * 进度 (0-100)
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * 进度圆环颜色 (颜色资源id)
     */
    public void setProgColor(int colorRes) {
        progPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    /**
     * 背景圆环颜色 (颜色资源id)
     */
    public void setBackColor(int colorRes) {
        backPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }
}
