/*
 * Stage with nothing to load, set up or tear down: every lifecycle hook is empty, and the only
 * stage-specific answer is NORMAL weather for any time slot.
 */
package app.calterio;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;

import java.util.ArrayList;

import stage.StageBase;

import scene.SceneContext;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

/**
 * Stage that adds no entities or resources of its own.
 */
public final class DesertClearingIdleStage extends StageBase
{
   public ArrayList pending;

   /**
    * Fixed answer that ignores the time slot, and onTimeSlotChanged does nothing either.
    */
   @Override
   public final WeatherEffectType getWeatherEffectType()
   {
      return WeatherEffectType.NORMAL;
   }

   @Override
   public final void onTimeSlotChanged(TimeSlot pNewTimeSlot)
   {
   }

   @Override
   public final void onEnter(SceneContext pScene)
   {
   }
   
   @Override
   public final void loadResources(final Engine pEngine, final ResourceLoader pResourceFactory)
   {
   }

   @Override
   public final void disposeActors()
   {
   }
   
   @Override
   public final void releaseResources()
   {
   }
}
