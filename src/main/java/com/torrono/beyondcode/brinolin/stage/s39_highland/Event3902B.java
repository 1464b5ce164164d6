/*
 * Plays the exit from the well in two steps. Step 1 places the player at (1524, 2036) and walks
 * them 34 pixels down while the HUD fades. Step 2 turns them to face down, syncs their tile
 * position with the new pixel position and finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s39_highland;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.GameUtils;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;
import motion.MovePath;
import motion.MoveAction;

/*---
Places the player at the well and walks them down out of it.
---*/

public class Event3902B extends EventAbstract
{   
   public Event3902B()
   {
      super(SceneType.STAGE);
   }

   @Override
   public final boolean needsTransition()
   {
      return true;
   }

   @Override
   public final boolean runEvent()
   {
      return true;
   }

   @Override
   public final void onStart(String parameter)
   {
   }
   
   @Override
   public final void onEventRun(int eventID, String parameter)
   {
      WalkingStage walker = GameContext.instance.walkingStage;
      switch (eventID)
      {
         case 1:
            walker.placeAtPixel(1524f, 2036f, 4, 6);
            // The helper returns a path with room for two points; the second point is 34 pixels
            // below the start, so the walk runs from y 2036 to y 2070.
            MovePath path = GameUtils.setFlagAndCreate(walker, true, 2);
            path.addPoint(walker.x, walker.y);
            path.addPoint(walker.x, walker.y + 34f);
            walker.walkAndStop(Direction.DOWN, true);
            walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new EventCallback(this, 16), null, EasingFunction.getInstance()));
            GameContext.instance.stageHud.fadeOut(0.5f);
            break;
         case 2:
            walker.setFacing(Direction.DOWN, true);
            // The tile position is refreshed after the pixel-based walk, so the walker's tile
            // coordinates follow where it stopped.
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
