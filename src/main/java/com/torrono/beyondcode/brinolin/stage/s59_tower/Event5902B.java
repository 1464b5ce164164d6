/*
 * Brings the player into the tower maze at its exit room, mirroring Event5901B. Tag 1 stores the
 * maze's exit as the shared current position, loads that room, places and activates the walker at
 * (340, 388), fades the HUD, and schedules the next step after 0.7 seconds. Tag 2 blocks input and
 * walks the player from y 388 to y 468 off the stairs. Tag 3 stops the stair sound, faces DOWN and
 * shows the tower's name. Tag 4 finishes the walker's action and the event.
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

public class Event5902B extends EventAbstract {

    public Event5902B() {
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
                // Using dungeonMazeExit rather than dungeonMazeEntrance is the only difference in
                // room choice from Event5901B.
                StageParameter.instance.stageDungeonMazeCurrPosition = dungeonMaze.dungeonMazeExit;
                // The room is loaded from the field just assigned, so the assignment has to come
                // first.
                stageAssets.loadMazeRoom(StageParameter.instance.stageDungeonMazeCurrPosition);
                stageAssets.stepsStairsSound.play();
                gridWalker.placeAt(340, 388, 5, 5);
                gridWalker.setActive(true);
                gridWalker.blocking = false;
                GameContext.instance.stageHud.fadeOut(0.5f);
                // The delay of 0.7 seconds outlasts the 0.5-second HUD fade started just above.
                runAfterDelay(0.7f, new CallbackDispatcher(5, this, null));

                break;
            case 2:
                // prevent user input
                gridWalker.blocking = true;

                // walk off the stairs
                MovePath movePath = QuestHelper.createPath(340, 388, 340, 468, 2);
                gridWalker.followPath(movePath, new SceneActionHandler(this, 28));
                break;
            case 3:
                // stop & show dungeon name
                stageAssets.stepsStairsSound.stop();
                // Facing DOWN matches the direction of the walk just finished, so the player stays
                // turned into the room.
                gridWalker.setFacing(Direction.DOWN, true);

                showDungeonToken(GameHelper.getStringResource(R.string.stage_TOWER_full_name), new CallbackDispatcher(5, this, null));

                break;
            case 4:
                // Runs after the dungeon name token's callback.
                gridWalker.finishAction();
                finishEvent();
                break;
        }
    }
}
