/*
 * Runs the merchant man's scene, with the script chosen by QUEST001_TouchStomper. While the flag
 * is false, the player speaks and the merchant runs a bubble action, then walks 120 units up to
 * the player's x. They trade lines, then the player walks 20 units while the merchant goes back
 * down 120 to x 2254. Once the flag is true, the player shows two lines, walks 20 units and the
 * event finishes. The flag is read on every step and written only at step 10, so the first script
 * is not switched to the second midway.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import game.GameContext;
import app.stage.WalkingStage;
import app.event.TownQuest001Stage;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

/**
 * Merchant man conversation; sets QUEST001_TouchStomper the first time
 */
public class EventQuest00109 extends EventAbstract {
    /**
     * Constructor
     */
    public EventQuest00109() {
        super(SceneType.STAGE);
    }

    /**
     * Gets fully-qualified class name for this object.
     *
     * @return Class name
     */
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
    public final void onStart(final String param) {
    }

    /**
     * Event step execution
     *
     * @param counter Current counter
     * @param param   Optional parameter
     */
    @Override
    public final void onEventRun(final int counter, final String param) {
        // Common variables
        final Integer unknownActor = R.string.event_s03_q00109_actor;

        final GameContext gameContext = GameContext.instance;

        final WalkingStage charWalker = gameContext.walkingStage;

        // The map layer must be a TownQuest001Stage, or this cast throws ClassCastException.
        final TownQuest001Stage townQuest001Stage = (TownQuest001Stage) gameContext.stageAssets.mapLayer;
        final ActorAbstract merchantManActor = townQuest001Stage.merchantManActor;

        // Branching start
        if (!QuestFlagManager.QuestFlagBooleanType.QUEST001_TouchStomper.getValue()) {
            switch (counter) {
                case 1: {
                    this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00109_A_dialog1);
                    this.fadeOut(true);
                    break;
                }
                case 2: {
                    // The merchant is turned up before his bubble action starts.
                    merchantManActor.standFacing(Direction.UP);

                    final CallbackDispatcher callback = new CallbackDispatcher(5, this, null);
                    merchantManActor.actionBubble.runAction(callback);
                    break;
                }
                case 3: {
                    final MovePath path;

                    // The x values are compared exactly, so any difference, however small, takes
                    // the three-point path. Example: merchant at (2254, 600) and player x 2200
                    // gives (2254, 600), (2254, 480), (2200, 480).
                    if (merchantManActor.x == charWalker.x) {
                        // Straight vertical path
                        path = new MovePath(2);
                        path.addPoint(merchantManActor.x, merchantManActor.y);
                        path.addPoint(merchantManActor.x, merchantManActor.y - 120.0f);
                    } else {
                        // L path
                        path = new MovePath(3);
                        path.addPoint(merchantManActor.x, merchantManActor.y);
                        path.addPoint(merchantManActor.x, merchantManActor.y - 120.0f);
                        path.addPoint(charWalker.x, merchantManActor.y - 120.0f);
                    }

                    merchantManActor.followPath(path, new SceneActionHandler(this, 28));
                    break;
                }
                case 4: {
                    merchantManActor.standFacing(Direction.UP);

                    // The merchant speaks under the event's own actor label, never as a named
                    // ActorType.
                    this.appendText(unknownActor, R.string.event_s03_q00109_A_dialog4);
                    this.fadeOut(false);
                    break;
                }
                case 5: {
                    // Steps 5 to 8 alternate. On merchant lines he stands waiting up and the
                    // player is turned down. On player lines he stands facing up and the player
                    // plays the action animation down.
                    merchantManActor.standWaiting(Direction.UP);
                    charWalker.setFacing(Direction.DOWN, true);

                    this.appendText(unknownActor, R.string.event_s03_q00109_A_dialog5A, R.string.event_s03_q00109_A_dialog5B);
                    this.fadeOut(false);
                    break;
                }
                case 6: {
                    merchantManActor.standFacing(Direction.UP);

                    charWalker.playActionAnimation(Direction.DOWN);
                    this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00109_A_dialog6);
                    this.fadeOut(false);
                    break;
                }
                case 7: {
                    merchantManActor.standWaiting(Direction.UP);
                    charWalker.setFacing(Direction.DOWN, true);

                    this.appendText(unknownActor, R.string.event_s03_q00109_A_dialog7A, R.string.event_s03_q00109_A_dialog7B, R.string.event_s03_q00109_A_dialog7C);
                    this.fadeOut(false);
                    break;
                }
                case 8: {
                    merchantManActor.standFacing(Direction.UP);

                    charWalker.playActionAnimation(Direction.DOWN);
                    this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00109_A_dialog8);
                    // Only the last exchange passes true to fadeOut, before the movement of step
                    // 9.
                    this.fadeOut(true);
                    break;
                }
                case 9: {
                    // The player turns up and walks 20 units with no handler; only the merchant's
                    // return path carries the SceneActionHandler.
                    charWalker.setFacing(Direction.UP, true);
                    charWalker.walkDistance(20.0f, null);

                    final MovePath path;
                    // The player's x is tested, not the merchant's. After step 3 the merchant
                    // shares the player's x, so equality means he only needs to go back down.
                    // Otherwise he goes down 120 and then along to x 2254.
                    if (charWalker.x == 2254.0f) {
                        // Straight vertical path
                        path = new MovePath(2);
                        path.addPoint(merchantManActor.x, merchantManActor.y);
                        path.addPoint(merchantManActor.x, merchantManActor.y + 120.0f);
                    } else {
                        // L path
                        path = new MovePath(3);
                        path.addPoint(merchantManActor.x, merchantManActor.y);
                        path.addPoint(merchantManActor.x, merchantManActor.y + 120.0f);
                        path.addPoint(2254.0f, merchantManActor.y + 120.0f);
                    }

                    merchantManActor.followPath(path, new SceneActionHandler(this, 28));
                    break;
                }
                case 10: {
                    // Setting the flag here sends every later run of this event to the short
                    // second script.
                    QuestFlagManager.QuestFlagBooleanType.QUEST001_TouchStomper.setValue(true);
                    this.finishEvent();
                    break;
                }
            }
        } else {
            if (counter == 1) {
                this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00109_B_dialog1A, R.string.event_s03_q00109_B_dialog1B);
                this.fadeOut(true);
            } else if (counter == 2) {
                // Unlike the first script, the player's 20-unit walk carries the
                // SceneActionHandler, and step 3 finishes the event.
                charWalker.walkDistance(20.0f, new SceneActionHandler(this, 28));
            } else if (counter == 3) {
                this.finishEvent();
            }
        }
    }
}
