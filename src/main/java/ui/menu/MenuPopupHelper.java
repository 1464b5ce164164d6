/*
 * Builds a popup for a menu anchored to a view and shows it, optionally at an offset from the
 * anchor. getPopup creates the popup once, choosing a cascading or standard form by screen size,
 * and copies the current anchor, callback, overlap and gravity into it. onDismiss drops the popup,
 * so the next show builds a fresh one with whatever settings are current at that time.
 */
package ui.menu;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.torrono.crunchybit.alchemica.R;

public class MenuPopupHelper {
    public final Context context;
    public final MenuModel menu;
    public final boolean overflowOnly;
    public View anchorView;
    public MenuPopup popup;
    public PopupWindow.OnDismissListener dismissListener;
    public MenuCallback callback;
    public final int popupStyleAttr;
    public boolean overlapAnchor;
    /**
     * Defaults to START and is read both when the popup is built and when show works out offsets.
     */
    public int gravity;
    public final PopupDismissListener closeListener;

    public MenuPopupHelper(Context context, MenuModel menu,
                           View anchorItem, boolean overflowOnly,
                           int popupStyleAttr, int popupStyleRes) {
        this.gravity = Gravity.START;
        this.closeListener = new PopupDismissListener(this);
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorItem;
        this.overflowOnly = overflowOnly;
        this.popupStyleAttr = popupStyleAttr;
    }

    public final MenuPopup getPopup() {
        // The popup is built on first use; field changes made after that reach it only once
        // onDismiss has cleared it.
        if (this.popup == null) {
            final Context context1 = this.context;
            Display defaultDisplay = ((WindowManager) context1.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            MenuPopup popuptemp;
            // The cascading form is used only when the smaller side of the real display size
            // reaches a dimension resource; a 1080 by 2340 screen, for example, compares 1080
            // against it.
            if (Math.min(point.x, point.y) >= context1.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width)) {
                popuptemp = new CascadingMenuPopup(context1, anchorView, this.popupStyleAttr, this.overflowOnly);
            } else {
                popuptemp = new StandardMenuPopup(this.context, this.menu,
                        this.anchorView, this.popupStyleAttr, this.overflowOnly);
            }
            popuptemp.addMenu(this.menu);
            popuptemp.setOnDismissListener(this.closeListener);
            popuptemp.setAnchorView(this.anchorView);
            popuptemp.setCallback(this.callback);
            popuptemp.setOverlapAnchor(this.overlapAnchor);
            popuptemp.setGravity(this.gravity);
            this.popup = popuptemp;
        }
        return this.popup;
    }

    public final boolean isShowing() {
        ShowableMenu popup = this.popup;
        return popup != null && popup.isShowing();
    }

    public void onDismiss() {
        // Clearing the popup here makes the next getPopup rebuild it; the dismiss listener is told
        // afterwards.
        this.popup = null;
        PopupWindow.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public final void show(int x, int y, boolean useOffsets, boolean showTitle) {
        MenuPopup menuPopup = getPopup();
        menuPopup.setShowTitle(showTitle);
        // Offsets need a non-null anchor; the masked value 5 is Gravity.RIGHT once START and END
        // have been resolved by the anchor's layout direction.
        if (useOffsets) {
            // right-aligned gravity: measure the offset from the anchor's right edge
            if ((Gravity.getAbsoluteGravity(this.gravity, anchorView.getLayoutDirection()) & 7) == 5) {
                x -= anchorView.getWidth();
            }
            menuPopup.setHorizontalOffset(x);
            menuPopup.setVerticalOffset(y);
            // Half of 48 dp in pixels: at density 2.0 this is 48, so x 100 and y 50 give epicentre
            // bounds (52, 2, 148, 98).
            int applyDimension = (int) ((48.0f * this.context.getResources().getDisplayMetrics().density) / 2.0f);
            menuPopup.epicenterBounds = new Rect(x - applyDimension, y - applyDimension, x + applyDimension, y + applyDimension);
        }
        menuPopup.show();
    }
}
