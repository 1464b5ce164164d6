/*
 * Extends Event5401A with a desert ruin scene in which the walker moves to a fixed column, may
 * leave downward, and the frogs animate and move in turn. Steps 1, 2 and 4–11 are handled here.
 * Step 2 sends quest stage 36 to the exit walk in step 4 and hands every other stage back to the
 * parent. Step 3 and any code above 11 also fall through to the parent. The overridden
 * needsTransition changes stage itself and then returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s54_desert_clearing_ruin;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.Frog02Actor;
import com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin.DesertClearingGoblinStageAssets;

import scripting.ActorCallback;

import app.zalnoBex.ActorStepCallback;

import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

import dortador.EventHandler;

import stage.desertruin.DesertClearingRuinScene;

public class EventQuest00505 extends Event5401A
{   
    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);
    
    @Override
    public final String getClassName()
    {
        return getClass().getName();
    }

    @Override
    public final boolean needsTransition()
    {
        // Every call changes stage and adds one safety jacket to the stock of merchant 5. Calling
        // it more than once repeats both of these effects.
        GameContext.instance.changeStage(StageType.DESERT_CLEARING_GOBLIN, DesertClearingGoblinStageAssets.eventIndexTwo);
        
        GeneralParameter.current.merchantInventory.merchants.get(5)
                .addMerchantInventoryItem(new InventoryItem(InventoryType.ITEM_AR_JacketSafety, 1), true, true);
        return false;
    }
    
    @Override
    public final void onEventRun(int actionCode, String startParam)
    {
        GameContext context = GameContext.instance;
        WalkingStage walker = context.walkingStage;
        
        DesertClearingRuinScene scene = (DesertClearingRuinScene)context.stageAssets.mapLayer;
        ActorAbstract[] frogs = scene.frogs;
        
        // Frogs 1–4 are cast on every step, so the scene's frog array needs at least five entries,
        // and entries 1–4 must be Frog02Actor or a ClassCastException is thrown. Entry 0 is not
        // used here.
        Frog02Actor frogA = (Frog02Actor)frogs[1];
        Frog02Actor frogB = (Frog02Actor)frogs[2];
        Frog02Actor frogC = (Frog02Actor)frogs[3];
        Frog02Actor frogD = (Frog02Actor)frogs[4];
        
        switch (actionCode)
        {
            // The walker is only moved when its x differs from 484, and then only along x. If it
            // is already there, the step advances with no movement.
            case 1: if (walker.x != 340 + 144) // Move center
                    {
                        MovePath centerPath = new MovePath(2);
                        
                        centerPath.addPoint(walker.x, walker.y);
                        centerPath.addPoint(340 + 144, walker.y);
                        
                        walker.startPath(centerPath, new SceneActionHandler(this, 28));
                    }
                    else
                        advanceEvent(null);
                    
                    break;
                    
            // Only quest stage 36, as set by the puzzle or pickup event, jumps to the exit walk in
            // step 4. Any other stage passes step 2 to the parent class.
            case 2: if (questStatus.getQuestStage() == 36)
                        setCounterAndRun(4, null);
                    else // Attempt default action
                        super.onEventRun(actionCode, startParam);
                    
                    break;
                    
            case 4: GameContext.instance.setActiveWalker(walker);
                    DungeonScene.instance.setCurrentRoom(GameContext.instance.walkingStage);
                    MovePath downPath = new MovePath(2);

                    downPath.addPoint(walker.x, walker.y);
                    // The active walker and current room are set first, and then the room is
                    // queried. The second point is x = 484 paired with the value getExitX returns
                    // for the downward exit.
                    downPath.addPoint(340 + 144, DungeonScene.instance.getExitX(walker, Direction.DOWN));

                    walker.startPath(downPath, new SceneActionHandler(this, 28));
                    break;
            
            case 5: MovePath yonderPath = new MovePath(2);
            
                    yonderPath.addPoint(context.walkingStage.x, context.walkingStage.y);
                    // The point is 300 above the current position, for example (484, 600) to (484,
                    // 300). The path runs through the context, not through the walker.
                    yonderPath.addPoint(context.walkingStage.x, context.walkingStage.y - 300);
                    
                    context.runPath(yonderPath, new SceneActionHandler(this, 28));
                    break;
                    
            case 6: runAfterDelay(1.0f, new SceneActionHandler(this, 28));
                    break;
                    
            case 7: frogD.animateFrames(Direction.DOWN, Frog02Actor.MODE_ONE, new EventHandler(20, this, frogD));
                    break;
                    
            case 8: scene.croakSound.play();
                    runAfterDelay(2.0f, new SceneActionHandler(this, 28));
                    break;

            case 9: MovePath fromNorthPath = new MovePath(3);
            
                    fromNorthPath.addPoint(frogD.x, frogD.y);
                    // Frog D's offsets are taken from its position when this step runs, for
                    // example (600, 200) to (480, 200) to (480, 280). No callback is given, so
                    // frog C's animation starts at the same time.
                    fromNorthPath.addPoint(frogD.x - (120), frogD.y);
                    fromNorthPath.addPoint(frogD.x - (120), frogD.y + (80));
                    frogD.followPath(fromNorthPath, null);
                    
                    frogC.animateFrames(Direction.DOWN, Frog02Actor.MODE_ONE, new ActorCallback(this, scene, frogC, 21, false));
                    break;

            case 10: scene.croakSound.play();
            
                    MovePath fromSouthPath = new MovePath(3);
            
                    // The path is again built from frog D's position at the moment of the call. If
                    // the step 9 path has not finished yet, the 40-left, 40-down offsets start
                    // from wherever the frog is at that point.
                    fromSouthPath.addPoint(frogD.x, frogD.y);
                    fromSouthPath.addPoint(frogD.x - (40), frogD.y);
                    fromSouthPath.addPoint(frogD.x - (40), frogD.y + (40));
                    frogD.followPath(fromSouthPath, null);
            
                    frogB.animateFrames(Direction.DOWN, Frog02Actor.MODE_ONE, new ActorStepCallback(this, scene, frogB, frogC, frogA, 13));
                    break;
            
            case 11: finishEvent();
                     break;
            
            // Everything else falls back to the parent event
            default: super.onEventRun(actionCode, startParam);
        }
    }
}
