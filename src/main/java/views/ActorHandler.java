package views;

import android.view.View;

/**
 * Bounds a list lays its rows out in (the recycler's child-bounds check): the start and end of
 * the list's area, and each row's start and end with its decoration insets and margins.
 */
public interface ActorHandler {

    /** Where the list's area starts (its start padding). */
    int getSize();

    /** Where the list's area ends (its width less the end padding). */
    int getRemaining();

    View getChildAt(int index);

    /** A row's start edge, decoration inset and margin included. */
    int getLeftGap(View view);

    /** A row's end edge, decoration inset and margin included. */
    int getRightGap(View view);
}
