/*
 * Runs the shop-counter conversation with either the attire store head or the plaza NPC, picked by
 * the step-1 argument. The greeting depends on quest flags. A menu of Buy, Talk and Cancel then
 * routes into the store, the follow-up talk or the common exit at step 6; Talk is offered only to
 * the PLAZA_HEAD actor type. Steps 9 to 17 show follow-up lines, save the game or return to step
 * 6. Talk stores EventQuest00401's class name in payload, which needsTransition uses to enter
 * another scene instead of a normal transition.
 */
package com.torrono.beyondcode.brinolin.stage.s49_store_attire;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.ActionBubble;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.SoundCallback;
import com.torrono.beyondcode.brinolin.common.TimedStepCallback;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s03_town.TownStageAssets;
import com.torrono.crunchybit.alchemica.R;
import storeevents.StoreOpenAction;
import app.text.GameHelper;

public class Event4902 extends EventAbstract {

    /**
     * Menu labels are loaded once when the class initialises; step 4 matches the chosen option
     * against these same strings with equals.
     */
    public static final String OPTION_BUY    = GameHelper.getStringResource(
        R.string.event_s49_4902_option_buy);
    public static final String OPTION_TALK   = GameHelper.getStringResource(
        R.string.event_s49_4902_option_talk);
    public static final String OPTION_CANCEL = GameHelper.getStringResource(
        R.string.event_s49_4902_option_cancel);

    /**
     * Class name of the event to run next; it is null unless Talk was chosen, and needsTransition
     * checks it.
     */
    public String          payload;
    public ActorAbstract   actor;
    /**
     * The step-1 argument, either "store_attire" or "town"; it picks the actor and the dialogue
     * and is passed on together with payload.
     */
    public String          args;

    public Event4902() {
        super(SceneType.STAGE);
        this.payload = null;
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
        if (this.payload != null) {
            // Enters scene 1 with the stored event name and argument instead of the normal
            // transition.
            GameContext.instance.enterScene(1, this.payload, this.args);
            return false;
        }
        return true;
    }

    @Override
    public final void onStart(String argument) { }

