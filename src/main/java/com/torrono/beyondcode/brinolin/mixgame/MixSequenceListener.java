/*
 * An AnimationListener that MixGameBoard attaches to its fall track (mode 1) and its rise track
 * (mode 2). Start, frame-change and loop events do nothing in any mode. onAnimationFinished calls
 * the stored ActionListener's onComplete in every mode, which is how callers of playFallSequence
 * and playRiseSequence learn that the track has ended.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class MixSequenceListener
implements animation.AnimationListener {
    public final int mode;
    public final MixGameBoard board;
    public final ActionListener callback;

    /**
     * The listener is used without a null check, so a null actionListener throws when the
     * animation finishes.
     */
    public MixSequenceListener(MixGameBoard mixGameBoard, ActionListener actionListener, int n) {
        this.mode = n;
        this.board = mixGameBoard;
        this.callback = actionListener;
    }

    private final void wobbleCell(sprite.AnimatedSprite animatedSprite, int n, int n2) {
    }

    private final void flashCell(sprite.AnimatedSprite animatedSprite, int n, int n2) {
    }

    private final void jumpCell(sprite.AnimatedSprite animatedSprite, int n, int n2) {
    }

    private final void dimCell(sprite.AnimatedSprite animatedSprite, int n, int n2) {
    }

    private final void ringCell(sprite.AnimatedSprite animatedSprite, int n, int n2) {
    }

    private final void sinkCell(sprite.AnimatedSprite animatedSprite, int n, int n2) {
    }

    private final void spinCell(sprite.AnimatedSprite animatedSprite, int n) {
    }

    private final void shrinkCell(sprite.AnimatedSprite animatedSprite, int n) {
    }

    private final void raiseCell(sprite.AnimatedSprite animatedSprite, int n) {
    }

    @Override
    public final void onAnimationLoopFinished(sprite.AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
        // No mode reacts to loop ends; completion is reported only from onAnimationFinished.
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
    public final void onAnimationStarted(sprite.AnimatedSprite animatedSprite, int initialLoopCount) {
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
    public final void onAnimationFrameChanged(sprite.AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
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
    public final void onAnimationFinished(sprite.AnimatedSprite animatedSprite) {
        // All branches, including modes 1 and 2, which fall out of the switch, make the same call.
        // For example, after playFallSequence(l) the board ends on frame 0 and then l.onComplete
        // runs.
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
