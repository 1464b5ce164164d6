/*
 * Runs a scripted talk between the player and Lucas as numbered steps: onEventRun dispatches on
 * the step number, and most steps end in a dialog or in an animation whose callback leads on. Step
 * 1 binds the Lucas actor from the current map layer and must run first, because every later step
 * uses that actor. Step 2 branches. If the first required quest item is in the inventory, steps 3
 * to 18 hand it over and walk Lucas away. If it is not, the script jumps to step 19 and ends at
 * step 23 with Lucas wandering again. Only the hand-over path sets lucasWaitDone, which
 * needsTransition reads before changing any quest state.
 */
package com.torrono.beyondcode.brinolin.stage.s14_evlerel;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.avenue.AvenueStage;
import app.event.GameUtils;
import app.evlerel.EvleRelQuest3Scene;
import game.GameContext;
import billing.MultiCallback;
import motion.MovePath;

public class EventQuest00404 extends EventAbstract {

    /**
     * Read once at construction. This is the same quest entry whose required items fill questItems
     * and whose stage needsTransition advances.
     */
    public final QuestStatus guildQuestStatus = EventParameter.instance.questStatusList.get(3);
    /**
     * Captured at construction. Only element 0 is counted and taken from the sack, while step 6
     * passes the whole array to giveItemsSequentially.
     */
    public final InventoryItem[] questItems = this.guildQuestStatus.getRequiredItems();
    /**
     * Lucas on the current map, set in step 1. Every later step dereferences it, so it stays null
     * until step 1 has run.
     */
    public ActorAbstract actor;
    /**
     * Set only in step 18, at the end of the hand-over path. The no-item path through step 23
     * leaves it false, so needsTransition then changes no quest state.
     */
    public boolean lucasWaitDone;

