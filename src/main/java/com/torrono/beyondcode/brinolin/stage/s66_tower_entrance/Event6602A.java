/*
 * Walks the hero up into the tower in three counter steps: line up on x 532, walk 100 pixels up
 * while the HUD fades to black over 0.75 seconds, then finish. The footstep sound from the stage's
 * TowerEntranceStageAssets plays at the start of every step, before the switch. needsTransition
 * makes the tower stage change itself and returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s66_tower_entrance;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.callbacks.SwitchCallback;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

/**
 * Event for walking up into the tower
 */
public class Event6602A extends EventAbstract {

  public Event6602A() {
    super(SceneType.STAGE);
  }

  @Override public String getClassName() {
    return this.getClass().getName();
  }

  @Override public final boolean runEvent() {
    return true;
  }

  @Override
  public boolean needsTransition() {

    // Tower dungeon experience rises only when the flag for a maze entry from the entrance is
    // unset. The stage change below happens in both cases.
    if (!StageParameter.instance.isStageDungeonMazeEntryPointFromEntrance) {
      DungeonParameter.instance.increaseDungeonExp(DungeonType.TOWER);
    }
    GameContext.instance.changeStage(StageType.TOWER, 1);
    return false;
  }

  @Override public final void onStart(String selectedOption) {

  }

  @Override
  public void onEventRun(final int EventCounter, String Action) {

    GameContext app = GameContext.instance;
    WalkingStage hero = app.walkingStage;
    // The cast requires the current stageAssets to be a TowerEntranceStageAssets; any other type
    // throws ClassCastException.
    final TowerEntranceStageAssets stageAssets = ((TowerEntranceStageAssets) app.stageAssets);
    stageAssets.footstepSound.play();

    switch (EventCounter) {

      case 1:
        //line up with the entrance
        if (hero.x != 532.0F) {
          if (hero.x < 532.0F) {
            hero.walkAndStop(Direction.RIGHT, true);
          } else if (hero.x > 532.0F) {
            hero.walkAndStop(Direction.LEFT, true);
          }
          final MovePath oopPath_early = new MovePath(2);
          oopPath_early.addPoint(hero.x, hero.y);
          oopPath_early.addPoint(532.0F, hero.y);
          hero.resetMove();
          hero.startMove(new MoveAction(
              CommonUtils.pathDuration(CommonUtils.walkSpeed, oopPath_early),
              oopPath_early,
              new SwitchCallback(this, 0),
              null,
              EasingFunction.sineOut()));
          return;
        } else { //already lined up
          advanceEvent(null);
          return;
        }

      case 2:
        //walk up
        final MovePath oopPath_late = new MovePath(2);
        oopPath_late.addPoint(hero.x, hero.y);
        oopPath_late.addPoint(hero.x, hero.y - 100f);
        hero.startPath(oopPath_late, new SceneActionHandler(this, 28));
        GameContext.instance.stageHud.fadeOutBlack(0.75f);
        break;

      case 3:
        //end the event
        this.finishEvent();
        break;
    }
  }
}
