/*
 * Runs a quest conversation with one NPC in one of three towns, chosen by the step-1 argument.
 * Steps 2 to 4 alternate the NPC, the player, then the NPC again, each using the dialogue set for
 * that town. Step 6 sets that town's done flag and increments the quest counter. On the third
 * completed talk it adds closing lines, and step 7 advances the quest stage. The town key and the
 * actor set in step 1 are shared by every later step, so step 1 must run first.
 */
package com.torrono.beyondcode.brinolin.stage.s48_bank;

import airship.HighlandTownEvent;
import game.GameContext;
import app.bridge.MultiRoleAdapter;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import brinolin.guildbeachtown.GuildGalroRelStageController;
import hotspots.BankStageController;

public class EventQuest00401 extends EventAbstract {

    /**
     * Quest status at index 104 of the shared list, fixed at construction; step 6 increments its
     * counter and step 7 advances its stage.
     */
    public final QuestStatus          questStatus;
    /**
     * Town key taken from the step-1 argument; every later step switches on it to pick the
     * matching dialogue set and flag.
     */
    public String                     townKey;
    /**
     * NPC being talked to, looked up in step 1 from the current stage's map layer and reused by
     * each later step.
     */
    public ActorAbstract              actor;

    public EventQuest00401() {
        super(SceneType.STAGE);
        this.questStatus = EventParameter.instance.questStatusList.get(104);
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
    public final void onStart(String argument) { }

    @Override
    public final void onEventRun(int counter, String argument) {

        // Speaker names: bank pairs with actor1 and the A dialogue set, guild beach town with
        // actor2 and the B set, and highland with actor3 and the C set.
        final Integer highlandActor = R.string.event_s48_q00401_actor3;
        final Integer galroRelActor = R.string.event_s48_q00401_actor2;
        final Integer bankActor = R.string.event_s48_q00401_actor1;
        final GridWalker stage = GameContext.instance.walkingStage;
        final QuestStatus questStatus = this.questStatus;

        switch (counter) {
            case 1:
                // The argument must be one of the three keys below, because no other value assigns
                // this.actor, which is dereferenced right after the switch.
                this.townKey = argument;
                switch (argument) {
                    case "highland": {
                        // Each cast requires the map layer of the stage named by the key to be the
                        // one loaded; otherwise it throws ClassCastException.
                        this.actor = ((HighlandTownEvent)GameContext.instance.stageAssets.mapLayer)
                            .birdFolkWoman03;
                        break;
                    }
                    case "guild_beach_town": {
                        this.actor = ((GuildGalroRelStageController)GameContext.instance.stageAssets.
                            mapLayer).beachMan04Actor;
                        break;
                    }
                    case "bank": {
                        this.actor = ((BankStageController)GameContext.instance.stageAssets.mapLayer).
                            richMan01Actor;
                        break;
                    }
                    default: break;
                }

                // Stops the NPC's wandering, then starts its bounce talk with a CallbackDispatcher
                // bound to this event.
                this.actor.pauseWander();
                this.actor.startBounceTalk(new CallbackDispatcher(5, this, null));
                break;

            case 2:
                // The NPC holds its waiting pose toward the talk facing while it speaks three
                // lines from its town's set.
                this.actor.standWaiting(this.actor.getTalkFacing());
                switch (this.townKey) {
                    case "highland": {
                        this.appendText(highlandActor, R.string.event_s48_q00401_C_dialog2A,
                            R.string.event_s48_q00401_C_dialog2B, R.string.event_s48_q00401_C_dialog2C);
                        break;
                    }
                    case "guild_beach_town": {
                        this.appendText(galroRelActor, R.string.event_s48_q00401_B_dialog2A,
                            R.string.event_s48_q00401_B_dialog2B, R.string.event_s48_q00401_B_dialog2C);
                        break;
                    }
                    case "bank": {
                        this.appendText(bankActor, R.string.event_s48_q00401_A_dialog2A,
                            R.string.event_s48_q00401_A_dialog2B,
                            R.string.event_s48_q00401_A_dialog2C);
                        break;
                    }
                    default: break;
                }

                this.fadeOut(false);
                break;

            case 3:
                // Player's turn: the NPC switches to a plain facing pose, and the player plays its
                // action animation in its current direction before speaking two lines.
                this.actor.standFacing(this.actor.getTalkFacing());
                stage.playActionAnimation(stage.facing);
                switch (this.townKey) {
                    case "highland": {
                        this.appendText(ActorType.CHAR_SELF, R.string.event_s48_q00401_C_dialog3A,
                            R.string.event_s48_q00401_C_dialog3B);
                        break;
                    }
                    case "guild_beach_town": {
                        this.appendText(ActorType.CHAR_SELF, R.string.event_s48_q00401_B_dialog3A,
                            R.string.event_s48_q00401_B_dialog3B);
                        break;
                    }
                    case "bank": {
                        this.appendText(ActorType.CHAR_SELF, R.string.event_s48_q00401_A_dialog3A,
                            R.string.event_s48_q00401_A_dialog3B);
                        break;
                    }
                    default: break;
                }

                this.fadeOut(false);
                break;

            case 4:
                this.actor.standWaiting(this.actor.getTalkFacing());
                // Re-applies the player's current facing after the action animation of step 3.
                stage.setFacing(stage.facing, true);
                switch (this.townKey) {
                    case "highland": {
                        this.appendText(highlandActor, R.string.event_s48_q00401_C_dialog4A,
                            R.string.event_s48_q00401_C_dialog4B, R.string.event_s48_q00401_C_dialog4C);
                        break;
                    }
                    case "guild_beach_town": {
                        this.appendText(galroRelActor, R.string.event_s48_q00401_B_dialog4A,
                            R.string.event_s48_q00401_B_dialog4B, R.string.event_s48_q00401_B_dialog4C);
                        break;
                    }
                    case "bank": {
                        this.appendText(bankActor, R.string.event_s48_q00401_A_dialog4A,
                            R.string.event_s48_q00401_A_dialog4B,
                            R.string.event_s48_q00401_A_dialog4C);
                        break;
                    }
                    default: break;
                }

                this.fadeOut(true);
                break;

            case 5:
                this.actor.standFacing(this.actor.getTalkFacing());
                // A second bounce talk, this time with a MultiRoleAdapter bound to this event,
                // closes the conversation.
                this.doBounceTalk(new MultiRoleAdapter(this, 5));
                break;

            case 6:
                switch (this.townKey) {
                    case "highland": {
                        // Marks this town's NPC as done; each of the three towns has its own flag,
                        // so the quest records which NPCs have been spoken to.
                        QuestFlagManager.QuestFlagBooleanType.QUEST104_Highland_BirdFolkWoman03Actor_Done.setValue(
                            true);
                        break;
                    }
                    case "guild_beach_town": {
                        QuestFlagManager.QuestFlagBooleanType.QUEST104_GuildGalroRel_BeachMan04Actor_Done.setValue(
                            true);
                        break;
                    }
                    case "bank": {
                        QuestFlagManager.QuestFlagBooleanType.QUEST104_Bank_RichMan01Actor_Done.setValue(true);
                        break;
                    }
                    default: break;
                }

                // The quest counter counts completed talks. When this increment brings it to 3,
                // the player turns down and speaks the closing lines before step 7; any other
                // value ends the event here. For example, a counter going from 1 to 2 finishes at
                // once, while one going from 2 to 3 runs the closing lines. The closing lines
                // always come from the C set, whichever town was visited last.
                questStatus.incrementCounter();
                if (questStatus.getQuestCounter() == 3) {
                    stage.setFacing(Direction.DOWN, true);

                    this.appendText(ActorType.CHAR_SELF, R.string.event_s48_q00401_C_dialog6A,
                        R.string.event_s48_q00401_C_dialog6B);

                    this.fadeOut(true);
                } else {
                    this.finishEvent();
                }
                break;

            case 7:
                // Moves quest 104 to stage 4, which happens only after the third talk, then ends
                // the event.
                questStatus.advanceStage(4);
                this.finishEvent();
                break;

            default: break;
        }
    }

    /** The bounce talk under the step-5 name: the actor bounces and then calls the listener. */
    private void doBounceTalk(final com.torrono.beyondcode.brinolin.common.ActionListener listener) {
        this.actor.startBounceTalk(listener);
    }
}
