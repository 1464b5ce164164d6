/*
 * Plays the same kind of short entry cutscene as EventQuest00207A, starting from tile (6, 7). The
 * prop is placed relative to the player, and the player walks up to stand below it. The prop then
 * shows an emote and steps 20 pixels down before the event ends. needsTransition likewise starts
 * EventQuest00207C and returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class EventQuest00207B extends EventAbstract
{
    public EventQuest00207B()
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
        GameContext.instance.startEvent(1, EventQuest00207C.class.getName(), null);
        
        return false;
    }

    @Override
    public final void onStart(String className)
    {
        
    }

    @Override
    public final void onEventRun(int eventFrame, String className)
    {
        GameContext gameContext = GameContext.instance;
        WalkingStage walkingStage = gameContext.walkingStage;
        ActorAbstract propReference = ((StoreStageAssets)gameContext.stageAssets).bottomRightPropSprites;

        switch (eventFrame)
        {
            case 1:
            {
                walkingStage.placeAtTile(6, 7, Direction.RIGHT);
                walkingStage.setFrozen(true);

                propReference.resetWander();
                // The prop is placed relative to the player, not at a fixed point: a player at
                // (300, 500) puts the prop at (260, 290).
                propReference.setPosition(walkingStage.x - 40.0f, walkingStage.y - 210.0f);
                propReference.standFacing(Direction.DOWN);

                ((StoreStageAssets)GameContext.instance.stageAssets).centerAOneTexture.play();
                
                GameContext.instance.stageHud.fadeOut(0.5f);

                // Blocking is turned on before the walk; this event never turns it off.
                walkingStage.blocking = true;

                // The player goes up 80, left 40 and up 40 more, ending at (x - 40, y - 120); from
                // (300, 500) that is (260, 380), 90 pixels below the prop.
                final MovePath movePath = new MovePath(4);
                movePath.addPoint(walkingStage.x, walkingStage.y);
                movePath.addPoint(walkingStage.x, walkingStage.y - 80.0f);
                movePath.addPoint(walkingStage.x - 40.0f, walkingStage.y - 80.0f);
                movePath.addPoint(walkingStage.x - 40.0f, walkingStage.y - 120.0f);

                walkingStage.followPath(movePath, new SceneActionHandler(this, 28));

                break;
            }
            case 2:
            {
                // The emote's handler moves the script on once it finishes.
                propReference.actionBubble.playEmote(new CallbackDispatcher(5, this, null));

                break;
            }
            case 3:
            {
                final MovePath movePath = new MovePath(2);
                movePath.addPoint(propReference.x, propReference.y);
                // The prop steps 20 down toward the player, so in the example the gap shrinks from
                // 90 to 70.
                movePath.addPoint(propReference.x, propReference.y + 20.0f);

                propReference.followPath(movePath, new SceneActionHandler(this, 28));

                break;
            }
            case 4:
            {
                // EventAbstract is finished
                
                finishEvent();
                
                break;
            }
        }
    }
}
