/*
 * Plays the chamber meeting with the twins as ten steps keyed by eventId. Steps 1 and 2 walk the
 * player's walker to a fixed spot and pan the camera 160 units lower in y. Steps 3 to 8 alternate
 * lines between the twins. Step 9 moves each twin 10 units in opposite x directions and pans the
 * camera back. Step 10 makes the walker the current room again, gives each twin a talk hotspot and
 * sets the chamber meeting flag. The stage and both twins are read fresh from GameContext on each
 * call.
 */
package com.torrono.beyondcode.brinolin.stage.s17_chamber;

import dialog.ActorStatusHolder;

import app.stage.handlers.ActorSequenceListener;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.chamber.ChamberStage;

import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

/**
 * TWIN A / B meet the hero
 */
public class EventQuest00309 extends EventAbstract {
    public EventQuest00309() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final void onStart(final String param) {
    }

    @Override
    public final boolean runEvent() {
        return false;
    }

    @Override
    public final void onEventRun(final int eventId, final String param) {
        final GameContext context = GameContext.instance;
        final WalkingStage stage = context.walkingStage;
        final ChamberStage mapLayer = ((ChamberStage) context.stageAssets.mapLayer);

        final ActorAbstract twin1 = mapLayer.twinA;
        final ActorAbstract twin2 = mapLayer.twinB;

        switch (eventId) {
            case 1:
                // Goes from the walker's current position along x to 300, then 40 units lower in
                // y; from (120, 500) the points are (120, 500), (300, 500), (300, 460).
                final MovePath path1 = new MovePath(3);

                path1.addPoint(stage.x, stage.y);
                path1.addPoint(300.0f, stage.y);
                path1.addPoint(300.0f, stage.y - 40.0f);
                stage.startPath(path1, new SceneActionHandler(this, 28));
                break;

            case 2:
                context.attachCamera(stage);
                DungeonScene.instance.setCurrentRoom(GameContext.instance.walkingStage);

                final GameContext context2 = GameContext.instance;
                // Built from the walker's position after the step 1 move, so the pan leaves from
                // where the walker stopped.
                final MovePath c_path = new MovePath(2);
                // With the walker at (300, 460) the camera moves from (300, 460) to (300, 300).
                c_path.addPoint(GameContext.instance.walkingStage.x, GameContext.instance.walkingStage.y);
                c_path.addPoint(GameContext.instance.walkingStage.x, GameContext.instance.walkingStage.y - 160.0f);

                context2.moveCamera(c_path, new CallbackDispatcher(5, this, null));
                break;

            case 3:
                // In every dialogue step the speaking twin gets standWaiting and the other
                // standFacing; steps 3 and 4 face UP, while steps 5 to 8 turn twinA RIGHT and
                // twinB LEFT.
                twin2.standWaiting(Direction.UP);
                appendText(ActorType.TWIN_B, R.string.event_s17_s00309_dialog3);
                fadeOut(false);
                break;

            case 4:
                twin1.standWaiting(Direction.UP);
                twin2.standFacing(Direction.UP);
                appendText(ActorType.TWIN_A, R.string.event_s17_s00309_dialog4);
                fadeOut(false);
                break;

            case 5:
                twin1.standWaiting(Direction.RIGHT);
                twin2.standFacing(Direction.LEFT);
                appendText(ActorType.TWIN_A, R.string.event_s17_s00309_dialog5);
                fadeOut(false);
                break;

            case 6:
                twin1.standFacing(Direction.RIGHT);
                twin2.standWaiting(Direction.LEFT);
                appendText(ActorType.TWIN_B, R.string.event_s17_s00309_dialog6);
                fadeOut(false);
                break;

            case 7:
                twin1.standWaiting(Direction.RIGHT);
                twin2.standFacing(Direction.LEFT);
                appendText(ActorType.TWIN_A, R.string.event_s17_s00309_dialog7);
                fadeOut(false);
                break;

            case 8:
                twin1.standFacing(Direction.RIGHT);
                twin2.standWaiting(Direction.LEFT);
                appendText(ActorType.TWIN_B, R.string.event_s17_s00309_dialog8);
                // Only this last line of the exchange passes true to fadeOut, as the single
                // dialogue step of EventQuest00308 does.
                fadeOut(true);
                break;

            case 9:
                final MovePath twin1Path = new MovePath(2);
                twin1Path.addPoint(twin1.x, twin1.y);
                twin1Path.addPoint(twin1.x + 10.0f, twin1.y);
                // Each twin's path gets its own listener; only the camera pan below is given a
                // dispatcher bound to this event.
                twin1.followPath(twin1Path, new ActorSequenceListener(twin1, 6));

                final MovePath twin2Path = new MovePath(2);
                twin2Path.addPoint(twin2.x, twin2.y);
                twin2Path.addPoint(twin2.x - 10.0f, twin2.y);
                twin2.followPath(twin2Path, new ActorStatusHolder(twin2, 4));

                final GameContext context3 = GameContext.instance;
                // Reverses the step 2 pan, from 160 units lower in y back to the walker's
                // position, which nothing in step 9 moves.
                final MovePath cb_path = new MovePath(2);
                cb_path.addPoint(GameContext.instance.walkingStage.x, GameContext.instance.walkingStage.y - 160.0f);
                cb_path.addPoint(GameContext.instance.walkingStage.x, GameContext.instance.walkingStage.y);

                context3.moveCamera(cb_path, new CallbackDispatcher(5, this, null));
                break;

            case 10:
                // The same object step 2 set as the current room, since stage is
                // context.walkingStage.
                DungeonScene.instance.setCurrentRoom(stage);
                // The hotspots are crossed by class: twinA opens EventQuest00312 and twinB opens
                // EventQuest00311, because those constructors bind twinA and twinB respectively.
                twin1.createDefaultHotSpot(EventQuest00312.class.getName(), null);
                twin2.createDefaultHotSpot(EventQuest00311.class.getName(), null);
                // Only the chamber flag is set here; the talk events choose the twins' names from
                // QUEST003_IsMeetTWINS, a different flag.
                QuestFlagManager.QuestFlagBooleanType.QUEST003_IsMeetTWINSChamber.setValue(true);
                finishEvent();
                break;

            default:
                break;
        }
    }
}
