package com.torrono.beyondcode.brinolin.stage.s66_tower_entrance;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
import app.stage.WalkingStage;

import billing.MultiCallback;

/**
 * Event for Tower Entrance door
 */
public class Event6603B extends EventAbstract {

  public Event6603B() {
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

  /** Always turn to face down */
  @Override
  public final boolean needsTransition() {
    final WalkingStage hero = GameContext.instance.walkingStage;
    // Runs every time the event finishes, so the hero always ends facing down, away from the door.
    hero.setFacing(Direction.DOWN, true);
    return true;
  }

  @Override
  public final void onStart(final String selectedOption) {
  }

  @Override
  public final void onEventRun(final int EventCounter, final String Action) {

    final GameContext app = GameContext.instance;
    final TowerEntranceStageAssets stageAssets = (TowerEntranceStageAssets) app.stageAssets;
    final WalkingStage hero = app.walkingStage;

    switch (EventCounter) {
      case 1:
        //place the hero at the door and let the door effect run
        hero.placeAtPixel(
            stageAssets.ambientEffect.getDoorX(),
            stageAssets.ambientEffect.getDoorY(Direction.DOWN),
            3,
            6);
        // Paused and hidden while the door effect plays; MultiCallback kind 10 shows him again.
        hero.setPaused(true);
        hero.visible = false;
        // setListener, not addListener as in Event6603A, so this listener takes the place of any
        // earlier one.
        stageAssets.ambientEffect.setListener(new MultiCallback(10, this, hero));
        break;

      case 2:
        // Refreshed once the door effect has let the event go on, so the tile matches the final
        // position.
        hero.updateTileCoords();
        this.finishEvent();
        break;
    }
  }
}
