/*
 * Runs a clock-room quest scene as a numbered sequence of steps, each handled by one case of
 * onEventRun. When the quest stage is 44 the full scene plays: the player picks a recovering item
 * to hand over, fades and a walk follow, a student joins a dialog with the academy master and then
 * walks away, and the quest moves on. Any other stage leaves step 2 for steps 23 and 24, a single
 * random line from the master. The selectedItemType field carries the choice made in step 3 into
 * step 4, so those two steps must run in that order.
 */
package com.torrono.beyondcode.brinolin.stage.s67_clock_room;

import app.oblalor.AcademyOblaLorScene;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.CurrencyType;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryCategory;
import com.torrono.beyondcode.brinolin.inventory.InventoryEffect;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.GameUtils;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import app.inventory.EffectParams;

import motion.MovePath;

import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.util.color.Color;

public class EventQuest00504 extends EventAbstract {
    /**
     * Set in step 3 to the eligible item with the highest gold sell price, or left null when none
     * qualifies. Step 4 reads it to choose between handing items over and skipping ahead.
     */
    public InventoryType selectedItemType;

    /**
     * Taken once at construction from index 4 of the shared quest status list. Its stage value
     * gates the full scene in steps 1 and 2, and step 22 advances it.
     */
    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);

    public EventQuest00504() {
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
        // Everything is done in onEventRun.
    }

    @Override
    public final void onEventRun(int stepId, String selectedOption) {
        // Actors are read from the map layer on every step. The cast throws ClassCastException if
        // the current map layer is any type other than the academy scene.
        AcademyOblaLorScene scene = (AcademyOblaLorScene) GameContext.instance.stageAssets.mapLayer;
        ActorAbstract academyMaster = scene.academyMaster;
        ActorAbstract studentWoman01 = scene.studentWoman01;
        WalkingStage stage = GameContext.instance.walkingStage;

        switch (stepId) {
            case 1:
                // Steps 1 and 2 test the same stage value, so they choose the same branch as long
                // as nothing changes the stage between them.
                if (questStatus.getStage() == 44) {
                    academyMaster.triggerAction(Direction.LEFT, null, new CallbackDispatcher(5, this, null));
                } else {
                    academyMaster.startTalk(new CallbackDispatcher(5, this, null));
                }
                break;

            case 2:
                if (questStatus.getStage() == 44) {
                    stage.setFacing(Direction.LEFT, true);
                    stage.showThinkIcon(Integer.MAX_VALUE, null);
                    appendText(R.string.event_actor_unknown, R.string.event_s67_q00504_dialog2);
                    fadeOut(false);

                } else {
                    // Any stage other than 44 skips the whole scene and goes straight to the short
                    // exchange that starts at step 23.
                    setCounterAndRun(23, null);
                }
                break;

            case 3:
                // Let's get ready by finding the right item about to sell.
                int highestValue = Integer.MIN_VALUE;
                // The choice is reset on every pass, so a choice from an earlier run of step 3
                // cannot reach step 4. highestValue starts at Integer.MIN_VALUE, so the first
                // eligible item always wins the first comparison.
                selectedItemType = null;

                ArrayList<InventoryItem> items = GeneralParameter.instance.inventoryItems;
                // An item qualifies only if it is non-null, can be discarded for the buy/sell
                // merchant caller, has at least one effect from the restore list, and has an
                // amount of 5 or more. Among the items that qualify, the highest gold sell price
                // wins.
                for (InventoryItem item : items) {
                    if (item == null)
                        continue;
                    // Can this item be discarded?
                    if (!item.canDiscard(InventoryCallerType.STAGE_BUYSELLMERCHANT))
                        continue;

                    // Does it have a Recovering effect?
                    ArrayList<EffectParams> effects = item.getInventoryEffect();
                    // Set once any single effect is in the restore list; later effects in the loop
                    // never clear it.
                    boolean hasRecoveringEffect = false;
                    for (EffectParams ep : effects) {
                        // Need to have some kind of restoring effect.
                        if (Arrays.asList(new InventoryEffect[]{InventoryEffect.RESTORE_HEALTH,
                                InventoryEffect.RESTORE_STAMINA, InventoryEffect.RESTORE_RANDOM_ALL,
                                InventoryEffect.RESTORE_HEALTH_PERCENT_TOTAL,
                                InventoryEffect.RESTORE_STAMINA_PERCENT_TOTAL,
                                InventoryEffect.RESTORE_HEALTH_PERCENT_LOST,
                                InventoryEffect.RESTORE_STAMINA_PERCENT_LOST,
                                InventoryEffect.RESTORE_HEALTH_STAMINA_NORMALIZE}).contains(ep.effect))
                            hasRecoveringEffect = true;
                    }
                    if (!hasRecoveringEffect)
                        continue;

                    // Need at least 5 of the item.
                    if (item.getAmount() < 5)
                        continue;

                    int itemValue = item.getSellPrice(CurrencyType.GOLD);
                    // Strict greater-than keeps the earlier item on a tie. With eligible prices
                    // 30, 45 and 45 in list order, the first item priced 45 is selected.
                    if (itemValue > highestValue) {
                        highestValue = itemValue;
                        selectedItemType = item.getInventoryType();
                    }
                }

                // Dialog 3A always plays. A follow-up line is added only when an item was found:
                // 3B for potions and 3C for any other category.
                appendText(ActorType.CHAR_SELF, R.string.event_s67_q00504_dialog3A);

                if (selectedItemType != null) {
                    if (selectedItemType.inventoryCategory == InventoryCategory.POTION) {
                        appendText(ActorType.CHAR_SELF, R.string.event_s67_q00504_dialog3B);
                    } else {
                        appendText(ActorType.CHAR_SELF, R.string.event_s67_q00504_dialog3C);
                    }
                }

                fadeOut(true);
                break;

            case 4:
                stage.statusIcon.showItemIcon(Integer.MAX_VALUE, null);

                // No suitable item was found, so move on to the next step.
                if (selectedItemType == null) {
                    // With nothing to hand over, the step advances at once. The break keeps the
                    // removal below from running with a null type.
                    advanceEvent(null);
                    break;
                }

                // Remove the desired amount of items.
                InventoryParameter.instance.removeItemsFromScreen(InventoryScreenType.SACK, selectedItemType, Integer.MIN_VALUE, 5);

                // Five units are removed from the sack, which matches the minimum of 5 required in
                // step 3. The same type and count are then passed to giveItemOfType.
                giveItemOfType(selectedItemType, 5, true);
                break;

            case 5:
                // Steps 5 to 7 wait on callbacks rather than text: a fade over 1.15, then a 1.25
                // delay while the master plays his walk animation to the right, then a colour fade
                // over 1.15.
                GameContext.instance.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));

                break;

            case 6:
                runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
                academyMaster.playWalkAnimation(Direction.RIGHT, 2);
                break;

            case 7:
                GameContext.instance.stageHud.fadeColor(1.15f, Color.b, new CallbackDispatcher(5, this, null));
                break;

            case 8:
                stage.statusIcon.setVisible(false);

                // The dialog argument is the value returned by GameUtils.moveAndFaceActor. That
                // call also receives the stage, the left direction, the master and dialog8.
                appendText(R.string.event_actor_unknown, GameUtils.moveAndFaceActor(stage, Direction.LEFT, true, academyMaster, R.string.event_s67_q00504_dialog8));
                fadeOut(true);

                break;

            case 9:
                // Both points keep the student's y and only x changes, so she walks horizontally
                // until she is level with the master's x.
                MovePath movePathStudent = new MovePath(2);
                movePathStudent.addPoint(studentWoman01.x, studentWoman01.y);
                movePathStudent.addPoint(academyMaster.x, studentWoman01.y);
                studentWoman01.followPath(movePathStudent, new SceneActionHandler(this, 28));

                break;

            case 10:
                // Through step 20, the actor who speaks is set to standWaiting and the listener to
                // standFacing. The player is turned with setFacing while listening and plays an
                // action animation while speaking.
                studentWoman01.standWaiting(Direction.UP);
                academyMaster.standFacing(Direction.DOWN);

                stage.setFacing(Direction.DOWN, true);

                appendText(R.string.event_s67_q00504_actor, R.string.event_s67_q00504_dialog10);
                fadeOut(false);

                break;

            case 11:
                studentWoman01.standFacing(Direction.UP);
                academyMaster.standWaiting(Direction.DOWN);

                stage.setFacing(Direction.LEFT, true);

                appendText(ActorType.ACADEMY_MASTER, R.string.event_s67_q00504_dialog11);
                fadeOut(false);

                break;

            case 12:
                studentWoman01.standWaiting(Direction.UP);
                academyMaster.standFacing(Direction.DOWN);

                stage.setFacing(Direction.DOWN, true);

                appendText(R.string.event_s67_q00504_actor, R.string.event_s67_q00504_dialog12A, R.string.event_s67_q00504_dialog12B, R.string.event_s67_q00504_dialog12C);
                fadeOut(false);

                break;

            case 13:
                studentWoman01.standFacing(Direction.UP);
                academyMaster.standFacing(Direction.RIGHT);

                stage.playActionAnimation(Direction.LEFT);

                appendText(ActorType.CHAR_SELF, R.string.event_s67_q00504_dialog13);
                fadeOut(false);

                break;

            case 14:
                academyMaster.standWaiting(Direction.RIGHT);
                stage.setFacing(Direction.LEFT, true);

                appendText(ActorType.ACADEMY_MASTER, R.string.event_s67_q00504_dialog14A, R.string.event_s67_q00504_dialog14B, R.string.event_s67_q00504_dialog14C, R.string.event_s67_q00504_dialog14D);
                fadeOut(false);

                break;

            case 15:
                academyMaster.standFacing(Direction.RIGHT);
                stage.playActionAnimation(Direction.LEFT);

                appendText(ActorType.CHAR_SELF, R.string.event_s67_q00504_dialog15);
                fadeOut(false);

                break;

            case 16:
                academyMaster.standWaiting(Direction.RIGHT);
                stage.setFacing(Direction.LEFT, true);

                appendText(ActorType.ACADEMY_MASTER, R.string.event_s67_q00504_dialog16A, R.string.event_s67_q00504_dialog16B, R.string.event_s67_q00504_dialog16C);
                fadeOut(false);

                break;

            case 17:
                academyMaster.standFacing(Direction.RIGHT);
                stage.playActionAnimation(Direction.LEFT);

                appendText(ActorType.CHAR_SELF, R.string.event_s67_q00504_dialog17A, R.string.event_s67_q00504_dialog17B);
                fadeOut(false);

                break;

            case 18:
                academyMaster.standWaiting(Direction.RIGHT);
                stage.setFacing(Direction.LEFT, true);

                appendText(ActorType.ACADEMY_MASTER, R.string.event_s67_q00504_dialog18A, R.string.event_s67_q00504_dialog18B, R.string.event_s67_q00504_dialog18C);
                fadeOut(false);

                break;

            case 19:
                academyMaster.standFacing(Direction.RIGHT);
                stage.playActionAnimation(Direction.LEFT);

                appendText(ActorType.CHAR_SELF, R.string.event_s67_q00504_dialog19);
                fadeOut(false);

                break;

            case 20:
                academyMaster.standWaiting(Direction.RIGHT);
                stage.setFacing(Direction.LEFT, true);

                appendText(ActorType.ACADEMY_MASTER, R.string.event_s67_q00504_dialog20);
                // fadeOut gets true here, as in each step of this event that is followed by an
                // action or by the end rather than by another line of dialog.
                fadeOut(true);

                break;

            case 21:
                MovePath movePathStudent2 = EffectHelper.setDirectionAndCreate(2, Direction.RIGHT, academyMaster);
                movePathStudent2.addPoint(studentWoman01.x, studentWoman01.y);
                // Only x changes along this path, so the student walks horizontally to this fixed
                // x.
                float walkEndX = 532.0f; // specific location she should move to.
                movePathStudent2.addPoint(walkEndX, studentWoman01.y);
                studentWoman01.followPath(movePathStudent2, new SceneActionHandler(this, 28));
                break;

            case 22:
                studentWoman01.standFacing(Direction.LEFT);
                // Passes 45 to advanceStage. Once getStage no longer reports 44, steps 1 and 2
                // take the short branch on the next talk.
                questStatus.advanceStage(45);
                QuestFlagManager.QuestFlagBooleanType.QUEST005_HomesteadUseFakeTimeSlot.setValue(false);

                finishEvent();
                break;

            case 23:
                // Short branch: the master turns to his talk direction and says one line picked at
                // random from three. Step 24 then restores his facing and ends the event.
                academyMaster.standWaiting(academyMaster.getTalkFacing());
                showRandomText(ActorType.ACADEMY_MASTER, R.string.event_s67_q00504_dialog23A, R.string.event_s67_q00504_dialog23B, R.string.event_s67_q00504_dialog23C);
                fadeOut(true);
                break;

            case 24:
                academyMaster.standFacing(academyMaster.getTalkFacing());
                finishEvent();
                break;

            default:
                break;
        }
    }
}
