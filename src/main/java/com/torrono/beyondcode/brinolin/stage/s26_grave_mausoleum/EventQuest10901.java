/*
 * Runs the scripted scene for quest 109 as one step-numbered state machine. onEventRun reads the
 * quest's current stage and the step counter, then plays that step's actions, dialogue or choice
 * prompt. Most steps start text or an animation and pass this event to a callback, and
 * setCounterAndRun jumps to a chosen step. The first branch handles the first meeting and the
 * offer. The second handles handing over the required item, the fight against a single REAPER, and
 * the win and loss endings. Progress is written to the shared QuestStatus, and its stage picks the
 * branch on the next run.
 */
package com.torrono.beyondcode.brinolin.stage.s26_grave_mausoleum;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.doll.DollParameter;
import com.torrono.beyondcode.brinolin.doll.DollType;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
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
import app.stage.DungeonScene;

import org.andengine.util.color.Color;

import app.effect.FadeEffect;

import modifier.ScaleEffect;
import motion.MovePath;

import app.callback2.ActorVisibilityCallback;

import app.event.GameUtils;

public class EventQuest10901 extends EventAbstract {
    /**
     * Choice labels are loaded once in the static block. Steps tell choices apart with equals on
     * these strings, and the accept label is always tested first.
     */
    public static final String optionNo1;
    public static final String optionNo2;
    public static final String optionNo3;
    public static final String optionYes1;
    public static final String optionYes2;
    public static final String optionYes3;
    /**
     * Required items of quest 109, read once at construction. Later steps read items[0] for names
     * and for removal, so the array must hold at least one entry or those steps throw.
     */
    public final InventoryItem[] items;
    public final QuestStatus questStatus;
    /**
     * Set only at step 8 of the hand-over branch, and never cleared. Step 12 reads it to choose
     * between the fixed fight line and a random one.
     */
    public boolean dialogFlag = false;

    static {
        optionNo1 = GameHelper.getStringResource(R.string.event_s26_q10901_option_no1);
        optionYes1 = GameHelper.getStringResource(R.string.event_s26_q10901_option_yes1);
        optionNo2 = GameHelper.getStringResource(R.string.event_s26_q10901_option_no2);
        optionYes2 = GameHelper.getStringResource(R.string.event_s26_q10901_option_yes2);
        optionNo3 = GameHelper.getStringResource(R.string.event_s26_q10901_option_no3);
        optionYes3 = GameHelper.getStringResource(R.string.event_s26_q10901_option_yes3);
    }

