/*
 * Runs a three-step stage script. Step 1 moves the walker 20 pixels toward larger y with
 * walkAndStop set to Direction.UP, timed from walkSpeed and reported through an EventCallback
 * bound with 25. Step 2 faces the walker up, queues four CHAR_SELF dialog lines and calls
 * fadeOut(true). Step 3 finishes the event. The script repeats Event1402's offset and differs from
 * it only in callback id and text ids.
 */
package com.torrono.beyondcode.brinolin.stage.s14_evlerel;

import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;
import motion.MoveAction;

public class Event1404 extends EventAbstract {

    public Event1404() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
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
    public final void onStart(String args) {
    }


    @SuppressWarnings("unused")
    @Override
    public final void onEventRun(int stage, String args) {
        GameContext context = GameContext.instance;
        final WalkingStage stageWalking = context.walkingStage;

        switch (stage) {
            case 1: {
                // @begin_keep_custom_section_1
                MovePath movePath = new MovePath(2);
                // Both points are read from the walker when step 1 starts.
                movePath.addPoint(stageWalking.x, stageWalking.y);
                // Only y changes: from y 300 the end point is (x, 320).
                movePath.addPoint(stageWalking.x, stageWalking.y + 20.0f);
                stageWalking.walkAndStop(Direction.UP, true);
                // The callback is bound with 25, and the three-argument MoveAction constructor
                // leaves out easing.
                MoveAction actionMove = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath), movePath, new EventCallback(this, 25));
                stageWalking.registerEntityModifier(actionMove);
                // @end_keep_custom_section_1
                break;
            }
            case 2: {
                // @begin_keep_custom_section_2
                stageWalking.setFacing(Direction.UP, true);
                // The four ids, dialog2A to dialog2D, are appended in order as CHAR_SELF lines.
                this.appendText(ActorType.CHAR_SELF, R.string.event_s14_1404_dialog2A, R.string.event_s14_1404_dialog2B, R.string.event_s14_1404_dialog2C, R.string.event_s14_1404_dialog2D);
                // fadeOut is called right after the text within this step.
                this.fadeOut(true);
                // @end_keep_custom_section_2
                break;
            }
            case 3: {
                // @begin_keep_custom_section_3
                this.finishEvent();
                // @end_keep_custom_section_3
                break;
            }
        }
    }

}
