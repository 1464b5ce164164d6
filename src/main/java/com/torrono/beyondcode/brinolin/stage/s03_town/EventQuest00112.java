/*
 * Runs a five-step scene in which one of guards 02 and 03 leaves its post, walks up beside the
 * hero, speaks three lines and walks back. Step 1 picks the guard from the hero's y and stores the
 * pick in variant. Every call, including steps 2 to 5, derives the guard and its ActorType again
 * from that field, so one choice holds for the whole scene. Each guard walk is handed a
 * SceneActionHandler.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

import app.event.TownQuest001Stage;

/**
 * One of the two Guard NPCs walks up to the hero, talks, and walks back to
 * its post.
 */
public class EventQuest00112 extends EventAbstract {

  public EventQuest00112() {
    super(SceneType.STAGE);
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
  public final void onStart(String params) {

  }

  /**
   * 0 selects guard 02 and any other value selects guard 03 when choosing the actor, while steps 3
   * to 5 test explicitly for 0 and 1; only step 1 writes it.
   */
  public int variant = 0;

  @Override
  public final void onEventRun(int eventCode, String params) {

    final WalkingStage hero = GameContext.instance.walkingStage;
    final TownQuest001Stage hold = (TownQuest001Stage) GameContext.instance.stageAssets.mapLayer;
    if (eventCode == 1) {
      // Choose which Guard to use based on Hero's current position
      if (hero.y >= 760) {
        this.variant = 0;
      }
      else if (hero.y <= 700) {
        this.variant = 1;
      }
      else {
        // Neutral position; randomly choose between the two
        this.variant = CommonUtils.randomInt(0, 1);
      }
    }
    final ActorAbstract chosenGuard;
    final ActorType actor;
    if (this.variant == 0) {
      // Guard 02
      chosenGuard = hold.guard02Actor;
      actor = ActorType.GUARD_02;
    }
    else {
      // Guard 03
      chosenGuard = hold.guard03Actor;
      actor = ActorType.GUARD_03;
    }
    switch (eventCode) {
      case 1:
        // Show action bubble
        chosenGuard.actionBubble.playThen(new CallbackDispatcher(5, this, null));
        break;
      case 2:
        // Wander to Hero's side
        final float stop;
        final float move;
        // The guard stops short of the hero's y by the gap between their tops, and abs keeps that
        // gap positive whichever top is higher; for example, hero.y 800 with tops 780 and 860
        // gives 800 - 80 = 720.
        stop = hero.y - Math.abs(hero.getTop() - chosenGuard.getTop());
        // If the guard is already on that row there is nothing to walk, so advanceEvent moves on
        // without building a path.
        if (stop != chosenGuard.y) {
          // The last leg goes 20 units right; step 4 steps 20 units left before heading back to
          // the post.
          move = 20;
          final MovePath path = new MovePath(3);
          path.addPoint(chosenGuard.x, chosenGuard.y);
          path.addPoint(chosenGuard.x, stop);
          path.addPoint(chosenGuard.x + move, stop);
          chosenGuard.followPath(path, new SceneActionHandler(this, 28));
        }
        else {
          // Skip this event
          this.advanceEvent(null);
        }
        break;
      case 3:
        // Add dialog
        hero.setFacing(Direction.LEFT, true);
        chosenGuard.standWaiting(Direction.RIGHT);
        if (this.variant == 0) {
          // Guard 02
          this.appendText(
              actor,
              R.string.event_s03_q00112_dialog3A,
              R.string.event_s03_q00112_dialog3B,
              R.string.event_s03_q00112_dialog3C);
        }
        else if (this.variant == 1) {
          // Guard 03
          this.appendText(
              actor,
              R.string.event_s03_q00112_dialog4A,
              R.string.event_s03_q00112_dialog4B,
              R.string.event_s03_q00112_dialog4C);
        }
        this.fadeOut(true);
        break;
      case 4:
        // Walk Back to appropriate position and stop
        if (this.variant == 0) {
          // Guard 02
          final MovePath path = new MovePath(3);
          path.addPoint(chosenGuard.x, chosenGuard.y); // from current
                                                             // position
          path.addPoint(chosenGuard.x - 20, chosenGuard.y); // step aside
          // Must match guard 02's post in step 18 of EventQuest00111.
          path.addPoint(340, 876); // back to post
          chosenGuard.followPath(path, new SceneActionHandler(this, 28));
        }
        else if (this.variant == 1) {
          // Guard 03
          final MovePath path = new MovePath(3);
          path.addPoint(chosenGuard.x, chosenGuard.y); // from current
                                                             // position
          path.addPoint(chosenGuard.x - 20, chosenGuard.y); // step aside
          // Guard 03's post, as in step 18 of EventQuest00111.
          path.addPoint(340, 588); // back to post
          chosenGuard.followPath(path, new SceneActionHandler(this, 28));
        }
        // The Hero walks on a bit
        hero.walkDistance(40, null);
        break;
      case 5:
        // Done.. make the Guard face the appropriate direction
        if (this.variant == 0) {
          chosenGuard.standFacing(Direction.UP);
        }
        else if (this.variant == 1) {
          chosenGuard.standFacing(Direction.DOWN);
        }
        this.finishEvent();
        break;
      default:
        break;
    }

  }

}
