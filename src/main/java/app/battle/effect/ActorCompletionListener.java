/*
 * Coordinates a group of count listeners that share one BattleActor, so that only the first (index
 * 0) starts the effect and only the last (index count - 1) finishes it. On start, index 0 forwards
 * to next, applies to targets through BattleScene.instance using the owner's maxFrames, and then
 * calls BattleEffect.endBattle. On completion, the last index resets the actor's turn and, if the
 * owner's battleInfo is not active, turns the battle off. Every kind value takes the same path.
 */
package app.battle.effect;

import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ActorCompletionListener implements ActionListener {
   public final int kind;
   public final BeamFistEffect owner;
   public final int index;
   public final ActionListener next;
   public final int count;
   public final BattleActor actor;

   public ActorCompletionListener(BeamFistEffect owner, int index, ActionListener next, int count, BattleActor actor, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.index = index;
      this.next = next;
      this.count = count;
      this.actor = actor;
   }

   @Override
   public final void onComplete() {
      switch (this.kind) {
         case 0:
            int current = this.index;
            // With count 4, only the listener at index 3 acts here; lower indexes return without
            // any effect.
            int last = this.count - 1;
            if (current == last) {
               this.actor.resetTurn();
               if (!this.owner.battleInfo.active) {
                  BattleEffect.setBattleActive(false);
               }
            }
            break;
         default:
            current = this.index;
            last = this.count - 1;
            if (current == last) {
               this.actor.resetTurn();
               if (!this.owner.battleInfo.active) {
                  BattleEffect.setBattleActive(false);
               }
            }
      }

   }

   @Override
   public final void onStart() {
      switch (this.kind) {
         case 0:
            if (this.index == 0) {
               // next may be null; this file reads it only here, before the targets are applied.
               if (this.next != null) {
                  this.next.onStart();
               }

               BattleScene.instance.applyToTargets(null, this.owner.battleInfo.maxFrames, true, true);
               BattleEffect.endBattle();
            }
            break;
         default:
            if (this.index == 0) {
               if (this.next != null) {
                  this.next.onStart();
               }

               BattleScene.instance.applyToTargets(null, this.owner.battleInfo.maxFrames, true, true);
               BattleEffect.endBattle();
            }
      }

   }
}
