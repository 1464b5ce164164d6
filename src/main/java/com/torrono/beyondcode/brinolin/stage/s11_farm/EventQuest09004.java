/*
 * Runs a counter-driven conversation for quest status 90 in which the player may hand over the
 * quest's required items to an NPC. Step 1 picks the speaking actor from the parameter string.
 * With enough of the first required item, the player gets a yes/talk/no choice. Accepting animates
 * the hand-over, gives the items and records a stash upgrade, while declining ends after one line.
 * The talk branch and the too-few-items branch set transferPending, which needsTransition turns
 * into a start of EventQuest09002 with the same target.
 */
package com.torrono.beyondcode.brinolin.stage.s11_farm;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s12_lodge.LodgeStageAssets;
import com.torrono.crunchybit.alchemica.R;

import app.event.GameUtils;
import game.GameContext;
import app.text.GameHelper;

public class EventQuest09004 extends EventAbstract {
    /**
     * Step 4 matches the chosen option against these exact strings, so the labels shown and the
     * labels compared must stay identical.
     */
    public static final String optionYes = GameHelper.getStringResource(R.string.event_s11_q09004_option_yes);
    public static final String optionTalk = GameHelper.getStringResource(R.string.event_s11_q09004_option_talk);
    public static final String optionNo = GameHelper.getStringResource(R.string.event_s11_q09004_option_no);

    /**
     * Location key stored in step 1 ("busy", "farm" or "lodge"), reused by needsTransition, by the
     * chained EventQuest09002 and by the hotspot rebuilt in step 12.
     */
    public String target;
    public ActorAbstract npc;
    /**
     * Quest entry at index 90 of the shared list; its required items drive both the inventory
     * check in step 2 and the hand-over in step 6.
     */
    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(90);
    public final InventoryItem[] items = questStatus.getRequiredItems();
    /**
     * Set only in step 13; it makes needsTransition start the follow-up event instead of returning
     * true.
     */
    public boolean transferPending = false;

    public EventQuest09004() {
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
        // A pending transfer starts EventQuest09002 with the same target and returns false, so
        // this event's own transition is skipped.
        if (transferPending) {
            GameContext.instance.startEvent(1, EventQuest09002.class.getName(), target);
            return false;
        }
        // Only for the busy target does the farm actor move right by 2 before the transition.
        if (target.equals("busy")) {
            npc.moveToPoint(Direction.RIGHT, 2);
        }
        return true;
    }

    @Override
    public final void onStart(String param) { /* NOP */ }

