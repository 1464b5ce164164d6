/*
 * Runs the talk with the town's wandering npc that offers, tracks and rewards quest 87 of
 * EventParameter's quest list. Each onEventRun call reads that quest's status and picks one of
 * four scripts: the full first offer or a short repeat offer while it is not accepted, a progress
 * check and turn-in once accepted, a turn-in retry while a reward is pending, and random small
 * talk for every other status, such as after completion. The segment number then picks the step,
 * and steps advance through callbacks, fadeOut or setCounterAndRun jumps. The answered flag
 * carries the player's yes from onEventRun to needsTransition, which activates the quest and calls
 * advanceStage(1) on it.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.dialog.QuestHelper;
import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;
import app.event.GameUtils;
import app.event.TownStageEvents;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.util.color.Color;

public class EventQuest00313 extends EventAbstract
{
    /**
     * Set to true only by a yes in either offer script; needsTransition reads it to decide whether
     * quest 87 becomes active, and a refusal leaves it as it was.
     */
    public boolean answered = false;

    /**
     * Option labels are loaded once when the class initialises; the same strings are shown by
     * positionMessageBox and compared against the returned result, so the offered and the checked
     * labels always match.
     */
    public static final String yesAnswer = GameHelper.getStringResource(R.string.event_s03_q00313_answer_yes);
    public static final String noAnswer = GameHelper.getStringResource(R.string.event_s03_q00313_answer_no);
    public static final String finishAnswer = GameHelper.getStringResource(R.string.event_s03_q00313_answer_finish);
    public static final String waitAnswer = GameHelper.getStringResource(R.string.event_s03_q00313_answer_wait);

    public EventQuest00313()
    {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName()
    {
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent()
    {
        return true;
    }

    @Override
    public final boolean needsTransition()
    {
        // Activation depends on the answer, but advanceStage(1) runs on every transition. For
        // example, the player refuses at the first meeting, so the quest stays inactive; once its
        // stage is no longer 0, the next talk takes the short repeat offer instead of the full
        // introduction.
        if(this.answered) EventParameter.instance.questStatusList.get(87).setActive(true);
        EventParameter.instance.questStatusList.get(87).advanceStage(1);
        return true;
    }

    @Override
    public final void onStart(String initString) { }

    @Override
    public final void onEventRun(int segment, String result)
    {
        // A string resource id used as the npc's speaker label, while the player's lines use
        // ActorType.CHAR_SELF.
        final Integer CHAR_OTHER = R.string.event_s03_q00313_actor;
        final GameContext gameContext = GameContext.instance;
        final WalkingStage player = gameContext.walkingStage;
        // The cast requires the current map layer to be a TownStageEvents; on any other layer it
        // throws ClassCastException before any segment runs.
        final ActorAbstract npc = ((TownStageEvents) gameContext.stageAssets.mapLayer).wizardFemale;

        // Read afresh on every segment; other steps fetch the same entry again with get(87), so
        // the index has to change everywhere together.
        QuestStatus questStatus = EventParameter.instance.questStatusList.get(87);

        // Every branch reuses the same segment numbers with a different meaning: segment 12 is the
        // answer check here but the item turn-in in the accepted branch.
        if(questStatus.isQuestActive() == false && questStatus.isQuestCompleted() == false) //Has not accepted quest
        {
            // Stage 0 gives the full introduction ending in the offer; any other stage of an
            // unaccepted quest gives the short repeat offer in the else part.
            if(questStatus.getQuestStage() == 0)
            {
                switch (segment)
                {
                    case 1:
                        // Each path pauses wandering here and calls resumeWander(true) in its
                        // closing segment, so a new exit path must resume it as well.
                        npc.pauseWander();
                        npc.startTalk(new CallbackDispatcher(5, this, null));
                        return;
                    case 2:
                        // moveAndFaceActor runs before appendText and its return value becomes the
                        // first line, so the actors are moved and faced as the line built from
                        // dialog2A is queued.
                        appendText(CHAR_OTHER, GameUtils.moveAndFaceActor(player, player.facing, true, npc, R.string.event_s03_q00313_A_dialog2A), R.string.event_s03_q00313_A_dialog2B);
                        fadeOut(false);
                        return;
                    case 3:
                        // Turns both actors before the player's reply; from 3 to 10 the odd
                        // segments hold the player's lines and the even ones the npc's.
                        EffectHelper.setDirectionAndRefresh(player.facing, npc, player);
                        appendText(ActorType.CHAR_SELF, R.string.event_s03_q00313_A_dialog3A, R.string.event_s03_q00313_A_dialog3B);
                        fadeOut(false);
                        return;
                    case 4:
                        appendText(CHAR_OTHER, GameUtils.moveAndFaceActor(player, player.facing, true, npc, R.string.event_s03_q00313_A_dialog4A), R.string.event_s03_q00313_A_dialog4B);
                        fadeOut(false);
                        return;
                    case 5:
                        player.playActionAnimation(player.facing);
                        player.statusIcon.hideBubble();
                        npc.standFacing(npc.getTalkFacing());
                        appendText(ActorType.CHAR_SELF, R.string.event_s03_q00313_A_dialog5A, R.string.event_s03_q00313_A_dialog5B);
                        fadeOut(false);
                        return;
                    case 6:
                        appendText(CHAR_OTHER, GameUtils.moveAndFaceActor(player, player.facing, true, npc, R.string.event_s03_q00313_A_dialog6A), R.string.event_s03_q00313_A_dialog6B, R.string.event_s03_q00313_A_dialog6C, R.string.event_s03_q00313_A_dialog6D);
                        fadeOut(false);
                        return;
                    case 7:
                        EffectHelper.setDirectionAndRefresh(player.facing, npc, player);
                        appendText(ActorType.CHAR_SELF, R.string.event_s03_q00313_A_dialog7);
                        fadeOut(false);
                        return;
                    case 8:
                        // dialog8C is a format string whose placeholder receives the focus stone's
                        // name from getItemName(false).
                        appendText(CHAR_OTHER, GameUtils.moveAndFaceActor(player, player.facing, true, npc, R.string.event_s03_q00313_A_dialog8A), R.string.event_s03_q00313_A_dialog8B, String.format(GameHelper.getStringResource(R.string.event_s03_q00313_A_dialog8C), InventoryType.ITEM_GM_FocusStone.getItemName(false)));
                        fadeOut(false);
                        return;
                    case 9:
                        EffectHelper.setDirectionAndRefresh(player.facing, npc, player);
                        appendText(ActorType.CHAR_SELF, R.string.event_s03_q00313_A_dialog9);
                        fadeOut(false);
                        return;
                    case 10:
                        appendText(CHAR_OTHER, GameUtils.moveAndFaceActor(player, player.facing, true, npc, R.string.event_s03_q00313_A_dialog10A), R.string.event_s03_q00313_A_dialog10B, R.string.event_s03_q00313_A_dialog10C);
                        fadeOut(false);
                        return;
                    case 11:
                        player.setFacing(player.facing, true);
                        // Offers yes and no; the label the player picks arrives as result in
                        // segment 12.
                        positionMessageBox(yesAnswer, noAnswer);
                        return;
                    case 12:
                        // Anything other than the yes label, including the no label, takes the
                        // decline line and leaves answered unchanged.
                        if (QuestHelper.checkAnswer(npc, result, yesAnswer))
                        {
                            answered = true;
                            appendText(CHAR_OTHER,R.string.event_s03_q00313_A_dialog12A, R.string.event_s03_q00313_A_dialog12B);
                        }
                        else
                        {
                            appendText(CHAR_OTHER,R.string.event_s03_q00313_A_dialog12C);
                        }
                        // Both outcomes lead into segment 13, which ends the event.
                        fadeOut(true);
                        return;
                    case 13:
                        npc.standFacing(npc.getTalkFacing());
                        // Returns the npc to wandering, matching the pause in segment 1.
                        npc.resumeWander(true);
                        finishEvent();
                        return;
                }
            }
            else
            {
                // Repeat offer: the same yes/no flow as segments 11 to 13 of the first meeting,
                // with the choice in segment 3, its check in segment 4 and the close in segment 5.
                switch(segment)
                {
                    case 1:
                        npc.pauseWander();
                        npc.startTalk(new CallbackDispatcher(5, this, null));
                        return;
                    case 2:
                        npc.standWaiting(npc.getTalkFacing());
                        // The npc's action bubble is shown for this line and handed to
                        // showAndRefreshFacing in segment 3, before the choice.
                        npc.actionBubble.showBubble();
                        appendText(CHAR_OTHER, R.string.event_s03_q00313_B_dialog2A, R.string.event_s03_q00313_B_dialog2B);
                        fadeOut(false);
                        return;
                    case 3:
                        EffectHelper.showAndRefreshFacing(npc.actionBubble, false, npc);
                        positionMessageBox(yesAnswer, noAnswer);
                        return;
                    case 4:
                        if(QuestHelper.checkAnswer(npc, result, yesAnswer))
                        {
                            answered = true;
                            appendText(CHAR_OTHER,R.string.event_s03_q00313_B_dialog4A);
                        }
                        else
                        {
                            appendText(CHAR_OTHER,R.string.event_s03_q00313_B_dialog4B);
                        }
                        fadeOut(true);
                        return;
                    case 5:
                        npc.standFacing(npc.getTalkFacing());
                        npc.resumeWander(true);
                        finishEvent();
                        return;
                }
            }
        }
        else if(questStatus.isQuestActive() && questStatus.isQuestCompleted() == false && questStatus.isWaitingRewardInventoryItem() == false) //Quest already accepted
        {
            // claimAnswer is the finish label. Segment 4 compares result to it with equals, so any
            // other result, such as the wait label, goes to the short exchange at segment 20.
            String claimAnswer = finishAnswer;

            switch (segment)
            {
                case 1:
                    npc.pauseWander();
                    npc.startTalk(new CallbackDispatcher(5, this, null));
                    return;
                case 2:
                    appendText(CHAR_OTHER, QuestHelper.getDialogText(npc, R.string.event_s03_q00313_C_dialog2));
                    fadeOut(false);
                    return;
                case 3:
                    npc.standFacing(npc.getTalkFacing());

                    // The target is checked when the choice is due. If it is reached, the player
                    // may claim or wait; if not, the script jumps to 20 and runs 20, 21 and 22
                    // with no choice.
                    if (EventParameter.instance.questStatusList.get(87).isTargetReached())
                    {
                        positionMessageBox(claimAnswer, waitAnswer);
                    }
                    else
                    {
                        setCounterAndRun(20, null);
                    }
                    return;
                case 4:
                    // result must be non-null here, since a null would throw NullPointerException
                    // from equals.
                    if (result.equals(claimAnswer))
                    {
                        player.playActionAnimation(player.facing);
                        appendText(ActorType.CHAR_SELF, R.string.event_s03_q00313_C_dialog4);
                        fadeOut(false);
                    }
                    else
                    {
                        setCounterAndRun(20, null);
                    }
                    return;
                case 5:
                    appendText(CHAR_OTHER, GameUtils.moveAndFaceActor(player, player.facing, true, npc, R.string.event_s03_q00313_C_dialog5A), R.string.event_s03_q00313_C_dialog5B);
                    fadeOut(true);
                    return;
                case 6:
                    player.playActionAnimation(player.facing);
                    player.statusIcon.setBubbleIcon(Integer.MAX_VALUE, null);
                    npc.actionBubble.setBubbleIcon(Integer.MAX_VALUE, null);
                    // Three timed steps chain through dispatchers: a colour tween of 1.15, a pause
                    // of 1.25 and a second tween of 1.15. Each starts the next segment when it
                    // ends, and dialogue resumes at segment 9.
                    gameContext.stageHud.tweenColor(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
                    return;
                case 7:
                    runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
                    return;
                case 8:
                    gameContext.stageHud.tweenColorSimple(1.15f, Color.b, new CallbackDispatcher(5, this, null));
                    return;
                case 9:
                    // Hides the icons set in segment 6 before the dialogue resumes.
                    player.statusIcon.setVisible(false);
                    player.setFacing(player.facing, true);
                    npc.actionBubble.setVisible(false);
                    npc.standWaiting(npc.getTalkFacing());
                    appendText(CHAR_OTHER, R.string.event_s03_q00313_C_dialog9A, R.string.event_s03_q00313_C_dialog9B);
                    fadeOut(false);
                    return;
                case 10:
                    EffectHelper.setDirectionAndRefresh(player.facing, npc, player);
                    appendText(ActorType.CHAR_SELF, R.string.event_s03_q00313_C_dialog10A, R.string.event_s03_q00313_C_dialog10B);
                    fadeOut(false);
                    return;
                case 11:
                    appendText(CHAR_OTHER, GameUtils.moveAndFaceActor(player, player.facing, true, npc, R.string.event_s03_q00313_C_dialog11));
                    fadeOut(true);
                    return;
                case 12:
                    npc.actionBubble.setVisible(false);

                    // A successful turn-in moves the npc 20 along its talk facing and runs the
                    // reward steps 13 to 17. A failed one jumps to 18 and 19, which call
                    // markWaitingReward, so a later talk can take the waiting-for-reward branch.
                    if (EventParameter.instance.questStatusList.get(87).tryTurnInItems(false, true))
                    {
                        npc.advanceToward(npc.getTalkFacing(), 20, new CallbackDispatcher(5, this, null));
                    }
                    else
                    {
                        setCounterAndRun(18, null);
                    }
                    return;
                case 13:
                    player.statusIcon.setBubbleIconAlt(Integer.MAX_VALUE, null);
                    // Shows the reward items in turn, starting from index 0; the dispatcher
                    // continues with segment 14 once the chain ends.
                    showItemsGivenChain(questStatus.getRewardItems(), 0, new CallbackDispatcher(5, this, null));
                    return;
                case 14:
                    // With no combination rewards, advanceEvent goes straight to the retreat in
                    // segment 15. With them, the combinations are first recorded in
                    // GeneralParameter.current and then shown.
                    if(questStatus.getRewardTypes() != null)
                    {
                        GeneralParameter.current.discoverCombinations(questStatus.getRewardTypes());
                        showCombinationsObtained(questStatus.getRewardTypes(), 0, new CallbackDispatcher(5, this, null));
                    }
                    else
                    {
                        advanceEvent(null);
                    }
                    return;
                case 15:
                    // Hides the player's status icon. The direction that setVisibleAndGetOpposite
                    // returns is the one the npc retreats from, by the same 20 as the advance in
                    // segment 12.
                    npc.retreatFrom(EffectHelper.setVisibleAndGetOpposite(player.statusIcon, false, npc), 20, new CallbackDispatcher(5, this, null));
                    return;
                case 16:
                    player.playActionAnimation(player.facing);
                    appendText(ActorType.CHAR_SELF, R.string.event_s03_q00313_C_dialog16);
                    fadeOut(true);
                    return;
                case 17:
                    player.setFacing(player.facing, true);
                    // Ends quest 87 on the success path; once its status reports completed,
                    // neither active branch matches and later talks fall to the small talk.
                    EventParameter.instance.questStatusList.get(87).finish(true);
                    npc.resumeWander(true);
                    finishEvent();
                    return;
                case 18:
                    appendText(CHAR_OTHER, QuestHelper.getDialogText(npc, R.string.event_s03_q00313_C_dialog18A), R.string.event_s03_q00313_C_dialog18B);
                    fadeOut(true);
                    return;
                case 19:
                    npc.standFacing(npc.getTalkFacing());
                    // Records the pending reward so that later talks meet the waiting branch,
                    // which retries the turn-in.
                    EventParameter.instance.questStatusList.get(87).markWaitingReward();
                    npc.resumeWander(true);
                    finishEvent();
                    return;
                case 20:
                    player.playActionAnimation(player.facing);
                    // Reached both when the target is not yet met and when the player picks the
                    // wait label.
                    appendText(ActorType.CHAR_SELF, R.string.event_s03_q00313_C_dialog20);
                    fadeOut(false);
                    return;
                case 21:
                    appendText(CHAR_OTHER, GameUtils.moveAndFaceActor(player, player.facing, true, npc, R.string.event_s03_q00313_C_dialog21));
                    fadeOut(true);
                    return;
                case 22:
                    npc.standFacing(npc.getTalkFacing());
                    npc.resumeWander(true);
                    finishEvent();
                    return;
            }
        }
        else if(questStatus.isQuestActive() && questStatus.isQuestCompleted() == false && questStatus.isWaitingRewardInventoryItem()) //Waiting for reward
        {
            // Mirrors segments 12 to 19 of the accepted branch, shifted down by nine: the turn-in
            // at 3 and the rewards from 4 to 8, while on failure 9 and 10 mark the reward as still
            // pending.
            switch(segment)
            {
                case 1:
                    npc.pauseWander();
                    npc.startTalk(new CallbackDispatcher(5, this, null));
                    return;
                case 2:
                    npc.standWaiting(npc.getTalkFacing());
                    npc.actionBubble.setBubbleIcon(Integer.MAX_VALUE, null);
                    appendText(CHAR_OTHER, R.string.event_s03_q00313_D_dialog2);
                    fadeOut(true);
                    return;
                case 3:
                    npc.actionBubble.setVisible(false);

                    if (EventParameter.instance.questStatusList.get(87).tryTurnInItems(false, true))
                    {
                        npc.advanceToward(npc.getTalkFacing(), 20, new CallbackDispatcher(5, this, null));
                    }
                    else
                    {
                        setCounterAndRun(9, null);
                    }
                    return;
                case 4:
                    player.statusIcon.setBubbleIconAlt(Integer.MAX_VALUE, null);
                    showItemsGivenChain(questStatus.getRewardItems(), 0, new CallbackDispatcher(5, this, null));
                    return;
                case 5:
                    if(questStatus.getRewardTypes() != null)
                    {
                        GeneralParameter.current.discoverCombinations(questStatus.getRewardTypes());
                        showCombinationsObtained(questStatus.getRewardTypes(), 0, new CallbackDispatcher(5, this, null));
                    }
                    else
                    {
                        // With no combination rewards this moves straight on to the retreat in
                        // segment 6.
                        advanceEvent(null);
                    }
                    return;
                case 6:
                    npc.retreatFrom(EffectHelper.setVisibleAndGetOpposite(player.statusIcon, false, npc), 20, new CallbackDispatcher(5, this, null));
                    return;
                case 7:
                    player.playActionAnimation(player.facing);
                    appendText(ActorType.CHAR_SELF, R.string.event_s03_q00313_D_dialog7);
                    fadeOut(true);
                    return;
                case 8:
                    player.setFacing(player.facing, true);
                    EventParameter.instance.questStatusList.get(87).finish(true);
                    npc.resumeWander(true);
                    finishEvent();
                    return;
                case 9:
                    appendText(CHAR_OTHER, QuestHelper.getDialogText(npc, R.string.event_s03_q00313_D_dialog9A), R.string.event_s03_q00313_D_dialog9B);
                    fadeOut(true);
                    return;
                case 10:
                    npc.standFacing(npc.getTalkFacing());
                    EventParameter.instance.questStatusList.get(87).markWaitingReward();
                    npc.resumeWander(true);
                    finishEvent();
                    return;
            }
        }
        else //Have already completed quest
        {
            // Any status not matched above ends here, a completed quest included.
            switch(segment)
            {
                case 1:
                    npc.pauseWander();
                    npc.startTalk(new CallbackDispatcher(5, this, null));
                    return;
                case 2:
                    EffectHelper.setDirectionAndRefreshActor(player, player.facing, true, npc);

                    // Picks one of four remarks by a random value from 0 to 3; remark 3 formats
                    // dialog2G with the focus stone name, like segment 8 of the first meeting.
                    switch (CommonUtils.randomInt(0, 3))
                    {
                        case 0:
                            appendText(CHAR_OTHER, R.string.event_s03_q00313_E_dialog2A, R.string.event_s03_q00313_E_dialog2B);
                            break;
                        case 1:
                            appendText(CHAR_OTHER, R.string.event_s03_q00313_E_dialog2C, R.string.event_s03_q00313_E_dialog2D);
                            break;
                        case 2:
                            appendText(CHAR_OTHER, R.string.event_s03_q00313_E_dialog2E, R.string.event_s03_q00313_E_dialog2F);
                            break;
                        case 3:
                            appendText(CHAR_OTHER, String.format(GameHelper.getStringResource(R.string.event_s03_q00313_E_dialog2G), InventoryType.ITEM_GM_FocusStone.getItemName(false)), R.string.event_s03_q00313_E_dialog2H, R.string.event_s03_q00313_E_dialog2I);
                            break;
                    }

                    fadeOut(true);
                    return;
                case 3:
                    npc.standFacing(npc.getTalkFacing());
                    npc.resumeWander(true);
                    finishEvent();
                    return;
            }
        }
    }
}
