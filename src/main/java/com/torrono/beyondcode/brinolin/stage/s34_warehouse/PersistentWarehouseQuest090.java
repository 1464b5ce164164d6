package com.torrono.beyondcode.brinolin.stage.s34_warehouse;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.stage.PersistentAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;

import game.GameContext;
import org.andengine.engine.Engine;

import scene.SceneContext;

import resource.ResourceLoader;

/**
 * Hands the Harbor Master over to quest event 09001 while the quest is active, and stores his
 * prior event so step 33 can restore it.
 */
public class PersistentWarehouseQuest090 extends PersistentAssetAbstract
{
    /*------------
    * Persistent
    * Data
    ------------*/
    
    // The Harbor Master's event before this quest took over, so it can be restored on completion.
    public String savedLocation;
    
    /*----------------------------*
     * Persistent Asset Methods
     *----------------------------*/
    
    @Override
    public final void onTimeSlot(TimeSlot slot) { } // Do nothing.
    
    @Override
    public final boolean isComplete()
    {
        // Never reports completion, so the asset stays attached.
        return false;
    }
    
    @Override
    public final void onAttach(SceneContext c)
    {
        WarehouseStageAssets assets = (WarehouseStageAssets)GameContext.instance.stageAssets;
        ActorAbstract harborMaster = assets.harborMaster;
        
        // If the Harbor Master is missing or inactive, nothing is saved and savedLocation stays
        // null.
        if(harborMaster != null && harborMaster.visible)
        {
            // Remember the Harbor Master's current event for later restoration.
            savedLocation = harborMaster.hotSpot.eventName;

            // Hand the Harbor Master over to the quest event.
            harborMaster.createHotSpot(
                    EventQuest09001.class.getName(), harborMaster.hotSpot.directions, null);
        }
    }
    
    @Override
    public final void onStart() { } // Do nothing.
    
    @Override
    public final void onUpdate(Engine e, ResourceLoader r) { }
    
    @Override
    public final void reset() { } // Do nothing.
}
