/*
 * Runs the interaction with the shore jar chemical as a chain of numbered steps, one per
 * onEventRun call, reading quest 91 and the shore map layer again on each call. Below quest stage
 * 7 the player only gets a refusal line and the event ends. From stage 7 on, it checks whether one
 * unit of the quest's first required item fits in the inventory. If it fits, the jar slides toward
 * the player, the item is added, the taken flag is set and the jar is hidden; if not, a
 * full-inventory line plays and the event ends.
 */
package com.torrono.beyondcode.brinolin.stage.s51_shore;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.shore.ShoreStage;

public class EventQuest00403 extends EventAbstract
{
	private final static int STEP_INITIALIZE = 1;
	private final static int STEP_CHAT_DENIED = 2;
	private final static int STEP_END_DENIED = 3;
	private final static int STEP_CHAT_ACCEPTED = 4;
	private final static int STEP_BEGIN_INVENTORY_FULL = 5;
	private final static int STEP_ADD_ITEM_TO_INVENTORY = 6;
	private final static int STEP_END_ACCEPTED = 7;
	private final static int STEP_CHAT_INVENTORY_FULL = 8;
	private final static int STEP_END_INVENTORY_FULL = 9;
	
	public EventQuest00403()
	{
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}
	
	@Override
	public final boolean runEvent()
	{
		return true;
	}
	
	@Override
	public final void onStart(String _map)
	{}

	@Override
	public final void onEventRun(int step, String _map)
	{
		// The cast requires the current map layer to be a ShoreStage; any other layer throws
		// ClassCastException on every step, not only the steps that touch the jar.
		ShoreStage stage = (ShoreStage) GameContext.instance.stageAssets.mapLayer;
		
		// Quest 91 is the shore jar chemical quest.
		QuestStatus jarChem = EventParameter.instance.questStatusList.get(91);
		WalkingStage self = GameContext.instance.walkingStage;
		
		switch(step)
		{
			case STEP_INITIALIZE:
				stage.jarChemicalItem.interact(new CallbackDispatcher(5, this, null));
				break;
				
			case STEP_CHAT_DENIED:
				// EventQuest00404 sets stage 7 when the octopus conversation ends, so below it the
				// jar cannot be taken yet; at 7 or above this jumps straight to the accepted line.
				if(jarChem.getQuestStage() < 7)
				{
					appendText(ActorType.CHAR_SELF,
						R.string.event_s51_q00403_dialog2A,
						R.string.event_s51_q00403_dialog2B);
					
					fadeOut(true);
				}
				else
				{
					setCounterAndRun(STEP_CHAT_ACCEPTED, null);
				}
				break;
				
			case STEP_END_DENIED:
				finishEvent();
				break;
				
			case STEP_CHAT_ACCEPTED:
				appendText(ActorType.CHAR_SELF, R.string.event_s51_q00403_dialog4);
				
				fadeOut(false);
				break;
				
			case STEP_BEGIN_INVENTORY_FULL:
			{
				// Only one unit of the first required item is checked and added, and step 6
				// rebuilds the same item for the obtained display, so the two constructions must
				// stay in sync.
				InventoryItem itemJar = new InventoryItem(jarChem.getRequiredItems()[0].getInventoryType(), 1);
				
				if(InventoryParameter.instance.canFitInInventory(itemJar))
				{
					setTextBoxVisible(false);
					
					// Play the take effect.
					CommonAssets.getEffect(CommonEffectType.ITEM_TAKE).play();
					
					self.playSpecialAnimation(Integer.MAX_VALUE, null);
					
					// Animate the jar toward the player.
					stage.jarChemicalItem.moveWithCallback(self.facing.getOpposite(), 1.0f, 0.0f, new CallbackDispatcher(5, this, null));
					
					// Add to inventory.
					InventoryParameter.instance.addToInventory(itemJar);
				}
				else
				{
					setCounterAndRun(STEP_CHAT_INVENTORY_FULL, null);
				}
				break;
			}
			case STEP_ADD_ITEM_TO_INVENTORY:
			{
				QuestFlagManager.QuestFlagBooleanType.QUEST091_SHORE_IsJarChemicalTaken.setValue(true);
				
				stage.jarChemicalItem.setVisible(false);
				showItemObtained(null,
						new InventoryItem(jarChem.getRequiredItems()[0].getInventoryType(), 1),
						new CallbackDispatcher(5, this, null));
				break;
			}
			case STEP_END_ACCEPTED:
				self.setFacing(self.facing, true);
				finishEvent();
				break;
				
			case STEP_CHAT_INVENTORY_FULL:
				appendText(ActorType.CHAR_SELF, R.string.event_s51_q00403_dialog8);
				
				fadeOut(true);
				break;
				
			case STEP_END_INVENTORY_FULL:
				finishEvent();
				break;
		}
	}
}
