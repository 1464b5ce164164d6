/*
 * Plays a scripted cutscene in which a merchant man and a merchant girl hand the player the
 * rewards of the quest at list index 95, after which the girl leaves and is listed as a new
 * patron. onEventRun is a switch over counter values 1 to 18. Each case poses the actors and then
 * either starts a dialog closed by fadeOut or starts a motion or display that is handed a callback
 * built with this event, and the next counter value runs after that. Case 18 records the quest's
 * completion and the patron flag.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import app.zalnoBex.ZalnoBexQuestStage;
import app.dialog.TaggedCallback;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.ActionBubble;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.SoundCallback;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorPatronType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

import org.andengine.util.color.Color;

public class EventQuest00426 extends EventAbstract {

    public final QuestStatus questStatus;
    public final InventoryItem[] inventoryItems;
    public final StandType[] standTypes;

    public EventQuest00426() {
        super(SceneType.STAGE);
        // The quest status is fetched once here, before any step runs, and cases 6, 7 and 18 use
        // these fields.
        questStatus = EventParameter.instance.questStatusList.get(95);
        inventoryItems = questStatus.getRewardItems();
        // May be null, in which case case 7 skips the unlock display.
        standTypes = questStatus.getStandTypes();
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
    public final void onStart(String argText) { }

    @Override
    public final void onEventRun(int counter, String argText) {
        GameContext context = GameContext.instance;
        ZalnoBexQuestStage currentStage = (ZalnoBexQuestStage) context.stageAssets.mapLayer;
        ActorAbstract merchManActor = currentStage.merchantManActor;
        ActorAbstract merchGirlActor = currentStage.merchantGirlActor;
        WalkingStage walkingStage = context.walkingStage;

        // There is no default case, so counter values outside 1 to 18 do nothing.
        switch (counter) {
            case 1:
                context.stageHud.fadeToColor(0.5f, Color.b, null);

                merchManActor.setPosition(572, 1220);
                merchManActor.standFacing(Direction.UP);

                // The girl starts at the man's right-hand bubble X on his row. The player starts
                // at his upward bubble point, facing down toward him, and is paused.
                merchGirlActor.setPosition(merchManActor.getBubbleXFromSelf(Direction.RIGHT), merchManActor.y);
                merchGirlActor.walkSequence(new Direction[] { Direction.UP, Direction.RIGHT });
                merchGirlActor.attachActionBubble(context.getGame());

                walkingStage.setPosition(merchManActor.getBubbleXFromSelf(Direction.UP), merchManActor.getBubbleYFromSelf(Direction.UP));
                walkingStage.setFacing(Direction.DOWN, true);
                walkingStage.setPaused(true);

                // This two-point path runs along y = 1220 from x 336 to 572, the spot setPosition
                // just gave him, so his walk covers 236 pixels to the right and ends where he was
                // placed.
                MovePath event02MovePath = new MovePath(2);
                event02MovePath.addPoint(336, 1220);
                event02MovePath.addPoint(572, 1220);
                merchManActor.followPath(event02MovePath, new SceneActionHandler(this, 28));
                break;

            case 2:
                merchManActor.standWaiting(Direction.UP);
                merchGirlActor.standFacing(Direction.LEFT);
                appendText(ActorType.MERCHANT_MAN, R.string.event_s36_q00426_dialog2A, R.string.event_s36_q00426_dialog2B, R.string.event_s36_q00426_dialog2C);
                fadeOut(false);
                break;

            case 3:
                merchGirlActor.standFacing(Direction.UP);
                merchManActor.standFacing(Direction.UP);
                walkingStage.playActionAnimation(Direction.DOWN);
                appendText(ActorType.CHAR_SELF, R.string.event_s36_q00426_dialog3);
                fadeOut(false);
                break;

            case 4:
                merchGirlActor.standFacing(Direction.LEFT);
                merchManActor.standWaiting(Direction.UP);
                walkingStage.setFacing(Direction.DOWN, true);
                appendText(ActorType.MERCHANT_MAN, R.string.event_s36_q00426_dialog4A, R.string.event_s36_q00426_dialog4B, R.string.event_s36_q00426_dialog4C);
                fadeOut(true);
                break;

            // Moves the man 10 pixels upward toward the player; case 8 moves him back by the same
            // 10 pixels.
            case 5: merchManActor.advanceToward(Direction.UP, 10, new CallbackDispatcher(5, this, null)); break;

            case 6:
                // Integer.MAX_VALUE as the count keeps the icon playing until case 8 hides it.
                walkingStage.statusIcon.playCounted(Integer.MAX_VALUE, null);
                CallbackDispatcher afterItemsShown = new CallbackDispatcher(5, this, null);
                // The chain starts at reward item index 0 and is handed a dispatcher built with
                // this event.
                showItemsGivenChain(inventoryItems, 0, afterItemsShown);
                break;

            case 7:
                // A quest with no stand types skips straight to case 8 through advanceEvent.
                if (standTypes == null) {
                    advanceEvent(null);
                    break;
                }
                // The stand types are unlocked in EventParameter before their display starts at
                // index 0.
                EventParameter.unlockStandTypes(standTypes);
                showDecorUnlocked(standTypes, 0, new CallbackDispatcher(5, this, null));
                break;

            case 8:
                walkingStage.statusIcon.setVisible(false);
                merchManActor.retreatFrom(Direction.DOWN, 10, new CallbackDispatcher(5, this, null));
                break;

            // A half-second pause before the closing exchange.
            case 9: runAfterDelay(0.5f, new CallbackDispatcher(5, this, null)); break;

            case 10:
                merchGirlActor.standFacing(Direction.LEFT);
                merchManActor.standWaiting(Direction.RIGHT);
                walkingStage.setFacing(Direction.RIGHT, true);
                appendText(ActorType.MERCHANT_MAN, R.string.event_s36_q00426_dialog10);
                fadeOut(false);
                break;

            case 11:
                ActionBubble merchGirlBubble = merchGirlActor.actionBubble;
                merchGirlBubble.playSequence(new SoundCallback(merchGirlBubble, 2));
                merchGirlActor.standWaiting(Direction.LEFT);
                merchManActor.standFacing(Direction.RIGHT);
                appendText(ActorType.MERCHANT_GIRL, R.string.event_s36_q00426_dialog11);
                fadeOut(true);
                break;

            case 12:
                merchGirlActor.actionBubble.showValue(Integer.MAX_VALUE);
                // Only the girl's 40-pixel move carries a callback, so the next step waits on her
                // and not on the man's 160-pixel move.
                merchManActor.advanceToward(Direction.RIGHT, 160, null);
                merchGirlActor.advanceToward(Direction.RIGHT, 40, new TaggedCallback(12, this, merchGirlActor));
                walkingStage.setFacing(Direction.RIGHT, true);
                break;

            // A one-second wait after the girl's move.
            case 13: runAfterDelay(1, new CallbackDispatcher(5, this, null)); break;

            case 14:
                // Walks the girl 100 pixels left of her current x, on the row returned by getStepY
                // for RIGHT.
                MovePath event09PathWalk = new MovePath(2);
                event09PathWalk.addPoint(merchGirlActor.x, merchGirlActor.getStepY(Direction.RIGHT));
                event09PathWalk.addPoint(merchGirlActor.x - 100, merchGirlActor.getStepY(Direction.RIGHT));
                merchGirlActor.followPath(event09PathWalk, new SceneActionHandler(this, 28));
                break;

            case 15:
                merchGirlActor.standWaiting(Direction.LEFT);
                appendText(ActorType.MERCHANT_GIRL, R.string.event_s36_q00426_dialog15A, R.string.event_s36_q00426_dialog15B);
                fadeOut(true);
                break;

            case 16:
                // The girl's 400-pixel walk to the right has no callback; the patron display's
                // dispatcher drives the next step instead.
                MovePath event10MovePathRetreat = new MovePath(2);
                event10MovePathRetreat.addPoint(merchGirlActor.x, merchGirlActor.y);
                event10MovePathRetreat.addPoint(merchGirlActor.x + 400, merchGirlActor.y);
                merchGirlActor.followPath(event10MovePathRetreat, null);

                // Announces one new patron, pairing the name resource and the patron type at the
                // same index, starting from index 0.
                showNewPatrons(new Integer[] { R.string.actor_name_MERCHANT_GIRL }, new ActorPatronType[] { ActorPatronType.MERCHANT_GIRL }, 0, new CallbackDispatcher(5, this, null));
                break;

            case 17: bounceEffect(new TaggedCallback(13, this, walkingStage)); break;

            case 18:
                // Both actors are hidden, and isMERCHANT_GIRLAvailable is set, before the quest is
                // written.
                merchGirlActor.setVisible(false);
                merchManActor.setVisible(false);
                EventParameter instance = EventParameter.instance;
                instance.isMERCHANT_GIRLAvailable = true;

                // The quest is marked active, moved to stage 3 and then finished, in that order,
                // all before finishEvent.
                questStatus.setActive(true);
                questStatus.advanceStage(3);
                questStatus.finish(true);

                // Refreshes the player's tile position, which case 1 changed with setPosition,
                // before the event ends.
                walkingStage.updateTilePosition();
                finishEvent();
                break;
        }
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }
}
