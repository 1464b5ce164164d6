/*
 * Runs a four-step stage script for a request board. Step 1 walks the walker to x 400 at its
 * current y. Step 2 faces it up and then either switches the HUD to SceneType.REQUESTBOARD when
 * GUILD_TOWN_IsRequestBoardUnlocked is set, or shows one CHAR_SELF line and fades out. Step 3
 * walks 20 pixels, and step 4 finishes the event. Both walks pass a SceneActionHandler bound with
 * 28.
 */
package com.torrono.beyondcode.brinolin.stage.s14_evlerel;

import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

public class Event1407 extends EventAbstract {

    public Event1407() {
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
                movePath.addPoint(stageWalking.x, stageWalking.y);
                // Only x changes, to the fixed 400; from x 350 the walker moves 50 pixels with y
                // unchanged.
                movePath.addPoint(400.0f, stageWalking.y);
                stageWalking.startPath(movePath, new SceneActionHandler(this, 28));
                // @end_keep_custom_section_1
                break;
            }
            case 2: {
                // @begin_keep_custom_section_2
                stageWalking.setFacing(Direction.UP, true);

                // The flag is read at the moment step 2 runs.
                if (QuestFlagManager.QuestFlagBooleanType.GUILD_TOWN_IsRequestBoardUnlocked.getValue()) {
                    // On this branch no text is appended and fadeOut is not called; only the scene
                    // change is requested.
                    context.stageHud.changeScene(SceneType.REQUESTBOARD);
                }
                else {
                    // Otherwise the single dialog2 line is shown as a CHAR_SELF line and the
                    // screen fades.
                    this.appendText(ActorType.CHAR_SELF, R.string.event_s14_1407_dialog2);
                    this.fadeOut(true);
                }

                // @end_keep_custom_section_2
                break;
            }
            case 3: {
                // @begin_keep_custom_section_3
                stageWalking.walkDistance(20.0f, new SceneActionHandler(this, 28));
                // @end_keep_custom_section_3
                break;
            }
            case 4: {
                // @begin_keep_custom_section_4
                this.finishEvent();
                // @end_keep_custom_section_4
                break;
            }
        }
    }

}
