/*
 * Plays a scene at a store door with an idol actor, as a loading event that owns that actor's
 * lifetime. onCreateStage spawns the idol type through stageAssets, onContextReady creates an idol
 * at 746,1360 facing up and adds it to the stage, and onLoadingStarted removes, disposes and nulls
 * it. needsTransition advances quest 2 with advanceStage(4) and starts an async load of the town.
 * onEventRun walks the player out of the door, runs an exchange between the idol and the player,
 * sends the idol off and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.util.EasingFunction;
import app.fishing.ui.ActionCallback;
import motion.MoveAction;
import motion.MovePath;
import resource.ResourceLoader;
import game.GameContext;
import app.stage.WalkingStage;
import scene.SceneContext;

import org.andengine.engine.Engine;

public class EventQuest00316 extends EventLoadingAbstract
{
    /**
     * Null until onContextReady and again after onLoadingStarted; segments 5 to 10 dereference it,
     * so the idol must exist while they run.
     */
    public ActorAbstract idol;

    @Override
    public final void onContextReady(SceneContext sceneContext)
    {
        this.idol = ActorType.IDOL.getNewInstance(746, 1360, SceneType.STAGE, sceneContext);
        this.idol.attachActionBubble(GameContext.instance.getGame());
        this.idol.standFacing(Direction.UP);
        this.addStageEntity(this.idol);
    }

    @Override
    public final void onCreateStage(Engine engine, ResourceLoader resourceLoader)
    {
        GameContext.instance.stageAssets.spawnActor(ActorType.IDOL, engine, resourceLoader);
    }

    @Override
    public final void onLoadingStarted()
    {
        // Undoes onContextReady step by step. The field is nulled so that nothing later reaches
        // the disposed actor.
        this.removeStageEntity(this.idol);
        this.idol.detach();
        this.idol.dispose();
        this.idol = null;
    }

    @Override
    public final void onLoadingFinished()
    {

    }

    @Override
    public final String getClassName()
    {
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent()
    {
        return false;
    }

    @Override
    public final boolean needsTransition()
    {
        // Runs on every transition: quest 2 gets advanceStage(4) and the town stage begins loading
        // asynchronously.
        EventParameter.instance.questStatusList.get(2).advanceStage(4);
        loadStageAsync(StageType.TOWN);
        return true;
    }

    @Override
    public final void onStart(String initString) { }

    @Override
    public final void onEventRun(int segment, String result)
    {
        final GameContext gameContext = GameContext.instance;
        final WalkingStage player = gameContext.walkingStage;
        switch (segment)
        {
            case 1:
                // The start point 744,1272 comes back in segment 2, whose target y is 1272 plus
                // the player's height.
                player.placeAtTile(744, 1272, 8, 14, Direction.DOWN);
                player.setPaused(true);
                // The door is lit and blocking is switched off for the walk down; segment 2 turns
                // blocking back on first.
                loadStage(StageParameter.instance.stageToLoad, false, null);
                ((TownStageAssets)GameContext.instance.stageAssets).setStoreDoorLit(true, false);
                player.walkAndStop(Direction.DOWN, true);
                player.blocking = false;
                return;
            case 2:
                player.blocking = true;
                // A two-point path straight down. For example, with a player height of 32 the
                // target is y 1304 at the same x.
                MovePath movePath = new MovePath(2);
                movePath.addPoint(player.x, player.y);
                movePath.addPoint(player.x, player.height + 1272);
                // The move target comes from makeMoveTarget with the common walk speed and this
                // path, and the move is eased with a sine-out curve.
                player.registerEntityModifier(new MoveAction(CommonUtils.makeMoveTarget(CommonUtils.walkSpeed, movePath), movePath, new EventCallback(this, 6), null, EasingFunction.sineOut()));
                return;
            case 3:
                ((TownStageAssets)gameContext.stageAssets).setStoreDoorLit(false, true);
                GameContext.instance.walkingStage.setFacing(Direction.DOWN, true);
                player.statusIcon.playIntro(new CallbackDispatcher(5, this, null));
                return;
            case 4:
                MovePath doorExit = new MovePath(2);
                doorExit.addPoint(player.x, player.y);
                // The exit path ends at y 1380, which is 20 below the idol's spawn y of 1360.
                doorExit.addPoint(player.x, 1380);
                player.startPath(doorExit, new ActionCallback(this, 3));
                return;
            case 5:
                // In segments 5 to 9 the speaker takes standWaiting and the listener standFacing,
                // with the player facing left and the idol right.
                player.setFacing(Direction.LEFT, true);
                idol.standWaiting(Direction.RIGHT);
                appendText(ActorType.IDOL, R.string.event_s03_q00316_dialog5A, R.string.event_s03_q00316_dialog5B);
                fadeOut(false);
                return;
            case 6:
                player.playActionAnimation(Direction.LEFT);
                idol.standFacing(Direction.RIGHT);
                appendText(ActorType.CHAR_SELF, R.string.event_s03_q00316_dialog6);
                fadeOut(false);
                return;
            case 7:
                player.setFacing(Direction.LEFT, true);
                idol.standWaiting(Direction.RIGHT);
                appendText(ActorType.IDOL, R.string.event_s03_q00316_dialog7A, R.string.event_s03_q00316_dialog7B);
                fadeOut(false);
                return;
            case 8:
                player.playActionAnimation(Direction.LEFT);
                idol.standFacing(Direction.RIGHT);
                appendText(ActorType.CHAR_SELF, R.string.event_s03_q00316_dialog8);
                fadeOut(false);
                return;
            case 9:
                player.setFacing(Direction.LEFT, true);
                idol.standWaiting(Direction.RIGHT);
                idol.actionBubble.setBubbleIndex(Integer.MAX_VALUE);
                appendText(ActorType.IDOL, R.string.event_s03_q00316_dialog9);
                fadeOut(true);
                return;
            case 10:
                // Three points: from the idol's position, 180 to the left, then 300 up. From the
                // spawn point 746,1360 that runs to 566,1360 and then to 566,1060.
                MovePath idolExit = new MovePath(3);
                idolExit.addPoint(idol.x, idol.y);
                idolExit.addPoint(idol.x - 180, idol.y);
                idolExit.addPoint(idol.x - 180, idol.y - 300);
                idol.followPath(idolExit, new retrofit2.j_2(this, 19));
                return;
            case 11:
                // The player is turned to face down before the event ends.
                player.setFacing(Direction.DOWN, true);
                finishEvent();
                return;
        }
    }
}
