/*
 * Runs the arrival scene at the desert town. The walker is placed at a door tile and walks out,
 * thinks aloud, and the town is unlocked and shown as a new location. Depending on the repayment
 * flag, the rune smith is added as a patron. runEvent returns false here, and needsTransition
 * moves quest entry 97 forward, the entry that the town's woman and soldier events test for stage
 * 1.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorPatronType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

public class EventQuest00418 extends EventAbstract {
	public EventQuest00418() {
		super(SceneType.STAGE);
	}

	@Override
	public final boolean runEvent() {
		return false;
	}

	@Override
	public final boolean needsTransition() {
		// Each call advances quest entry 97 by one stage; EventQuest00420 and EventQuest00422
		// branch on that entry being at stage 1.
		EventParameter.instance.questStatusList.get(97).advanceStage(1);
		return true;
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final void onStart(String requester) {}

	@Override
	public final void onEventRun(int callbackType, String extraData) {
		GameContext context = GameContext.instance;
		WalkingStage targetWalker = context.walkingStage;

		switch (callbackType) {
		case 1: {
			// Halves the HUD's opacity and sets the door flags for the exit; step 2 calls
			// setDoorState with the two flags swapped once the walk ends.
			context.stageHud.setOpacity(0.5f);
			((ZalnoBexStageAssets) GameContext.instance.stageAssets).setDoorState(true,
					false);
			targetWalker.placeAtTile(808, 944, 21, 6, Direction.DOWN);

			MovePath path = EffectHelper.applyDirectionFlags(targetWalker,
					true, Direction.DOWN, true, 2);

			// Two-point route straight down from the placed tile, ending 944 beyond getPosY().
			path.addPoint(targetWalker.x, targetWalker.y);
			path.addPoint(targetWalker.x, targetWalker.getPosY() + 944);

			targetWalker.startPath(path,
					new SceneActionHandler(this, 28));
			break;
		}
		case 2: {
			((ZalnoBexStageAssets) context.stageAssets)
					.setDoorState(false, true);
			// Refreshes the walker's tile position after the scripted path has moved it.
			targetWalker.updateTilePosition();
			appendText(ActorType.CHAR_SELF, R.string.event_s36_q00418_dialog2A,
					R.string.event_s36_q00418_dialog2B,
					R.string.event_s36_q00418_dialog2C);

			fadeOut(true);
			break;
		}
		case 3: {
			// The flag is set before the location display starts, so the town already counts as
			// unlocked when that display's callback leads to step 4.
			EventParameter.instance.isDESERT_TOWNUnlocked = true;
			showLocationObtained(StageType.getStageName(StageType.DESERT_TOWN),
					new CallbackDispatcher(5, this, null));
			break;
		}
		case 4: {
			// When the repayment amount is zero, the rune smith is unlocked here at once.
			// Otherwise advanceEvent skips to step 5, and the unlock is left to EventQuest00421,
			// which asks for payment only when that amount is above zero.
			if (QuestFlagManager.QuestFlagIntegerType.QUEST098_RepayRuneSmith.getValue() == 0) {
				EventParameter.instance.isRUNE_SMITHAvailable = true;
				showNewPatrons(new Integer[] { R.string.actor_name_RUNE_SMITH },
						new ActorPatronType[] { ActorPatronType.RUNE_SMITH },
						0, new CallbackDispatcher(5, this, null));
			} else
				this.advanceEvent(null);

			break;
		}
		case 5: {
			this.finishEvent();
			break;
		}
		}
	}
}
