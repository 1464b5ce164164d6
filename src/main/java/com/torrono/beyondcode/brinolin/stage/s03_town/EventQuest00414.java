/*
 * Supplies three fixed dialogue groups for a talk event with the town's desertWoman actor, which
 * is handed to the EventS04 base class.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.event.TownStage2;
import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

public class EventQuest00414 extends EventS04 {
   public EventQuest00414() {
      // A string resource id is passed where the guard events pass an ActorType, and the cast
      // needs a TownStage2 map layer.
      super(((TownStage2)GameContext.instance.stageAssets.mapLayer).desertWoman,true,null,R.string.event_s03_q00414_actor);
   }

   @Override
   public final Object[] getArgs() {
      ArrayList<Object> params = new ArrayList<Object>();

      // Each group holds two ids, and their order does not depend on any state.
      params.add(new Integer[]{R.string.event_s03_q00414_dialog2A,R.string.event_s03_q00414_dialog2B});
      params.add(new Integer[]{R.string.event_s03_q00414_dialog2C,R.string.event_s03_q00414_dialog2D});
      params.add(new Integer[]{R.string.event_s03_q00414_dialog2E,R.string.event_s03_q00414_dialog2F});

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
