/*
 * Handles a conversation with the rune smith in either of two scenes; the scene is picked by the
 * args string in step 1 and the actor is kept in npcActor for the later steps. Step 2 chooses
 * between two paths. One is an ordinary chat that shows line groups chosen from quest progress and
 * then ends through step 3. The other is a reward path (steps 4 to 11) with a short exchange, a
 * 20-unit advance, the recording and display of newly discovered combinations, and a step back.
 * Step 12 jumps to step 3, so both paths end by resuming the actor's wandering.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import java.util.ArrayList;

import game.GameContext;
import galrorel.GalroRelQuestStage;

import brinolin.guildbeachtown.GuildGalroRelStageController;

public class EventQuest00403 extends EventAbstract {

	/**
	 * These are read once at class load and go stale when a save is loaded; onEventRun reads the
	 * current quest statuses instead.
	 */
	public static final QuestStatus quest1Status = EventParameter.instance.questStatusList.get(3);
	public static final QuestStatus quest8Status = EventParameter.instance.questStatusList.get(91);

	/**
	 * Set in step 1 and used by every later step, so it must stay on this instance between
	 * onEventRun calls.
	 */
	public ActorAbstract npcActor;

	public EventQuest00403() {
		super(SceneType.STAGE);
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
	public final void onStart(String packedArgs) {
		
	}

	@Override
	public final void onEventRun(int counter, String args) {
		// Quest statuses are read fresh on each step and shadow the static fields; the reward item
		// comes from list entry 93.
		QuestStatus quest9Status = EventParameter.instance.questStatusList.get(93);
		QuestStatus quest1Status = EventParameter.instance.questStatusList.get(3);
		QuestStatus quest8Status = EventParameter.instance.questStatusList.get(91);
		GridWalker walker = GameContext.instance.walkingStage;

		switch (counter) {
		
			// args must be "beach_town" or "guild_beach_town". For any other value npcActor keeps
			// whatever it held before, which is null on a new instance.
			case 1 :
				
				// Determine which scene handler we're dealing with.
				if (args.equals("beach_town")) {
					npcActor = ((GalroRelQuestStage) GameContext.instance.stageAssets.mapLayer).runeSmith;
					
				} else if (args.equals("guild_beach_town")) {
					npcActor = ((GuildGalroRelStageController) GameContext.instance.stageAssets.mapLayer).runeSmithActor;
				}
				npcActor.pauseWander();
				npcActor.startTalk(new CallbackDispatcher(5, this, null));
				break;
				
			case 2 :
				// The reward path runs while quest 91 is active and the first reward combination
				// of entry 93 is undiscovered. Step 9 records that combination, so on a later talk
				// this test is false and the chat below runs.
				if (quest8Status.isQuestActive() && !GeneralParameter.current.isCombinationDiscovered(quest9Status.getRewardTypes()[0])) {
					setCounterAndRun(4, null);
					break;
				}
				
				npcActor.standWaiting(npcActor.getTalkFacing());
				
				// Each entry is either an Integer[] of string ids or a single id, and the whole
				// list is handed to showRandomText.
				ArrayList<Object> randomQueue = new ArrayList<Object>();
				
				if (quest1Status.getQuestStage() < 11) {
					randomQueue.add(
							new Integer[] {
									R.string.event_s31_q00403_dialog2A,
									R.string.event_s31_q00403_dialog2B
											});
				} else {
					randomQueue.add(
							new Integer[] {
									R.string.event_s31_q00403_dialog2M,
									R.string.event_s31_q00403_dialog2N
											});
				}
				randomQueue.add(
						new Integer[] {
								R.string.event_s31_q00403_dialog2C,
								R.string.event_s31_q00403_dialog2D
										});
				// Quest 91's stage adds one entry: below 3 gives E/F, 3 to 5 gives G/H/I, 6 to 8
				// gives J, and 9 and up gives K. An inactive quest gives L instead. For example,
				// stage 4 adds the three-line G/H/I group.
				if (quest8Status.isQuestActive()) {
					if (quest8Status.getQuestStage() < 3) {
						randomQueue.add(
								new Integer[] {
										R.string.event_s31_q00403_dialog2E,
										R.string.event_s31_q00403_dialog2F
												});
					} else if (quest8Status.getQuestStage() < 6) {
						randomQueue.add(
								new Integer[] {
										R.string.event_s31_q00403_dialog2G,
										R.string.event_s31_q00403_dialog2H,
										R.string.event_s31_q00403_dialog2I
												});
					} else if (quest8Status.getQuestStage() < 9) {
						randomQueue.add(
								R.string.event_s31_q00403_dialog2J);
					} else {
						randomQueue.add(
								R.string.event_s31_q00403_dialog2K);
					}
				} else {
					randomQueue.add(
							R.string.event_s31_q00403_dialog2L);
				}
				
				showRandomText(ActorType.RUNE_SMITH, randomQueue.toArray());
				fadeOut(true);
				break;

			case 3 :
				npcActor.standFacing(npcActor.getTalkFacing());
				npcActor.resumeWander(true);
				finishEvent();
				break;
				
			case 4 :
				npcActor.standFacing(npcActor.getTalkFacing());
				walker.playActionAnimation(walker.facing);
				// The item name from getItemName(1) fills the placeholder in dialog4, as it does
				// in step 5.
				appendText(ActorType.CHAR_SELF, String.format(
						   GameHelper.getStringResource(R.string.event_s31_q00403_dialog4), 
						   quest9Status.getRewardTypes()[0].getItemName(1)));
				fadeOut(false);
				break;
				
			case 5 :
				npcActor.standWaiting(npcActor.getTalkFacing());
				walker.setFacing(walker.facing, true);
				appendText(ActorType.RUNE_SMITH, String.format(
						   GameHelper.getStringResource(R.string.event_s31_q00403_dialog5), 
						   quest9Status.getRewardTypes()[0].getItemName(1)));
				fadeOut(false);
				break;
				
			case 6 :
				npcActor.standFacing(npcActor.getTalkFacing());
				walker.playActionAnimation(walker.facing);
				appendText(ActorType.CHAR_SELF, String.format(
						   GameHelper.getStringResource(R.string.event_s31_q00403_dialog6), 
						   quest9Status.getRewardTypes()[0]));
				fadeOut(false);
				break;
				
			case 7 :
				npcActor.standWaiting(npcActor.getTalkFacing());
				walker.setFacing(walker.facing, true);
				appendText(ActorType.RUNE_SMITH, String.format(
						   GameHelper.getStringResource(R.string.event_s31_q00403_dialog7), 
						   quest9Status.getRewardTypes()[0]));
				fadeOut(true);
				break;
				
			case 8 :
				npcActor.advanceToward(npcActor.getTalkFacing(), 20.0f,
									   new CallbackDispatcher(5, this, null));
				break;
				
			case 9 :
				// Discovery is recorded before the combinations are shown, and that is what turns
				// off the step 2 reward test for later talks.
				GeneralParameter.current.discoverCombinations(quest9Status.getRewardTypes());
				showCombinationsObtained(quest9Status.getRewardTypes(), 0,
										 new CallbackDispatcher(5, this, null));
				break;
				
			case 10:
				// Uses the opposite of the talk facing, after step 8 advanced 20 units toward it.
				npcActor.retreatFrom(npcActor.getTalkFacing().getOpposite(), 20.0f,
									  new CallbackDispatcher(5, this, null));
				break;
				
			case 11 :
				npcActor.standWaiting(npcActor.getTalkFacing());
				walker.setFacing(walker.facing, true);
				appendText(ActorType.RUNE_SMITH, String.format(
						   GameHelper.getStringResource(R.string.event_s31_q00403_dialog11), 
						   quest9Status.getRewardTypes()[0]));
				fadeOut(true);
				break;
				
			case 12 :
				npcActor.standFacing(npcActor.getTalkFacing());
				// Jumps back to step 3 so the reward path ends the same way as the chat: wandering
				// resumes and the event finishes.
				setCounterAndRun(3, null);
				break;
		}
	}
}
