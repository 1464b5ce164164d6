/*
 * Runs the grandma conversation, one step per onEventRun call. On step 1 it picks one of six
 * scripts from the player's facing and the QUEST001_MeetGRANDMA flag, and keeps the choice in
 * dialogBranch. Facing right without the flag plays the eighteen-step introduction (-1), the only
 * script that sets the flag. Facing right with the flag rolls one of three short speeches (0 to
 * 2). Other facings give -2 without the flag and -3 with it. Before any of this, needsTransition
 * hands off to EventQuest00117 once the stage reports hasMetCoreNpcs.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import dialog.ActorStatusHolder;
import game.GameContext;
import app.event.TownQuest001Stage;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

/**
 * Grandma conversation
 */
public class EventQuest00107 extends EventAbstract {
    /**
     * Alternative dialog branch
     */
    public int dialogBranch;

    /**
     * Constructor
     */
    public EventQuest00107() {
        super(SceneType.STAGE);

        // Step 1 replaces this value before any branch is tested.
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

    /**
     * Starts EventQuest00117 instead of this event once hasMetCoreNpcs() holds
     *
     * @return false if EventQuest00117 was started, true otherwise
     */
    @Override
    public final boolean needsTransition() {
        final TownQuest001Stage townQuest001Stage = (TownQuest001Stage) GameContext.instance.stageAssets.mapLayer;

        if (townQuest001Stage.hasMetCoreNpcs()) {
            // Only hasMetCoreNpcs decides the hand-off; neither the MeetGRANDMA flag nor the
            // player's facing is read here.
            GameContext.instance.startEvent(1, EventQuest00117.class.getName(), null);

            return false;
        }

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
        // Common variables
        final GridWalker charWalker = GameContext.instance.walkingStage;

        // The map layer must be a TownQuest001Stage, or this cast throws ClassCastException.
        final TownQuest001Stage townQuest001Stage = (TownQuest001Stage) GameContext.instance.stageAssets.mapLayer;

        // The grandma speaks under this unknown label in branch -2 and in the first steps of -1,
        // and as ActorType.GRANDMA from step 6 of -1 and in every other branch.
        final Integer unknownActor = R.string.event_actor_unknown;
        final ActorAbstract grandmaActor = townQuest001Stage.grandmaActor;

        // Branching start
        if (counter == 1) {
            // Examples: facing RIGHT with the flag false gives -1; facing DOWN with the flag true
            // gives -3; facing RIGHT with the flag true gives a random 0, 1 or 2. Branches -2 and
            // -3 read the facing again in later steps to check for UP.
            if ((charWalker.facing == Direction.RIGHT) && (!QuestFlagManager.QuestFlagBooleanType.QUEST001_MeetGRANDMA.getValue())) {
                this.dialogBranch = -1;
            } else if ((charWalker.facing == Direction.RIGHT) && (QuestFlagManager.QuestFlagBooleanType.QUEST001_MeetGRANDMA.getValue())) {
                this.dialogBranch = CommonUtils.randomInt(0, 2);
            } else if (!QuestFlagManager.QuestFlagBooleanType.QUEST001_MeetGRANDMA.getValue()) {
                this.dialogBranch = -2;
            } else {
                this.dialogBranch = -3;
            }
        }

        if (this.dialogBranch == -1) {
            switch (counter) {
                case 1: {
                    // Step 1 only starts the grandma's talk animation; the first text appears on
                    // step 2.
                    grandmaActor.startTalk(new CallbackDispatcher(5, this, null));
                    break;
                }
                case 2: {
                    // Her facing bubble opens while she is still the unknown speaker.
                    grandmaActor.actionBubble.setFacingBubble(Integer.MAX_VALUE, null);

                    charWalker.setFacing(charWalker.facing, true);
                    this.appendText(unknownActor, R.string.event_s03_q00107_A_dialog2);
                    this.fadeOut(false);
                    break;
                }
                case 3: {
                    charWalker.setFacing(charWalker.facing, true);
                    this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00107_A_dialog3A);
                    this.fadeOut(true);
                    break;
                }
                case 4: {
                    this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00107_A_dialog4);

                    // Step 4 uses fadeOutFlagged instead of fadeOut and starts an action on the
                    // grandma's bubble with an ActorStatusHolder built from her and 9.
                    this.fadeOutFlagged(true);
                    grandmaActor.actionBubble.runAction(new ActorStatusHolder(grandmaActor, 9));
                    break;
                }
                case 5: {
                    // Step 5 shows nothing itself; it only forwards to step 6 through
                    // setCounterAndRun.
                    this.setCounterAndRun(6, null);
                    break;
                }
                case 6: {
                    // From this step on, her lines use ActorType.GRANDMA rather than the unknown
                    // label.
                    grandmaActor.actionBubble.showBubble(Integer.MAX_VALUE, null);

                    charWalker.setFacing(charWalker.facing, true);
                    this.appendText(ActorType.GRANDMA, R.string.event_s03_q00107_A_dialog6);
                    this.fadeOut(false);
                    break;
                }
                case 7: {
                    charWalker.playActionAnimation(Direction.RIGHT);

                    this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00107_A_dialog7);
                    this.fadeOut(false);
                    break;
                }
                case 8: {
                    // From step 8 to step 16, each grandma line turns the player right and has her
                    // stand waiting to the left. Each player line plays his action animation to
                    // the right and has her stand facing left.
                    charWalker.setFacing(Direction.RIGHT, true);

                    // Her bubble is hidden before her first named line facing the player.
                    grandmaActor.actionBubble.setVisible(false);
                    grandmaActor.standWaiting(Direction.LEFT);
                    this.appendText(ActorType.GRANDMA, R.string.event_s03_q00107_A_dialog8A, R.string.event_s03_q00107_A_dialog8B);
                    this.fadeOut(false);
                    break;
                }
                case 9: {
                    charWalker.playActionAnimation(Direction.RIGHT);
                    grandmaActor.standFacing(Direction.LEFT);

                    this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00107_A_dialog9);
                    this.fadeOut(false);
                    break;
                }
                case 10: {
                    charWalker.setFacing(Direction.RIGHT, true);
                    grandmaActor.standWaiting(Direction.LEFT);

                    this.appendText(ActorType.GRANDMA, R.string.event_s03_q00107_A_dialog10A, R.string.event_s03_q00107_A_dialog10B, R.string.event_s03_q00107_A_dialog10C, R.string.event_s03_q00107_A_dialog10D);
                    this.fadeOut(false);
                    break;
                }
                case 11: {
                    charWalker.playActionAnimation(Direction.RIGHT);
                    grandmaActor.standFacing(Direction.LEFT);

                    this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00107_A_dialog11A, R.string.event_s03_q00107_A_dialog11B);
                    this.fadeOut(false);
                    break;
                }
                case 12: {
                    charWalker.setFacing(Direction.RIGHT, true);
                    grandmaActor.standWaiting(Direction.LEFT);

                    this.appendText(ActorType.GRANDMA, R.string.event_s03_q00107_A_dialog12A, R.string.event_s03_q00107_A_dialog12B, R.string.event_s03_q00107_A_dialog12C);
                    this.fadeOut(false);
                    break;
                }
                case 13: {
                    charWalker.playActionAnimation(Direction.RIGHT);
                    grandmaActor.standFacing(Direction.LEFT);

                    this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00107_A_dialog13A, R.string.event_s03_q00107_A_dialog13B);
                    this.fadeOut(false);
                    break;
                }
                case 14: {
                    charWalker.setFacing(Direction.RIGHT, true);
                    grandmaActor.standWaiting(Direction.LEFT);

                    this.appendText(ActorType.GRANDMA, R.string.event_s03_q00107_A_dialog14);
                    this.fadeOut(false);
                    break;
                }
                case 15: {
                    charWalker.playActionAnimation(Direction.RIGHT);
                    grandmaActor.standFacing(Direction.LEFT);

                    this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00107_A_dialog15A, R.string.event_s03_q00107_A_dialog15B);
                    this.fadeOut(false);
                    break;
                }
                case 16: {
                    charWalker.setFacing(Direction.RIGHT, true);
                    grandmaActor.standWaiting(Direction.LEFT);

                    this.appendText(ActorType.GRANDMA, R.string.event_s03_q00107_A_dialog16);
                    // In this branch, true goes to fadeOut only here and at step 3, just before
                    // the non-text steps 4 and 17.
                    this.fadeOut(true);
                    break;
                }
                case 17: {
                    // The player walks 40 units with a SceneActionHandler bound to this event, and
                    // the grandma is turned left meanwhile.
                    charWalker.walkDistance(40.0f, new SceneActionHandler(this, 28));

                    grandmaActor.standFacing(Direction.LEFT);
                    break;
                }
                case 18: {
                    // After the flag is set, facing right on later talks gives a random 0 to 2
                    // speech, and other facings give -3.
                    QuestFlagManager.QuestFlagBooleanType.QUEST001_MeetGRANDMA.setValue(true);

                    this.finishEvent();
                    break;
                }
            }
        } else if (this.dialogBranch == -2) {
            // Branch -2 never sets the flag and keeps her on the unknown label, so it plays again
            // on every approach that is not from the right until -1 has run.
            switch (counter) {
                case 1: {
                    // When the player faces up, no talk animation plays, and advanceEvent moves
                    // straight to step 2.
                    if (charWalker.facing != Direction.UP) {
                        grandmaActor.startTalk(new CallbackDispatcher(5, this, null));
                    } else {
                        this.advanceEvent(null);
                    }
                    break;
                }
                case 2: {
                    charWalker.playActionAnimation(charWalker.facing);

                    this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00107_B_dialog2);
                    this.fadeOut(false);
                    break;
                }
                case 3: {
                    charWalker.setFacing(charWalker.facing, true);

                    grandmaActor.actionBubble.setFacingBubble(Integer.MAX_VALUE, null);
                    this.appendText(unknownActor, R.string.event_s03_q00107_B_dialog3);
                    this.fadeOut(false);
                    break;
                }
                case 4: {
                    charWalker.playActionAnimation(charWalker.facing);

                    this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00107_B_dialog4);
                    this.fadeOut(false);
                    break;
                }
                case 5: {
                    charWalker.setFacing(charWalker.facing, true);

                    this.appendText(unknownActor, R.string.event_s03_q00107_B_dialog5);
                    this.fadeOut(false);
                    break;
                }
                case 6: {
                    grandmaActor.actionBubble.setVisible(false);

                    charWalker.setFacing(charWalker.facing, true);
                    this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00107_B_dialog6);
                    this.fadeOut(true);
                    break;
                }
                case 7: {
                    grandmaActor.standFacing(Direction.LEFT);
                    // A player facing up is turned down and the event ends here, so step 8 is
                    // reached only by the 20-unit walk path.
                    if (charWalker.facing != Direction.UP) {
                        charWalker.walkDistance(20.0f, new SceneActionHandler(this, 28));
                    } else {
                        charWalker.setFacing(Direction.DOWN, true);
                        this.finishEvent();
                    }

                    break;
                }
                case 8: {
                    this.finishEvent();
                    break;
                }
            }
        } else if (this.dialogBranch == -3) {
            switch (counter) {
                // Step 1 only starts the talk animation, or skips to step 2 when facing UP. Step 2
                // shows the player line.
                case 1: {
                    // The talk animation only starts on the first step
                    if (charWalker.facing != Direction.UP) {
                        grandmaActor.startTalk(new CallbackDispatcher(5, this, null));
                    } else {
                        this.advanceEvent(null);
                    }
                    break;
                }
                case 2: {
                    charWalker.playActionAnimation(charWalker.facing);

                    this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00107_C_dialog2);
                    this.fadeOut(false);
                    break;
                }
                case 3: {
                    charWalker.setFacing(charWalker.facing, true);
                    grandmaActor.standWaiting(Direction.LEFT);

                    this.appendText(ActorType.GRANDMA, R.string.event_s03_q00107_C_dialog3);
                    this.fadeOut(true);
                    break;
                }
                case 4: {
                    grandmaActor.standFacing(Direction.LEFT);
                    // As in -2, facing up ends at step 4 without a walk, but here the player is
                    // not turned around.
                    if (charWalker.facing != Direction.UP) {
                        charWalker.walkDistance(20.0f, new SceneActionHandler(this, 28));
                    } else {
                        this.finishEvent();
                    }

                    break;
                }
                case 5: {
                    this.finishEvent();
                    break;
                }
            }
        } else if (this.dialogBranch == 0) {
            // Branches 0, 1 and 2 share one three-step shape: talk animation, the player turned
            // right and the grandma waiting left for the lines, then she faces left as the event
            // ends. Branch 0 has three lines, 1 has two and 2 has five.
            if (counter == 1) {
                grandmaActor.startTalk(new CallbackDispatcher(5, this, null));
            } else if (counter == 2) {
                charWalker.setFacing(Direction.RIGHT, true);
                grandmaActor.standWaiting(Direction.LEFT);

                this.appendText(ActorType.GRANDMA, R.string.event_s03_q00107_D_dialog2A, R.string.event_s03_q00107_D_dialog2B, R.string.event_s03_q00107_D_dialog2C);
                this.fadeOut(true);
            } else if (counter == 3) {
                grandmaActor.standFacing(Direction.LEFT);
                this.finishEvent();
            }
        } else if (this.dialogBranch == 1) {
            if (counter == 1) {
                grandmaActor.startTalk(new CallbackDispatcher(5, this, null));
            } else if (counter == 2) {
                charWalker.setFacing(Direction.RIGHT, true);
                grandmaActor.standWaiting(Direction.LEFT);

                this.appendText(ActorType.GRANDMA, R.string.event_s03_q00107_E_dialog2A, R.string.event_s03_q00107_E_dialog2B);
                this.fadeOut(true);
            } else if (counter == 3) {
                grandmaActor.standFacing(Direction.LEFT);
                this.finishEvent();
            }
        } else if (this.dialogBranch == 2) {
            if (counter == 1) {
                grandmaActor.startTalk(new CallbackDispatcher(5, this, null));
            } else if (counter == 2) {
                charWalker.setFacing(Direction.RIGHT, true);
                grandmaActor.standWaiting(Direction.LEFT);

                this.appendText(ActorType.GRANDMA, R.string.event_s03_q00107_F_dialog2A, R.string.event_s03_q00107_F_dialog2B, R.string.event_s03_q00107_F_dialog2C, R.string.event_s03_q00107_F_dialog2D, R.string.event_s03_q00107_F_dialog2E);
                this.fadeOut(true);
            } else if (counter == 3) {
                grandmaActor.standFacing(Direction.LEFT);
                this.finishEvent();
            }
        }
    }
}
