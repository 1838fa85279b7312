/*
 * Shows one single-line TextView per notice and flips between them, sliding the new line up from
 * below while the old one slides out the top. setNoticeList stops flipping and replaces the lines,
 * so startScroll has to be called again after it. startScroll starts flipping only when there are
 * at least two lines.
 */
package com.zendenor.leyixue.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 通知滚动控件: shows one notice line at a time and scrolls the next one up every duration.
 */
public class NoticeView extends ViewFlipper {
    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    public final Animation slide(float fromY, float toY) {
        // Offsets are fractions of the view's own height: 1 is one full height below and −1 one
        // full height above, so in and out move together.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setNoticeList(List<String> notices) {
        stopFlipping();
        removeAllViews();
        // Assumes a non-null list; an empty list leaves the flipper with no children.
        for (String notice : notices) {
            TextView textView = new TextView(getContext());
            textView.setText(notice);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(14);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setNoticeDuration(long duration) {
        // Passed to ViewFlipper as the flip interval, in milliseconds.
        setFlipInterval((int) duration);
    }

    public void startScroll() {
        // With one notice or none there is no other line to flip to.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void stopScroll() {
        stopFlipping();
    }
}
