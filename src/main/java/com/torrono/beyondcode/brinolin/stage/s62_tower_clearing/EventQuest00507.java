/*
 * Runs the pickup of one ClaspDad quest item in the tower clearing as a numbered step script. Each
 * case in onEventRun either starts an animation or text whose callback brings control back, or
 * jumps to another case. The TOWER_CLEARING_ItemQTClaspDadStatus flag picks the opening branch and
 * also records the outcome: 3 after a pickup, 2 when the item did not fit.
 */
package com.torrono.beyondcode.brinolin.stage.s62_tower_clearing;

import app.stage.handlers.TowerClearingStage;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00507 extends EventAbstract
{
	/**
	 * One unit of the item. It is static, so every instance shares this object, and the same
	 * object is used for the room check, the obtained display and the inventory add.
	 */
	public static final InventoryItem claspDadItem = new InventoryItem(InventoryType.ITEM_QT_ClaspDad, 1);
	
	public EventQuest00507()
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
	public final void onStart(final String arg)
	{
	}

	@Override
	public final void onEventRun(final int step, final String arg)
	{
		final GameContext stageContext = GameContext.instance;
		final GridWalker walker = stageContext.walkingStage;
		final TowerClearingStage stageActors = (TowerClearingStage)stageContext.stageAssets.mapLayer;
		final InventoryItem item = claspDadItem;
		
		// The main path runs 1 shine, 2 flag check, 3 icon, 4 text, 5 room check, 6 grant, 7 text,
		// 8 finish. Cases 9–10 and 11–12 are side branches.
		switch (step)
		{
			case 1:
				stageActors.itemShineSprite.playWithCallback(new CallbackDispatcher(5, this, null));
				return;
			case 2:
				// Only status 1 plays the status icon and the case 4 text. Any other value goes to
				// the case 11 text, and case 12 then rejoins the room check at 5.
				if (QuestFlagManager.QuestFlagIntegerType.TOWER_CLEARING_ItemQTClaspDadStatus.getValue() == 1)
				{
					advanceEvent(null);
					return;
				}
				
				setCounterAndRun(11, null);
				return;
			case 3:
				walker.statusIcon.playAnimation(new CallbackDispatcher(5, this, null));
				return;
			case 4:
				appendText(ActorType.CHAR_SELF, R.string.event_s62_q00507_dialog4A, R.string.event_s62_q00507_dialog4B, R.string.event_s62_q00507_dialog4C);
				fadeOut(false);
				return;
			case 5:
				// Without room, case 9 shows its text and case 10 stores status 2, so nothing is
				// added.
				if (InventoryParameter.canFitInInventory(item))
				{
					setTextBoxVisible(false);
					walker.playSpecialAnimation(0, new CallbackDispatcher(5, this, null));
					stageActors.harvestSound.play();
					return;
				}
				
				setCounterAndRun(9, null);
				return;
			case 6:
				showItemsObtainedChain(new InventoryItem[] { item }, 0, new CallbackDispatcher(5, this, null));
				
				// The item is added and the status set to 3 in the same step in which the obtained
				// display starts.
				InventoryParameter.addToInventory(item);
				QuestFlagManager.QuestFlagIntegerType.TOWER_CLEARING_ItemQTClaspDadStatus.setValue(3);
				stageActors.itemShineSprite.setVisible(false);
				return;
			case 7:
				// Stops the sound started with the special animation in case 5.
				stageActors.harvestSound.stop();
				walker.setFacing(walker.facing, true);
				appendText(ActorType.CHAR_SELF, R.string.event_s62_q00507_dialog7A, R.string.event_s62_q00507_dialog7B);
				fadeOut(true);
				return;
			case 8:
				finishEvent();
				return;
			case 9:
				appendText(ActorType.CHAR_SELF, R.string.event_s62_q00507_dialog9);
				fadeOut(true);
				return;
			case 10:
				QuestFlagManager.QuestFlagIntegerType.TOWER_CLEARING_ItemQTClaspDadStatus.setValue(2);
				
				finishEvent();
				return;
			case 11:
				appendText(ActorType.CHAR_SELF, R.string.event_s62_q00507_dialog11);
				fadeOut(false);
				return;
			case 12:
				setCounterAndRun(5, null);
				return;
		}
	}
}
