/*
 * Supplies the steward-specific strings for the EventS03B flow, each getter building a new array
 * of string resource ids. It also defines moveActor, which walks the steward along a fixed path
 * chosen by direction. Every path starts at the actor's current position. DOWN and LEFT pass
 * different callback objects built on stageWalking, RIGHT passes null, and any other direction
 * leaves the actor where it is.
 */
package com.torrono.beyondcode.brinolin.stage.s14_evlerel;

import app.dialog.WalkingStageCallback;

import app.callback.StageActorScript;

import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventS03B;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

public class Event1408B extends EventS03B {

    public Event1408B() {
        // The steward actor is read from EvleRelStageAssets at construction time, so those assets
        // must be the current stage assets.
        super(((EvleRelStageAssets) GameContext.instance.stageAssets).stewardActor, R.string.actor_name_STEWARD);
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
    public final Integer[] getIntroMessages() {
        return new Integer[] { R.string.event_s14_1408B_dialog_inv_fullA, R.string.event_s14_1408B_dialog_inv_fullB };
    }


    @Override
    public final Integer[] getRewardMessages() {
        return new Integer[] { R.string.event_s14_1408B_dialog_reward };
    }


    @Override
    public final Integer[] getThanksMessages() {
        return new Integer[] { R.string.event_s14_1408B_dialog_reward_reply };
    }


    @Override
    public final Integer[] getAskMessages() {
        return new Integer[] { R.string.event_s14_1408B_dialog_start };
    }


    @Override
    public final Integer getPriceTextId() {
        // A single id is returned here, not an array like the other getters.
        return R.string.event_s14_1408B_dialog_total_gold_needed;
    }


    @Override
    public final Integer[] getBudgetMessages() {
        return new Integer[] { R.string.event_s14_1408B_dialog_total_gold_not_enoughA, R.string.event_s14_1408B_dialog_total_gold_not_enoughB };
    }


    @Override
    public final void moveActor(Direction towards, ActorAbstract actor, WalkingStage stageWalking) {
        // Switching on a null direction throws NullPointerException.
        switch (towards) {
            case DOWN:
                // Each MovePath is built with the same count as the points added to it: 4 here, 3
                // for LEFT, 4 for RIGHT. Keep the two in step when editing a path.
                MovePath movePath = new MovePath(4);
                // For an actor at (100, 200) the path runs (100, 200), (140, 200), (140, 230),
                // (140, 260): 40 pixels along x, then 60 along y in two 30-pixel legs.
                movePath.addPoint(actor.x, actor.y);
                movePath.addPoint(actor.x + 40.0f, actor.y);
                movePath.addPoint(actor.x + 40.0f, actor.y + 30.0f);
                movePath.addPoint(actor.x + 40.0f, actor.y + 60.0f);
                // This path passes a WalkingStageCallback built on stageWalking with 3.
                actor.followPath(movePath, new WalkingStageCallback(stageWalking, 3));
                break;
            case LEFT:
                MovePath movePath1 = new MovePath(3);
                // For an actor at (100, 200) the path runs (100, 200), (100, 260), (70, 260): 60
                // pixels along y, then 30 toward smaller x.
                movePath1.addPoint(actor.x, actor.y);
                movePath1.addPoint(actor.x, actor.y + 60.0f);
                movePath1.addPoint(actor.x - 30.0f, actor.y + 60.0f);
                // LEFT passes a StageActorScript with 4, a different callback type from DOWN.
                actor.followPath(movePath1, new StageActorScript(stageWalking, 4));
                break;
            case RIGHT:
                MovePath movePath2 = new MovePath(4);
                // RIGHT ends at the same point as LEFT, (x - 30, y + 60), but splits the vertical
                // leg into two 30-pixel points.
                movePath2.addPoint(actor.x, actor.y);
                movePath2.addPoint(actor.x, actor.y + 30.0f);
                movePath2.addPoint(actor.x, actor.y + 60.0f);
                movePath2.addPoint(actor.x - 30.0f, actor.y + 60.0f);
                // No callback object is passed for this direction.
                actor.followPath(movePath2, null);
                break;
            // UP and any other value fall here, and no movement starts.
            default:
                break;
        }
    }

}
