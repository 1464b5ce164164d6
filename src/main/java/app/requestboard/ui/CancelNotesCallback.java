package app.requestboard.ui;

import com.torrono.beyondcode.brinolin.common.Lifecycle;

/**
 * The answer to the request board's "cancel notes" question (ConfirmDialog: Yes calls resume(),
 * No calls pause()): Yes cancels the selected note as an unflagged one is cancelled at once
 * (the selection animation out); No leaves it.
 */
public final class CancelNotesCallback implements Lifecycle {
    public final RequestBoardScene board;

    public CancelNotesCallback(final RequestBoardScene board) {
        this.board = board;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
        this.board.playSelectionAnimation(false);
    }
}
