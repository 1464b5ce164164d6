/*
 * Scripts a twenty-step cutscene in which the hero moves up to three guards, hears them talk, and
 * watches them walk back to their posts; the last step sets QUEST001_MeetGUARD. Before any of
 * that, needsTransition checks whether the stage reports the core NPCs as met, and if so starts
 * EventQuest00117 instead. onEventRun keeps no state of its own: every call reads the hero, the
 * stage and its three guard actors afresh. Each MovePath in the file is sized to exactly the
 * number of points added to it.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.ActorStatusHolder;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

import app.event.TownQuest001Stage;

/**
 * Scene where the hero meets the three GUARDs; sets QUEST001_MeetGUARD when done.<br>
 * If the GUARDs were already met, EventQuest00117 is run instead.
 */
public class EventQuest00111 extends EventAbstract {

  public EventQuest00111() {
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
    // The cast throws ClassCastException if the current map layer is not a TownQuest001Stage; the
    // same cast is repeated in onEventRun and in the sibling events.
    final TownQuest001Stage hold = (TownQuest001Stage) GameContext.instance.stageAssets.mapLayer;
    // The check runs on every call, so whether this scene or EventQuest00117 is started depends
    // only on hasMetCoreNpcs at that moment; in the met case the method returns false, otherwise
    // true.
    if (hold.hasMetCoreNpcs()) {
      // Already met. Call next event instead:
      GameContext.instance.startEvent(1, EventQuest00117.class.getName(), null);
      return false;
    }
    return true;
  }

  @Override
  public final void onStart(String params) {

  }

