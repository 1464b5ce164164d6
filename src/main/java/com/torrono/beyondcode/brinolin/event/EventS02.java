/*
 * Runs a travel conversation with an NPC that can carry the player to another stage, and then
 * makes the trip. onEventRun is a chain of numbered sections. It checks the time slot, then offers
 * either the only destination from availableStages or a menu built by optionLabels. It then asks
 * yes or no, checks the player's gold and, when the player accepts, stores the chosen stage in
 * pendingDestination. needsTransition reads pendingDestination to charge travelCost, change stage,
 * play the carriage or airship sound and advance the time slot, so every path that does not travel
 * clears it. Subclasses supply the destinations, the dialog text and the camera script.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.dialog.QuestHelper;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import java.util.ArrayList;
import java.util.List;

import org.andengine.util.color.Color;

/**
 * Base event for transportation via carriage/airship
 */
public abstract class EventS02 extends EventAbstract {

    /**
     * Filled from availableStages before any menu is built; optionLabels and section 3 read it, so
     * neither may run while it is still null.
     */
    public StageType[] destinations;
    /**
     * A non-null value means needsTransition will charge the fare and change stage; section 16,
     * section 18 and needsTransition itself set it back to null.
     */
    public StageType pendingDestination = null;

    /**
     * NPC that this event animates (talk start, facing, waiting pose, action bubble) and names as
     * the speaker through QuestHelper.resolveSpeaker.
     */
    public final ActorAbstract actor;

    /**
     * Facing given to the actor in section 12, just before the camera script runs.
     */
    public final Direction direction;
    public final int actorId;

    /**
     * These option strings are resolved once, when the class is initialized. Sections 8 and 6
     * compare the player's selection against these exact instances' text.
     */
    public static final String optionYes = GameHelper.getStringResource(R.string.event_st02_option_yes);
    public static final String optionNo = GameHelper.getStringResource(R.string.event_st02_option_no);
    public static final String optionCancel = GameHelper.getStringResource(R.string.event_st02_option_cancel);

    public EventS02(int actorId, Direction direction, ActorAbstract actor) {
        super(SceneType.STAGE);
        this.actor = actor;
        this.actorId = actorId;
        this.direction = direction;
    }

    /**
     * Queried in section 2. Stages that labelForStage cannot name are left out of the menu.
     */
    public abstract StageType[] availableStages();

    /**
     * Used only when availableStages returns exactly one destination, so the player confirms
     * without seeing a menu.
     */
    public abstract String[] getCostDialog(int fee, String destinationName, String currencyName);

    /**
     * Shown after a menu choice. The destination name arrives with the trailing period from
     * optionLabels removed.
     */
    public abstract String[] getTravelDialog(int fee, String destinationName, String currencyName);

    public abstract String[] getArrivalText();

    /**
     * Shown in section 4, which section 2 reaches when there is not exactly one destination. It
     * comes right before the destination menu.
     */
    public abstract int getFailDialog();

    public abstract int getRewardDialog();

    public abstract Integer[] getDeclineRewards();

    public abstract Integer[] getNightRewards();

    public abstract void runCameraScript(WalkingStage stage, SceneActionHandler cmd);

    @Override
    public String getClassName() {
        return getClass().getName();
    }

    /**
     * Fare depends on both the current stage (stageToLoad) and the destination, and each priced
     * pair costs the same in either direction. From MARKET to LEFT_ROAD is 400, and from
     * HIGHLAND_TOWN to HIGHLAND_CLEARING is 3500. Any other pairing, including a null destination,
     * falls through to 0.
     */
    public static int travelCost(StageType destination) {
        final StageType curStage = StageParameter.instance.stageToLoad;
        if (
                (curStage == StageType.LEFT_ROAD && destination == StageType.MARKET) ||
                        (curStage == StageType.MARKET && destination == StageType.LEFT_ROAD)
                ) {
            return 400;
        } else if (
                (curStage == StageType.HIGHLAND_CLEARING && destination == StageType.HIGHLAND_TOWN) ||
                        (curStage == StageType.HIGHLAND_TOWN && destination == StageType.HIGHLAND_CLEARING)
                ) {
            return 3500;
        } else return 0;
    }

    /**
     * Inverse of optionLabels: it expects the menu label with its trailing period, so a bare name
     * without the period returns null. label must not be null because equals is called on it.
     */
    public static StageType stageForLabel(String label) {
        if (label.equals(EventParameter.capitalName + ".")) {
            return StageType.MARKET;
        }
        else if (label.equals(EventParameter.townName + ".")) {
            return StageType.LEFT_ROAD;
        }
        else if (label.equals(GameHelper.getStringResource(R.string.dungeon_HIGHLAND_name) + ".")) {
            return StageType.HIGHLAND_CLEARING;
        }
        else if (label.equals(GameHelper.getStringResource(R.string.stage_HIGHLAND_TOWN_name) + ".")) {
            return StageType.HIGHLAND_TOWN;
        }
        else return null;
    }

