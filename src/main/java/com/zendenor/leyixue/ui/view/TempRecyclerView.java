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
    public void onScrollStateChanged(int state) {
        Log.d("alden", "state:" + state);
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            int position = layoutManager.findFirstVisibleItemPosition();
            View view = layoutManager.findViewByPosition(position);
            // An empty list has no child to align.
            if (view == null)
                return;
            int top = view.getTop();
            // The first measured child's height is reused for every item.
            if (itemHeight == 0)
                itemHeight = view.getHeight();
            // 停止滚动后对齐到最近的一项
            if (top != 0) {
                // With itemHeight 100, top -30 passes -30 and top -70 passes 30.
                if (-top < itemHeight / 2) {
                    smoothScrollBy(0, top);
                } else {
                    smoothScrollBy(0, top + itemHeight);
                }
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        scrollOffset+=dy;
        int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition(), lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        View view = layoutManager.findViewByPosition(firstPosition);
        // With no completely visible child, as in an empty list, there is nothing to scale.
        if (view == null)
            return;
        if (itemHeight == 0)
            itemHeight = view.getHeight();
        // Width scale grows with the first completely visible child's gap to the top: itemHeight
        // 100 and top 40 give 1.4.
        float scalePre = 1.0f + (float)view.getTop() / itemHeight;
        // Back at the top, the second child returns to its normal width; a single item has none.
        if (scrollOffset == 0 && layoutManager.findViewByPosition(firstPosition + 1) != null) {
            layoutManager.findViewByPosition(firstPosition + 1).setScaleX(1.0f);
        }
        view.setScaleX(scalePre);
        view = layoutManager.findViewByPosition(lastPosition);
        // The same applies to the last completely visible child's gap to the bottom: height 500
        // and bottom 460 give 1.4.
        float scaleNext = 1.0f + (float)(getHeight() - view.getBottom()) / itemHeight;
        view.setScaleX(scaleNext);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // Only a LinearLayoutManager passes this cast; the scroll callbacks need this field set
        // first.
        layoutManager = (LinearLayoutManager) layout;
    }
}
