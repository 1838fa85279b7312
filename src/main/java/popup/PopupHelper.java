/*
 * Wraps an Android PopupWindow whose content view, size and focusability are collected by the
 * nested builder. create() hands the builder to the private constructor, which builds the window
 * with a transparent background and outside touches enabled. The returned helper then shows the
 * window as a drop-down from an anchor, or dismisses it.
 */
package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow built in one chain: new PopupBuilder(context).setView(v).setFocusable(true)
 * .size(w, h).create().showAsDropDown(anchor, x, y).
 */
public class PopupHelper {

    private final PopupWindow popupWindow;

    private PopupHelper(PopupBuilder builder) {
        // Builder fields that were never set keep Java defaults: a null view, 0 for width and
        // height, and false for focusable. A builder used without size() therefore yields a 0 by 0
        // window.
        popupWindow = new PopupWindow(builder.view, builder.width, builder.height, builder.focusable);
        // A background lets a focusable popup close on a touch outside it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public PopupHelper showAsDropDown(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        // Returns the same helper so a chain can keep it after showing, for a later dismiss().
        return this;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public static class PopupBuilder {
        private View view;
        private boolean focusable;
        private int width;
        private int height;

        public PopupBuilder(Context context) {
        }

        public PopupBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupHelper create() {
            return new PopupHelper(this);
        }
    }
}