    /**
     * Returns the display name without a period. Only MARKET, LEFT_ROAD, HIGHLAND_CLEARING and
     * HIGHLAND_TOWN have names; any other stage yields null.
     */
    public static String labelForStage(StageType s) {
        if (s == StageType.MARKET) {
            return EventParameter.capitalName;
        } else if (s == StageType.LEFT_ROAD) {
            return EventParameter.townName;
        } else if (s == StageType.HIGHLAND_CLEARING) {
            return GameHelper.getStringResource(R.string.dungeon_HIGHLAND_name);
        }
        else if (s == StageType.HIGHLAND_TOWN) {
            return GameHelper.getStringResource(R.string.stage_HIGHLAND_TOWN_name);
        }
        else return null;
    }

    /**
     * Builds the destination menu from destinations, adds a period to each name so stageForLabel
     * can map it back, and drops stages without a name. Cancel is always the last entry, so an
     * empty destinations array gives a menu with only cancel. For example, {MARKET, HIGHLAND_TOWN}
     * becomes [capital name + ".", highland town name + ".", cancel].
     */
    public final String[] optionLabels() {
        final List<String> destinationNames = new ArrayList<>();
        for (StageType s : destinations) {
            final String n = labelForStage(s);
            if (n != null) destinationNames.add(n + ".");
        }
        destinationNames.add(optionCancel);
        return destinationNames.toArray(new String[destinationNames.size()]);
    }

    /**
     * Returns true when no trip is pending. Otherwise it makes the trip and returns false.
     */
    @Override
    public boolean needsTransition() {
        if (pendingDestination != null) {
            // spendGold runs before changeStage, so travelCost still reads stageToLoad as it stood
            // before the stage change call.
            GeneralParameter.current.spendGold(travelCost(pendingDestination));
            switch (pendingDestination) {
                case MARKET:
                    GameContext.instance.changeStage(StageType.MARKET, 0);
                    break;
                case LEFT_ROAD:
                    GameContext.instance.changeStage(StageType.LEFT_ROAD, 2);
                    break;
                case HIGHLAND_TOWN:
                    GameContext.instance.changeStage(StageType.HIGHLAND_TOWN, 7);
                    break;
                case HIGHLAND_CLEARING:
                    GameContext.instance.changeStage(StageType.HIGHLAND_CLEARING, 1);
                    break;
            }

            // The sound follows the vehicle: the two lowland stages use the carriage roll, and the
            // highland pair uses the airship.
            switch (pendingDestination) {
                case MARKET:
                case LEFT_ROAD:
                    CommonAssets.getEffect(CommonEffectType.CARRIAGE_ROLL).play();
                    break;
                case HIGHLAND_TOWN:
                case HIGHLAND_CLEARING:
                    CommonAssets.getEffect(CommonEffectType.AIRSHIP_FLY).play();
                    break;
            }
            GeneralParameter.current.advanceTimeSlot();
            // Cleared so that a later call does not charge or travel a second time.
            pendingDestination = null;
            return false;
        }
        else return true;
    }

