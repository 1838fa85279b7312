/*
 * Clips the image to a rounded rectangle before the normal image drawing runs. onLayout stores the
 * view's size, onDraw builds the outline from that size and the radius, and setRadius triggers a
 * redraw.
 */
package com.zendenor.leyixue.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {
    public float viewWidth;
    public float viewHeight;
    public int radius = 12; // 圆角半径

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initLayerType(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayerType(context, attrs);
    }

    public final void initLayerType(Context context, AttributeSet attrs) {
        // 关闭硬件加速
        // 对低于版本4.3的设备,会出现显示问题，需要进行关闭硬件加速的处理
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 圆角处理
        if (viewWidth >= radius && viewHeight > radius) {
            Path path = new Path();
            path.moveTo(radius, 0);
            path.lineTo(viewWidth - radius, 0);
            // Each corner's control point is the corner itself, so corners are quadratic curves
            // rather than circular arcs.
            path.quadTo(viewWidth, 0, viewWidth, radius);
            path.lineTo(viewWidth, viewHeight - radius);
            path.quadTo(viewWidth, viewHeight, viewWidth - radius, viewHeight);
            path.lineTo(radius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - radius);
            path.lineTo(0, radius);
            path.quadTo(0, 0, radius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // onDraw reads these cached sizes rather than querying the view.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        // Forces onDraw to rebuild the path with the new radius.
        invalidate();
    }
}
