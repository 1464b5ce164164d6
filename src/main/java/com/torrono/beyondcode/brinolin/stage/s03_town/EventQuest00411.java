/*
 * Supplies three fixed dialogue groups for a talk event with the town's guard03 actor, which is
 * handed to the EventS04 base class.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.event.TownStage2;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

public class EventQuest00411 extends EventS04 {
   public EventQuest00411() {
      // The cast needs the current map layer to be a TownStage2. Direction.DOWN is passed where
      // some guards pass null.
      super(((TownStage2)GameContext.instance.stageAssets.mapLayer).guard03,true,Direction.DOWN,ActorType.GUARD_03);
   }

   @Override
   public final Object[] getArgs() {
      // The groups always come in this order and do not depend on any state.
      ArrayList<Object> params = new ArrayList<Object>();

      params.add(new Integer[]{R.string.event_s03_q00411_dialog2A,R.string.event_s03_q00411_dialog2B});
      params.add(new Integer[]{R.string.event_s03_q00411_dialog2C,R.string.event_s03_q00411_dialog2D});
      params.add(new Integer[]{R.string.event_s03_q00411_dialog2E,R.string.event_s03_q00411_dialog2F});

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
