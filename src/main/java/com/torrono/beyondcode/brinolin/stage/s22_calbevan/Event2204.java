/*
 * Runs the step-by-step conversation with the restat wizard. Each call to onEventRun handles one
 * numbered step, and the step then either moves to the next one, jumps with setCounterAndRun, or
 * ends with finishEvent. The integer quest flag RESTAT_QuestStatus is read on every step and
 * decides the route: unset plays the full introduction, zero skips to the yes/no offer, and higher
 * values reach the menu or the fee steps. Steps 14 to 25 are the ritual, shared by the free first
 * restat and every paid one, and step 25 sends each to its own ending. Steps 44 to 51 share the
 * fee and exchangeItem fields, so step 44 must run before them.
 */
package com.torrono.beyondcode.brinolin.stage.s22_calbevan;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.doll.DollParameter;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WizardRestatActor;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter;
import com.torrono.crunchybit.alchemica.R;

import app.music.MusicTrack;

import app.text.GameHelper;

import game.GameContext;
import app.stage.StageHud;
import app.stage.UtilityCompleteCallback;

import scripting.ActorCallback;

import java.util.ArrayList;

import org.andengine.util.color.Color;

public class Event2204 extends EventAbstract {
    // Constants
    public final static InventoryType manaMeadType = InventoryType.ITEM_DR_ManaMead;
    /**
     * Gold per restat level before the 1.5 multiplier in step 44; with a restat count of 1 the fee
     * is ceil(1.5 × 2000 × 1) = 3000.
     */
    public final static float basePrice = 2000.0f;
    /**
     * Restat flag value that step 2 treats as a first meeting. Step 41 replaces it with 0 when the
     * offer is declined, so the long introduction plays only until the first answer.
     */
    public final static int unsetValue = Integer.MIN_VALUE;
    /**
     * Value stored after the free first restat in step 37; paid restats then count upward from it
     * in step 39.
     */
    public final static int flagSet = 1;
    /**
     * Upper bound for the restat count. Step 39 stops incrementing at 199, which caps the fee at
     * ceil(1.5 × 2000 × 199) = 597000 gold and the item argument at ceil(199 / 5) = 40.
     */
    public final static int maxRestat = 199;
    /**
     * Button labels are resolved once, when the class loads. Steps 12, 47 and 62 identify the
     * choice by comparing pButtonPressed with these strings using equals.
     */
    public final static String optionCardExchange = GameHelper.getStringResource(R.string.event_s22_2204_option_card_exchange);
    public final static String optionRestat = GameHelper.getStringResource(R.string.event_s22_2204_option_restat);
    public final static String optionCancel = GameHelper.getStringResource(R.string.event_s22_2204_option_cancel);
    public final static String optionYes = GameHelper.getStringResource(R.string.event_s22_2204_option_yes);
    public final static String optionNo = GameHelper.getStringResource(R.string.event_s22_2204_option_no);

    // Members
    public InventoryItem exchangeItem;
    /**
     * Gold price worked out in step 44 and read in steps 45 and 50. Together with exchangeItem it
     * carries the offer across steps, so both hold stale or default values on this instance until
     * step 44 has run.
     */
    public int fee = 0;

    // Constructor
    public Event2204() {
        super(SceneType.STAGE);
    }

    // Overriden Methods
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
    public final void onStart(final String pOptionalArguments) {

    }

