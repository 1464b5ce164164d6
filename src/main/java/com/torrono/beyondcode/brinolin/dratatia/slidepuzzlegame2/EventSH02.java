/*
 * Scripts a short dialogue around the second sliding puzzle. The first step blocks the puzzle
 * pieces and shows a tutorial line only while the tutorial quest flag is unset, then sets that
 * flag. It then adds two further lines and fades in or out by the activity's fade setting. The
 * second step re-enables the pieces and ends the event. The game window is hidden when the event
 * starts and made visible again when needsTransition is asked.
 */
package com.torrono.beyondcode.brinolin.dratatia.slidepuzzlegame2;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import minigame.MiniGameController;

import entity.Entity;

public class EventSH02 extends EventAbstract {

	public EventSH02() {
		super(SceneType.MINI_GAME);
	}

	@Override
	public String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public boolean runEvent() {
		return false;
	}

	@Override
	public boolean needsTransition() {
		final Entity inputLayer = MiniGameController.instance.gameWindow;

		if (inputLayer != null) {
			inputLayer.visible = true;
		}

		return true;
	}

	@Override
	public void onStart(String eventLabel) {
		final Entity inputLayer = MiniGameController.instance.gameWindow;

		if (inputLayer != null) {
			inputLayer.visible = false;
		}
	}

	@Override
	public void onEventRun(int eventStep,
	                       String eventLabel) {
		final DraraNorGame2Assets assets = (DraraNorGame2Assets) MiniGameController.instance.minigameAssets;
		switch (eventStep) {
			case 1:
				assets.setPiecesRegistered(false);

				// The flag is set right after the tutorial line is queued, so every later run goes
				// straight to the two shared lines.
				if (!QuestFlagManager.QuestFlagBooleanType.QUEST005_DraraNor2TutorialDone.getValue()) {
					appendText(ActorType.CHAR_SELF, R.string.event_sh02_dialog1A);
					QuestFlagManager.QuestFlagBooleanType.QUEST005_DraraNor2TutorialDone.setValue(true);
				}

				appendText(ActorType.CHAR_SELF, R.string.event_sh02_dialog1B, R.string.event_sh02_dialog1C);

				if (GameHelper.instance.activity.useFadeIn) {
					fadeIn(true);
				}
				else {
					fadeOut(true);
				}
				break;

			case 2:
				assets.setPiecesRegistered(true);
				finishEvent();
				break;

		}
	}
}
