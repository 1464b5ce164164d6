package app.battle.effect;

import sprite.Sprite;
import ke.EventContext;
import entity.EventData;
import qc.TaskCallback;

/**
 * Returns one sprite to its owner's pool when the task finishes; every kind does the same thing.
 */
public final class SpriteRemoveCallback implements TaskCallback {
   public final int kind;
   public final BattleEffectTarget owner;
   public final Sprite sprite;

   public SpriteRemoveCallback(BattleEffectTarget owner, Sprite sprite, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.sprite = sprite;
   }

   @Override
   public final void onFinish(EventContext context, Object obj) {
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
   public final void onBegin(EventContext context, Object obj) {
      EventData event = (EventData)obj;
   }
}
