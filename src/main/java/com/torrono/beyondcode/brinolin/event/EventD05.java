/*
 * Plays the zero-hit-point sequence in the dungeon: a sound effect and the greeting pose, one of
 * three random player lines, a flash of the player sprite, then a 1.5-second scene fade before
 * finishEvent. runEvent and needsTransition both return false, and needsTransition also refreshes
 * the current dungeon mapping as a side effect.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

/**
 * Zero hit point sequence in the dungeon
 */
public class EventD05 extends EventAbstract {

	// ================================================================ Constructor

	public EventD05() {
		super(SceneType.DUNGEON);
	}

	// ================================================================ Methods from Parent Classes

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return false;
	}

	@Override
	public final boolean needsTransition() {
		DungeonParameter param = DungeonParameter.instance;
		param.currentDungeonMapping.refresh();
		return false;
	}

	@Override
	public final void onStart(String param) {

	}

	@Override
	public final void onEventRun(int callbackValue, String param) {
		DungeonScene dungeonScene = DungeonScene.instance;
		GridWalker playerSprite = dungeonScene.playerSprite;

		switch (callbackValue) {
			case 1: {
				CommonAssets.getEffect(CommonEffectType.ZERO_HITPOINT).play();
				playerSprite.playGreeting();

				// Passing three string resources lets the player's reaction line vary from one
				// knockout to the next.
				showRandomText(ActorType.CHAR_SELF, R.string.event_d05_dialog1A, R.string.event_d05_dialog1B, R.string.event_d05_dialog1C);
				fadeOut(true);
				break;
			}
			case 2: {
				// playFlashSequence and then fadeOutScene each take this event's callback, which
				// carries the script to steps 3 and 4 in turn.
				playerSprite.playFlashSequence(1, new CallbackDispatcher(5, this, null));
				break;
			}
			case 3: {
				dungeonScene.uiRoot.fadeOutScene(1.5F, true, new CallbackDispatcher(5, this, null));
				break;
			}
			case 4: {
				finishEvent();
				break;
			}
		}
	}

}
