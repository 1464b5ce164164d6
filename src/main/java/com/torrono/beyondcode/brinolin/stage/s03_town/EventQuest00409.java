/*
 * Builds the dialogue for a talk event with the town's guard01 actor, which the EventS04 base
 * class is given in the constructor. getArgs assembles groups of string resource ids, including
 * extra groups only when the matching progress flags in EventParameter are set. The result is
 * rebuilt on every call, so it reflects the flags at that moment.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.event.TownStage2;
import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

public class EventQuest00409 extends EventS04 {
   public EventQuest00409() {
      // The constructor casts the current map layer to TownStage2, so it can only be created while
      // that stage is loaded. It passes null where other guards pass a Direction.
      super(((TownStage2)GameContext.instance.stageAssets.mapLayer).guard01,true,null,ActorType.GUARD_01);
   }

   @Override
   public final Object[] getArgs() {
      // These ids sit inside the groups next to the dialogue ids, not as separate arguments.
      final int CHAR_ACTOR = R.string.event_s03_q00409_dialog2D;

      final int CHAR_GUARDGENERIC = R.string.event_s03_q00409_dialog2G;
      final int CHAR_IWONDER = R.string.event_s03_q00409_dialog2I;

      ArrayList<Object> params = new ArrayList<Object>();

      // Extra lines only for the regions that are already unlocked
      if (EventParameter.instance.isBeachActorTypesAvailable)
         {params.add(new Integer[]{R.string.event_s03_q00409_dialog2A,CHAR_ACTOR});}
      if (EventParameter.instance.isDesertActorTypesAvailable)
         {params.add(new Integer[]{R.string.event_s03_q00409_dialog2B,CHAR_ACTOR});}
      if (EventParameter.instance.isBirdmanTypesAvailable)
         {params.add(new Integer[]{R.string.event_s03_q00409_dialog2C,CHAR_ACTOR});}

      params.add(new Integer[]{R.string.event_s03_q00409_dialog2E,R.string.event_s03_q00409_dialog2F});

      // The lumber flag picks a two-id group, or a three-id group with 2H in the middle. With the
      // three optional region groups, the result holds three to six groups.
      if (EventParameter.instance.isLUMBERAvailable)
         {params.add(new Integer[]{CHAR_GUARDGENERIC,CHAR_IWONDER});}
      else
         {params.add(new Integer[]{CHAR_GUARDGENERIC,R.string.event_s03_q00409_dialog2H,CHAR_IWONDER});}

      params.add(new Integer[]{R.string.event_s03_q00409_dialog2J,R.string.event_s03_q00409_dialog2K,R.string.event_s03_q00409_dialog2L});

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
