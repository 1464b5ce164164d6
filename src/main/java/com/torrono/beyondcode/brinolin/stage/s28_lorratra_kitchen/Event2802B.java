package com.torrono.beyondcode.brinolin.stage.s28_lorratra_kitchen;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
import app.stage.WalkingStage;

import entity.Entity;

import motion.MovePath;

import app.event.GameUtils;

/**
 * Kitchen door: walks the player through it, then closes it.
 */
public class Event2802B extends EventAbstract {

    //Constructor
    public Event2802B()
    {
        super(SceneType.STAGE);
    }

    /**
     * Returns the name of this class.
     */
    @Override
    public final String getClassName(){
        return this.getClass().getName();
    }

    /**
     * This event does run.
     */
    @Override
    public final boolean runEvent(){
        return true;
    }

    @Override
    public final boolean needsTransition(){
        return true;
    }

    @Override
    public final void onStart(String eventParam) {
        //Does nothing.
    }
    
    /**
     * Step 1: Open the door and walk the PC through it.
     * 
     * Step 2: Close the door and finish.
     */
    @Override
    public final void onEventRun(int counter, String eventParam){
        GameContext game = GameContext.instance;
        LorraTraKitchenStageAssets kitchenAssets = (LorraTraKitchenStageAssets)game.stageAssets;
        Entity door = kitchenAssets.pot;
        WalkingStage pc = game.walkingStage;
        
        switch(counter)
        {
            case 1:
            {
                //Open the door.
                door.visible = true;
                
                //Bring the PC Entity to the door
                final float doorX = 324f;
                final float doorY = 576f;
                // The player is placed on the door tile first, so the walk below always starts
                // from 324,576 however the stage was entered.
                pc.placeAtPixel(doorX, doorY, 4, 5);
                
                //Have the PC Entity walk through the door
                MovePath fwdMvPath = GameUtils.setFlagAndCreate(pc, true, 2);
                fwdMvPath.addPoint(pc.x, pc.y);
                // Moves 120 units upward from the door, for example from Y 576 to Y 456.
                fwdMvPath.addPoint(pc.x, pc.y - 120f);
                // The SceneActionHandler advances the event when the walk ends, and step 2 then
                // closes the door.
                pc.walkAlong(fwdMvPath, new SceneActionHandler(this, 28));
                
                final float fadeTime = 0.5f;
                // The fade starts together with the walk, not after it, and lasts half a second.
                GameContext.instance.stageHud.fade(fadeTime);
                break;
            }
            case 2:
            {
                //Close the door!
                CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_CLOSE).play();
                // The door is closed only after the walk has finished, so the player is never
                // drawn passing through a closed door.
                door.visible = false;
                finishEvent();
                break;
            }
        }
    }
}
