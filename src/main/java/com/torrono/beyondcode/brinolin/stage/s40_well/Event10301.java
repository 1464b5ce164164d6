/*
 * Scripts the arrival at the well for quest 103. Step 1 places the player at pixel (372, 312),
 * walks them 24 pixels right with an eased move whose callback continues the event, and fades the
 * HUD. Step 2 turns the player left for two of their own lines. Step 3 moves the quest to stage 3,
 * faces down, syncs the tile position and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s40_well;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.util.EasingFunction;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;
import motion.MoveAction;

import app.event.GameUtils;

public class Event10301 extends EventAbstract {
    public final QuestStatus questStatus;

    public Event10301() {
        super(SceneType.STAGE);
        // This is the same quest index 103 that Event10302 reads; the stage 3 set here is the
        // value its step 2 checks.
        this.questStatus = EventParameter.instance.questStatusList.get(103);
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
    public final void onStart(String optionSelected) {
    }

    @Override
    public final void onEventRun(int runCount, String result) {
        WalkingStage stage = GameContext.instance.walkingStage;
        switch (runCount) {
            case 1:
                stage.placeAtPixel(372.0f, 312.0f, 2, 2);
                MovePath path = GameUtils.setFlagAndCreate(stage, true, 2);
                // Two points: the current position, then 24 pixels to the right. For example, the
                // player goes from 372 to 396 on row 312 right after the placement above.
                path.addPoint(stage.x, stage.y);
                path.addPoint(stage.x + 24.0f, stage.y);
                stage.walkAndStop(Direction.RIGHT, true);
                // Duration comes from path length at walk speed, so changing the 24-pixel offset
                // also changes the walk time.
                stage.addMovement(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new EventCallback(this, 27), null, EasingFunction.sineOut()));
                GameContext.instance.stageHud.fadeOut(0.5f);
                return;
            case 2:
                stage.setFacing(Direction.LEFT, true);
                stage.standStill();
                appendText(ActorType.CHAR_SELF, R.string.event_s40_10302_dialog2A, R.string.event_s40_10302_dialog2B);
                fadeOut(true);
                return;
            case 3:
                // Event10302 step 2 advances to stage 4 only when it finds this stage 3.
                this.questStatus.advanceStage(3);
                stage.setFacing(Direction.DOWN, true);
                stage.updateTilePosition(); // as Event4001B after the same walk-in: placeAtPixel left tile (2, 2)
                finishEvent();
                return;
            default:
                return;
        }
    }
}
