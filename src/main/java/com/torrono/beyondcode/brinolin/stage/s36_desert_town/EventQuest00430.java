/*
 * Runs a stall encounter as a numbered sequence. onEventRun gets a step number and runs one case,
 * which either shows dialog or an animation with a fade or callback, or jumps with
 * setCounterAndRun. The saved flag QUEST004_LocketHalf2State records progress, and step 2 uses it
 * to choose where a later visit resumes: 1 after the first talk, 2 after a win that could not fit
 * the reward, 3 after a collected win, 4 after paying. Gold thresholds and the reward come from
 * the required items of quest status 3. Once both locket flags are far enough along,
 * needsTransition starts EventQuest00405 instead.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameType;
import com.torrono.beyondcode.brinolin.dratatia.DrataTiaParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin.EventQuest00405;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.hotspot.HotSpot;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class EventQuest00430 extends EventAbstract
{
    /**
     * The labels are resolved once, when the class initialises. Case 9 compares the returned
     * choice with these same strings using equals, so the shown labels and the comparison always
     * agree.
     */
    public static final String optionPlay = GameHelper.getStringResource(R.string.event_s36_q00430_option_play);
    public static final String optionPay = GameHelper.getStringResource(R.string.event_s36_q00430_option_pay);
    public static final String optionCancel = GameHelper.getStringResource(R.string.event_s36_q00430_option_cancel);

    /**
     * Taken from index 3 of questStatusList. The list must hold at least four entries, or the
     * constructor throws.
     */
    public final QuestStatus questStatus;
    /**
     * Indexes used: [1] is the reward put in the inventory; [2]'s amount is the gold needed to
     * play and the stake sent to the mini game; [3]'s amount is the gold spent when paying. The
     * array needs at least four entries.
     */
    public final InventoryItem[] items;

    /**
     * False from construction and set true only in case 19. needsTransition reads it.
     */
    public boolean redirectPending;

    /*****************************************************************************
     * Construct/Refresh Interface                                                *
     *****************************************************************************/

    @Override
    public final String getClassName() { return this.getClass().getName(); }
    /**
     * Always true; this event adds no run condition of its own.
     */
    @Override
    public final boolean runEvent() { return true; }
    @Override
    public final boolean needsTransition()
    {
        // With a redirect pending, it starts EventQuest00405 and returns false, so the usual
        // transition is skipped. Otherwise the transition goes ahead.
        if (this.redirectPending)
        {
            GameContext.instance.startEvent(1, EventQuest00405.class.getName(), "event");
            return false;
        }

        return true;
    }

    public EventQuest00430()
    {
        super(SceneType.STAGE);

        this.redirectPending = false;
        this.questStatus = EventParameter.instance.questStatusList.get(3);
        this.items = this.questStatus.getRequiredItems();
    }

    /*****************************************************************************
     * Sequence Event Run Method                                                  *
     *****************************************************************************/

    @Override
    public final void onStart(String option)
    {
    }

    @Override
    public final void onEventRun(int sequence, String choice)
    {
        // Evaluated at the top of every step, so the stage assets must be ZalnoBexStageAssets for
        // any sequence number, or the cast throws.
        final ZalnoBexStageAssets stageAssets = (ZalnoBexStageAssets) GameContext.instance.stageAssets;
        final ActorAbstract drataTiaActor = stageAssets.drataTiaActor;
        final WalkingStage walkingStage = GameContext.instance.walkingStage;

        switch (sequence)
        {
            case 1:
                // A null choice means the player just triggered the event, so they walk to the
                // stall. A non-null choice here jumps to step 10, which reads the mini-game
                // result.
                if (choice == null)
                {
                    // Both paths end at y 1084, below the stall, at the x that drataTiaActor
                    // reports for a bubble facing down. For example, a bottom of 1000 is at most
                    // 1076, so the player takes the four-point route; a bottom of 1200 moves
                    // straight vertically to 1084 and then across.
                    if (walkingStage.getBottom() <= 1076f)
                    {
                        // detour around the stall before approaching from below
                        float turnX = CommonUtils.isLandscape() ? 1656f : 1808f;
                        // Capacity 4 matches the four points added. With a landscape screen, the
                        // player first walks horizontally to x 1656 (1808 otherwise), then
                        // vertically to y 1084, then to the stall x.
                        MovePath path = new MovePath(4);
                        path.addPoint(walkingStage.x, walkingStage.y);
                        path.addPoint(turnX, walkingStage.y);
                        path.addPoint(turnX, 1084f);
                        path.addPoint(drataTiaActor.getBubbleXFromSelf(Direction.DOWN), 1084f);
                        walkingStage.startPath(path, new SceneActionHandler(this, 28));
                    }
                    else
                    {
                        MovePath path = new MovePath(3);
                        path.addPoint(walkingStage.x, walkingStage.y);
                        path.addPoint(walkingStage.x, 1084f);
                        path.addPoint(drataTiaActor.getBubbleXFromSelf(Direction.DOWN), 1084f);
                        walkingStage.startPath(path, new SceneActionHandler(this, 28));
                    }
                }
                else
                {
                    setCounterAndRun(10, null);
                }
            break;
            case 2:
                Direction direction;

                QuestFlagManager.QuestFlagIntegerType locketFlag = QuestFlagManager.QuestFlagIntegerType.QUEST004_LocketHalf2State;

                direction = Direction.UP;

                walkingStage.setFacing(direction, true);

                // Only values 0, 1 and 2 have a case. For flag values 3 or 4, this step does
                // nothing.
                switch (locketFlag.getValue())
                {
                    case 0:
                        // The flag is set before the intro dialog. Once the sequence has reached
                        // this point, any later visit goes to case 1 of this switch instead of
                        // repeating the intro.
                        locketFlag.setValue(1);

                        this.questStatus.advanceStage(18);

                        drataTiaActor.standWaiting(Direction.DOWN);

                        walkingStage.setFacing(direction, true);
                        appendText(R.string.event_actor_unknown, R.string.event_s36_q00430_dialog2A);
                        appendText(ActorType.SHELL_GAME_BOY, R.string.event_s36_q00430_dialog2B);
                        fadeOut(false);

                        break;
                    case 1:
                        // On a repeat visit, step 34 restates the offer, then step 35 jumps to the
                        // option box at step 8, skipping the first-time dialog.
                        setCounterAndRun(34, null);
                    break;
                    case 2:
                        // The player won earlier but had no room. Step 36 talks, and step 37 jumps
                        // to step 12 to retry handing over the reward without replaying.
                        setCounterAndRun(36, null);
                    break;
                }
            break;
            case 3:
                drataTiaActor.standFacing(Direction.DOWN);

                appendText(ActorType.CHAR_SELF, R.string.event_s36_q00430_dialog3);
                fadeOut(false);
            break;
            case 4:
                walkingStage.playActionAnimation(Direction.UP);

                appendText(ActorType.CHAR_SELF, R.string.event_s36_q00430_dialog4);
                fadeOut(false);
            break;
            case 5:
                drataTiaActor.standWaiting(Direction.DOWN);
                walkingStage.setFacing(Direction.UP, true);

                appendText(ActorType.SHELL_GAME_BOY,
                        R.string.event_s36_q00430_dialog5A,
                        R.string.event_s36_q00430_dialog5B,
                        R.string.event_s36_q00430_dialog5C,
                        R.string.event_s36_q00430_dialog5D);
                fadeOut(true);
            break;
            case 6:
                drataTiaActor.standFacing(Direction.DOWN);
                stageAssets.playSquawkerAnimation(new CallbackDispatcher(5, this, null));
            break;
            case 7:
                drataTiaActor.standWaiting(Direction.DOWN);

                // Both amounts are formatted into the dialog: item 3's with
                // EffectHelper.formatLong, item 2's with thousands separators after a cast to
                // long.
                appendText(ActorType.SHELL_GAME_BOY,
                    String.format(GameHelper.getStringResource(R.string.event_s36_q00430_dialog7A),
                    EffectHelper.formatLong(this.items[3].getAmount())),
                    String.format(GameHelper.getStringResource(R.string.event_s36_q00430_dialog7B),
                    CommonUtils.formatWithCommas((long) this.items[2].getAmount())));

                // The closing line depends only on whether gold covers the stake in item 2.
                if (GeneralParameter.current.getGoldAmount() >= this.items[2].getAmount())
                    appendText(ActorType.SHELL_GAME_BOY, R.string.event_s36_q00430_dialog7C);
                else
                    appendText(ActorType.SHELL_GAME_BOY, R.string.event_s36_q00430_dialog7D);
                fadeOut(false);
            break;
            case 8:
                drataTiaActor.standFacing(Direction.DOWN);

                // Example with a stake of 100 and a price of 500. Gold 600 offers play, pay and
                // cancel. Gold 200 offers play and cancel. Gold 50 ends the event. The last test
                // is the exact complement of the second, so one branch always runs.
                if (GeneralParameter.current.getGoldAmount() >= this.items[3].getAmount())
                {
                    positionMessageBox(optionPlay, optionPay, optionCancel);
                }
                else if (GeneralParameter.current.getGoldAmount() >= this.items[2].getAmount())
                {
                    positionMessageBox(optionPlay, optionCancel);
                }
                else if (GeneralParameter.current.getGoldAmount() < this.items[2].getAmount())
                {
                    setTextBoxVisible(false);
                    finishEvent();
                }
            break;
            case 9:
                // choice must be non-null here, since it is compared with equals. A choice that
                // matches none of the three labels does nothing.
                if (choice.equals(optionPlay))
                {
                    setTextBoxVisible(false);

                    // The stake is passed in the Object array. The outcome comes back through
                    // DrataTiaParameter.isPlayerWin, which step 10 reads.
                    GameContext.instance.stageHud.startMiniGame(MiniGameType.SHELL_GAME_QUEST, null, null, new Object[]{ this.items[2].getAmount() });
                }
                else if (choice.equals(optionPay))
                {
                    setCounterAndRun(25, null);
                }
                else if (choice.equals(optionCancel))
                {
                    setCounterAndRun(33, null);
                }
            break;
            case 10:
                // On a win, control jumps to the reward at step 12. On a loss, the stall reacts
                // and step 11 clears the bubble and ends the event. No gold is changed in this
                // class on a loss.
                if (DrataTiaParameter.instance.isPlayerWin)
                {
                    setCounterAndRun(12, null);
                }
                else
                {
                    drataTiaActor.actionBubble.showHappyIcon(Integer.MAX_VALUE, null);
                    drataTiaActor.playWalkAnimation(Direction.DOWN, 0);
                    stageAssets.playSquawkerAnimation(null);

                    appendText(ActorType.SHELL_GAME_BOY, R.string.event_s36_q00430_dialog10);
                    fadeOut(true);
                }
            break;
            case 11:
                drataTiaActor.standFacing(Direction.DOWN);
                drataTiaActor.actionBubble.setVisible(false);

                finishEvent();
            break;
            case 12:
                drataTiaActor.playWalkAnimation(Direction.DOWN, 2);
                drataTiaActor.actionBubble.showSadIcon(Integer.MAX_VALUE, null);

                // The inventory check comes before anything is given. A full inventory goes to
                // step 20 instead of steps 13 to 19.
                if (InventoryParameter.instance.canFitInInventory(this.items[1]))
                {
                    appendText(ActorType.SHELL_GAME_BOY, R.string.event_s36_q00430_dialog12);
                    fadeOut(true);
                }
                else
                {
                    setTextBoxVisible(false);

                    setCounterAndRun(20, null);
                }
            break;
            case 13:
                drataTiaActor.actionBubble.setVisible(false);
                drataTiaActor.playWalkAnimation(Direction.DOWN, 1);

                walkingStage.lunge(Direction.UP, 20f, new CallbackDispatcher(5, this, null));
            break;
            case 14:
                walkingStage.statusIcon.playLoop(Integer.MAX_VALUE, null);
                // Flag 3 marks the reward as collected from a win. It is set in the same step that
                // adds item 1.
                QuestFlagManager.QuestFlagIntegerType.QUEST004_LocketHalf2State.setValue(3);

                InventoryParameter.instance.addToInventory(this.items[1]);
                showItemObtained(null, this.items[1], new CallbackDispatcher(5, this, null));
            break;
            case 15:
                walkingStage.statusIcon.setVisible(false);

                walkingStage.recoil(Direction.DOWN, 20f, new CallbackDispatcher(5, this, null));
            break;
            case 16:
                drataTiaActor.actionBubble.showNoticeIcon(null);
                drataTiaActor.playWalkAnimation(Direction.DOWN, 2);

                appendText(ActorType.SHELL_GAME_BOY, R.string.event_s36_q00430_dialog16A, R.string.event_s36_q00430_dialog16B);
                fadeOut(false);
            break;
            case 17:
                drataTiaActor.actionBubble.setVisible(false);
                drataTiaActor.standFacing(Direction.DOWN);

                walkingStage.lunge(Direction.DOWN, 40f, new CallbackDispatcher(5, this, null));
            break;
            case 18:
                // Both reward paths reach this step: steps 13 to 17 after a win, and step 31
                // jumping to step 17 after paying.
                this.questStatus.advanceStage(19);

                QuestFlagManager.QuestFlagIntegerType halfOne = QuestFlagManager.QuestFlagIntegerType.QUEST004_LocketHalf1State;

                // Half-one flag 0 shows 18A. Flag 1 shows 18B and then 18C. Any other value shows
                // only 18B.
                if (halfOne.getValue() == 0)
                    appendText(ActorType.CHAR_SELF, R.string.event_s36_q00430_dialog18A);
                else
                    appendText(ActorType.CHAR_SELF, R.string.event_s36_q00430_dialog18B);

                if (halfOne.getValue() == 1)
                    appendText(ActorType.CHAR_SELF, R.string.event_s36_q00430_dialog18C);

                fadeOut(true);
            break;
            case 19:
                // The half-two test of 3 or more covers both a collected win (3) and a paid reward
                // (4).
                if (QuestFlagManager.QuestFlagIntegerType.QUEST004_LocketHalf1State.getValue() >= 2
                    && QuestFlagManager.QuestFlagIntegerType.QUEST004_LocketHalf2State.getValue() >= 3)
                {
                    this.redirectPending = true;
                }

                // This event is removed by class name before the talk hotspot is added. The
                // hotspot sits at 1732, 1056, measures 108 by 100, reacts from any of the four
                // directions, and runs Event3604.
                GameContext.instance.removeEvent(getClassName());

                GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_TALK_BUTTON, new Direction[]{ Direction.RIGHT, Direction.LEFT, Direction.UP, Direction.DOWN }, 1732.0f, 1056.0f, 108.0f, 100.0f, Event3604.class.getName(), null));

                finishEvent();
            break;
            case 20:
                // Reached only from step 12 when item 1 does not fit. Steps 20 to 24 then explain
                // this and end without giving anything.
                drataTiaActor.playWalkAnimation(Direction.DOWN, 2);

                appendText(ActorType.SHELL_GAME_BOY, R.string.event_s36_q00430_dialog12);
                fadeOut(true);
            break;
            case 21:
                drataTiaActor.playWalkAnimation(Direction.DOWN, 1);
                drataTiaActor.actionBubble.showSweatIcon(new CallbackDispatcher(5, this, null));
            break;
            case 22:
                drataTiaActor.playWalkAnimation(Direction.DOWN, 2);

                appendText(ActorType.SHELL_GAME_BOY, R.string.event_s36_q00430_dialog22A, R.string.event_s36_q00430_dialog22B);
                fadeOut(false);
            break;
            case 23:
                // Flag 2 sends the next visit, through step 2, to steps 36 and 37 and then back to
                // step 12, keeping the win without another game.
                QuestFlagManager.QuestFlagIntegerType.QUEST004_LocketHalf2State.setValue(2);
                drataTiaActor.actionBubble.setVisible(false);
                drataTiaActor.playWalkAnimation(Direction.DOWN, 1);
                walkingStage.setFacing(Direction.DOWN, true);

                appendText(ActorType.CHAR_SELF, R.string.event_s36_q00430_dialog23);
                fadeOut(true);
            break;
            case 24:
                finishEvent();
            break;
            case 25:
                // Fit is checked before any gold is spent. When the reward does not fit, steps 32
                // and 33 end the event and the player keeps their gold.
                if (InventoryParameter.instance.canFitInInventory(this.items[1]))
                {
                    drataTiaActor.actionBubble.showHappyIcon(Integer.MAX_VALUE, null);
                    drataTiaActor.playWalkAnimation(Direction.DOWN, 0);

                    appendText(ActorType.SHELL_GAME_BOY, R.string.event_s36_q00430_dialog25A, R.string.event_s36_q00430_dialog25B);
                    fadeOut(true);
                }
                else
                {
                    setCounterAndRun(32, null);
                }
            break;
            case 26:
                drataTiaActor.actionBubble.setVisible(false);
                drataTiaActor.standFacing(Direction.DOWN);

                walkingStage.lunge(Direction.UP, 20f, new CallbackDispatcher(5, this, null));
            break;
            case 27:
                walkingStage.statusIcon.playLoop(Integer.MAX_VALUE, null);

                // Gold equal to item 3's amount is spent here, and item 3 is passed to giveItem.
                // Item 1 is added to the inventory in the next step.
                GeneralParameter.current.spendGold(this.items[3].getAmount());
                giveItem(this.items[3], false);
            break;
            case 28:
                InventoryParameter.instance.addToInventory(this.items[1]);
                showItemObtained(null, this.items[1], new CallbackDispatcher(5, this, null));
            break;
            case 29:
                walkingStage.statusIcon.setVisible(false);

                walkingStage.recoil(Direction.DOWN, 20f, new CallbackDispatcher(5, this, null));
            break;
            case 30:
                // Flag 4 marks a reward bought rather than won. Case 19 counts it like 3.
                QuestFlagManager.QuestFlagIntegerType.QUEST004_LocketHalf2State.setValue(4);
                drataTiaActor.standWaiting(Direction.DOWN);

                appendText(ActorType.SHELL_GAME_BOY, R.string.event_s36_q00430_dialog30A, R.string.event_s36_q00430_dialog30B);
                fadeOut(true);
            break;
            case 31:
                // The pay path joins the win path's final lunge, so steps 18 and 19 run the same
                // way for both.
                setCounterAndRun(17, null);
            break;
            case 32:
                drataTiaActor.standWaiting(Direction.DOWN);

                appendText(ActorType.SHELL_GAME_BOY, R.string.event_s36_q00430_dialog32A, R.string.event_s36_q00430_dialog32B);
                fadeOut(true);
            break;
            case 33:
                // Cancel path: the text box is hidden and the event ends without touching flags or
                // gold.
                setTextBoxVisible(false);
                drataTiaActor.standFacing(Direction.DOWN);

                finishEvent();
            break;
            case 34:
                drataTiaActor.standWaiting(Direction.DOWN);

                // Uses the same amounts and formatting as step 7. Step 35 then goes straight to
                // the options at step 8.
                appendText(ActorType.SHELL_GAME_BOY, R.string.event_s36_q00430_dialog34A,
                        String.format(GameHelper.getStringResource(R.string.event_s36_q00430_dialog34B), EffectHelper.formatLong(this.items[3].getAmount()), CommonUtils.formatWithCommas((long) this.items[2].getAmount())),
                        R.string.event_s36_q00430_dialog34C);
                fadeOut(false);
            break;
            case 35:
                setCounterAndRun(8, null);
            break;
            case 36:
                drataTiaActor.playWalkAnimation(Direction.DOWN, 2);

                appendText(ActorType.SHELL_GAME_BOY, R.string.event_s36_q00430_dialog36);
                fadeOut(false);
            break;
            case 37:
                setCounterAndRun(12, null);
            break;
        }
    }
}
