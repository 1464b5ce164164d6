/*
 * Advances one Event1501A instance, passing null, when a task finishes, and does nothing beyond a
 * cast when a task starts. The variant picks a switch branch, but both branches of each method act
 * the same.
 */
package app.dorlenex;

import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.Event1501A;

import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

public final class DorleNexActionListener implements TaskCallback {
   public final Event1501A event;
   public final int variant;

   public DorleNexActionListener(Event1501A event, int variant) {
      this.variant = variant;
      this.event = event;
   }

   // Every variant advances the event; the cast of the data is kept for each.
   @Override
   public final void onFinished(EventContext context, Object data) {
      switch (this.variant) {
         case 0:
            EventData callbackResult = (EventData)data;
            this.event.advanceEvent(null);
            break;
         default:
            EventData result = (EventData)data;
            this.event.advanceEvent(null);
            break;
      }

   }

   @Override
   public final void onStarted(EventContext context, Object data) {
      switch (this.variant) {
         case 0:
            // The cast throws ClassCastException unless data is an EventData or null, so a wrong
            // data type fails here even though the value is unused.
            EventData callbackResult = (EventData)data;
            break;
         default:
            EventData result = (EventData)data;
            break;
      }

   }
}
