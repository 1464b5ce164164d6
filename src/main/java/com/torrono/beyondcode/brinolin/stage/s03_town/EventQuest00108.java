/*
 * Runs the elder man's scene, with the script chosen by runEvent. While the status of the first
 * entry in EventParameter's questStatusList is below 2, the elder runs a bubble action and walks a
 * three-point path over to the player. He then speaks three lines and walks off toward x 1866
 * while the player walks 60 units. Once that status is 2 or higher, moveMan03Aside repositions him
 * and the event finishes in the same call. The status test is made again on every step.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import game.GameContext;
import app.stage.WalkingStage;
import app.event.TownQuest001Stage;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

/**
 * While the first quest status is below 2, the elder man walks over, talks and
 * then steps aside; otherwise he is moved aside directly
 */
public class EventQuest00108 extends EventAbstract {
    /**
     * Constructor
     */
    public EventQuest00108() {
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

    /**
     * @return true while the status of the first quest is below 2
     */
    @Override
    public final boolean runEvent() {
        // questStatusList must hold at least one entry, or get(0) throws
        // IndexOutOfBoundsException.
        return EventParameter.instance.questStatusList.get(0).getStatus() < 2;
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
        final GameContext gameContext = GameContext.instance;

        final WalkingStage walkingScene = gameContext.walkingStage;

        // The map layer must be a TownQuest001Stage, or this cast throws ClassCastException.
        final TownQuest001Stage townStage001 = (TownQuest001Stage) gameContext.stageAssets.mapLayer;
        final ActorAbstract man03ElderActor = townStage001.man03ElderActor;

        // Branching start
        if (this.runEvent()) {
            switch (counter) {
                case 1: {
                    final CallbackDispatcher callback = new CallbackDispatcher(5, this, null);
                    man03ElderActor.actionBubble.runAction(callback);
                    break;
                }
                case 2: {
                    // The elder goes along his own y to the player's x, then up or down to y 340.
                    // Example: elder at (1500, 500) and player x 1700 gives (1500, 500), (1700,
                    // 500), (1700, 340).
                    final MovePath path = new MovePath(3);
                    path.addPoint(man03ElderActor.x, man03ElderActor.y);
                    path.addPoint(walkingScene.x, man03ElderActor.y);
                    path.addPoint(walkingScene.x, 340.0f);

                    man03ElderActor.followPath(path, new SceneActionHandler(this, 28));
                    break;
                }
                case 3: {
                    // The player is turned up to face the elder, who stands waiting facing down
                    // for his lines.
                    walkingScene.setFacing(Direction.UP, true);
                    man03ElderActor.standWaiting(Direction.DOWN);

                    this.appendText(R.string.event_s03_q00108_actor, R.string.event_s03_q00108_dialog3A, R.string.event_s03_q00108_dialog3B, R.string.event_s03_q00108_dialog3C);
                    this.fadeOut(true);
                    break;
                }
                case 4: {
                    final MovePath path = new MovePath(3);
                    path.addPoint(man03ElderActor.x, man03ElderActor.y);
                    // He moves along his x to y 280, then along y 280 to x 1866. Only his path
                    // gets a SceneActionHandler; the player's 60-unit walk gets null.
                    path.addPoint(man03ElderActor.x, 280.0f);
                    path.addPoint(1866.0f, 280.0f);

                    man03ElderActor.followPath(path, new SceneActionHandler(this, 28));
                    walkingScene.walkDistance(60.0f, null);
                    break;
                }
                case 5: {
                    // The scene ends with the elder facing left.
                    man03ElderActor.standFacing(Direction.LEFT);
                    this.finishEvent();
                    break;
                }
            }
        } else {
            townStage001.moveMan03Aside();
            this.finishEvent();
        }
    }
}
