/*
 * Brings the player into the tower maze at its entrance room. Tag 1 sets the shared maze position
 * to the maze's entrance, loads that room, places and activates the walker at (340, 388), fades
 * the HUD and schedules the next callback after 0.7 seconds. Tag 2 blocks input and walks the
 * player from y 388 to y 308. Tag 3 stops the stair sound, faces UP and shows the tower's full
 * name. Tag 4 releases the walker's action and ends the event. Event5902B runs the same sequence
 * for the maze's exit.
 */
package com.torrono.beyondcode.brinolin.stage.s59_tower;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stagedungeonmap.StageDungeonMazeGenerator;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event5901B extends EventAbstract {

    public Event5901B() {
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
        final TowerStageAssets stageAssets = (TowerStageAssets)GameContext.instance.stageAssets;

        switch(actionTag) {
            case 1:
                // update location, player, & camera
                StageDungeonMazeGenerator.StageDungeonMazeData dungeonMaze = StageParameter.instance.findDungeonMazeData(StageType.TOWER);
                // The position lives in StageParameter because later events read it. Event5903
                // shifts it when changing rooms, and Event5906 passes it when recording a legend
                // item.
                StageParameter.instance.stageDungeonMazeCurrPosition = dungeonMaze.dungeonMazeEntrance;
                // loadMazeRoom reads the field that was just assigned, so these two lines must
                // stay in this order.
                stageAssets.loadMazeRoom(StageParameter.instance.stageDungeonMazeCurrPosition);
                stageAssets.stepsStairsSound.play();
                gridWalker.placeAt(340, 388, 5, 5);
                gridWalker.setActive(true);
                // Input is left open here and is blocked only in tag 2, when the walk up the
                // stairs starts.
                gridWalker.blocking = false;
                GameContext.instance.stageHud.fadeOut(0.5f);
                // The 0.7-second delay is longer than the 0.5-second HUD fade, so the next step
                // starts after the fade has ended.
                runAfterDelay(0.7f, new CallbackDispatcher(5, this, null));

                break;
            case 2:
                // prevent user input
                gridWalker.blocking = true;

                // walk upstairs
                MovePath movePath = QuestHelper.createPath(340, 388, 340, 308, 2);
                gridWalker.followPath(movePath, new SceneActionHandler(this, 28));
                break;
            case 3:
                // stop & show dungeon name
                stageAssets.stepsStairsSound.stop();
                gridWalker.setFacing(Direction.UP, true);

                showDungeonToken(GameHelper.getStringResource(R.string.stage_TOWER_full_name), new CallbackDispatcher(5, this, null));

                break;
            case 4:
                // The walker's action is finished before the event closes, after the name token's
                // callback has come back.
                gridWalker.finishAction();
                finishEvent();
                break;
        }
    }
}
