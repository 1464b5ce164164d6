/*
 * Runs a scripted scene at a hole in the desert town where the player can throw bombs. onEventRun
 * is called once per numbered step, and each case either starts an animation whose callback
 * continues the sequence or jumps ahead with setCounterAndRun. The player walks to y 412. If quest
 * 97 is at stage 0 and its hole bomb counter is positive, a throw/cancel prompt appears. Throwing
 * opens a bomb-only inventory picker, takes the chosen amount from the sack and subtracts it from
 * that counter. Step 8 is the shared exit.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import app.zalnoBex.ZalnoBexQuestStage;
import app.dialog.TaggedCallback;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryCategory;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

import java.util.ArrayList;

public class EventQuest00411 extends EventAbstract
{
	/**
	 * Both option labels are resolved once, when the class is loaded; step 4 tells which was
	 * picked by comparing the returned tag with throwOptionText.
	 */
	public static final String throwOptionText = GameHelper.getStringResource(R.string.event_s36_q00411_option_throw);
	public static final String cancelOptionText = GameHelper.getStringResource(R.string.event_s36_q00411_option_cancel);
	/**
	 * Entry 97 of the quest status list, fetched when the event object is built; step 2 reads its
	 * stage and step 12 its completion flag.
	 */
	public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(97);
	
	public EventQuest00411()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName()
	{
		return (this.getClass().getName());
	}
	
	@Override
	public final boolean runEvent()
	{
		return(true);
	}
	
	@Override
	public final boolean needsTransition()
	{
		// When the stage reports the bomb quest ready, EventQuest00404 is started at step 1 in
		// place of this one and false is returned; otherwise true.
		if(((ZalnoBexQuestStage) GameContext.instance.stageAssets.mapLayer).isBombQuestReady())
		{
			GameContext.instance.startEvent(1, EventQuest00404.class.getName(), null);
			return(false);
		}
		
		return(true);
	}
	
	@Override
	public final void onStart(String itemTag)
	{
		
	}
	
	@Override
	public final void onEventRun(int eventID, String itemTag)
	{
		final GameContext gameEnv = GameContext.instance;
		final ZalnoBexQuestStage stage = (ZalnoBexQuestStage) gameEnv.stageAssets.mapLayer;
		final WalkingStage walking = gameEnv.walkingStage;
		final String throwOption = EventQuest00411.throwOptionText;
		final QuestStatus status = this.questStatus;
		
		switch (eventID)
		{
			case 1:	//walk vertically up to the hole
				// Two points, the current position and then the same x at y 412, so the walk is
				// purely vertical.
				final MovePath path = new MovePath(2);
				path.addPoint(walking.x, walking.y);
				path.addPoint(walking.x, 412);
				walking.startPath(path, new SceneActionHandler(this, 28));
				break;
			case 2:
				// Both checks must pass: quest stage 0 and at least one bomb still counted.
				// Anything else, e.g. a counter already at 0, skips the prompt and goes to the
				// remark in step 12.
				if(status.getQuestStage() == 0 && QuestFlagIntegerType.QUEST097_DESERT_TOWN_HoleBombCounter.getValue() > 0)
				{
					walking.setFacing(Direction.LEFT, true);
					this.appendText(ActorType.CHAR_SELF, R.string.event_s36_q00411_dialog2A, R.string.event_s36_q00411_dialog2B);
					this.fadeOut(false);
				}
				else
					this.setCounterAndRun(12, null);
				break;
			case 3:	//prompt explosion
				this.positionMessageBox(throwOption, EventQuest00411.cancelOptionText);
				break;
			case 4:	//open bomb selection inventory or jump to closing
				this.setTextBoxVisible(false);
				
				// itemTag carries the label of the chosen option; anything other than the throw
				// label, cancel included, goes straight to the closing step 8.
				if(itemTag.equals(throwOption))
				{
					// The picker is filtered to the BOMB category, and the current bomb counter
					// value is passed as its last argument.
					gameEnv.stageHud.openInventorySelection(InventoryCallerType.STAGE_SELECTTARGETINVENTORY, GameHelper.getStringResource(R.string.event_s36_q00411_dialog4), InventoryCategory.BOMB, QuestFlagIntegerType.QUEST097_DESERT_TOWN_HoleBombCounter.getValue());
				}
				else
					this.setCounterAndRun(8, null);
				break;
			case 5:	//explode selected bomb
				// An index of -1 means no slot was chosen in the picker, so the event closes via
				// step 8 without touching the inventory or the counter.
				if(InventoryParameter.instance.useInventorySlotIndex != -1)
				{
					// The item is looked up before its amount is removed below, so showItemUsed
					// gets its type ahead of the removal.
					final InventoryItem invItem = GeneralParameter.current.inventoryItems.get(InventoryParameter.instance.useInventorySlotIndex);
					final ArrayList<Integer> indexList = new ArrayList<Integer>();
					indexList.add(InventoryParameter.instance.useInventorySlotIndex);
					
					walking.playSpecialAnimation(Integer.MAX_VALUE, null);
					
					this.showItemUsed(invItem.getInventoryType(), InventoryParameter.instance.useInventorySlotAmount, new CallbackDispatcher(5, this, null));
					
					//subtract count from the sack inventory
					InventoryParameter.removeAmountFromSlots(InventoryParameter.instance.getItemsForScreen(InventoryScreenType.SACK, null), indexList, InventoryParameter.instance.useInventorySlotAmount);
					
					//update counter
					final QuestFlagIntegerType bombCounter = QuestFlagIntegerType.QUEST097_DESERT_TOWN_HoleBombCounter;
					// Worked example: with a counter of 3, an amount of 2 leaves 1, so step 6
					// takes the second-explosion branch; an amount of 3 leaves 0, and the collapse
					// branch runs.
					bombCounter.setValue(bombCounter.getValue() - InventoryParameter.instance.useInventorySlotAmount);
					
				}
				else
					this.setCounterAndRun(8, null);
				break;
			case 6:	//recoil after explosion
				walking.recoil(Direction.RIGHT, 20f, null);
				
				// The test is <= 0 rather than == 0, so a throw larger than the remaining count,
				// which drives the counter negative, still takes the collapse branch with its
				// bounce effect; any positive remainder jumps to step 9.
				if(QuestFlagIntegerType.QUEST097_DESERT_TOWN_HoleBombCounter.getValue() <= 0)
				{
					stage.explosionCollapseSound.play();
					this.bounceEffect(new TaggedCallback(11, this, stage));
				}
				else
					this.setCounterAndRun(9, null);
				break;
			case 7:
				this.appendText(ActorType.CHAR_SELF, R.string.event_s36_q00411_dialog7);
				this.fadeOut(true);
				break;
			case 8:	//close event
				this.finishEvent();
				break;
			case 9:
				stage.explosionCollapseSound.play();
				// Waits 2 seconds after the repeated explosion sound before the dispatcher
				// continues the sequence.
				this.runAfterDelay(2f, new CallbackDispatcher(5, this, null));
				break;
			case 10:
				walking.statusIcon.playAnimation(null);
				
				this.appendText(ActorType.CHAR_SELF, R.string.event_s36_q00411_dialog10);
				this.fadeOut(true);
				break;
			case 11:
				// Reached after the collapse; it only forwards to the closing step.
				this.setCounterAndRun(8, null);
				break;
			case 12:
				walking.setFacing(Direction.LEFT, true);
				
				// The last argument depends on quest 97: the single line dialog12D while the quest
				// is not completed, and the pair 12E/12F once it is.
				this.showRandomText(ActorType.CHAR_SELF, R.string.event_s36_q00411_dialog12A, new Integer[]{R.string.event_s36_q00411_dialog12B, R.string.event_s36_q00411_dialog12C}, !status.isQuestCompleted() ? R.string.event_s36_q00411_dialog12D : new Integer[]{R.string.event_s36_q00411_dialog12E, R.string.event_s36_q00411_dialog12F});
				this.fadeOut(true);
				break;
			case 13:
				this.setCounterAndRun(8, null);
				break;
		}
	}
}
