// Stand-in for ConvenientBanner 2.1.x's ConvenientBanner: a carousel that inflates one page per item
// through the holder creator, shows one page at a time over a row of indicator dots, turns to the
// next page every autoTurningTime ms while turning (a Handler), and reports a tap with the shown
// position to the click listener.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {

    /**
     * Only CENTER_HORIZONTAL exists here; the library's enum also offers ALIGN_PARENT_LEFT and
     * ALIGN_PARENT_RIGHT.
     */
    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    private final FrameLayout pageFrame;
    private final LinearLayout loPageTurningPoint;
    private final List<View> pages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int[] page_indicatorId;
    private int currentItem;
    private boolean canLoop = true;
    private boolean turning;
    private long autoTurningTime;
    private OnItemClickListener onItemClickListener;

    private final Runnable adSwitchTask = new Runnable() {
        @Override
        public void run() {
            if (turning) {
                showNextPage();
                handler.postDelayed(this, autoTurningTime);
            }
        }
    };

    /**
     * The attrs go only to RelativeLayout here; the library also reads its own XML attributes such
     * as canLoop, so in this stub looping starts on whatever the layout sets.
     */
    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageFrame = new FrameLayout(context);
        addView(pageFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loPageTurningPoint = new LinearLayout(context);
        LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pointParams.addRule(ALIGN_PARENT_BOTTOM);
        pointParams.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
        addView(loPageTurningPoint, pointParams);
    }

    /** Replaces the pages with one per item, bound by a holder from holderCreator, and shows the first. */
    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        // Every page is inflated, bound and kept at once; the library creates its pages through a
        // pager adapter as they come into view.
        pageFrame.removeAllViews();
        pages.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < datas.size(); i++) {
            View page = inflater.inflate(holderCreator.getLayoutId(), pageFrame, false);
            Holder holder = holderCreator.createHolder(page);
            holder.updateUI(datas.get(i));
            final int position = i;
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            pageFrame.addView(page);
            pages.add(page);
        }
        showPage(0);
        return this;
    }

    /** Two drawables: a dot for the other pages, then one for the shown page. */
    public ConvenientBanner setPageIndicator(int[] page_indicatorId) {
        this.page_indicatorId = page_indicatorId;
        showPage(currentItem);
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams pointParams = (LayoutParams) loPageTurningPoint.getLayoutParams();
        if (align == PageIndicatorAlign.CENTER_HORIZONTAL) {
            pointParams.addRule(CENTER_HORIZONTAL);
        }
        loPageTurningPoint.setLayoutParams(pointParams);
        return this;
    }

    public ConvenientBanner setPointViewVisible(boolean visible) {
        loPageTurningPoint.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /** With canLoop, turning goes from the last page back to the first; without, it stays on the last. */
    public ConvenientBanner setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        if (turning) {
            stopTurning();
        }
        this.autoTurningTime = autoTurningTime;
        turning = true;
        handler.postDelayed(adSwitchTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(adSwitchTask);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private void showNextPage() {
        if (pages.isEmpty()) {
            return;
        }
        int next = currentItem + 1;
        if (next >= pages.size()) {
            next = canLoop ? 0 : pages.size() - 1;
        }
        showPage(next);
    }

    private void showPage(int position) {
        currentItem = position;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        loPageTurningPoint.removeAllViews();
        if (page_indicatorId == null) {
            return;
        }
        int padding = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pages.size(); i++) {
            ImageView pointView = new ImageView(getContext());
            pointView.setPadding(padding, 0, padding, 0);
            pointView.setImageResource(i == position ? page_indicatorId[1] : page_indicatorId[0]);
            loPageTurningPoint.addView(pointView);
        }
    }
}
