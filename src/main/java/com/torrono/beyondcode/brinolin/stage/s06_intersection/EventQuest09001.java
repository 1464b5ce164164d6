/*
 * Plays a scripted stage cutscene one beat at a time: each call to onEventRun runs the case for
 * the given step number, moving actors, animating a floor sprite or opening a dialog. Most beats
 * that start motion or a timed animation pass the event itself into the completion object they
 * hand over, such as a CallbackDispatcher or SceneActionHandler. All actors and the floor sprite
 * come from one persistent quest asset, looked up once in the constructor and shared by every
 * step. The last step sets two lodge flags, marks quest 90 completed and then calls finishEvent.
 */
package com.torrono.beyondcode.brinolin.stage.s06_intersection;

import app.home.events.CompletionListenerB;
import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;
import app.event.ActorStepCallback;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.LumberActor;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

import retrofit2.j_2;

/*===========================================================================================*/
public class EventQuest09001 extends EventAbstract {
  
  /*===========================================================================================*/
  public final PersistentIntersectionQuest090 persistentQuest;
  
  /*===========================================================================================*/
  public EventQuest09001() {
    // The event is registered for the STAGE scene type.
    super(SceneType.STAGE);
    
    // The lookup key is this quest class's fully qualified name, and the result is cast straight
    // to that type, so the stage assets must hold a matching persistent object before any step
    // reads actors or the floor sprite from it.
    this.persistentQuest = (PersistentIntersectionQuest090)GameContext.instance.stageAssets.findPersistentAsset(PersistentIntersectionQuest090.class.getName());
  }

  /*===========================================================================================*/
  @Override
  public final String getClassName() {
    return getClass().getName();
  }
  
  /*===========================================================================================*/
  @Override
  public final boolean runEvent() {
    return false;
  }

  /*===========================================================================================*/
  @Override
  public final boolean needsTransition() {
    return true;
  }

  /*===========================================================================================*/
  @Override
  public final void onStart(String parameter) {
  }

