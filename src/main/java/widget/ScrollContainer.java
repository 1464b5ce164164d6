package widget;

import android.view.View;

import java.util.ArrayList;

/** A vertically scrolled list: its rows, the viewport's size and how far it has scrolled. */
public class ScrollContainer {
    public int viewportSize;
    public int scrollOffset;
    public final ArrayList<View> items = new ArrayList<>();

    public int getItemCount() {
        return this.items.size();
    }

    public int getScrollOffset() {
        return this.scrollOffset;
    }

    public View getItemView(final int index) {
        return index >= 0 && index < this.items.size() ? this.items.get(index) : null;
    }
}
