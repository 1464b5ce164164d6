/*
 * Routes animation and action events from many battle actors through one listener class. The
 * constructor fixes a variant number and a target object, and every callback switches on that
 * variant and casts the target to the class that variant expects. Most variants end an actor's
 * turn, usually only once the actor's actionDone flag is set. A few start another animation or
 * restore state instead. Each cast is checked only at run time, so a variant paired with a target
 * of another class throws ClassCastException when the matching callback fires.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.ActionListener;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import app.stage.handlers.MultiActionCallback;

public final class ActorEventListener implements AnimationListener, ActionListener {
	/**
	 * Selects the branch in every callback. Values with no case of their own fall to each switch's
	 * default branch, which still casts target.
	 */
	public final int variant;
	/**
	 * Cast per variant at call time. For variants 6 and 9 it is a wrapper, and the actor sits in
	 * that wrapper's own field.
	 */
	public final Object target;

	@Override
	public void onComplete() {
		// Variants 1, 2, 4 and 25 end the actor's turn here without any actionDone check, unlike
		// most onAnimationFinished branches.
		switch (this.variant) {
			case 1:
			{
				((GolemGlassActor)this.target).resetTurn();
				return;
			}
			case 2:
			{
				((GolemMineEnemy)this.target).resetTurn();
				return;
			}
			case 4:
			{
				((ImpLibraryActor)this.target).resetTurn();
				return;
			}
			case 6:
			{
				// Returns without work so that variant 6, whose target is a wrapper, never reaches
				// the default cast to SquidBabyActor.
				return;
			}
			case 14:
			{
				// Revives the soldier in place: its flags are cleared, hp is refilled from maxHp,
				// and inflicted and stat statuses are dropped.
				final NutcrackerSoldier nutcrackerSoldier = (NutcrackerSoldier)this.target;
				nutcrackerSoldier.dormant = false;
				nutcrackerSoldier.defeated = false;
				nutcrackerSoldier.hp = nutcrackerSoldier.maxHp;
				nutcrackerSoldier.actionLocked = false;
				nutcrackerSoldier.statusManager.clearInflictAndStatStatuses();
				return;
			}
			case 19:
			{
				((MultiFormEnemy)this.target).playSkillAnimation(null, true);
				return;
			}
			case 25:
			{
				((SnailRollEnemy)this.target).resetTurn();
				return;
			}
			// Any variant without its own case lands here, for example 0 or 3, so completing
			// through such a variant needs a SquidBabyActor target. It switches charged off and
			// releasing on.
			default:
			{
				((SquidBabyActor)this.target).charged = false;
				((SquidBabyActor)this.target).releasing = true;
				return;
			}
		}
	}

	@Override
	public void onStart() {
		switch (this.variant) {
			// Only variant 6 acts at start. It unwraps the ScriptStepListener's target and starts
			// a four-frame track on that VariantEnemy.
			case 6:
			{
				((VariantEnemy)((ScriptStepListener)this.target).target).applyScaledValue(100L, new int[] { 15, 16, 17, 16 }, Integer.MAX_VALUE, true, null);
				return;
			}
		}
	}

	@Override
	public void onAnimationFrameChanged(final AnimatedSprite actionTarget, final int oldFrameIndex, final int newFrameIndex) {
		// Every listed case falls through to the return and other variants match nothing, so frame
		// changes have no effect for any variant.
		switch (this.variant) {
			case 0:
			{
			}
			case 1:
			{
			}
			case 2:
			{
			}
			case 3:
			{
			}
			case 4:
			{
			}
			case 5:
			{
			}
			case 6:
			{
			}
			case 7:
			{
			}
			case 8:
			{
			}
			case 9:
			{
			}
			case 10:
			{
			}
			case 11:
			{
			}
			case 12:
			{
			}
			case 13:
			{
			}
			case 14:
			{
			}
			case 15:
			{
			}
			case 16:
			{
			}
			case 17:
			{
			}
			case 18:
			{
				return;
			}
		}
	}

	@Override
	public void onAnimationLoopFinished(final AnimatedSprite actionTarget, final int remainingLoopCount, final int initialLoopCount) {
		// All cases are empty and fall through, so a finished loop has no effect for any variant.
		switch (this.variant)
		{
			case 0:
			{
			}
			case 1:
			{
			}
			case 2:
			{
			}
			case 3:
			{
			}
			case 4:
			{
			}
			case 5:
			{
			}
			case 6:
			{
			}
			case 7:
			{
			}
			case 8:
			{
			}
			case 9:
			{
			}
			case 10:
			{
			}
			case 11:
			{
			}
			case 12:
			{
			}
			case 13:
			{
			}
			case 14:
			{
			}
			case 15:
			{
			}
			case 16:
			{
			}
			case 17:
			{
			}
			case 18:
			{
			}
			case 19:
			{
			}
			case 20:
			{
			}
			case 21:
			{
			}
			case 22:
			{
			}
			case 23:
			{
			}
			case 24:
			{
			}
			case 25:
			{
			}
			case 26:
			{
			}
			case 27:
			{
			}
		}
	}

	@Override
	public void onAnimationStarted(final AnimatedSprite actionTarget, final int initialLoopCount) {
		switch (this.variant)
		{
			// Clears persistentDeath as the skeleton's animation begins. No other variant acts at
			// start.
			case 24:
			{
				((SkeletonEnemy)this.target).persistentDeath = false;
				return;
			}
		}
	}

	@Override
	public void onAnimationFinished(final AnimatedSprite actionTarget) {
		// Most branches follow one rule: end the turn only if the actor's actionDone flag is
		// already set, so an animation that finishes before the action is marked done leaves the
		// turn open.
		switch (this.variant)
		{
			case 0:
			{
				final GolemDroneActor golemDroneActor = (GolemDroneActor)this.target;
				if (golemDroneActor.actionDone) {
					golemDroneActor.resetTurn();
				}
				return;
			}
			case 3:
			{
				final GravestoneEnemy gravestoneEnemy = (GravestoneEnemy)this.target;
				if (gravestoneEnemy.actionDone) {
					gravestoneEnemy.resetTurn();
				}
				return;
			}
			case 5:
			{
				final JawbreakerActor jawbreakerActor = (JawbreakerActor)this.target;
				if (jawbreakerActor.actionDone) {
					jawbreakerActor.resetTurn();
				}
				return;
			}
			case 7:
			{
				final JellyPurpleActor jellyPurpleActor = (JellyPurpleActor)this.target;
				if (jellyPurpleActor.actionDone) {
					jellyPurpleActor.resetTurn();
				}
				return;
			}
			case 8:
			{
				final MimicChestEnemy mimicChestEnemy = (MimicChestEnemy)this.target;
				if (mimicChestEnemy.actionDone) {
					mimicChestEnemy.resetTurn();
				}
				return;
			}
			case 9:
			{
				// The wrapper carries the MonkeyActor as subject plus an optional follow-up. The
				// turn is reset first, then the follow-up runs if it is not null.
				final MultiActionCallback multiActionCallback = (MultiActionCallback)this.target;
				((MonkeyActor)multiActionCallback.subject).resetTurn();
				final ActionListener completion = (ActionListener)multiActionCallback.completion;
				if (completion != null) {
					completion.onComplete();
					return;
				}
				return;
			}
			case 10:
			{
				final VariantEnemy variantEnemy = (VariantEnemy)this.target;
				if (variantEnemy.actionDone) {
					variantEnemy.resetTurn();
				}
				return;
			}
			case 11:
			{
				final MuffinDogActor muffinDogActor = (MuffinDogActor)this.target;
				if (muffinDogActor.actionDone) {
					muffinDogActor.resetTurn();
				}
				return;
			}
			case 12:
			{
				((MushroomActor2)this.target).playSkillAnimation(null, true);
				return;
			}
			case 13:
			{
				final MushroomActor mushroomActor = (MushroomActor)this.target;
				if (mushroomActor.actionDone) {
					mushroomActor.resetTurn();
				}
				return;
			}
			// Starts a frame track on the actor without resetting its turn.
			case 15:
			{
				((BattleActor)this.target).applyScaledValue(150L, new int[] { 12, 13, 12, 11 }, Integer.MAX_VALUE, true, null);
				return;
			}
			case 16:
			{
				((ElementBattleActor)this.target).resetTurn();
				return;
			}
			case 17:
			{
				final VariantEnemy variantEnemy2 = (VariantEnemy)this.target;
				if (variantEnemy2.actionDone) {
					variantEnemy2.resetTurn();
				}
				return;
			}
			case 18:
			{
				final ReaperEnemy reaperEnemy = (ReaperEnemy)this.target;
				if (reaperEnemy.actionDone) {
					reaperEnemy.resetTurn();
				}
				return;
			}
			case 20:
			{
				final RustAntEnemy rustAntEnemy = (RustAntEnemy)this.target;
				if (rustAntEnemy.actionDone) {
					rustAntEnemy.resetTurn();
				}
				return;
			}
			case 21:
			{
				final SandWormSectionActor sandWormSectionActor = (SandWormSectionActor)this.target;
				if (sandWormSectionActor.actionDone) {
					sandWormSectionActor.resetTurn();
				}
				return;
			}
			case 22:
			{
				final EnemyAbstract projectileActor = (EnemyAbstract)this.target;
				if (projectileActor.actionDone) {
					projectileActor.resetTurn();
				}
				return;
			}
			case 23:
			{
				final SirenEnemy sirenEnemy = (SirenEnemy)this.target;
				if (sirenEnemy.actionDone) {
					sirenEnemy.resetTurn();
				}
				return;
			}
			case 24:
			{
				// Does nothing, but keeps variant 24 from reaching the default branch's cast,
				// actionDone check and turn reset.
				return;
			}
			case 26:
			{
				final SnakeWidehead snakeWidehead = (SnakeWidehead)this.target;
				if (snakeWidehead.actionDone) {
					snakeWidehead.resetTurn();
				}
				return;
			}
			// Runs a two-frame track and then restarts the spider's skill animation, with no turn
			// reset.
			case 27:
			{
				((SpiderBabyActor)this.target).applyScaledValue(150L, new int[] { 20, 21 }, Integer.MAX_VALUE, true, null);
				((SpiderBabyActor)this.target).playSkillAnimation(null, true);
				return;
			}
			// Reached by variants 1, 2, 4, 14, 19 and 25, which act in onComplete instead, and by
			// any value above 27. The target must then cast to BattleEnemy.
			default:
			{
				final BattleEnemy battleEnemy = (BattleEnemy)this.target;
				if (battleEnemy.actionDone) {
					battleEnemy.resetTurn();
				}
			}
		}
	}

	/**
	 * Stores the pair as given. Nothing checks that the target's class fits the variant.
	 */
	public ActorEventListener(final Object target, final int variant)
	{
		this.variant = variant;
		this.target = target;
	}
}
