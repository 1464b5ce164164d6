/*
 * Scripts the harvest of the first item required by quest entry 3 on the hideout harvest map, one
 * step per action counter value. The player walks a fixed path to the spot. If the item fits in
 * the inventory, a harvest animation and sound play, the item is added, flag
 * QUEST004_LocketHalf1State is set to 2 and the quest stage becomes 28. Otherwise the player says
 * one line and the event ends with nothing changed.
 */
package com.torrono.beyondcode.brinolin.stage.s24_hideout;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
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
import app.stage.WalkingStage;

import app.hideout.HideoutHarvestEvent;

import motion.MovePath;

public class EventQuest00401 extends EventAbstract
{
	/**
	 * The quest entry and its required items are fetched once in the constructor rather than on
	 * each step.
	 */
	public final QuestStatus questStatus;
	public final InventoryItem[] questItems;
	
	public EventQuest00401()
	{
		super(SceneType.STAGE);
		
		questStatus = EventParameter.instance.questStatusList.get(3);
		questItems = questStatus.getRequiredItems();
	}
	
	@Override
	public final String getClassName()
	{
		return getClass().getName();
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
	public final void onStart(final String startParam)
	{
	}
	
	@Override
	public final void onEventRun(final int actionCounter, final String eventParam)
	{
		final WalkingStage stage = GameContext.instance.walkingStage;
		final HideoutHarvestEvent hideout = (HideoutHarvestEvent) GameContext.instance.stageAssets.mapLayer;
	
		final InventoryItem[] questItem = questItems;
		
		switch (actionCounter)
		{
			case 1:
			{
				// Three points: the current position, then along y to 804 keeping x, then along x
				// to 608, so the player always ends at (608, 804) wherever they started.
				final MovePath mvPath = new MovePath(3);
				
				mvPath.addPoint(stage.x, stage.y);
				mvPath.addPoint(stage.x, 804.0F);
				mvPath.addPoint(608.0F, 804.0F);
				
				stage.startPath(mvPath, new SceneActionHandler(this, 28));
				
				return;
			}
			
			case 2:
			{
				stage.setFacing(Direction.DOWN, true);
				
				if (InventoryParameter.instance.canFitInInventory(questItem[0]))
				{
					stage.playSpecialAnimation(3, new CallbackDispatcher(5, this, null));
					hideout.harvestSound.play();
				}
				else
				{
					// A full inventory jumps to step 6, skipping the animation, sound, flag, item
					// and stage change.
					setCounterAndRun(6, null);
				}
				
				return;
			}
			
			case 3:
			{
				// Stops the harvest sound started in step 2 before the flag, item and shine effect
				// change together in this step.
				hideout.harvestSound.stop();
				
				QuestFlagManager.QuestFlagIntegerType.QUEST004_LocketHalf1State.setValue(2);
				
				stage.setFacing(Direction.DOWN, true);
				InventoryParameter.instance.addToInventory(questItem[0]);
				
				showItemObtained(null, questItem[0], new CallbackDispatcher(5, this, null));
				
				hideout.setShineEffectVisible(false);
				
				return;
			}
			
			case 4:
			{
				appendText(ActorType.CHAR_SELF,
						R.string.event_s24_q00401_dialog2A,
						R.string.event_s24_q00401_dialog2B,
						R.string.event_s24_q00401_dialog2C);
				
				fadeOut(true);
				
				return;
			}
			
			case 5:
			{
				// Stage 28 is set only on this path; the full-inventory path ends in step 7
				// without touching quest state.
				questStatus.advanceStage(28);
				finishEvent();
				
				return;
			}
			
			case 6:
			{
				appendText(ActorType.CHAR_SELF,
						R.string.event_s24_q00401_dialog6);
				
				fadeOut(true);
				
				return;
			}
			
			case 7:
			{
				finishEvent();
				
				return;
			}
		}
	}
}
