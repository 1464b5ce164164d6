/*
 * A travel event in which the NPC first offers travel, talk or cancel, and travel starts only from
 * that menu; from that point it follows much the same numbered flow as EventS02. The opening text,
 * the destination list, the yes/no prompt, the gold check and the lunge run in sections 3 to 13.
 * Sections 13 to 17 then play the actor's entry animation and the camera script before finishing
 * with pendingDestination set. needsTransition records the airship position in a quest flag and
 * then hands over to the inherited trip logic. Talk and night visits go to getTalkScript or a
 * fixed dialog instead.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.DwarfPilotActor;
import com.torrono.crunchybit.alchemica.R;

import app.dialog.QuestHelper;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import org.andengine.util.color.Color;

/**
 * Base class for travel events that require conditions or interaction before it begins
 */

public abstract class EventS02B extends EventS02 {


    /**
     * A null value makes section 23 show getTalkDialogId's text instead of starting a dialog
     * script.
     */
    public abstract String getTalkScript();

    public abstract int getTravelDialogId();
    public abstract int getTalkDialogId();

    /**
     * Shown in section 25 when the player cancels from the first travel/talk/cancel menu.
     */
    public abstract Integer[] getTravelRewards();

    public EventS02B(int actorId, Direction direction, ActorAbstract actor) {
        super(actorId, direction, actor);
    }
    public final static String travelOption = GameHelper.getStringResource(R.string.event_st02b_option_travel);
    public final static String talkOption = GameHelper.getStringResource(R.string.event_st02b_option_talk);
    public final static String cancelOption = GameHelper.getStringResource(R.string.event_st02b_option_cancel);

    /**
     * This class's flow never calls getNightRewards or getCostDialog, so both are fixed to return
     * null.
     */
    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final Integer[] getNightRewards() {
        return null;
    }

    @Override
    public final String[] getCostDialog(int fee, String destinationName, String currencyName) {
        return null;
    }

    @Override
    public final boolean needsTransition() {
        // The flag must be written before super.needsTransition runs, because that call clears
        // pendingDestination. HIGHLAND_TOWN stores 1 and HIGHLAND_CLEARING stores 0, and other
        // destinations leave the flag alone.
        if (pendingDestination != null) {
            switch (pendingDestination) {
                case HIGHLAND_TOWN:
                    QuestFlagManager.QuestFlagIntegerType.HIGHLAND_AirShipStatus.setValue(1);
                    break;
                case HIGHLAND_CLEARING:
                    QuestFlagManager.QuestFlagIntegerType.HIGHLAND_AirShipStatus.setValue(0);
                    break;
            }
        }
        // Inherited logic charges the fare, changes stage, plays the sound, advances the time slot
        // and clears the trip.
        return super.needsTransition();
    }

