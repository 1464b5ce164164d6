/*
 * Runs a seasonal dog event that asks the player for three items in turn and unlocks an attire
 * once all three are handed over. Progress is kept in an integer quest flag: Integer.MIN_VALUE
 * before the first talk, 1 to 3 for the item being asked for, and 4 when done. onEventRun reads
 * the flag afresh on each call, so a change made in one step is seen by the next. The rewardItem
 * field carries the chosen item from step 4 through the giving and dialog steps. Steps 4 to 13
 * form a loop that restarts at step 4 while the flag is below 4. Steps 29–30, 31–32 and 33–34 are
 * short exits for declining, lacking the item, and an already finished quest.
 */
package com.torrono.beyondcode.brinolin.stage.special;

import anim.AnimationEndListener;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.CHNewYearDogActor;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;

import game.GameContext;
import sprite.AnimatedSprite;

import app.text.GameHelper;

public class EventCHNewYear2018 extends EventAbstract {
    /**
     * Chosen in step 4 from the quest flag. Later steps reuse it for the item name, the removal
     * and the hand-over. After the last hand-over it still holds the focus stone type, which step
     * 19 uses.
     */
    public InventoryType rewardItem;
    /**
     * Both option texts are resolved from string resources once, when the class loads. Step 7
     * compares the selected text with optionYes using equals, so any other text is handled as no.
     */
    public static final String optionYes = GameHelper.getStringResource(R.string.event_ch_new_year_2018_option_yes);
    public static final String optionNo = GameHelper.getStringResource(R.string.event_ch_new_year_2018_option_no);

    public EventCHNewYear2018() {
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
        return true;
    }

    @Override
    public final void onStart(String selectedOption) {

    }

