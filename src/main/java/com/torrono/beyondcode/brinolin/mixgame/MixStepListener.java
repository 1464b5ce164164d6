/*
 * A listener for MixGameBoard's main sprite that keeps its animation going, acting as both an
 * AnimationListener and an ActionListener keyed by stepIndex. When an animation finishes, step 3
 * restarts the idle loop, steps 0 and 8 start a hit animation, and every other step starts a
 * random effect. As an ActionListener, onComplete starts a follow-up: step 1 a ten-frame animation
 * reporting to MixGameCallback kind 8, step 2 a fifteen-frame track reporting to kind 9, step 5
 * the fall sequence reporting to kind 10, and any other step the idle loop. onStart and the loop,
 * start and frame events do nothing.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class MixStepListener
implements animation.AnimationListener,
ActionListener {
    /**
     * Selects the behaviour of both listener roles; MixGameBoard passes 0 for hits, 3 for the idle
     * loop and 7 for random effects.
     */
    public final int stepIndex;
    public final MixGameBoard board;

    public MixStepListener(MixGameBoard mixGameBoard, int n) {
        this.stepIndex = n;
        this.board = mixGameBoard;
    }

    private final void spinTile(sprite.AnimatedSprite animatedSprite, int n, int n2) {
    }

    private final void bounceTile(sprite.AnimatedSprite animatedSprite, int n, int n2) {
    }

    private final void fadeOutTile(sprite.AnimatedSprite animatedSprite, int n, int n2) {
    }

    private final void scaleTile(sprite.AnimatedSprite animatedSprite, int n, int n2) {
    }

    private final void flashTile(sprite.AnimatedSprite animatedSprite, int n, int n2) {
    }

    private final void pulseTile(sprite.AnimatedSprite animatedSprite, int n, int n2) {
    }

    private final void glowTile(sprite.AnimatedSprite animatedSprite, int n, int n2) {
    }

    private final void fadeInTile(sprite.AnimatedSprite animatedSprite, int n, int n2) {
    }

    private final void shakeTile(sprite.AnimatedSprite animatedSprite, int n, int n2) {
    }

    private final void slideTile(sprite.AnimatedSprite animatedSprite, int n, int n2) {
    }

    private final void swapTile(sprite.AnimatedSprite animatedSprite, int n) {
    }

    private final void dropTile(sprite.AnimatedSprite animatedSprite, int n) {
    }

    private final void tiltTile(sprite.AnimatedSprite animatedSprite, int n) {
    }

    private final void rollTile(sprite.AnimatedSprite animatedSprite, int n) {
    }

    private final void liftTile(sprite.AnimatedSprite animatedSprite, int n) {
    }

    private final void clearBoard() {
    }

    private final void hideBoard() {
    }

    private final void resetBoard() {
    }

    private final void showBoard() {
    }

    private final void lockBoard() {
    }

    /**
     * Loop, start and frame events are ignored for every step; only onAnimationFinished and
     * onComplete act.
     */
    @Override
    public void onAnimationLoopFinished(sprite.AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
        switch (this.stepIndex) {
            default: {
                return;
            }
            case 0: {
                return;
            }
            case 1: {
                return;
            }
            case 2: {
                return;
            }
            case 3: {
                return;
            }
            case 4: {
                return;
            }
            case 5: {
                return;
            }
            case 6: {
                return;
            }
            case 7: {
                return;
            }
            case 8: 
        }
    }

    @Override
    public void onAnimationStarted(sprite.AnimatedSprite animatedSprite, int initialLoopCount) {
        switch (this.stepIndex) {
            default: {
                return;
            }
            case 0: {
                return;
            }
            case 1: {
                return;
            }
            case 2: {
                return;
            }
            case 3: {
                return;
            }
            case 4: {
                return;
            }
            case 5: {
                return;
            }
            case 6: {
                return;
            }
            case 7: {
                return;
            }
            case 8: 
        }
    }

    @Override
    public void onAnimationFrameChanged(sprite.AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
        switch (this.stepIndex) {
            default: {
                return;
            }
            case 0: {
                return;
            }
            case 1: {
                return;
            }
            case 2: {
                return;
            }
            case 3: {
                return;
            }
            case 4: {
                return;
            }
            case 5: {
                return;
            }
            case 6: {
                return;
            }
            case 7: {
                return;
            }
            case 8: 
        }
    }

    @Override
    public void onComplete() {
        // onComplete serves the ActionListener role; each follow-up that needs a further listener
        // gets a MixGameCallback with this listener as its first argument.
        MixGameBoard mixGameBoard = this.board;
        switch (this.stepIndex) {
            default: {
                mixGameBoard.playSimpleAnimation();
                return;
            }
            case 0: {
                mixGameBoard.playSimpleAnimation();
                return;
            }
            case 1: {
                // Frames 32 to 37, then 36, 37 twice more, at 250 per frame, with MixGameCallback
                // kind 8 listening.
                mixGameBoard.animatedSprite.animate(250L, new int[]{32, 33, 34, 35, 36, 37, 36, 37, 36, 37}, 0, new MixGameCallback(this, 8));
                return;
            }
            case 2: {
                // Fifteen parallel entries: frames 21 to 28 at 150 each, then 29, 28, 29, 30, 31,
                // 30, 31 at 250. The count 15 given to set must match both arrays.
                long[] lArray = new long[]{150L, 150L, 150L, 150L, 150L, 150L, 150L, 150L, 250L, 250L, 250L, 250L, 250L, 250L, 250L};
                int[] nArray = new int[]{21, 22, 23, 24, 25, 26, 27, 28, 29, 28, 29, 30, 31, 30, 31};
                MixGameCallback mixGameCallback = new MixGameCallback(this, 9);
                sprite.AnimatedSprite animatedSprite = mixGameBoard.animatedSprite;
                sprite.AnimationData animationTrack = animatedSprite.animationData;
                animationTrack.getClass();
                animationTrack.set(lArray, 15, nArray, 0);
                animatedSprite.setAnimationListener(mixGameCallback);
                return;
            }
            case 3: {
                mixGameBoard.playSimpleAnimation();
                return;
            }
            case 4: {
                mixGameBoard.playSimpleAnimation();
                return;
            }
            case 5: {
                // Kind 10 goes to playFallSequence, so it is told once frames 8 to 11 have played
                // and the board is back on frame 0.
                mixGameBoard.playFallSequence(new MixGameCallback(this, 10));
                return;
            }
            case 6: {
                mixGameBoard.playSimpleAnimation();
                return;
            }
            case 7: 
        }
        // Step 7 falls out of the switch to this same idle restart.
        mixGameBoard.playSimpleAnimation();
    }

    @Override
    public void onStart() {
        switch (this.stepIndex) {
            default: {
                return;
            }
            case 0: {
                return;
            }
            case 1: {
                return;
            }
            case 2: {
                return;
            }
            case 3: {
                return;
            }
            case 4: {
                return;
            }
            case 5: {
                return;
            }
            case 6: {
                return;
            }
            case 7: {
                return;
            }
            case 8: 
        }
    }

    @Override
    public void onAnimationFinished(sprite.AnimatedSprite animatedSprite) {
        switch (this.stepIndex) {
            default: {
                this.board.playRandomEffect();
                return;
            }
            case 0: {
                // Step 0 comes from playHitAnimation, so hits repeat with a fresh 50/50 choice of
                // frame pair each time.
                MixGameBoard.playHitAnimation(this.board);
                return;
            }
            case 3: {
                this.board.playSimpleAnimation();
                return;
            }
            case 7: {
                this.board.playRandomEffect();
                return;
            }
            case 8: 
        }
        // Step 8 falls out of the switch to the same hit restart as step 0.
        MixGameBoard.playHitAnimation(this.board);
    }
}
