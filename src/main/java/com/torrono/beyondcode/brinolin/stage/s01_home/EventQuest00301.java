/*
 * Scripts a hand-in spot for quest 80. The player walks to x 492, and if the quest is at stage 7
 * and the sack holds both the required item amount and an empty wind jar, the player is offered
 * three answers. Yes fades the screen, removes the items, adds the reward, shows it, advances the
 * quest to stage 8 and walks the player back. The normal answer, missing items or a different
 * quest stage all jump to stage 13, which opens the mix game. Any other answer jumps to stage 11
 * to walk back. The slot lists found in stage 2 are reused in stage 6.
 */
package com.torrono.beyondcode.brinolin.stage.s01_home;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.WalkingStage;
import text.TextResources;

import java.util.ArrayList;

import org.andengine.util.color.Color;

import motion.MovePath;

public class EventQuest00301 extends EventAbstract
{
	/**
	 * Answer labels are resolved once, when the class loads. Stage 4 compares them to
	 * eventStageParam with equals, so the returned choice must match one of these strings.
	 */
	public static final String answerYes = TextResources.getString(R.string.event_s01_q00301_answer_yes);
	public static final String answerNo = TextResources.getString(R.string.event_s01_q00301_answer_no);
	public static final String answerNormal = TextResources.getString(R.string.event_s01_q00301_answer_normal);

	/**
	 * Set in stage 2 and used in stage 6 to remove items; both are null until stage 2 runs.
	 */
	public ArrayList matchedItems = null;
	public ArrayList windJarItems = null;

	public EventQuest00301()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent()
	{
		return true;
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final void onStart(final String onStartParam)
	{
	}

	@Override
	public final void onEventRun(final int eventStage, final String eventStageParam)
	{
		final WalkingStage eventStage2D = GameContext.instance.walkingStage;
		// Index 80 of the shared quest list is the quest this event reads and advances.
		final QuestStatus questData = EventParameter.instance.questStatusList.get(80);

		switch(eventStage)
		{
			case 1:
				final MovePath movePath = new MovePath(2);
				movePath.addPoint(eventStage2D.x, eventStage2D.y);
				movePath.addPoint(492.0F, eventStage2D.y);
				eventStage2D.followPath(movePath, new SceneActionHandler(this, 28));
				break;
			case 2: // Initial dialog
				if(EventParameter.instance.questStatusList.get(80).getQuestStage() == 7)
				{
					// Find the sack slots holding the needed items.
					this.windJarItems	= InventoryParameter.instance.findMatchingSlotsOnScreen(InventoryScreenType.SACK, InventoryType.ITEM_QT_WindJarEmpty, Integer.MIN_VALUE, 1);
					this.matchedItems	= InventoryParameter.instance.findMatchingSlotsOnScreen(InventoryScreenType.SACK, questData.getRequiredItems()[0].getInventoryType(), Integer.MIN_VALUE, questData.getRequiredItems()[0].getAmount());

					// Verify we can run the rest of this code before so much as adjusting the facing.
					if(this.matchedItems == null || this.windJarItems == null)
					{
						this.jumpToStage(13, null);
						break;
					}

					eventStage2D.setFacing(Direction.UP, true);
					this.appendText(ActorType.CHAR_SELF, String.format(TextResources.getString(R.string.event_s01_q00301_dialog2A),
							(questData.getRequiredItems())[0].getItemName(true)), R.string.event_s01_q00301_dialog2B);
					this.fadeOut(false);
				}
				else
				{
					this.jumpToStage(13, null);
				}
				break;
			case 3: // Answer choices
				this.positionMessageBox(EventQuest00301.answerYes, EventQuest00301.answerNormal, EventQuest00301.answerNo);
				break;
			case 4:
				// eventStageParam must be non-null here, because equals is called on it.
				if(eventStageParam.equals(EventQuest00301.answerYes))
				{
					this.appendText(ActorType.CHAR_SELF, R.string.event_s01_q00301_dialog4);
					this.fadeOut(false);
				}
				else if(eventStageParam.equals(EventQuest00301.answerNormal))
				{
					this.setTextBoxVisible(false);
					this.jumpToStage(13, null);
				}
				else
				{
					// No, or any unrecognised answer, hides the text box and walks the player back
					// without a trade.
					this.setTextBoxVisible(false);
					this.jumpToStage(11, null);
				}
				break;
			case 5:
				// The fade is passed a CallbackDispatcher for this event, so the items are swapped
				// in stage 6 after it.
				GameContext.instance.stageHud.fadeWithCallback(1.15F, true, Color.b, new CallbackDispatcher(5, this, null));
				break;
			case 6: // Remove the used items from the sack slots and give the reward.
				// Both removals reuse the slot lists from stage 2: the required amount from
				// matchedItems, and one jar from windJarItems.
				InventoryParameter.removeAmountFromSlots(InventoryParameter.instance.getItemsForScreen(InventoryScreenType.SACK, null), this.matchedItems, questData.getRequiredItems()[0].getAmount());
				InventoryParameter.removeAmountFromSlots(InventoryParameter.instance.getItemsForScreen(InventoryScreenType.SACK, null), this.windJarItems, 1);
				InventoryParameter.addToInventory(questData.getRewardItems()[0]);
				this.setTextBoxVisible(false);
				// Waits 1.25 seconds before fading the colour in stage 7.
				this.runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
				break;
			case 7:
				GameContext.instance.stageHud.fadeColor(1.15F, Color.b, new CallbackDispatcher(5, this, null));
				break;
			case 8:
				this.appendText(ActorType.CHAR_SELF, R.string.event_s01_q00301_dialog8);
				this.fadeOut(true);
				break;
			case 9:
				this.showItemsGivenChain(questData.getRewardItems(), 0, new CallbackDispatcher(5, this, null));
				break;
			case 10: // Finish up and advance stage.
				eventStage2D.setFacing(Direction.DOWN, true);
				// Moving the quest to stage 8 means a later visit fails the stage 7 check and goes
				// to the mix game.
				questData.advanceStage(8);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s01_q00301_dialog10);
				this.fadeOut(true);
				break;
			case 11:
				final MovePath returnPath = new MovePath(2);
				returnPath.addPoint(eventStage2D.x, eventStage2D.y);
				returnPath.addPoint(eventStage2D.x, eventStage2D.y + 30.0F);
				eventStage2D.followPath(returnPath, new SceneActionHandler(this, 28));
				break;
			case 12: // After walking back.
				this.finishEvent();
				break;
			// Stage 12 finishes the trade path first, so stages 14 and 15 repeat the walk back and
			// finish for the mix game path.
			case 13: // Start mix game.
				eventStage2D.setFacing(Direction.UP, true);
				GameContext.instance.stageHud.changeScene(SceneType.MIXGAME);
				break;
			case 14:
				final MovePath returnPath2 = new MovePath(2);
				returnPath2.addPoint(eventStage2D.x, eventStage2D.y);
				returnPath2.addPoint(eventStage2D.x, eventStage2D.y + 30.0F);
				eventStage2D.followPath(returnPath2, new SceneActionHandler(this, 28));
				break;
			case 15:
				this.finishEvent();
				break;
			default:
				break;
		}
	}
}
