package com.torrono.beyondcode.brinolin.mixgame;

import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * Forwards the end of an animation to callback.onComplete; frame events are ignored.
 */
public final class MixSequenceListener
implements ad.a_2 {
    public final int mode;
    public final MixGameBoard board;
    public final ActionListener callback;

    public MixSequenceListener(MixGameBoard mixGameBoard, ActionListener actionListener, int n) {
        this.mode = n;
        this.board = mixGameBoard;
        this.callback = actionListener;
    }

    private final void wobbleCell(ad.b_2 animatedSprite, int n, int n2) {
    }

    private final void flashCell(ad.b_2 animatedSprite, int n, int n2) {
    }

    private final void jumpCell(ad.b_2 animatedSprite, int n, int n2) {
    }

    private final void dimCell(ad.b_2 animatedSprite, int n, int n2) {
    }

    private final void ringCell(ad.b_2 animatedSprite, int n, int n2) {
    }

    private final void sinkCell(ad.b_2 animatedSprite, int n, int n2) {
    }

    private final void spinCell(ad.b_2 animatedSprite, int n) {
    }

    private final void shrinkCell(ad.b_2 animatedSprite, int n) {
    }

    private final void raiseCell(ad.b_2 animatedSprite, int n) {
    }

    @Override
    public final void i(ad.b_2 animatedSprite, int n, int n2) {
        switch (this.mode) {
            default: {
                return;
            }
            case 0: {
                return;
            }
            case 1: 
        }
    }

    @Override
    public final void o(ad.b_2 animatedSprite, int n) {
        switch (this.mode) {
            default: {
                return;
            }
            case 0: {
                return;
            }
            case 1: 
        }
    }

    @Override
    public final void j(ad.b_2 animatedSprite, int n, int n2) {
        switch (this.mode) {
            default: {
                return;
            }
            case 0: {
                return;
            }
            case 1: 
        }
    }

    /**
     * All mode values complete the callback alike, including mode 2, which playRiseSequence
     * passes.
     */
    @Override
    public final void s(ad.b_2 animatedSprite) {
        switch (this.mode) {
            default: {
                this.callback.onComplete();
                return;
            }
            case 0: {
                this.callback.onComplete();
                return;
            }
            case 1: 
        }
        this.callback.onComplete();
    }
}
