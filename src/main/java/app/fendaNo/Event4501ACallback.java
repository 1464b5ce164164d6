package app.fendaNo;

import com.torrono.beyondcode.brinolin.stage.s45_library_center.Event4501A;

import game.GameContext;
import modifier.TaskCallback;

/**
 * Callback whose behaviour is picked by mode; c runs the chosen action and d does nothing in any
 * mode.
 */
public final class Event4501ACallback implements TaskCallback {
   public final Event4501A event;
   // selects which of the callbacks sharing this class runs
   public final int mode;

   public Event4501ACallback(Event4501A event, int mode) {
      this.mode = mode;
      this.event = event;
   }

   @Override
   public final void onFinished(context.EventContext modifier, Object item) {
      // Modes 0 and 1 both advance the event; any other mode enters the chosen destination and then
      // finishes the event.
      switch(this.mode) {
      case 0:
         event.advanceEvent(null);
         break;
      case 1:
         event.advanceEvent(null);
         break;
      default:
         String optionReturn = Event4501A.optionReturn;
         GameContext.instance.refreshStage();
         event.finishEvent();
      }

   }

   @Override
   public final void onStarted(context.EventContext modifier, Object item) {
      switch(this.mode) {
      case 0:
         break;
      case 1:
         break;
      default:

      }

   }
}
