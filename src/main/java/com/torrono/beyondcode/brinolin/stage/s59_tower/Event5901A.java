/*
 * Handles leaving the tower maze through the entrance end and moves the game to the entrance
 * stage. onEventRun lines the walker up at x 340, moves it 60 along y while the HUD fades, and
 * then finishes. Every call to onEventRun also plays the stair-step sound. needsTransition makes
 * the stage change itself. It clears the stored maze position, credits tower dungeon experience
 * when the maze was entered from its entrance, requests StageType.TOWER_ENTRANCE from GameContext
 * and returns false.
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

import app.event.util.EasingFunction;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;
import motion.MoveAction;

import app.stage.tavern.StageEventCallback;

public class Event5901A extends EventAbstract {

    public Event5901A() {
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
        // Clearing the position drops the current maze room. The arrival events Event5901B and
        // Event5902B assign it again from the maze data on the next entry.
        stageParameters.stageDungeonMazeCurrPosition = null;

        // increase mapping exp
        if(stageParameters.isStageDungeonMazeEntryPointFromEntrance) {
            DungeonParameter.instance.increaseDungeonExp(DungeonType.TOWER);
        }
        GameContext.instance.changeStage(StageType.TOWER_ENTRANCE, 2);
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
                // At x 340 no sideways walk is needed, so the event advances at once. Otherwise
                // the walker first turns toward 340 (x 300 faces RIGHT, x 380 faces LEFT) and then
                // walks there, keeping its current y.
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

                    // Clearing pending moves first leaves the new MoveAction as the walker's only
                    // queued move.
                    gridWalker.clearMoves();
                    // The duration comes from pathDuration at the common walk speed over the
                    // two-point path, so a walk from x 200 takes longer than one from x 320. The
                    // StageEventCallback is built with this event and tag 3.
                    gridWalker.registerMove(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath), movePath, new StageEventCallback(this, 3), null, EasingFunction.getInstance()));
                }

                break;
            case 2:
                MovePath movePath = new MovePath(2);
                movePath.addPoint(gridWalker.x, gridWalker.y);
                // Only y changes, by 60: for example (340, 400) becomes (340, 460). The HUD fade
                // of 0.75 seconds runs alongside the walk.
                movePath.addPoint(gridWalker.x, gridWalker.y + 60);
                gridWalker.followPath(movePath, new SceneActionHandler(this, 28));
                gameContext.stageHud.fadeOut(0.75f);

                break;
            case 3:
                // Ending the event here is safe because the stage change itself is done in
                // needsTransition.
                finishEvent();
                break;
        }
    }
}