    @Override
    public final void onEventRun(int counter, String argument) {
        final GameContext game = GameContext.instance;

        switch (counter) {
            case 1:
                this.args = argument;
                // Only these two values assign actor, which is dereferenced right after.
                if (argument.equals("store_attire")) {
                    this.actor = ((StoreAttireStageAssets)game.stageAssets).storeHead;
                } else if (argument.equals("town")) {
                    this.actor = ((TownStageAssets)game.stageAssets).plazaNpc;
                }

                this.actor.actionBubble.setVisible(false);
                this.actor.pauseWander();
                this.actor.startBounceTalk(new CallbackDispatcher(5, this, null));
                break;

            case 2:
                this.actor.standWaiting(this.actor.getTalkFacing());

                // Before the elf prince flag is set, the first meeting shows an unknown speaker,
                // with two lines in town and one in the store, and sets the met flag. Later visits
                // vary by place and, in town, by whether quest 1 is complete; dialog2H follows in
                // every case of this branch. Once the elf prince flag is set, one of three random
                // lines is shown instead.
                if (!QuestFlagManager.QuestFlagBooleanType.PLAZA_ELF_PRINCE_Seen.getValue()) {
                    if (!QuestFlagManager.QuestFlagBooleanType.PLAZA_HEAD_HasMeet.getValue()) {
                        this.appendText(R.string.event_actor_unknown,
                            this.args.equals("town") ?
                                new Integer[] {
                                    R.string.event_s49_4902_dialog2A,
                                    R.string.event_s49_4902_dialog2B
                                } :
                                R.string.event_s49_4902_dialog2C);
                        QuestFlagManager.QuestFlagBooleanType.PLAZA_HEAD_HasMeet.setValue(true);

                    } else if (this.args.equals("town")) {
                        if (!EventParameter.instance.questStatusList.get(1).isQuestCompleted()) {
                            this.appendText(this.getSpeakerName(), R.string.event_s49_4902_dialog2D);
                        } else {
                            this.appendText(this.getSpeakerName(), R.string.event_s49_4902_dialog2E,
                                R.string.event_s49_4902_dialog2F);
                        }
                    } else if (this.args.equals("store_attire")) {
                        this.appendText(this.getSpeakerName(), R.string.event_s49_4902_dialog2G);
                    }

                    this.appendText(this.getSpeakerName(), R.string.event_s49_4902_dialog2H);
                } else {
                    this.showRandomText(this.getSpeakerName(), R.string.event_s49_4902_dialog2I,
                        R.string.event_s49_4902_dialog2J, R.string.event_s49_4902_dialog2K);
                }

                this.fadeOut(false);
                break;

            case 3:
                this.actor.standFacing(this.actor.getTalkFacing());
                // Talk appears only for the PLAZA_HEAD actor type, so any other actor gets the
                // two-option menu of Buy and Cancel.
                if (this.actor.getActorType() == ActorType.PLAZA_HEAD) {
                    this.positionMessageBox(Event4902.OPTION_BUY, Event4902.OPTION_TALK,
                        Event4902.OPTION_CANCEL);
                } else {
                    this.positionMessageBox(Event4902.OPTION_BUY, Event4902.OPTION_CANCEL);
                }
                break;

            case 4:
                // Routes the selected label: Buy goes to 7, Talk goes to 5, and Cancel hides the
                // text box and goes to 6; any other argument does nothing.
                if (argument.equals(Event4902.OPTION_BUY)) {
                    this.setCounterAndRun(7, null);
                } else if (argument.equals(Event4902.OPTION_TALK)) {
                    this.setCounterAndRun(5, null);
                } else if (argument.equals(Event4902.OPTION_CANCEL)) {
                    this.setTextBoxVisible(false);
                    this.setCounterAndRun(6, null);
                }
                break;

            case 5:
                TileType[] types = StoreAttireStageAssets.tileTypes;
                // Remembers the follow-up event before finishing, so needsTransition enters it
                // instead of transitioning.
                this.payload = EventQuest00401.class.getName();
                this.finishEvent();
                break;

            case 6:
                // Common exit, reached from Cancel and from steps 8, 10, 15 and 17: it plays the
                // bubble sequence, restores the facing and wandering, and finishes.
                ActionBubble actionBubble = this.actor.actionBubble;
                actionBubble.playSequence(new TimedStepCallback(actionBubble, 2));

                this.actor.standFacing(this.actor.getTalkFacing());
                this.actor.resumeWander(true);
                this.finishEvent();
                break;

            case 7:
                this.actor.standFacing(this.actor.getTalkFacing());
                // Keeps the bubble animating with a count of Integer.MAX_VALUE, and queues
                // StoreOpenAction on the activity's handler instead of running it inline.
                this.actor.actionBubble.playCounted(Integer.MAX_VALUE, null);
                GameHelper.instance.activity.handler.post(new StoreOpenAction(this));
                break;

            case 8:
                this.setCounterAndRun(6, null);
                break;

            case 9:
                this.actor.actionBubble.setVisible(false);
                this.actor.standWaiting(this.actor.getTalkFacing());
                // The speaker is PLAZA_HEAD whichever actor is in use, and the incoming argument
                // is passed along with dialog9.
                this.appendText(ActorType.PLAZA_HEAD, R.string.event_s49_4902_dialog9, argument);
                this.fadeOut(true);
                break;

            case 10:
                this.setCounterAndRun(6, null);
                break;

            case 11:
                this.actor.standWaiting(this.actor.getTalkFacing());
                // On "p" this plays a sound bubble and one of three random lines; otherwise step
                // 16 shows a different random set. Both paths end with dialog11D.
                if (argument.equals(Character.toString('p'))) {
                    ActionBubble actionBubble1 = this.actor.actionBubble;
                    actionBubble1.playSequence(new SoundCallback(actionBubble1, 2));

                    this.showRandomText(this.getSpeakerName(), R.string.event_s49_4902_dialog11A,
                        R.string.event_s49_4902_dialog11B, R.string.event_s49_4902_dialog11C);
                    this.appendText(this.getSpeakerName(), R.string.event_s49_4902_dialog11D);
                    this.fadeOut(true);
                } else {
                    this.setCounterAndRun(16, null);
                }
                break;

            case 12:
                this.setCounterAndRun(13, null);
                break;

            case 13:
                // The save reports back through a CallbackDispatcher bound to this event.
                GeneralParameter.saveGame(new CallbackDispatcher(5, this, null));
                break;

            case 14:
                CommonAssets.getEffect(CommonAssets.CommonEffectType.GOLD_PLACE).play(); // the purchase's coin sound (the tree lost which effect was meant)
                // Adds a half-second pause after the coin sound before the next callback.
                this.runAfterDelay(0.5f, new CallbackDispatcher(5, this, null));
                break;

            case 15:
                this.setCounterAndRun(6, null);
                break;

            case 16:
                this.showRandomText(this.getSpeakerName(), R.string.event_s49_4902_dialog16A,
                    R.string.event_s49_4902_dialog16B, R.string.event_s49_4902_dialog16C);
                this.appendText(this.getSpeakerName(), R.string.event_s49_4902_dialog11D);
                this.fadeOut(true);
                break;

            case 17:
                this.setCounterAndRun(6, null);
                break;

            default: break;
        }
    }

    public final String getSpeakerName() {
        // PLAZA_EMPLOYEE_FEMALE actors get the event's own name string; a null actor or any other
        // type falls back to the PLAZA_HEAD name for the ALCHEMIST class.
        return (
            this.actor == null ||
            this.actor.getActorType() != ActorType.PLAZA_EMPLOYEE_FEMALE
        ) ?
            ActorType.PLAZA_HEAD.getActorName(CharacterClass.ALCHEMIST) :
            GameHelper.getStringResource(R.string.event_s49_4902_actor);
    }
}
