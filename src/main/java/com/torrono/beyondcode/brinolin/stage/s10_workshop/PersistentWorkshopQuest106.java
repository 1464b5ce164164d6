/*
 * Decides, when the workshop stage attaches, whether Tinkerd offers EventQuest10601. It identifies
 * the map layer by exact class name to get the hot-spot directions and the matching stage name,
 * "workshop1" or "workshop2", which EventQuest10601 case 1 accepts. It then registers the hot spot
 * only when quest 106 has not started, or is active and ready to continue. The other lifecycle
 * hooks do nothing.
 */
package com.torrono.beyondcode.brinolin.stage.s10_workshop;

import app.callback.WorkshopStageDuskSetup;
import app.callback.WorkshopStageQuestSetup;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.PersistentAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;

import org.andengine.engine.Engine;

import scene.SceneContext;

import resource.ResourceLoader;

public class PersistentWorkshopQuest106 extends PersistentAssetAbstract
{
	public final QuestStatus questStatus;
	
	public PersistentWorkshopQuest106()
	{
		// Reads the same index as EventQuest10601, so both classes see the same quest entry.
		this.questStatus = EventParameter.instance.questStatusList.get(106);
	}

	@Override
	public final void onAttach(SceneContext gameScene)
	{
		WorkshopStageAssets mapLayer = ((WorkshopStageAssets)GameContext.instance.stageAssets);
		ActorAbstract tinkerd = mapLayer.tinkerd;
				
		// pick Tinkerd's hot spot directions for the current map variant
        StageAssetAbstract myLayer = GameContext.instance.stageAssets;
        Direction[] tinkerdPoints = null;
        String stageArg = null;
        
        // Class names are compared exactly, so a subclass of either setup class matches neither
        // branch, and tinkerdPoints and stageArg stay null.
        if (myLayer.mapLayer.getClass().getName().equals(WorkshopStageDuskSetup.class.getName()))
        {
        	tinkerdPoints = ((WorkshopStageDuskSetup)myLayer.mapLayer).placeTinkerd();
        	stageArg = "workshop1";
        }
        else if (myLayer.mapLayer.getClass().getName().equals(WorkshopStageQuestSetup.class.getName()))
        {
        	tinkerdPoints = ((WorkshopStageQuestSetup)myLayer.mapLayer).placeTinkerd();
        	stageArg = "workshop2";
        }
        
        // Example states: if the quest has not started, the event is offered. If it is active at
        // stage 1 with the items, or active at stage 2, it is offered too. If it is active at
        // stage 1 without the items, or completed, no hot spot is registered.
        if (!this.questStatus.isQuestActive() && !this.questStatus.isQuestCompleted())
		{
			// quest not started yet
			tinkerd.createHotSpot(EventQuest10601.class.getName(), tinkerdPoints, stageArg);
		}
        else if (this.questStatus.isQuestActive() && (
        		(this.questStatus.getQuestStage() == 1 && this.questStatus.hasRequiredItems()) 
            	|| (this.questStatus.getQuestStage() == 2)))
        {
        	// quest active and ready to continue
        	tinkerd.createHotSpot(EventQuest10601.class.getName(), tinkerdPoints, stageArg);
        }
	}
	
	@Override
	public final void onUpdate(Engine mEngine, ResourceLoader resourceLoader){ }	
	@Override
	public final void onStart(){ }	
	@Override
	public final void onTimeSlot(TimeSlot newTimeSlot){ }
	@Override
	public final void reset(){ }
	@Override
	public final boolean isComplete() { return false; }
}
