/*
 * Runs the grandma conversation for one town quest as a step machine, performing on each
 * onEventRun call the step numbered by its counter. Every call first picks one of four branches
 * from the walker's facing and the accepted and declined flags of questStatusList.get(77), then
 * runs that branch's step. Branch 1 offers the quest and records a yes in hasConsented, branch 2
 * checks progress and hands out rewards, branch 3 replays lines after a refusal, and branch 4
 * covers talking to her while not facing right. needsTransition writes hasConsented back into the
 * same status entry, and the item arrays read at construction supply names and rewards for the
 * dialogue.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import app.event.TownStageSetup;

public class EventQuest00213 extends EventAbstract {

    /**
     * Resolved once at class initialization; the choice boxes show these strings and later steps
     * compare the returned param_s against them, so the label shown and the label tested are the
     * same text.
     */
    public final static String ANSWER_YES = GameHelper.getStringResource(R.string.event_s03_q00213_answer_yes);
    public final static String ANSWER_NO = GameHelper.getStringResource(R.string.event_s03_q00213_answer_no);
    public final static String ANSWER_FINISH = GameHelper.getStringResource(R.string.event_s03_q00213_answer_finish);
    public final static String ANSWER_WAIT = GameHelper.getStringResource(R.string.event_s03_q00213_answer_wait);

    /**
     * Read from the status entry once, when the event is constructed; questItems[0] names the
     * requested item in branches 1 to 3 and is the item passed to giveItem, so the array needs at
     * least one element or those steps throw.
     */
    public final InventoryItem[] questItems = EventParameter.instance.questStatusList.get(77).getQuestItems();
    /**
     * Handed whole to showItemsGivenChain, starting at index 0, in both reward paths of branch 2.
     */
    public final InventoryItem[] rewardItems = EventParameter.instance.questStatusList.get(77).getRewardItems();
    /**
     * Can be null here; both reward paths test it before discovering and showing combinations.
     */
    public final InventoryType[] questItemTypes = EventParameter.instance.questStatusList.get(77).getQuestItemTypes();

    /**
     * Set to true only when the player answers yes in branch 1; needsTransition is its only
     * reader.
     */
    public boolean hasConsented = false;
    /**
     * Overwritten at the top of every onEventRun call, so it reflects only the most recent step.
     */
    public int currentBranch;



    public EventQuest00213()
    {
        super(SceneType.STAGE);}



    @Override
    public final String getClassName() { return this.getClass().getName(); }

    @Override
    public final boolean runEvent() { return true; }


    /**
     * Writes the offer's outcome into the status entry: a yes marks it consented, and anything
     * else sets its stage to 1, including every run of branches 2 to 4, where hasConsented stays
     * false. Only onEventRun sets hasConsented, so this has to run after the conversation to see
     * the answer.
     */
    @Override
    public final boolean needsTransition() {
        if(hasConsented) {
            EventParameter.instance.questStatusList.get(77).setConsented(true);
        }else{
            EventParameter.instance.questStatusList.get(77).setStage(1);
        }
        return true;
    }


    @Override
    public final void onStart(String param_string) {}

    /**
     * Each call performs one step: it hands a CallbackDispatcher carrying this event to an
     * animation, ends a line with fadeOut, opens a choice box whose pick arrives as param_s on the
     * next step, or jumps with setCounterAndRun.
     */
    @Override
    public final void onEventRun(int counter, String param_s)
    {
        GameContext ctx = GameContext.instance;
        // The cast needs the current map layer to be a TownStageSetup, or every step throws
        // ClassCastException before any branch runs.
        TownStageSetup mapLayer = (TownStageSetup)ctx.stageAssets.mapLayer;
        WalkingStage walker = ctx.walkingStage;
        ActorAbstract grandma = mapLayer.grandma;


        // Tested in order: facing right with neither flag picks the offer, accepted but not
        // declined picks the turn-in, declined picks the refusal lines whether or not accepted is
        // also set, and any other facing falls to branch 4. The choice is made again on every step
        // from live values, so the facing and both flags must stay unchanged for a whole run, or
        // later counters would land in another branch's switch.
        if(walker.facing == Direction.RIGHT && !EventParameter.instance.questStatusList.get(77).hasAccepted() && !EventParameter.instance.questStatusList.get(77).hasDeclined())
        {
            currentBranch = 1; // Initiates quest
        }
        else if (walker.facing == Direction.RIGHT && EventParameter.instance.questStatusList.get(77).hasAccepted() && !EventParameter.instance.questStatusList.get(77).hasDeclined())
        {
            currentBranch = 2; // Turns in quest
        }
        else if (walker.facing == Direction.RIGHT && EventParameter.instance.questStatusList.get(77).hasDeclined())
        {
            currentBranch = 3; // Dialogue after turning it down
        }
        else
        {
            currentBranch = 4; // Default event (trying to talk to grandma not facing her)
        }


        switch(currentBranch)
        {
            case 4:
                switch(counter) {
                    default:
                        break;
                    case 1:
                        // Branch 4 means the walker faces up, down or left; facing up skips the
                        // turn and advanceEvent goes straight to step 2, while down or left makes
                        // grandma turn first.
                        if(walker.facing != Direction.UP)
                            grandma.turnToPlayer(new CallbackDispatcher(5,this,null));
                        else
                            advanceEvent(null);
                        break;
                    case 2:
                        walker.playActionAnimation(walker.facing);
                        appendText(ActorType.CHAR_SELF, R.string.event_s03_q00213_F_dialog2);
                        fadeOut(false);
                        break;
                    case 3:
                        walker.setFacing(walker.facing,true);
                        // Her talk animation is fixed to LEFT rather than toward the walker, and
                        // step 4 leaves her standing LEFT again.
                        grandma.playTalkAnimation(Direction.LEFT);
                        appendText(ActorType.GRANDMA, R.string.event_s03_q00213_F_dialog3);
                        fadeOut(true);
                        break;
                    case 4:
                        grandma.standFacing(Direction.LEFT);
                        finishEvent();
                        break;
                }
                break;
            case 3:
                switch(counter) {
                    default:
                        break;
                    case 1:
                        grandma.turnToPlayer(new CallbackDispatcher(5,this,null));
                        break;
                    case 2:
                        // The index from refreshAndComputeIndex with bounds 0 and 3 picks one of
                        // four replies; any value outside 0 to 3 hits the default, so no line is
                        // appended, but fadeOut below still runs.
                        int progress = EffectHelper.refreshAndComputeIndex(grandma,0,3);
                        switch(progress)
                        {
                            default:
                                break;
                            case 0:
                                // String.format inserts the quest item's name into the resource
                                // text before it is appended.
                                appendText(ActorType.GRANDMA, String.format(GameHelper.getStringResource(R.string.event_s03_q00213_E_dialog2A),questItems[0].getItemName(true)));
                                break;
                            case 1:

                                appendText(ActorType.GRANDMA, R.string.event_s03_q00213_E_dialog2B,R.string.event_s03_q00213_E_dialog2C);
                                break;
                            case 2:
                                appendText(ActorType.GRANDMA, R.string.event_s03_q00213_E_dialog2D);
                                break;
                            case 3:
                                appendText(ActorType.GRANDMA, R.string.event_s03_q00213_E_dialog2E, R.string.event_s03_q00213_E_dialog2F);
                                break;
                        }
                        fadeOut(true);
                        break;
                    case 3:
                        grandma.standFacing(grandma.facing);
                        finishEvent();
                        break;
                }
                break;
            case 2:
                // Re-read on every step, it splits branch 2 into the not-yet-turned-in script
                // (steps 1 to 23) and the turned-in script (steps 1 to 10).
                boolean questTurnedIn = EventParameter.instance.questStatusList.get(77).isTurnedIn();
                if (questTurnedIn == false) {

                    switch(counter) {
                        default:
                            break;
                        case 1:
                            grandma.stopMoving();
                            grandma.turnToPlayer(new CallbackDispatcher(5,this,null));
                            break;
                        case 2:
                            grandma.playTalkAnimation(grandma.facing);
                            appendText(ActorType.GRANDMA, String.format(GameHelper.getStringResource(R.string.event_s03_q00213_C_dialog2),questItems[0].getItemName(true)));
                            fadeOut(false);
                            break;
                        case 3:
                            grandma.standFacing(grandma.facing);
                            // Only a pending quest offers the finish or wait choice; otherwise the
                            // script jumps to the short exchange at steps 21 to 23.
                            if(EventParameter.instance.questStatusList.get(77).isPending())
                            {
                                positionMessageBox(ANSWER_FINISH, ANSWER_WAIT);
                            }
                            else
                            {
                                setCounterAndRun(21,null);
                            }
                            break;
                        case 4:
                            // param_s carries the picked label and must be non-null here, since
                            // equals is called on it; picking ANSWER_WAIT, or anything other than
                            // ANSWER_FINISH, takes the same jump to step 21.
                            if(param_s.equals(ANSWER_FINISH))
                            {
                                grandma.playTalkAnimation(grandma.facing);
                                appendText(ActorType.GRANDMA, R.string.event_s03_q00213_C_dialog4);
                                fadeOut(true);
                            }
                            else
                                setCounterAndRun(21,null);
                            break;
                        case 5:
                            // This lunge and the recoil at step 7 both move 10f, the recoil along
                            // walker.facing.getOpposite(), so the walker steps back the same
                            // distance it stepped forward.
                            walker.lunge(walker.facing, 10f, new CallbackDispatcher(5,this,null));
                            break;
                        case 6:
                            grandma.standFacing(grandma.facing);
                            // With a count of Integer.MAX_VALUE the icon keeps playing until a
                            // later step replaces or hides it.
                            walker.statusIcon.playCounted(Integer.MAX_VALUE, null);
                            // The result of tryComplete(true,false) is ignored here, unlike
                            // tryComplete(false,true) at step 13, whose result picks the path.
                            EventParameter.instance.questStatusList.get(77).tryComplete(true,false);
                            giveItem(questItems[0],true);
                            break;
                        case 7:
                            walker.recoil(walker.facing.getOpposite(), 10f, new CallbackDispatcher(5,this,null));
                            break;
                        case 8:
                            EffectHelper.showAndRefreshActor(walker.statusIcon,false,grandma);
                            grandma.actionBubble.playDelayed(Integer.MAX_VALUE, null);
                            appendText(ActorType.GRANDMA, R.string.event_s03_q00213_C_dialog8);
                            fadeOut(false);
                            break;
                        case 9:
                            EffectHelper.showAndRefreshFacing(grandma.actionBubble, false,grandma);
                            walker.playActionAnimation(walker.facing);
                            walker.statusIcon.playWithListener(Integer.MAX_VALUE,null);
                            appendText(ActorType.CHAR_SELF, R.string.event_s03_q00213_C_dialog9);
                            fadeOut(false);
                            break;
                        case 10:
                            grandma.playTalkAnimation(grandma.facing);
                            walker.setFacing(walker.facing,true);
                            walker.statusIcon.setVisible(false);
                            appendText(ActorType.GRANDMA, R.string.event_s03_q00213_C_dialog10A, R.string.event_s03_q00213_C_dialog10B);
                            fadeOut(false);
                            break;
                        case 11:
                            grandma.standFacing(grandma.facing);
                            walker.playActionAnimation(walker.facing);
                            walker.statusIcon.playWithListener(Integer.MAX_VALUE,null);
                            appendText(ActorType.CHAR_SELF, R.string.event_s03_q00213_C_dialog11);
                            fadeOut(false);
                            break;
                        case 12:
                            grandma.playTalkAnimation(grandma.facing);
                            walker.setFacing(walker.facing,true);
                            walker.statusIcon.setVisible(false);
                            appendText(ActorType.GRANDMA, R.string.event_s03_q00213_C_dialog12);
                            fadeOut(true);
                            break;
                        case 13:
                            grandma.standFacing(grandma.facing);
                            // True runs the reward sequence 14 to 18, which ends with
                            // setCompleted; false jumps to step 19, whose ending at step 20 calls
                            // markDone instead.
                            if(EventParameter.instance.questStatusList.get(77).tryComplete(false,true))
                                walker.lunge(walker.facing, 10f, new CallbackDispatcher(5,this,null));
                            else
                                setCounterAndRun(19, null);
                            break;
                        case 14:
                            walker.statusIcon.playCounted(Integer.MAX_VALUE, null);
                            showItemsGivenChain(rewardItems,0,new CallbackDispatcher(5,this,null));
                            break;
                        case 15:
                            // When the types are null, discovery and display are both skipped and
                            // advanceEvent moves on to step 16, so the recoil still happens;
                            // otherwise the combinations are recorded in GeneralParameter.current
                            // before they are shown.
                            if(questItemTypes != null) {
                                GeneralParameter.current.discoverCombinations(questItemTypes);
                                showCombinationsObtained(questItemTypes,0,new CallbackDispatcher(5,this,null));
                            }
                            else
                                advanceEvent(null);
                            break;
                        case 16:
                            // Hides the icon started at step 14 before the walker steps back.
                            walker.statusIcon.setVisible(false);
                            walker.recoil(walker.facing.getOpposite(), 10f, new CallbackDispatcher(5,this,null));
                            break;
                        case 17:
                            walker.statusIcon.setVisible(false);
                            walker.playActionAnimation(walker.facing);
                            appendText(ActorType.CHAR_SELF, R.string.event_s03_q00213_C_dialog17);
                            fadeOut(true);
                            break;
                        case 18:
                            walker.setFacing(walker.facing,true);
                            // Recorded only at the last step, so the quest is marked completed
                            // only once the reward path has reached its end.
                            EventParameter.instance.questStatusList.get(77).setCompleted(true);
                            finishEvent();
                            break;
                        case 19:
                            grandma.playTalkAnimation(grandma.facing);
                            appendText(ActorType.GRANDMA, R.string.event_s03_q00213_C_dialog19);
                            fadeOut(true);
                            break;
                        case 20:
                            grandma.standFacing(grandma.facing);
                            EventParameter.instance.questStatusList.get(77).markDone();
                            finishEvent();
                            break;
                        // Steps 21 to 23 are reached only through setCounterAndRun from steps 3 or
                        // 4; step 20 ends the event, so the counter never runs into them in order.
                        case 21:
                            walker.playActionAnimation(walker.facing);
                            appendText(ActorType.CHAR_SELF, R.string.event_s03_q00213_C_dialog21);
                            fadeOut(false);
                            break;
                        case 22:
                            EffectHelper.setDirectionAndRefreshActor(walker, walker.facing, true,grandma);
                            appendText(ActorType.GRANDMA, R.string.event_s03_q00213_C_dialog22);
                            fadeOut(true);
                            break;
                        case 23:
                            grandma.standFacing(grandma.facing);
                            finishEvent();
                            break;
                    }
                }
                else {
                    switch(counter) {
                        default:
                            break;
                        case 1:
                            grandma.turnToPlayer(new CallbackDispatcher(5,this,null));
                            break;
                        case 2:
                            grandma.playTalkAnimation(grandma.facing);
                            grandma.actionBubble.playDelayed(Integer.MAX_VALUE,null);
                            appendText(ActorType.GRANDMA, R.string.event_s03_q00213_D_dialog2);
                            fadeOut(true);
                            break;
                        case 3:
                            grandma.actionBubble.setVisible(false);
                            // Same decision as step 13 of the other path: true lunges into the
                            // rewards at steps 4 to 8, and false jumps to step 9, which ends at
                            // step 10 with markDone.
                            if(EventParameter.instance.questStatusList.get(77).tryComplete(false,true))
                                walker.lunge(walker.facing, 10f, new CallbackDispatcher(5,this,null));
                            else
                                setCounterAndRun(9,null);
                            break;
                        case 4:
                            walker.statusIcon.playCounted(Integer.MAX_VALUE, null);
                            showItemsGivenChain(rewardItems,0,new CallbackDispatcher(5,this,null));
                            break;
                        case 5:
                            if(questItemTypes != null) {
                                GeneralParameter.current.discoverCombinations(questItemTypes);
                                showCombinationsObtained(questItemTypes,0,new CallbackDispatcher(5,this,null));
                            }
                            else
                                advanceEvent(null);
                            break;
                        case 6:
                            walker.statusIcon.setVisible(false);
                            walker.recoil(walker.facing.getOpposite(), 10f, new CallbackDispatcher(5,this,null));
                            break;
                        case 7:
                            walker.playActionAnimation(walker.facing);
                            appendText(ActorType.CHAR_SELF, R.string.event_s03_q00213_D_dialog7);
                            fadeOut(true);
                            break;
                        case 8:
                            walker.setFacing(walker.facing,true);
                            // Unlike step 18 of the other path, this ending also restores
                            // grandma's idle movement before setCompleted.
                            grandma.setIdleMovement(true);
                            EventParameter.instance.questStatusList.get(77).setCompleted(true);
                            finishEvent();
                            break;
                        case 9:
                            grandma.playTalkAnimation(grandma.facing);
                            appendText(ActorType.GRANDMA, R.string.event_s03_q00213_D_dialog9);
                            fadeOut(true);
                            break;
                        case 10:
                            EffectHelper.refreshAndSetFlag(grandma, true);
                            EventParameter.instance.questStatusList.get(77).markDone();
                            finishEvent();
                            break;
                    }
                }
                break;
            case 1:

                // Progress 0 gives the nine-step introduction; any other value gives the five-step
                // offer below, which reaches the same yes or no choice.
                if (EventParameter.instance.questStatusList.get(77).getProgress() == 0) {
                    switch(counter) {
                        default:
                            break;
                        case 1:
                            grandma.turnToPlayer(new CallbackDispatcher(5,this,null));
                            break;
                        case 2:
                            grandma.playTalkAnimation(grandma.facing);
                            appendText(ActorType.GRANDMA, R.string.event_s03_q00213_A_dialog2);
                            fadeOut(false);
                            break;
                        case 3:
                            // Started with Integer.MAX_VALUE and hidden by setVisible(false) in
                            // the next step, so the bubble is shown for exactly one line.
                            grandma.actionBubble.playDelayed(Integer.MAX_VALUE, null);
                            appendText(ActorType.GRANDMA, R.string.event_s03_q00213_A_dialog3);
                            fadeOut(false);
                            break;
                        case 4:
                            grandma.actionBubble.setVisible(false);
                            appendText(ActorType.GRANDMA, R.string.event_s03_q00213_A_dialog4);
                            fadeOut(false);
                            break;
                        case 5:
                            grandma.standFacing(grandma.facing);
                            walker.playActionAnimation(walker.facing);
                            appendText(ActorType.CHAR_SELF, R.string.event_s03_q00213_A_dialog5);
                            fadeOut(false);
                            break;
                        case 6:
                            grandma.playTalkAnimation(grandma.facing);
                            walker.setFacing(walker.facing,true);
                            // One appendText call takes a formatted String naming questItems[0]
                            // together with three resource ids.
                            appendText(ActorType.GRANDMA, String.format(GameHelper.getStringResource(R.string.event_s03_q00213_A_dialog6A),questItems[0].getItemName(true)), R.string.event_s03_q00213_A_dialog6B,
                                    R.string.event_s03_q00213_A_dialog6C, R.string.event_s03_q00213_A_dialog6D);
                            fadeOut(false);
                            break;
                        case 7:
                            grandma.standFacing(grandma.facing);
                            // The picked label returns as param_s on step 8.
                            positionMessageBox(ANSWER_YES, ANSWER_NO);
                            break;
                        case 8:
                            // A yes only sets hasConsented; the status entry itself is written
                            // afterwards by needsTransition.
                            boolean answer_is_yes = QuestHelper.checkAnswer(grandma,param_s,ANSWER_YES);
                            if(answer_is_yes) {
                                hasConsented = true;
                                appendText(ActorType.GRANDMA, R.string.event_s03_q00213_A_dialog8A, R.string.event_s03_q00213_A_dialog8B);
                            }
                            else {
                                appendText(ActorType.GRANDMA, R.string.event_s03_q00213_A_dialog8C, R.string.event_s03_q00213_A_dialog8D);
                            }
                            fadeOut(true);
                            break;
                        case 9:
                            grandma.standFacing(grandma.facing);
                            // Both offer endings stand her still and then restore her idle
                            // movement before finishing.
                            grandma.setIdleMovement(true);
                            finishEvent();
                            break;
                    }
                }
                else {
                    // Shorter offer when the quest was already brought up before
                    switch(counter) {
                        default:
                            break;
                        case 1:
                            grandma.turnToPlayer(new CallbackDispatcher(5,this,null));
                            break;
                        case 2:
                            grandma.playTalkAnimation(grandma.facing);
                            appendText(ActorType.GRANDMA, R.string.event_s03_q00213_B_dialog2A,
                                    String.format(GameHelper.getStringResource(R.string.event_s03_q00213_B_dialog2B),questItems[0].getItemName(true)));
                            fadeOut(false);
                            break;
                        case 3:
                            grandma.standFacing(grandma.facing);
                            positionMessageBox(ANSWER_YES, ANSWER_NO);
                            break;
                        case 4:
                            if(QuestHelper.checkAnswer(grandma,param_s,ANSWER_YES)) {
                                hasConsented = true;
                                appendText(ActorType.GRANDMA, R.string.event_s03_q00213_B_dialog4A, R.string.event_s03_q00213_B_dialog4B);
                            }
                            else {
                                appendText(ActorType.GRANDMA, R.string.event_s03_q00213_B_dialog4C, R.string.event_s03_q00213_B_dialog4D);
                            }
                            fadeOut(true);
                            break;
                        case 5:
                            grandma.standFacing(grandma.facing);
                            grandma.setIdleMovement(true);
                            finishEvent();
                            break;
                    }
                }

                break;
        }



    }
}
