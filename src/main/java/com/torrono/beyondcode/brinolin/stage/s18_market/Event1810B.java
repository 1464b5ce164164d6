package com.torrono.beyondcode.brinolin.stage.s18_market;

import effect.EffectCallback;
import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.util.EasingFunction;

import motion.MoveAction;
import motion.MovePath;

/**
 * The Protagonist enters the Market through the main gate and walks in.
 * 
 */
public class Event1810B extends EventAbstract {
    
/* Constructor */
    /**
     * Creates a new instance of this class.
     * 
     */
    public Event1810B() {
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
        return (true);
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
            //Start the fade.
            GameContext.instance.stageHud.fadeOut(.5f);
            
            //Place the protagonist at the gate, facing down.
            stage.placeAtTile(352, 232, 19, 4, Direction.DOWN);
            MovePath movePath = EffectHelper.preparePath(stage, true, Direction.DOWN, true, 2);

            //Have the protagonist walk south.
            movePath.addPoint(stage.x, stage.y);
            movePath.addPoint(stage.x, stage.y + 120);
            stage.registerEntityModifier(new MoveAction(
                            CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath),
                            movePath,
                            new EffectCallback(this, 10),
                            null,
                            EasingFunction.sineOut()
                            ));
            return;
            
        case 2:
            //Update the protagonist actor's grid position, and make him face down.
            stage.updateTilePosition();
            GameContext.instance.walkingStage.setFacing(Direction.DOWN, true);
            
            //End the event.
            finishEvent();
            return;
        }
    }
}
