/*
 * Places the player at the shore's entrance and walks them 60 pixels down while the HUD fades. It
 * then shows the stage name token, refreshes the tile position and finishes. Unlike the other
 * shore events shown, runEvent returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s51_shore;

import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.event.GameUtils;

import motion.MovePath;

public class Event5102B extends EventAbstract {
   
   public Event5102B() {
      super(SceneType.STAGE);
   }
   
   @Override
   public final String getClassName() {
      return this.getClass().getName();
   }
   
   @Override
   public final boolean runEvent() {
      return false;
   }
   
   @Override
   public final boolean needsTransition() {
      return true;
   }
   
   @Override
   public final void onStart(String option) {
   }
   
   @Override
   public final void onEventRun(int step, String option) {
      WalkingStage walker = GameContext.instance.walkingStage;
      switch (step) {
         case 1:
            walker.placeAtPixel(56.0F, 788.0F, 1, 8);
            // The path goes from the walker's placed position straight down 60 pixels.
            MovePath path = GameUtils.setFlagAndCreate(walker, true, 2);
            path.addPoint(walker.x, walker.y);
            path.addPoint(walker.x, walker.y + 60.0F);
            walker.startPath(path, new SceneActionHandler(this, 28));
            GameContext.instance.stageHud.fadeOut(0.5F);
            break;
         case 2:
            this.showDungeonToken(GameHelper.getStringResource(R.string.stage_SHORE_full_name), new CallbackDispatcher(5, this, null));
            break;
         case 3:
            // Refreshes the walker's tile position from where the walk ended before the event
            // closes.
            walker.updateTilePosition();
            this.finishEvent();
      }
      
   }
}
