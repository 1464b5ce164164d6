/*
 * Scripts a short entrance on the well stage in two steps. Index 1 puts the walking character at
 * pixel (372, 312), tile (2, 2), plays a rightward walk and slides it 24 px right with sine-out
 * easing while the stage HUD fades out over half a second. Index 2 turns it to face right, syncs
 * its tile position to where the slide left it and ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s40_well;

import app.event.GameUtils;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import motion.MoveAction;
import motion.MovePath;

public class Event4001B extends EventAbstract {
   public Event4001B() {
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
      WalkingStage obstacleStage = gameContext.walkingStage;
      switch(eventIndex) {
      case 1:
         obstacleStage.placeAtPixel(372.0F, 312.0F, 2, 2);
         MovePath movePath = GameUtils.setFlagAndCreate(obstacleStage, true, 2);
         movePath.addPoint(obstacleStage.x, obstacleStage.y);
         movePath.addPoint(obstacleStage.x + 24.0F, obstacleStage.y);
         obstacleStage.walkAndStop(Direction.RIGHT, true);
         // The duration comes from the walk speed and the 24 px path length, so the slide keeps
         // walking pace; the callback is built with this event and 28.
         obstacleStage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath), movePath, new EventCallback(this, 28), null, EasingFunction.sineOut()));
         gameContext.stageHud.fadeOut(0.5F);
         break;
      case 2:
         obstacleStage.setFacing(Direction.RIGHT, true);
         obstacleStage.updateTilePosition();
         this.finishEvent();
      }

   }
}
