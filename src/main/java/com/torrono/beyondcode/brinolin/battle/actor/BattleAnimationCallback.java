/*
 * Reacts to a DreamQueenActor sprite animation according to the phase fixed at construction. Only
 * onAnimationFrameChanged and onAnimationFinished do work. In phase 0, the phase-change sound
 * plays when the frame callback's second argument reaches 2, and on finish the actor starts a new
 * frame loop and its node slides away while growing. Phases 1 and 2 signal completion from the
 * frame callback, and phase 3 and any other value signal it from the finish callback. The start
 * and loop callbacks do nothing in any phase.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;
import app.battle.control.BattleScene;
import app.dialog.EventCallback;
import app.event.util.EasingFunction;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import entity.Entity;
import motion.MoveAction;
import motion.MovePath;
import modifier.Modifier;
import modifier.ScaleModifier;
import modifier.ParallelModifier;

public final class BattleAnimationCallback implements AnimationListener {
	
	/**
	 * Called without a null check in every phase but 0, so it must be non-null for those phases;
	 * no branch shown for phase 0 calls it.
	 */
	public final ActionListener completion;
	public final DreamQueenActor actor;
	/**
	 * Selects the branch in each callback; a value outside 0 to 3 reaches only the default branch
	 * of onAnimationFinished and nothing in the other callbacks.
	 */
	public final int phase;
	
	public BattleAnimationCallback(DreamQueenActor actor, ActionListener completion, int phase) {
		this.phase = phase;
		this.actor = actor;
		this.completion = completion;
	}
	
	private void shakeScreen(final AnimatedSprite target, final int first, final int second) {
	}
	
	private void flashAttack(final AnimatedSprite target, final int first, final int second) {
	}
	
	private void pulseGlow(final AnimatedSprite target, final int first, final int second) {
	}
	
	private void spawnParticles(final AnimatedSprite target, final int first, final int second) {
	}
	
	private void bounceSprite(final AnimatedSprite target, final int first, final int second) {
	}
	
	private void playSound(final AnimatedSprite target, final int first, final int second) {
	}
	
	private void raiseShield(final AnimatedSprite target, final int value) {
	}
	
	private void lowerShield(final AnimatedSprite target, final int value) {
	}
	
	private void castSpell(final AnimatedSprite target, final int value) {
	}
	
	private void summonMinions(final AnimatedSprite target, final int value) {
	}
	
	private void retreat(final AnimatedSprite target, final int value) {
	}
	
	private void fadeOut(final AnimatedSprite target, final int first, final int second) {
	}
	
	@Override
	public void onAnimationStarted(final AnimatedSprite target, final int event) {
		switch (this.phase) {
		case 0:
			break;
		case 1:
			break;
		case 2:
			break;
		}
	}
	
	@Override
	public void onAnimationLoopFinished(final AnimatedSprite target, final int frameIndex, final int frame) {
		switch (this.phase) {
		case 0:
			break;
		case 1:
			break;
		case 2:
			break;
		}
	}
	
	@Override
	public void onAnimationFrameChanged(final AnimatedSprite target, final int loopCount, final int frame) {
		switch (this.phase) {
		case 0:
			if(loopCount == 2)	{
				BattleScene.instance.musicManager.playEffect(BattleGameMusic.GameEffectType.DREAM_QUEEN_CHANGE_PHASE);
			}
			break;
		case 1:
			// Phases 1 and 2 report completion from this frame event, not from
			// onAnimationFinished.
			if(loopCount == 2) completion.onComplete();
			break;
		case 2:
			if(loopCount == 2) completion.onComplete();
			break;
		}
	}
	
	@Override
	public void onAnimationFinished(final AnimatedSprite target) {
		switch (this.phase) {
		case 0:
			this.actor.applyScaledValue(200L, new int[] { 33, 35, 36, 35 }, Integer.MAX_VALUE, true, null);
			final Entity node = this.actor.node;
			final EventCallback moveDone = new EventCallback(this, 18);
			final MovePath path = new MovePath(2);
			path.addPoint(node.x, node.y);
			// The node moves 70 left and 20 down from where it stands, e.g. from (300, 100) to
			// (230, 120), while the scale runs from 2.1 to 2.3 over the same 0.75 s; EventCallback
			// kind 18 is the end listener of the pair.
			path.addPoint(node.x - 70.0f, node.y + 20.0f);
			node.registerEntityModifier(new ParallelModifier(moveDone, new Modifier[] {
				new MoveAction(0.75f, path, EasingFunction.sineOut()),
				new ScaleModifier(0.75f, 2.1f, 2.3f)
			}));
			break;
		case 1:
			this.actor.resetTurn();
			break;
		case 2:
			// Phase 2 only restarts a frame loop here; its completion is sent from
			// onAnimationFrameChanged.
			this.actor.applyScaledValue(150L, new int[] { 50, 51, 52, 53 }, Integer.MAX_VALUE, true, null);
			break;
		case 3:
			this.actor.applyScaledValue(150L, new int[] { 17, 18 }, Integer.MAX_VALUE, true, null);
			completion.onComplete();
			break;
		default:
			this.actor.applyScaledValue(150L, new int[] { 39, 40 }, Integer.MAX_VALUE, true, null);
			completion.onComplete();
			break;
		}
	}
}
