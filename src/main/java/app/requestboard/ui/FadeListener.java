package app.requestboard.ui;

import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * Listener of the request board's opening fade (RequestBoardScene.onStart): the board is busy
 * while the page fades in and takes input once it is shown.
 */
public final class FadeListener implements ActionListener {
    public final RequestBoardScene board;

    public FadeListener(final RequestBoardScene board) {
        this.board = board;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        this.board.setBusy(false);
    }
}
