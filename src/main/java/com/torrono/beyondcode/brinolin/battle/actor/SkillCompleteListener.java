/*
 * Animation listener for a DreamQueenActor. When an animation finishes, it starts a two-frame
 * follow-up sequence and optionally restarts blinking. Id 0 switches to frames 23 and 24, and any
 * other id to 64 and 65. restartBlink decides whether startBlink runs after the new sequence is
 * set. The listener holds no callback and never calls resetTurn.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;

public final class SkillCompleteListener implements AnimationListener {
    public final int animationId;
    public final DreamQueenActor actor;
    public final boolean restartBlink;

    public SkillCompleteListener(final DreamQueenActor actor, final boolean restartBlink, final int animationId) {
        this.animationId = animationId;
        this.actor = actor;
        this.restartBlink = restartBlink;
    }

    @Override
    public final void onAnimationLoopFinished(final AnimatedSprite target, final int index, final int count) {
    }

    @Override
    public final void onAnimationFrameChanged(final AnimatedSprite target, final int index, final int count) {
    }

    @Override
    public final void onAnimationFinished(final AnimatedSprite target) {
        switch (this.animationId) {
            case 0:
                this.actor.applyScaledValue((long)150, new int[] {23, 24}, Integer.MAX_VALUE, true, null);
                if (this.restartBlink) {
                    this.actor.startBlink();
                }
                break;
            default:
                this.actor.applyScaledValue((long)150, new int[] {64, 65}, Integer.MAX_VALUE, true, null);
                if (this.restartBlink) {
                    this.actor.startBlink();
                }
                break;
        }
    }

    @Override
    public final void onAnimationStarted(final AnimatedSprite target, final int index) {
    }
}
