/*
 * Relays animation events for a WererRatKingActor to that actor and to an ActionListener, with the
 * behaviour chosen by the kind fixed at construction. On each frame change, kind 0 calls the
 * listener's onComplete whenever the reported state is 6, and kind 1 does so whenever it is 5.
 * When an animation finishes, kinds 0 and 1 call the owner's resetTurn. Every other kind hands the
 * owner a four-entry frame sequence together with a FrameEffect built on this handler.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class CompletionActionHandler implements animation.AnimationListener {
    /**
     * Selects the branch in every callback. Only 0 and 1 have explicit cases; any other value
     * takes the default path in onAnimationFinished and gets no frame-change reaction.
     */
    public final int kind;

    public final WererRatKingActor owner;
    public final ActionListener listener;

    /**
     * The arguments come in a different order from the fields: the trailing int becomes kind.
     */
    public CompletionActionHandler(WererRatKingActor actor, ActionListener callback, int state) {
        this.kind = state;
        this.owner = actor;
        this.listener = callback;
    }

    private final void onSlotA(sprite.AnimatedSprite action, int animId, int sceneId) {
    }

    private final void onSlotB(sprite.AnimatedSprite overlay, int index, int effectState) {
    }

    private final void onSlotC(sprite.AnimatedSprite overlay, int index, int effectState) {
    }

    private final void onSlotD(sprite.AnimatedSprite overlay, int index, int effectState) {
    }

    private final void onSlotE(sprite.AnimatedSprite overlay, int index) {
    }

    private final void onSlotF(sprite.AnimatedSprite overlay, int index) {
    }

    private final void onSlotG(sprite.AnimatedSprite overlay, int index) {
    }

    @Override
    public final void onAnimationLoopFinished(sprite.AnimatedSprite action, int animId, int sceneId) {
        switch (kind) {
        }
    }

    @Override
    public final void onAnimationFrameChanged(sprite.AnimatedSprite overlay, int effectState, int animId) {
        // Only the second argument is compared against the per-kind threshold. For example, kind 1
        // reporting state 5 calls onComplete, and reporting state 6 does nothing. The test uses
        // ==, so the listener fires on every event that carries the matching state.
        switch (kind) {
            case 0: {
                if (effectState == 6) {
                    listener.onComplete();
                }
                break;
            }
            case 1: {
                if (effectState == 5) {
                    listener.onComplete();
                }
                break;
            }
        }
    }

    @Override
    public final void onAnimationStarted(sprite.AnimatedSprite overlay, int animId) {
        switch (kind) {
        }
    }

    @Override
    public final void onAnimationFinished(sprite.AnimatedSprite action) {
        switch (kind) {
            case 0: {
                this.owner.resetTurn();
                break;
            }
            case 1: {
                this.owner.resetTurn();
                break;
            }
            default: {
                // For default kinds the owner gets the sequence 22, 23, 24, 23 with 150L, 6 and
                // true, plus a FrameEffect that wraps this handler with kind 9, passed as the
                // final argument.
                int[] entry = new int[4];
                entry[0] = 22; entry[1] = 23; entry[2] = 24; entry[3] = 23;
                FrameEffect deathEffect = new FrameEffect(this, 9);
                this.owner.applyScaledValue(150L, entry, 6, true, deathEffect);
                break;
            }
        }
    }
}
