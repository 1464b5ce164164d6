/*
 * Shows a dropped item's sprite when its task finishes and, if withSound is set, plays the
 * item-drop sound.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import context.EventContext;
import modifier.TaskCallback;
import sprite.AnimatedSprite;

public final class ItemDropCallback implements TaskCallback {
   public final boolean withSound;
   public final AnimatedSprite sprite;
   public final int mode;

   public ItemDropCallback(BattleEffects effects, AnimatedSprite sprite, boolean withSound, int mode) {
      this.mode = mode;
      this.sprite = sprite;
      this.withSound = withSound;
   }

   /**
    * Nothing happens at start; the sprite stays as it was until the task finishes.
    */
   @Override
   public final void onStarted(EventContext context, Object item) {
   }

   @Override
   public final void onFinished(EventContext context, Object item) {
      // Both branches do the same thing, so any mode value shows the sprite and follows withSound.
      switch(this.mode) {
         case 0:
             this.sprite.setVisible(true);
             if(this.withSound) {
                 BattleEffect.playEffectMusic(GameEffectType.ITEM_DROP);
             }
             break;
         default:
             this.sprite.setVisible(true);
             if(this.withSound) {
                 BattleEffect.playEffectMusic(GameEffectType.ITEM_DROP);
             }
             break;
      }

   }
}
