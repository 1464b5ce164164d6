/*
 * Plays a town conversation with Nick and Gilda, one step per onEventRun call, with the step
 * number passed in counter. On step 1 a branch is rolled with CommonUtils.randomInt(0, 1) and
 * stored in dialogBranch, so every later step of the same run follows that roll. Branch 0 runs
 * seven steps in which Nick and Gilda trade lines, with animations and bubbles. Any other value
 * runs three steps: Nick starts talking and gives one speech. Both branches end with Nick facing
 * left and finishEvent.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.battle.effect.EffectHelper;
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
 * Conversation with Nick (and Gilda), picking one of two dialog branches at
 * random
 */
public class EventQuest00105 extends EventAbstract {
    /**
     * Alternative dialog branch
     */
    public int dialogBranch;

    /**
     * Constructor
     */
    public EventQuest00105() {
        super(SceneType.STAGE);

        // The step 1 roll overwrites this value before any branch test reads it.
        this.dialogBranch = 0;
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
        // The current map layer is cast on every step, so it must be a TownQuest001Stage, or the
        // cast throws ClassCastException.
        final TownQuest001Stage townQuest001Stage = (TownQuest001Stage) GameContext.instance.stageAssets.mapLayer;

        final ActorAbstract nickActor = townQuest001Stage.nickActor;
        final ActorAbstract gildaActor = townQuest001Stage.gildaActor;

        // Only step 1 rolls, so the branch lives in the field between calls, and running again
        // from step 1 rolls afresh.
        if (counter == 1) {
            this.dialogBranch = CommonUtils.randomInt(0, 1);
        }

        if (this.dialogBranch == 0) {
            switch (counter) {
                case 1: {
                    // Step 1 only starts Nick's talk animation with a callback bound to this
                    // event; the first line of text appears on step 2.
                    nickActor.startTalk(new CallbackDispatcher(5, this, null));
                    break;
                }
                case 2: {
                    nickActor.standFacing(nickActor.getTalkFacing());
                    this.appendText(ActorType.NICK, R.string.event_s03_q00105_A_dialog2);
                    this.fadeOut(false);
                    break;
                }
                case 3: {
                    gildaActor.standWaiting(Direction.DOWN);

                    gildaActor.actionBubble.clearAction(null);
                    this.appendText(ActorType.GILDA, R.string.event_s03_q00105_A_dialog3);
                    this.fadeOut(false);
                    break;
                }
                case 4: {
                    // Gilda animates toward down and Nick toward up, and Nick's bubble is opened
                    // for his next line.
                    gildaActor.playWalkAnimation(Direction.DOWN, 0);
                    nickActor.playWalkAnimation(Direction.UP, 0);

                    nickActor.actionBubble.showBubble(Integer.MAX_VALUE, null);
                    this.appendText(ActorType.NICK, R.string.event_s03_q00105_A_dialog4);
                    this.fadeOut(false);
                    break;
                }
                case 5: {
                    gildaActor.standWaiting(Direction.DOWN);

                    this.appendText(ActorType.GILDA, R.string.event_s03_q00105_A_dialog5);
                    this.fadeOut(false);
                    break;
                }
                case 6: {
                    gildaActor.playWalkAnimation(Direction.RIGHT, 0);
                    // Gilda's bubble is refreshed against Nick, and the bubble Nick opened in step
                    // 4 is hidden before his last line.
                    EffectHelper.showAndRefreshFacing(gildaActor.actionBubble, false, nickActor);
                    nickActor.actionBubble.hideBubble(null);

                    this.appendText(ActorType.NICK, R.string.event_s03_q00105_A_dialog6);
                    // In this branch, only the last line passes true to fadeOut; the earlier lines
                    // pass false.
                    this.fadeOut(true);
                    break;
                }
                case 7: {
                    // Counters above 7 match no case and do nothing.
                    nickActor.standFacing(Direction.LEFT);
                    this.finishEvent();
                    break;
                }
            }
        } else {
            // The else branch starts the talk on step 1, shows three lines together on step 2 and
            // finishes on step 3.
            if (counter == 1) {
                nickActor.startTalk(new CallbackDispatcher(5, this, null));
            } else if (counter == 2) {
                nickActor.standWaiting(nickActor.getTalkFacing());

                this.appendText(ActorType.NICK, R.string.event_s03_q00105_B_dialog2A, R.string.event_s03_q00105_B_dialog2B, R.string.event_s03_q00105_B_dialog2C);
                this.fadeOut(true);
            } else if (counter == 3) {
                nickActor.standFacing(Direction.LEFT);
                this.finishEvent();
            }
        }
    }
}
