package com.torrono.beyondcode.brinolin.stage.s28_lorratra_kitchen;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.event.util.EasingFunction;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import entity.Entity;

import motion.MovePath;
import motion.MoveAction;

import stage.dreamkitchen.KitchenEventListener;

/**
 * Kitchen door leading out to the Dream Kingdom bridge.
 */
public class Event2802A extends EventAbstract {

    //Constructor
    public Event2802A()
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

    /**
     * Returns false after requesting the move to the bridge stage, entry point 1.
     */
    @Override
    public final boolean needsTransition(){
        // The stage change is requested here and false is returned, so the usual transition is not
        // run for this event.
        GameContext.instance.changeStage(StageType.DREAM_KINGDOM_BRIDGE, 1);
        return false;
    }

    @Override
    public final void onStart(String eventParam) {
        //Does nothing.
    }

    /**
     * Step 1:
     * Open the door and line the player up with it.
     * 
     * Step 2:
     * Walk the player down through the door.
     * 
     * Step 3:
     * Finish the event.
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
                CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_OPEN).play();
                door.visible = true;
                
                final float walkTo = 324f; //Trigger is centered at 324
                // Being exactly on the trigger centre skips the walk and moves straight on to step
                // 2.
                if(pc.x == walkTo) { advanceEvent(null); }
                else { //Walk the player to the right spot before going through the door.
                    
                    //Step 1A: Make the PC face the target spot
                    if(pc.x < walkTo) { pc.walkAndStop(Direction.RIGHT, true); }
                    else if(pc.x > walkTo) { pc.walkAndStop(Direction.LEFT, true); }

                    //Step 1B: Set up the path
                    MovePath awayPath = new MovePath(2);
                    awayPath.addPoint(pc.x, pc.y);
                    // Horizontal move only: Y stays at the current row, so the player ends up
                    // centred on the door column at 324.
                    awayPath.addPoint(walkTo, pc.y);
                    
                    //Step 1C: Make the move action
                    pc.stopWalking();
                    // The duration is derived from walk speed and path length, so a longer
                    // distance to 324 gives a longer walk at the same pace.
                    MoveAction ma = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, awayPath), awayPath, new KitchenEventListener(this, 0), null, EasingFunction.sineOut());
                    pc.registerEntityModifier(ma);
                }
                break;
            }
            case 2:
            {
                //Setup the path for the PC to walk through the door
                MovePath exitPath = new MovePath(2);
                exitPath.addPoint(pc.x, pc.y);
                // Walks straight down to Y 576 while keeping the X reached in step 1, which lines
                // the exit up with the door.
                exitPath.addPoint(pc.x, 576f);
                pc.walkAndStop(Direction.DOWN, true);
                
                float walkSpeed = CommonUtils.walkSpeed;
                pc.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(walkSpeed, exitPath), exitPath, new KitchenEventListener(this, 1), null, EasingFunction.sineOut()));
                // The camera follows the same path at the same speed as the player, so the view
                // stays with the player through the door.
                EffectHelper.trackPath(exitPath, walkSpeed, 0.01f, GameContext.instance.stageHud);
                break;
            }
            case 3:
            {
                this.finishEvent();
                break;
            }
        }
    }
}
