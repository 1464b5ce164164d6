/*
 * Task callback bound to one Event1001A. When the task finishes, it advances that event with a
 * null argument; when the task starts, it only casts the payload. The $switch value chooses a
 * branch, but both branches do the same thing.
 */
package app.callback;

import com.torrono.beyondcode.brinolin.stage.s10_workshop.Event1001A;

import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

/**
 * Task callback that advances {@link Event1001A} when the task runs; both variants behave alike.
 */
public final class Event1001ACallback implements TaskCallback {
   public final int $switch;
   public final Event1001A $event;

   public Event1001ACallback(Event1001A event, int $switch) {
      this.$switch = $switch;
      this.$event = event;
   }

   @Override
   public final void onFinished(EventContext context, Object obj) {
      // The cast to EventData throws ClassCastException if the payload is non-null and of another
      // type, and this happens before the event is advanced; a null payload passes the cast.
      switch(this.$switch) {
      case 0:
         EventData data = (EventData)obj;
         this.$event.advanceEvent(null);
         break;
      default:
         EventData defaultData = (EventData)obj;
         this.$event.advanceEvent(null);
      }

   }

   @Override
   public final void onStarted(EventContext context, Object obj) {
      switch(this.$switch) {
      case 0:
         EventData data = (EventData)obj;
         return;
      default:
         EventData defaultData = (EventData)obj;
         return;
      }
   }
}
