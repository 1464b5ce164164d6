package com.torrono.beyondcode.brinolin.stage.s18_market;

import app.battle.effect.EffectHelper;
import app.market.Event1810Handler;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.event.util.EasingFunction;

import motion.MoveAction;
import motion.MovePath;

/**
 * Walks the player through the main gate of the Market, on the way to the plaza.
 * 
 */
public class Event1810A extends EventAbstract {
    
/* Constructor */
    /**
     * Creates a new instance of this class.
     * 
     */
    public Event1810A() {
        super(SceneType.STAGE);
    }
    
    
/* Public Methods */
    @Override
    public final String getClassName() {
        return (this.getClass().getName());
    }

    @Override
    public final boolean runEvent() {
        return (true);
    }

    @Override
    public final boolean needsTransition() {
        // The event hands off to the plaza itself and returns false, so the caller does not run
        // its own transition.
        GameContext.instance.transitionTo(StageType.PLAZA, 0);
        return (false);
    }

    @Override
    public final void onStart(String parameters) {
        
    }

    @Override
    public final void onEventRun(int counter, String selected) {
        
        //Get a reference to the walking stage.
        WalkingStage stage = GameContext.instance.walkingStage;
        
        //Depending on the given counter, do a given operation.
        switch (counter) {
        case 1:
            
            //If we're not at the desired location...
            if (stage.x != 352) {
                //If we are left of the target, walk rightward.
                //If we are right of the target, walk leftward.
                if (stage.x < 352) {
                    stage.walkAndStop(Direction.RIGHT, true);
                }
                else if (stage.x > 352) {
                    stage.walkAndStop(Direction.LEFT, true);
                }
                
                //Walk the Protagonist to the target location.
                MovePath movePath = new MovePath(2);
                movePath.addPoint(stage.x, stage.y);
                movePath.addPoint(352, stage.y);
                // Old modifiers are cleared so a leftover movement cannot fight this path.
                stage.clearEntityModifiers();
                stage.registerEntityModifier(new MoveAction(
                        CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath),
                        movePath,
                        new Event1810Handler(this, 0),
                        null,
                        EasingFunction.sineOut()
                        ));
                return;
            }
            
            //Automatically advance the event to the next counter.
            advanceEvent(null);
            return;
            
        case 2:
            //Walk the character forward into the gate.
            MovePath movePath = new MovePath(2);
            movePath.addPoint(stage.x, stage.y);
            // The path goes straight up to y = 232, the gate row.
            movePath.addPoint(stage.x, 232);
            stage.walkAndStop(Direction.UP, true);
            stage.registerEntityModifier(new MoveAction(
                    CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath),
                    movePath,
                    new Event1810Handler(this, 1),
                    null,
                    EasingFunction.sineOut()
                    ));
            
            //Add the path effect as well.
            EffectHelper.addPathEffect(movePath,
                    CommonUtils.walkSpeed, .01f, GameContext.instance.stageHud);
            // The path effect uses the same walk speed as the move so the two stay in step.
            return;
            
        case 3:
            //End the event.
            finishEvent();
            return;
        }
    }
}