  /*===========================================================================================*/
  @Override
  public final void onEventRun(int eventStep, String parameter) {
    
    //Boxed so the speaker-name overload of showDialog is used
    final Integer unknownActor = R.string.event_actor_unknown;
    // These locals are read before the switch, so every step, even one that uses none of them,
    // dereferences the persistent quest object.
    final WalkingStage mainScene = GameContext.instance.walkingStage;
    final PersistentIntersectionQuest090 q090 = this.persistentQuest;
    final ActorAbstract lumberActor = q090.lumberActor;
    final ActorAbstract wifeActor = q090.wifeActor;
    final ActorAbstract wifeSpiritActor = q090.wifeSpiritActor;
    
    // Only steps 1 to 22 do anything; any other number reaches default and leaves the scene
    // unchanged.
    switch(eventStep) {
      /*--- Start the event ---*/
      case 1: {
        // The status icon stays hidden from here until step 4 shows it again.
        mainScene.statusIcon.hide(new CallbackDispatcher(5, this, null));
        break;
      }
      /*--- Main actor walks along a path ---*/
      case 2: {
        final MovePath path = new MovePath(4);
        // The path turns twice, with the second and third legs pinned to y 748. If the scene
        // starts at (500, 700), the points are (500, 700), (616, 700), (616, 748) and (732, 748).
        path.addPoint(mainScene.x, mainScene.y);
        path.addPoint(mainScene.x + 116F, mainScene.y);
        path.addPoint(mainScene.x + 116F, 748F);
        path.addPoint(mainScene.x + 232F, 748F);
        mainScene.walkAlong(path, new SceneActionHandler(this, 28));
        break;
      }
      /*--- Pause after main actor finished moving ---*/
      case 3: {
        mainScene.pause(0, new CallbackDispatcher(5, this, null));
        break;
      }
      /*--- Show a dialog on screen ---*/
      case 4: {
        // Integer.MAX_VALUE is passed as the display length, the same value the looping floor
        // animations use for their repeat count.
        mainScene.statusIcon.show(Integer.MAX_VALUE, null);
        mainScene.setFacing(mainScene.facing, true);
        this.fadeOut(ActorType.CHAR_SELF, R.string.event_s07_q09001_dialog4A, R.string.event_s07_q09001_dialog4B);
        this.startDialog(true);
        break;
      }
      /*--- Hide the bubble and show the unknown speaker's dialog ---*/
      case 5: {
        mainScene.statusIcon.hide(null);
        this.fadeOut(unknownActor, R.string.event_s07_q09001_dialog5);
        this.startNarration(true);
        break;
      }
      /*--- Show lumber actor and walk him in from the right ---*/
      case 6: {
        mainScene.step(Direction.LEFT, 40F, null);
        // The lumber actor first jumps to the right-hand exit X for his current row, then walks
        // left to x 866.
        lumberActor.setPosition(DungeonScene.instance.getExitX(lumberActor, Direction.RIGHT), lumberActor.y);
        lumberActor.setVisible(true);
        lumberActor.actionBubble.show(Integer.MAX_VALUE, null);
        final MovePath path = new MovePath(2);
        path.addPoint(lumberActor.x, lumberActor.y);
        path.addPoint(866F, lumberActor.y);
        lumberActor.followPath(path, new SceneActionHandler(this, 28));
        break;
      }
      /*--- Hide lumber and animate the floor sprite ---*/
      case 7: {
        lumberActor.setVisible(false);
        lumberActor.actionBubble.setVisible(false);
        final CallbackDispatcher dispatcher = new CallbackDispatcher(5, this, null);
        // A repeat count of 0, unlike the Integer.MAX_VALUE used by the looping beats, goes with a
        // completion listener here. Frames 1 to 4 run at 250 each before the dispatcher is
        // involved.
        q090.floorSprite.animate(250, new int[]{1, 2, 3, 4}, 0, new CompletionListenerB(1, dispatcher));
        break;
      }
      /*--- Loop the floor animation and show the unknown speaker's dialog ---*/
      case 8: {
        // Frame 4 carries over from step 7's last frame, so the loop 4, 5, 6 starts where that one
        // stopped.
        q090.floorSprite.animate(250, new int[]{4, 5, 6}, Integer.MAX_VALUE, null);
        this.fadeOut(unknownActor, R.string.event_s07_q09001_dialog8A, R.string.event_s07_q09001_dialog8B, R.string.event_s07_q09001_dialog8C);
        this.startDialog(false);
        break;
      }
      /*--- Loop the next floor animation and show the unknown speaker's dialog ---*/
      case 9: {
        q090.floorSprite.animate(350, new int[]{7, 8}, Integer.MAX_VALUE, null);
        this.fadeOut(unknownActor, R.string.event_s07_q09001_dialog9);
        this.startDialog(true);
        break;
      }
      /*--- Show wife spirit one space below and move her up ---*/
      case 10: {
        wifeSpiritActor.setVisible(true);
        // placeAt moves the spirit one space down first, and the path target on the next lines is
        // worked out from that new position, then raised by another 40.
        wifeSpiritActor.placeAt(wifeSpiritActor.x, wifeSpiritActor.neighborY(Direction.DOWN));
        final MovePath path = new MovePath(2);
        path.addPoint(wifeSpiritActor.x, wifeSpiritActor.y);
        path.addPoint(wifeSpiritActor.x, wifeSpiritActor.neighborY(Direction.UP) - 40F);
        wifeSpiritActor.followPath(path, new SceneActionHandler(this, 28));
        break;
      }
      /*--- Main actor turns up and both bubbles are hidden ---*/
      case 11: {
        mainScene.setFacing(Direction.UP, true);
        mainScene.statusIcon.hide(new CallbackDispatcher(5, this, null));
        // Only the main scene's hide gets a dispatcher, so the spirit's bubble hide plays no part
        // in continuing the sequence.
        wifeSpiritActor.actionBubble.hide(null);
        break;
      }
      /*--- Wife spirit walks toward the main actor ---*/
      case 12: {
        final MovePath path = new MovePath(3);
        path.addPoint(wifeSpiritActor.x, wifeSpiritActor.y);
        // The spirit moves horizontally to x 874 and then vertically to y 738, close to x 866
        // where the lumber actor stopped in step 6.
        path.addPoint(874F, wifeSpiritActor.y);
        path.addPoint(874F, 738F);
        wifeSpiritActor.followPath(path, new SceneActionHandler(this, 28));
        break;
      }
      /*--- Main actor turns right, wife spirit is hidden and the floor animates ---*/
      case 13: {
        mainScene.setFacing(Direction.RIGHT, true);
        wifeSpiritActor.setVisible(false);
        // The spirit is hidden in the same beat that the floor switches to the 9, 10 loop.
        q090.floorSprite.animate(350, new int[]{9, 10}, Integer.MAX_VALUE, null);
        this.fadeOut(unknownActor, R.string.event_s07_q09001_dialog13A, R.string.event_s07_q09001_dialog13B);
        this.startDialog(true);
        break;
      }
      /*--- Animate the floor sprite ---*/
      case 14: {
        final CallbackDispatcher dispatcher = new CallbackDispatcher(5, this, null);
        // Like step 7 this is a one-shot run (repeat 0) that ends on frame 12, which is also where
        // step 15's loop begins.
        q090.floorSprite.animate(250, new int[]{10, 11, 12}, 0, new j_2(dispatcher, 28));
        break;
      }
      /*--- Show lumber dialog ---*/
      case 15: {
        q090.floorSprite.animate(250, new int[]{12, 13, 14}, Integer.MAX_VALUE, null);
        this.fadeOut(ActorType.LUMBER, R.string.event_s07_q09001_dialog15);
        this.startDialog(false);
        break;
      }
      /*--- Show wife dialog ---*/
      case 16: {
        // Frame 12 is shared with step 15's loop, while frames 15 and 16 replace 13 and 14 for the
        // wife's line.
        q090.floorSprite.animate(250, new int[]{12, 15, 16}, Integer.MAX_VALUE, null);
        this.fadeOut(ActorType.WIFE, R.string.event_s07_q09001_dialog16);
        this.startDialog(false);
        break;
      }
      /*--- Play the last floor animation before continuing ---*/
      case 17: {
        final CallbackDispatcher dispatcher = new CallbackDispatcher(5, this, null);
        // The completion object here receives both the quest object and the dispatcher, unlike
        // steps 7 and 14.
        q090.floorSprite.animate(250, new int[]{17, 18, 19}, 0, new ActorStepCallback(23, q090, dispatcher));
        break;
      }
      /*--- Show lumber and wife, then wait briefly ---*/
      case 18: {
        ((LumberActor)lumberActor).overlay.enabled = true;
        lumberActor.setVisible(true);
        lumberActor.standFacing(Direction.DOWN);
        wifeActor.setVisible(true);
        wifeActor.standFacing(Direction.RIGHT);
        // Both actors are made visible and turned before this 0.3 delay, so they appear facing
        // down and right.
        this.delay(0.3F, new CallbackDispatcher(5, this, null));
        break;
      }
      /*--- Wife turns left and speaks ---*/
      case 19: {
        wifeActor.standFacing(Direction.LEFT);
        this.fadeOut(ActorType.WIFE, R.string.event_s07_q09001_dialog19);
        this.startDialog(true);
        break;
      }
      /*--- Two actors walk off to the right ---*/
      case 20: {
        MovePath path = new MovePath(2);
        path.addPoint(lumberActor.x, lumberActor.y);
        path.addPoint(DungeonScene.instance.getExitY(lumberActor, Direction.RIGHT), lumberActor.y);
        // Only the wife's path carries a SceneActionHandler; the lumber actor moves with no
        // callback, so the two leave together but only her path is handed the event.
        lumberActor.followPath(path, null);
        final MovePath path2 = new MovePath(2);
        path2.addPoint(wifeActor.x, wifeActor.y);
        path2.addPoint(DungeonScene.instance.getExitY(wifeActor, Direction.RIGHT), wifeActor.y);
        wifeActor.followPath(path2, new SceneActionHandler(this, 28));
        break;
      }
      /*--- Hide both actors and show the final dialog ---*/
      case 21: {
        lumberActor.setVisible(false);
        wifeActor.setVisible(false);
        // The closing self-dialog depends on the quest 3 flag, using dialog21A when it is set and
        // dialog21B when it is not.
        if(QuestFlagManager.QuestFlagBooleanType.QUEST003_IsMeetGASKETDone.getValue()) {
          this.fadeOut(ActorType.CHAR_SELF, R.string.event_s07_q09001_dialog21A);
        }
        else {
          this.fadeOut(ActorType.CHAR_SELF, R.string.event_s07_q09001_dialog21B);
        }
        this.startDialog(true);
        break;
      }
      /*--- Unlock the lodge, turn on its light and complete quest 90 ---*/
      case 22: {
        // Both lodge flags and the quest 90 status are written before finishEvent, so they are
        // already stored by the time the event ends.
        QuestFlagManager.QuestFlagBooleanType.FARM_IsLODGEDoorUnlocked.setValue(true);
        QuestFlagManager.QuestFlagBooleanType.FARM_IsLODGELightAvailable.setValue(true);
        EventParameter.instance.questStatusList.get(90).setCompleted(true);
        //End the current event
        this.finishEvent();
        break;
      }
      
      default:
        break;
    }
  }

}
