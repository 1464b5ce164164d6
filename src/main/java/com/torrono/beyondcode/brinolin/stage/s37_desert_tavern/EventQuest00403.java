/*
 * Runs the bartender's provisions conversation as numbered steps. The player walks to the
 * bartender, and case 2 branches on quest stage 3 and the integer provision flag. With the flag
 * not 2 or 3, cases 3 to 6 give the required items and combinations and set the flag to 3, and
 * cases 7 to 9 set it to 1 when the items do not fit. With the flag at 3, case 10 leads to a
 * three-option menu whose answer case 12 reads: taking the canteen gives the reward items and sets
 * the flag to 2. Other quest states get random chatter from case 18.
 */
package com.torrono.beyondcode.brinolin.stage.s37_desert_tavern;

import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import telrinia.SceneActors;

import motion.MovePath;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00403 extends EventAbstract {
		
	/**
	 * The menu labels are read once when the class loads, and case 12 compares the returned
	 * message with these same strings, so the shown options and the comparisons always match.
	 */
	public static final String optionGetCanteen = GameHelper.getStringResource(R.string.event_s37_q00403_option_get_canteen);
	public static final String optionTalk = GameHelper.getStringResource(R.string.event_s37_q00403_option_talk);
	
	public static final String optionCancel = GameHelper.getStringResource(R.string.event_s37_q00403_option_cancel);

	public final QuestStatus questStatus;
	
	public EventQuest00403() {
		super(SceneType.STAGE);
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
		ActorAbstract bartender = actors.bartender;
		WalkingStage walkingStage = gameContext.walkingStage;
		
		switch (eventCounter) {
		case 1:
			MovePath canteenPath = new MovePath(2);
			canteenPath.addPoint(walkingStage.x, walkingStage.y);
			// The player keeps their y and walks only to the x of the bartender's downward bubble
			// point; SceneActionHandler resumes the event at case 2.
			canteenPath.addPoint(bartender.getBubbleXFromSelf(Direction.DOWN), walkingStage.y);
			walkingStage.startPath(canteenPath, new SceneActionHandler(this, 28));
			break;
		case 2:
			bartender.standWaiting(Direction.DOWN);
			
			walkingStage.setFacing(Direction.UP, true);
			
			if (questStatus.getQuestStage() == 3) {
				QuestFlagIntegerType quest097Status = QuestFlagIntegerType.QUEST097_DESERT_TAVERN_ProvisionStatus;
				// Only flags other than 2 and 3 get the hand-over: 0 gets the full introduction,
				// and any other value, such as 1 after a failed hand-over, gets the shorter line
				// before case 3.
				if (quest097Status.getValue() != 2 && quest097Status.getValue() != 3) {
					if (quest097Status.getValue() == 0) {
						appendText(ActorType.DESERT_BARTENDER, R.string.event_s37_q00403_dialog2A,
								R.string.event_s37_q00403_dialog2B, R.string.event_s37_q00403_dialog2C);
					} else {
						appendText(ActorType.DESERT_BARTENDER, R.string.event_s37_q00403_dialog2D);
					}
					fadeOut(true);
					break;
				}
			}

			// Every case that skips the hand-over, whether from another quest stage or from a flag
			// of 2 or 3, goes to case 10.
			setCounterAndRun(10, null);
			break;
		case 3:
			bartender.standFacing(Direction.DOWN);
			
			// Space is checked for the whole set first, so items are added either all together or
			// not at all; on failure case 7 explains and sets the flag to 1.
			if (InventoryParameter.instance.canFitAll(questStatus.getRequiredItems(), GeneralParameter.current.inventoryItems)) {
				for (InventoryItem item: questStatus.getRequiredItems()) {
					InventoryParameter.instance.addToInventory(item);
				}

				showItemsGivenChain(questStatus.getRequiredItems(), 0, new CallbackDispatcher(5, this, null));
			} else {
				setCounterAndRun(7, null);
			}
			break;
		case 4:
			// The combinations are recorded first, and then shown one by one starting at index 0.
			GeneralParameter.current.discoverCombinations(questStatus.getRewardTypes());
			showCombinationsObtained(questStatus.getRewardTypes(), 0, new CallbackDispatcher(5, this, null));
			break;
		case 5:
			bartender.standWaiting(Direction.DOWN);

			appendText(ActorType.DESERT_BARTENDER, R.string.event_s37_q00403_dialog5A, R.string.event_s37_q00403_dialog5B);
			fadeOut(true);
			break;
		case 6:
			// Setting the flag to 3 at the end is what lets case 10 offer the menu on later
			// visits.
			QuestFlagIntegerType.QUEST097_DESERT_TAVERN_ProvisionStatus.setValue(3);
			
			bartender.standFacing(Direction.DOWN);
			
			finishEvent();
			break;
		case 7:
			bartender.actionBubble.clearBubble(new CallbackDispatcher(5, this, null));
			break;
		case 8:
			bartender.standWaiting(Direction.DOWN);
			
			appendText(ActorType.DESERT_BARTENDER, R.string.event_s37_q00403_dialog8);
			fadeOut(true);
			break;
		case 9:
			// The value 1 records a failed hand-over, so case 2 greets the next visit with the
			// shorter line and tries again.
			QuestFlagIntegerType.QUEST097_DESERT_TAVERN_ProvisionStatus.setValue(1);
			
			bartender.standFacing(Direction.DOWN);
			
			finishEvent();
			break;
		case 10:
			// The menu is offered only at quest stage 3 with the flag at 3; a flag of 2 after the
			// canteen was taken, or any other stage, goes to the chatter in case 18.
			if (questStatus.getQuestStage() == 3 &&
					QuestFlagIntegerType.QUEST097_DESERT_TAVERN_ProvisionStatus.getValue() == 3) {
				appendText(ActorType.DESERT_BARTENDER, R.string.event_s37_q00403_dialog10);
				
				fadeOut(false);
				break;
			}
			
			setCounterAndRun(18, null);
			break;
		case 11:
			bartender.standFacing(Direction.DOWN);
			
			// The chosen label comes back as the message for case 12.
			positionMessageBox(optionGetCanteen, optionTalk, optionCancel);
			break;
		case 12:
		if (message.equals(optionGetCanteen)) {
			setTextBoxVisible(false);
			// As with the required items, the reward items are added only if they all fit;
			// otherwise cases 15 and 16 show the same refusal line as case 8 and the flag stays at
			// 3, so the menu is offered again next time.
			if (InventoryParameter.instance.canFitAll(questStatus.getRewardItems(), GeneralParameter.current.inventoryItems)) {
				for (InventoryItem item: questStatus.getRewardItems()) {
					InventoryParameter.instance.addToInventory(item);
				}

				// The flag is set to 2 only after the items were added, which closes the menu for
				// later visits.
				QuestFlagIntegerType.QUEST097_DESERT_TAVERN_ProvisionStatus.setValue(2);
				
				showItemsGivenChain(questStatus.getRewardItems(), 0, new CallbackDispatcher(5, this, null));
			} else {
				setCounterAndRun(15, null);
			}
			break;
		} else if (message.equals(optionTalk)) {
			setCounterAndRun(18, null);
			break;
		}

		// Cancel, or any message matching neither option, hides the text box and ends the event
		// through case 14.
		setTextBoxVisible(false);
		setCounterAndRun(14, null);
		break;
		case 13:
			bartender.standWaiting(Direction.DOWN);
			
			appendText(ActorType.DESERT_BARTENDER, R.string.event_s37_q00403_dialog13);
			fadeOut(true);
			break;
		case 14:
			bartender.standFacing(Direction.DOWN);
			
			finishEvent();
			break;
		case 15:
			bartender.actionBubble.clearBubble(new CallbackDispatcher(5, this, null));
			break;
		case 16:
			bartender.standWaiting(Direction.DOWN);
			
			appendText(ActorType.DESERT_BARTENDER, R.string.event_s37_q00403_dialog8);
			fadeOut(true);
			break;
		case 17:
			setCounterAndRun(14, null);
			break;
		case 18:
			// Three groups of lines are passed for showRandomText, with three lines in the first
			// group and two in each of the others.
			showRandomText(ActorType.DESERT_BARTENDER, new Integer[] {
					R.string.event_s37_q00403_dialog19A,
					R.string.event_s37_q00403_dialog19B,
					R.string.event_s37_q00403_dialog19C },
					new Integer[] {
					R.string.event_s37_q00403_dialog19D,
					R.string.event_s37_q00403_dialog19E
					},
					new Integer[] {
					R.string.event_s37_q00403_dialog19F,
					R.string.event_s37_q00403_dialog19G
					});
			fadeOut(true);
			break;
		case 19:
			// After the chatter, the flow returns to case 14, which ends the event.
			setCounterAndRun(14, null);
			break;
		}
	}
}
