/*
 * Places the hero at pixel (532, 1088) and walks them 100 pixels up to y 988 while the HUD fades
 * over half a second. On step 2 it refreshes the hero's tile coordinates and finishes.
 * needsTransition turns the hero to face up each time it is called and always returns true.
 */
package com.torrono.beyondcode.brinolin.stage.s66_tower_entrance;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.GameUtils;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

/**
 * Places the hero at the bottom of the tower entrance and walks them up into it
 */
public class Event6601B extends EventAbstract {

  public Event6601B() {
    super(SceneType.STAGE);
  }

  @Override public String getClassName() {
    return this.getClass().getName();
  }

  @Override public final boolean runEvent() {
    return true;
  }

  //Always just turn to face up
  @Override
  public boolean needsTransition() {

    GameContext.instance.walkingStage.setFacing(Direction.UP, true);
    return true;
  }

  @Override public final void onStart(String selectedOption) {

  }

  @Override
  public void onEventRun(int EventCounter, String Action) {

    GameContext app = GameContext.instance;
    WalkingStage hero = app.walkingStage;

    switch (EventCounter) {

      case 1:
        //place the hero and walk up
        hero.placeAtPixel(532.0F, 1088.0F, 3, 6);
        // The path comes from GameUtils, which also receives the hero, true and 2. Both points are
        // then taken from the position just set, so the walk runs from y 1088 to y 988.
        MovePath initialPath = GameUtils.setFlagAndCreate(hero, true, 2);
        initialPath.addPoint(hero.x, hero.y);
        initialPath.addPoint(hero.x, hero.y - 100.0F);
        hero.startPath(initialPath, new SceneActionHandler(this, 28));
        GameContext.instance.stageHud.fadeOut(0.5f);
        break;

      case 2:
        //end the event
        hero.updateTileCoords();
        finishEvent();
        break;
    }

  }
}
