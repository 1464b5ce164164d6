/*
 * Scripted entry scene, run one stage number at a time through onEventRun. Stage 1 walks the
 * player in through the door and loads the stage. Stage 2 closes the door and branches on the time
 * slot: at dusk or night it goes on to a short look-around that ends at stage 4; at any other time
 * it jumps to stage 5. From stage 5 the follower and the player cross the room, the screen fades
 * to black, the idol is put in bed, and a bartender talks and then walks off. The bartender actor
 * is created hidden in onContextReady and released in onLoadingStarted, and stage 22 records the
 * result in a quest flag and in quest 89's status.
 */
package com.torrono.beyondcode.brinolin.stage.s27_sweethome;

import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;
import scene.SceneContext;
import dortador.EventHandler;
import motion.MovePath;
import entity.Entity;
import resource.ResourceLoader;
import sweethome.events.SweetHomeIdolStage;
import app.event.GameUtils;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.engine.Engine;
import org.andengine.util.color.Color;

public class EventQuest08901 extends EventLoadingAbstract {

    /**
     * Usable only between onContextReady, which creates it, and onLoadingStarted, which disposes
     * it and sets it to null; stages 14 to 21 are the only ones that show it, move it or make it
     * speak.
     */
    public ActorAbstract bartender;

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final boolean runEvent() {
        return false;
    }

    @Override
    public final void onStart(String str) {

    }

    @Override
    public final void onContextReady(SceneContext sceneContext) {
        // Created at (0, 0) and hidden, so it stays out of view through the walk-in; stage 14
        // moves it to (206, 308) and shows it while the screen is black.
        this.bartender = ActorType.BARTENDER.getNewInstance(0, 0, SceneType.STAGE, sceneContext);
        this.bartender.setVisible(false);
        // Added to the shared stage assets alongside the other stage entities, so it belongs to
        // the current stage rather than to this event alone.
        GameContext.instance.stageAssets.addEntity(this.bartender);
    }

    @Override
    public final void onCreateStage(Engine engine, ResourceLoader resources) {
        // A separate bartender is spawned through the stage assets when the stage is built; it is
        // not the instance held in the bartender field.
        GameContext.instance.stageAssets.spawnActor(ActorType.BARTENDER, engine, resources);
    }

    @Override
    public final void onLoadingStarted() {
        // Detached before dispose, then set to null so the disposed actor cannot be used again by
        // a later stage.
        this.bartender.detach();
        this.bartender.dispose();
        this.bartender = null;
    }

    @Override
    public final void onLoadingFinished() {

    }

