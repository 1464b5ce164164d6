/*
 * Plays a scripted town scene with the player, Sweetie, the steward and Torri, one numbered step
 * at a time through onEventRun. Each step poses the actors and then either queues dialog lines
 * with fadeOut, starts a walk whose completion handler receives this event, or schedules a delayed
 * dispatcher. Steps 2 and 37 bracket the scene with GameContext.walkPathThen paths: the first runs
 * from the player out to (2044, 632), and the second runs from the camera focus back to the
 * player. Step 1 stops the scene unless the quest entry at index 1 is at stage 3. The final step
 * starts EventQuest00217 from the steward, and runEvent moves that same quest entry on.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.battle.effect.EffectHelper;
import app.zalnoBex.ActorScript;
import dialog.DialogHandler;
import app.event.TownStageSetup;
import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.SoundCallback;
import com.torrono.beyondcode.brinolin.common.TimedStepCallback;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import dortador.EventHandler;
import entity.Entity;
import motion.MoveAction;
import motion.MovePath;
import particles.ParticleEmitter;

import java.util.ArrayList;

public class EventQuest00216 extends EventAbstract {

    // --- Event state variables ---
    public boolean facingLeft = false;

    public EventQuest00216(){
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }


    @Override
    public final boolean runEvent() {
        // Marks this class name as played and calls advanceStage(4) on the quest entry at index 1,
        // which is the entry that onEventRun requires to be at stage 3. It also sets the
        // Lucas-introduction flag and returns true on every call.
        GameContext gameContext = GameContext.instance;
        gameContext.setEventPlayed(this.getClassName());
        EventParameter.instance.questStatusList.get(1).advanceStage(4);
        QuestFlagManager.QuestFlagBooleanType.QUEST002_FindLucasIntroduction.setValue(true);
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

        // Speaker id for lines whose speaker has no ActorType. It is used only in steps 3 and 21.
        Integer unknownSpeakerId = R.string.event_actor_unknown;

        ArrayList<QuestStatus> questStatusList = EventParameter.instance.questStatusList;
        // The scene only plays while the quest is at stage 3
        if (step == 1 && questStatusList.get(1).getQuestStage() != 3) {
            // Ending here skips every later step, so no actor is moved and no text is shown.
            finishEvent();
            return;
        }

        GameContext gameContext = GameContext.instance;
        WalkingStage walker = gameContext.walkingStage;

        // This cast runs after the step-1 quest check, so an aborted scene never touches the map
        // layer. With any map layer other than TownStageSetup, it throws ClassCastException.
        TownStageSetup townStage = (TownStageSetup) gameContext.stageAssets.mapLayer;
        ActorAbstract sweetie = townStage.sweetie;
        ActorAbstract stewardActor = townStage.steward;
        ActorAbstract torri = townStage.torri;
        switch (step) {
            case 1:
                // Captured here and read only by the path just below, to pick the direction of the
                // first nudge.
                facingLeft = (walker.facing == Direction.LEFT);

                // A two-point walk of 10 units along x. At x=500 facing LEFT it ends at (490, y).
                // Any other facing, including UP or DOWN, sends the walker right.
                MovePath walkPath = new MovePath(2); {
                    walkPath.addPoint(walker.x,walker.y);
                    walkPath.addPoint(walker.x+(facingLeft?-10:10),walker.y);
                }
                walker.startPath(walkPath, new SceneActionHandler(this, 28));
                break;

            case 2:

                // From this step on, the room follows the camera focus. Step 38 sets the room back
                // to the walker.
                gameContext.prepareWalker(walker);
                DungeonScene.instance.setCurrentRoom(GameContext.instance.cameraFocus);
                // An exact float compare picks the shape of the path. A walker already on row 632
                // goes straight across to x=2044. Otherwise it first goes along its own row to
                // x=2044 and then to row 632, so the path stays axis-aligned. Example: from (1900,
                // 700) the points are (1900,700), (2044,700), (2044,632).
                if(walker.y == 632){
                    MovePath walkerPath = new MovePath(2); {
                        walkerPath.addPoint(walker.x,walker.y);
                        walkerPath.addPoint(2044,632);
                    }
                    gameContext.walkPathThen(walkerPath,new CallbackDispatcher(5,this,null));
                } else {
                    MovePath walkerPath = new MovePath(3); {
                        walkerPath.addPoint(walker.x,walker.y);
                        walkerPath.addPoint(2044,walker.y);
                        walkerPath.addPoint(2044,632);
                    }
                    gameContext.walkPathThen(walkerPath,new CallbackDispatcher(5,this,null));
                }


                break;
            case 3:
                stewardActor.standWaiting(Direction.LEFT);

                // The steward's pose is set before the line under the unknown-speaker label is
                // queued.
                appendText(unknownSpeakerId, R.string.event_s03_q00216_dialog3);
                fadeOut(false);
                break;
            case 4:
                stewardActor.standFacing(Direction.LEFT);

                // Started with the largest int count, so Sweetie's bubble keeps playing until step
                // 6 hides it.
                sweetie.actionBubble.playCounted( Integer.MAX_VALUE,null);

                appendText(ActorType.SWEETIE, R.string.event_s03_q00216_dialog4A,R.string.event_s03_q00216_dialog4B);

                fadeOut(false);
                break;
            case 5:
                // The steward's bubble is hidden before his lines; step 7 starts it again with
                // playWithListener.
                stewardActor.actionBubble.setVisible(false);

                stewardActor.standWaiting(Direction.LEFT);

                appendText(ActorType.STEWARD, R.string.event_s03_q00216_dialog5A,R.string.event_s03_q00216_dialog5B);

                fadeOut(false);
                break;
            case 6:
                stewardActor.standFacing(Direction.LEFT);


                sweetie.standWaiting(Direction.RIGHT);

                sweetie.actionBubble.setVisible(false);

                appendText(ActorType.SWEETIE, R.string.event_s03_q00216_dialog6);

                fadeOut(false);
                break;
            case 7:
                stewardActor.actionBubble.playWithListener(Integer.MAX_VALUE, null);

                sweetie.actionBubble.playOpen(null);


                appendText(ActorType.SWEETIE, R.string.event_s03_q00216_dialog7A,R.string.event_s03_q00216_dialog7B);

                fadeOut(true);

                break;
                case 8:
                    // Step 8 closes the steward's bubble with playFinal and then moves the walker.
                    stewardActor.actionBubble.playFinal(null);

                    sweetie.standFacing(Direction.RIGHT);
                    // The walker first moves along its own x to row 692 and then across to the
                    // steward's x. If it is already on 692, it walks straight across. Example:
                    // from (2044, 632) with the steward at x=2100, the points are (2044,632),
                    // (2044,692), (2100,692).
                    if (walker.y != 692) {

                        MovePath walkPath2 = new MovePath(3);
                        {
                            walkPath2.addPoint(walker.x, walker.y);
                            walkPath2.addPoint(walker.x, 692);
                            walkPath2.addPoint(stewardActor.x, 692);
                        }

                        walker.startPath(walkPath2, new SceneActionHandler(this, 28));

                    } else {

                        MovePath walkerbubblePath = new MovePath(2); {
                        walkerbubblePath.addPoint(walker.x,walker.y);
                        walkerbubblePath.addPoint(stewardActor.x,692);
                    }
                        walker.startPath(walkerbubblePath, new SceneActionHandler(this, 28));

                    }

                    break;
            case 9:

                stewardActor.actionBubble.playThen(null);

                stewardActor.standFacing(Direction.DOWN);

                sweetie.actionBubble.playThen(null);
                sweetie.standFacing(Direction.DOWN);
                // The player turns up while both Sweetie and the steward turn down, before the
                // player's own line is queued.
                walker.setFacing(Direction.UP, true);

                appendText(ActorType.CHAR_SELF, R.string.event_s03_q00216_dialog8);

                fadeOut(false);
                break;
            case 10:
                // The steward is the anchor. Sweetie first moves to 30 above the steward's y at
                // her own x, then across to the steward's x. Example: Sweetie at (2000, 650) and
                // steward at (2100, 700) gives (2000,650), (2000,670), (2100,670).
                Entity walkerAnchor = stewardActor;

                sweetie.actionBubble.playWithListener(Integer.MAX_VALUE, null);

                MovePath bubblePath = new MovePath(3); {
                    bubblePath.addPoint(sweetie.x, sweetie.y);
                    bubblePath.addPoint(sweetie.x, walkerAnchor.y - 30);
                    bubblePath.addPoint(walkerAnchor.x, walkerAnchor.y - 30);
                }
                // followPath gets no handler here. Step 10 moves on through its dialog and fadeOut
                // instead.
                sweetie.followPath(bubblePath, null);
                appendText(ActorType.SWEETIE, R.string.event_s03_q00216_dialog10);

                fadeOut(true);

                break;
            case 11:
                sweetie.standFacing(Direction.DOWN);

                // No path is started here. The walk animation runs while a CallbackDispatcher is
                // scheduled after a delay of 2.2, the same pattern step 34 uses.
                stewardActor.playWalkAnimation(Direction.DOWN, 2);

                runAfterDelay(2.200000f, new CallbackDispatcher(5, this, null));
                break;
            case 12:
                stewardActor.standWaiting(Direction.DOWN);
                appendText(ActorType.STEWARD, R.string.event_s03_q00216_dialog12);
                fadeOut(false);

                break;
            case 13:
                walker.playActionAnimation(Direction.UP);

                stewardActor.standFacing(Direction.DOWN);
                appendText(ActorType.CHAR_SELF, R.string.event_s03_q00216_dialog13);

                fadeOut(false);
                break;
            case 14:
                walker.setFacing(Direction.UP, true);

                stewardActor.standWaiting(Direction.DOWN);

                appendText(ActorType.STEWARD, R.string.event_s03_q00216_dialog14A,R.string.event_s03_q00216_dialog14B);

                fadeOut(true);
                break;
            case 15:
                 // The route is taken from EffectHelper.setDirectionAndCreate with the steward.
                 // The two points added below run from Sweetie's position to 20 units left of it.
                 MovePath useRoute = EffectHelper.setDirectionAndCreate(2, Direction.DOWN, stewardActor);
                 {
                     useRoute.addPoint(sweetie.x,sweetie.y);
                     useRoute.addPoint(sweetie.x-20,sweetie.y);

                }

                sweetie.actionBubble.setVisible(false);

                    sweetie.startShortWalk(Direction.DOWN);

                    // The walk is queued on Sweetie as a MoveAction at CommonUtils.walkSpeed. Its
                    // dispatcher wraps an EventHandler that holds both this event and Sweetie.
                    sweetie.enqueueAction(new MoveAction(CommonUtils.createPathSetup(CommonUtils.walkSpeed, useRoute), useRoute,
                            new CallbackDispatcher(1, null, new EventHandler(28, this, sweetie))));

                break;
            case 16:
                appendText(ActorType.SWEETIE, R.string.event_s03_q00216_dialog16);

                fadeOut(false);

                break;
            case 17:
                walker.playActionAnimation(Direction.UP);
                appendText(ActorType.CHAR_SELF, R.string.event_s03_q00216_dialog17);

                fadeOut(true);

                break;
            case 18:
                walker.setFacing(Direction.UP, true);

                // Sweetie moves across her current row to x=2024 and then to row 612, with the
                // handler holding this event.
                MovePath pathToFlower = new MovePath(3);
                {
                    pathToFlower.addPoint(sweetie.x, sweetie.y);
                    pathToFlower.addPoint(2024, sweetie.y);
                    pathToFlower.addPoint(2024, 612);
                }
                sweetie.followPath(pathToFlower,new SceneActionHandler(this,28));


                break;
            case 19:

                sweetie.standWaiting(Direction.DOWN);
                stewardActor.standFacing(Direction.LEFT);
                appendText(ActorType.SWEETIE, R.string.event_s03_q00216_dialog19);

                fadeOut(false);

                break;
            case 20:

                walker.playActionAnimation(Direction.UP);
                stewardActor.standFacing(Direction.DOWN);


                sweetie.standFacing(Direction.DOWN);

                appendText(ActorType.CHAR_SELF, R.string.event_s03_q00216_dialog20);

                fadeOut(true);

                break;
            case 21:
                walker.setFacing(Direction.RIGHT, true);
                walker.statusIcon.playThen(null);

                sweetie.standFacing(Direction.RIGHT);
                sweetie.actionBubble.playThen(null);

                stewardActor.standFacing(Direction.RIGHT);
                stewardActor.actionBubble.playThen(null);
                appendText(unknownSpeakerId, R.string.event_s03_q00216_dialog21);

                // Step 21 is the only step that ends with fadeOutFlagged instead of fadeOut.
                fadeOutFlagged(true);

                break;
            case 22:

                // Torri is placed at (2400, 1016) and shown before her path is built, so the first
                // path point is that new position.
                torri.setPosition(2400,1016);
                torri.setVisible(true);
                // Five points. Torri rises 300 to y=716, moves across to the walker's right edge,
                // then across to the x Sweetie reports for a Direction.DOWN bubble, then down to
                // that bubble's y. The ParticleEmitter handler receives the walker, Sweetie, the
                // steward and 23.
                MovePath MovePathToSweetie = new MovePath(5); {
                    MovePathToSweetie.addPoint(torri.x, torri.y);
                    MovePathToSweetie.addPoint(torri.x, torri.y-300);
                    MovePathToSweetie.addPoint(walker.x+walker.getWidth(), torri.y - 300);
                    MovePathToSweetie.addPoint(sweetie.getBubbleXFromSelf(Direction.DOWN),torri.y-300);
                    MovePathToSweetie.addPoint(sweetie.getBubbleXFromSelf(Direction.DOWN), sweetie.getBubbleYFromSelf(Direction.DOWN));
                }

                    torri.followPath(MovePathToSweetie,new ParticleEmitter(this,walker,sweetie,stewardActor,23));


                break;
            case 23:
                walker.setFacing(Direction.LEFT, true);
                torri.standFacing(Direction.UP);
                torri.actionBubble.playDelayed(Integer.MAX_VALUE,null);

                appendText(ActorType.TORRI, R.string.event_s03_q00216_dialog23);

                fadeOut(false);

                break;
            case 24:
                sweetie.playWalkAnimation(Direction.DOWN,1);
                sweetie.actionBubble.playSequence(new TimedStepCallback(sweetie.actionBubble,1));
                torri.standFacing(Direction.UP);

                torri.actionBubble.setVisible(false);

                appendText(ActorType.SWEETIE, R.string.event_s03_q00216_dialog24);

                fadeOut(false);

                break;
            case 25:
                torri.standWaiting(Direction.UP);

                appendText(ActorType.TORRI, R.string.event_s03_q00216_dialog25A,R.string.event_s03_q00216_dialog25B);

                fadeOut(false);

                break;
            case 26:
                sweetie.actionBubble.setVisible(false);

                // Sweetie moves 180 left, then 120 up, then to the value DungeonScene.getExitY
                // returns for her leaving left, and ends on a DialogHandler with 10. Torri's path
                // below has the same shape with 160 up and ends on an ActorScript with 4. Both
                // paths start in this step while the steward's line is queued.
                MovePath torriReturnPath = new MovePath(4);
                {
                    torriReturnPath.addPoint(sweetie.x, sweetie.y);
                    torriReturnPath.addPoint(sweetie.x-180, sweetie.y);
                    torriReturnPath.addPoint(sweetie.x-180, sweetie.y-120);
                    torriReturnPath.addPoint(
                            DungeonScene.instance.getExitY(sweetie, Direction.LEFT), sweetie.y-120
                    );
                }
                sweetie.followPath(torriReturnPath,new DialogHandler(sweetie,10));

                MovePath torriExitPath = new MovePath(4);
                {
                    torriExitPath.addPoint(torri.x, torri.y);
                    torriExitPath.addPoint(torri.x-180, torri.y);
                    torriExitPath.addPoint(torri.x-180, torri.y-160);
                    torriExitPath.addPoint(DungeonScene.instance.getExitY(torri, Direction.LEFT), torri.y-160);
                }
                torri.followPath(torriExitPath,new ActorScript(torri,4));

                    stewardActor.standFacing(Direction.LEFT);
                    stewardActor.actionBubble.playWithListener(Integer.MAX_VALUE, null);


                 appendText(ActorType.STEWARD, R.string.event_s03_q00216_dialog26);


                fadeOut(false);

                break;
            case 27:
                stewardActor.actionBubble.playSequence(new SoundCallback(stewardActor.actionBubble,0));


                appendText(ActorType.STEWARD, R.string.event_s03_q00216_dialog27);

                fadeOut(false);

                break;
            case 28:

                // Steps 28 to 33 alternate. Even steps set the player facing up and queue the
                // steward's lines. Odd steps play the player's action animation facing up and
                // queue the player's reply.
                walker.setFacing(Direction.UP, false);

                stewardActor.actionBubble.setVisible(false);
                stewardActor.standWaiting(Direction.DOWN);
                appendText(ActorType.STEWARD, R.string.event_s03_q00216_dialog28);
                fadeOut(false);
                break;
            case 29:
                walker.playActionAnimation(Direction.UP);

                stewardActor.standFacing(Direction.DOWN);
                appendText(ActorType.CHAR_SELF, R.string.event_s03_q00216_dialog29A,R.string.event_s03_q00216_dialog29B);

                fadeOut(false);
                break;
            case 30:
                walker.setFacing(Direction.UP, false);

                stewardActor.standWaiting(Direction.DOWN);
                appendText(ActorType.STEWARD, R.string.event_s03_q00216_dialog30A,R.string.event_s03_q00216_dialog30B);

                fadeOut(false);
                break;
            case 31:
                walker.playActionAnimation(Direction.UP);

                stewardActor.standFacing(Direction.DOWN);
                appendText(ActorType.CHAR_SELF, R.string.event_s03_q00216_dialog31);

                fadeOut(false);
                break;
            case 32:
                walker.setFacing(Direction.UP, false);

                stewardActor.standWaiting(Direction.DOWN);

                appendText(ActorType.STEWARD, R.string.event_s03_q00216_dialog32A,R.string.event_s03_q00216_dialog32B,R.string.event_s03_q00216_dialog32C);
                fadeOut(false);

                break;

            case 33:
                walker.playActionAnimation(Direction.UP);
                stewardActor.standFacing(Direction.DOWN);

                appendText(ActorType.CHAR_SELF, R.string.event_s03_q00216_dialog33A,R.string.event_s03_q00216_dialog33B);

                fadeOut(true);

                break;

            case 34:
                walker.setFacing(Direction.UP, true);

                stewardActor.playWalkAnimation(Direction.DOWN,2);
                runAfterDelay(2.200000f,new CallbackDispatcher(5, this, null));

                break;
            case 35:
                stewardActor.standWaiting(Direction.DOWN);

                appendText(ActorType.STEWARD, R.string.event_s03_q00216_dialog35);
                fadeOut(true);
                break;
            case 36:
                stewardActor.standFacing(Direction.DOWN);
                // The player walks a distance of 40 before step 37 brings the camera back.
                walker.walkDistance(40.f,new SceneActionHandler(this, 28));
                break;
            case 37:
                // This step reverses step 2. The path runs from the camera focus to the walker:
                // straight if the walker is on row 632, otherwise through the focus x on the
                // walker's row. Example: focus (2044, 632) and walker (1900, 700) gives
                // (2044,632), (2044,700), (1900,700).
                if(walker.y == 632){
                    MovePath walkerPath = new MovePath(2); {
                        walkerPath.addPoint(gameContext.cameraFocus.x,gameContext.cameraFocus.y);
                        walkerPath.addPoint(walker.x,walker.y);
                    }
                    gameContext.walkPathThen(walkerPath,new CallbackDispatcher(5,this,null));
                } else {
                    MovePath walkerPath = new MovePath(3); {
                        walkerPath.addPoint(gameContext.cameraFocus.x,gameContext.cameraFocus.y);
                        walkerPath.addPoint(gameContext.cameraFocus.x,walker.y);
                        walkerPath.addPoint(walker.x,walker.y);
                    }
                    gameContext.walkPathThen(walkerPath,new CallbackDispatcher(5,this,null));
                }
                break;
            case 38:

                // The room is reset to the walker before the steward starts EventQuest00217. That
                // start is requested before finishEvent ends this scene.
                DungeonScene.instance.setCurrentRoom(walker);

                stewardActor.startEvent(EventQuest00217.class.getName(),null);
                finishEvent();
                break;

            }
        }
    }
