/*
 * Relays finish events to a MonkeyActor only when active is true: an action completing kills it,
 * an animation finishing starts its blink, and the remaining callbacks do nothing.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class MonkeyActorCallback implements ActionListener, AnimationListener {
	
	public final MonkeyActor target;
	/**
	 * When false, every callback on this object is a no-op, so an instance can stand where a
	 * listener is required without touching the target.
	 */
	public final boolean active;
	
	public MonkeyActorCallback(final MonkeyActor target, final boolean active) {
		this.target = target;
		this.active = active;
	}
	
	@Override
	public void onStart() {
	}
	
	@Override
	public void onComplete() {
		if (active) {
			this.target.kill();
		}
	}
	
	@Override
	public void onAnimationFinished(final AnimatedSprite actionTarget) {
		if (active) {
			this.target.startBlink();
		}
	}
	
	@Override
	public void onAnimationFrameChanged(final AnimatedSprite actionTarget, final int frameIndex, final int frame) {
	}
	
	@Override
	public void onAnimationLoopFinished(final AnimatedSprite actionTarget, final int loopCount, final int frame) {
	}
	
	@Override
	public void onAnimationStarted(final AnimatedSprite actionTarget, final int flag) {
	}
}
