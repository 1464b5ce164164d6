/*
 * Runs the step-driven talk for quest 103 with the NPC held by PersistentHighlandAtticQuest103.
 * The NPC asks for an amount of the quest's first required item, the player picks from two
 * options, and the reward step moves the quest to stage 2 and sets the well flag. onEventRun
 * receives a step number, and steps jump to one another with setCounterAndRun. STEP_TALK_DECLINE
 * is the shared exit that restores the NPC and calls finishEvent. The quest status, required items
 * and time slot are read once in the constructor and reused by every step.
 */
package com.torrono.beyondcode.brinolin.stage.s43_highland_attic;

import app.battle.effect.EffectHelper;
import app.dialog.QuestHelper;
import game.GameContext;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest10301
extends EventAbstract
{
    // ===========================================================
    // Constants
    // ===========================================================
    
    public static final String optionYes1 =
        GameHelper.getStringResource(R.string.event_s43_q10301_option_yes1);
    /**
     * The option labels are resolved once when the class loads. STEP_TALK_YES_NO compares the
     * chosen option against them with equals, so these same values are the ones handed to
     * positionMessageBox.
     */
    public static final String optionYes2 =
        GameHelper.getStringResource(R.string.event_s43_q10301_option_yes2);
    public static final String optionNo =
        GameHelper.getStringResource(R.string.event_s43_q10301_option_no);
    
    /**
     * Step ids passed to onEventRun. STEP_TALK_DECLINE, STEP_TALK_NOT_ENOUGH and
     * STEP_TALK_ALREADY_STORED are also entered directly through setCounterAndRun, so the values
     * must stay distinct.
     */
    private static final int STEP_TALK_INIT = 1;
    private static final int STEP_TALK_REQUEST = 2;
    private static final int STEP_TALK_OPTIONS = 3;
    private static final int STEP_TALK_YES_NO = 4;
    private static final int STEP_TALK_DECLINE = 5;
    private static final int STEP_TALK_NOT_ENOUGH = 6;
    private static final int STEP_TALK_BUSY = 7;
    private static final int STEP_TALK_SHOW_ITEMS = 8;
    private static final int STEP_TALK_HURRIED = 9;
    private static final int STEP_TALK_EXPLANATION = 10;
    private static final int STEP_TALK_REWARD = 11;
    private static final int STEP_TALK_ALREADY_STORED = 12;
    private static final int STEP_TALK_LEAVE = 13;
    
    // ===========================================================
    // Fields
    // ===========================================================
    
    public final TimeSlot timeSlot;
    public final QuestStatus questStatus;
    public final InventoryItem[] inventoryItems;
    
    // ===========================================================
    // Constructors
    // ===========================================================
    
    public EventQuest10301()
    {
        super(SceneType.STAGE);
        
        // Captured once, so a time-slot change while the event runs does not alter which night or
        // day branch the later steps take.
        timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
        // Quest 103's status object. Its stage is 0 before the first request, becomes 1 in
        // STEP_TALK_REQUEST and 2 in STEP_TALK_REWARD, and repeat talks are routed on it.
        questStatus = EventParameter.instance.questStatusList.get(103);
        // Only element 0 is used below: for the amount in the request text, and for the items
        // removed and given. An empty array would throw in those steps.
        inventoryItems = questStatus.getRequiredItems();
    }
    
    // ===========================================================
    // Inherited Methods
    // ===========================================================
    
    @Override
    public final String getClassName()
    {
        return getClass().getName();
    }
    
    @Override
    public final boolean runEvent()
    {
        return true;
    }
    
    @Override
    public final boolean needsTransition()
    {
        return true;
    }
    
    @Override
    public final void onStart(final String option)
    { }
    
    @Override
    public final void onEventRun(
        final int step,
        final String option)
    {
        final Integer actorName = R.string.event_s43_q10301_actor;
        // Looked up on every step, so the persistent asset must exist and hold spawnedNpc for the
        // whole event.
        final var quest103 =
            (PersistentHighlandAtticQuest103) GameContext.instance.stageAssets
            .findPersistentAsset(PersistentHighlandAtticQuest103.class.getName());
        
        final ActorAbstract actor = quest103.spawnedNpc;
        final var walker = GameContext.instance.walkingStage;
        
        switch (step)
        {
        case STEP_TALK_INIT:
            actor.actionBubble.setVisible(false);
            actor.pauseWander();
            actor.startTalk(new CallbackDispatcher(
                5, this, null));
            break;
        case STEP_TALK_REQUEST:
            // Routes repeat visits: with a non-zero quest state, the request is skipped unless the
            // stage is 1. For example, stage 2 after the reward goes to STEP_TALK_ALREADY_STORED,
            // while stage 1 repeats the request with dialog2B.
            if (QuestHelper.getQuestState(actor, questStatus) != 0
                && questStatus.getQuestStage() != 1)
            {
                setCounterAndRun(STEP_TALK_ALREADY_STORED, null);
                break;
            }
            
            if (questStatus.getQuestStage() == 0)
            {
                appendText(actorName, R.string.event_s43_q10301_dialog2A);
            }
            else
            {
                appendText(actorName, R.string.event_s43_q10301_dialog2B);
            }
            
            if (timeSlot == TimeSlot.NIGHT)
            {
                appendText(actorName, R.string.event_s43_q10301_dialog2D);
            }
            else
            {
                appendText(actorName, R.string.event_s43_q10301_dialog2C);
            }
            
            // The dialog2E resource is a format string, filled here with the amount of the first
            // required item.
            appendText(
                actorName,
                String.format(
                    GameHelper.getStringResource(
                        R.string.event_s43_q10301_dialog2E),
                    inventoryItems[0].getAmount()
                )
            );
            fadeOut(false);
            // Set after the text, so this visit still used the stage-0 wording and any later
            // request uses dialog2B.
            questStatus.setQuestStage(1);
            break;
        case STEP_TALK_OPTIONS:
            actor.standFacing(actor.getTalkFacing());
            
            // Which "yes" label appears depends on whether the player holds the required items.
            // The label then decides the branch taken in STEP_TALK_YES_NO.
            if (questStatus.hasRequiredItems())
            {
                positionMessageBox(optionYes2, optionNo); 
            }
            else
            {
                positionMessageBox(optionYes1, optionNo);
            }
            break;
        case STEP_TALK_YES_NO:
            // Compared with String.equals against the constants, so option must not be null at
            // this step. A value matching none of the three labels leaves the step with nothing
            // done.
            if (option.equals(optionYes1))
            {
                appendText(
                    actorName,
                    QuestHelper.getActorDialog(actor,
                    R.string.event_s43_q10301_dialog4A)
                );
                
                fadeOut(true);
            }
            else if (option.equals(optionNo))
            {
                appendText(
                    actorName,
                    QuestHelper.getActorDialog(actor,
                    R.string.event_s43_q10301_dialog4B)
                );
                
                fadeOut(true);
            }
            else if (option.equals(optionYes2))
            {
                // The second "yes" shows no reply here and jumps straight to step 6.
                setCounterAndRun(STEP_TALK_NOT_ENOUGH, null);
            }
            break;
        case STEP_TALK_DECLINE:
            // By day the NPC walks down with its bubble layered on top; at night it is restored
            // through EffectHelper instead. Both paths then end the event.
            if (timeSlot != TimeSlot.NIGHT)
            {
                actor.playWalkAnimation(
                    Direction.DOWN,
                    actor.getWalkFrames()
                );
                
                actor.actionBubble.setLayer(Integer.MAX_VALUE, null);
            }
            else
            {
                EffectHelper.refreshAndSetFlag(actor, true);
            }
            finishEvent();
            break;
        case STEP_TALK_NOT_ENOUGH:
            actor.actionBubble.setZOrder(Integer.MAX_VALUE);
            actor.standWaiting(actor.getTalkFacing());
            
            appendText(actorName,
                R.string.event_s43_q10301_dialog6A,
                R.string.event_s43_q10301_dialog6B);
            
            fadeOut(true);
            break;
        case STEP_TALK_BUSY:
            EffectHelper.showAndRefreshFacing(
                actor.actionBubble,
                false,
                actor
            );
            
            // The player lunges 20 along its facing here and recoils the same 20 the opposite way
            // in STEP_TALK_HURRIED. Each move reports back through a CallbackDispatcher built like
            // the one in STEP_TALK_INIT.
            walker.lunge(
                walker.facing,
                20.0f,
                new CallbackDispatcher(5, this, null)
            );
            break;
        case STEP_TALK_SHOW_ITEMS:
            walker.statusIcon.setLayer(Integer.MAX_VALUE, null);
            
            // Removes the first item's required amount of its inventory type from the sack screen,
            // then giveItem is called with that same item.
            InventoryParameter.instance.removeItemsFromScreen(
                InventoryScreenType.SACK,
                inventoryItems[0].getInventoryType(),
                Integer.MIN_VALUE,
                inventoryItems[0].getAmount()
            );
            
            giveItem(inventoryItems[0], true);
            break;
        case STEP_TALK_HURRIED: 
            walker.statusIcon.setVisible(false);
            
            walker.recoil(
                walker.facing.getOpposite(),
                20.0f,
                new CallbackDispatcher(5, this, null)
            );
            break;
        case STEP_TALK_EXPLANATION:
            appendText(actorName,
                QuestHelper.getActorDialog(actor,
                R.string.event_s43_q10301_dialog10A),
                R.string.event_s43_q10301_dialog10B,
                R.string.event_s43_q10301_dialog10C);
            
            fadeOut(true);
            break;
        case STEP_TALK_REWARD:
            // Stage 2 plus a non-zero quest state sends later talks to STEP_TALK_ALREADY_STORED.
            // The well flag is set in the same step, so the two change together before the event
            // exits through STEP_TALK_DECLINE.
            questStatus.setQuestStage(2);
            QuestFlagManager.QuestFlagIntegerType.HIGHLAND_WellStatus.setValue(1);
            
            setCounterAndRun(STEP_TALK_DECLINE, null);
            break;
        case STEP_TALK_ALREADY_STORED:
            // Passes three two-line groups of dialog resources to showRandomText.
            showRandomText(actorName,
                new Integer[] {
                    R.string.event_s43_q10301_dialog12A,
                    R.string.event_s43_q10301_dialog12B
                },
                new Integer[] {
                    R.string.event_s43_q10301_dialog12C,
                    R.string.event_s43_q10301_dialog12D
                },
                new Integer[] {
                    R.string.event_s43_q10301_dialog12E,
                    R.string.event_s43_q10301_dialog12F
                }
            );
            fadeOut(true);
            break;
        case STEP_TALK_LEAVE:
            // Leaving shares the decline exit, so the NPC walks off by day or is restored at night
            // exactly as there.
            setCounterAndRun(STEP_TALK_DECLINE, null);
            break;
        }
    }
}
