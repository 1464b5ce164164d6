/*
 * When its action starts, this listener writes tint and delay into the owner's shared battleInfo
 * parameters. It then registers three parallel delays on the actor, each ending in a
 * CircleGrowCallback with its own index; its completion hook does nothing.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.ActionListener;

import entity.EventData;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.ParallelModifier;
import org.andengine.util.color.Color;

public final class ScaleStartCallback implements ActionListener {
	public final BattleEffects owner;
	public final EventData actor;
	public final BattleEffect effect;
	public final float startScale;
	public final float endScale;
	public final ActionListener next;

	public ScaleStartCallback(BattleEffects owner, EventData actor, BattleEffect effect, float startScale, float endScale, ActionListener next) {
		this.owner = owner;
		this.actor = actor;
		this.effect = effect;
		this.startScale = startScale;
		this.endScale = endScale;
		this.next = next;
	}

	@Override
	public final void onComplete() {
	}

	/**
	 * startScale, endScale, effect and next are stored but not read here; the CircleGrowCallbacks
	 * receive this object and can reach them through its public fields.
	 */
	@Override
	public final void onStart() {
		EffectParams params = this.owner.battleInfo;
		// These writes land on the owner's shared parameter object, so any effect later started
		// with battleInfo sees tint Color.a and a delay of 0.5 until something overwrites them.
		params.tint = Color.a;
		params.delay = 0.5F;
		float duration = BattleParameter.scaleValue(0.2F, false);
		// Parallel delays fire callbacks 0, 1 and 2 at base times of 0.2, 0.5 and 0.9 s,
		// each scaled by scaleValue.
		DelayModifier first = new DelayModifier(duration, new CircleGrowCallback(this, 0));
		duration = BattleParameter.scaleValue(0.5F, false);
		DelayModifier second = new DelayModifier(duration, new CircleGrowCallback(this, 1));
		duration = BattleParameter.scaleValue(0.9F, false);
		DelayModifier third = new DelayModifier(duration, new CircleGrowCallback(this, 2));
		Modifier[] steps = new Modifier[]{first, second, third};
		// The delays run side by side, so the last callback fires after the longest one (base 0.9
		// s), not after their 1.6 s sum; no completion listener is attached to the group.
		ParallelModifier sequence = new ParallelModifier(null, steps);
		this.actor.registerEntityModifier(sequence);
	}
}
