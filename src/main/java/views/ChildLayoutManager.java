package views;

import android.view.View;

import java.util.ArrayList;

/** Lays a list's rows out across its width: the rows, the width and the side paddings. */
public class ChildLayoutManager {
    public int width;
    public int paddingLeft;
    public int paddingRight;
    public final ArrayList<View> children = new ArrayList<>();

    public int getPaddingLeft() {
        return this.paddingLeft;
    }

    public int getPaddingRight() {
        return this.paddingRight;
    }

    public View getChildAt(final int index) {
        return index >= 0 && index < this.children.size() ? this.children.get(index) : null;
    }
}
