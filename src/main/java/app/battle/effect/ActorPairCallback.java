/*
 * Relays a modifier task's start and finish events to an optional ActionListener, and on finish
 * posts follow-up work for two sprites to the engine's update thread. onFinished calls onComplete,
 * then builds an l_2 task from this callback and both actors and hands it to runOnUpdateThread.
 * Kind 0 builds the task with 9 and posts it with false; any other kind uses 10 and true.
 * onStarted behaves the same for every kind.
 */
package app.battle.effect;

import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;
import sprite.Sprite;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ActorPairCallback implements TaskCallback {
   public final int kind;
   /**
    * Not read directly in this class; it is only reachable through the posted task, which receives
    * this callback.
    */
   public final SpecialEffect owner;
   public final ActionListener callback;
   public final Sprite firstActor;
   public final Sprite secondActor;

   public ActorPairCallback(SpecialEffect owner, ActionListener callback, Sprite firstActor, Sprite secondActor, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.callback = callback;
      this.firstActor = firstActor;
      this.secondActor = secondActor;
   }

   /**
    * For both kinds the listener is notified before the task is posted, and the EventData cast
    * fails for a non-null item of another type.
    */
   @Override
   public final void onFinished(EventContext context, Object item) {
      switch (this.kind) {
      case 0: {
         EventData data = (EventData)item;
         ActionListener callback = this.callback;
         if (callback != null) {
            callback.onComplete();
         }

         // GameHelper.instance must be initialized and own an engine by the time a task finishes,
         // or this line throws.
         GameHelper.instance.engine.runOnUpdateThread(new androidx.emoji2.text.l_2(this, this.firstActor, this.secondActor, 9), false);
         break;
      }
      default: {
         EventData data = (EventData)item;
         ActionListener callback = this.callback;
         if (callback != null) {
            callback.onComplete();
         }

         GameHelper.instance.engine.runOnUpdateThread(new androidx.emoji2.text.l_2(this, this.firstActor, this.secondActor, 10), true);
      }
      }

   }

   @Override
   public final void onStarted(EventContext context, Object item) {
      switch (this.kind) {
      case 0: {
         EventData data = (EventData)item;
         ActionListener callback = this.callback;
         if (callback != null) {
            callback.onStart();
         }
         break;
      }
      default: {
         EventData data = (EventData)item;
         ActionListener callback = this.callback;
         if (callback != null) {
            callback.onStart();
         }
      }
      }

   }
}
