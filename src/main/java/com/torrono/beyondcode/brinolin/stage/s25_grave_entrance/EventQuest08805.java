/*
 * Plays a scripted scene with the cowboy, which GraveEntranceAssets.onTick starts while quest
 * entry 88 is unfinished and at stage 5. Step 1 places the cowboy and the paused player facing
 * each other. Lines of dialogue then alternate with two scripted walks, and each walk is given a
 * SceneActionHandler for this event. The scene leaves the cowboy on his spawn point (148, 196)
 * with Event2504A as his hotspot event. needsTransition then marks quest 88 finished, which stops
 * onTick from restarting the scene and makes getMapLayer return StageHotSpots.
 */
package com.torrono.beyondcode.brinolin.stage.s25_grave_entrance;

import game.GameContext;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

public class EventQuest08805 extends EventAbstract {
    public EventQuest08805() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent() {
        return false;
    }

    @Override
    public final boolean needsTransition() {
        // Quest 88 is finished on every call, before true is returned; afterwards onTick no longer
        // matches its stage 5 case.
        EventParameter.instance.questStatusList.get(88).finish(true);
        return true;
    }

    @Override
    public final void onStart(String eventName) {}

    @Override
    public final void onEventRun(int counter, String data) {
        var sceneContext = GameContext.instance;
        var assets = (GraveEntranceAssets)sceneContext.stageAssets;
        var cowboyActor = assets.cowboyActor;
        var playerWalker = sceneContext.walkingStage;

        switch(counter) {
        case 1:
            // The cowboy is moved from his spawn point (148, 196) to (300, 256), facing down, for
            // the scene.
            cowboyActor.setPosition(300f, 256f);
            cowboyActor.standFacing(Direction.DOWN);
            cowboyActor.setVisible(true);
            // The player is placed 80 px straight below the cowboy, at (300, 336).
            // updateTileCoords then syncs the tile position to that pixel spot before the player
            // turns up toward him and is paused.
            playerWalker.placeAtPixel(cowboyActor.x, cowboyActor.y + 80, 3, 5);
            playerWalker.updateTileCoords();
            playerWalker.setFacing(Direction.UP, true);
            playerWalker.setPaused(true);
            sceneContext.stageHud.start(0.5f);

            // The next step is triggered after a 0.7 s delay rather than at once.
            runAfterDelay(0.7f, new CallbackDispatcher(5, this, null));
            break;
        case 2:
            cowboyActor.standWaiting(Direction.DOWN);
            appendText(ActorType.COWBOY, R.string.event_s25_q08805_dialog2A, R.string.event_s25_q08805_dialog2B);
            fadeOut(false);
            break;
        case 3:
            cowboyActor.standFacing(Direction.DOWN);
            playerWalker.playActionAnimation(Direction.UP);
            appendText(ActorType.CHAR_SELF, R.string.event_s25_q08805_dialog3A, R.string.event_s25_q08805_dialog3B);
            fadeOut(false);
            break;
        case 4:
            cowboyActor.standWaiting(Direction.DOWN);
            playerWalker.setFacing(Direction.UP, true);
            appendText(ActorType.COWBOY, R.string.event_s25_q08805_dialog4A, R.string.event_s25_q08805_dialog4B, R.string.event_s25_q08805_dialog4C);
            fadeOut(true);
            break;
        case 5:
            {
                // Two points, from the current spot to 20 px above it, for example (300, 256) to
                // (300, 236); the MovePath size matches the number of points added.
                var movePath = new MovePath(2);
                movePath.addPoint(cowboyActor.x, cowboyActor.y);
                movePath.addPoint(cowboyActor.x, cowboyActor.y - 20f);
                cowboyActor.followPath(movePath, new SceneActionHandler(this, 28));
            }
            break;
        case 6:
            cowboyActor.actionBubble.show(new CallbackDispatcher(5, this, null));
            break;
        case 7:
            cowboyActor.standWaiting(Direction.DOWN);
            playerWalker.setFacing(Direction.UP, true);
            appendText(ActorType.COWBOY, R.string.event_s25_q08805_dialog7A, R.string.event_s25_q08805_dialog7B, R.string.event_s25_q08805_dialog7C);
            fadeOut(true);
            break;
        case 8:
            {
                // Three points: first along y to 196, then along x to 148. This ends on the spawn
                // point used in GraveEntranceAssets.onInput; from (300, 236) it is 40 px along y
                // and then 152 px along x.
                var movePath = new MovePath(3);
                movePath.addPoint(cowboyActor.x, cowboyActor.y);
                movePath.addPoint(cowboyActor.x, 196f);
                movePath.addPoint(148f, 196f);
                cowboyActor.followPath(movePath, new SceneActionHandler(this, 28));
            }
            break;
        case 9:
            cowboyActor.standFacing(Direction.DOWN);
            // Registers Event2504A as the event for the cowboy's default hotspot.
            cowboyActor.createDefaultHotSpot(Event2504A.class.getName(), null);
            finishEvent();
            break;
        }
    }
}
