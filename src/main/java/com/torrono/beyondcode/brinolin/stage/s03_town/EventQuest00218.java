/*
 * Runs a short chat whose script is picked by the effective time slot on each onEventRun call. In
 * DAYTIME, Sweetie talks, the player steps back 20, and Sweetie walks left then right before the
 * event ends. At DAWN, the player is walked to a spot beside Torri, then Sweetie and Torri trade
 * lines chosen by a random variant fixed when the event is built. In any other time slot, every
 * step does nothing. runEvent and needsTransition both return true without reading any state.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.event.TownStageSetup;
import game.GameContext;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import motion.MovePath;

public class EventQuest00218 extends EventAbstract {
    /**
     * Chosen once in the constructor and read by DAWN steps 3 and 4, so within one run Sweetie's
     * line and Torri's reply come from the same variant. The switches handle 0 to 3; any other
     * value queues no line for that step, but fadeOut still runs.
     */
    public final int variant;

    public EventQuest00218(){
        super(SceneType.STAGE);
        this.variant = CommonUtils.randomInt(0,3);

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
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final void onStart(String param) {

    }

    @Override
    public final void onEventRun(int step, String param) {
        GameContext gameContext = GameContext.instance;
        WalkingStage walker = gameContext.walkingStage;
        TownStageSetup townStage = (TownStageSetup) gameContext.stageAssets.mapLayer;
        ActorAbstract sweetie = townStage.sweetie;
        ActorAbstract torri = townStage.torri;
        // Read on every step, not stored, so each call chooses between the DAYTIME and DAWN
        // scripts afresh.
        TimeSlot timePhase = GeneralParameter.current.getEffectiveTimeSlot();

        if(timePhase == TimeSlot.DAYTIME){


            switch (step) {
                case 1:

                    // Sweetie starts talking with a dispatcher holding this event. In step 2 she
                    // waits facing the direction getTalkFacing reports.
                    sweetie.startTalk(new CallbackDispatcher(5,this,null));

                    break;

                case 2:

                    sweetie.standWaiting(sweetie.getTalkFacing());

                    appendText(ActorType.SWEETIE, R.string.event_s03_q00218_B_dialog2A,R.string.event_s03_q00218_A_dialog2B);

                    fadeOut(true);
                    break;

                case 3:

                    // The player walks a distance of 20 with a handler holding this event.
                    walker.walkDistance(20.f,new SceneActionHandler(this,28));
                    break;


                case 4:


                    final Direction[] accessoryRoute = new Direction[] {Direction.LEFT,Direction.RIGHT};

                    // Sweetie is given LEFT then RIGHT as a walk sequence, and finishEvent runs in
                    // the same call without waiting for it.
                    sweetie.walkSequence(accessoryRoute);

                    finishEvent();
                    break;
            }

        }else if(timePhase == TimeSlot.DAWN) {
            switch (step) {
                case 1:
                    // Spot just below Torri's right edge
                    float torriTargetX = torri.x + torri.getWidth() - (walker.getWidth() * .5f);
                    // Example: Torri at (1000, 600) with width 48 and a walker width of 32 gives
                    // the target (1032, 580). The walker's horizontal middle then lines up with
                    // Torri's right edge, 20 below her y.
                    float torriTargetY = torri.y - 20;

                    // Exact float compares decide the case. If the walker is already on the spot,
                    // the event advances straight to step 2. If both coordinates are off, the walk
                    // is L-shaped: horizontal first when facing UP, vertical first otherwise. If
                    // exactly one coordinate is off, a single straight segment is used.
                    if(walker.y == torriTargetY && walker.x == torriTargetX) {
                        advanceEvent(null);
                } else if(walker.y != torriTargetY && walker.x != torriTargetX) {
                    if(walker.facing == Direction.UP) {
                        MovePath walkPath = new MovePath(3);
                        {
                            walkPath.addPoint(walker.x,walker.y);
                            walkPath.addPoint(torriTargetX,walker.y);
                            walkPath.addPoint(torriTargetX,torriTargetY);
                        }
                        walker.startPath(walkPath,new SceneActionHandler(this,28));
                    }else {
                        MovePath walkPath = new MovePath(3); {
                            walkPath.addPoint(walker.x,walker.y);
                            walkPath.addPoint(walker.x,torriTargetY);
                            walkPath.addPoint(torriTargetX,torriTargetY);
                        }
                        walker.startPath(walkPath,new SceneActionHandler(this,28));

                } }
                else {
                    MovePath walkPath = new MovePath(2);{
                        walkPath.addPoint(walker.x,walker.y);
                        walkPath.addPoint(torriTargetX,torriTargetY);
                    }
                    walker.startPath(walkPath,new SceneActionHandler(this,28));
                }break;
                case 2:
                    walker.setFacing(Direction.DOWN, true);

                    torri.standFacing(Direction.RIGHT);

                    appendText(ActorType.TORRI, R.string.event_s03_q00218_A_dialog2);

                    fadeOut(false);
                    break;
                case 3:
                   torri.standFacing(Direction.RIGHT);

                    sweetie.standWaiting(Direction.LEFT);
                    switch (variant) {
                        case 0:
                           appendText(ActorType.SWEETIE, R.string.event_s03_q00218_A_dialog3A);
                            break;
                        case 1:
                            appendText(ActorType.SWEETIE, R.string.event_s03_q00218_A_dialog3B);
                            break;
                        case 2:
                            appendText(ActorType.SWEETIE, R.string.event_s03_q00218_A_dialog3C);
                            break;
                        case 3:
                            appendText(ActorType.SWEETIE, R.string.event_s03_q00218_A_dialog3D,R.string.event_s03_q00218_A_dialog3E);
                            break;
                    }
                    fadeOut(false);
                    break;
                case 4:

                    sweetie.standFacing(Direction.LEFT);

                    torri.standWaiting(Direction.RIGHT);

                    // Torri's bubble keeps playing through her reply. Step 5 hides it just before
                    // finishEvent.
                    torri.actionBubble.playDelayed( Integer.MAX_VALUE,null);
                    switch (variant) {
                        case 0:
                            appendText(ActorType.TORRI, R.string.event_s03_q00218_A_dialog4A);
                            break;
                        case 1:
                            appendText(ActorType.TORRI, R.string.event_s03_q00218_A_dialog4B,R.string.event_s03_q00218_A_dialog4C);
                            break;
                        case 2:
                            appendText(ActorType.TORRI, R.string.event_s03_q00218_A_dialog4D);
                            break;
                        case 3:
                            appendText(ActorType.TORRI, R.string.event_s03_q00218_A_dialog4E);
                            break;
                  }

                    fadeOut(true);
                    break;

                case 5:

 torri.standFacing(Direction.RIGHT);


                    torri.actionBubble.setVisible(false);


                    finishEvent();
                    break;
            }


        }

    }
}