    @Override
    public final void onEventRun(int counter, String param) {
        GridWalker walker = GameContext.instance.walkingStage;

        switch (counter) {
            case 1:
                this.target = param;

                // The farm and busy targets share the farm stage's first actor, and the lodge
                // target uses the lodge's lumber actor, so each cast must match the stage assets
                // currently loaded.
                switch (param) {
                    case "busy":
                    case "farm":
                        this.npc = ((FarmStageAssets) GameContext.instance.stageAssets).actor1;
                        break;
                    case "lodge":
                        this.npc = ((LodgeStageAssets) GameContext.instance.stageAssets).lumberActor;
                        break;
                }

                // Wandering stays paused for the whole talk; steps 12 and 15 resume it.
                npc.pauseWander();
                npc.startTalk(new CallbackDispatcher(5, this, null));
                break;

            case 2:
                npc.standWaiting(npc.getTalkFacing());
                // Only the first required item is counted: needing 3 and holding 2 skips straight
                // to step 13, the same path as the talk option.
                if (GameUtils.getInventoryParameterValue(items[0], InventoryParameter.instance,
                        Integer.MIN_VALUE, Integer.MIN_VALUE) >= items[0].getAmount()) {
                    appendText(ActorType.LUMBER, R.string.event_s11_q09004_dialog2);
                    fadeOut(false);
                } else {
                    setCounterAndRun(13, null);
                }
                break;

            case 3:
                npc.standFacing(npc.getTalkFacing());
                positionMessageBox(optionYes, optionTalk, optionNo);
                break;

            case 4:
                if (param.equals(optionYes)) {
                    appendText(ActorType.LUMBER, R.string.event_s11_q09004_dialog3);
                    fadeOut(true);
                } else if (param.equals(optionTalk)) {
                    setCounterAndRun(13, null);
                } else if (param.equals(optionNo)){
                    setCounterAndRun(14, null);
                }
                break;

            case 5:
                // Steps 5 to 7 animate the hand-over: a 20f lunge along the current facing, the
                // item transfer, then a recoil the same distance the opposite way.
                walker.lunge(walker.facing, 20f, new CallbackDispatcher(5, this, null));
                break;

            case 6:
                walker.statusIcon.playAnimation(Integer.MAX_VALUE, null);
                // The quest status turns the items in before giveItemsSequentially walks the whole
                // array from index 0.
                questStatus.tryTurnInItems(true, false);
                giveItemsSequentially(items, 0, true, new CallbackDispatcher(5, this, null));
                break;

            case 7:
                walker.statusIcon.setVisible(false);
                walker.recoil(walker.facing.getOpposite(), 20f, new CallbackDispatcher(5, this, null));
                break;

            case 8:
                npc.actionBubble.setTimeout(Integer.MAX_VALUE);
                npc.standWaiting(npc.getTalkFacing());
                appendText(ActorType.LUMBER, R.string.event_s11_q09004_dialog8);
                fadeOut(false);
                break;

            case 9:
                npc.actionBubble.setVisible(false);
                appendText(ActorType.LUMBER, R.string.event_s11_q09004_dialog9A, R.string.event_s11_q09004_dialog9B);
                fadeOut(false);
                break;

            case 10:
                npc.standFacing(npc.getTalkFacing());
                walker.playActionAnimation(walker.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_s11_q09004_dialog10);
                fadeOut(false);
                break;

            case 11:
                npc.actionBubble.setBubbleLifetime(Integer.MAX_VALUE);
                npc.standWaiting(npc.getTalkFacing());
                walker.setFacing(walker.facing, true);
                // The quoted number is one above the current store capacity: with capacity 4 the
                // line reads 5, while step 12 stores 4 as the wait counter.
                appendText(ActorType.LUMBER, R.string.event_s11_q09004_dialog11A,
                        String.format(GameHelper.getStringResource(R.string.event_s11_q09004_dialog11B),
                                Integer.toString(EventParameter.instance.calcStoreCapacity() + 1)));
                fadeOut(true);
                break;

            case 12:
                npc.actionBubble.setVisible(false);
                npc.standFacing(npc.getTalkFacing());
                npc.resumeWander(true);
                // The wait counter takes the current capacity, one less than the figure quoted in
                // step 11, and the in-progress flag and stage 5 mark the upgrade as started.
                QuestFlagManager.QuestFlagIntegerType.LUMBER_WaitCounter.setValue(EventParameter.instance.calcStoreCapacity());
                EventParameter.instance.isLUMBERStashUpgradeInProgress = true;
                questStatus.advanceStage(5);
                // The NPC's hotspot is rebuilt with the same directions and target but naming
                // Event1105, so the next interaction starts that event instead of this one.
                npc.createHotSpot(Event1105.class.getName(), npc.hotSpot.directions, target);
                finishEvent();
                break;

            case 13:
                // Reached from step 2 with too few items and from step 4 with the talk option;
                // finishing with transferPending set lets needsTransition chain EventQuest09002.
                transferPending = true;
                finishEvent();
                break;

            case 14:
                // Decline path: one line of dialog, then step 15 restores facing and wandering and
                // ends the event.
                npc.standWaiting(npc.getTalkFacing());
                appendText(ActorType.LUMBER, R.string.event_s11_q09004_dialog14);
                fadeOut(true);
                break;

            case 15:
                npc.standFacing(npc.getTalkFacing());
                npc.resumeWander(true);
                finishEvent();
                break;
        }
    }
}