    /**
     * Binds to entry 109 of the shared quest list. Stage changes below go to that same QuestStatus
     * object, so they show through EventParameter after this event ends.
     */
    public EventQuest10901() {
        super(SceneType.STAGE);
        this.questStatus = EventParameter.instance.questStatusList.get(109);
        this.items = this.questStatus.getRequiredItems();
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
    public final void onStart(String param) {
    }

    @Override
    public final String getClassName() {
        // Returns the runtime class name, the same kind of string the stage code passes to
        // startEvent to name an event.
        return getClass().getName();
    }

    @Override
    public final void onEventRun(int step, String result) {
        // Speaker id for the spirit's lines. The player's own lines pass ActorType.CHAR_SELF
        // instead.
        Integer actorName = R.string.event_s26_q10901_actor;
        // The persistent asset supplies both the spirit actor and the harvest sound, so it must
        // already be registered with stageAssets under this class name before the event runs.
        PersistentGraveMausoleumQuest109 persistentGraveMausoleumQuest109 = (PersistentGraveMausoleumQuest109) GameContext.instance.stageAssets.findPersistentAsset(PersistentGraveMausoleumQuest109.class.getName());
        ActorAbstract actorAbstract = persistentGraveMausoleumQuest109.spirit;
        WalkingStage walker = GameContext.instance.walkingStage;
        QuestStatus questStatus = this.questStatus;
        InventoryItem[] items = this.items;
        // Stages 0 and 1: first meeting; stages 2 and 3: handing over the item and the fight
        if (questStatus.getQuestStage() == 0 || questStatus.getQuestStage() == 1) {
            String declineOption = optionNo1;
            String acceptOption = optionYes1;
            // Steps here run from 1 to 27. Each case returns after starting its action, and any
            // step number without a case does nothing.
            switch (step) {
                case 1:
                    // A player who declined before is at stage 1 and skips the walk-up and
                    // introduction. Step 25 reopens the talk, 26 shows a short recap, and 27 loops
                    // back to the offer at step 14.
                    if (questStatus.getQuestStage() == 1) {
                        setCounterAndRun(25, null);
                        return;
                    }
                    // The two-point path keeps the player's y and moves only along x, to the point
                    // below the spirit's bubble. For example, (100, y) moves to (bubbleX, y).
                    MovePath movePath = new MovePath(2);
                    movePath.addPoint(walker.x, walker.y);
                    movePath.addPoint(actorAbstract.getBubbleXFromSelf(Direction.DOWN), walker.y);
                    walker.startPath(movePath, new SceneActionHandler(this, 28));
                    return;
                case 2:
                    walker.setFacing(Direction.UP, true);
                    appendText(ActorType.CHAR_SELF, R.string.event_s26_q10901_A_dialog2A, R.string.event_s26_q10901_A_dialog2B);
                    fadeOut(true);
                    return;
                case 3:
                    walker.lunge(Direction.UP, 10.0f, new CallbackDispatcher(5, this, null));
                    return;
                case 4:
                    // The status icon and an endless special animation run together with the
                    // harvest sound. Step 5 stops the sound and hides the icon, so these two steps
                    // must stay paired.
                    walker.statusIcon.show(0, new CallbackDispatcher(5, this, null));
                    walker.playSpecialAnimation(Integer.MAX_VALUE, null);
                    persistentGraveMausoleumQuest109.harvestSound.play();
                    return;
                case 5:
                    persistentGraveMausoleumQuest109.harvestSound.stop();
                    walker.statusIcon.setVisible(false);
                    appendText(ActorType.CHAR_SELF, R.string.event_s26_q10901_A_dialog5A, R.string.event_s26_q10901_A_dialog5B);
                    fadeOut(true);
                    return;
                case 6:
                    walker.statusIcon.playCallback(new CallbackDispatcher(5, this, null));
                    walker.setFacing(Direction.UP, true);
                    return;
                case 7:
                    // Pushes the player 70 downward while the spirit plays a 1.2 scale effect. The
                    // visibility callback gets this event and the spirit, with flag 0 here and 1
                    // at the later step 20.
                    walker.recoil(Direction.DOWN, 70.0f, null);
                    actorAbstract.playEffect(new ScaleEffect(1.2f, new ActorVisibilityCallback(this, actorAbstract, 0), 0));
                    return;
                case 8:
                    walker.statusIcon.resetIcon(Integer.MAX_VALUE, null);
                    appendText(ActorType.CHAR_SELF, R.string.event_s26_q10901_A_dialog8);
                    fadeOut(false);
                    return;
                case 9:
                    actorAbstract.standWaiting(Direction.DOWN);
                    walker.setFacing(Direction.DOWN, true);
                    appendText(actorName, R.string.event_s26_q10901_A_dialog9);
                    fadeOut(false);
                    return;
                case 10:
                    actorAbstract.standFacing(Direction.DOWN);
                    walker.playActionAnimation(Direction.UP);
                    appendText(ActorType.CHAR_SELF, R.string.event_s26_q10901_A_dialog10);
                    fadeOut(false);
                    return;
                case 11:
                    actorAbstract.standWaiting(Direction.DOWN);
                    walker.statusIcon.setVisible(false);
                    walker.setFacing(Direction.UP, true);
                    appendText(actorName, R.string.event_s26_q10901_A_dialog11A, R.string.event_s26_q10901_A_dialog11B, R.string.event_s26_q10901_A_dialog11C);
                    fadeOut(false);
                    return;
                case 12:
                    actorAbstract.standFacing(Direction.DOWN);
                    walker.playActionAnimation(Direction.UP);
                    appendText(ActorType.CHAR_SELF, R.string.event_s26_q10901_A_dialog12);
                    fadeOut(false);
                    return;
                case 13:
                    actorAbstract.standWaiting(Direction.DOWN);
                    actorAbstract.actionBubble.hide(null);
                    walker.setFacing(Direction.UP, true);
                    appendText(actorName, R.string.event_s26_q10901_A_dialog13A, R.string.event_s26_q10901_A_dialog13B, R.string.event_s26_q10901_A_dialog13C, R.string.event_s26_q10901_A_dialog13D, R.string.event_s26_q10901_A_dialog13E);
                    fadeOut(false);
                    return;
                case 14:
                    actorAbstract.standFacing(actorAbstract.getTalkFacing());
                    // Offers accept and decline. Step 15 then reads which label was chosen from
                    // result.
                    positionMessageBox(acceptOption, declineOption);
                    return;
                case 15:
                    // Accept goes on through steps 16 to 22 and moves the quest to stage 2.
                    // Decline jumps to 23 and 24, which still activate the quest, but only at
                    // stage 1. Any other result returns without acting, and a null result throws
                    // here because equals is called on it.
                    if (result.equals(acceptOption)) {
                        appendText(actorName, QuestHelper.buildText(actorAbstract, R.string.event_s26_q10901_A_dialog15));
                        fadeOut(true);
                        return;
                    } else if (result.equals(declineOption)) {
                        setCounterAndRun(23, null);
                        return;
                    } else {
                        return;
                    }
                case 16:
                    actorAbstract.actionBubble.show(0, new CallbackDispatcher(5, this, null));
                    actorAbstract.standFacing(actorAbstract.getTalkFacing());
                    return;
                case 17:
                    actorAbstract.actionBubble.show(Integer.MAX_VALUE, null);
                    walker.playActionAnimation(walker.facing);
                    appendText(ActorType.CHAR_SELF, R.string.event_s26_q10901_A_dialog17);
                    fadeOut(false);
                    return;
                case 18:
                    EffectHelper.showAndRefreshActor(actorAbstract.actionBubble, false, actorAbstract);
                    walker.setFacing(walker.facing, true);
                    // Formats the first required item's name into the dialog18B string resource.
                    // Steps 19, 26 and 30 build their lines the same way.
                    appendText(actorName, R.string.event_s26_q10901_A_dialog18A, String.format(GameHelper.getStringResource(R.string.event_s26_q10901_A_dialog18B), new Object[]{items[0].getItemName(false)}));
                    fadeOut(false);
                    return;
                case 19:
                    actorAbstract.standFacing(actorAbstract.getTalkFacing());
                    walker.playActionAnimation(walker.facing);
                    appendText(ActorType.CHAR_SELF, String.format(GameHelper.getStringResource(R.string.event_s26_q10901_A_dialog19), new Object[]{items[0].getItemName(false)}));
                    fadeOut(false);
                    return;
                case 20:
                    actorAbstract.standWaiting(actorAbstract.getTalkFacing());
                    walker.setFacing(walker.facing, true);
                    appendText(actorName, R.string.event_s26_q10901_A_dialog20A, R.string.event_s26_q10901_A_dialog20B);
                    fadeOut(false);
                    return;
                case 21:
                    actorAbstract.standFacing(actorAbstract.getTalkFacing());
                    walker.playActionAnimation(walker.facing);
                    appendText(ActorType.CHAR_SELF, R.string.event_s26_q10901_A_dialog21);
                    fadeOut(true);
                    return;
                case 22:
                    walker.setFacing(walker.facing, true);
                    // Accepting sets stage 2 directly, so the next run goes to the hand-over
                    // branch below.
                    questStatus.setActive(true);
                    questStatus.advanceStage(2);
                    finishEvent();
                    return;
                case 23:
                    appendText(actorName, QuestHelper.buildText(actorAbstract, R.string.event_s26_q10901_A_dialog23));
                    fadeOut(true);
                    return;
                case 24:
                    actorAbstract.standFacing(actorAbstract.getTalkFacing());
                    // Declining still marks the quest active, at stage 1. That sends the next
                    // visit through step 25 instead of the full introduction.
                    questStatus.setActive(true);
                    questStatus.advanceStage(1);
                    finishEvent();
                    return;
                case 25:
                    actorAbstract.startTalk(new CallbackDispatcher(5, this, null));
                    return;
                case 26:
                    appendText(actorName, QuestHelper.buildText(actorAbstract, R.string.event_s26_q10901_A_dialog36A), R.string.event_s26_q10901_A_dialog36B, R.string.event_s26_q10901_A_dialog36C, R.string.event_s26_q10901_A_dialog36D);
                    fadeOut(false);
                    return;
                case 27:
                    // Jumps back to the offer, so a returning player gets the same accept or
                    // decline choice at step 15.
                    setCounterAndRun(14, null);
                    return;
                default:
                    return;
            }
        } else if (questStatus.getQuestStage() == 2 || questStatus.getQuestStage() == 3) {
            String declineOption = optionNo2;
            String acceptOption = optionYes2;
            String fightOption = optionYes3;
            switch (step) {
                case 1:
                    actorAbstract.startTalk(new CallbackDispatcher(5, this, null));
                    return;
                case 2:
                    // Stage 2 with the items goes on to the hand-over prompt at step 3. Stage 2
                    // without them gets the reminder at steps 30 and 31. Stage 3, where the item
                    // was already given, goes through 32 and 33 straight to the fight prompt at
                    // step 11.
                    if (questStatus.getQuestStage() == 2) {
                        if (questStatus.hasRequiredItems()) {
                            actorAbstract.standWaiting(actorAbstract.getTalkFacing());
                            appendText(actorName, String.format(GameHelper.getStringResource(R.string.event_s26_q10901_B_dialog2), new Object[]{items[0].getItemName(true)}));
                            fadeOut(false);
                            return;
                        }
                        setCounterAndRun(30, null);
                        return;
                    } else if (questStatus.getQuestStage() == 3) {
                        setCounterAndRun(32, null);
                        return;
                    } else {
                        return;
                    }
                case 3:
                    actorAbstract.standFacing(actorAbstract.getTalkFacing());
                    positionMessageBox(acceptOption, declineOption);
                    return;
                case 4:
                    // Accept hides the text box and starts the hand-over in steps 5 to 8. Decline
                    // jumps to 28 and 29 and ends the event with the stage still at 2.
                    if (result.equals(acceptOption)) {
                        setTextBoxVisible(false);
                        walker.lunge(walker.facing, 20.0f, new CallbackDispatcher(5, this, null));
                        return;
                    } else if (result.equals(declineOption)) {
                        setCounterAndRun(28, null);
                        return;
                    } else {
                        return;
                    }
                case 5:
                    walker.statusIcon.show(Integer.MAX_VALUE, null);
                    InventoryParameter inventoryParameter = InventoryParameter.instance;
                    InventoryItem inventoryItem = items[0];
                    // Computes a value for the first required item, with both extra arguments at
                    // Integer.MIN_VALUE. It passes that value to removeItemsFromScreen for the
                    // SACK screen before giveItemsSequentially runs over all the required items.
                    int inventoryParameterValue = GameUtils.getInventoryParameterValue(inventoryItem, inventoryParameter, Integer.MIN_VALUE, Integer.MIN_VALUE);
                    InventoryParameter.instance.removeItemsFromScreen(InventoryScreenType.SACK, items[0].getInventoryType(), Integer.MIN_VALUE, inventoryParameterValue);
                    giveItemsSequentially(items, 0, true, new CallbackDispatcher(5, this, null));
                    return;
                case 6:
                    walker.statusIcon.setVisible(false);
                    walker.recoil(walker.facing.getOpposite(), 20.0f, new CallbackDispatcher(5, this, null));
                    return;
                case 7:
                    actorAbstract.actionBubble.show(0, new CallbackDispatcher(5, this, null));
                    return;
                case 8:
                    // The stage moves to 3 as soon as the item is handed over, before any fight.
                    // Declining or losing after this brings the player back through step 32, and
                    // the item is not asked for again.
                    questStatus.advanceStage(3);
                    this.dialogFlag = true;
                    appendText(actorName, QuestHelper.buildText(actorAbstract, R.string.event_s26_q10901_B_dialog8A), R.string.event_s26_q10901_B_dialog8B);
                    fadeOut(false);
                    return;
                case 9:
                    actorAbstract.standFacing(actorAbstract.getTalkFacing());
                    walker.playActionAnimation(walker.facing);
                    appendText(ActorType.CHAR_SELF, R.string.event_s26_q10901_B_dialog9);
                    fadeOut(false);
                    return;
                case 10:
                    actorAbstract.standWaiting(actorAbstract.getTalkFacing());
                    walker.setFacing(walker.facing, true);
                    appendText(actorName, R.string.event_s26_q10901_B_dialog10A, R.string.event_s26_q10901_B_dialog10B, R.string.event_s26_q10901_B_dialog10C, R.string.event_s26_q10901_B_dialog10D);
                    fadeOut(false);
                    return;
                case 11:
                    actorAbstract.standFacing(actorAbstract.getTalkFacing());
                    // The fight prompt is reached from step 10 and also from step 33 for a
                    // returning player. Step 12 compares result against the fight label only.
                    positionMessageBox(fightOption, optionNo3);
                    return;
                case 12:
                    // Only the fight label starts the battle. Any other result, including the
                    // optionNo3 label, goes to steps 26 and 27 and ends the event with the stage
                    // left at 3.
                    if (result.equals(fightOption)) {
                        actorAbstract.standWaiting(actorAbstract.getTalkFacing());
                        // An instance that never ran step 8, such as one entering at stage 3,
                        // still has dialogFlag false. It draws one of three lines at random
                        // instead.
                        if (this.dialogFlag) {
                            appendText(actorName, R.string.event_s26_q10901_B_dialog12A);
                        } else {
                            showRandomText(actorName, R.string.event_s26_q10901_B_dialog12B, R.string.event_s26_q10901_B_dialog12C, R.string.event_s26_q10901_B_dialog12D);
                        }
                        fadeOut(true);
                        return;
                    }
                    setCounterAndRun(26, null);
                    return;
                case 13:
                    actorAbstract.standFacing(actorAbstract.getTalkFacing());
                    CommonAssets.getEffect(CommonEffectType.ENCOUNTER_01).play();
                    GameContext.instance.stageHud.fadeOut(new CallbackDispatcher(5, this, null), false);
                    return;
                case 14:
                    // Backs up the general state, then starts a dungeon with the single REAPER on
                    // the GRAVE dungeon type.
                    GeneralParameter.current.backupState();
                    GameContext.instance.startDungeon(new EnemyType[]{EnemyType.REAPER}, DungeonType.GRAVE, 1, false);
                    return;
                case 15:
                    // On "win" nothing happens here. On any other result, the player is moved 20
                    // units below the current position, plays the greeting and is passed to
                    // DungeonScene.setCurrentRoom.
                    if (result.equals("win")) {
                        return;
                    }
                    walker.moveTo(walker.x, walker.y + 20.0f);
                    walker.playGreeting();
                    DungeonScene.instance.setCurrentRoom(walker);
                    return;
                case 16:
                    // A win continues at step 17, the reward. Any other result jumps to the loss
                    // sequence at step 22.
                    if (result.equals("win")) {
                        advanceEvent(null);
                        return;
                    } else {
                        setCounterAndRun(22, null);
                        return;
                    }
                case 17:
                    actorAbstract.actionBubble.playAnimation(Integer.MAX_VALUE, null);
                    actorAbstract.standWaiting(actorAbstract.getTalkFacing());
                    appendText(actorName, R.string.event_s26_q10901_B_dialog17A, R.string.event_s26_q10901_B_dialog17B);
                    fadeOut(true);
                    return;
                case 18:
                    EffectHelper.showAndRefreshFacing(actorAbstract.actionBubble, false, actorAbstract);
                    // The reward unlocks the DEATH doll and shows one ITEM_DL_Death as obtained.
                    // Step 19 follows when that display calls back.
                    DollParameter.instance.unlockDoll(DollType.DEATH, true);
                    showItemObtained(null, new InventoryItem(InventoryType.ITEM_DL_Death, 1), new CallbackDispatcher(5, this, null));
                    return;
                case 19:
                    appendText(actorName, QuestHelper.buildText(actorAbstract, R.string.event_s26_q10901_B_dialog19A), R.string.event_s26_q10901_B_dialog19B, R.string.event_s26_q10901_B_dialog19C);
                    fadeOut(true);
                    return;
                case 20:
                    actorAbstract.playEffect(new ScaleEffect(1.2f, new ActorVisibilityCallback(this, actorAbstract, 1), 1));
                    return;
                case 21:
                    walker.setFacing(Direction.DOWN, true);
                    // Stage 4 together with finish(true) ends the quest. Neither stage branch
                    // matches 4, so onEventRun does nothing on any later run.
                    questStatus.advanceStage(4);
                    questStatus.finish(true);
                    finishEvent();
                    return;
                case 22:
                    // The loss path plays the zero-hitpoint effect and a player line. It leaves
                    // the quest at stage 3, so the fight can be offered again through step 32.
                    CommonAssets.getEffect(CommonEffectType.ZERO_HITPOINT).play();
                    appendText(ActorType.CHAR_SELF, R.string.event_s26_q10901_B_dialog22);
                    fadeOut(true);
                    return;
                case 23:
                    walker.playFlashSequence(0, new CallbackDispatcher(5, this, null));
                    return;
                case 24:
                    // Fades the stage HUD over 1.5 using Color.b. Step 25 follows once the fade
                    // calls back.
                    GameContext.instance.stageHud.fadeWithCallback(1.5f, true, Color.b, new CallbackDispatcher(5, this, null));
                    return;
                case 25:
                    // The FadeEffect is handed to runAfterDelay with a 0.5 delay, and finishEvent
                    // is called in the same step.
                    runAfterDelay(0.5f, new FadeEffect(10));
                    finishEvent();
                    return;
                case 26:
                    appendText(actorName, QuestHelper.buildText(actorAbstract, R.string.event_s26_q10901_B_dialog26));
                    fadeOut(true);
                    return;
                case 27:
                    finishEvent();
                    return;
                case 28:
                    appendText(actorName, QuestHelper.buildText(actorAbstract, R.string.event_s26_q10901_B_dialog28));
                    fadeOut(true);
                    return;
                case 29:
                    finishEvent();
                    return;
                case 30:
                    actorAbstract.standWaiting(actorAbstract.getTalkFacing());
                    // Reminder shown when the required item is missing. The stage stays 2, so the
                    // next talk runs the hasRequiredItems check again.
                    appendText(actorName, String.format(GameHelper.getStringResource(R.string.event_s26_q10901_B_dialog30), new Object[]{items[0].getItemName(true)}));
                    fadeOut(true);
                    return;
                case 31:
                    finishEvent();
                    return;
                case 32:
                    appendText(actorName, QuestHelper.buildText(actorAbstract, R.string.event_s26_q10901_B_dialog32A), R.string.event_s26_q10901_B_dialog32B, R.string.event_s26_q10901_B_dialog32C);
                    fadeOut(false);
                    return;
                case 33:
                    // Returning at stage 3 skips the hand-over and goes straight to the fight
                    // prompt.
                    setCounterAndRun(11, null);
                    return;
                default:
                    return;
            }
        }
    }
}
