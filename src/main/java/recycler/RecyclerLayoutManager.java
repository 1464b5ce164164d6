package recycler;

import android.view.View;

/** The size and paddings of a list's area, and its rows' edges (a layout manager's measures). */
public class RecyclerLayoutManager {
    public int width;
    public int height;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    public int getDecoratedLeft(final View view) {
        return view.getLeft();
    }

    public int getDecoratedTop(final View view) {
        return view.getTop();
    }

    public int getDecoratedRight(final View view) {
        return view.getRight();
    }

    public int getDecoratedBottom(final View view) {
        return view.getBottom();
    }
}
