/*
 * Supplies three fixed dialogue groups for a talk event with the town's beachMan actor, which is
 * handed to the EventS04 base class.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.event.TownStage2;
import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

public class EventQuest00413 extends EventS04 {
   public EventQuest00413() {
      // A string resource id is passed as the last argument, where the guard events pass an
      // ActorType. The cast needs the current map layer to be a TownStage2.
      super(((TownStage2)GameContext.instance.stageAssets.mapLayer).beachMan,true,null,R.string.event_s03_q00413_actor);
   }

   @Override
   public final Object[] getArgs() {
      ArrayList<Object> params = new ArrayList<Object>();

      // The groups are returned in this order, with two, two and then three ids.
      params.add(new Integer[]{R.string.event_s03_q00413_dialog2A,R.string.event_s03_q00413_dialog2B});
      params.add(new Integer[]{R.string.event_s03_q00413_dialog2C,R.string.event_s03_q00413_dialog2D});
      params.add(new Integer[]{R.string.event_s03_q00413_dialog2E,R.string.event_s03_q00413_dialog2F,R.string.event_s03_q00413_dialog2G});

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