    @Override
    public final void onEventRun(int pCounter, final String pButtonPressed) {
        // Every step rebuilds these locals. The casts assume the current stage assets are
        // CalbeVanStageAssets holding a WizardRestatActor, and they throw ClassCastException
        // otherwise.
        final GameContext gameContext = GameContext.instance;
        final GridWalker walker = gameContext.walkingStage;
        final CalbeVanStageAssets stage = (CalbeVanStageAssets) gameContext.stageAssets;
        final WizardRestatActor wizard = (WizardRestatActor) stage.wizardActor;
        final QuestFlagManager.QuestFlagIntegerType flagType = QuestFlagManager.QuestFlagIntegerType.RESTAT_QuestStatus;
        // Read anew on each call, so the writes in steps 37, 39 and 41 take effect on the next
        // visit; each of those writes is followed by finishEvent, so the value never changes
        // mid-run.
        final int restatCount = flagType.getValue();

        switch (pCounter) {
            // #region Intro - Player Approaches Wizard
            case 1:
                // Step 1 does not advance itself; the next step depends on the dispatcher handed
                // to startTalk.
                wizard.startTalk(new CallbackDispatcher(5, this, null));
                break;

            case 2:
                // Setup
                final ArrayList unlockedDolls = DollParameter.instance.getUnlockedDolls();
                wizard.standWaiting(wizard.getTalkFacing());

                // An unset flag means a first meeting and plays the full introduction from step 3.
                // A flag of 0 means the offer was declined before, so step 42 gives a short
                // reminder and rejoins the yes/no question at step 11.
                if (restatCount == Event2204.unsetValue) {
                    advanceEvent(null);
                    return;
                }

                if (restatCount == 0) {
                    setCounterAndRun(42, null);
                    return;
                }

                // With a positive count, a null doll list goes straight to the paid restat at step
                // 44. Otherwise the card exchange introduction at step 58 plays while its boolean
                // flag is set, and the three-option menu at step 60 plays when it is not.
                if (unlockedDolls == null) {
                    setCounterAndRun(44, null);
                    return;
                }

                if (QuestFlagManager.QuestFlagBooleanType.CARD_EXCHANGE_NeedIntroduction.getValue()) {
                    setCounterAndRun(58, null);
                    return;
                }

                setCounterAndRun(60, null);
                break;

            // #endregion

            // #region Restat Introduction
            case 3:
                appendText(ActorType.WIZARD_RESTAT, R.string.event_s22_2204_dialog3);
                fadeOut(false);
                break;

            case 4:
                // Steps 4 to 9 alternate speakers. A player line plays the walker's action
                // animation while the wizard stands, and a wizard line restores the walker's
                // facing and puts the wizard in its waiting pose.
                wizard.standFacing(wizard.getTalkFacing());
                walker.playActionAnimation(walker.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_s22_2204_dialog4);
                fadeOut(false);
                break;

            case 5:
                wizard.standWaiting(wizard.getTalkFacing());
                walker.setFacing(walker.facing, true);
                appendText(ActorType.WIZARD_RESTAT, R.string.event_s22_2204_dialog5);
                fadeOut(false);
                break;

            case 6:
                wizard.standFacing(wizard.getTalkFacing());
                walker.playActionAnimation(walker.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_s22_2204_dialog6);
                fadeOut(false);
                break;

            case 7:
                wizard.standWaiting(wizard.getTalkFacing());
                walker.setFacing(walker.facing, true);
                appendText(ActorType.WIZARD_RESTAT,
                        R.string.event_s22_2204_dialog7A,
                        R.string.event_s22_2204_dialog7B,
                        R.string.event_s22_2204_dialog7C,
                        R.string.event_s22_2204_dialog7D);
                fadeOut(false);
                break;

            case 8:
                wizard.standFacing(wizard.getTalkFacing());
                walker.playActionAnimation(walker.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_s22_2204_dialog8);
                fadeOut(false);
                break;

            case 9:
                wizard.standWaiting(wizard.getTalkFacing());
                walker.setFacing(walker.facing, true);
                appendText(ActorType.WIZARD_RESTAT, R.string.event_s22_2204_dialog9);
                fadeOut(false);
                break;

            case 10:
                appendText(ActorType.WIZARD_RESTAT, R.string.event_s22_2204_dialog10);
                fadeOut(false);
                break;

            case 11:
                wizard.standFacing(wizard.getTalkFacing());
                // Shows the yes/no choice; step 12 reads the answer.
                positionMessageBox(Event2204.optionYes, Event2204.optionNo);
                break;

            case 12:
                // pButtonPressed must be non-null here because equals is called on it. Any label
                // other than yes counts as no and goes to step 40.
                if (pButtonPressed.equals(Event2204.optionYes)) {
                    advanceEvent(null);
                    return;
                }

                setCounterAndRun(40, null);
                break;
            // #endregion

            // #region Restat Accepted
            case 13:
                wizard.standWaiting(wizard.getTalkFacing());
                appendText(ActorType.WIZARD_RESTAT, R.string.event_s22_2204_dialog13);
                fadeOut(true);
                break;
            // #endregion

            // #region Restat Ritual
            case 14:
                // Step 55 also jumps here, so every paid restat replays the same ritual from this
                // step.
                wizard.standFacing(Direction.DOWN);

                // When the walker already faces up, the turn is skipped and the event advances at
                // once; otherwise triggerAction runs first and its dispatcher moves the event to
                // step 15.
                if (walker.facing == Direction.UP) {
                    advanceEvent(null);
                    return;
                }

                wizard.triggerAction(Direction.UP, null, new CallbackDispatcher(5, this, null));
                break;

            case 15:
                // The chant started here is stopped in step 25, so any path into step 15 must
                // reach step 25 for the music to end.
                stage.chantMusic.play();
                walker.setFacing(Direction.DOWN, true);
                wizard.playWalkAnimation(Direction.DOWN, 1);
                // Each step from 15 to 22 waits 0.6 seconds before the next, so those eight moves
                // take about 4.8 seconds.
                runAfterDelay(0.6f, new CallbackDispatcher(5, this, null));
                break;

            // Wizard circles around the player
            case 16:
                wizard.playWalkAnimation(Direction.RIGHT, 1);
                // Positions come from the wizard's bubble anchors for left, down and right. The
                // fixed point 204, 268 used in steps 19 and 23 acts as the fourth corner of the
                // circle.
                wizard.setPosition(wizard.getBubbleX(Direction.LEFT), wizard.getBubbleY(Direction.LEFT));
                runAfterDelay(0.6f, new CallbackDispatcher(5, this, null));
                break;

            case 17:
                wizard.playWalkAnimation(Direction.UP, 1);
                wizard.setPosition(wizard.getBubbleX(Direction.DOWN), wizard.getBubbleY(Direction.DOWN));
                runAfterDelay(0.6f, new CallbackDispatcher(5, this, null));
                break;

            case 18:
                wizard.playWalkAnimation(Direction.LEFT, 1);
                wizard.setPosition(wizard.getBubbleX(Direction.RIGHT), wizard.getBubbleY(Direction.RIGHT));
                runAfterDelay(0.6f, new CallbackDispatcher(5, this, null));
                break;

            // Screen fades while the wizard keeps circling
            case 19:
                final StageHud stageHud = gameContext.stageHud;
                // This fade has no callback. The chain keeps moving through the 0.6 second delays,
                // so the screen darkens while the wizard circles.
                stageHud.fadeWithCallback(1.15f, true, Color.b, null);
                wizard.playWalkAnimation(Direction.DOWN, 1);
                wizard.setPosition(204, 268);
                runAfterDelay(0.6f, new CallbackDispatcher(5, this, null));
                break;

            case 20:
                wizard.playWalkAnimation(Direction.RIGHT, 1);
                wizard.setPosition(wizard.getBubbleX(Direction.LEFT), wizard.getBubbleY(Direction.LEFT));
                runAfterDelay(0.6f, new CallbackDispatcher(5, this, null));
                break;

            case 21:
                wizard.playWalkAnimation(Direction.UP, 1);
                wizard.setPosition(wizard.getBubbleX(Direction.DOWN), wizard.getBubbleY(Direction.DOWN));
                runAfterDelay(0.6f, new CallbackDispatcher(5, this, null));
                break;

            case 22:
                wizard.playWalkAnimation(Direction.LEFT, 1);
                wizard.setPosition(wizard.getBubbleX(Direction.RIGHT), wizard.getBubbleY(Direction.RIGHT));
                runAfterDelay(0.6f, new CallbackDispatcher(5, this, null));
                break;

            // Level Stats Reset
            case 23:
                // Reset stats
                final GeneralParameter param = GeneralParameter.current;
                // The reset is applied before the notice appears; the event reaches step 24 only
                // when restatAdvancer is called back from the notice.
                param.resetLevelStats();

                final CallbackDispatcher restatAdvancer = new CallbackDispatcher(5, this, null);
                showInventoryMessage(R.string.info_restat, null, InventoryType.TOKEN_RESTAT, 1, CommonAssets.getEffect(CommonEffectType.NOTICE_04), restatAdvancer);

                // Wizard back at its start position
                wizard.playWalkAnimation(Direction.DOWN, 1);
                // Returns to the same fixed point as step 19, so the circle ends where its second
                // lap began.
                wizard.setPosition(204, 268);
                break;

            case 24:
                final StageHud stageHud2 = gameContext.stageHud;
                // The event continues to step 25 only when this colour fade calls back.
                stageHud2.fadeColor(1.5f, Color.b, new CallbackDispatcher(5, this, null));
                break;

            // Music stops, screen returns
            case 25:
                stage.chantMusic.handleCompletion();
                wizard.standWaiting(Direction.DOWN);
                walker.setFacing(Direction.UP, true);

                // An unset or zero count means this was the free first restat, which continues to
                // the gift dialogue at step 26. Any other count came through the fee steps and
                // goes to step 38, where the count is raised.
                if (restatCount == 0 || restatCount == Event2204.unsetValue) {
                    advanceEvent(null);
                    return;
                }

                setCounterAndRun(38, null);
                break;
            // #endregion

            // #region First Restat - Wizard Speech
            case 26:
                appendText(ActorType.WIZARD_RESTAT, R.string.event_s22_2204_dialog26A, R.string.event_s22_2204_dialog26B);
                fadeOut(false);
                break;

            case 27:
                wizard.standFacing(wizard.getTalkFacing());
                walker.playActionAnimation(walker.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_s22_2204_dialog27);
                fadeOut(false);
                break;

            case 28:
                wizard.standWaiting(wizard.getTalkFacing());
                walker.setFacing(walker.facing, true);
                appendText(ActorType.WIZARD_RESTAT, R.string.event_s22_2204_dialog28);
                fadeOut(false);
                break;

            case 29:
                wizard.standFacing(wizard.getTalkFacing());
                walker.playActionAnimation(walker.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_s22_2204_dialog29);
                fadeOut(false);
                break;

            case 30:
                wizard.standWaiting(wizard.getTalkFacing());
                walker.setFacing(walker.facing, true);
                appendText(ActorType.WIZARD_RESTAT, R.string.event_s22_2204_dialog30A, R.string.event_s22_2204_dialog30B);
                fadeOut(true);
                break;
            // #endregion

            // #region First Restat - Gift
            case 31:
                wizard.standFacing(wizard.getTalkFacing());
                wizard.actionBubble.showExclamation(new CallbackDispatcher(5, this, null));
                break;

            case 32:
                wizard.standWaiting(wizard.getTalkFacing());
                walker.setFacing(walker.facing, true);
                appendText(ActorType.WIZARD_RESTAT, R.string.event_s22_2204_dialog32A,
                        String.format(GameHelper.getStringResource(R.string.event_s22_2204_dialog32B), Event2204.manaMeadType.getItemName(false)),
                        R.string.event_s22_2204_dialog32C);
                fadeOut(true);
                break;

            case 33:
                // Wizard lunges towards walker
                wizard.advanceToward(wizard.getTalkFacing(), 10f, new SceneActionHandler(this, 28));
                break;

            case 34:
                walker.statusIcon.display(Integer.MAX_VALUE, null);
                // The discovery is recorded in the save data as soon as the display starts; the
                // display's dispatcher moves the event on to step 35.
                showCombinationsObtained(new InventoryType[]{Event2204.manaMeadType}, 0, new CallbackDispatcher(5, this, null));
                // Set discovery
                GeneralParameter.current.discoverCombinations(new InventoryType[]{Event2204.manaMeadType});
                break;

            case 35:
                // Hides the status icon shown in step 34 before the wizard steps back.
                walker.statusIcon.setVisible(false);

                // Step back
                wizard.retreatFrom(wizard.getTalkFacing().getOpposite(), 10f, new CallbackDispatcher(5, this, null));
                break;
            // #endregion

            // #region Set Quest Complete
            case 36:
                wizard.standWaiting(wizard.getTalkFacing());
                walker.setFacing(walker.facing, true);
                appendText(ActorType.WIZARD_RESTAT, R.string.event_s22_2204_dialog36);
                fadeOut(true);
                break;

            case 37:
                // Dismiss sprite
                wizard.standFacing(wizard.getTalkFacing());

                // Set Flag
                flagType.setValue(Event2204.flagSet);
                finishEvent();
                return;
            // #endregion

            // #region Repeated Restat
            case 38:
                appendText(ActorType.WIZARD_RESTAT, R.string.event_s22_2204_dialog38);
                fadeOut(true);
                break;

            case 39:
                // Dismiss sprite
                wizard.standFacing(wizard.getTalkFacing());

                // Increment the restat counter
                if (restatCount < Event2204.maxRestat) {
                    flagType.setValue(restatCount + 1);
                }

                finishEvent();
                break;
            // #endregion

            // #region No
            case 40:
                wizard.standWaiting(wizard.getTalkFacing());
                appendText(ActorType.WIZARD_RESTAT, R.string.event_s22_2204_dialog40);
                fadeOut(true);
                break;

            case 41:
                // Dismiss sprite
                wizard.standFacing(wizard.getTalkFacing());

                // Reset
                if (restatCount == Event2204.unsetValue)
                    flagType.setValue(0);

                finishEvent();
                return;
            // #endregion

            // #region Ask Again
            case 42:
                appendText(ActorType.WIZARD_RESTAT, R.string.event_s22_2204_dialog42A, R.string.event_s22_2204_dialog42B);
                fadeOut(false);
                break;

            case 43:
                // Rejoins the yes/no question, so a yes after the reminder runs the free ritual
                // and the gift.
                setCounterAndRun(11, null);
                break;
            // #endregion

            // #region Restat Fee
            case 44:
                // Fee and required item amount grow with the restat counter
                float scaleBase = 1.5f;
                final float feeLevel = restatCount;
                // Computes fee = ceil(1.5 × 2000 × count); for example, count 1 gives 3000 and
                // count 4 gives 12000. The routes into this step pass the unset and zero checks of
                // step 2, so count is at least 1 here.
                this.fee = (int) Math.ceil(scaleBase * Event2204.basePrice * feeLevel);

                scaleBase = 5f;
                final float scaleLevel = restatCount;
                // ceil(count / 5) is passed as the third InventoryItem argument. Counts 1 to 5
                // give 1, counts 6 to 10 give 2, and 199 gives 40.
                final int scaledLevel = (int) Math.ceil(scaleLevel / scaleBase);
                this.exchangeItem = new InventoryItem(Event2204.manaMeadType, 100, scaledLevel);

                // Shows the fee with thousands separators together with the exchange item's name.
                appendText(ActorType.WIZARD_RESTAT, String
                        .format(GameHelper.getStringResource(R.string.event_s22_2204_dialog44),
                                CommonUtils.formatWithCommas((long) this.fee),
                                this.exchangeItem.getDisplayName(false)));
                fadeOut(false);
                break;

            case 45:
                // Check if we can pay
                GeneralParameter generalParameter = GeneralParameter.current;
                // A shortfall in either gold or mana mead goes to the refusal at step 56 before
                // any yes/no is shown, so the player is asked to pay only when both checks pass.
                boolean canAfford = (generalParameter.getGoldAmount() >= this.fee);
                if (canAfford == false) {
                    setCounterAndRun(56, null);
                    return;
                }

                int count = InventoryParameter.countItems(Event2204.manaMeadType, Integer.MIN_VALUE, Integer.MIN_VALUE);
                // Compares the mana mead count with the amount stored in exchangeItem by step 44.
                if (count < this.exchangeItem.getAmount()) {
                    setCounterAndRun(56, null);
                    return;
                }

                advanceEvent(null);
                break;

            case 46:
                wizard.standFacing(wizard.getTalkFacing());
                positionMessageBox(Event2204.optionYes, Event2204.optionNo);
                break;

            case 47:
                // As in step 12, any label other than yes counts as a decline.
                if (pButtonPressed.equals(Event2204.optionYes)) {
                    advanceEvent(null);
                    return;
                }

                setCounterAndRun(56, null);
                break;
            // #endregion

            // #region Payment Accepted
            case 48:
                wizard.standWaiting(wizard.getTalkFacing());
                appendText(ActorType.WIZARD_RESTAT, R.string.event_s22_2204_dialog48);
                fadeOut(true);
                break;

            case 49:
                wizard.standFacing(wizard.getTalkFacing());
                walker.lunge(walker.facing, 10f, new CallbackDispatcher(5, this, null));
                break;

            case 50:
                walker.statusIcon.display(Integer.MAX_VALUE, null);

                // Remove Gold
                generalParameter = GeneralParameter.current;
                // Gold is removed only here, after the lunge. Declining at step 47 or falling
                // short at step 45 leaves gold and items untouched.
                generalParameter.spendGold(this.fee);

                giveItemOfType(InventoryType.GOLD, this.fee, true);
                break;

            case 51:
                // Removes mana mead from the sack screen, using the amount set in step 44.
                InventoryParameter.instance.removeItemsFromScreen(InventoryScreenType.SACK, Event2204.manaMeadType, Integer.MIN_VALUE, this.exchangeItem.getAmount());

                giveItem(this.exchangeItem, true);
                break;

            case 52:
                // Hides the status icon shown in step 50 before the walker steps back.
                walker.statusIcon.setVisible(false);

                // Step back
                walker.recoil(walker.facing.getOpposite(), 10f, new CallbackDispatcher(5, this, null));
                break;

            case 53:
                // Wizard drinking animation
                final MusicTrack sound = stage.waterDrinkSound;
                final CallbackDispatcher advancer = new CallbackDispatcher(5, this, null);

                wizard.playWalkAnimation(Direction.DOWN, 0);
                // Sixteen frames at 250 ms each run for about four seconds. Frames 59 to 62 repeat
                // three times between the opening frame 58 and the closing frames 63 to 65.
                int[] mouthFrames = {58, 59, 60, 61, 62, 59, 60, 61, 62, 59, 60, 61, 62, 63, 64, 65};

                wizard.animate(250L, mouthFrames, 0, new ActorCallback(wizard, advancer, sound, 8, false));
                break;

            case 54:
                wizard.playWalkAnimation(wizard.getStance(), 0);
                appendText(ActorType.WIZARD_RESTAT, R.string.event_s22_2204_dialog54A,
                        R.string.event_s22_2204_dialog54B);
                fadeOut(true);
                break;

            case 55:
                // Jumps back to the shared ritual. The count is at least 1 here, so step 25 routes
                // to step 38, and step 39 then raises the count.
                setCounterAndRun(14, null);
                break;
            // #endregion

            // #region Payment Not Possible or Declined
            case 56:
                wizard.standWaiting(wizard.getTalkFacing());
                appendText(ActorType.WIZARD_RESTAT, R.string.event_s22_2204_dialog56);

                fadeOut(true);
                break;

            case 57:
                wizard.standFacing(wizard.getTalkFacing());
                finishEvent();
                break;
            // #endregion

            // #region Card Exchange - Introduction
            case 58:
                wizard.standFacing(wizard.getTalkFacing());
                wizard.actionBubble.showNotice(new CallbackDispatcher(5, this, null));
                break;

            case 59:
                wizard.standWaiting(wizard.getTalkFacing());
                appendText(
                        ActorType.WIZARD_RESTAT,
                        R.string.event_s22_2204_dialog59A,
                        R.string.event_s22_2204_dialog59B,
                        R.string.event_s22_2204_dialog59C,
                        R.string.event_s22_2204_dialog59D,
                        R.string.event_s22_2204_dialog59E,
                        R.string.event_s22_2204_dialog59F,
                        R.string.event_s22_2204_dialog59G);
                fadeOut(false);
                // The flag is cleared as soon as the introduction is shown, so it plays once even
                // if the player then cancels at the menu.
                QuestFlagManager.QuestFlagBooleanType.CARD_EXCHANGE_NeedIntroduction.setValue(false);
                break;
            // #endregion

            // #region Main Menu
            case 60:
                wizard.standWaiting(wizard.getTalkFacing());
                appendText(ActorType.WIZARD_RESTAT, R.string.event_s22_2204_dialog60);
                fadeOut(false);
                break;

            case 61:
                wizard.standFacing(wizard.getTalkFacing());
                // Offers three choices; step 62 matches the pressed label.
                positionMessageBox(Event2204.optionCardExchange, Event2204.optionRestat, Event2204.optionCancel);
                break;

            case 62:
                if (pButtonPressed.equals(Event2204.optionCardExchange)) {
                    setTextBoxVisible(false);
                    final StageHud stageHud4 = gameContext.stageHud;
                    final UtilityParameter.UtilityCallerType callerType = UtilityParameter.UtilityCallerType.STAGE_EXCHANGE_CARD;
                    // Card exchange leaves this event without calling finishEvent or advancing;
                    // the fade's UtilityCompleteCallback takes over with the STAGE_EXCHANGE_CARD
                    // caller type.
                    stageHud4.fadeWithCallback(0.75f, false, Color.b, new UtilityCompleteCallback(stageHud4, callerType));
                    return;
                }

                if (pButtonPressed.equals(Event2204.optionRestat)) {
                    setCounterAndRun(64, null);
                    return;
                }

                // Any other label advances to step 63, which ends the event.
                advanceEvent(null);
                break;

            // Cancel
            case 63:
                setTextBoxVisible(false);
                wizard.standFacing(wizard.getTalkFacing());
                finishEvent();
                break;
            // #endregion

            // #region Main Menu - Restat

            case 64:
                wizard.standWaiting(wizard.getTalkFacing());
                // The fee is computed afresh from the current count each time the menu's restat
                // option is picked.
                setCounterAndRun(44, null);
                break;
            // #endregion
        }
    }

}
