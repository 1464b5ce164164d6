/*
 * Modifier callback for one hit sprite. On start it queues a delay of
 * BattleParameter.scaleValue(0.3f, false) on the sprite, sets the sprite's depth from count, and
 * notifies the listener's start only for count 0. On finish it notifies completion only for count
 * 1, registers a new ScaleEffect on the enemy's body, and hands the sprite back to
 * owner.spritePool.
 */
package app.battle.effect;

import app.callbacks.SwitchCallback;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import entity.Entity;
import entity.EventData;
import context.EventContext;
import modifier.DelayModifier;
import modifier.ScaleEffect;
import modifier.TaskCallback;
import sprite.Sprite;

public final class ScheduledHitAction implements TaskCallback {

	public final BattleEffects owner;
	public final Sprite effect;
	public final boolean repeat;
	public final int count;
	public final BattleEffect target;
	public final float startDelay;
	public final float duration;
	public final EventData timing;
	public final ActionListener completion;
	public final EnemyAbstract sprite;

	@Override
	public final void onStarted(final EventContext modifier, final Object entity) {
		// The delay's callback is a SwitchCallback over this object with selector 13.
		final DelayModifier delay = new DelayModifier(BattleParameter.scaleValue(0.3f, false), new SwitchCallback(this, 13));
		final Entity effectEntity = this.effect;
		effectEntity.registerEntityModifier(delay);
		final int currentCount = this.count;
		// Count 1 moves at 50 and every other count at 30.
		// Guess: the lost setter is read as the depth (z-index) the hit sprite draws at.
		effectEntity.setDepth(currentCount == 1 ? 50f:30f);
		final ActionListener listener = this.completion;
		// With three hits counted 0, 1 and 2, only the first hit's start and the second hit's
		// finish reach the listener. The third hit reports nothing.
		if(listener != null && currentCount == 0) {
			listener.onStart();
		}
	}

	@Override
	public final void onFinished(final EventContext modifier, final Object entity) {
		final ActionListener listener = this.completion;
		if(listener != null && this.count == 1) {
			listener.onComplete();
		}
		// The scale effect goes on the enemy's body rather than on the hit sprite, and it is
		// registered before the hit sprite is recycled.
		this.sprite.body.registerEntityModifier(new ScaleEffect(BattleParameter.scaleValue(0.3f, false), 0));
		this.owner.spritePool.recycle(this.effect);
	}

	public ScheduledHitAction(final BattleEffects owner, final Sprite effect, final boolean repeat, final int count, final BattleEffect target, final float startDelay, final float duration, final EventData timing, final ActionListener completion, final EnemyAbstract sprite) {
		super();
		this.owner = owner;
		this.effect = effect;
		this.repeat = repeat;
		this.count = count;
		this.target = target;
		this.startDelay = startDelay;
		this.duration = duration;
		this.timing = timing;
		this.completion = completion;
		this.sprite = sprite;
	}


}
