/*
 * Runs the talk with the library clerk as a chain of steps picked by counter. The player first
 * walks to a fixed spot below the clerk; then the quest stage picks the branch: at 35 the full
 * first talk plays and the stage becomes 36, at 38 the player hands in the bonus quest items, and
 * any other stage gets one short, partly random line. A good hand-in shows the rewards, unlocks
 * the birdfolk patrons and the library, and sets stage 39; a failed one ends in a short refusal.
 * Jumps between branches use setCounterAndRun.
 */
package com.torrono.beyondcode.brinolin.stage.s44_library_entrance;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorPatronType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.WalkingStage;
import app.raldarix.RaldaRixDaytimeEvent;

import motion.MovePath;

public class EventQuest00402 extends EventAbstract {
	/**
	 * Same quest status slot as EventQuest00401, so the stage it writes decides which branch of
	 * case 2 runs.
	 */
	public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(3);
	public final QuestStatus bonusQuestStatus = EventParameter.instance.questStatusList.get(101);
	
	/**
	 * Reads bonusQuestStatus during construction, so it relies on that field being declared above
	 * it; Java runs field initializers in textual order, and swapping the two would leave
	 * bonusQuestStatus null here.
	 */
	public final InventoryItem[] rewardItems = this.bonusQuestStatus.getRewardItems();
	
	public  EventQuest00402() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() { return this.getClass().getName(); }
	@Override
	public final boolean runEvent() { return true; }
	@Override
	public final boolean needsTransition() { return true; }
	@Override
	public final void onStart(String arg) { }

