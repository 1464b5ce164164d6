package recycler;

import android.view.View;

import com.torrono.beyondcode.brinolin.common.OrientationHandler;

/**
 * The measures of a list along one axis (0 horizontal, 1 vertical): where its content area starts
 * and ends, how much space it has, and where each row starts and ends on that axis.
 */
public final class AxisOrientationHelper extends OrientationHandler {
    public final RecyclerLayoutManager layoutManager;
    public final int orientation;

    public AxisOrientationHelper(final RecyclerLayoutManager layoutManager, final int orientation) {
        this.layoutManager = layoutManager;
        this.orientation = orientation;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public int getStartAfterPadding() {
        return this.orientation == 0 ? this.layoutManager.paddingLeft : this.layoutManager.paddingTop;
    }

    @Override
    public int getEndAfterPadding() {
        return this.orientation == 0 ? this.layoutManager.width - this.layoutManager.paddingRight
                : this.layoutManager.height - this.layoutManager.paddingBottom;
    }

    @Override
    public int getTotalSpace() {
        return getEndAfterPadding() - getStartAfterPadding();
    }

    @Override
    public int getDecoratedStart(final View view) {
        return this.orientation == 0 ? this.layoutManager.getDecoratedLeft(view) : this.layoutManager.getDecoratedTop(view);
    }

    @Override
    public int getDecoratedEnd(final View view) {
        return this.orientation == 0 ? this.layoutManager.getDecoratedRight(view) : this.layoutManager.getDecoratedBottom(view);
    }
}
