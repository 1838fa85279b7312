/*
 * Holds a horizontal LinearLayout of TextView tabs inside a HorizontalScrollView, and paints a
 * bottom line, dividers and a moving indicator in dispatchDraw. setViewPager stores colours and
 * dp-converted sizes, moves pageListener to the new pager and builds the tabs; until it runs, no
 * tabs exist. While the pager scrolls, pageListener records the page and offset, scrolls the row
 * so the moving position stays centred, and redraws. On page selection, updateTitles restyles the
 * titles. setBottomLine and setIndicatorLine switch on their lines, since a height of zero draws
 * nothing.
 */
package com.zendenor.leyixue.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling row of tab titles bound to a ViewPager. The indicator line follows the pager while
 * it scrolls, and a tap on a title turns to that page. Colours are resource ids, text sizes are in
 * sp and every other size in dp.
 */
public class NavitationFollowScrollLayout extends HorizontalScrollView {
    public LinearLayout titleLayout;
    public ViewPager viewPager;
    public String[] titles;
    public int unselectColor, selectColor;
    public int unselectSize, selectSize;
    public int titleMargin;
    public boolean smoothScroll;
    /**
     * These are in pixels after dp conversion. dividerWidth is also the gap left between
     * neighbouring tabs, which dispatchDraw fills with the divider.
     */
    public int dividerWidth, dividerMarginTop, dividerMarginBottom;
    public int titleWidth;
    /**
     * Set from the latest onPageScrolled, together with positionOffset, the fraction from 0 to 1
     * moved toward the next page; dispatchDraw interpolates the indicator from the two.
     */
    public int currentPosition;
    public float positionOffset;
    public Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint bottomLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both are pixel heights, and a value of zero, the default, turns that line off.
     */
    public int bottomLineHeight, indicatorHeight;

    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            currentPosition = position;
            positionOffset = offset;
            View tab = titleLayout.getChildAt(position);
            if (tab != null) {
                // Target = tab left + offset share of its width − half the free space, which
                // centres the moving point. For example, tab left 300, width 100, offset 0.5 and
                // view width 400 give 300 + 50 − 150 = 200. The scroll view keeps the target
                // within its scroll range.
                smoothScrollTo(tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
            }
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // Colour and size change only on selection, not during the drag, so the titles switch
            // in one step.
            updateTitles(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public NavitationFollowScrollLayout(Context context) {
        this(context, null);
    }

    public NavitationFollowScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the title row to at least the view's width when the titles together are
        // narrower.
        setFillViewport(true);
        setWillNotDraw(false);
        titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(titleLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(Context context, String[] titles, ViewPager viewPager, int unselectColor, int selectColor,
                             int unselectSize, int selectSize, int titleMargin, boolean smoothScroll, int dividerColor,
                             int dividerWidth, int dividerMarginTop, int dividerMarginBottom, int titleWidth) {
        this.titles = titles;
        // Colour arguments are resource ids resolved here, and most sizes go through dp().
        // unselectSize and selectSize stay as given, because updateTitles applies them in sp.
        this.unselectColor = context.getResources().getColor(unselectColor);
        this.selectColor = context.getResources().getColor(selectColor);
        this.unselectSize = unselectSize;
        this.selectSize = selectSize;
        this.titleMargin = dp(context, titleMargin);
        this.smoothScroll = smoothScroll;
        dividerPaint.setColor(context.getResources().getColor(dividerColor));
        this.dividerWidth = dp(context, dividerWidth);
        this.dividerMarginTop = dp(context, dividerMarginTop);
        this.dividerMarginBottom = dp(context, dividerMarginBottom);
        this.titleWidth = dp(context, titleWidth);
        // Detaches the listener from any previous pager, so a second call does not leave two
        // pagers driving this row.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
        // Puts the indicator under the pager's current page before any scroll callback arrives.
        currentPosition = viewPager.getCurrentItem();
        positionOffset = 0;
        refreshTabs();
    }

    public void setBottomLine(Context context, int height, int color) {
        bottomLineHeight = dp(context, height);
        bottomLinePaint.setColor(context.getResources().getColor(color));
        invalidate();
    }

    public void setIndicatorLine(Context context, int height, int color) {
        indicatorHeight = dp(context, height);
        indicatorPaint.setColor(context.getResources().getColor(color));
        invalidate();
    }

    /**
     * Rebuilds the title views from the titles and the pager's current page.
     */
    public void refreshTabs() {
        // Clearing first keeps repeated calls from appending duplicate tabs; with no titles the
        // row stays empty.
        titleLayout.removeAllViews();
        if (titles == null) {
            return;
        }
        for (int i = 0; i < titles.length; i++) {
            // Copied into a final local, so each click listener keeps its own index.
            final int position = i;
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            title.setPadding(titleMargin, 0, titleMargin, 0);
            title.setMinWidth(titleWidth);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads viewPager when the tab is tapped; the resulting page change reaches
                    // updateTitles through onPageSelected.
                    viewPager.setCurrentItem(position, smoothScroll);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // The first tab gets no left margin, so n tabs leave n − 1 gaps of dividerWidth, and
            // each gap is painted as a divider.
            if (i > 0) {
                params.leftMargin = dividerWidth;
            }
            titleLayout.addView(title, params);
        }
        // With no pager yet, the first title is styled as selected.
        updateTitles(viewPager != null ? viewPager.getCurrentItem() : 0);
    }

    /**
     * Casts every child of titleLayout to TextView, which holds because refreshTabs adds only
     * TextViews.
     */
    public final void updateTitles(int selected) {
        for (int i = 0; i < titleLayout.getChildCount(); i++) {
            TextView title = (TextView) titleLayout.getChildAt(i);
            title.setTextColor(i == selected ? selectColor : unselectColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == selected ? selectSize : unselectSize);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children keeps the lines on top of the titles.
        super.dispatchDraw(canvas);
        int height = getHeight();
        // Takes the wider of the view and the title row, so the bottom line covers the whole row
        // when it scrolls past the visible width.
        int width = Math.max(getWidth(), titleLayout.getWidth());
        if (bottomLineHeight > 0) {
            canvas.drawRect(0, height - bottomLineHeight, width, height, bottomLinePaint);
        }
        if (dividerWidth > 0) {
            for (int i = 1; i < titleLayout.getChildCount(); i++) {
                View tab = titleLayout.getChildAt(i);
                // Fills the gap left of tab i, from dividerMarginTop down to the height minus
                // dividerMarginBottom.
                canvas.drawRect(tab.getLeft() - dividerWidth, dividerMarginTop, tab.getLeft(), height - dividerMarginBottom, dividerPaint);
            }
        }
        View current = titleLayout.getChildAt(currentPosition);
        if (indicatorHeight > 0 && current != null) {
            float left = current.getLeft();
            float right = current.getRight();
            View next = titleLayout.getChildAt(currentPosition + 1);
            // Mid-swipe, both edges move linearly toward the next tab: current 0–100, next 110–210
            // and offset 0.5 give 55–155. The bar is then narrowed by titleMargin on each side, so
            // it spans the text rather than the padding.
            if (next != null && positionOffset > 0) {
                left += (next.getLeft() - left) * positionOffset;
                right += (next.getRight() - right) * positionOffset;
            }
            canvas.drawRect(left + titleMargin, height - indicatorHeight, right - titleMargin, height, indicatorPaint);
        }
    }

    /**
     * The cast truncates toward zero; for example, 1dp at density 1.5 gives 1px.
     */
    public static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
