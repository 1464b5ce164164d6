/*
 * Runs one of many actions when a modifier finishes, chosen by kind, and casts target to the type
 * that action expects. Most kinds move a stage event on through proceed. Others step the pier boat
 * animation, forward completion to wrapped listeners, start the turns of battle sub-actors, end a
 * grid walker's step or an overlay's animation, hide widgets, or reset and reopen a dialog. Cases
 * 28 and 27 form a pair: 28 hides the dialog and schedules a 0.05 second delay whose kind 27
 * callback wraps this one and calls onCreate on the dialog. A target of the wrong type for its
 * kind throws ClassCastException.
 */
package app.dialog;

import app.action.ActionHandler;
import app.callback.CallbackHolder;
import app.dialog.TaggedCallback;
import com.torrono.beyondcode.brinolin.battle.actor.ActionCallbackWrapper;
import com.torrono.beyondcode.brinolin.battle.actor.ActorAttackCallback;
import com.torrono.beyondcode.brinolin.battle.actor.BattleAnimationCallback;
import com.torrono.beyondcode.brinolin.battle.actor.CallbackAction;
import app.dialog.DialogBoxHolder;
import com.torrono.beyondcode.brinolin.battle.actor.ElementalBarrier;
import com.torrono.beyondcode.brinolin.battle.actor.ElementTypeCompleteAction;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.GolemGlassActor;
import com.torrono.beyondcode.brinolin.battle.actor.GoldenDiskActor;
import com.torrono.beyondcode.brinolin.battle.actor.MessagePopup;
import com.torrono.beyondcode.brinolin.common.ActionButton2;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.AsyncOverlay;
import com.torrono.beyondcode.brinolin.common.DialogAbstract;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.common.OverlaySprite;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.Event901A;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.Event902B;
import com.torrono.beyondcode.brinolin.stage.s10_workshop.Event1001B;
import com.torrono.beyondcode.brinolin.stage.s11_farm.Event1101A;
import com.torrono.beyondcode.brinolin.stage.s11_farm.Event1101B;
import com.torrono.beyondcode.brinolin.stage.s11_farm.Event1102B;
import com.torrono.beyondcode.brinolin.stage.s35_pier.Event3502;
import com.torrono.beyondcode.brinolin.stage.s35_pier.PierStageAssets;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.Event3603A;
import com.torrono.beyondcode.brinolin.stage.s37_desert_tavern.Event3701B;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.Event6101B;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.Event6104;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.EventQuest00503;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.EventQuest00510;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.Event6201B;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.Event6202A;
import com.torrono.beyondcode.brinolin.stage.s63_homestead.Event6302A;

/**
 * Modifier listener shared by many owners. {@code kind} selects the
 * action that runs when {@link #c} is called; {@link #d} does nothing.
 */
public final class EventCallback implements modifier.TaskCallback {
    /** Selects the action to run. */
    public final int kind;
    /** Object the action works on; its type depends on {@code kind}. */
    public final Object target;

