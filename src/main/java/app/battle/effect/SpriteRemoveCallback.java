/*
 * On finish, passes the stored sprite to the owner's spritePool.C whatever the kind; onStarted
 * only casts its argument.
 */
package app.battle.effect;

import sprite.Sprite;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

public final class SpriteRemoveCallback implements TaskCallback {
   public final int kind;
   public final BattleEffects owner;
   public final Sprite sprite;

   public SpriteRemoveCallback(BattleEffects owner, Sprite sprite, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.sprite = sprite;
   }

   @Override
   public final void onFinished(EventContext context, Object obj) {
      // obj must be an EventData or null, since otherwise the cast throws ClassCastException; the
      // same holds in onStarted.
      EventData event = (EventData)obj;
      switch (this.kind) {
         case 0:
            this.owner.spritePool.C(this.sprite);
            break;
         case 1:
            this.owner.spritePool.C(this.sprite);
            break;
         default:
            this.owner.spritePool.C(this.sprite);
      }

   }

   @Override
   public final void onStarted(EventContext context, Object obj) {
      EventData event = (EventData)obj;
   }
}
