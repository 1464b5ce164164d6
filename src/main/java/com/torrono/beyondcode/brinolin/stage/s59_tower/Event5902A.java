/*
 * Handles leaving the tower maze through the exit end and moves the game to the tower clearing
 * stage. Each onEventRun call plays the stair-step sound. Tag 1 opens the exit gate sprites and
 * lines the walker up at x 340. Tag 2 moves the walker 100 toward smaller y while the HUD fades.
 * Tag 3 finishes. needsTransition clears the stored maze position, credits tower dungeon
 * experience only when the maze was not entered from its entrance, requests TOWER_CLEARING with
 * TowerClearingStageAssets.ACTION_FIRST, and returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s59_tower;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.TowerClearingStageAssets;

import app.event.util.EasingFunction;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;
import motion.MoveAction;

import app.stage.tavern.StageEventCallback;

public class Event5902A extends EventAbstract {

    public Event5902A() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final boolean needsTransition() {
        // reset dungeon
        StageParameter stageParameters = StageParameter.instance;
        // With the position null, the next arrival event sets it again from the maze data.
        stageParameters.stageDungeonMazeCurrPosition = null;

        // increase mapping exp
        if(!stageParameters.isStageDungeonMazeEntryPointFromEntrance) {
            DungeonParameter.instance.increaseDungeonExp(DungeonType.TOWER);
        }
        GameContext.instance.changeStage(StageType.TOWER_CLEARING, TowerClearingStageAssets.ACTION_FIRST);
        return false;
    }

    @Override
    public final void onStart(final String optionTag) {
    }

    @Override
    public final void onEventRun(final int actionTag, final String optionTag) {
        GameContext gameContext = GameContext.instance;
        final WalkingStage gridWalker = gameContext.walkingStage;
        final TowerStageAssets stageAssets = (TowerStageAssets)gameContext.stageAssets;
        stageAssets.stepsStairsSound.play();

        switch(actionTag) {
            case 1:
                // open exit gate
                stageAssets.entranceExitSprites[2].setVisible(false);
                stageAssets.entranceExitSprites[4].setVisible(true);

                // At x 340 the event advances straight away. Otherwise the walker turns toward 340
                // and walks there along its current y.
                if(gridWalker.x == 340)
                    advanceEvent(null);
                else {
                    // face
                    if(gridWalker.x < 340)
                        gridWalker.walkAndStop(Direction.RIGHT, true);
                    else if(gridWalker.x > 340)
                        gridWalker.walkAndStop(Direction.LEFT, true);

                    // walk to position
                    MovePath movePath = new MovePath(2);
                    movePath.addPoint(gridWalker.x, gridWalker.y);
                    movePath.addPoint(340, gridWalker.y);

                    // Pending moves are dropped so only this walk runs.
                    gridWalker.clearMoves();
                    // The duration scales with the path length through pathDuration at the common
                    // walk speed. The StageEventCallback here is built with tag 4, where
                    // Event5901A uses 3.
                    gridWalker.registerMove(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath), movePath, new StageEventCallback(this, 4), null, EasingFunction.getInstance()));
                }

                break;
            case 2:
                MovePath movePath = new MovePath(2);
                movePath.addPoint(gridWalker.x, gridWalker.y);
                // The move is 100 toward smaller y, for example (340, 400) to (340, 300). It goes
                // the other way from Event5901A's 60-step walk.
                movePath.addPoint(gridWalker.x, gridWalker.y - 100);
                gridWalker.followPath(movePath, new SceneActionHandler(this, 28));
                gameContext.stageHud.fadeOut(0.75f);

                break;
            case 3:
                // Ending here is enough, since needsTransition performs the change to the clearing
                // stage.
                finishEvent();
                break;
        }
    }
}
