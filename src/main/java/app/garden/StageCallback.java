/*
 * Listener that plays a sound when a modifier starts, the water sound for kind 0 and the heal
 * sound for any other kind, then passes start and finish on to its TaskDispatcher.
 */
package app.garden;

import app.shore.TaskDispatcher;

public final class StageCallback implements modifier.TaskCallback {

   public final int kind;
   public final TaskDispatcher listener;


   public StageCallback(TaskDispatcher listener, int kind) {
      this.kind = kind;
      this.listener = listener;
   }

   @Override
   public final void onFinished(context.EventContext modifier, Object item) {
      switch(this.kind) {
      case 0:
         // Finish is forwarded the same way for every kind.
         this.listener.onComplete();
         return;
      default:
         this.listener.onComplete();
         return;
      }
   }

   @Override
   public final void onStarted(context.EventContext modifier, Object item) {
      switch(this.kind) {
      case 0:
         GardenScene.current.waterSound.play();
         this.listener.onStart();
         return;
      default:
         GardenScene.current.healSound.play();
         this.listener.onStart();
         return;
      }
   }
}
