/*
 * TaskCallback that handles one step of a sprite effect sequence: kind picks the sequence, index
 * is this step's position, target holds the sprite or sprites and callback is the outer listener.
 * onStarted mostly forwards onStart from one chosen step or shows a sprite, and onFinished hands
 * finished sprites to the owner's pools and forwards onComplete from a chosen step. The owner is
 * cast by kind to BattleEffects, BattleEffectPack, BattleEffectVariant or BattleThrowEffect, so
 * the owner's class and the target's type must match the kind, or a ClassCastException follows.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;
import sprite.Sprite;
import androidx.datastore.preferences.protobuf.h_2;
import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;

public final class SequenceCallback implements TaskCallback {
   // selects which effect sequence this callback drives
   public final int kind;
   public final BattleEffect owner;
   /**
    * Position of this step in its sequence; each kind compares it to its own first or last step,
    * such as index 7 of 8 sprites for kind 0.
    */
   public final int index;
   public final ActionListener callback;
   /**
    * A single AnimatedSprite for kinds 4, 6, 7, 9, 14 and the default, and an array of sprites for
    * the other kinds.
    */
   public final Object target;

   public SequenceCallback(BattleEffect owner, int index, ActionListener callback, Object target, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.index = index;
      this.callback = callback;
      this.target = target;
   }

   public SequenceCallback(BattleEffect owner, Object target, int index, ActionListener callback, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.target = target;
      this.index = index;
      this.callback = callback;
   }

   public SequenceCallback(BattleEffect owner, ActionListener callback, int index, Object target, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.callback = callback;
      this.index = index;
      this.target = target;
   }

   /**
    * Fixes kind to 3, for a BattleEffects owner and a Sprite array.
    */
   public SequenceCallback(BattleEffects owner, ActionListener callback, Sprite[] target, int index) {
      this.kind = 3;
      this.owner = owner;
      this.callback = callback;
      this.target = target;
      this.index = index;
   }

   @Override
   public final void onFinished(EventContext context, Object obj) {
      EventData event = (EventData)obj;
      Sprite sprite;
      Sprite[] sprites;
      AnimatedSprite[] animatedSprites;
      int i;
      AnimatedSprite animatedSprite;
      switch (this.kind) {
         case 0:
            sprites = (Sprite[])this.target;
            // Kind 0 acts once, on the eighth step (index 7): it completes the callback first,
            // then passes all 8 sprites to the pool and clears the array.
            if (this.index != 7) {
               return;
            } else {
               if (this.callback != null) {
                  this.callback.onComplete();
               }

               for (i = 0; i < 8; ++i) {
                  ((BattleEffects)this.owner).spritePool.C(sprites[i]);
                  sprites[i] = null;
               }
               break;
            }
         case 1:
            // Kind 1 waits for index 9, hands all 10 sprites to the lowerSpritePool of a
            // BattleEffectPack, and only then completes the callback, the reverse of kind 0's
            // order.
            animatedSprites = (AnimatedSprite[])this.target;
            if (this.index != 9) {
               return;
            }

            for (i = 0; i < 10; ++i) {
               ((BattleEffectPack)this.owner).lowerSpritePool.C(animatedSprites[i]);
               animatedSprites[i] = null;
            }

            if (this.callback != null) {
               this.callback.onComplete();
            }
            break;
         case 2:
            sprites = (Sprite[])this.target;
            // Every step of kind 2 hides and hands over its own sprite; the step at index 2 also
            // completes the callback, which must be non-null at that point.
            if (this.index == 2) {
               this.callback.onComplete();
            }

            sprite = sprites[this.index];
            sprite.setVisible(false);
            ((BattleEffects)this.owner).spritePool.C(sprite);
            break;
         case 3:
            // Kind 3 completes the callback on every step, not on just one, before handing over
            // the indexed sprite.
            if (this.callback != null) {
               this.callback.onComplete();
            }

            ((BattleEffects)this.owner).spritePool.C(((Sprite[])this.target)[this.index]);
            break;
         case 4:
            if (this.index == 4.0F && this.callback != null) {
               this.callback.onComplete();
            }

            animatedSprite = (AnimatedSprite)this.target;
            // Kind 4 hands its single sprite to the particlePool of a BattleEffectVariant, which
            // must be a DamageTextPool.
            DamageTextPool damageTextPool = (DamageTextPool)((BattleEffectVariant)this.owner).particlePool;
            damageTextPool.C(animatedSprite);
            break;
         case 5:
            animatedSprites = (AnimatedSprite[])this.target;
            // Kind 5 works like kind 0 with seven AnimatedSprites: only index 6 acts, and it
            // completes the callback before clearing the array.
            if (this.index != 6) {
               return;
            }

            if (this.callback != null) {
               this.callback.onComplete();
            }

            for (i = 0; i < 7; ++i) {
               ((BattleEffects)this.owner).spritePool.C(animatedSprites[i]);
               animatedSprites[i] = null;
            }
            break;
         case 6:
            // Kinds 6, 7 and the default each hand over one AnimatedSprite per step and differ
            // only in the index that completes the callback: 1, 0 and 1.
            if (this.index == 1 && this.callback != null) {
               this.callback.onComplete();
            }

            ((BattleEffects)this.owner).spritePool.C((AnimatedSprite)this.target);
            break;
         case 7:
            if (this.callback != null && this.index == 0) {
               this.callback.onComplete();
            }

            ((BattleEffects)this.owner).spritePool.C((AnimatedSprite)this.target);
            break;
         case 8:
            int position = this.index;
            if (position == 0 && this.callback != null) {
               this.callback.onComplete();
            }

            // Kind 8 hands over only the indexed sprite and leaves the array slot set, unlike
            // kinds 0 and 15.
            Sprite removedSprite = ((Sprite[])this.target)[position];
            ((BattleEffects)this.owner).spritePool.C(removedSprite);
            break;
         case 9:
            ((AnimatedSprite)this.target).animate(BattleParameter.scaleLongValue(100L), new int[]{0, 1, 2, 3}, 0, new ActionDispatcher(this, 7));
            break;
         case 10:
            sprites = (Sprite[])this.target;
            // Kind 10 matches kind 2, except that the callback completes at index 1.
            if (this.index == 1) {
               this.callback.onComplete();
            }

            sprite = sprites[this.index];
            sprite.setVisible(false);
            ((BattleEffects)this.owner).spritePool.C(sprite);
            break;
         case 11:
            i = this.index;
            if (i == 7) {
               this.callback.onComplete();
            }

            BattleThrowEffect throwEffect = (BattleThrowEffect)this.owner;
            h_2 pool;
            // The index picks the pool: 4-5 use spritePool1, 6-7 use spritePool2, 8-11 use
            // spritePool3, and any other index, including 0-3, uses spritePool4, so index 9 goes
            // to spritePool3; the callback completing at index 7 must be non-null.
            switch (i) {
               case 4:
               case 5:
                  pool = throwEffect.spritePool1;
                  break;
               case 6:
               case 7:
                  pool = throwEffect.spritePool2;
                  break;
               case 8:
               case 9:
               case 10:
               case 11:
                  pool = throwEffect.spritePool3;
                  break;
               default:
                  pool = throwEffect.spritePool4;
            }

            pool.C(((Sprite[])this.target)[i]);
            break;
         case 12:
            ((BattleEffects)this.owner).spritePool.C(((Sprite[])this.target)[this.index]);
            break;
         case 13:
            animatedSprites = (AnimatedSprite[])this.target;
            // Kind 13 completes the callback on the sixth step (index 5) and hands over the
            // indexed sprite.
            if (this.index == 5 && this.callback != null) {
               this.callback.onComplete();
            }

            ((BattleEffects)this.owner).spritePool.C(animatedSprites[this.index]);
            break;
         case 14:
            ((BattleEffects)this.owner).spritePool.C((AnimatedSprite)this.target);
            if (this.index == 4 && this.callback != null) {
               this.callback.onComplete();
            }
            break;
         case 15:
            sprites = (Sprite[])this.target;
            // Kind 15 completes at index 6 and clears each slot as its sprite is handed over.
            if (this.index == 6 && this.callback != null) {
               this.callback.onComplete();
            }

            ((BattleEffects)this.owner).spritePool.C(sprites[this.index]);
            sprites[this.index] = null;
            break;
         default:
            if (this.index == 1 && this.callback != null) {
               this.callback.onComplete();
            }

            ((BattleEffects)this.owner).spritePool.C((AnimatedSprite)this.target);
      }

   }

   @Override
   public final void onStarted(EventContext context, Object obj) {
      // Kinds 4, 6 and 9, and any kind outside 0 to 15, do nothing on start.
      EventData event = (EventData)obj;
      Sprite sprite;
      switch (this.kind) {
         case 0:
            if (this.callback != null && this.index == 7) {
               this.callback.onStart();
            }
            break;
         case 1:
            ((AnimatedSprite[])this.target)[this.index].animate(BattleParameter.scaleLongValue(250L), new int[]{0, 1, 2}, Integer.MAX_VALUE, null);
            break;
         case 2:
            if (this.index == 0) {
               this.callback.onStart();
            }

            sprite = ((Sprite[])this.target)[this.index];
            // Kinds 2, 10 and 12 show their sprite here; onFinished later hides it (kinds 2 and
            // 10) or only hands it over (kind 12).
            sprite.setVisible(true);
            break;
         case 3:
            if (this.callback != null) {
               this.callback.onStart();
            }
            break;
         case 4:
            break;
         case 5:
            if (this.callback != null && this.index == 6) {
               this.callback.onStart();
            }
            break;
         case 6:
            break;
         case 7:
            if (this.callback != null && this.index == 0) {
               this.callback.onStart();
            }
            break;
         case 8:
            if (this.index == 0 && this.callback != null) {
               this.callback.onStart();
            }
            break;
         case 9:
            break;
         case 10:
            if (this.index == 0) {
               this.callback.onStart();
            }

            sprite = ((Sprite[])this.target)[this.index];
            sprite.setVisible(true);
            break;
         case 11:
            if (this.index == 0) {
               this.callback.onStart();
            }
            break;
         case 12:
            if (this.index == 0 && this.callback != null) {
               this.callback.onStart();
            }

            sprite = ((Sprite[])this.target)[this.index];
            sprite.setVisible(true);
            break;
         case 13:
            if (this.index == 0 && this.callback != null) {
               this.callback.onStart();
            }
            break;
         case 14:
            // Kind 14 forwards onStart on every step, so its callback must be non-null.
            this.callback.onStart();
            break;
         case 15:
            if (this.index == 0 && this.callback != null) {
               this.callback.onStart();
            }
            break;
         default:
      }

   }
}