    @Override
    public final void onEventRun(int stage, String name) {
        GameContext gc = GameContext.instance;
        WalkingStage mainscene = gc.walkingStage;
        // The casts require the current stage assets to be SweetHomeStageAssets with a
        // SweetHomeIdolStage map layer; any other stage throws ClassCastException here, before the
        // switch is reached.
        SweetHomeStageAssets assets = (SweetHomeStageAssets) gc.stageAssets;
        SweetHomeIdolStage map = (SweetHomeIdolStage) assets.mapLayer;
        Entity shadeActor = assets.shadeActor;

        switch(stage)
        {
            case 1:
                // The shade stays visible from the walk-in until stage 2 plays the door sound and
                // hides it.
                shadeActor.visible = true;

                // Walk the player in through the door.
                mainscene.setStartPosition(534, 616, 6, 6);
                // The path is sized for the two points added next; if the start position puts the
                // player at (534, 616), the walk runs straight up to (534, 436).
                MovePath within = GameUtils.setFlagAndCreate(mainscene, true, 2);
                within.addPoint(mainscene.x, mainscene.y);
                within.addPoint(mainscene.x, mainscene.y - 180);
                mainscene.followPath(within, null);

                // Loading starts while the walk-in path is still running, since the walk has no
                // callback of its own.
                this.loadStage(StageParameter.instance.stageToLoad, false, null);
                break;
            case 2:
                // Close the door.
                CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_CLOSE).play();
                shadeActor.visible = false;

                // Outside dusk and night, skip ahead to stage 5.
                if ( GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.DUSK || GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.NIGHT ) {
                    // At dusk or night the event continues with the next stage, where the player
                    // looks around and speaks, and stage 4 then ends the event.
                    this.nextStage(null);
                } else {
                    // In any other time slot stages 3 and 4 are skipped, and the event goes
                    // straight to the longer sequence from stage 5.
                    this.jumpToStage(5, null);
                }

                break;
            case 3:
                // The player looks left, up and then right, in that order, before the two lines
                // are shown.
                mainscene.lookAround(new Direction[] { Direction.LEFT, Direction.UP, Direction.RIGHT });

                this.addDialog(ActorType.CHAR_SELF, R.string.event_s27_q08901_dialog3A, R.string.event_s27_q08901_dialog3B);
                this.showDialog(true);
                break;
            case 4:
                mainscene.setFacing(Direction.DOWN, true);
                // The dusk and night branch ends here; stages 5 and later are reached only through
                // the jump in stage 2.
                this.finish();
                break;
            case 5:
                mainscene.setFacing(Direction.LEFT, true);
                // No dialog is shown here; the event moves on through the dispatcher that is
                // called back when the status icon's one-shot animation finishes.
                mainscene.statusIcon.playOnce(new CallbackDispatcher(5, this, null));
                break;
            case 6:
            {
                // Hand the camera to the follower and walk it to the left.
                gc.stopPlayer(mainscene);

                // The current room is set to the shared camera focus while the follower moves;
                // stage 14 sets it back to the player scene.
                DungeonScene.instance.setCurrentRoom(GameContext.instance.cameraFocus);
                MovePath path = new MovePath(2);
                path.addPoint(mainscene.x, mainscene.y);
                // The follower walks 120 units left along the player's row; a player at x = 534
                // sends it to x = 414.
                path.addPoint(mainscene.x - 120, mainscene.y);
                gc.walkFollower(path, new CallbackDispatcher(5, this, null));
                break;
            }
            case 7:
                this.addDialog(ActorType.CHAR_SELF, R.string.event_s27_q08901_dialog7);
                this.showDialogBox(true);
                break;
            case 8:
            {
                MovePath followerPath = new MovePath(2);
                // The follower path starts at x - 120, where stage 6 left it, so the follower and
                // the player both end at x = 200 on the same row. Only the player's
                // SceneActionHandler carries the event on.
                followerPath.addPoint(mainscene.x - 120, mainscene.y);
                followerPath.addPoint(200, mainscene.y);
                gc.moveFollower(followerPath, null);
                MovePath playerPath = new MovePath(2);
                playerPath.addPoint(mainscene.x, mainscene.y);
                playerPath.addPoint(200, mainscene.y);
                mainscene.movePath(playerPath, new SceneActionHandler(this, 28));
                break;
            }
            case 9:
                // The loop count of Integer.MAX_VALUE keeps the icon running through the next
                // stages until stage 13 hides it.
                mainscene.statusIcon.animateLoop(Integer.MAX_VALUE, null);
                this.addDialog(ActorType.CHAR_SELF, R.string.event_s27_q08901_dialog9);
                this.showDialog(false);
                break;
            case 10:
                // The player shifts 10 units to the right, and the dispatcher continues the event
                // once the shift is done.
                mainscene.shiftTowards(Direction.RIGHT, 10, new CallbackDispatcher(5, this, null));
                break;
            case 11:
                mainscene.statusIcon.playLoop(Integer.MAX_VALUE, null);
                mainscene.setFacing(Direction.LEFT, true);
                this.addDialog(ActorType.CHAR_SELF, R.string.event_s27_q08901_dialog11);
                this.showDialog(false);
                break;
            case 12:
                mainscene.setFacing(Direction.DOWN, false);
                this.addDialog(ActorType.CHAR_SELF, R.string.event_s27_q08901_dialog12);
                this.showDialog(true);
                break;
            case 13:
            {
                // Make the player walk to the right side of the room.
                mainscene.statusIcon.setVisible(false);
                MovePath path = new MovePath(2);
                path.addPoint(mainscene.x, mainscene.y);
                // The 230-unit walk to the right runs alongside the 1.15-second fade to Color.b;
                // it is the fade's callback, not the walk, that advances the event.
                path.addPoint(mainscene.x + 230, mainscene.y);
                mainscene.followPath(path, null);
                gc.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
                break;
            }
            case 14:
                // Everything placed in this stage is set up while the screen is black, so the
                // idol, the bartender and the player are already in place when stage 15 fades back
                // in.
                DungeonScene.instance.setCurrentRoom(mainscene);
                map.placeIdolInBed(true);
                this.bartender.setPosition(206, 308);
                this.bartender.standFacing(Direction.UP);
                this.bartender.setVisible(true);

                DungeonScene.instance.setCurrentRoom(mainscene);
                // The 1.25-second pause holds the black screen before stage 15 places the player.
                this.waitFor(1.25f, new CallbackDispatcher(5, this, null));
                break;
            case 15:
                // Reposition the player and fade the screen back in.
                mainscene.setFacing(Direction.UP, true);
                // The x position is fixed at 260, and y comes from the bartender's
                // getBubbleYFromSelf(LEFT), which ties the player's row to where stage 14 put the
                // bartender.
                mainscene.setPosition(260, this.bartender.getBubbleYFromSelf(Direction.LEFT));
                // fadeColor undoes the fade to Color.b from stage 13 over the same 1.15 seconds.
                gc.stageHud.fadeColor(1.15f, Color.b, new CallbackDispatcher(5, this, null));
                break;
            case 16:
                mainscene.lookTowards(Direction.LEFT);
                this.addDialog(ActorType.CHAR_SELF, R.string.event_s27_q08901_dialog16);
                this.showDialog(false);
                break;
            case 17:
                mainscene.setFacing(Direction.LEFT, true);
                // The bartender uses standWaiting when it speaks (stages 17 and 19) and
                // standFacing when the player speaks (stage 18).
                this.bartender.standWaiting(Direction.RIGHT);
                this.addDialog(ActorType.BARTENDER, R.string.event_s27_q08901_dialog17A, R.string.event_s27_q08901_dialog17B, R.string.event_s27_q08901_dialog17C, R.string.event_s27_q08901_dialog17D);
                this.showDialog(false);
                break;
            case 18:
                mainscene.lookTowards(Direction.LEFT);
                this.bartender.standFacing(Direction.RIGHT);
                this.addDialog(ActorType.CHAR_SELF, R.string.event_s27_q08901_dialog18);
                this.showDialog(false);
                break;
            case 19:
                mainscene.setFacing(Direction.LEFT, true);
                this.bartender.standWaiting(Direction.RIGHT);
                this.addDialog(ActorType.BARTENDER, R.string.event_s27_q08901_dialog19A, R.string.event_s27_q08901_dialog19B);
                this.showDialog(true);
                break;
            case 20:
            {
                // Make the bartender walk away.
                MovePath path = new MovePath(5);
                // Five points fill the MovePath sized 5. From (206, 308) the bartender goes to
                // (206, 348), then (306, 348), then (536, 348), and ends at (536, 588).
                path.addPoint(this.bartender.x, this.bartender.y);
                path.addPoint(this.bartender.x, this.bartender.y + 40);
                path.addPoint(this.bartender.x + 100, this.bartender.y + 40);
                path.addPoint(this.bartender.x + 330, this.bartender.y + 40);
                path.addPoint(this.bartender.x + 330, this.bartender.y + 280);
                // The event continues from this handler when the walk finishes, and stage 21 then
                // hides the bartender.
                this.bartender.followPath(path, new EventHandler(3, this, mainscene));
                break;
            }
            case 21:
                this.bartender.setVisible(false);
                mainscene.setFacing(Direction.DOWN, true);
                this.addDialog(ActorType.CHAR_SELF, R.string.event_s27_q08901_dialog21);
                this.showDialog(true);
                break;
            case 22:
                // Set the IdolInBed switch to ON.
                QuestFlagManager.QuestFlagBooleanType.SWEET_HOME_IsIDOLInBed.setValue(true);

                // Advance the quest to stage 1 and end the event.
                EventParameter.instance.questStatusList.get(89).advanceStage(1);
                // finish() is used here and in stage 4, whereas the EventAbstract events in this
                // package end with finishEvent().
                finish();
                break;
            default:
                break;
        }
    }
}
