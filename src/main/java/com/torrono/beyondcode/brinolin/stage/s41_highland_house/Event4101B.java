/*
 * Scripts entering the highland house from below. needsTransition turns the character to face up
 * before the standard transition. Index 1 shows the doorway light, places the character at pixel
 * (300, 580), tile (3, 6), walks it 100 px up to y 480 and fades the HUD out over half a second.
 * Index 2 plays the door-close effect, syncs the tile position, hides the light again and ends the
 * event.
 */
package com.torrono.beyondcode.brinolin.stage.s41_highland_house;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.GameUtils;
import game.GameContext;
import app.stage.WalkingStage;

import entity.Entity;

import motion.MovePath;

public class Event4101B extends EventAbstract {
   public Event4101B() {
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
      GameContext gameContext = GameContext.instance;
      WalkingStage stage = gameContext.walkingStage;
      stage.setFacing(Direction.UP, true);
      return true;
   }

   @Override
   public final void onStart(String mapName) {
   }

   @Override
   public final void onEventRun(int eventIndex, String params) {
      GameContext gameContext = GameContext.instance;
      // This requires AldaToStageAssets as the current stage assets, since the light sprite is
      // read from it.
      Entity lightSprite = ((AldaToStageAssets)gameContext.stageAssets).lightSprite;
      WalkingStage stage = gameContext.walkingStage;
      switch(eventIndex) {
      case 1:
         lightSprite.visible = true;
         stage.placeAtPixel(300.0F, 580.0F, 3, 6);
         MovePath movePath = GameUtils.setFlagAndCreate(stage, true, 2);
         movePath.addPoint(stage.x, stage.y);
         // A smaller y is higher on screen, so y - 100 walks the character upward.
         movePath.addPoint(stage.x, stage.y - 100.0F);
         stage.startPath(movePath, new SceneActionHandler(this, 28));
         gameContext.stageHud.fadeOut(0.5F);
         break;
      case 2:
         CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
         stage.updateTilePosition();
         lightSprite.visible = false;
         this.finishEvent();
      }

   }
}
