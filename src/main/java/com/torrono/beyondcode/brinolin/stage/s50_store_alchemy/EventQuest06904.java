/*
 * Runs the alchemist's turn-in scene for quest status 69 as a numbered script. onEventRun receives
 * a step counter, and each case starts an animation, a dialog or a menu, while setCounterAndRun
 * and advanceEvent choose where the script goes next. Handing over the required items (steps 5 to
 * 14) leads to the reward attempt in step 15, the recipe unlock in steps 25 to 28 and the quest's
 * completion in step 29; the other branches end after a line of dialog. Choosing to talk can
 * instead hand off to another alchemist event, which needsTransition launches through the
 * pendingEventName field once this one finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s50_store_alchemy;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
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
import org.andengine.util.color.Color;

public class EventQuest06904 extends EventAbstract {
    /**
     * Option labels are resolved once, when the class loads, and step 4 matches the chosen option
     * against them with equals. The three strings must therefore differ; if two were equal, the
     * first matching branch in step 4 would always win.
     */
    public static final String optionYes = GameHelper.getStringResource(R.string.event_s50_q06904_option_yes);
    public static final String optionNo = GameHelper.getStringResource(R.string.event_s50_q06904_option_no);
    public static final String optionTalk = GameHelper.getStringResource(R.string.event_s50_q06904_option_talk);

    public final QuestStatus questStatus;
    public final InventoryItem[] questItems;
    public final InventoryItem[] questRewards;
    public final InventoryType[] questInventoryTypes;

    public EventQuest06904() {
        super(SceneType.STAGE);
        // EventQuest06905 and PersistentStoreAlchemyQuest069 read this same index-69 entry, so the
        // stage and completion set here decide which hotspot and dialog those show.
        this.questStatus = EventParameter.instance.questStatusList.get(69);
        // Required items, rewards and reward types are cached once at construction. Step 7 reads
        // the first required item, step 16 shows the rewards, and step 26 unlocks the reward types
        // as discovered combinations.
        this.questItems = this.questStatus.getRequiredItems();
        this.questRewards = this.questStatus.getRewardItems();
        this.questInventoryTypes = this.questStatus.getRewardTypes();
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final boolean runEvent() { return true; }

    @Override
    public final void onStart(final String option) { }

    @Override
    public final boolean needsTransition() {
        // A non-null name means step 33 found another alchemist event. That event is started at
        // once and false is returned, so the usual transition is skipped for the hand-off.
        if (this.pendingEventName != null) {
            GameContext.instance.startEventImmediate(1, this.pendingEventName, null);
            return false;
        }

        return true;
    }

    /**
     * Set only in step 33; on every other path it stays null, which keeps needsTransition on its
     * default true result.
     */
    public String pendingEventName;

    @Override
    public final void onEventRun(final int counter, final String option) {
        final GameContext gameContext = GameContext.instance;
        // The cast assumes the current stage assets belong to the alchemy store; any other stage's
        // assets would throw ClassCastException here.
        final StoreAlchemyStageAssets stageAssets = (StoreAlchemyStageAssets) gameContext.stageAssets;
        final GridWalker walker = gameContext.walkingStage;
        final ActorAbstract alchemistActor = stageAssets.alchemistActor;

        switch (counter) {
            case 1:
                // When the walker faces up, the alchemist turns left before the scene; from any
                // other side a plain talk start is used.
                if (walker.facing == Direction.UP) {
                    alchemistActor.triggerAction(Direction.LEFT, null, new CallbackDispatcher(5, this, null));
                } else {
                    alchemistActor.startTalk(new CallbackDispatcher(5, this, null));
                }
                break;
            case 2: {
                // Only stage 3 reaches the hand-over menu. Any other stage, such as 4 after a
                // failed reward attempt in step 32, plays step 37's dialog and then goes through
                // step 38 straight back to the reward attempt in step 15.
                if (this.questStatus.getQuestStage() == 3) {
                    alchemistActor.standWaiting(alchemistActor.getTalkFacing());
                    this.fadeOut(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_q06904_dialog2A, R.string.event_s50_q06904_dialog2B);
                    this.fadeOut(false);
                } else {
                    this.setCounterAndRun(37, null);
                }
                break;
            }
            case 3: {
                alchemistActor.standFacing(alchemistActor.getTalkFacing());
                // Yes is offered only while the required items are held, so step 4 can see
                // optionYes only when the hand-over can proceed.
                if (this.questStatus.hasRequiredItems()) {
                    this.showOptions(optionYes, optionTalk, optionNo);
                } else {
                    this.showOptions(optionTalk, optionNo);
                }
                break;
            }
            case 4: {
                if (option.equals(optionYes)) {
                    // Yes continues to step 5, the hand-over sequence; Talk jumps to 33 and No
                    // jumps to 35. An option that matches none of the three falls through without
                    // moving the script.
                    this.advanceEvent(null);
                } else if (option.equals(optionTalk)) {
                    this.setCounterAndRun(33, null);
                } else if (option.equals(optionNo)) {
                    this.setCounterAndRun(35, null);
                }

                break;
            }
            case 5: {
                alchemistActor.standWaiting(alchemistActor.getTalkFacing());
                this.fadeOut(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_q06904_dialog5);
                this.fadeOut(true);
                break;
            }
            case 6:
                alchemistActor.standFacing(alchemistActor.getTalkFacing());
                // The walker lunges 20 units along its facing, and step 8 recoils the same 20 the
                // opposite way.
                walker.lunge(walker.facing, 20.0F, new CallbackDispatcher(5, this, null));
                break;
            case 7: {
                walker.statusIcon.showIconFor(Integer.MAX_VALUE, null);
                // Takes the required items. The boolean pair is the reverse of the one step 15
                // passes, and only step 15 looks at the result.
                this.questStatus.tryTurnInItems(true, false);
                final String itemName = GameHelper.getStringResource(R.string.event_s50_q06901_item);
                final InventoryItem[] questItems = this.questItems;
                // The message shows only the first required item's type and amount, so questItems
                // must hold at least one entry or this indexing throws
                // ArrayIndexOutOfBoundsException.
                final InventoryType inventoryType = questItems[0].getInventoryType();
                final int amount = questItems[0].getAmount();
                final CallbackDispatcher callbackDispatcher = new CallbackDispatcher(5, this, null);
                this.showInventoryMessage(R.string.info_item_gave_up, itemName, inventoryType, amount, CommonAssets.getEffect(CommonEffectType.NOTICE_04), callbackDispatcher);
                break;
            }
            case 8:
                walker.statusIcon.setVisible(false);
                walker.recoil(walker.facing.getOpposite(), 20.0F, new CallbackDispatcher(5, this, null));
                break;
            case 9:
                alchemistActor.actionBubble.showBubble(Integer.MAX_VALUE);
                alchemistActor.standWaiting(alchemistActor.facing);
                this.fadeOut(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_q06904_dialog9);
                this.fadeOut(false);
                break;
            case 10:
                alchemistActor.actionBubble.setVisible(false);
                this.fadeOut(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_q06904_dialog10A, R.string.event_s50_q06904_dialog10B);
                this.fadeOut(true);
                break;
            case 11:
                alchemistActor.actionBubble.showIconFor(Integer.MAX_VALUE, null);
                alchemistActor.standWaiting(Direction.UP);
                // The helper waits 1.0 s and step 12 adds 0.5 s, so the alchemist works facing up
                // for 1.5 s before step 13's dialog.
                this.moveActorsAway(new CallbackDispatcher(5, this, null));
                break;
            case 12:
                this.runAfterDelay(0.5F, new CallbackDispatcher(5, this, null));
                break;
            case 13:
                alchemistActor.actionBubble.hideBubble(Integer.MAX_VALUE);
                alchemistActor.standFacing(Direction.UP);
                this.fadeOut(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_q06904_dialog13A, R.string.event_s50_q06904_dialog13B, R.string.event_s50_q06904_dialog13C);
                this.fadeOut(false);
                break;
            case 14:
                EffectHelper.showAndRefreshActor(alchemistActor.actionBubble, false, alchemistActor);
                this.fadeOut(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_q06904_dialog14);
                this.fadeOut(true);
                break;
            case 15: {
                alchemistActor.standFacing(alchemistActor.getTalkFacing());
                // On success the alchemist advances 20 units along its talk facing to hand over
                // the rewards. On failure the script jumps to step 30, whose dialog ends in step
                // 32 by setting the stage to 4 without finishing the quest.
                if (this.questStatus.tryTurnInItems(false, true)) {
                    alchemistActor.advanceToward(alchemistActor.facing, 20.0F, new CallbackDispatcher(5, this, null));
                } else {
                    this.setCounterAndRun(30, null);
                }

                break;
            }
            case 16: {
                walker.statusIcon.showIconFor(Integer.MAX_VALUE, null);
                final CallbackDispatcher callbackDispatcher2 = new CallbackDispatcher(5, this, null);
                // The rewards are shown as a chain that starts at index 0 of the cached array.
                this.showItemsObtainedChain(this.questRewards, 0, callbackDispatcher2);
                break;
            }
            case 17:
                walker.statusIcon.setVisible(false);
                // Pairs with the 20-unit advance of step 15, moving along the opposite of the
                // alchemist's facing.
                alchemistActor.retreatFrom(alchemistActor.facing.getOpposite(), 20.0F, new CallbackDispatcher(5, this, null));
                break;
            case 18:
                walker.statusIcon.clearIcon();
                walker.playActionAnimation(walker.facing);
                this.fadeOut(ActorType.CHAR_SELF, R.string.event_s50_q06904_dialog18);
                this.fadeOut(false);
                break;
            case 19:
                alchemistActor.standWaiting(alchemistActor.facing);
                walker.setFacing(walker.facing, true);
                this.fadeOut(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_q06904_dialog19);
                this.fadeOut(false);
                break;
            case 20: {
                alchemistActor.standFacing(alchemistActor.facing);
                walker.playActionAnimation(walker.facing);

                ActorType t = ActorType.CHAR_SELF;
                this.fadeOut(t, R.string.event_s50_q06904_dialog20A, R.string.event_s50_q06904_dialog20B);

                // The extra line is added only once the fire stone combination has been
                // discovered, so this speech has two or three lines depending on the save.
                if(GeneralParameter.current.isCombinationDiscovered(InventoryType.ITEM_IN_FireStone)) {
                    this.fadeOut(t, R.string.event_s50_q06904_dialog20C);
                }
                this.fadeOut(false);
                break;
            }
            case 21:
                alchemistActor.standWaiting(alchemistActor.facing);
                walker.setFacing(walker.facing, true);
                this.fadeOut(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_q06904_dialog21A, R.string.event_s50_q06904_dialog21B);
                this.fadeOut(false);
                break;
            case 22:
                alchemistActor.standFacing(alchemistActor.facing);
                walker.statusIcon.playIconFor(Integer.MAX_VALUE, null);
                walker.playActionAnimation(walker.facing);
                this.fadeOut(ActorType.CHAR_SELF, R.string.event_s50_q06904_dialog22A, R.string.event_s50_q06904_dialog22B);
                this.fadeOut(false);
                break;
            case 23:
                alchemistActor.actionBubble.hideBubble(Integer.MAX_VALUE);
                alchemistActor.standWaiting(alchemistActor.facing);
                walker.statusIcon.setVisible(false);
                walker.setFacing(walker.facing, true);
                this.fadeOut(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_q06904_dialog23);
                this.fadeOut(false);
                break;
            case 24:
                alchemistActor.actionBubble.setVisible(false);
                this.fadeOut(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_q06904_dialog23A, R.string.event_s50_q06904_dialog23B, R.string.event_s50_q06904_dialog23C);
                this.fadeOut(true);
                break;
            case 25:
                alchemistActor.actionBubble.playIconFor(Integer.MAX_VALUE, null);
                // Steps 25 to 27 frame the recipe unlock: a 1.15 zoom with tint, then the
                // combinations are shown, then zoom is called with the same factor and colour.
                gameContext.stageHud.zoomWithTint(1.15F, true, Color.b, new CallbackDispatcher(5, this, null));
                break;
            case 26: {
                // Marks the cached reward types as discovered before they are shown. The three
                // types listed on screen are fixed here and are not read from questInventoryTypes.
                GeneralParameter.current.discoverCombinations(this.questInventoryTypes);
                this.moveActorsAwayItems(new InventoryType[]{ InventoryType.ITEM_AC_RingFireMinor, InventoryType.ITEM_AR_JacketElemental1Fire1,
                        InventoryType.ITEM_AR_JacketElemental2Fire1 }, 0, new CallbackDispatcher(5, this, null));
                break;
            }
            case 27: {
                gameContext.stageHud.zoom(1.15F, Color.b, new CallbackDispatcher(5, this, null));
                break;
            }
            case 28: {
                alchemistActor.actionBubble.setVisible(false);
                this.fadeOut(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_q06904_dialog28A, R.string.event_s50_q06904_dialog28B, R.string.event_s50_q06904_dialog28C);
                this.fadeOut(true);
                break;
            }
            case 29:
                alchemistActor.standFacing(Direction.UP);
                alchemistActor.createHotSpot(Event5004.class.getName(), alchemistActor.hotSpot.directions, null);
                // Finishes the quest at stage 5. PersistentStoreAlchemyQuest069 reads completion
                // on later visits and gives the alchemist the Event5004 hotspot, matching the
                // hotspot set just above.
                this.questStatus.advanceStage(5);
                this.questStatus.finish(true);

                // The two store flags are set to fixed values, and then the display stands are
                // refreshed so they reflect those values at once.
                QuestFlagManager.QuestFlagIntegerType.STORE_ALCHEMY_NewRecipeCounter.setValue(7);
                QuestFlagManager.QuestFlagIntegerType.STORE_ALCHEMY_DisplayStandResetCounter.setValue(2);
                EventParameter.instance.refreshAlchemyDisplayStands();

                this.finishEvent();
                break;
            case 30:
                alchemistActor.actionBubble.playBubbleAnimation(new CallbackDispatcher(5, this, null));
                break;
            case 31:
                alchemistActor.standWaiting(alchemistActor.facing);
                this.fadeOut(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_q06904_dialog31A, R.string.event_s50_q06904_dialog31B);
                this.fadeOut(true);
                break;
            case 32:
                alchemistActor.standFacing(Direction.UP);
                // Stage 4 keeps the quest open. A later visit fails the stage-3 check in step 2
                // and is routed through steps 37 and 38 back to the reward attempt.
                this.questStatus.advanceStage(4);
                this.finishEvent();
                break;
            case 33:
                // A non-null name ends this event and lets needsTransition start the named one. A
                // null name falls back to this event's own line, and step 34 then ends the scene.
                this.pendingEventName = StoreAlchemyStageAssets.getAlchemistEventName(alchemistActor);
                if (this.pendingEventName != null) {
                    this.finishEvent();
                } else {
                    alchemistActor.standWaiting(alchemistActor.getTalkFacing());
                    this.fadeOut(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_q06904_dialog33);
                    this.fadeOut(true);
                }
                break;
            case 34:
                alchemistActor.standFacing(Direction.UP);
                this.finishEvent();
                break;
            case 35:
                alchemistActor.standWaiting(alchemistActor.getTalkFacing());
                this.fadeOut(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_q06904_dialog35);
                this.fadeOut(true);
                break;
            case 36:
                alchemistActor.standFacing(Direction.UP);
                this.finishEvent();
                break;
            case 37:
                alchemistActor.standWaiting(alchemistActor.getTalkFacing());
                this.fadeOut(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_q06904_dialog37A, R.string.event_s50_q06904_dialog37B);
                this.fadeOut(true);
                break;
            case 38:
                alchemistActor.standFacing(Direction.UP);
                // Skips the hand-over in steps 5 to 14 and goes directly to the reward attempt.
                this.setCounterAndRun(15, null);
                break;
        }
    }

    /**
     * Step 11: the alchemist, turned to the shelf, works a moment before the event goes on. The tree
     * lost this helper's body; the least that works is a short pause (1 s, a placeholder) then the callback.
     */
    private void moveActorsAway(final CallbackDispatcher callback) {
        this.runAfterDelay(1.0F, callback);
    }

    /** showCombinationsObtained under the name step 26 shows the reward recipes' items by. */
    private void moveActorsAwayItems(final InventoryType[] types, final int index, final CallbackDispatcher callback) {
        this.showCombinationsObtained(types, index, callback);
    }
}
