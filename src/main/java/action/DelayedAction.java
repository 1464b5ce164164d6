package action;

import app.requestboard.ui.RequestBoardScene;
import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * Listener of a timed panel effect that carries an index. Kind 3, the request board's note change
 * (RequestBoardScene.selectRequestBoardNotes): when the panel is faded out (the effect's second
 * half starts) the chosen note is shown, and at the end of the effect the board takes input again.
 */
public final class DelayedAction implements ActionListener {
    public final Object target;
    public final int index;
    public final int kind;

    public DelayedAction(final Object target, final int index, final int kind) {
        this.target = target;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        if (this.kind == 3) {
            ((RequestBoardScene) this.target).showNotes(this.index);
        }
    }

    @Override
    public void onComplete() {
        if (this.kind == 3) {
            ((RequestBoardScene) this.target).setBusy(false);
        }
    }
}