	@Override
	public final void onEventRun(int counter, String arg) {
		GameContext gameManager    = GameContext.instance;
		RaldaRixDaytimeEvent stage = ((RaldaRixDaytimeEvent)gameManager.stageAssets.mapLayer);
		ActorAbstract libraryClerk = stage.libraryClerk;
		WalkingStage player        = gameManager.walkingStage;
		
		switch(counter) {
			case 1:
				// The path goes straight up or down to y = 654 and then across to x = 336, so the
				// player always ends at (336, 654) facing the clerk.
				MovePath move = new MovePath(3)
						.addPoint(
							player.x,
							player.y)
						.addPoint(
							player.x,
							654)
						.addPoint(
							336,
							654);
				player.startPath(move, new SceneActionHandler(
														this,
														28));
				break;
			case 2:
				player.setFacing(Direction.UP, true);
				// Each branch breaks on its own: 35 plays the first talk from case 3 onward, 38
				// jumps to the hand-in at 14, and every other stage jumps to the short line at 12.
				if(questStatus.getQuestStage() == 35) {
					libraryClerk.standWaiting(Direction.DOWN);
					appendText(R.string.event_s44_q00402_actor_library_clerk,
							R.string.event_s44_q00402_dialog2A,
							R.string.event_s44_q00402_dialog2B);
					fadeOut(false);
					break;
				}
				else if(questStatus.getQuestStage() == 38) {
					setCounterAndRun(14, null);
					break;
				}
				setCounterAndRun(12, null);
				break;
			case 3: // Dialog 3 - self
				libraryClerk.standFacing(Direction.DOWN);
				player.playActionAnimation(Direction.UP);
				appendText(ActorType.CHAR_SELF,
						R.string.event_s44_q00402_dialog3A,
						R.string.event_s44_q00402_dialog3B);
				fadeOut(false);
				break;
			case 4: // Dialog 4 - library clerk
				libraryClerk.standWaiting(Direction.DOWN);
				player.setFacing(Direction.UP, true);
				appendText(R.string.event_s44_q00402_actor_library_clerk,
						R.string.event_s44_q00402_dialog4A,
						R.string.event_s44_q00402_dialog4B);
				fadeOut(false);
				break;
			case 5: // Dialog 5 - self
				libraryClerk.standFacing(Direction.DOWN);
				player.playActionAnimation(Direction.UP);
				appendText(ActorType.CHAR_SELF,
						R.string.event_s44_q00402_dialog5);
				fadeOut(false);
				break;
			case 6: // Dialog 6 - library clerk
				libraryClerk.standWaiting(Direction.DOWN);
				player.setFacing(Direction.UP, true);
				appendText(R.string.event_s44_q00402_actor_library_clerk,
						R.string.event_s44_q00402_dialog6);
				fadeOut(false);
				break;
			case 7: // Dialog 7 - self
				libraryClerk.standFacing(Direction.DOWN);
				player.playActionAnimation(Direction.UP);
				appendText(ActorType.CHAR_SELF,
						R.string.event_s44_q00402_dialog7);
				fadeOut(false);
				break;
			case 8: // Dialog 8 - library clerk
				libraryClerk.standWaiting(Direction.DOWN);
				player.setFacing(Direction.UP, true);
				appendText(R.string.event_s44_q00402_actor_library_clerk,
						R.string.event_s44_q00402_dialog8A,
						R.string.event_s44_q00402_dialog8B,
						R.string.event_s44_q00402_dialog8C);
				fadeOut(true);
				break;
			case 9: // Run walk script
				libraryClerk.standFacing(Direction.DOWN);

				player.walkDistance(50, new SceneActionHandler(this,
						28));
				
				break;
			case 10: // Dialog 10 - self
				appendText(ActorType.CHAR_SELF,
						R.string.event_s44_q00402_dialog10);
				fadeOut(true);
				break;
			case 11: // Finish
				questStatus.advanceStage(36);
				finishEvent();
				break;
			case 12: // Dialog 12 - library clerk
				libraryClerk.standWaiting(Direction.DOWN);
				// The quest stage picks each text group. At stage 36 the groups are 12A, {12B,
				// 12C}, {12I, 12J} and {12K, 12L}. At stage 39 they are {12I, 12J}, {12D, 12E,
				// 12F}, {12G, 12H} and {12K, 12L}. At any other stage the groups match stage 39,
				// except that the third group is {12I, 12J}.
				showRandomText(
						R.string.event_s44_q00402_actor_library_clerk,
						questStatus.getQuestStage() == 36 ||
						questStatus.getQuestStage() == 37 ?
								R.string.event_s44_q00402_dialog12A :
								new Integer[] {
									R.string.event_s44_q00402_dialog12I,
									R.string.event_s44_q00402_dialog12J
								},
						questStatus.getQuestStage() == 36 ||
						questStatus.getQuestStage() == 37 ?
								new Integer[] {
									R.string.event_s44_q00402_dialog12B,
									R.string.event_s44_q00402_dialog12C
								} :
								new Integer[] {
									R.string.event_s44_q00402_dialog12D,
									R.string.event_s44_q00402_dialog12E,
									R.string.event_s44_q00402_dialog12F
								},
						questStatus.getQuestStage() == 39 ?
								new Integer[] {
									R.string.event_s44_q00402_dialog12G,
									R.string.event_s44_q00402_dialog12H
								} :
								new Integer[] {
									R.string.event_s44_q00402_dialog12I,
									R.string.event_s44_q00402_dialog12J
								},
						new Integer[] {
							R.string.event_s44_q00402_dialog12K,
							R.string.event_s44_q00402_dialog12L
						});
				fadeOut(true);
				break;
			case 13: // Return to scene
				libraryClerk.standFacing(Direction.DOWN);
				finishEvent();
				break;
			case 14: // Dialog 14 - library clerk
				libraryClerk.standWaiting(Direction.DOWN);
				appendText(R.string.event_s44_q00402_actor_library_clerk,
						R.string.event_s44_q00402_dialog14);
				fadeOut(true);
				break;
			case 15: // Scene action
				libraryClerk.standFacing(Direction.DOWN);
				// If the bonus quest items can't be turned in, the branch jumps to 23 for the
				// clerk's refusal and ends at 25, leaving the quest stage unchanged.
				if (!bonusQuestStatus.tryTurnInItems(false, true)) {
					setCounterAndRun(23, null);
					break;
				}
	
				player.lunge(Direction.UP, 10, new CallbackDispatcher(
						5, this, null));
				break;
			case 16: // Show new items
				// The status icon stays up for Integer.MAX_VALUE during the rewards and is hidden
				// in case 18.
				player.statusIcon.show(Integer.MAX_VALUE, null);
				// The rewards come from the array taken at construction, and the chain starts from
				// index 0.
				showItemsObtainedChain(rewardItems,
										0,
										new CallbackDispatcher(5, this, null));
				break;
			case 17:
				// Sets the availability flag before the new-patron screen for the birdfolk man
				// type is shown.
				EventParameter.instance.isBirdmanTypesAvailable = true;
				showNewPatrons(new Integer[] {R.string.add_actor_patron_birdmen_people}, new ActorPatronType[] {ActorPatronType.BIRDFOLK_MAN}, 0, new CallbackDispatcher(5, this, null));
				break;
			case 18:
				
				player.statusIcon.setVisible(false);
				player.recoil(Direction.DOWN, 10, new CallbackDispatcher(
						5, this, null));
				break;
			case 19:
				libraryClerk.standWaiting(Direction.DOWN);
				appendText(R.string.event_s44_q00404_actor_library_clerk,
						R.string.event_s44_q00402_dialog19A,
						R.string.event_s44_q00402_dialog19B);
				fadeOut(true);
				break;
			case 20:
				libraryClerk.standFacing(Direction.DOWN);
				player.lunge(Direction.DOWN, 30, new CallbackDispatcher(5, this, null));
				break;
			case 21:
				appendText(ActorType.CHAR_SELF,
						R.string.event_s44_q00402_dialog21);
				fadeOut(true);
				break;
			case 22:
				// The library unlock and stage 39 are set only at the end of a good hand-in, and
				// stage 39 is what picks the 12G and 12H lines in case 12.
				EventParameter.instance.isLIBRARYUnlocked = true;
				questStatus.advanceStage(39);
				finishEvent();
				break;
			case 23:
				// The clerk's bubble pop-up is the first reaction to a failed hand-in, before the
				// dialog in 24.
				libraryClerk.actionBubble.popUp(new CallbackDispatcher(5, this, null));
				break;
			case 24:
				libraryClerk.standWaiting(Direction.DOWN);
				appendText(R.string.event_s44_q00404_actor_library_clerk,
						R.string.event_s44_q00402_dialog24A,
						R.string.event_s44_q00402_dialog24B);
				fadeOut(true);
				break;
			case 25:
				libraryClerk.standFacing(Direction.DOWN);
				player.setFacing(Direction.DOWN, true);
				finishEvent();
		}
	}

}