    @Override
    public final void onEventRun(int stepId, String selectedOption) {
        final QuestFlagManager.QuestFlagIntegerType questFlag = QuestFlagManager.QuestFlagIntegerType.CH_NEW_YEAR_2018_QuestState;
        // Read at the start of every call, so it reflects any setValue made by an earlier step.
        // For example, step 12 sees the state that step 10 wrote.
        int questStateEnum = questFlag.getValue();

        GridWalker stage = GameContext.instance.walkingStage;
        OccasionAssetAbstract occasionAssets = GameContext.instance.stageAssets.occasionAssets;
        ActorAbstract chNewYearDogActor = null;
        if (occasionAssets != null)
            chNewYearDogActor = occasionAssets.getActor();
        // Integer.MIN_VALUE is only a starting value here. Step 5 replaces it for
        // Integer.MIN_VALUE, 1, 2 and 3, the only values below 4 that this event writes to the
        // flag.
        int dialogRes = Integer.MIN_VALUE;

        switch (stepId) {
            case 1:
                chNewYearDogActor.triggerAction(Direction.UP, null, new CallbackDispatcher(5, this, null));
                break;

            case 2:
                // Once all items have been given, only the closing dialog is shown.
                if (questStateEnum >= 4)
                    setCounterAndRun(33, null);
                else
                    advanceEvent(null);
                break;

            case 3:
                // Each quest state shows a different dialog.
                switch (questStateEnum) {
                    case 2:
                        appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2018_dialog3D);
                        break;
                    case 3:
                        appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2018_dialog3E);
                        break;
                    case 1:
                        appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2018_dialog3C);
                        break;
                    // The never-started state writes 1 to the flag but shows the same opening
                    // dialog pair. Later switches handle Integer.MIN_VALUE and 1 alike.
                    case Integer.MIN_VALUE:
                        // Dialog first start here.
                        questFlag.setValue(1);
                        appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2018_dialog3A, R.string.event_ch_new_year_2018_dialog3B);
                        break;
                }
                fadeOut(false);
                break;

            case 4:
                // Pick the item the dog asks for in this quest state.
                switch (questStateEnum) {
                    case Integer.MIN_VALUE:
                    case 1:
                        //Stamina Item
                        rewardItem = InventoryType.ITEM_PT_StaminaSmall;
                        break;
                    case 2:
                        //Raw meat
                        rewardItem = InventoryType.ITEM_FD_MeatRaw;
                        break;
                    case 3:
                        //Focus stone.
                        rewardItem = InventoryType.ITEM_GM_FocusStone;
                        break;
                }
                // If at least one unit of the requested type is owned, the event continues to the
                // offer in step 5. If none is owned, it goes to step 31 for the matching not-found
                // line.
                if (InventoryParameter.instance.countItems(rewardItem, Integer.MIN_VALUE, Integer.MIN_VALUE) > 0)
                    advanceEvent(null);
                else
                    setCounterAndRun(31, null);
                break;

            case 5:
                // Show dialog asking if player wants to give the item.
                switch (questStateEnum) {
                    case Integer.MIN_VALUE:
                    case 1:
                        // Stamina Item
                        dialogRes = R.string.event_ch_new_year_2018_dialog5A;
                        break;
                    case 2:
                        // Raw meat
                        dialogRes = R.string.event_ch_new_year_2018_dialog5B;
                        break;
                    case 3:
                        // Focus stone.
                        dialogRes = R.string.event_ch_new_year_2018_dialog5C;
                        break;
                }
                // Each offer resource is a format string whose placeholder is filled with the name
                // from getItemName(false).
                appendText(ActorType.CHAR_SELF, String.format(GameHelper.getStringResource(dialogRes), rewardItem.getItemName(false)));

                fadeOut(false);
                break;

            case 6:
                showMessageBox(optionYes, optionNo);
                break;

            case 7:
                // selectedOption is the text chosen in the step 6 message box. A no answer goes to
                // step 29 for a closing line, and step 30 then ends the event.
                if (selectedOption.equals(optionYes)) {
                    //User selected Yes option. Start drop item process.
                    switch (questStateEnum) {
                        case Integer.MIN_VALUE:
                        case 1:
                            // Stamina
                            appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2018_dialog7A);
                            break;
                        case 2:
                            // Raw meat
                            appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2018_dialog7B);
                            break;
                        case 3:
                            // Focus Stone
                            appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2018_dialog7C);
                            break;
                    }
                    fadeOut(true);

                } else {
                    setCounterAndRun(29, null);
                }
                break;

            case 8:
                // Character moves forward with the item in hand.
                stage.lunge(stage.facing, 40.0f, new CallbackDispatcher(5, this, null));
                break;

            case 9:
                stage.statusIcon.showItemIcon(Integer.MAX_VALUE, null);
                // Move the item from the inventory to the event actor.
                InventoryParameter.instance.removeItemsFromScreen(InventoryScreenType.SACK, rewardItem, Integer.MIN_VALUE, 1);
                // One unit is removed from the sack and then passed to giveItemOfType. This relies
                // on step 4 having counted at least one unit.
                giveItemOfType(rewardItem, 1, true);
                break;

            case 10:
                // Advance the quest state and play the dog's reaction.
                int newQuestState = questStateEnum;
                switch (questStateEnum) {
                    case Integer.MIN_VALUE:
                    case 1:
                        chNewYearDogActor.playWalkAnimation(Direction.DOWN, 4);
                        newQuestState = 2;
                        break;
                    case 2:
                        chNewYearDogActor.playWalkAnimation(Direction.DOWN, 4);
                        newQuestState = 3;
                        break;
                    case 3:
                        chNewYearDogActor.playWalkAnimation(Direction.DOWN, 3);
                        newQuestState = 4;
                        break;
                }
                // Written before the dialog in step 12 and the loop test in step 13, both of which
                // read the new value.
                questFlag.setValue(newQuestState);
                stage.statusIcon.setVisible(false);
                stage.recoil(stage.facing.getOpposite(), 40.0f, new CallbackDispatcher(5, this, null));
                break;

            case 11:
                ((OccasionCHNewYear2018Assets) (GameContext.instance.stageAssets.occasionAssets)).barkSound.play();
                runAfterDelay(2.0f, new CallbackDispatcher(5, this, null));
                break;

            case 12:
                // Dialog after giving item.
                switch (questStateEnum) {
                    // These cases are the new states. 2 follows the stamina item. 3 names the meat
                    // just given plus the focus stone asked for next. 4 gives the lines after the
                    // last item.
                    case 2:
                        chNewYearDogActor.playWalkAnimation(Direction.DOWN, 1);
                        appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2018_dialog12A, R.string.event_ch_new_year_2018_dialog12B);
                        break;
                    case 3:
                        chNewYearDogActor.playWalkAnimation(Direction.DOWN, 2);
                        String dialogF1 = String.format(GameHelper.getStringResource(R.string.event_ch_new_year_2018_dialog12C), rewardItem.getItemName(false));
                        String dialogF2 = String.format(GameHelper.getStringResource(R.string.event_ch_new_year_2018_dialog12D), InventoryType.ITEM_GM_FocusStone.getItemName(false));
                        appendText(ActorType.CHAR_SELF, dialogF1, dialogF2);
                        break;
                    case 4:
                        chNewYearDogActor.playWalkAnimation(Direction.DOWN, 3);
                        appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2018_dialog12E, R.string.event_ch_new_year_2018_dialog12F);
                        break;
                }
                fadeOut(false);
                break;

            case 13:
                // Worked loop: starting at state 1 with all three items owned, steps 4 to 13 run
                // three times and write 2, 3 and 4. Only after the third pass does this step
                // continue to step 14.
                if (questStateEnum < 4)
                    setCounterAndRun(4, null);
                else
                    advanceEvent(null);
                break;

            case 14:
                OccasionCHNewYear2018Assets assets = (OccasionCHNewYear2018Assets) GameContext.instance.stageAssets.occasionAssets;
                assets.smokeSound.play();
                stage.statusIcon.playIconAnimation(null);
                AnimatedSprite dogSprite = (CHNewYearDogActor) chNewYearDogActor;
                CallbackDispatcher callback = new CallbackDispatcher(5, this, null);
                // Plays ten frames, 22 through 31, each given 250. The AnimationEndListener
                // carries the callback built on this event.
                dogSprite.animateFrames(250L, new int[]{22, 23, 24, 25, 26, 27, 28, 29, 30, 31}, 0, new AnimationEndListener(17, dogSprite, callback));
                break;

            case 15:
                stage.statusIcon.showAlertIcon(Integer.MAX_VALUE, null);
                chNewYearDogActor.standWaiting(chNewYearDogActor.getTalkFacing());
                appendText(R.string.event_actor_unknown, R.string.event_ch_new_year_2018_dialog15A, R.string.event_ch_new_year_2018_dialog15B);
                fadeOut(false);
                break;

            case 16:
                chNewYearDogActor.standFacing(chNewYearDogActor.getTalkFacing());
                stage.playActionAnimation(stage.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2018_dialog16);
                fadeOut(false);
                break;

            case 17:
                chNewYearDogActor.standWaiting(chNewYearDogActor.getTalkFacing());
                stage.setFacing(stage.facing, true);
                stage.statusIcon.setVisible(false);
                appendText(R.string.event_actor_unknown, R.string.event_ch_new_year_2018_dialog17A, R.string.event_ch_new_year_2018_dialog17B);
                appendText(ActorType.CH_NEW_YEAR_DOG, R.string.event_ch_new_year_2018_dialog17C);
                fadeOut(false);
                break;

            case 18:
                chNewYearDogActor.standFacing(chNewYearDogActor.getTalkFacing());
                stage.playActionAnimation(stage.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2018_dialog18);
                fadeOut(false);
                break;

            case 19:
                chNewYearDogActor.standWaiting(chNewYearDogActor.getTalkFacing());
                stage.setFacing(stage.facing, true);
                // At this point rewardItem still holds the focus stone type from the final pass
                // through step 4, so dialog 19C names it.
                appendText(ActorType.CH_NEW_YEAR_DOG, R.string.event_ch_new_year_2018_dialog19A, R.string.event_ch_new_year_2018_dialog19B, String.format(GameHelper.getStringResource(R.string.event_ch_new_year_2018_dialog19C), rewardItem.getItemName(false)));
                fadeOut(false);
                break;

            case 20:
                chNewYearDogActor.standFacing(chNewYearDogActor.getTalkFacing());
                stage.playActionAnimation(stage.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2018_dialog20);
                fadeOut(false);
                break;

            case 21:
                ((OccasionCHNewYear2018Assets) (GameContext.instance.stageAssets.occasionAssets)).barkSound.play();
                chNewYearDogActor.standWaiting(chNewYearDogActor.getTalkFacing());
                stage.setFacing(stage.facing, true);

                appendText(ActorType.CH_NEW_YEAR_DOG, R.string.event_ch_new_year_2018_dialog21A, R.string.event_ch_new_year_2018_dialog21B);
                fadeOut(true);
                break;

            case 22:
                chNewYearDogActor.standFacing(chNewYearDogActor.getTalkFacing());
                chNewYearDogActor.actionBubble.show(new CallbackDispatcher(5, this, null));
                break;

            case 23:
                chNewYearDogActor.standWaiting(chNewYearDogActor.getTalkFacing());
                appendText(ActorType.CH_NEW_YEAR_DOG, R.string.event_ch_new_year_2018_dialog23);
                fadeOut(true);
                break;

            case 24:
                chNewYearDogActor.advanceToward(chNewYearDogActor.getTalkFacing(), 20.0f, new CallbackDispatcher(5, this, null));
                break;

            case 25:
                // Hand out the attire reward.
                stage.statusIcon.showItemIcon(Integer.MAX_VALUE, null);
                // The attire is unlocked first, and then showAttireObtained receives the callback.
                DrawerParameter.instance.unlockAttire(AttireType.CH_NEW_YEAR_2018);
                showAttireObtained(AttireType.CH_NEW_YEAR_2018, new CallbackDispatcher(5, this, null));
                break;

            case 26:
                // The value returned by EffectHelper.setVisibleAndGetOpposite, which is given the
                // status icon, false and the dog, is the direction passed to retreatFrom. The
                // distance of 20 matches the advance in step 24.
                chNewYearDogActor.retreatFrom(EffectHelper.setVisibleAndGetOpposite(stage.statusIcon, false, chNewYearDogActor), 20.0f, new CallbackDispatcher(5, this, null));
                break;

            case 27:
                chNewYearDogActor.standWaiting(chNewYearDogActor.getTalkFacing());
                appendText(ActorType.CH_NEW_YEAR_DOG, R.string.event_ch_new_year_2018_dialog27A, R.string.event_ch_new_year_2018_dialog27B, R.string.event_ch_new_year_2018_dialog27C);
                fadeOut(true);
                break;

            case 28:
                chNewYearDogActor.standFacing(chNewYearDogActor.getTalkFacing());
                // End event.
                finishEvent();
                break;

            case 29:
                appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2018_dialog29);
                fadeOut(true);
                break;

            case 30:
                finishEvent();
                break;

            case 31:
                // The player does not have the requested item.
                int dialog2_res = Integer.MIN_VALUE;
                switch (questStateEnum) {
                    case Integer.MIN_VALUE:
                    case 1:
                        // Stamina Item
                        dialog2_res = R.string.event_ch_new_year_2018_dialog31A;
                        break;
                    case 2:
                        // Raw meat
                        dialog2_res = R.string.event_ch_new_year_2018_dialog31B;
                        break;
                    case 3:
                        // Focus stone.
                        dialog2_res = R.string.event_ch_new_year_2018_dialog31C;
                        break;
                }
                // One line names the missing item, and step 32 then ends the event. The hand-over
                // steps never run on this path, so the flag is not advanced and the same item is
                // asked for on the next talk.
                showRandomText(ActorType.CHAR_SELF, String.format(GameHelper.getStringResource(dialog2_res), rewardItem.getItemName(false)));
                fadeOut(true);
                break;

            case 32:
                finishEvent();
                break;

            case 33:
                chNewYearDogActor.standWaiting(chNewYearDogActor.getTalkFacing());
                // Reached only from step 2 once the flag is 4 or more. showRandomText gets single
                // resources plus one Integer array among its arguments.
                showRandomText(ActorType.CH_NEW_YEAR_DOG, R.string.event_ch_new_year_2018_dialog33A, new Integer[]{R.string.event_ch_new_year_2018_dialog33B, R.string.event_ch_new_year_2018_dialog33C}, R.string.event_ch_new_year_2018_dialog33D, R.string.event_ch_new_year_2018_dialog33E);
                fadeOut(true);
                break;

            case 34:
                chNewYearDogActor.standFacing(chNewYearDogActor.getTalkFacing());
                finishEvent();
                break;

            default:
                break;
        }
    }
}
