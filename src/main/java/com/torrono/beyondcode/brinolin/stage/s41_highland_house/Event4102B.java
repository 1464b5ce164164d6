/*
 * Scripts arriving back in the house from the attic. Index 1 plays footsteps, fades the HUD out,
 * places the character at pixel (48, 372), tile (5, 4), and walks it 100 px down. Index 2 ends the
 * footsteps through handleCompletion, faces the character down, syncs its tile position and
 * finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s41_highland_house;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.GameUtils;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event4102B extends EventAbstract {
   public Event4102B() {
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
   public final void onStart(String mapName) {
   }

   @Override
   public final void onEventRun(int eventIndex, String params) {
      GameContext gameContext = GameContext.instance;
      WalkingStage stage = gameContext.walkingStage;
      switch(eventIndex) {
      case 1:
         ((AldaToStageAssets)gameContext.stageAssets).footstepsSound.play();
         gameContext.stageHud.fadeOut(0.5F);
         // (48, 372) is the same point that Event4102A walks the character to.
         stage.placeAtPixel(48.0F, 372.0F, 5, 4);
         MovePath movePath = GameUtils.setFlagAndCreate(stage, true, 2);
         movePath.addPoint(stage.x, stage.y);
         // A larger y is lower on screen, so this path ends at y 472.
         movePath.addPoint(stage.x, stage.y + 100.0F);
         stage.startPath(movePath, new SceneActionHandler(this, 28));
         break;
      case 2:
         ((AldaToStageAssets)gameContext.stageAssets).footstepsSound.handleCompletion();
         stage.setFacing(Direction.DOWN, true);
         stage.updateTilePosition();
         this.finishEvent();
      }

   }
}
