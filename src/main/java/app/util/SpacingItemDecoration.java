/*
 * Gives each RecyclerView item the same four fixed gaps, in pixels, taken from its public fields.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int right = 0;
    public int top = 0;
    public int left = 0;
    public int bottom = 0;

    public SpacingItemDecoration() {
    }

    /**
     * Sets only the right gap; top, left and bottom stay 0 until their fields or setBottom change
     * them.
     */
    public SpacingItemDecoration(int right) {
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The four assignments below replace whatever the super call put in outRect.
        super.getItemOffsets(outRect, view, parent, state);

        outRect.top = top;
        outRect.left = left;
        outRect.right = right;
        outRect.bottom = bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }
}
