package handler;

import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * The end of the merchant's walk in guild beach town EventQuest00403 (kind 22, the walk that goes
 * round the player first). The screen fade's own callback moves that event on, so the end of the
 * walk does nothing more.
 */
public final class PathHandler implements ActionListener {
    public final int kind;

    public PathHandler(final int kind) {
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        // Nothing: the event goes on through its fade callback, not through the walk.
    }
}
