package com.torrono.beyondcode.brinolin.common;

import app.dispatch2.MoveListener;
import animation.AnimationListener;
import context.EventContext;
import modifier.TaskCallback;
import sprite.AnimatedSprite;

import com.torrono.beyondcode.brinolin.event.EventAbstract;

/**
 * One listener class for the many small continuations of the game's scripts. The kind given at
 * construction picks what happens; target and extra are the objects that branch works on.
 *
 * Kind 5 is the common one: {@code new CallbackDispatcher(5, event, stageName)} moves the event
 * target on to its next counter step once the action it was handed to completes (the scripts mark
 * these calls with "goes to 2" and the like). The other event-bound kinds (target an event, extra
 * the actor or stage the step waited on) do the same. Kinds whose extra is another listener pass
 * the notifications on to it.
 */
public final class CallbackDispatcher implements ActionListener, MoveListener, Runnable, AnimationListener, TaskCallback, app.text.Completable {
    // Selects the branch.
    public final int kind;
    public final Object target;
    public final Object extra;

    public CallbackDispatcher(final int kind, final Object target, final Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onStart() {
        switch (this.kind) {
            case 1:
            case 21:
                // Wrappers: the wrapped listener is told of the start too.
                if (this.extra instanceof ActionListener) {
                    ((ActionListener) this.extra).onStart();
                }
                break;
            case 27:
                // The chapel's portal arrival (s65 Event6502B) starts: the stage fades in, as MultiCallback's kind 15.
                game.GameContext.instance.stageHud.fadeOut(0.5f);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onStep(final int currentStep) {
        // Only the path wrapper (kind 1) has a listener that follows each step.
        if (this.kind == 1 && this.extra instanceof MoveListener) {
            ((MoveListener) this.extra).onStep(currentStep);
        }
    }

    @Override
    public final void onComplete() {
        switch (this.kind) {
            case 2: {
                // ChestLootDialog.takeAll's closing of the sack is over: as the battle box's (billing.MultiCallback
                // kind 16), the sack is closed and rests on frame 0, or flashes frames 0 and 4 when it is full; then
                // the listener goes on (below).
                final com.torrono.beyondcode.brinolin.dungeon.ChestLootDialog dialog = (com.torrono.beyondcode.brinolin.dungeon.ChestLootDialog) this.target;
                dialog.sackOpen = false;
                if (dialog.sackFull) {
                    dialog.sackButton.animate(new long[]{150L, 150L}, new int[]{0, 4});
                } else {
                    dialog.sackButton.setCurrentTileIndex(0);
                }
            }
            // falls through
            case 0:
            case 1:
            case 21:
                // The action of the target is over: hand the completion on to the wrapped
                // listener, which may be null.
                if (this.extra instanceof ActionListener) {
                    ((ActionListener) this.extra).onComplete();
                }
                break;
            case 8:
                // A mix game cell has faded out on the board's reroll (MixGameCell.removeMarker): it shows its new marker.
                ((com.torrono.beyondcode.brinolin.mixgame.MixGameCell) this.target).setMarkerType((com.torrono.beyondcode.brinolin.mixgame.GameMarkerType) this.extra);
                break;
            case 10:
                // The mix game's fade-in back from the sack or the recipe book (extra: the scene it came back from).
                ((com.torrono.beyondcode.brinolin.mixgame.MixGameScene) this.target).onSceneReturned((com.torrono.beyondcode.brinolin.scenemanager.SceneType) this.extra);
                break;
            case 4: {
                // The dungeon walker's feet overlap a blocked area (DungeonWalker.updateMovement; extra: the area, e.g.
                // the chest's body): a step toward its centre is dropped, the walker may only back out (the first
                // commit lost this body).
                final GridWalker walker = (GridWalker) this.target;
                final dortador.FloatRectangle area = (dortador.FloatRectangle) this.extra;
                final float centreX = (walker.getLeft() + walker.getRight()) * 0.5f - (area.x + area.getRight()) * 0.5f;
                final float centreY = (walker.getTop() + walker.getBottom()) * 0.5f - (area.y + area.getBottom()) * 0.5f;
                if (walker.stepY * centreY < 0) {
                    walker.stepY = 0;
                }
                if (walker.stepX * centreX < 0) {
                    walker.stepX = 0;
                }
                break;
            }
            case 29:
                // The restore's answer goes to the relay as a result (see update), not as a completion.
                break;
            case 27: {
                // The portal has let him out (extra: the walker Event6502B hid): shown again, he steps 40 px down out
                // of it, as the cloak's (callbacks.TaggedCallback kind 15), and the event goes on (SceneActionHandler 28).
                final app.stage.WalkingStage walker = (app.stage.WalkingStage) this.extra;
                walker.visible = true;
                final motion.MovePath path = new motion.MovePath(2);
                path.addPoint(walker.x, walker.y);
                path.addPoint(walker.x, walker.y + 40.0f);
                walker.followPath(path, new com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler((EventAbstract) this.target, 28));
                break;
            }
            case 15:
                // s38 EventQuest00402 step 1's stage load is done: the load's own end moves the event on.
                break;
            case 6:
                // The walker stepped back from the dungeon's exit portal on "cancel" (EventD01 step 9): the event closes.
                ((EventAbstract) this.target).finishEvent();
                break;
            default:
                if (this.target instanceof EventAbstract) {
                    // The event goes on with its next step; extra, when a String, is the stage
                    // name handed to that step.
                    ((EventAbstract) this.target).advanceEvent(this.extra instanceof String ? (String) this.extra : null);
                } else if (this.extra instanceof ActionListener) {
                    ((ActionListener) this.extra).onComplete();
                }
                break;
        }
    }

    /**
     * Kind 29, on GameHelper.runInBackground's thread: the login panel's "restore purchases" (target the purchase
     * state, extra the relay of kind 21 that hands the result to the panel).
     */
    @Override
    public final void update() {
        if (this.kind == 29) {
            new app.purchase.RestorePurchasesTask((billing.PurchaseOfferings) this.target, (ResultCallback) this.extra).update();
        }
    }

    @Override
    public final void run() {
        // Used as a task (runInBackground and the like): running it is its completion.
        onComplete();
    }

    // As an animation listener: the animation's start and end are this listener's start and end.
    @Override
    public final void onAnimationStarted(final AnimatedSprite animatedSprite, final int initialLoopCount) {
        onStart();
    }

    @Override
    public final void onAnimationFrameChanged(final AnimatedSprite animatedSprite, final int oldFrameIndex, final int newFrameIndex) {
    }

    @Override
    public final void onAnimationLoopFinished(final AnimatedSprite animatedSprite, final int remainingLoopCount, final int initialLoopCount) {
    }

    @Override
    public final void onAnimationFinished(final AnimatedSprite animatedSprite) {
        onComplete();
    }

    // As a modifier listener: the same, for the modifier it was handed to.
    @Override
    public final void onStarted(final EventContext modifier, final Object item) {
        onStart();
    }

    @Override
    public final void onFinished(final EventContext modifier, final Object item) {
        onComplete();
    }
}
