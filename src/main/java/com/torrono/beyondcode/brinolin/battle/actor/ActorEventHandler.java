package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;

/**
 * Finish listener of a battle actor's show/hide (setVisible2) transition, shared by enemies and
 * dolls; kind names the caller (0 to 24). When the transition showed the actor (flag set), the
 * actor goes back to its idle blink once the animation has run; a hidden actor stays on the last
 * frame. The follow-up idle frames each actor may have played here are not in the tree. It also
 * serves as the listener of a transition played as an entity modifier (GolemGlassActor).
 */
public final class ActorEventHandler implements AnimationListener, ActionListener, modifier.TaskCallback<Object> {
    public final Object owner;
    public final boolean flag;
    public final int kind;

    public ActorEventHandler(final Object owner, final boolean flag, final int kind) {
        this.owner = owner;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void onAnimationStarted(final AnimatedSprite animatedSprite, final int initialLoopCount) {
    }

    @Override
    public void onAnimationFrameChanged(final AnimatedSprite animatedSprite, final int oldFrameIndex, final int newFrameIndex) {
    }

    @Override
    public void onAnimationLoopFinished(final AnimatedSprite animatedSprite, final int remainingLoopCount, final int initialLoopCount) {
    }

    @Override
    public void onAnimationFinished(final AnimatedSprite animatedSprite) {
        this.onComplete();
    }

    @Override
    public void onStarted(final context.EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final context.EventContext modifier, final Object item) {
        this.onComplete();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        if (this.flag && this.owner instanceof BattleActor) {
            ((BattleActor) this.owner).startBlink();
        }
    }
}
