/*
 * Serves several mix game events from a single callback class. Kind picks the behavior, and owner,
 * held as Object, is cast to the type that kind expects. onComplete resets a cell (0), opens the
 * sack inventory (3), starts a round's timer (4), sets up the screen's content (6), or finishes a
 * board (7 and all others). onAnimationFinished forwards to a MixGameAnimationListener (1, 2),
 * flashes the result dialog's overlay (5), chains the board's exit animation into a kind-7
 * callback (8), or finishes the board. update loads assets and rebuilds the mix game scene. The
 * remaining hooks do nothing.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import app.event.util.EasingFunction;
import entity.Entity;
import app.text.Completable;
import app.text.GameHelper;
import modifier.SequenceModifier;
import modifier.Modifier;
import modifier.AlphaModifier;
import app.inventory.InventoryScene2;
import sprite.AnimatedSprite;
import animation.AnimationListener;
import app.ui.IntervalTimer;

public final class MixGameCallback implements ActionListener, AnimationListener, Completable
{
	/**
	 * Each branch casts owner to the type its kind needs; a mismatched owner throws
	 * ClassCastException.
	 */
	public final int kind;
	public final Object owner;

	public MixGameCallback(Object listener, int kind) {
		this.kind = kind;
		owner = listener;
	}

	private void onChanged_0(AnimatedSprite animatedSprite, int from, int to)
	{
	}

	private void onChanged_7(AnimatedSprite animatedSprite, int from, int to)
	{
	}

	/**
	 * The loop-finished, started and frame-changed hooks are empty for every kind.
	 */
	@Override
	public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int from, int to)
	{
		switch (kind)
		{
			case 0:
				onChanged_0(animatedSprite, from, to);
				return;
			case 1:
				onChanged_1(animatedSprite, from, to);
				return;
			case 2:
				onChanged_2(animatedSprite, from, to);
				return;
			case 3:
				onChanged_3(animatedSprite, from, to);
				return;
			case 4:
				onChanged_4(animatedSprite, from, to);
				return;
			case 5:
				onChanged_5(animatedSprite, from, to);
				return;
			case 6:
				onChanged_6(animatedSprite, from, to);
				return;
			case 7:
				onChanged_7(animatedSprite, from, to);
				return;
			default:
				onChanged_8(animatedSprite, from, to);
		}
	}

	private void onChanged_1(AnimatedSprite animatedSprite, int from, int to)
	{
	}

	private void onChanged_2(AnimatedSprite animatedSprite, int from, int to)
	{
	}

	private void onChanged_3(AnimatedSprite animatedSprite, int from, int to)
	{
	}

	private void onChanged_4(AnimatedSprite animatedSprite, int from, int to)
	{
	}

	private void onChanged_5(AnimatedSprite animatedSprite, int from, int to)
	{
	}

	private void onChanged_6(AnimatedSprite animatedSprite, int from, int to)
	{
	}

	private void onChanged_8(AnimatedSprite animatedSprite, int from, int to)
	{
	}

	private void onCancel_0(AnimatedSprite animatedSprite, int count)
	{
	}

	private void onCancel_1(AnimatedSprite animatedSprite, int count)
	{
	}

	private void onCancel_2(AnimatedSprite animatedSprite, int count)
	{
	}

	private void onCancel_3(AnimatedSprite animatedSprite, int count)
	{
	}

	private void onCancel_4(AnimatedSprite animatedSprite, int count)
	{
	}

	private void onCancel_5(AnimatedSprite animatedSprite, int count)
	{
	}

	private void onCancel_6(AnimatedSprite animatedSprite, int count)
	{
	}

	private void onCancel_7(AnimatedSprite animatedSprite, int count)
	{
	}

	private void onCancel_8(AnimatedSprite animatedSprite, int count)
	{
	}

	@Override
	public void onAnimationStarted(AnimatedSprite animatedSprite, int count)
	{
		switch (kind)
		{
			case 0:
				onCancel_0(animatedSprite, count);
				return;
			case 1:
				onCancel_1(animatedSprite, count);
				return;
			case 2:
				onCancel_2(animatedSprite, count);
				return;
			case 3:
				onCancel_3(animatedSprite, count);
				return;
			case 4:
				onCancel_4(animatedSprite, count);
				return;
			case 5:
				onCancel_5(animatedSprite, count);
				return;
			case 6:
				onCancel_6(animatedSprite, count);
				return;
			case 7:
				onCancel_7(animatedSprite, count);
				return;
			default:
				onCancel_8(animatedSprite, count);
		}
	}

	private void onProgress_0(AnimatedSprite animatedSprite, int frameIndex, int previousIndex)
	{
	}

	private void onProgress_1(AnimatedSprite animatedSprite, int frameIndex, int previousIndex)
	{
	}

	private void onProgress_2(AnimatedSprite animatedSprite, int frameIndex, int previousIndex)
	{
	}

	private void onProgress_3(AnimatedSprite animatedSprite, int frameIndex, int previousIndex)
	{
	}

	private void onProgress_4(AnimatedSprite animatedSprite, int frameIndex, int previousIndex)
	{
	}

	private void onProgress_5(AnimatedSprite animatedSprite, int frameIndex, int previousIndex)
	{
	}

	private void onProgress_6(AnimatedSprite animatedSprite, int frameIndex, int previousIndex)
	{
	}

	private void onProgress_7(AnimatedSprite animatedSprite, int frameIndex, int previousIndex)
	{
	}

	private void onProgress_8(AnimatedSprite animatedSprite, int frameIndex, int previousIndex)
	{
	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int frameIndex, int previousIndex)
	{
		switch (kind)
		{
			case 0:
				onProgress_0(animatedSprite, frameIndex, previousIndex);
				return;
			case 1:
				onProgress_1(animatedSprite, frameIndex, previousIndex);
				return;
			case 2:
				onProgress_2(animatedSprite, frameIndex, previousIndex);
				return;
			case 3:
				onProgress_3(animatedSprite, frameIndex, previousIndex);
				return;
			case 4:
				onProgress_4(animatedSprite, frameIndex, previousIndex);
				return;
			case 5:
				onProgress_5(animatedSprite, frameIndex, previousIndex);
				return;
			case 6:
				onProgress_6(animatedSprite, frameIndex, previousIndex);
				return;
			case 7:
				onProgress_7(animatedSprite, frameIndex, previousIndex);
				return;
			default:
				onProgress_8(animatedSprite, frameIndex, previousIndex);
		}
	}

	private void onComplete_0()
	{
		// The owner is the MixGameActionListener whose kind-0 completion created this callback.
		MixGameActionListener actionListener = (MixGameActionListener)this.owner;
		MixGameCell mixGameItem = actionListener.owner;
		// The reset runs only if the cell is still revealed, so a cell that is already hidden is
		// left alone.
		if (mixGameItem.revealed)
		{
			mixGameItem.reset();
		}
	}

	@Override
	public void onComplete()
	{
		// Kinds 1, 2 and 5, like any unlisted kind, fall to onComplete_8 and need a
		// MixStepListener owner.
		switch (kind) {
			case 0:
				onComplete_0();
				return;
			case 3:
				onComplete_3();
				return;
			case 4:
				onComplete_4();
				return;
			case 6:
				onComplete_6();
				return;
			case 7:
				onComplete_7();
				return;
			default:
				onComplete_8();
		}
	}

	private void onComplete_3()
	{
		// The owner must be an InventoryCallerType.
		InventoryScene2.show(SceneType.MIXGAME, InventoryScreenType.SACK, (InventoryCallerType) owner);
	}

	/**
	 * Starts a round after the READY marker: input is unblocked, the play button becomes PAUSE and
	 * the clock loops frames 1–6 at 150 ms each. The timer value is then restored, shown and
	 * ticked once per second. Finally hasPendingUpdate is set, which turns later play-button
	 * clicks into pause or resume.
	 */
	private void onComplete_4()
	{
		MixGameSequenceCallback owner = (MixGameSequenceCallback) this.owner;
		MixGameScene mixGameScene = owner.scene;
		mixGameScene.inputBlocker.visible = false;
		mixGameScene.setPlayButtonState(true);
		mixGameScene.playButton.setButtonType(CommonButtonType.PAUSE);
		mixGameScene.clockSprite.animate(150L, new int[]{1, 2, 3, 4, 5, 6}, Integer.MAX_VALUE, null);
		mixGameScene.resetTimer();

		MixGameParameter instance = MixGameParameter.instance;
		// The value is reset before the text is set, so the text shows the starting value; an
		// initial value of 60 shows "60".
		instance.currentTimerValue = instance.initialTimerValue;
		instance.isTimerPaused = false;

		mixGameScene.timerPanel.visible = true;
		mixGameScene.timerText.setColor(CommonUtils.DEFAULT_COLOR);
		mixGameScene.timerText.setText("" + MixGameParameter.instance.currentTimerValue);

		// The repeating 1-second timer is stored on the scene and registered with the engine.
		IntervalTimer timer_task = mixGameScene.timerTask = new IntervalTimer(1.0f, true, new MixGameUpdateTask(mixGameScene, 1));
		GameHelper.instance.engine.registerUpdateHandler(timer_task);

		MixGameParameter.instance.hasPendingUpdate = true;
		mixGameScene.setInputEnabled(false);
	}

	private void onComplete_6()
	{
		((MixGameScreen) owner).setupContent();
	}

	private void onComplete_7()
	{
		// The owner is the kind-8 callback made in onSuccess_8, whose own owner is the
		// MixStepListener, so the board is reached through two levels.
		MixGameBoard board = ((MixStepListener) ((MixGameCallback) owner).owner).board;
		board.finish();
	}

	private void onComplete_8()
	{
		MixGameBoard board = ((MixStepListener) owner).board;
		board.finish();
	}

	@Override
	public void onAnimationFinished(AnimatedSprite animatedSprite)
	{
		switch (kind)
		{
			case 1:
				onSuccess_1(animatedSprite);
				return;
			case 2:
				onSuccess_2(animatedSprite);
				return;
			case 5:
				onSuccess_5(animatedSprite);
				return;
			case 8:
				onSuccess_8(animatedSprite);
				return;
			default:
				onSuccessDefault(animatedSprite);
		}
	}

	/**
	 * Kind 8 does not finish at once; it plays the exit animation first and lets the kind-7
	 * callback finish the board afterwards.
	 */
	private void onSuccess_8(AnimatedSprite animatedSprite) {
		MixGameBoard board = ((MixStepListener) owner).board;
		// closes the board once its exit animation has finished
		MixGameCallback next = new MixGameCallback(this, 7);
		board.playExitAnimation(next);
	}

	/**
	 * Kinds 0, 3, 4, 6, 7 and any unlisted kind finish the board at once.
	 */
	private void onSuccessDefault(AnimatedSprite animatedSprite)
	{
		MixGameBoard board = ((MixStepListener) owner).board;
		board.finish();
	}

	private void onSuccess_1(AnimatedSprite animatedSprite)
	{
		MixGameAnimationListener owner = (MixGameAnimationListener) this.owner;
		owner.onComplete();
	}

	private void onSuccess_2(AnimatedSprite animatedSprite)
	{
		MixGameAnimationListener owner = (MixGameAnimationListener) this.owner;
		owner.onComplete();
	}

	@Override
	public void onStart()
	{
		switch (kind)
		{
			case 0:
				onStart_0();
				return;
			case 1:
				onStart_1();
				return;
			case 2:
				onStart_2();
				return;
			case 3:
				onStart_3();
				return;
			case 4:
				onStart_4();
				return;
			case 5:
				onStart_5();
				return;
			case 6:
				onStart_6();
				return;
			case 7:
				onStart_7();
				return;
			default:
				onStart_8();
		}
	}

	private void onStart_6()
	{
	}

	/**
	 * Rebuilds the mix game in order: it loads assets, points the scene at the shared screen,
	 * resets the parameters and sets the scene up. MixGameScreen.clearState runs it through
	 * GameHelper.runInBackground with the screen as owner, which the last cast needs.
	 */
	@Override
	public void update()
	{
		CommonAssets.loadAll();
		MixGameScene.instance.screen = MixGameScreen.instance;
		MixGameParameter.instance.reset(true);
		MixGameScene.instance.setup();
		((MixGameScreen) owner).resetCamera();
	}

	/**
	 * The owner is a MixGameStepCallback whose scene is the result dialog.
	 */
	private void onSuccess_5(AnimatedSprite animatedSprite)
	{
		MixGameStepCallback stepCallback = (MixGameStepCallback) this.owner;
		MixGameResultDialog mixGameResultDialog = stepCallback.scene;
		mixGameResultDialog.backdrop.visible = false;

		Entity owner2 = mixGameResultDialog.overlay;
		owner2.visible = true;

		// The overlay fades 0→1→0 over 0.6 seconds and then stays visible at alpha 0.
		AlphaModifier fadeIn = new AlphaModifier(0.3f, 0.0f, 1.0f, null, EasingFunction.fadeCurve(), 0);
		AlphaModifier fadeOut = new AlphaModifier(0.3f, 1.0f, 0.0f, null, EasingFunction.fadeCurve(), 0);
		Modifier[] steps = {fadeIn, fadeOut};
		SequenceModifier mod = new SequenceModifier(null, null, steps);
		owner2.registerEntityModifier(mod);
	}

	private void onStart_0()
	{
	}

	private void onStart_1()
	{
	}

	private void onStart_2()
	{
	}

	private void onStart_3()
	{
	}

	private void onStart_4()
	{
	}

	private void onStart_5()
	{
	}

	private void onStart_7()
	{
	}

	private void onStart_8()
	{
	}
}
