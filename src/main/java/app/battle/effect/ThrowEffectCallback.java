/*
 * Runs when a throw effect completes. It hides the thrown sprite and either finishes at once or
 * schedules a follow-up after a scaled 0.2 delay, chosen by mode and by the battle's effect type.
 * In this method, only the immediate path calls onFinish and returns the sprite to spritePool3.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import sprite.Sprite;
import entity.EventData;
import modifier.DelayModifier;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ThrowEffectCallback implements ActionListener
{	public final int mode;
	public final BattleThrowEffect context;
	public final Sprite view;
	public final BattleEffect effectHandler;
	public final float delay;
	public final float targetX;
	public final float targetY;
	public final float distance;
	public final EventData node;
	public final ActionListener onFinish;
	public final ActionListener onCancel;
	
	public ThrowEffectCallback(BattleThrowEffect context, Sprite targetView, BattleEffect handler, float delay,
		float targetX, float targetY, float distance, EventData node,
		ActionListener onFinish, ActionListener onCancel, int mode)
	{	this.mode = mode;
		this.context = context;
		this.view = targetView;
		this.effectHandler = handler;
		this.delay = delay;
		this.targetX = targetX;
		this.targetY = targetY;
		this.distance = distance;
		this.node = node;
		this.onFinish = onFinish;
		this.onCancel = onCancel;
		this.onBegin = onFinish;
	}

	/** onFinish under the name ActionWrapperB kind 23 tells the start to (it completes the same listener). */
	public final ActionListener onBegin;

	/**
	 * Nothing is done on start; all work happens in onComplete.
	 */
	@Override
	public void onStart()
	{}

	@Override
	public void onComplete()
	{	// Mode 0 only delays the follow-up for the second sushi throw; every other mode always delays it
		switch (this.mode)
		{	case 0:
				this.view.setVisible(false);
			
				// For THROW_SUSHI_2 the follow-up runs as CallbackDispatcher kind 3 after the
				// delay, and the sprite is not recycled here.
				if (this.context.battleInfo.effectType == EffectType.THROW_SUSHI_2)
				{	CallbackDispatcher chainedCallback = new CallbackDispatcher(this, 3);
					
					float fallDelay = BattleParameter.scaleValue(0.2f, false);
					this.view.registerEntityModifier(new DelayModifier(fallDelay, chainedCallback));
				}
				else
				{	if (this.onFinish != null)
					{	this.onFinish.onStart();
						// onFinish gets onStart and then onComplete back to back; a null onFinish
						// is skipped, but the sprite is recycled either way.
						this.onFinish.onComplete();
					}
					
					this.context.spritePool3.recycle(this.view);
				}
				break;
			
			default:
				this.view.setVisible(false);
				// Uses kind 4 rather than kind 3, so the follow-up after the delay differs from
				// the sushi case.
				this.view.registerEntityModifier(new DelayModifier(BattleParameter.scaleValue(0.2f, false), new CallbackDispatcher(this, 4)));
				break;
		}
	}
}
