/*
 * Listener for an element effect in which kind 0 acts only on start and every other kind acts only
 * on completion. On start it forwards to next and, if an element is set, applies to targets
 * through BattleScene.instance using the owner's maxFrames, ends the battle and, if playMusic is
 * set, starts musicEffect. On completion, once the owner's battleInfo is inactive, it forwards to
 * next and, if an element is set, turns the battle off and, if playMusic is set, removes
 * musicEffect.
 */
package app.battle.effect;

import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.ElementType;

public final class ElementEffectListener implements ActionListener {
   public final int kind;
   public final BattleEffects owner;
   public final ActionListener next;
   public final ElementType element;
   public final boolean playMusic;
   public final GameEffectType musicEffect;

   public ElementEffectListener(BattleEffects owner, ActionListener next, ElementType element, boolean playMusic, GameEffectType musicEffect, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.next = next;
      this.element = element;
      this.playMusic = playMusic;
      this.musicEffect = musicEffect;
   }

   private void onReset() {
   }

   private void onRelease() {
   }

   @Override
   public final void onComplete() {
      switch (this.kind) {
         case 0:
            break;
         default:
            // While the owner's battle is still active, completion does nothing, and next is not
            // notified either.
            if (!this.owner.battleInfo.active) {
               if (this.next != null) {
                  this.next.onComplete();
               }

               if (this.element != null) {
                  BattleEffect.setBattleActive(false);
                  if (this.playMusic) {
                     BattleEffect.removeEffectMusic(this.musicEffect);
                  }
               }
            }
      }

   }

   @Override
   public final void onStart() {
      switch (this.kind) {
         case 0:
            if (this.next != null) {
               this.next.onStart();
            }

            if (this.element != null) {
               BattleScene.instance.applyToTargets(null, this.owner.battleInfo.maxFrames, true, true);
               BattleEffect.endBattle();
               if (this.playMusic) {
                  BattleEffect.playEffectMusic(this.musicEffect);
               }
            }
         default:
      }
   }
}
