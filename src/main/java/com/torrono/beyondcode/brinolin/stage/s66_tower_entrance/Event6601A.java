/*
 * Walks the hero out of the tower entrance in three counter steps. Step 1 lines the hero up on x
 * 532, step 2 walks them straight down to y 1088, and step 3 finishes the event. Steps 1 and 2
 * each start a move that carries a callback to this event, so the next step waits for that move. A
 * hero already standing on x 532 goes straight to step 2 through advanceEvent. The switch to
 * Homestead happens inside needsTransition, not in any step.
 */
package com.torrono.beyondcode.brinolin.stage.s66_tower_entrance;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.event.util.EasingFunction;
import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.StageHud;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

/**
 * Walks the hero out of the tower entrance and moves on to Homestead
 */
public class Event6601A extends EventAbstract {

  public Event6601A() {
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
    // Calling this already changes the stage to Homestead, and only then returns false.
    GameContext.instance.changeStage(StageType.HOMESTEAD, 5);
    return false;
  }

  @Override public final void onStart(String selectedOption) {

  }

  @Override
  public final void onEventRun(final int EventCounter, final String Action) {

    WalkingStage hero = GameContext.instance.walkingStage;

    switch (EventCounter) {

      case 1:
        //line up with the exit
        if (hero.x != 532.0F) {
          if (hero.x < 532.0F) {
            hero.walkAndStop(Direction.RIGHT, true);
          } else if (hero.x > 532.0F) {
            hero.walkAndStop(Direction.LEFT, true);
          }
          MovePath createdPath = new MovePath(2);
          createdPath.addPoint(hero.x, hero.y);
          createdPath.addPoint(532.0F, hero.y);
          hero.resetMove();
          hero.registerEntityModifier(new MoveAction(
              CommonUtils.pathDuration(CommonUtils.walkSpeed, createdPath),
              createdPath,
              new EventCallback(this, 29),
              null,
              EasingFunction.sineOut()));
        } else {
          //already lined up
          advanceEvent(null);
        }
        break;

      case 2:
        //walk out through the exit
        MovePath doorPath = new MovePath(2);
        doorPath.addPoint(hero.x, hero.y);
        doorPath.addPoint(hero.x, 1088.0F);
        hero.startPath(doorPath, new SceneActionHandler(this, 28));
        StageHud stageHud = GameContext.instance.stageHud;
        final float pathLength = 0.01f;
        EffectHelper.applyDistanceOffset(doorPath, CommonUtils.walkSpeed, pathLength, stageHud);
        break;

      case 3:
        //end the event
        this.finishEvent();
        break;
    }

  }
}
