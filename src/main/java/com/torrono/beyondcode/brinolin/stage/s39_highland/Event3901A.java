/*
 * Supplies the highland landing point as the start position for the EventS01 base, which also gets
 * the shared stage assets and the default start dialog. The event adds no steps of its own and
 * always asks for a transition.
 */
package com.torrono.beyondcode.brinolin.stage.s39_highland;

import com.torrono.beyondcode.brinolin.event.EventS01;

import game.GameContext;
/*----
Places the player at the highland landing point.
-----*/

public class Event3901A extends EventS01
{
   /**
    * Both coordinates are read once, when the class is first initialised, so the current stage
    * assets must already be HighlandStageAssets then or the cast fails. Later stage changes do not
    * update them.
    */
   public static final float spawnX = ((HighlandStageAssets) GameContext.instance.stageAssets).particleSystem.getLandingX();
   public static final float spawnY = ((HighlandStageAssets) GameContext.instance.stageAssets).particleSystem.getLandingY();
   
   public Event3901A()
   {
      super(spawnX, spawnY, GameContext.instance.stageAssets, defaultStartDialog);
   }

   @Override
   public final boolean needsTransition()
   {
      return true;
   }

   @Override
   public final void onStart(String parameter)
   {
   }

   @Override
   public final void onPortalEntered()
   {
   }

   @Override
   public final String getClassName()
   {
      return this.getClass().getName();
   }
}
