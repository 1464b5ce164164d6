/*
 * Adds sound and follow-up steps to a GoldenDiskActor animation, chosen by variant. Start plays a
 * clockwork sound, except for variant 2. On finish, variant 0 and any value above 2 begin the
 * owner's turn and reset it, and never touch the callback. Variants 1 and 2 call the callback
 * first, then start an idle loop or reset the turn.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import app.battle.control.BattleScene;
import app.dialog.ActionCallback;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import frame.FrameListener;

public final class StageAnimationListener implements AnimationListener {

	public final ActionListener callback;
	public final GoldenDiskActor owner;
	public final int variant;

	public StageAnimationListener(final GoldenDiskActor goldenDiskActor, final ActionListener completionCallback, final int n) {
		this.variant = n;
		this.owner = goldenDiskActor;
		this.callback = completionCallback;
	}

	private final void onMoveStart(final AnimatedSprite actionTarget, final int n, final int n2) {
	}

	private final void onMoveEnd(final AnimatedSprite actionTarget, final int n, final int n2) {
	}

	private final void onTurnStart(final AnimatedSprite actionTarget, final int n, final int n2) {
	}

	private final void onTurnEnd(final AnimatedSprite actionTarget, final int n, final int n2) {
	}

	private final void onHitStart(final AnimatedSprite actionTarget, final int n, final int n2) {
	}

	private final void onHitEnd(final AnimatedSprite actionTarget, final int n, final int n2) {
	}

	private final void onDeathStart(final AnimatedSprite actionTarget, final int n, final int n2) {
	}

	private final void onDeathEnd(final AnimatedSprite actionTarget, final int n, final int n2) {
	}

	private final void onStatusChanged(final AnimatedSprite actionTarget, final int n) {
	}

	@Override
	public final void onAnimationFrameChanged(final AnimatedSprite actionTarget, final int oldFrameIndex, final int newFrameIndex) {
		switch (this.variant) {
		case 0:
			break;
		case 1:
			break;
		case 2:
			break;
		}
	}

	@Override
	public final void onAnimationLoopFinished(final AnimatedSprite actionTarget, final int remainingLoopCount, final int initialLoopCount) {
		switch (this.variant) {
		case 0:
			break;
		case 1:
			break;
		case 2:
			break;
		}
	}

	@Override
	public final void onAnimationStarted(final AnimatedSprite actionTarget, final int initialLoopCount) {
		// Values outside 0 to 2 behave like 0 here and play CLOCKWORK01.
		switch (this.variant) {
		case 0:
			BattleScene.instance.musicManager.playEffect(GameEffectType.GOLDEN_DISk_CLOCKWORK01);
			break;
		case 1:
			BattleScene.instance.musicManager.playEffect(GameEffectType.GOLDEN_DISk_CLOCKWORK04);
			break;
		case 2:
			break;
		default:
			BattleScene.instance.musicManager.playEffect(GameEffectType.GOLDEN_DISk_CLOCKWORK01);
			break;
		}
	}

	@Override
	public final void onAnimationFinished(final AnimatedSprite actionTarget) {
		switch (this.variant) {
		// The start sound is stopped before CLOCKWORK02 plays, and beginTurn gets an
		// ActionCallback tagged 29 before resetTurn. The default branch does the same with a
		// FrameListener and no second sound.
		case 0:
			BattleScene.instance.musicManager.stopEffect(GameEffectType.GOLDEN_DISk_CLOCKWORK01);
			BattleScene.instance.musicManager.playEffect(GameEffectType.GOLDEN_DISk_CLOCKWORK02);
			final GoldenDiskActor owner = this.owner;
			owner.beginTurn(new ActionCallback(this, 29));
			owner.resetTurn();
			break;
		case 1:
			this.callback.onComplete();
			final GoldenDiskActor owner2 = this.owner;
			int[] array = { 0 };
			// Picks a four-frame idle cycle by owner phase 0 to 3; any other phase keeps the
			// single frame 0. The cycle plays with no listener, so nothing is told when it stops.
			switch (owner2.phase) {
			case 0:
				array = new int[] { 5, 6, 7, 6 };
				break;
			case 1:
				array = new int[] { 13, 14, 15, 14 };
				break;
			case 2:
				array = new int[] { 21, 22, 23, 22 };
				break;
			case 3:
				array = new int[] { 29, 30, 31, 30 };
				break;
			}
			owner2.applyScaledValue(150L, array, Integer.MAX_VALUE, true, null);
			break;
		case 2:
			// Variant 2 resets the turn right after the callback, where variant 1 starts the idle
			// cycle instead.
			this.callback.onComplete();
			this.owner.resetTurn();
			break;
		default:
			BattleScene.instance.musicManager.stopEffect(GameEffectType.GOLDEN_DISk_CLOCKWORK01);
			final GoldenDiskActor owner3 = this.owner;
			owner3.beginTurn(new FrameListener(this, 29));
			owner3.resetTurn();
			break;
		}
	}
}