    public EventQuest00404() {
        super(SceneType.STAGE);
        this.lucasWaitDone = false;
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final void onStart(final String s) {
    }

    @Override
    public final boolean needsTransition() {
        // These changes apply only after the hand-over path: the wait counter is reset to 0, the
        // quest moves to stage 24 and Lucas is marked unavailable. The method returns true either
        // way.
        if (this.lucasWaitDone) {
            QuestFlagManager.QuestFlagIntegerType.QUEST004_WaitLUCASWaitCounter.setValue(0);
            this.guildQuestStatus.advanceStage(24);
            EventParameter.instance.isLUCASAvailable = false;
        }
        return true;
    }

    @Override
    public final void onEventRun(final int i, final String s) {
        // The walking player. Its facing drives most animations and, in step 17, picks Lucas's
        // exit route.
        final GridWalker player = GameContext.instance.walkingStage;
        final InventoryItem[] questItems = this.questItems;
        switch (i) {
            case 1: {
                if (s.equals("guild_town")) {
                    this.actor = ((EvleRelQuest3Scene) GameContext.instance.stageAssets.mapLayer).lucas;
                } else if (s.equals("avenue")) {
                    this.actor = ((AvenueStage) GameContext.instance.stageAssets.mapLayer).lucas;
                }
                this.actor.pauseWander();
                this.actor.standFacing(this.actor.getTalkFacing());
                // startTalk gets a dispatcher back to this event with code 5. The lunge, item,
                // recoil and delay steps pass the same kind of dispatcher.
                this.actor.startTalk(new CallbackDispatcher(5, this, null));
                // The bubble is attached once and reused by steps 8, 12, 13 and 22, which
                // dereference it with no null check.
                if (this.actor.actionBubble == null) {
                    this.actor.attachActionBubble(GameContext.instance.getActionBubble());
                }
                EventParameter.instance.activeEventParameterStorage.add(s);
                return;
            }
            case 2: {
                // This is the branch point. A positive count of the first required item shows the
                // player's line and continues toward the hand-over. A count of zero or less jumps
                // straight to step 19.
                if (GameUtils.getInventoryParameterValue(questItems[0], InventoryParameter.instance, Integer.MIN_VALUE, Integer.MIN_VALUE) > 0) {
                    player.playActionAnimation(player.facing);
                    this.appendText(ActorType.CHAR_SELF, R.string.event_s14_q00404_dialog2);
                    this.fadeOut(false);
                    return;
                }
                this.setCounterAndRun(19, null);
                return;
            }
            case 3: {
                player.setFacing(player.facing, true);
                this.actor.standWaiting(this.actor.getTalkFacing());
                this.appendText(ActorType.LUCAS, R.string.event_s14_q00404_dialog3);
                this.fadeOut(false);
                return;
            }
            case 4: {
                player.playActionAnimation(player.facing);
                this.actor.standFacing(this.actor.getTalkFacing());
                this.appendText(ActorType.CHAR_SELF, R.string.event_s14_q00404_dialog4);
                this.fadeOut(true);
                return;
            }
            case 5: {
                // The player lunges 20 units along their facing. Step 7 recoils by the same 20
                // units in the opposite direction.
                player.lunge(player.facing, 20.0f, new CallbackDispatcher(5, this, null));
                return;
            }
            case 6: {
                // Starts a long-running status icon animation that stays up through the item
                // hand-over. Step 7 hides it.
                player.statusIcon.animate(Integer.MAX_VALUE, null);
                // One unit of the first item's inventory type leaves the sack. After that,
                // giveItemsSequentially walks the whole questItems array from index 0 and calls
                // back when it is done.
                InventoryParameter.instance.removeItemsFromScreen(InventoryScreenType.SACK, questItems[0].getInventoryType(), Integer.MIN_VALUE, 1);
                this.giveItemsSequentially(questItems, 0, true, new CallbackDispatcher(5, this, null));
                return;
            }
            case 7: {
                player.statusIcon.setVisible(false);
                player.recoil(player.facing.getOpposite(), 20.0f, new CallbackDispatcher(5, this, null));
                return;
            }
            case 8: {
                this.actor.actionBubble.playOnce();
                this.actor.standWaiting(this.actor.getTalkFacing());
                this.appendText(ActorType.LUCAS, R.string.event_s14_q00404_dialog8);
                this.fadeOut(false);
                return;
            }
            case 9: {
                this.actor.standFacing(this.actor.getTalkFacing());
                player.playActionAnimation(player.facing);
                this.appendText(ActorType.CHAR_SELF, R.string.event_s14_q00404_dialog9A, R.string.event_s14_q00404_dialog9B);
                this.fadeOut(false);
                return;
            }
            case 10: {
                this.actor.standWaiting(this.actor.getTalkFacing());
                player.setFacing(player.facing, true);
                this.appendText(ActorType.LUCAS, R.string.event_s14_q00404_dialog10);
                this.fadeOut(true);
                return;
            }
            case 11: {
                this.actor.playWalkAnimation(Direction.DOWN, 1);
                // Waits 0.75 seconds so the downward walk animation shows before step 12's dialog.
                this.runAfterDelay(0.75f, new CallbackDispatcher(5, this, null));
                return;
            }
            case 12: {
                // The bubble loops through the four-part dialog, and step 13 hides it.
                this.actor.actionBubble.animate(Integer.MAX_VALUE, null);
                this.appendText(ActorType.LUCAS, R.string.event_s14_q00404_dialog12A, R.string.event_s14_q00404_dialog12B,
                        R.string.event_s14_q00404_dialog12C, R.string.event_s14_q00404_dialog12D);
                this.fadeOut(false);
                return;
            }
            case 13: {
                this.actor.actionBubble.setVisible(false);
                this.actor.standFacing(this.actor.getTalkFacing());
                // Starts an alternate icon animation that step 14 hides again.
                player.statusIcon.animateAlternate(Integer.MAX_VALUE, null);
                player.playActionAnimation(player.facing);
                this.appendText(ActorType.CHAR_SELF, R.string.event_s14_q00404_dialog13);
                this.fadeOut(false);
                return;
            }
            case 14: {
                this.actor.standWaiting(this.actor.getTalkFacing());
                player.statusIcon.setVisible(false);
                player.setFacing(player.facing, true);
                this.appendText(ActorType.LUCAS, R.string.event_s14_q00404_dialog14A, R.string.event_s14_q00404_dialog14B);
                this.fadeOut(false);
                return;
            }
            case 15: {
                this.actor.standFacing(this.actor.getTalkFacing());
                player.playActionAnimation(player.facing);
                this.appendText(ActorType.CHAR_SELF, R.string.event_s14_q00404_dialog15);
                this.fadeOut(false);
                return;
            }
            case 16: {
                this.actor.standWaiting(this.actor.getTalkFacing());
                player.setFacing(player.facing, true);
                this.appendText(ActorType.LUCAS, R.string.event_s14_q00404_dialog16);
                this.fadeOut(true);
                return;
            }
            case 17: {
                // Lucas walks away on a route that depends on the map and on where the player stands
                if (EventAbstract.getParameter(0).equals("guild_town")) {
                    // Example on guild_town with the player facing LEFT: from (100, 50), Lucas
                    // first moves to the bubble Y below himself, then to x 300 on that row. With
                    // any other facing he walks straight to (300, 50).
                    if (player.facing == Direction.LEFT) {
                        final ActorAbstract actor = this.actor;
                        // The capacity matches the three points added below.
                        final MovePath movePath = new MovePath(3);
                        movePath.addPoint(this.actor.x, this.actor.y);
                        movePath.addPoint(this.actor.x, this.actor.getBubbleYFromSelf(Direction.DOWN));
                        movePath.addPoint(this.actor.x + 200.0f, this.actor.getBubbleYFromSelf(Direction.DOWN));
                        // Path completion reports back with code 28 through SceneActionHandler.
                        // All four routes use the same handler.
                        actor.followPath(movePath, new SceneActionHandler(this, 28));
                    }
                    else {
                        final ActorAbstract actor2 = this.actor;
                        final MovePath movePath2 = new MovePath(2);
                        movePath2.addPoint(this.actor.x, this.actor.y);
                        movePath2.addPoint(this.actor.x + 200.0f, this.actor.y);
                        actor2.followPath(movePath2, new SceneActionHandler(this, 28));
                    }
                }
                else if (player.facing == Direction.UP) {
                    final ActorAbstract actor3 = this.actor;
                    final MovePath movePath3 = new MovePath(3);
                    movePath3.addPoint(this.actor.x, this.actor.y);
                    movePath3.addPoint(this.actor.getBubbleXFromSelf(Direction.LEFT), this.actor.y);
                    movePath3.addPoint(this.actor.getBubbleXFromSelf(Direction.LEFT), this.actor.y + 200.0f);
                    actor3.followPath(movePath3, new SceneActionHandler(this, 28));
                }
                else {
                    final ActorAbstract actor4 = this.actor;
                    final MovePath movePath4 = new MovePath(2);
                    movePath4.addPoint(this.actor.x, this.actor.y);
                    movePath4.addPoint(this.actor.x, this.actor.y + 200.0f);
                    actor4.followPath(movePath4, new SceneActionHandler(this, 28));
                }
                // Starts alongside the walk, with a MultiCallback of code 8 tied to the player.
                this.bounceEffect(new MultiCallback(8, this, player));
                return;
            }
            case 18: {
                // Marks the hand-over path as complete before finishing, so needsTransition
                // applies the stage change.
                this.lucasWaitDone = true;
                this.finishEvent();
                return;
            }
            case 19: {
                // Start of the no-item path, reached only from step 2's jump.
                this.actor.standWaiting(this.actor.getTalkFacing());
                player.setFacing(player.facing, true);
                this.appendText(ActorType.LUCAS, R.string.event_s14_q00404_dialog19);
                this.fadeOut(false);
                return;
            }
            case 20: {
                this.actor.standFacing(this.actor.getTalkFacing());
                this.appendText(ActorType.CHAR_SELF, R.string.event_s14_q00404_dialog20A, R.string.event_s14_q00404_dialog20B);
                this.fadeOut(false);
                return;
            }
            case 21: {
                player.statusIcon.animateAlternate(Integer.MAX_VALUE, null);
                player.playActionAnimation(player.facing);
                this.appendText(ActorType.CHAR_SELF, R.string.event_s14_q00404_dialog21);
                this.fadeOut(false);
                return;
            }
            case 22: {
                this.actor.actionBubble.playOnce();
                this.actor.standWaiting(this.actor.getTalkFacing());
                player.statusIcon.setVisible(false);
                // The player is turned UP here instead of keeping their current facing.
                player.setFacing(Direction.UP, true);
                this.appendText(ActorType.LUCAS, R.string.event_s14_q00404_dialog22);
                this.fadeOut(true);
                return;
            }
            case 23: {
                this.actor.standFacing(this.actor.getTalkFacing());
                // Undoes step 1's pauseWander. This path ends without setting lucasWaitDone.
                this.actor.resumeWander(true);
                this.finishEvent();
            }
        }
    }
}
