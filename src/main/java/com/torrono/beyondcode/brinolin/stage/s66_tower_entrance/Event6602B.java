/*
 * Brings the hero in from the top of the tower entrance. Step 1 plays footsteps, places the hero
 * at (532, 252), pauses them, fades the HUD over half a second and walks them 80 pixels down to
 * (532, 332). Step 2 stops the footsteps, turns the hero down, refreshes the tile position and
 * finishes. The walk carries a SceneActionHandler for this event.
 */
package com.torrono.beyondcode.brinolin.stage.s66_tower_entrance;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

/**
 * Event for walking the hero down from the top of the stage on arrival
 */
public class Event6602B extends EventAbstract {

  public Event6602B() {
    super(SceneType.STAGE);
  }

  @Override public final String getClassName() {
    return this.getClass().getName();
  }

  @Override public final boolean runEvent() {
    return true;
  }

  @Override public final boolean needsTransition() {
    return true;
  }

  @Override public final void onStart(String selectedOption) {

  }

  @Override public final void onEventRun(final int EventCounter, String Action) {

    WalkingStage hero;

    switch (EventCounter) {

      case 1:
        //place the hero at the top and walk down
        ((TowerEntranceStageAssets) GameContext.instance.stageAssets).footstepSound.play();
        GameContext.instance.walkingStage.placeAtPixel(
            532.0F,
            252.0F,
            5,
            5);
        GameContext.instance.walkingStage.setPaused(true);
        GameContext.instance.stageHud.fadeOut(0.5f);
        // The path uses fixed coordinates rather than the hero's position, so its start must stay
        // equal to the values given to placeAtPixel above.
        final MovePath initialPath = new MovePath(2);
        initialPath.addPoint(532.0F, 252.0F);
        initialPath.addPoint(532.0F, 332.0F);
        GameContext.instance.walkingStage.startPath(initialPath,
            new SceneActionHandler(this, 28));
        break;

      case 2:
        //end the event
        final TowerEntranceStageAssets stageAssets =
            (TowerEntranceStageAssets) GameContext.instance.stageAssets;
        stageAssets.footstepSound.stop();
        hero = GameContext.instance.walkingStage;
        hero.setFacing(Direction.DOWN, true);
        hero.updateTilePosition();
        finishEvent();
        break;
    }

  }
}
