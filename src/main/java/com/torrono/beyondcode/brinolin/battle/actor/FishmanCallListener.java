/*
 * Handles a FishManActor sprite's animation events by variant. For every variant, the continuation
 * listener runs as the sprite leaves frame 3. Variants other than 0 first play the backup-call
 * sound effect through the battle scene's music manager. When the animation finishes, the owner's
 * turn is reset whatever the variant. Loop and start callbacks only read the variant.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;

// AnimationListener used by FishManActor animations; the variant selects the behaviour.
public final class FishmanCallListener implements AnimationListener {

    // Battle actor instance that receives the callback dispatch.
    public final FishManActor owner;
    // Continuation task to run after the current battle step finishes.
    public final ActionListener listener;

    /**
     * 0 signals silently, and any other value adds the sound effect before signalling.
     */
    public final int variant;

    public FishmanCallListener(FishManActor owner, ActionListener listener, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.listener = listener;
    }

    // Unused no-op callbacks.
    private final void emptyHandlerA(AnimatedSprite sprite, int i, int i2) {}

    private final void emptyHandlerB(AnimatedSprite sprite, int i, int i2) {}

    private final void emptyHandlerC(AnimatedSprite sprite, int i) {}

    private final void emptyHandlerD(AnimatedSprite sprite, int i) {}

    @Override
    public final void onAnimationLoopFinished(AnimatedSprite sprite, int remainingLoopCount, int initialLoopCount) {
        int currentVariant = this.variant;
    }

    @Override
    public final void onAnimationFrameChanged(AnimatedSprite sprite, int oldFrameIndex, int newFrameIndex) {
        switch (this.variant) {
            case 0:
                // This fires on each move off frame 3, so a sequence that passes frame 3 twice
                // would complete the listener twice.
                if (oldFrameIndex == 3) {
                    listener.onComplete();
                }
                break;
            default:
                if (oldFrameIndex == 3) {
                    // The effect is started before onComplete, so the sound begins ahead of the
                    // next battle step.
                    BattleScene.instance.musicManager.playEffect(BattleGameMusic.GameEffectType.FISHMAN_CALL_BACKUP);
                    listener.onComplete();
                }
                break;
        }
    }

    @Override
    public final void onAnimationStarted(AnimatedSprite sprite, int initialLoopCount) {
        int currentVariant = this.variant;
    }

    @Override
    public final void onAnimationFinished(AnimatedSprite sprite) {
        // Both branches call resetTurn, so the variant makes no difference here.
        switch (variant) {
            case 0:
                owner.resetTurn();
                break;
            default:
                owner.resetTurn();
        }

    }
}
