/*
 * Entry event that walks the player through the door and picks its script from the time slot and
 * the idol-in-bed flag. At dusk, at night, or once the flag is set, the player walks 120 units up,
 * the HUD dims, and stage 2 closes the door and ends. Otherwise a longer sequence runs. The player
 * walks 180 units up, the follower and the player move to x = 200, and the screen fades to black.
 * The idol is then placed in bed with the player beside it, the screen fades back in, and a random
 * line is shown. The flag is set at the end, so later runs take the short path.
 */
package com.torrono.beyondcode.brinolin.stage.s27_sweethome;

import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;
import motion.MovePath;
import entity.Entity;
import sweethome.events.SweetHomeIdolStage;
import app.event.GameUtils;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.util.color.Color;

public class EventQuest08904 extends EventAbstract {

    public EventQuest08904() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final void onStart(String str) {

    }

    @Override
    public final void onEventRun(int stage, String name) {
        GameContext gc = GameContext.instance;
        SweetHomeStageAssets assets = (SweetHomeStageAssets) gc.stageAssets;
        Entity shadeActor = assets.shadeActor;
        SweetHomeIdolStage map = (SweetHomeIdolStage) assets.mapLayer;
        WalkingStage mainscene = gc.walkingStage;

        // Checked on every stage call; stage 11 sets the flag only just before finishing, so
        // setting it does not switch this run to the other branch.
        if ( GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.DUSK ||
                GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.NIGHT ||
                        QuestFlagManager.QuestFlagBooleanType.SWEET_HOME_IsIDOLInBed.getValue() ) {
            if ( stage == 1 ) {
                shadeActor.visible = true;

                // Walk the player in through the door.
                mainscene.setStartPosition(534, 616, 6, 6);
                // The short path walks 120 units up, compared with 180 units in the longer branch;
                // a start at (534, 616) ends at (534, 496).
                MovePath within = GameUtils.setFlagAndCreate(mainscene, true, 2);
                within.addPoint(mainscene.x, mainscene.y);
                within.addPoint(mainscene.x, mainscene.y - 120);
                // The SceneActionHandler on the walk carries the event on to stage 2, while the
                // HUD dims to 0.5 at the same time.
                mainscene.followPath(within, new SceneActionHandler(this, 28));
                GameContext.instance.stageHud.dimTo(0.5f);
            } else if ( stage == 2 ) {
                // Close the door and end the event.
                CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_CLOSE).play();
                shadeActor.visible = false;
                this.finishEvent();
            }
        } else {
            switch(stage)
            {
                case 1:
                {
                    shadeActor.visible = true;

                    // Walk the player in through the door.
                    mainscene.setStartPosition(534, 616, 6, 6);
                    MovePath within = GameUtils.setFlagAndCreate(mainscene, true, 2);
                    within.addPoint(mainscene.x, mainscene.y);
                    within.addPoint(mainscene.x, mainscene.y - 180);
                    mainscene.followPath(within, new SceneActionHandler(this, 28));
                    GameContext.instance.stageHud.dimTo(0.5f);
                    break;
                }
                case 2:
                    // Face left, then close the door.
                    mainscene.setFacing(Direction.LEFT, true);
                    // The icon animation's callback advances the event, and the door sound and
                    // hidden shade take effect in the same stage.
                    mainscene.statusIcon.playOnce(new CallbackDispatcher(5, this, null));

                    CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_CLOSE).play();
                    shadeActor.visible = false;
                    break;
                case 3:
                {
                    // Hand the camera to the follower and walk it to the left.
                    GameContext.instance.stopPlayer(mainscene);

                    // The current room follows the shared camera focus until stage 8 sets it back
                    // to the player scene.
                    DungeonScene.instance.setCurrentRoom(GameContext.instance.cameraFocus);
                    GameContext follow = GameContext.instance;
                    MovePath path = new MovePath(2);
                    path.addPoint(mainscene.x, mainscene.y);
                    path.addPoint(mainscene.x - 120, mainscene.y);
                    // The follower walks 120 units left; its dispatcher callback leads to stage 4.
                    follow.walkFollower(path, new CallbackDispatcher(5, this, null));
                    break;
                }
                case 4:
                {
                    GameContext follow = GameContext.instance;
                    MovePath followerPath = new MovePath(2);
                    // The follower starts at x - 120, where stage 3 left it, and both paths end at
                    // x = 200 on the player's row; only the player's handler moves the event on.
                    followerPath.addPoint(mainscene.x - 120, mainscene.y);
                    followerPath.addPoint(200, mainscene.y);
                    follow.moveFollower(followerPath, null);
                    MovePath playerPath = new MovePath(2);
                    playerPath.addPoint(mainscene.x, mainscene.y);
                    playerPath.addPoint(200, mainscene.y);
                    mainscene.movePath(playerPath, new SceneActionHandler(this, 28));
                    break;
                }
                case 5:
                    mainscene.statusIcon.animateLoop(Integer.MAX_VALUE, null);

                    // The icon loops with an Integer.MAX_VALUE count while a half-second wait
                    // leads into the shift.
                    this.waitFor(0.5f, new CallbackDispatcher(5, this, null));
                    break;
                case 6:
                    mainscene.shiftTowards(Direction.RIGHT, 10, new CallbackDispatcher(5, this, null));
                    break;
                case 7:
                    // Fade the screen out.
                    GameContext.instance.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
                    break;
                case 8:
                    // Set the IDOL In Bed visual state.
                    DungeonScene.instance.setCurrentRoom(mainscene);
                    // The idol and the player are placed while the screen is black after stage 7's
                    // 1.15-second fade, so they appear already in position when stage 9 fades back
                    // in.
                    map.placeIdolInBed(true);

                    // Place the player.
                    mainscene.setFacing(Direction.UP, true);
                    // The player is placed at (206, 316) facing up, and the 1.25-second wait holds
                    // the black screen before the fade-in.
                    mainscene.setPosition(206, 316);

                    DungeonScene.instance.setCurrentRoom(mainscene);
                    this.waitFor(1.25f, new CallbackDispatcher(5, this, null));
                    break;
                case 9:
                    // Fade the screen back in.
                    GameContext.instance.stageHud.fadeColor(1.15f, Color.b, new CallbackDispatcher(5, this, null));
                    break;
                case 10:
                    // One of three player lines is picked at random.
                    this.showRandomText(ActorType.CHAR_SELF, R.string.event_s27_q08904_dialog10A, R.string.event_s27_q08904_dialog10B, R.string.event_s27_q08904_dialog10C);
                    this.fadeOut(true);
                    break;
                case 11:
                    // Mark the idol as in bed.
                    mainscene.setFacing(Direction.DOWN, true);
                    // Setting this flag makes the condition at the top of onEventRun true, so
                    // every later run takes the short door-and-finish path.
                    QuestFlagManager.QuestFlagBooleanType.SWEET_HOME_IsIDOLInBed.setValue(true);
                    this.finishEvent();
                    break;
                default:
                    break;
            }
        }
    }
}