  @Override
  public final void onEventRun(int eventCode, String params) {

    // Steps 3 to 9 use this resource string as the speaker for all three guards; from step 10 on,
    // the speakers are ActorType.GUARD_01, GUARD_02 and GUARD_03.
    final Integer GUARD = R.string.event_actor_unknown;
    final WalkingStage hero = GameContext.instance.walkingStage;
    final TownQuest001Stage hold = (TownQuest001Stage) GameContext.instance.stageAssets.mapLayer;
    final ActorAbstract actorGUARD01 = hold.guard01Actor;
    final ActorAbstract actorGUARD02 = hold.guard02Actor;
    final ActorAbstract actorGUARD03 = hold.guard03Actor;

    switch (eventCode) {
      case 1:
        // Character walks UP a bit
        MovePath path = new MovePath(2);
        path.addPoint(hero.x, hero.y);
        // Smaller y is higher on screen here; with hero.y at 900 the path runs from 900 to 828.
        path.addPoint(hero.x, hero.y - 72);
        hero.startPath(path, new SceneActionHandler(this, 28));
        break;
      case 2:
        // The camera focus is prepared from the hero before the room switches to it. Steps 11 and
        // 14 reuse offsets of 174 and 154 from hero.y, so changing this 174 means matching it
        // there.
        GameContext.instance.prepareStage(hero);
        DungeonScene.instance.setCurrentRoom(GameContext.instance.cameraFocus);
        path = new MovePath(2);
        path.addPoint(hero.x, hero.y);
        path.addPoint(hero.x, hero.y - 174);
        GameContext.instance.walkPlayer(path, new CallbackDispatcher(5, this, null));
        break;
      case 3:
        actorGUARD01.standWaiting(Direction.DOWN);
        this.appendText(GUARD, R.string.event_s03_q00111_dialog3);
        this.fadeOut(false);
        break;
      case 4:
        actorGUARD01.standFacing(Direction.LEFT);
        this.appendText(GUARD, R.string.event_s03_q00111_dialog4);
        this.fadeOut(false);
        break;
      case 5:
        // This step shows no text; the CallbackDispatcher goes to guard 02's action bubble
        // instead.
        actorGUARD02.actionBubble.playThen(new CallbackDispatcher(5, this, null));
        break;
      case 6:
        actorGUARD01.standFacing(Direction.DOWN);
        actorGUARD02.standWaiting(Direction.UP);
        this.appendText(GUARD, R.string.event_s03_q00111_dialog6);
        this.fadeOut(false);
        break;
      case 7:
        actorGUARD02.standFacing(Direction.UP);
        actorGUARD03.standWaiting(Direction.UP);
        this.appendText(GUARD, R.string.event_s03_q00111_dialog7);
        this.fadeOut(false);
        break;
      case 8:
        actorGUARD02.standWaiting(Direction.UP);
        actorGUARD03.standFacing(Direction.UP);
        this.appendText(GUARD, R.string.event_s03_q00111_dialog8);
        this.fadeOut(false);
        break;
      case 9:
        actorGUARD02.standFacing(Direction.UP);
        actorGUARD03.standWaiting(Direction.UP);
        this.appendText(GUARD, R.string.event_s03_q00111_dialog9);
        this.fadeOut(false);
        break;
      case 10:
        // GUARD 01 announces
        actorGUARD01.actionBubble.playOpen(null);
        actorGUARD01.playWalkAnimation(Direction.DOWN, 1);

        // Guards 02 and 03 get Integer.MAX_VALUE and a null listener, so neither bubble carries a
        // callback; step 11 hides all three bubbles with setVisible(false).
        actorGUARD02.actionBubble.playWithListener(Integer.MAX_VALUE, null);
        actorGUARD03.standFacing(Direction.UP);
        actorGUARD03.actionBubble.playWithListener(Integer.MAX_VALUE, null);

        this.appendText(ActorType.GUARD_01, R.string.event_s03_q00111_dialog10);
        // In this file fadeOut(true) is passed only in steps 10, 13 and 17, each followed by a
        // step that moves actors; the other dialogue steps pass false.
        this.fadeOut(true);
        break;
      case 11:
        actorGUARD01.actionBubble.setVisible(false);
        actorGUARD02.actionBubble.setVisible(false);
        actorGUARD03.actionBubble.setVisible(false);

        path = new MovePath(2);
        path.addPoint(hero.x, hero.y - 174);
        // Relative to hero.y this goes from -174 to -154, which is 20 units back down; step 14
        // reverses it with the same two offsets, and movePlayer gets no callback in either step.
        path.addPoint(hero.x, hero.y - 154);
        GameContext.instance.movePlayer(path, null);

        path = new MovePath(2);
        path.addPoint(actorGUARD01.x, actorGUARD01.y);
        // Keeps guard 01's x and takes guard 02's current y, so guard 01 moves vertically onto
        // guard 02's row; only this path carries the handler in this step.
        path.addPoint(actorGUARD01.x, actorGUARD02.y);
        actorGUARD01.followPath(path, new SceneActionHandler(this, 28));
        break;
      case 12:
        actorGUARD01.actionBubble.playOpen(null);
        // In steps 12 to 16 the actor set to standWaiting is the one named as speaker in
        // appendText, while the others use standFacing.
        actorGUARD01.standWaiting(Direction.LEFT);
        actorGUARD02.standFacing(Direction.RIGHT);
        actorGUARD03.standFacing(Direction.LEFT);
        this.appendText(ActorType.GUARD_01, R.string.event_s03_q00111_dialog12);
        this.fadeOut(false);
        break;
      case 13:
        actorGUARD01.standWaiting(Direction.RIGHT);
        this.appendText(ActorType.GUARD_01, R.string.event_s03_q00111_dialog13A,
            R.string.event_s03_q00111_dialog13B);
        this.fadeOut(true);
        break;
      case 14:
        actorGUARD01.actionBubble.setVisible(false);
        actorGUARD02.actionBubble.playSequence(new ActorStatusHolder(
            actorGUARD02.actionBubble, null, 2));
        actorGUARD03.playWalkAnimation(Direction.LEFT, 0);
        path = new MovePath(2);
        path.addPoint(hero.x, hero.y - 154);
        path.addPoint(hero.x, hero.y - 174);
        GameContext.instance.movePlayer(path, null);
        path = new MovePath(2);
        path.addPoint(actorGUARD01.x, actorGUARD01.y);
        // Guard 01 moves at its current x to the absolute y 624, while the player path goes back
        // up 20 units at the same time with no callback.
        path.addPoint(actorGUARD01.x, 624);
        actorGUARD01.followPath(path, new SceneActionHandler(this, 28));
        break;
      case 15:
        actorGUARD02.actionBubble.setVisible(false);
        actorGUARD01.standWaiting(Direction.DOWN);
        actorGUARD02.standFacing(Direction.UP);
        actorGUARD03.standFacing(Direction.UP);
        this.appendText(ActorType.GUARD_01, R.string.event_s03_q00111_dialog15A,
            R.string.event_s03_q00111_dialog15B);
        this.fadeOut(false);
        break;
      case 16:
        // GUARD 03 retorts..
        actorGUARD01.standFacing(Direction.DOWN);
        actorGUARD03.standWaiting(Direction.UP);
        this.appendText(ActorType.GUARD_03, R.string.event_s03_q00111_dialog16);
        this.fadeOut(false);
        break;
      case 17:
        actorGUARD02.actionBubble.playSequence(new ActorStatusHolder(actorGUARD02.actionBubble,
            null, 2));
        actorGUARD02.playWalkAnimation(Direction.UP, 1);
        actorGUARD03.standFacing(Direction.UP);
        this.appendText(ActorType.GUARD_02, R.string.event_s03_q00111_dialog17);
        this.fadeOut(true);
        break;
      case 18:
        // GUARDs return to position
        actorGUARD02.actionBubble.setVisible(false);
        actorGUARD01.playWalkAnimation(Direction.LEFT, 0);

        // Move GUARD 01
        path = new MovePath(2);
        // This path starts at the guard's current position and ends at Y 684.
        path.addPoint(actorGUARD01.x, actorGUARD01.y);
        // The end point (550, 684) is fully absolute, whereas the routes for guards 02 and 03 each
        // pass through a corner point.
        path.addPoint(550, 684);
        actorGUARD01.followPath(path, null);

        // Move GUARD 02 & 03
        path = new MovePath(3);
        path.addPoint(actorGUARD02.x, actorGUARD02.y); // from current position
        path.addPoint(actorGUARD02.x, 876);
        // Guard 02 goes down to y 876 first, then across to x 340; (340, 876) is the post
        // EventQuest00112 also returns guard 02 to, so the two must change together.
        path.addPoint(340, 876);
        actorGUARD02.followPath(path, null);

        path = new MovePath(3);
        path.addPoint(actorGUARD03.x, actorGUARD03.y); // from current position
        path.addPoint(340, actorGUARD03.y);
        path.addPoint(340, 588);
        // Only guard 03's path gets the SceneActionHandler, while guards 01 and 02 walk with null.
        // Guard 03 goes across to x 340 and then to y 588, the same post EventQuest00112 uses for
        // guard 03.
        actorGUARD03.followPath(path, new SceneActionHandler(this, 28));
        break;
      case 19:
        // positionGuards runs after the three walks. The player path then goes from the camera
        // focus back to the hero's position, mirroring the walk away in step 2.
        hold.positionGuards();
        path = new MovePath(2);
        path.addPoint(GameContext.instance.cameraFocus.x, GameContext.instance.cameraFocus.y);
        path.addPoint(hero.x, hero.y);
        GameContext.instance.walkPlayer(path, new CallbackDispatcher(5, this, null));
        break;
      case 20:
        // The room is set back to the hero, undoing step 2's setCurrentRoom on the camera focus.
        // QUEST001_MeetGUARD is written only here, in the last step.
        DungeonScene.instance.setCurrentRoom(hero);
        QuestFlagManager.QuestFlagBooleanType.QUEST001_MeetGUARD.setValue(true);
        this.finishEvent();
        break;
      default:
        break;
    }
  }

}
