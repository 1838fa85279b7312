package com.zendenor.leyixue.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TempRecyclerView extends RecyclerView {
    public LinearLayoutManager layoutManager;
    public int itemHeight = 0, scrollOffset = 0;

    public TempRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {

    }

    @Override
    public void N0(int state) {
        Log.d("alden", "state:" + state);
        super.N0(state);
        if (state == SCROLL_STATE_IDLE) {
            int position = layoutManager.b2();
            View view = layoutManager.D(position);
            int top = view.getTop();
            // The first measured child's height is reused for every item.
            if (itemHeight == 0)
                itemHeight = view.getHeight();
            // 停止滚动后对齐到最近的一项
            if (top != 0) {
                // With itemHeight 100, top -30 passes -30 and top -70 passes 30.
                if (-top < itemHeight / 2) {
                    p1(0, top);
                } else {
                    p1(0, top + itemHeight);
                }
            }
        }
    }

    @Override
    public void O0(int dx, int dy) {
        super.O0(dx, dy);
        scrollOffset+=dy;
        int pFirst = layoutManager.W1(), pLast = layoutManager.c2();
        View view = layoutManager.D(pFirst);
        if (itemHeight == 0)
            itemHeight = view.getHeight();
        // Width scale shrinks as the first child leaves the top: itemHeight 100 and top -40 give
        // 0.6.
        float scalePre = 1.0f + (float)view.getTop() / itemHeight;
        if (scrollOffset == 0) {
            layoutManager.D(pFirst + 1).setScaleX(2.0f);
        }
        view.setScaleX(scalePre);
        view = layoutManager.D(pLast);
        // The same applies to the last child's overhang: height 500 and bottom 540 give 0.6.
        float scaleNext = 1.0f + (float)(getHeight() - view.getBottom()) / itemHeight;
        view.setScaleX(scaleNext);
    }

    @Override
    public void setLayoutManager(o_2 layout) {
        super.setLayoutManager(layout);
        // Only a LinearLayoutManager passes this cast; the scroll callbacks need this field set
        // first.
        layoutManager = (LinearLayoutManager) layout;
    }
}
