/*
 * Starts a POUND effect once a preceding action completes. onComplete reads the actor, target and
 * battleInfo from the BattleEffects context at call time rather than at construction, and passes
 * them with the stored start point, strength, duration and event data to effect.start. onStart
 * does nothing, so only completion matters.
 */
package app.battle.effect;

import entity.EventData;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class PoundEffectCallback4 implements ActionListener {
   public final BattleEffects context;
   public final BattleEffect effect;
   public final float startX;
   public final float startY;
   public final float strength;
   public final float duration;
   public final EventData actor;

   public PoundEffectCallback4(BattleEffects context, BattleEffect effect, float startX, float startY, float strength, float duration, EventData actor) {
      this.context = context;
      this.effect = effect;
      this.startX = startX;
      this.startY = startY;
      this.strength = strength;
      this.duration = duration;
      this.actor = actor;
   }

   @Override
   public final void onComplete() {
      // Read at completion, so any change to the context's actor or target after construction is
      // what the effect sees.
      BattleEffect holder = this.context;
      BattleActor source = holder.actor;
      BattleActor target = holder.target;
      // The trailing false and null are the same for every pound started this way.
      this.effect.start(this.startX, this.startY, this.strength, this.duration, source, target, holder.battleInfo, EffectType.POUND, this.actor, false, null);
   }

   @Override
   public final void onStart() {
   }
}
