package views;

import android.graphics.Rect;
import android.view.ViewGroup;

/**
 * A list row's layout parameters: its margins and the insets its decorations take around it.
 */
public class ChildLayoutParams extends ViewGroup.MarginLayoutParams {
    public final Rect decorInsets = new Rect();

    public ChildLayoutParams(final int width, final int height) {
        super(width, height);
    }
}
