/*
 * Moves the player from one tower maze room to a neighbouring room. The exit side comes in as the
 * option tag. Tag 1 walks the player to the edge on that side while the HUD fades out. Tag 2
 * shifts the shared maze position, loads the new room and places the walker just inside the
 * opposite edge. Tag 3 walks a short way into the room while the HUD fades back. Tag 4 ends the
 * event. exitSide is kept in a field because tags 1 to 3 all run as separate calls and all depend
 * on it.
 */
package com.torrono.beyondcode.brinolin.stage.s59_tower;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;

import game.GameContext;
import app.stage.WalkingStage;

import org.andengine.util.color.Color;

import motion.MovePath;

public class Event5903 extends EventAbstract {

    /**
     * Holds the side parsed in tag 1: 0 up, 1 down, 2 left, 3 right. Tags 2 and 3 read it later,
     * so it must be set before they run.
     */
    public Integer exitSide;

    public Event5903() {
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
        return true;
    }

    @Override
    public final void onStart(final String optionTag) {
    }

    @Override
    public final void onEventRun(final int actionTag, final String optionTag) {
        final WalkingStage gridWalker = GameContext.instance.walkingStage;

        switch(actionTag) {
            case 1:
                // optionTag must hold a decimal integer, since Integer.parseInt throws on anything
                // else.
                exitSide = Integer.parseInt(optionTag);

                // 0 = up, 1 = down, 2 = left, 3 = right
                if(exitSide == 0 || exitSide == 1) {
                    // For up and down exits the path first aligns x to 342 at the current y, then
                    // goes to y 110 for up or y 738 for down. For example, from (300, 400) going
                    // up it passes (342, 400) and then (342, 110).
                    final float targetTile = (exitSide == 0) ? 110 : 738;
                    MovePath movePath = new MovePath(3);
                    movePath.addPoint(gridWalker.x, gridWalker.y);
                    movePath.addPoint(342, gridWalker.y);
                    movePath.addPoint(342, targetTile);
                    gridWalker.followPath(movePath, new SceneActionHandler(this, 28));
                } else {
                    if(exitSide == 2 || exitSide == 3) {
                        // For left and right exits the path first aligns y to 388, then goes to x
                        // 8 for left or x 710 for right.
                        final float targetTile = (exitSide == 2) ? 8 : 710;
                        MovePath movePath = new MovePath(3);
                        movePath.addPoint(gridWalker.x, gridWalker.y);
                        movePath.addPoint(gridWalker.x, 388);
                        movePath.addPoint(targetTile, 388);
                        gridWalker.followPath(movePath, new SceneActionHandler(this, 28));
                    }
                }

                GameContext.instance.stageHud.fadeOut(0.5f);
                break;
            case 2:
                // The callback is scheduled before the room swap below, so the swap and placement
                // finish within the 0.4-second delay.
                runAfterDelay(0.4f, new CallbackDispatcher(5, this, null));

                float targetX, targetY;

                // Horizontal moves change the maze position by 2 and vertical moves by 66. For
                // example, room 200 becomes 198 going left, 202 going right, 134 going up and 266
                // going down. The walker is placed near the edge it entered through: x 604 after
                // leaving left, x 52 after leaving right, y 618 after leaving up, and y 190 after
                // leaving down.
                switch(exitSide) {
                    case 2:
                        StageParameter.instance.stageDungeonMazeCurrPosition -= 2;
                        targetX = 604;
                        targetY = 388;
                        break;
                    case 3:
                        StageParameter.instance.stageDungeonMazeCurrPosition += 2;
                        targetX = 52;
                        targetY = 388;
                        break;
                    case 0:
                        StageParameter.instance.stageDungeonMazeCurrPosition -= 66;
                        targetX = 342;
                        targetY = 618;
                        break;
                    case 1:
                        StageParameter.instance.stageDungeonMazeCurrPosition += 66;
                        targetX = 342;
                        targetY = 190;
                        break;
                    default:
                        targetX = 0;
                        targetY = 0;
                }

                ((TowerStageAssets)GameContext.instance.stageAssets).loadMazeRoom(StageParameter.instance.stageDungeonMazeCurrPosition);
                gridWalker.placeAt(targetX, targetY, 0, 0);
                // Keeps the player facing the exit direction; the walk in step 3 then follows that
                // direction into the new room.
                gridWalker.setFacing(gridWalker.facing, true);

                break;
            case 3:
                if(exitSide == 0 || exitSide == 1) {
                    MovePath movePath = new MovePath(2);
                    movePath.addPoint(gridWalker.x, gridWalker.y);
                    // The walk continues in the exit direction. Up goes from y 618 to 498, and
                    // down goes from y 190 to 290.
                    movePath.addPoint(gridWalker.x, gridWalker.y + ((exitSide == 0) ? -120 : 100));
                    gridWalker.followPath(movePath, new SceneActionHandler(this, 28));
                } else {
                    MovePath movePath = new MovePath(2);
                    movePath.addPoint(gridWalker.x, gridWalker.y);
                    // Left goes from x 604 to 504, and right goes from x 52 to 152.
                    movePath.addPoint(gridWalker.x + ((exitSide == 2) ? -100 : 100), gridWalker.y);
                    gridWalker.followPath(movePath, new SceneActionHandler(this, 28));
                }

                // Fades the HUD to the colour Color.b over 0.5 seconds while the walk into the
                // room runs.
                GameContext.instance.stageHud.fadeColor(0.5f, Color.b, null);
                break;
            case 4:
                // The walker's action is finished before the event ends, once the entry walk's
                // handler has returned.
                gridWalker.finishAction();
                finishEvent();
                break;
        }
    }
}
