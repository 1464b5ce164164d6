/*
 * Brings the player out of a highland house in two steps. Step 1 maps the house name in the
 * parameter to the same door positions that the entering event uses. It fades the HUD, shows the
 * door, places the player at the door tile facing down and walks them down by their own height.
 * Step 2 hides the door, syncs the tile position and finishes. houseIndex carries the door from
 * step 1 to step 2, and needsTransition turns the player to face down before the transition.
 */
package com.torrono.beyondcode.brinolin.stage.s39_highland;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;
import motion.MovePath;

/*----
Places the player at a house door and walks them out of the house.
-----*/

public class Event3903B extends EventAbstract
{
   /**
    * Stored by step 1 so that step 2 changes the same door; an unknown name keeps the value
    * already held.
    */
   public int houseIndex;
      
   public Event3903B()
   {
      super(SceneType.STAGE);
   }

   @Override
   public final boolean runEvent()
   {
      return true;
   }

   @Override
   public final boolean needsTransition()
   {
      GameContext game = GameContext.instance;
      game.walkingStage.setFacing(Direction.DOWN, true);
      return true;
   }

   @Override
   public final void onStart(String parameter)
   {
   }
   
   @Override
   public final void onEventRun(int eventID, String parameter)
   {
      GameContext game = GameContext.instance;
      WalkingStage walker = game.walkingStage;
      switch (eventID)
      {
         case 1:
            float targetX;
            float targetY;
            int houseIndex;
            switch (parameter)
            {
               case "houseA":
                  houseIndex = 0;
                  targetX = 364.0f;
                  targetY = 1928.0f;
                  break;
               case "houseB":
                  houseIndex = 1;
                  targetX = 1224.0f;
                  targetY = 2072f;
                  break;
               case "houseC":
                  houseIndex = 2;
                  targetX = 524.0f;
                  targetY = 1268.0f;
                  break;
               case "houseD":
                  houseIndex = 3;
                  targetX = 1372.0f;
                  targetY = 788.0f;
                  break;
               // An unknown name reuses the stored index and puts -2.1474836E9f on both axes.
               default:
                  houseIndex = this.houseIndex;
                  targetX = -2.1474836E9f;
                  targetY = -2.1474836E9f;
                  break;
            }
            this.houseIndex = houseIndex;
            game.stageHud.fadeOut(0.5f);
            ((HighlandStageAssets) game.stageAssets).setDoorVisible(houseIndex, true, false);
            Direction dir = Direction.DOWN;
            walker.placeAtTile(targetX, targetY, 21, 6, dir);
            // The helper returns a two-point path that ends at targetY plus the walker's height,
            // e.g. houseA with a height of 32 ends at y 1960.
            MovePath path = EffectHelper.applyDirectionFlags(walker, true, dir, true, 2);
            path.addPoint(walker.x, walker.y);
            path.addPoint(walker.x, walker.getHeight() + targetY);
            walker.startPath(path, new SceneActionHandler(this, 28));
            break;
         case 2:
            ((HighlandStageAssets) game.stageAssets).setDoorVisible(this.houseIndex, false, true);
            // The tile position is refreshed after the pixel walk so the walker's tile coordinates
            // match where it stopped.
            walker.updateTilePosition();
            this.finishEvent();
            break;
      }
   }

   @Override
   public final String getClassName()
   {
      return this.getClass().getName();
   }
}
