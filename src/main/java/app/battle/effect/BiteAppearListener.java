/*
 * Shows a sprite when a modifier task starts and relays task events to an optional ActionListener,
 * with the mapping chosen by kind. Every kind makes the view visible in onStarted. Kind 1 also
 * calls onStart there and calls onComplete from onFinished. Kind 0 and any other value call
 * onStart only from onFinished, so the listener hears of the start only when the modifier ends and
 * never receives onComplete.
 */
package app.battle.effect;

import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;
import sprite.Sprite;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class BiteAppearListener implements TaskCallback {
   public final int kind;
   /**
    * Made visible on start but never hidden by this class.
    */
   public final Sprite view;
   public final ActionListener listener;

   public BiteAppearListener(Sprite view, ActionListener listener, int kind) {
      this.kind = kind;
      this.view = view;
      this.listener = listener;
   }

   @Override
   public final void onFinished(EventContext context, Object item) {
      switch (this.kind) {
      // Here onStart is deliberately tied to the finish event; onComplete is not called for this
      // kind.
      case 0: {
         EventData data = (EventData)item;
         ActionListener listener = this.listener;
         if (listener != null) {
            listener.onStart();
         }
         break;
      }
      case 1: {
         EventData data = (EventData)item;
         ActionListener listener = this.listener;
         if (listener != null) {
            listener.onComplete();
         }
         break;
      }
      default: {
         EventData data = (EventData)item;
         ActionListener listener = this.listener;
         if (listener != null) {
            listener.onStart();
         }
      }
      }

   }

   @Override
   public final void onStarted(EventContext context, Object item) {
      switch (this.kind) {
      case 0: {
         EventData data = (EventData)item;
         this.view.setVisible(true);
         break;
      }
      case 1: {
         EventData data = (EventData)item;
         this.view.setVisible(true);
         ActionListener listener = this.listener;
         if (listener != null) {
            listener.onStart();
         }
         break;
      }
      default: {
         EventData data = (EventData)item;
         this.view.setVisible(true);
      }
      }

   }
}
