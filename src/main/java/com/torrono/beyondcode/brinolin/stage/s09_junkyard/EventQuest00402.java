/*
 * Sets up GASKET's quest-4 dialogue as an EventS04. The constructor passes it the junkyard stage's
 * leadActor, true, null and ActorType.GASKET, and getArgs supplies three dialogue groups.
 */
package com.torrono.beyondcode.brinolin.stage.s09_junkyard;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

import game.GameContext;
public class EventQuest00402 extends EventS04 {
   
   // Misc. Functions
      public EventQuest00402() {
         // The cast runs at construction, so the current stage assets must be JunkyardStageAssets
         // when this event is created, not only when it runs.
         super(((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor, 
               true,
               null,
               ActorType.GASKET
         );
      }
      
      @Override
      public final Object[] getArgs() {
         // Each entry is one two-string group. toArray returns them as an Object[] of three
         // Integer[] elements, in the order A–B, C–D, E–F.
         final ArrayList<Integer[]> output = new ArrayList<Integer[]>();
         
         output.add(new Integer[]{R.string.event_s09_q00402_dialog2A,
        		                  R.string.event_s09_q00402_dialog2B});
         output.add(new Integer[]{R.string.event_s09_q00402_dialog2C,
        		                  R.string.event_s09_q00402_dialog2D});
         output.add(new Integer[]{R.string.event_s09_q00402_dialog2E,
        		                  R.string.event_s09_q00402_dialog2F});
         
         return output.toArray();
      }
   
   // Override Functions
      @Override
      public final boolean needsTransition() { return true; }
      @Override
      public final void    onStart(String stageName) {}
   
   // Override Functions
      @Override
      public final String getClassName() { return getClass().getName(); }
}
