/*
 * Task callback that, when its task starts, calls advanceEvent(null) on the Event1302A stage it
 * was built with, whatever kind holds. When the task finishes it does nothing, since both branches
 * of that switch are empty.
 */
package brinolin.clearing;

import com.torrono.beyondcode.brinolin.stage.s13_clearing.Event1302A;
import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;

public final class ClearingEventListener implements TaskCallback {

   public final int kind;
   public final Event1302A stage;

   @Override public final void onFinished(EventContext context, Object data) {
      // The cast needs data to be an EventData or null; any other object throws ClassCastException
      // before the switch is reached.
      EventData eventdata = (EventData) data;
      int mode = kind;
      switch(mode) {
      case 0:
         break;
      default:
         break;
      }
   }

   /**
    * Advances the clearing event.
    */
   @Override public final void onStarted(EventContext context, Object data) {
      EventData eventdata = (EventData) data;
      int mode = kind;
      switch(mode) {
      case 0:
         stage.advanceEvent(null);
         break;
      default:
         stage.advanceEvent(null);
         break;
      }
   }

   public ClearingEventListener(Event1302A stage, int kind) {
      this.kind = kind;
      this.stage = stage;
   }

}
