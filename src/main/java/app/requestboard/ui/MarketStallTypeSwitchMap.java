package app.requestboard.ui;

/**
 * Modifier listener of the request board's small animations; kind picks the reaction, all at the
 * modifier's end: 0 the gold box slid out (box and label hidden), 1 the charged amount floated up
 * (label hidden), 2 one round of the note selector's glow ended (the next round starts),
 * 3 the gold box's delay after a payment ended (the board takes input again).
 */
public final class MarketStallTypeSwitchMap implements modifier.TaskCallback {
    public final RequestBoardScene board;
    public final int kind;

    public MarketStallTypeSwitchMap(final RequestBoardScene board, final int kind) {
        this.board = board;
        this.kind = kind;
    }

    @Override
    public void onStarted(final context.EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final context.EventContext modifier, final Object item) {
        switch (this.kind) {
            case 0:
                this.board.goldBox.visible = false;
                this.board.goldLabel.setVisible(false);
                return;
            case 1:
                this.board.quantityLabel.visible = false;
                return;
            case 2:
                this.board.playIdleAnimation();
                return;
            case 3:
                this.board.setBusy(false);
                return;
            default:
                return;
        }
    }
}
