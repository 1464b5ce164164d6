/*
 * Relays a modifier task's start and finish events to an optional ActionListener, and on finish
 * hands a sprite back to the owning SmokeEffect. onStarted calls onStart. onFinished calls
 * onComplete first, then passes actors[0] to the owner's spritePool and sets that slot to null.
 * The kind field selects a switch branch, but every branch, including default, runs the same
 * steps. The actors array is stored by reference, so clearing slot 0 is visible to whoever holds
 * the same array.
 */
package app.battle.effect;

import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;
import sprite.Sprite;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ActorArrayCallback implements TaskCallback {
   /**
    * Selects a switch branch only; kinds 0, 1 and any other value behave identically in both
    * callbacks.
    */
   public final int kind;
   public final SmokeEffect owner;
   public final ActionListener callback;
   /**
    * Only index 0 is read or written, so the array needs at least one element or onFinished
    * throws.
    */
   public final Sprite[] actors;

   public ActorArrayCallback(SmokeEffect owner, ActionListener callback, Sprite[] actors, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.callback = callback;
      this.actors = actors;
   }

   /**
    * The item is cast to EventData even though the result is unused, so a non-null item of another
    * type throws ClassCastException before the listener runs.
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

         // The pool hand-off comes after the listener, so onComplete still runs while actors[0] is
         // set.
         androidx.datastore.preferences.protobuf.h_2 pool = this.owner.spritePool;
         Sprite[] actors = this.actors;
         pool.C(actors[0]);
         // Once cleared, a second onFinished call would pass null to the pool.
         actors[0] = null;
         break;
      }
      case 1: {
         EventData data = (EventData)item;
         ActionListener callback = this.callback;
         if (callback != null) {
            callback.onComplete();
         }

         androidx.datastore.preferences.protobuf.h_2 pool = this.owner.spritePool;
         Sprite[] actors = this.actors;
         pool.C(actors[0]);
         actors[0] = null;
         break;
      }
      default: {
         EventData data = (EventData)item;
         ActionListener callback = this.callback;
         if (callback != null) {
            callback.onComplete();
         }

         androidx.datastore.preferences.protobuf.h_2 pool = this.owner.spritePool;
         Sprite[] actors = this.actors;
         pool.C(actors[0]);
         actors[0] = null;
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
      case 1: {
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
