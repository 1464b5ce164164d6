/*
 * Provides the buttons of the mix game. Kind and owner decide how a button behaves: kinds 0 and 1
 * belong to a MixGameResultDialog, and kind 2 is the scene's play button at (606, 350), owned by
 * MixGameScene. isEnabled, onButtonClick and setPressed each dispatch on kind and cast owner2 to
 * the type that kind implies, so pairing a kind with the wrong owner throws ClassCastException.
 * Kind 0 confirms the dialog and, when resultState is 0, either reopens the dialog on overflow or
 * sets up and starts a round. Kind 1 only closes the dialog. Kind 2 opens the dialog, pauses or
 * resumes.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import com.torrono.beyondcode.brinolin.common.AbstractButton;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTextureType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.InventoryHud;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.crunchybit.alchemica.R;
import app.event.util.EasingFunction;
import app.event.util.EasingFunction;
import entity.Entity;
import app.text.GameHelper;
import modifier.ScaleModifier;
import modifier.SequenceModifier;
import modifier.Modifier;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import scene.SceneContext;
import scene.Scene;
import geometry.TiledTextureRegion;

public final class MixGameButton extends AbstractButton
{
	/**
	 * The first constructor passes 0 or 1 and the second always sets 2; any value other than 0 or
	 * 1 takes the default branch of each switch.
	 */
	public final int kind;
	public final Object owner2;

	/**
	 * Result-dialog buttons are built at (0, 0).
	 */
	public MixGameButton(MixGameResultDialog owner2, TiledTextureRegion textureRegion, Scene scene, SceneContext sceneContext, int kind) {
		super(0, 0, textureRegion, scene, sceneContext);
		this.kind = kind;
		this.owner2 = owner2;
	}

	public MixGameButton(MixGameScene owner2, TiledTextureRegion textureRegion, MixGameScreen scene, SceneContext sceneContext) {
		super(606f, 350f, textureRegion, scene, sceneContext);
		this.kind = 2;
		this.owner2 = owner2;
	}

	/**
	 * Kinds 0 and 1 are enabled exactly when the dialog's enabledState is set.
	 */
	private boolean isEnabled_0()
	{
		MixGameResultDialog mixGameResultDialog = (MixGameResultDialog)owner2;
		return mixGameResultDialog.enabledState.get();
	}

	private boolean isEnabled_1()
	{
		MixGameResultDialog mixGameResultDialog = (MixGameResultDialog)owner2;
		return mixGameResultDialog.enabledState.get();
	}

	private boolean isEnabled_2()
	{
		MixGameScene mixGameScene = (MixGameScene)owner2;
		// The play button reports enabled only while its type is BLANK and either scene input is
		// enabled or no clear is pending. A PLAY or PAUSE button therefore always returns false
		// here.
		return (mixGameScene.isInputEnabled.get() || !MixGameParameter.instance.hasPendingClear) && (this.buttonType == CommonButtonType.BLANK);
	}

	/** The button's sprite (AbstractButton.sprite) under the name the play button pulses it by. */
	public final app.touch.TouchControl buttonSprite = this.sprite;

	/** Sets the button's own enabled flag (the result dialog re-enables the mix button after a round). */
	public final void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	@Override
	public final boolean isEnabled()
	{
		switch (kind)
		{
			case 0:
				return isEnabled_0();
			case 1:
				return isEnabled_1();
			default:
				return isEnabled_2();
		}
	}

	/**
	 * Plays the click, clears confirmPending and marks the dialog busy. resetState at the end runs
	 * on every path except the overflow branch, which returns first.
	 */
	private void onButtonClick_0(CommonButtonType buttonType)
	{
		CommonAssets.getEffect(CommonEffectType.CLICK).play();
		MixGameResultDialog mixGameResultDialog = (MixGameResultDialog)owner2;
		mixGameResultDialog.confirmPending = false;
		mixGameResultDialog.setBusy(true);

		if (mixGameResultDialog.resultState == 0)
		{
			MixGameScene mixGameScene = MixGameScene.instance;
			mixGameScene.setInputEnabled(true);
			mixGameScene.controlPanel.setVisible(false);

			// On overflow no round starts: every slot fades out with true, the control panel and
			// the PLAY button return, the timer is hidden and the result dialog opens again.
			if (MixGameParameter.instance.isOverflowItem())
			{
				MixGameSlot[] slots = mixGameScene.slots;
				int i = slots.length;
				for (int j = 0; j < i; ++j)
				{
					MixGameSlot mixGameSlot = slots[j];
					mixGameSlot.fadeOut(true);
				}

				mixGameScene.controlPanel.setVisible(true);
				mixGameScene.setPlayButtonState(true);
				mixGameScene.playButton.setButtonType(CommonButtonType.PLAY);
				mixGameScene.timerPanel.visible = false;
				mixGameScene.resultDialog.open(true);
				return;
			}
			else
			{
				MixGameSlot[] slots = mixGameScene.slots;
				int i = slots.length;
				for (int j = 0; j < i; ++j)
				{
					MixGameSlot mixGameSlot = slots[j];
					mixGameSlot.fadeOut(false);
				}

				MixGameTouchSprite grid = mixGameScene.returnButton;
				// Animates from 0 to minus the return button's height over 0.4 seconds.
				float from = -grid.getHeight();
				AlphaModifier slideModifier = new AlphaModifier(0.4f, 0.0f, from, null, EasingFunction.getInstance(), 2);
				grid.addModifier(slideModifier);

				InventoryHud frame_hud = mixGameScene.inventoryHud;
				float b = CommonAssets.getTexture(CommonTextureType.INVENTORY_HUD_1).getHeight();
				// Example: a texture height of 40 at scale 1 gives -60.
				float base_x = -b * 1.5f * CommonUtils.scale;
				AlphaModifier modifier0 = new AlphaModifier(0.4f, 0.0f, base_x, null, EasingFunction.getInstance(), 2);
				frame_hud.background.addModifier(modifier0);
				mixGameScene.setPlayButtonState(false);

				// The blocker stays up through the READY marker; kind-4 MixGameCallback hides it
				// when it starts the round's timer.
				mixGameScene.inputBlocker.visible = true;

				MixGameParameter instance = MixGameParameter.instance;
				// The round's mapping, difficulty, gem kinds, timer and score (nothing else in the tree prepares them).
				instance.prepareRound();

				// Each map entry gets a random marker type bounded by maxGemType.
				for (int i0 = 0, k = instance.markerTypeMap.length; i0 < k; ++i0)
				{
					instance.markerTypeMap[i0] = MixGameParameter.randomMarkerType(instance.maxGemType);
				}

				// Cell i takes markerTypeMap[i], so the map needs at least as many entries as
				// there are cells.
				for (int i1 = 0, k = mixGameScene.cells.size(); i1 < k; ++i1)
				{
					mixGameScene.cells.get(i1).setMarkerType(MixGameParameter.instance.markerTypeMap[i1]);
					MixGameCell mixGameCell = mixGameScene.cells.get(i1);
					mixGameCell.refreshMarker();
					// The cell takes taps (ActionButton 5) while the round runs; its end unregisters it.
					mixGameCell.overlay.registerTouchArea(mixGameCell.actor);
				}

				mixGameScene.showStartMarker(StartMarkerType.READY, false, new MixGameSequenceCallback(mixGameScene, 0));
			}
		}

		mixGameResultDialog.resetState();
	}

	private void onButtonClick_1(CommonButtonType buttonType)
	{
		CommonAssets.getEffect(CommonEffectType.CLICK).play();
		MixGameResultDialog owner = (MixGameResultDialog)owner2;
		owner.setBusy(true);
		owner.resetState();
	}

	/**
	 * The button first pulses and plays the click. While no round is running (hasPendingUpdate
	 * false), it first checks for a leftover result and then for at least two items before opening
	 * the dialog. During a round it pauses, or resumes when a clear is pending.
	 */
	private void onButtonClick_2(CommonButtonType buttonType)
	{
		MixGameScene scene = (MixGameScene) owner2;
		scene.pulse(0.75f, buttonSprite);

		CommonAssets.getEffect(CommonEffectType.CLICK).play();

		MixGameParameter mG = MixGameParameter.instance;

		if (!mG.hasPendingUpdate)
		{
			InventoryItem inventoryItem = mG.fullInventoryItemResult;
			if (inventoryItem != null)
			{
				CommonAssets.getEffect(CommonEffectType.FAIL).play();

				String text = GameHelper.getStringResource(R.string.mixgame_leftover);
				scene.messageBox.showMessage(text, null);
				ResultPanel resultPanel = scene.resultPanel;
				// Clearing first stops repeated taps from stacking pulses on the result slot.
				resultPanel.resultSlot.clearEntityModifiers();
				Entity owner = resultPanel.resultSlot;
				// The sequence scales 2→4 over 0.5 seconds, holds 0.1, scales 4→2 over 0.5 and
				// holds 0.1, taking 1.2 seconds in all.
				ScaleModifier mod1 = new ScaleModifier(0.5f, 2.0f, 4.0f, 2.0f, 4.0f, null, EasingFunction.scaleCurve(), 1);
				DelayModifier delay = new DelayModifier(0.1f);
				ScaleModifier shrink = new ScaleModifier(0.5f, 4.0f, 2.0f, 4.0f, 2.0f, null, EasingFunction.scaleCurve(), 1);
				Modifier[] steps = {mod1, delay, shrink, new DelayModifier(0.1f)};
				SequenceModifier mod2 = new SequenceModifier(null, null, steps);
				owner.registerEntityModifier(mod2);
				return;
			}
			else if (mG.mixGameInventorySlots.count() < 2)
			{
				CommonAssets.getEffect(CommonEffectType.FAIL).play();
				String text = GameHelper.getStringResource(R.string.mixgame_insufficient_play);
				scene.messageBox.showMessage(text, null);
				return;
			}

			MixGameResultDialog resultDialog = scene.resultDialog;
			// resultState 0 is the value that kind 0's confirm checks before it starts a round.
			resultDialog.resultState = 0;
			resultDialog.mode = 0;
			resultDialog.setBusy(true);
			resultDialog.show(400.0f, 220.0f, false);
		}
		else if (!mG.hasPendingClear)
		{
			scene.pauseGame();
		}
		else
		{
			scene.resumeGame();
		}
	}

	@Override
	public final void onButtonClick(CommonButtonType buttonType)
	{
		switch (kind)
		{
			case 0:
				onButtonClick_0(buttonType);
				return;
			case 1:
				onButtonClick_1(buttonType);
				return;
			default:
				onButtonClick_2(buttonType);
				return;
		}
	}

	private void setPressed_0(boolean pressed)
	{
		MixGameResultDialog owner = (MixGameResultDialog)owner2;
		owner.setBusy(pressed);
	}

	private void setPressed_1(boolean pressed)
	{
		MixGameResultDialog owner = (MixGameResultDialog)owner2;
		owner.setBusy(pressed);
	}

	/**
	 * For the play button, pressed switches the scene's input flag; for kinds 0 and 1 it switches
	 * the dialog's busy state.
	 */
	private void setPressed_2(boolean pressed)
	{
		MixGameScene owner = (MixGameScene) owner2;
		owner.setInputEnabled(pressed);
	}

	/** setButtonType under the name the round-end sequence uses. */
	public final void setType(CommonButtonType type)
	{
		setButtonType(type);
	}

	/**
	 * As AbstractButton.detach (= register): the mix game's setup calls it once on the play button,
	 * and nothing else registers that button (its teardown unregisters it).
	 */
	public final void detach()
	{
		register();
	}

	@Override
	public final void setPressed(boolean pressed)
	{
		switch (kind)
		{
			case 0:
				setPressed_0(pressed);
				return;
			case 1:
				setPressed_1(pressed);
				return;
			default:
				setPressed_2(pressed);
				return;
		}
	}
}