    /**
     * Kind is not checked here. Any value outside 0 to 28 falls to the default case, which expects
     * a DialogBoxHolder target.
     */
    public EventCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFinished(context.EventContext entity, Object data) {
        switch (kind) {
            // Events — move on to the next step
            case 0:
                ((Event901A) target).proceed(null);
                return;
            case 1:
                ((Event902B) target).proceed("");
                return;
            case 2:
                ((Event3502) target).proceed(null);
                return;

            // Pier — advance the wave frame and reposition the bobbing sprites
            case 3: {
                PierStageAssets pier = (PierStageAssets) target;
                int frame = pier.boatIndex;
                // boatIndex cycles 0, 1, 2, 3, 0: from 3 it wraps to 0, and any other value is
                // incremented.
                pier.boatIndex = frame == 3 ? 0 : frame + 1;
                // Only indices 0 and 1 are handled, so any further boat sprites are never moved.
                // The splash array is read at the same index as the boat array, so it needs as
                // many entries as the loop visits.
                for (int i = 0; i < pier.boatSprites.length; i++) {
                    if (i == 0) {
                        entity.Entity sprite = pier.boatSprites[0];
                        if (sprite != null) {
                            // Boat 0's y is 640 minus |4 - 2*index|. Indices 0 to 3 give 636, 638,
                            // 640, 638, so the boat bobs within 4 pixels.
                            sprite.setPosition(170.0F, 640 - Math.abs(4 - pier.boatIndex * 2));
                        }
                        entity.Entity child = pier.boatSplashSprites[0];
                        if (child != null) {
                            // Splash y is |2 - index| + 106. Indices 0 to 3 give 108, 107, 106,
                            // 107, so the splash moves against the boat's bob.
                            child.setPosition(14.0F, Math.abs(2 - pier.boatIndex) + 106);
                        }
                    } else if (i == 1) {
                        entity.Entity sprite = pier.boatSprites[1];
                        if (sprite != null) {
                            // Boat 1 uses the same offsets from a base of 1000, so it moves to
                            // 996, 998, 1000, 998 in step with boat 0.
                            sprite.setPosition(1024.0F, 1000 - Math.abs(4 - pier.boatIndex * 2));
                        }
                        entity.Entity child = pier.boatSplashSprites[1];
                        if (child != null) {
                            child.setPosition(14.0F, Math.abs(2 - pier.boatIndex) + 106);
                        }
                    }
                }
                return;
            }

            case 4:
                ((Event6101B) target).proceed(null);
                return;
            case 5:
                ((Event6104) target).proceed(null);
                return;
            case 6:
                ((EventQuest00503) target).proceed(null);
                return;
            case 7:
                ((EventQuest00510) target).proceed(null);
                return;
            case 8:
                ((Event1001B) target).proceed(null);
                return;
            case 9:
                ((Event3603A) target).proceed(null);
                return;
            case 10:
                ((Event6201B) target).proceed(null);
                return;
            case 11:
                ((Event6202A) target).proceed(null);
                return;
            case 12:
                ((Event1101A) target).proceed(null);
                return;
            case 13:
                ((Event1101B) target).proceed("");
                return;
            case 14:
                ((Event1102B) target).proceed("");
                return;
            case 15:
                ((Event3701B) target).proceed(null);
                return;
            case 16:
                ((Event6302A) target).proceed(null);
                return;

            // Forward completion to the wrapped listener, if any
            case 17: {
                // The listener is reached through target, an ActionHandler, then its
                // TaggedCallback, then that callback's argument. A null argument means nothing is
                // forwarded.
                ActionListener inner = (ActionListener)
                        ((TaggedCallback) ((ActionHandler) target).target).argument;
                if (inner != null) {
                    inner.onComplete();
                }
                return;
            }
            case 18:
                ((BattleAnimationCallback) target).completion.onComplete();
                return;

            case 19: {
                EnemyAbstract e = (EnemyAbstract) target;
                // The shake starts only while the enemy is dying. Otherwise the finish has no
                // effect.
                if (e.isDying) {
                    e.startShake();
                }
                return;
            }

            // Activate the element of the sub-actor's slot
            case 20: {
                CallbackAction sm = (CallbackAction) target;
                // sm.index is 1-based into the ElementType array. Index 2 activates types[1] with
                // no wrapper. Only index 3 also passes the payload as the callback wrapper.
                int i = sm.index;
                GoldenDiskActor.getSubActor(i).beginTurn();
                GoldenDiskActor.getSubActor(i).activate(((ElementType[]) sm.callback)[i - 1], false,
                        i == 3 ? (ActionCallbackWrapper) sm.payload : null);
                return;
            }
            case 21: {
                // The owner chain runs from target's owner (a TaggedCallback) to a holder, then a
                // second holder, whose owner is the ElementTypeCompleteAction. Both lookups below
                // follow this same path, so beginTurn and activate reach the same sub-actor.
                TaggedCallback tagged = (TaggedCallback) ((CallbackHolder) target).owner;
                GoldenDiskActor.getSubActor(((ElementTypeCompleteAction)
                        ((CallbackHolder) ((CallbackHolder) tagged.owner).owner).owner).slot).beginTurn();
                CallbackHolder chained = (CallbackHolder) tagged.owner;
                ElementalBarrier subActor = GoldenDiskActor.getSubActor(
                        ((ElementTypeCompleteAction) ((CallbackHolder) chained.owner).owner).slot);
                ElementTypeCompleteAction action =
                        (ElementTypeCompleteAction) ((CallbackHolder) chained.owner).owner;
                ElementType[] types = action.immuneElementTypes;
                int slot = action.slot;
                // The slot is 1-based, as in case 20. Slot 1 reads immuneElementTypes[0], and only
                // slot 3 passes the action's config.
                subActor.activate(types[slot - 1], false, slot == 3 ? action.config : null);
                return;
            }
            case 22:
                // The popup's index selects the sub-actor. That sub-actor is given a new
                // ActorAttackCallback built from this listener and 0.
                GoldenDiskActor.getSubActor(((MessagePopup) target).index)
                        .pickElementTypes(false, new ActorAttackCallback(this, 0));
                return;

            case 23: {
                GolemGlassActor golem = (GolemGlassActor) target;
                // The loop starts only after the intro has played. A finish that comes before the
                // intro has played is ignored.
                if (golem.introPlayed) {
                    golem.startLoop();
                }
                return;
            }

            case 24:
                ((com.torrono.beyondcode.brinolin.common.ActionBubble) target).setVisible(false);
                return;

            case 25: {
                // The grid walker's step MoveAction: the step is over, its spot is checked (hot spots are re-checked when a
                // step ends: GridWalker.onManagedUpdate) and the next step (or the idle pose) follows; a paused walker (an
                // event or an encounter took it mid-walk) takes no next step, as it takes no input (setMoveInput).
                if (target instanceof com.torrono.beyondcode.brinolin.common.GridWalker) {
                    com.torrono.beyondcode.brinolin.common.GridWalker walker = (com.torrono.beyondcode.brinolin.common.GridWalker) target;
                    walker.needsEventCheck = true;
                    if (walker.paused.get()) {
                        // Zeroing both step components before advanceStep is what leaves a paused
                        // walker in place.
                        walker.stepX = walker.stepY = 0;
                    }
                    walker.advanceStep();
                    return;
                }
                // Any target that is not a GridWalker is taken to be an AsyncOverlay. The overlay
                // is marked as done animating, and finish runs here only if loading has already
                // ended.
                AsyncOverlay overlay = (AsyncOverlay) target;
                overlay.isAnimating = false;
                overlay.isAnimationDone = true;
                if (!overlay.isLoading.get()) {
                    overlay.finish();
                }
                return;
            }

            case 26:
                ((ActionButton2) target).visible = false;
                return;

            case 27:
                ((DialogAbstract) ((EventCallback) target).target).onCreate();
                return;

            // Move the box sprites off screen, then call onCreate after a short delay
            case 28: {
                DialogAbstract db = (DialogAbstract) target;
                for (sprite.Sprite sp : db.boxSprites) {
                    // Each box sprite moves to Integer.MIN_VALUE on both axes, far outside any
                    // screen, so it stays attached but cannot be seen.
                    sp.setPosition(-2147483648f, -2147483648f);
                }
                // The dialog is marked as not shown before the delay, so it reads as hidden until
                // onCreate runs.
                db.shown = false;
                // The delayed callback wraps this listener rather than the dialog. Case 27 unwraps
                // it through this listener's target.
                db.registerEntityModifier(new modifier.DelayModifier(0.05f,
                        new EventCallback(this, 27)));
                return;
            }

            default:
                ((DialogAbstract) ((DialogBoxHolder) target).dialogBox).onCreate();
                return;
        }
    }

    @Override
    public void onStarted(context.EventContext entity, Object data) {
    }
}
