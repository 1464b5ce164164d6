/*
 * Scripts a talk with the floristActor of MarketStageAssets that can sell the SEWER unlock for
 * 15000 gold. Each onEventRun call handles one counter value, and setCounterAndRun jumps between
 * steps. With quest 85 at stage 7 the full scene plays. At any other stage it starts with a short
 * reminder at step 31, and step 34 joins the same gold check in step 17. Too little gold, or any
 * answer but optionYes, sets quest 85 to stage 8 and ends. Paying spends the gold, sets
 * isSEWERUnlocked, moves quest 85 to stage 9 and announces the location.
 */
package com.torrono.beyondcode.brinolin.stage.s18_market;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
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

import org.andengine.engine.options.EngineOptions;

public class EventQuest00314 extends EventAbstract {

    /**
     * Resolved once, at class load. Step 18 accepts only an option equal to optionYes, so step 17
     * must offer this same string.
     */
    public static final String optionYes = GameHelper.getStringResource(R.string.event_s18_q00314_option_yes);
    public static final String optionNo = GameHelper.getStringResource(R.string.event_s18_q00314_option_no);

    public EventQuest00314() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final boolean runEvent() {
        return false;
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final void onStart(String option) { }

    @Override
    public final void onEventRun(int counter, String option) {
        final WalkingStage stage = GameContext.instance.walkingStage;
        // The cast assumes the current stage assets are a MarketStageAssets. Any other type throws
        // ClassCastException on every step.
        final ActorAbstract florist = ((MarketStageAssets) GameContext.instance.stageAssets).floristActor;
        final QuestStatus q85 = EventParameter.instance.questStatusList.get(85);
        final String optionYes = EventQuest00314.optionYes;

        switch (counter) {
            case 1:
                // Only stage 7 avoids the jump. At stage 7, onDialogClosed(null) is called in
                // place of setCounterAndRun.
                if (q85.getQuestStage() != 7) {
                    setCounterAndRun(31, null);
                } else {
                    onDialogClosed(null);
                }
                break;

            case 2:
                EffectHelper.setDirectionAndRefresh(stage.facing, florist, stage);
                appendText(ActorType.CHAR_SELF, R.string.event_s18_q00314_dialog2A, R.string.event_s18_q00314_dialog2B);
                fadeOut(false);
                break;

            case 3:
                // The player stops talking and the florist plays its walk animation with 0 while
                // HAT shows the silent message. Steps 6, 9 and 15 repeat this pattern between
                // spoken lines.
                stage.stopTalking(stage.facing, true);
                florist.playWalkAnimation(florist.getTalkFacing(), 0);
                appendText(ActorType.HAT, R.string.event_message_silent);
                fadeOut(false);
                break;

            case 4:
                florist.standWaiting(florist.getTalkFacing());
                appendText(ActorType.FLORIST, R.string.event_s18_q00314_dialog4A, R.string.event_s18_q00314_dialog4B,
                        R.string.event_s18_q00314_dialog4C, R.string.event_s18_q00314_dialog4D);
                fadeOut(false);
                break;

            case 5:
                florist.standFacing(florist.getTalkFacing());
                stage.startTalking(stage.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_s18_q00314_dialog5);
                fadeOut(false);
                break;

            case 6:
                stage.stopTalking(stage.facing, true);
                florist.playWalkAnimation(florist.getTalkFacing(), 0);
                // The emote is given Integer.MAX_VALUE, and step 7 hides it with
                // setVisible(false). Every MAX_VALUE emote in this event is hidden this way in a
                // later step, such as the exclaim icons in steps 8 and 14, which are hidden in
                // steps 9 and 15.
                florist.actionBubble.showDotsEmote(Integer.MAX_VALUE, null);
                appendText(ActorType.HAT, R.string.event_message_silent);
                fadeOut(false);
                break;

            case 7:
                florist.standWaiting(florist.getTalkFacing());
                florist.actionBubble.setVisible(false);
                appendText(ActorType.FLORIST, R.string.event_s18_q00314_dialog7A, R.string.event_s18_q00314_dialog7B);
                fadeOut(false);
                break;

            case 8:
                florist.standFacing(florist.getTalkFacing());
                stage.startTalking(stage.facing);
                stage.statusIcon.showExclaimEmote(Integer.MAX_VALUE, null);
                appendText(ActorType.CHAR_SELF, R.string.event_s18_q00314_dialog8);
                fadeOut(false);
                break;

            case 9:
                stage.stopTalking(stage.facing, true);
                stage.statusIcon.setVisible(false);
                florist.playWalkAnimation(florist.getTalkFacing(), 0);
                appendText(ActorType.HAT, R.string.event_message_silent);
                fadeOut(true);
                break;

            case 10:
                florist.actionBubble.setVisible(false);
                // Step 10 plays the DOWN walk animation with 1 for a 1.5 second delay, and step 11
                // resets it with 0 before the florist's line.
                florist.playWalkAnimation(Direction.DOWN, 1);
                runAfterDelay(1.5F, new CallbackDispatcher(5, this, null));
                break;

            case 11:
                florist.playWalkAnimation(Direction.DOWN, 0);
                appendText(ActorType.FLORIST, R.string.event_s18_q00314_dialog11);
                fadeOut(false);
                break;

            case 12:
                florist.standWaiting(florist.getTalkFacing());
                appendText(ActorType.FLORIST, R.string.event_s18_q00314_dialog12A, R.string.event_s18_q00314_dialog12B);
                fadeOut(true);
                break;

            case 13:
                florist.standFacing(florist.getTalkFacing());
                // The shock emote takes a callback instead of a fadeOut. Step 14 then faces the
                // florist again.
                stage.statusIcon.playShockEmote(new CallbackDispatcher(5, this, null));
                break;

            case 14:
                florist.standFacing(florist.getTalkFacing());
                stage.startTalking(stage.facing);
                stage.statusIcon.showExclaimEmote(Integer.MAX_VALUE, null);
                appendText(ActorType.CHAR_SELF, R.string.event_s18_q00314_dialog14A, R.string.event_s18_q00314_dialog14B);
                fadeOut(false);
                break;

            case 15:
                stage.stopTalking(stage.facing, true);
                stage.statusIcon.setVisible(false);
                appendText(ActorType.HAT, R.string.event_message_silent);
                fadeOut(false);
                break;

            case 16: {
                florist.standWaiting(florist.getTalkFacing());
                florist.actionBubble.setVisible(false);
                // value is not used
                EngineOptions.ScreenOrientation orientation = CommonUtils.screenOrientation;
                // The price is formatted with EffectHelper.formatLong and inserted into the
                // dialog16A template with String.format. The 15000 here must stay equal to the
                // amounts in steps 17, 23 and 31.
                appendText(ActorType.FLORIST, String.format(GameHelper.getStringResource(R.string.event_s18_q00314_dialog16A),
                        EffectHelper.formatLong(15000)));
                appendText(ActorType.FLORIST, R.string.event_s18_q00314_dialog16B, R.string.event_s18_q00314_dialog16C);
                fadeOut(false);
                break;
            }

            case 17:
                florist.standFacing(florist.getTalkFacing());
                // Gold is checked before the choice is shown. For example, 14999 gold jumps to
                // step 35 with no offer, while 15000 gold reaches the yes/no box.
                if (GeneralParameter.current.getGoldAmount() < 15000L) {
                    setCounterAndRun(35, null);
                } else {
                    positionMessageBox(optionYes, EventQuest00314.optionNo);
                }
                break;

            case 18:
                // optionNo, or any string other than optionYes, goes to the decline path at step
                // 28.
                if (!option.equals(optionYes)) {
                    setCounterAndRun(28, null);
                } else {
                    stage.startTalking(stage.facing);
                    stage.statusIcon.showNoteEmote(Integer.MAX_VALUE);
                    appendText(ActorType.CHAR_SELF, R.string.event_s18_q00314_dialog18);
                    fadeOut(false);
                }
                break;

            case 19:
                stage.stopTalking(stage.facing, true);
                stage.statusIcon.setVisible(false);
                // The florist exclaim from here is replaced by the heart emote in step 20 and
                // hidden in step 21.
                florist.actionBubble.showExclaimEmote(Integer.MAX_VALUE, null);
                florist.standWaiting(florist.getTalkFacing());
                appendText(ActorType.FLORIST, R.string.event_s18_q00314_dialog19);
                fadeOut(false);
                break;

            case 20:
                florist.playWalkAnimation(stage.facing, 0);
                florist.actionBubble.showHeartEmote();
                appendText(ActorType.FLORIST, R.string.event_s18_q00314_dialog20A, R.string.event_s18_q00314_dialog20B);
                fadeOut(false);
                break;

            case 21:
                florist.standWaiting(florist.getTalkFacing());
                florist.actionBubble.setVisible(false);
                appendText(ActorType.FLORIST, R.string.event_s18_q00314_dialog21);
                fadeOut(true);
                break;

            case 22:
                // The florist steps 10 units along its talk facing, and step 25 later retreats the
                // same 10 units.
                florist.advanceToward(florist.getTalkFacing(), 10.0F, new CallbackDispatcher(5, this, null));
                break;

            case 23:
                stage.statusIcon.showCoinEmote(Integer.MAX_VALUE, null);
                // Payment and rewards happen together in this one step: the gold is spent, the
                // SEWER flag is set and quest 85 goes to stage 9. This happens before step 24
                // names the dungeon.
                GeneralParameter.current.spendGold(15000);
                EventParameter.instance.isSEWERUnlocked = true;
                EventParameter.instance.questStatusList.get(85).advanceStage(9);
                giveItemOfType(InventoryType.GOLD, 15000, true);
                break;

            case 24:
                // Uses the name of DungeonType.SEWER, the dungeon whose flag was set in step 23.
                EventAbstract.showLocationObtained(DungeonType.SEWER.getDungeonName(), new CallbackDispatcher(5, this, null));
                break;

            case 25:
                florist.retreatFrom(stage.facing, 10.0F, new CallbackDispatcher(5, this, null));
                break;

            case 26:
                // Hides the coin icon shown in step 23 before the florist's closing lines.
                EffectHelper.showAndRefreshActor(stage.statusIcon, false, florist);
                appendText(ActorType.FLORIST, R.string.event_s18_q00314_dialog26A, R.string.event_s18_q00314_dialog26B);
                fadeOut(true);
                break;

            case 27:
                florist.standFacing(florist.getTalkFacing());
                florist.resumeWander(true);
                finishEvent();
                break;

            case 28:
                // Declining sets quest 85 to stage 8, so the next talk no longer meets the stage-7
                // test in step 1 and opens with the reminder at step 31. The note emote from step
                // 18 is not shown on this path, but the icon is still hidden.
                EventParameter.instance.questStatusList.get(85).advanceStage(8);
                stage.stopTalking(stage.facing, true);
                stage.statusIcon.setVisible(false);
                florist.playWalkAnimation(florist.getTalkFacing(), 0);
                appendText(ActorType.HAT, R.string.event_message_silent);
                appendText(ActorType.FLORIST, R.string.event_s18_q00314_dialog28);
                fadeOut(false);
                break;

            case 29:
                florist.standWaiting(florist.getTalkFacing());
                appendText(ActorType.FLORIST, R.string.event_s18_q00314_dialog29);
                fadeOut(true);
                break;

            case 30:
                florist.standFacing(florist.getTalkFacing());
                florist.resumeWander(true);
                finishEvent();
                break;

            case 31: {
                florist.standWaiting(florist.getTalkFacing());
                florist.actionBubble.setVisible(false);
                // value is not used
                EngineOptions.ScreenOrientation orientation = CommonUtils.screenOrientation;
                // Same 15000 price and formatting as step 16, here used as the opening line for
                // any quest stage other than 7.
                appendText(ActorType.FLORIST, String.format(GameHelper.getStringResource(R.string.event_s18_q00314_dialog31),
                        EffectHelper.formatLong(15000)));
                fadeOut(false);
                break;
            }

            case 32:
                florist.playWalkAnimation(florist.getTalkFacing(), 0);
                appendText(ActorType.FLORIST, R.string.event_s18_q00314_dialog32);
                fadeOut(false);
                break;

            case 33:
                florist.standWaiting(florist.getTalkFacing());
                appendText(ActorType.FLORIST, R.string.event_s18_q00314_dialog33);
                fadeOut(false);
                break;

            case 34:
                // Sends the reminder path into the gold check and choice at step 17, so the offer
                // can still be accepted after a decline.
                setCounterAndRun(17, null);
                break;

            case 35:
                // Too little gold also sets quest 85 to stage 8, the same result as declining in
                // step 28.
                EventParameter.instance.questStatusList.get(85).advanceStage(8);
                stage.statusIcon.showExclaimEmote(Integer.MAX_VALUE, null);
                stage.startTalking(stage.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_s18_q00314_dialog35);
                fadeOut(false);
                break;

            case 36:
                stage.statusIcon.setVisible(false);
                // Hides the player's exclaim icon from step 35 and turns the florist toward the
                // player's facing. Step 37 then resumes wandering and ends the event.
                EffectHelper.setDirectionAndRefreshActor(stage, stage.facing, false, florist);
                appendText(ActorType.FLORIST, R.string.event_s18_q00314_dialog36A, R.string.event_s18_q00314_dialog36B);
                fadeOut(true);
                break;

            case 37:
                florist.standFacing(florist.getTalkFacing());
                florist.resumeWander(true);
                finishEvent();
                break;
        }
    }
}