    /**
     * Callers pass a section number and, for menu sections, the text of the chosen option. Several
     * sections jump ahead with setCounterAndRun, and the jump targets must stay in step with the
     * case numbers below.
     */
    @Override
    public void onEventRun(int sectionNum, String selection) {
        final int npcid = actorId;
        final WalkingStage stage = GameContext.instance.walkingStage;

        // constants
        final TimeSlot tod = TimeSlot.DUSK;
        // Local copies of the static option strings, compared in sections 8 and 6.
        final String optCancel = optionCancel;
        final String optNO = optionNo;
        final String optYES = optionYes;

        switch (sectionNum) {
            case 1:
                actor.startTalk(new CallbackDispatcher(5, this, null));
                break;
            case 2:
                // Travel is refused only when the effective time slot is exactly DUSK.
                if (GeneralParameter.current.getEffectiveTimeSlot() == tod) {
                    setCounterAndRun(20, null); // too late in the day for travel
                }
                else {
                    destinations = availableStages();
                    actor.standWaiting(actor.getTalkFacing());
                    // With exactly one destination, the cost is stated straight away and section 3
                    // takes that stage without a menu.
                    if (destinations.length == 1) {
                        appendText(npcid, getCostDialog(travelCost(destinations[0]), labelForStage(destinations[0]), InventoryType.GOLD.getItemName(2)));
                        fadeOut(false);
                    } else {
                        // Zero or several destinations go through section 4's text and then the
                        // section 5 menu.
                        setCounterAndRun(4, null);
                    }
                }
                break;
            case 3:
                // Single-destination route: it fixes the trip, then skips the menu sections and
                // goes to the yes/no prompt in section 7.
                pendingDestination = destinations[0];
                setCounterAndRun(7, null);
                break;
            case 4:
                appendText(npcid, getFailDialog());
                fadeOut(false);
                break;
            case 5: // choose a destination
                actor.standFacing(actor.getTalkFacing());
                // destinations was filled in section 2, so optionLabels can build from it here.
                positionMessageBox(optionLabels());
                break;
            case 6: // set destination
                // The cancel entry is the last one that optionLabels added, and choosing it goes
                // to the decline text in section 18.
                if (selection.equals(optCancel)) {
                    setCounterAndRun(18, null);
                }
                else {
                    actor.standWaiting(actor.getTalkFacing());
                    // Maps the label back to a stage. Labels come only from optionLabels, so they
                    // keep the trailing period that stageForLabel expects.
                    pendingDestination = stageForLabel(selection);
                    appendText(npcid, getTravelDialog(travelCost(pendingDestination), selection.replace(".", ""), InventoryType.GOLD.getItemName(2)));
                    fadeOut(false);
                }
                break;
            case 7:
                final String[] opts = {optYES, optNO};
                actor.standFacing(actor.getTalkFacing());
                positionMessageBox(opts);
                break;
            case 8: // lunge
                // Declining, or accepting without enough gold, leaves the trip unconfirmed. For
                // example, 300 gold against a 400 fare with "yes" goes to section 15, while "no"
                // goes to section 18.
                if (!selection.equals(optYES) || GeneralParameter.current.getGoldAmount() < travelCost(pendingDestination)) {
                    if (selection.equals(optYES)) setCounterAndRun(15, null); // "you can't afford that"
                    else if (selection.equals(optNO)) setCounterAndRun(18, null);
                }
                else {
                    setTextBoxVisible(false);
                    // Accepted with enough gold: the text box is hidden and the player lunges
                    // toward the NPC, and the callback continues the sequence.
                    stage.lunge(stage.facing, 10, new CallbackDispatcher(5, this, null));
                }
                break;
            case 9:
                stage.statusIcon.showIcon(Integer.MAX_VALUE, null);
                giveItemOfType(InventoryType.GOLD, travelCost(pendingDestination), true);
                break;
            case 10:
                stage.statusIcon.setVisible(false);
                // The recoil moves opposite to the lunge, so the player ends up back where they
                // started.
                stage.recoil(stage.facing.getOpposite(), 10, new CallbackDispatcher(5, this, null));
                break;
            case 11:
                appendText(QuestHelper.resolveSpeaker(actor, npcid), getRewardDialog());
                fadeOut(true);
                break;
            case 12:
                actor.standFacing(direction);
                // Camera movement is left to the subclass, and the SceneActionHandler carries this
                // event so the sequence can resume.
                runCameraScript(stage, new SceneActionHandler(this, 28));
                break;
            case 13:
                GameContext.instance.stageHud.fadeWithCallback(0.5F, true, Color.b, new CallbackDispatcher(5, this, null));
                break;
            case 14:
                // pendingDestination is still set here, so needsTransition will charge the fare
                // and change stage.
                finishEvent();
                break;
            case 15:
                actor.actionBubble.hideBubble(new CallbackDispatcher(5, this, null));
                break;
            case 16:
                labelForStage(pendingDestination);
                travelCost(pendingDestination);
                InventoryType.GOLD.getItemName(2);
                appendText(QuestHelper.resolveSpeaker(actor, npcid), getArrivalText());
                // Reached from the can't-afford branch. Clearing the trip keeps needsTransition
                // from moving or charging the player.
                pendingDestination = null;
                fadeOut(true);
                break;
            case 17:
                actor.standFacing(actor.getTalkFacing());
                finishEvent();
                break;
            case 18:
                appendText(QuestHelper.resolveSpeaker(actor, npcid), getDeclineRewards());
                // Decline path: clearing here keeps an earlier menu choice from being carried out.
                pendingDestination = null;
                fadeOut(true);
                break;
            case 19:
                actor.standFacing(actor.getTalkFacing());
                finishEvent();
                break;
            case 20: // too late in day
                // Dusk path from section 2. No destination has been chosen yet, so there is
                // nothing to clear.
                appendText(QuestHelper.resolveSpeaker(actor, npcid), getNightRewards());
                fadeOut(true);
                break;
            case 21:
                actor.standFacing(actor.getTalkFacing());
                finishEvent();
                break;
        }
    }
}
