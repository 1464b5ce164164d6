/*
 * Scripts leaving a miner hut through its door back onto this stage. Step 1 maps param "hut_A" or
 * "hut_B" to door x 656 or 1044. It starts a 0.5 HUD fade-out, opens that door, places the walker
 * at y 246 facing down, and walks it down by its own height. Step 2 closes the door, syncs the
 * tile position and finishes. needsTransition turns the walker to face down and returns true.
 */
package com.torrono.beyondcode.brinolin.stage.s57_citadel;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event5703B extends EventAbstract {
   /**
    * Kept as a field so that step 2, a later call, closes the same door step 1 opened. It defaults
    * to 0, so a param matching neither hut uses index 0.
    */
   public int hutIndex;

   public Event5703B() {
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
      GameContext.instance.walkingStage.setFacing(Direction.DOWN, true);
      return true;
   }

   @Override
   public final void onStart(String param) {
   }

   @Override
   public final void onEventRun(int step, String param) {
      GameContext context = GameContext.instance;
      WalkingStage player = context.walkingStage;
      // If param matches neither hut, doorX keeps this value and it is passed to placeAtTile as
      // is.
      float doorX = -2.1474836E9F;
      switch (step) {
         case 1:
            switch (param) {
               case "hut_A":
                  this.hutIndex = 0;
                  doorX = 656.0F;
                  break;
               case "hut_B":
                  this.hutIndex = 1;
                  doorX = 1044.0F;
            }

            context.stageHud.fadeOut(0.5F);
            ((CitadelStageAssets)context.stageAssets).setMinerHutDoorOpen(this.hutIndex, true, false);
            player.placeAtTile(doorX, 246.0F, 21, 6, Direction.DOWN);
            // applyDirectionFlags returns the path to fill, with room for the two points below.
            MovePath path = EffectHelper.applyDirectionFlags(player, true, Direction.DOWN, true, 2);
            path.addPoint(player.x, player.y);
            // The walk length equals the walker's height: a height of 48 ends the walk at y 294.
            path.addPoint(player.x, player.getHeight() + 246.0F);
            player.startPath(path, new SceneActionHandler(this, 28));
            break;
         case 2:
            ((CitadelStageAssets)GameContext.instance.stageAssets).setMinerHutDoorOpen(this.hutIndex, false, true);
            player.updateTilePosition();
            this.finishEvent();
      }
   }
}
