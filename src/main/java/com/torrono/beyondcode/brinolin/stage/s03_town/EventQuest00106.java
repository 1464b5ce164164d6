/*
 * Runs a short Gilda conversation, one step per onEventRun call, with the step number passed in
 * counter. On step 1 a branch is rolled with CommonUtils.randomInt(0, 1) and kept in dialogBranch
 * for the later steps. Branch 0 starts Gilda's talk animation, shows two lines, then starts her
 * walk animation to the right as the event finishes. Any other value shows three lines at once and
 * finishes on step 2.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import game.GameContext;
import app.event.TownQuest001Stage;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

/**
 * Conversation with Gilda, picking one of two dialog branches at random
 */
public class EventQuest00106 extends EventAbstract {
    /**
     * Alternative dialog branch
     */
    public int dialogBranch;

    /**
     * Constructor
     */
    public EventQuest00106() {
        // Unlike the sibling events, this constructor does not assign dialogBranch, so the field
        // holds Java's default 0 until step 1 rolls it.
        super(SceneType.STAGE);
    }

    /**
     * Gets fully-qualified class name for this object.
     *
     * @return Class name
     */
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
    public final void onStart(final String param) {
    }

    /**
     * Event step execution
     *
     * @param counter Current counter
     * @param param   Optional parameter
     */
    @Override
    public final void onEventRun(final int counter, final String param) {
        // The map layer must be a TownQuest001Stage, or this cast throws ClassCastException.
        final TownQuest001Stage townQuest001Stage = (TownQuest001Stage) GameContext.instance.stageAssets.mapLayer;

        final ActorAbstract gildaActor = townQuest001Stage.gildaActor;

        if (counter == 1) {
            this.dialogBranch = CommonUtils.randomInt(0, 1);
        }

        if (this.dialogBranch == 0) {
            if (counter == 1) {
                gildaActor.startTalk(new CallbackDispatcher(5, this, null));
            } else if (counter == 2) {
                gildaActor.standWaiting(gildaActor.getTalkFacing());

                this.appendText(ActorType.GILDA, R.string.event_s03_q00106_A_dialog2A, R.string.event_s03_q00106_A_dialog2B);
                this.fadeOut(true);
            } else if (counter == 3) {
                // The walk animation starts, and the event finishes in the same step.
                gildaActor.playWalkAnimation(Direction.RIGHT, 0);
                this.finishEvent();
            }
        } else {
            // There is no startTalk in this branch, so the text appears on step 1 and the event
            // ends one step earlier than in branch 0.
            if (counter == 1) {
                this.appendText(ActorType.GILDA, R.string.event_s03_q00106_B_dialog1A, R.string.event_s03_q00106_B_dialog1B, R.string.event_s03_q00106_B_dialog1C);
                this.fadeOut(true);
            } else if (counter == 2) {
                this.finishEvent();
            }
        }
    }
}
