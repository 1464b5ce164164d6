/*
 * Runs the idol conversation as numbered steps. Case 1 pauses the idol's wandering and starts a
 * talk that calls back into the event. Case 2 asks QuestHelper for the state: a result of 2 plays
 * the story dialog of cases 3 to 16, and any other result jumps to case 17 for a random line
 * before case 18 ends the event. The quest entry is shared with EventQuest00403, and case 16 moves
 * it from stage 2 to 3 and unlocks the desert. Both ways out let the idol wander again before
 * finishEvent.
 */
package com.torrono.beyondcode.brinolin.stage.s37_desert_tavern;

import app.battle.effect.EffectHelper;
import app.dialog.QuestHelper;
import game.GameContext;
import telrinia.SceneActors;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

public class EventQuest00402 extends EventAbstract {

	public final QuestStatus questStatus;
	
	public EventQuest00402() {
		super(SceneType.STAGE);
		// Fetched once when the event is built, from index 97 of the shared quest list;
		// EventQuest00403 reads the same entry, so the stage set here controls the bartender's
		// provisions there.
		questStatus = EventParameter.instance.questStatusList.get(97);
	}
	
	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return true;
	}
	
	@Override
	public final boolean needsTransition() {
		return true;
	}
	
	@Override
	public final void onStart(String message) {

	}
	
	@Override
	public final void onEventRun(int eventCounter, String message) {
		GameContext gameContext = GameContext.instance;
		
		SceneActors actors = (SceneActors) gameContext.stageAssets.mapLayer;
		ActorAbstract geezerIdol = actors.pedestalLayer;
		GridWalker walkingStage = gameContext.walkingStage;
		
		switch (eventCounter) {
		case 1:
			geezerIdol.pauseWander();
			geezerIdol.startTalk(new CallbackDispatcher(5, this, null));
			break;
		case 2:
			// Only a result of exactly 2 plays the story; every other value goes to the chatter in
			// case 17.
			if (QuestHelper.getQuestState(geezerIdol, questStatus) == 2) {
				appendText(ActorType.DESERT_IDOL, R.string.event_s37_q00402_dialog2);
				fadeOut(false);
			} else {
				setCounterAndRun(17, null);
			}
			break;
		case 3:
			geezerIdol.standFacing(geezerIdol.getTalkFacing());
			// The player's action animation marks them as the speaker; the next step puts them
			// back in plain facing with setFacing.
			walkingStage.playActionAnimation(walkingStage.facing);
			appendText(ActorType.CHAR_SELF, R.string.event_s37_q00402_dialog3A, R.string.event_s37_q00402_dialog3B);
			fadeOut(false);
			break;
		case 4:
			geezerIdol.actionBubble.showBubble(Integer.MAX_VALUE, null);
			geezerIdol.standWaiting(geezerIdol.getTalkFacing());
			walkingStage.setFacing(walkingStage.facing, true);
			appendText(ActorType.DESERT_IDOL, R.string.event_s37_q00402_dialog4);
			fadeOut(false);
			break;
		case 5:
			EffectHelper.showAndRefreshFacing(geezerIdol.actionBubble, false, geezerIdol);
			
			walkingStage.playActionAnimation(walkingStage.facing);
			appendText(ActorType.CHAR_SELF, R.string.event_s37_q00402_dialog5A,
					R.string.event_s37_q00402_dialog5B);
			fadeOut(false);
			break;
		case 6:
			geezerIdol.actionBubble.setBubbleTimer(Integer.MAX_VALUE, null);
			walkingStage.setFacing(walkingStage.facing, true);
		
			appendText(ActorType.DESERT_IDOL, R.string.event_message_silent);
			fadeOut(false);
			break;
		case 7:
			EffectHelper.showAndRefreshActor(geezerIdol.actionBubble, false, geezerIdol);
			
			appendText(ActorType.DESERT_IDOL, R.string.event_s37_q00402_dialog6A,
					R.string.event_s37_q00402_dialog6B);
			fadeOut(true);
			break;
		case 8:
			// The player lunges 20 units forward, and case 10 recoils the same 20 units in the
			// opposite direction.
			walkingStage.lunge(walkingStage.facing, 20, new CallbackDispatcher(5, this, null));
			break;
		case 9:
			geezerIdol.actionBubble.setBubbleTimer(Integer.MAX_VALUE, null);
			geezerIdol.standFacing(geezerIdol.getTalkFacing());

			// Shows the desert dungeon's name as a location obtained, then the dispatcher
			// continues to case 10.
			showLocationObtained(DungeonType.DESERT.getDungeonName(), new CallbackDispatcher(5, this, null));
			break;
		case 10:
			geezerIdol.actionBubble.setVisible(false);
			walkingStage.recoil(walkingStage.facing.getOpposite(), 20, new CallbackDispatcher(5, this, null));
			break;
		case 11:
			walkingStage.statusIcon.clearStatus();
			walkingStage.playActionAnimation(walkingStage.facing);
			appendText(ActorType.CHAR_SELF, R.string.event_s37_q00402_dialog11);
			fadeOut(false);
			break;
		case 12:
			EffectHelper.showAndRefreshActor(geezerIdol.actionBubble, false, geezerIdol);
			
			walkingStage.setFacing(walkingStage.facing, true);
			appendText(ActorType.DESERT_IDOL, R.string.event_s37_q00402_dialog12A,
					R.string.event_s37_q00402_dialog12B, R.string.event_s37_q00402_dialog12C);
			fadeOut(false);
			break;
		case 13:
			geezerIdol.standFacing(geezerIdol.getTalkFacing());
			walkingStage.statusIcon.setBubbleTimer(Integer.MAX_VALUE, null);
			
			appendText(ActorType.CHAR_SELF, R.string.event_s37_q00402_dialog13);
			fadeOut(false);
			break;
		case 14:
			walkingStage.statusIcon.setVisible(false);
			walkingStage.playActionAnimation(walkingStage.facing);
			
			appendText(ActorType.CHAR_SELF, R.string.event_s37_q00402_dialog14);
			fadeOut(false);
			break;
		case 15:
			geezerIdol.standWaiting(geezerIdol.getTalkFacing());
			walkingStage.setFacing(walkingStage.facing, true);
			
			appendText(ActorType.DESERT_IDOL, R.string.event_s37_q00402_dialog15A,
					R.string.event_s37_q00402_dialog15B, R.string.event_s37_q00402_dialog15C);
			fadeOut(true);
			break;
		case 16:
			geezerIdol.standFacing(geezerIdol.getTalkFacing());
			geezerIdol.resumeWander(true);
			
			// The check for stage 2 means only the first completion sets isDESERTUnlocked and
			// advances to stage 3; a later pass through here at another stage changes nothing.
			if (questStatus.getQuestStage() == 2) {
				EventParameter.instance.isDESERTUnlocked = true;
				questStatus.advanceStage(3);
			}

			finishEvent();
			break;
		case 17:
			// Three groups of lines are built for showRandomText. For example, at stage 3 with the
			// idol available the groups are J/K, C/D and G/H/I; at another stage with the idol
			// unavailable they are A/B, C/D and E/F.
			ArrayList<Integer[]> questList = new ArrayList<Integer[]>();

			if (questStatus.getQuestStage() == 3) {
				questList.add(new Integer[] {R.string.event_s37_q00402_dialog17J, R.string.event_s37_q00402_dialog17K });
			} else {
				questList.add(new Integer[] {R.string.event_s37_q00402_dialog17A, R.string.event_s37_q00402_dialog17B });
			}
			questList.add(new Integer[] {R.string.event_s37_q00402_dialog17C, R.string.event_s37_q00402_dialog17D });
			if (EventParameter.instance.isDESERT_IDOLAvailable == false) {
				questList.add(new Integer[] {R.string.event_s37_q00402_dialog17E, R.string.event_s37_q00402_dialog17F });
			} else {
				questList.add(new Integer[] {R.string.event_s37_q00402_dialog17G, R.string.event_s37_q00402_dialog17H, R.string.event_s37_q00402_dialog17I });
			}
			
			showRandomText(ActorType.DESERT_IDOL, questList.toArray());
			fadeOut(true);
			break;
		case 18:
			geezerIdol.standFacing(geezerIdol.getTalkFacing());
			// Lets the idol wander again after case 1 paused it, as case 16 also does on the story
			// path.
			geezerIdol.resumeWander(true);
			finishEvent();
			break;
		}
	}
}
