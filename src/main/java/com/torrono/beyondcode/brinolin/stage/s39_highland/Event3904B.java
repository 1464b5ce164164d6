/*
 * Brings the player out through the main door in two steps. Step 1 opens the door, places the
 * player at (924, 0), the point the library-door event walks them up to, and walks them 120 pixels
 * down while the HUD fades. Step 2 closes the door, turns the player to face down, syncs their
 * tile position and finishes the event. The door stays open for the whole walk and closes only in
 * step 2.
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

/*----
Places the player at the main door and walks them down out of it.
-----*/

public class Event3904B extends EventAbstract
{
   public Event3904B()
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
      GameContext game = GameContext.instance;
      HighlandStageAssets assets = (HighlandStageAssets) game.stageAssets;
      WalkingStage walker = game.walkingStage;
      switch (eventID)
      {
         case 1:
            assets.setMainDoorOpen(true);
            walker.placeAtPixel(924f, 0f, 9, 3);
            // The helper returns a two-point path; starting from the placement at y 0, the walk
            // ends at y 120.
            MovePath path = GameUtils.setFlagAndCreate(walker, true, 2);
            path.addPoint(walker.x, walker.y);
            path.addPoint(walker.x, walker.y + 120f);
            walker.walkAndStop(Direction.DOWN, true);
            walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new EventCallback(this, 18), null, EasingFunction.getInstance()));
            GameContext.instance.stageHud.fadeOut(0.5f);
            break;
         case 2:
            assets.setMainDoorOpen(false);
            walker.setFacing(Direction.DOWN, true);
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
