/*
 * Reuses Event6201B's entry walk for quest index 4 and replaces the steps that follow it. Step 1
 * falls through to the parent, which places the player and walks them up. Step 2 stops and looks
 * LEFT then RIGHT, then waits 2.0. Step 3 faces DOWN and stages the academy master and the dragon
 * brave on timers and a path. Step 4 faces DOWN, refreshes the tile, sets the quest stage to 50
 * and finishes. EventQuest00502 reads the same quest status to choose its dialog.
 */
package com.torrono.beyondcode.brinolin.stage.s62_tower_clearing;

import app.callback.StageActorScript;
import app.dialog.QuestHelper;
import app.dialog.TaggedCallback;
import game.GameContext;
import app.stage.WalkingStage;
import app.stage.handlers.ActorSequenceListener;
import app.stage.handlers.TowerClearingStage;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;

import motion.MovePath;
import modifier.ScaleEffect;

public class EventQuest00501 extends Event6201B
{
    /**
     * The field reads entry 4 of questStatusList when the event is constructed, the same entry
     * EventQuest00502 uses.
     */
    public final QuestStatus questStatus =
            EventParameter.instance.questStatusList.get(4);

    @Override
    public final String getClassName()
    {
        return getClass().getName();
    }

    @Override
    public final void onEventRun(int counter, String passedArgument)
    {
        GameContext context = GameContext.instance;
        WalkingStage stage = context.walkingStage;
        // The map layer must be a TowerClearingStage, which supplies both actors.
        TowerClearingStage towerStage = (TowerClearingStage) context.stageAssets.mapLayer;

        ActorAbstract academyMaster = towerStage.academyMaster;
        ActorAbstract dragonBrave = towerStage.dragonBrave;

        MovePath path;

        switch (counter)
        {
            // look around
            case 2:
                stage.stopMoving();
                stage.lookAround(new Direction[]{Direction.LEFT, Direction.RIGHT});

                // After the 2.0 delay, the dispatcher with 5 leads to step 3.
                runAfterDelay(2.0f, new CallbackDispatcher(5, this, null));
                break;

            // bring in the academy master and the dragon brave
            case 3:
                stage.setFacing(Direction.DOWN, true);

                // Timings are staggered from the start of this step: StageActorScript 2 runs on
                // the stage after 0.3, and TaggedCallback 16 runs for the academy master after
                // 0.8.
                runAfterDelay(0.3f, new StageActorScript(stage, 2));

                // 770 and 771 are the OpenGL GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA values, which
                // set standard alpha blending.
                academyMaster.setBlendFunction(770, 771);
                runAfterDelay(0.8f, new TaggedCallback(16, this, academyMaster));

                dragonBrave.setBlendFunction(770, 771);
                // The dragon brave is made visible immediately and gets a ScaleEffect of 0.5 with
                // 0.
                dragonBrave.setVisible(true);
                dragonBrave.registerEntityModifier(new ScaleEffect(0.5f, 0));

                // walk-in path of the dragon brave
                path = QuestHelper.createLinePath(1494.0f, 1300.0f, 1494.0f, 892.0f,
                                                  4);
                path.addPoint(1600.0f, 892.0f);
                path.addPoint(1598.0f, 892.0f);

                dragonBrave.followPath(path,
                                       new ActorSequenceListener(dragonBrave, 0));
                break;

            case 4:
                // update the quest status
                stage.setFacing(Direction.DOWN, true);
                stage.updateTilePosition();
                // advanceStage(50) makes EventQuest00502 pick dialog2A, because it tests for a
                // stage of exactly 50.
                questStatus.advanceStage(50);
                finishEvent();
                break;

            default:
                // Step 1, and any step not listed above, runs Event6201B's code. That step 1 ends
                // with an EventCallback tagged 10, and Event6201B's own step 2 is overridden here.
                super.onEventRun(counter, passedArgument);
        }
    }
}
