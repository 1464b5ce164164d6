/*
 * Supplies dialogue groups for a talk event with the town's guard02 actor, which is handed to the
 * EventS04 base class. The first group depends on the effective time slot, and the other two
 * groups are fixed.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.event.TownStage2;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

public class EventQuest00412 extends EventS04 {
   public EventQuest00412() {
      // The cast needs the current map layer to be a TownStage2 when the event is constructed.
      super(((TownStage2)GameContext.instance.stageAssets.mapLayer).guard02,true,Direction.DOWN,ActorType.GUARD_02);
   }

   @Override
   public final Object[] getArgs() {
      ArrayList<Object> params = new ArrayList<Object>();

      // First line depends on whether it is night
      if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT)
         {params.add(new Integer[]{R.string.event_s03_q00412_dialog2A,R.string.event_s03_q00412_dialog2B});}
      else
         {params.add(new Integer[]{R.string.event_s03_q00412_dialog2C,R.string.event_s03_q00412_dialog2D});}

      // These two groups follow the time-dependent one and are the same at any time slot.
      params.add(new Integer[]{R.string.event_s03_q00412_dialog2E,R.string.event_s03_q00412_dialog2F,R.string.event_s03_q00412_dialog2G});
      params.add(new Integer[]{R.string.event_s03_q00412_dialog2H,R.string.event_s03_q00412_dialog2I});

      return params.toArray();
   }

   @Override
   public final String getClassName() {
      return getClass().getName();
   }

   @Override
   public final boolean needsTransition() {
      return true;
   }

   @Override
   public final void onStart(String previousEventName) {
   }
}
