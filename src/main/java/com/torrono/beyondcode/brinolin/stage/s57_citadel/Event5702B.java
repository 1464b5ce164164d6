/*
 * Scripts the arrival at the stairs on the other side of Event5702A's climb. Step 1 hides the
 * stairs mask and the first fade sprite, starts a 0.5 HUD fade-out, places the walker at pixel
 * (1070, 500) and walks it 160 left and 60 down to (910, 560). Step 2 turns the walker left, shows
 * both layers again, syncs its tile position and finishes. needsTransition returns true without
 * changing stage.
 */
package com.torrono.beyondcode.brinolin.stage.s57_citadel;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

import app.event.GameUtils;

public class Event5702B extends EventAbstract {
   public Event5702B() {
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
   public final void onStart(String param) {
   }

   @Override
   public final void onEventRun(int step, String param) {
      GameContext context = GameContext.instance;
      WalkingStage player = context.walkingStage;
      switch (step) {
         case 1:
            ((CitadelStageAssets)context.stageAssets).fadeSprites[0].hide();
            GameContext current = GameContext.instance;
            ((CitadelStageAssets)current.stageAssets).stairsMask.visible = false;
            current.stageHud.fadeOut(0.5F);
            player.placeAtPixel(1070.0F, 500.0F, 3, 6);
            // setFlagAndCreate returns a path with room for the two points added below. The
            // SceneActionHandler with 28 is passed to the walk, and nothing else in step 1
            // advances the event.
            MovePath path = GameUtils.setFlagAndCreate(player, true, 2);
            path.addPoint(player.x, player.y);
            path.addPoint(player.x - 160.0F, player.y + 60.0F);
            player.startPath(path, new SceneActionHandler(this, 28));
            break;
         case 2:
            // The layers hidden in step 1 are restored only after the walk.
            player.setFacing(Direction.LEFT, true);
            ((CitadelStageAssets)GameContext.instance.stageAssets).fadeSprites[0].setVisible(true);
            ((CitadelStageAssets)GameContext.instance.stageAssets).stairsMask.visible = true;
            // The tile position is updated after the walk, so it follows the final pixel position
            // (910, 560).
            player.updateTilePosition();
            this.finishEvent();
      }
   }
}