    /**
     * Same section-number convention as EventS02, but with its own numbering. Every
     * setCounterAndRun target below refers to this method's cases.
     */
    @Override
    public final void onEventRun(int section, String selection) {
        final int npcid = actorId;
        final WalkingStage stage = GameContext.instance.walkingStage;

        // constants
        final TimeSlot offseason = TimeSlot.NIGHT;
        final String opt_talk = talkOption;
        final String opt_cancel = cancelOption;
        final String travelOpt = travelOption;
        final String optNO = optionNo;
        final String optYES = optionYes;

        switch (section) {
            case 1:
                actor.startTalk(new CallbackDispatcher(5, this, null));
                break;
            case 2:
                // At NIGHT the travel menu is skipped and the talk section 23 runs instead.
                if (GeneralParameter.current.getEffectiveTimeSlot() == offseason) {
                    setCounterAndRun(23, null); // can't travel at night
                }
                else {
                    advanceEvent(null);
                }
                break;
            case 3:
                showRandomText(QuestHelper.resolveSpeaker(actor, npcid), getTravelDialogId());
                fadeOut(false);
                break;
            case 4:
                actor.standFacing(actor.getTalkFacing());
                positionMessageBox(travelOpt, opt_talk, opt_cancel);
                break;
            case 5:
                // The travel option is matched through QuestHelper.matchesOption, while talk and
                // cancel are plain string comparisons.
                if (QuestHelper.matchesOption(actor, selection, travelOpt)) advanceEvent(null);
                else if (selection.equals(opt_talk)) {
                    setCounterAndRun(23, null);
                }
                else if (selection.equals(opt_cancel)) {
                    setCounterAndRun(25, null);
                }
                break;
            case 6:
                appendText(npcid, getFailDialog());
                fadeOut(false);
                break;
            case 7: // choose a destination
                // destinations is refreshed on each visit to this menu, right before optionLabels
                // reads it.
                destinations = availableStages();
                actor.standFacing(actor.getTalkFacing());
                positionMessageBox(optionLabels());
                break;
            case 8: // set destination
                // Cancel goes to the decline text in section 21, which clears any pending trip.
                if (selection.equals(opt_cancel)) {
                    setCounterAndRun(21, null);
                }
                else {
                    actor.standWaiting(actor.getTalkFacing());
                    // The label from optionLabels keeps its trailing period, which stageForLabel
                    // needs.
                    pendingDestination = stageForLabel(selection);
                    appendText(npcid, getTravelDialog(travelCost(pendingDestination), selection.replace(".", ""), InventoryType.GOLD.getItemName(2)));
                    fadeOut(false);
                }
                break;
            case 9:
                actor.standFacing(actor.getTalkFacing());
                positionMessageBox(optYES, optNO);
                break;
            case 10: // lunge
                // Same gate as in EventS02: "yes" without enough gold goes to section 18 (and on
                // to the can't-afford text in 19), and "no" goes to section 21.
                if (!selection.equals(optYES) || GeneralParameter.current.getGoldAmount() < travelCost(pendingDestination)) {
                    if (selection.equals(optYES)) setCounterAndRun(18, null); // "you can't afford that"
                    else if (selection.equals(optNO)) setCounterAndRun(21, null);
                }
                else {
                    setTextBoxVisible(false);
                    stage.lunge(stage.facing, 10, new CallbackDispatcher(5, this, null));
                }
                break;
            case 11:
                stage.statusIcon.showIcon(Integer.MAX_VALUE, null);
                giveItemOfType(InventoryType.GOLD, travelCost(pendingDestination), true);
                break;
            case 12:
                stage.statusIcon.setVisible(false);
                stage.recoil(stage.facing.getOpposite(), 10, new CallbackDispatcher(5, this, null));
                break;
            case 13:
                // The bubble stays up while the reward text is shown, and section 14 hides it.
                actor.actionBubble.showBubble(Integer.MAX_VALUE, null);
                actor.standWaiting(actor.getTalkFacing());
                appendText(npcid, getRewardDialog());
                fadeOut(true);
                break;
            case 14:
                actor.actionBubble.setVisible(false);
                ((DwarfPilotActor)actor).playEntryAnimation(Direction.DOWN, 6, new CallbackDispatcher(5, this, null));
                break;
            case 15:
                runCameraScript(stage, new SceneActionHandler(this, 28));
                break;
            case 16:
                GameContext.instance.stageHud.fadeWithCallback(0.5F, true, Color.b, new CallbackDispatcher(5, this, null));
                break;
            case 17:
                // The trip is still pending, so needsTransition will carry it out.
                finishEvent();
                break;
            case 18:
                actor.actionBubble.hideBubble(new CallbackDispatcher(5, this, null));
                break;
            case 19:
                actor.actionBubble.dismissBubble(new CallbackDispatcher(5, this, null));
                actor.standWaiting(actor.getTalkFacing());
                labelForStage(pendingDestination);
                travelCost(pendingDestination);
                InventoryType.GOLD.getItemName(2);
                showRandomText(npcid, getArrivalText());
                // Can't-afford path: clearing here keeps needsTransition from making the trip.
                pendingDestination = null;
                fadeOut(true);
                break;
            case 20:
                actor.actionBubble.setVisible(false);
                actor.standFacing(actor.getTalkFacing());
                finishEvent();
                break;
            case 21: // cancel travel text
                actor.actionBubble.dismissBubble(new CallbackDispatcher(5, this, null));
                actor.standWaiting(actor.getTalkFacing());
                appendText(npcid, getDeclineRewards());
                // Declined path: clearing here keeps a destination chosen earlier from being
                // carried out.
                pendingDestination = null;
                fadeOut(true);
                break;
            case 22: // remove cancel icon
                actor.actionBubble.setVisible(false);
                actor.standFacing(actor.getTalkFacing());
                finishEvent();
                break;
            case 23: // ask more questions
                String talkScript = getTalkScript();
                actor.standWaiting(actor.getTalkFacing());
                // Without a talk script, the fixed dialog is spoken as the dwarf pilot, whoever
                // actorId names.
                if (talkScript == null) {
                    appendText(ActorType.DWARF_PILOT, getTalkDialogId());
                    fadeOut(true);
                }
                else {
                    GameContext.instance.startDialog(1, talkScript, null);
                }
                break;
            case 24:
                actor.standFacing(actor.getTalkFacing());
                finishEvent();
                break;
            case 25:
                // Cancel from the first menu: nothing was chosen, so there is nothing to clear.
                showRandomText(QuestHelper.resolveSpeaker(actor, npcid), getTravelRewards());
                fadeOut(true);
                break;
            case 26:
                actor.standFacing(actor.getTalkFacing());
                finishEvent();
                break;
        }
    }

}
