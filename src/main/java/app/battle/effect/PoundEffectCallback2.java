/*
 * Listener that, when its animation completes, optionally plays the pound sound and then starts
 * the given effect as POUND between the stored coordinates, using the owner's actor, target and
 * battle info. On start it resets the actor's turn. The two variant values run the same steps.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import entity.EventData;

public final class PoundEffectCallback2 implements ActionListener {
	public final int variant;
	public final BattleEffects owner;
	public final BattleActor actor;
	public final boolean playSound;
	public final BattleEffect effect;
	public final float startX;
	public final float startY;
	public final float endX;
	public final float endY;
	/**
	 * Not called as a listener here; only handed through to effect.start.
	 */
	public final EventData listener;

	public PoundEffectCallback2(final BattleEffects owner, final BattleActor actor, final boolean playSound, final BattleEffect effect, final float startX, final float startY, final float endX, final float endY, final EventData listener, final int variant) {
		this.variant = variant;
		this.owner = owner;
		this.actor = actor;
		this.playSound = playSound;
		this.effect = effect;
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.listener = listener;
	}

	@Override
	public final void onStart() {
		switch(this.variant) {
		case 0:
			// Runs as the animation begins, before onComplete starts the pound effect.
			this.actor.resetTurn();
			return;
		default:
			this.actor.resetTurn();
		}
	}

	@Override
	public final void onComplete() {
		switch(this.variant) {
		case 0:
			if (this.playSound) {
				BattleEffect.playEffectMusic(GameEffectType.POUND);
			}
			// The owner's actor and target are passed, not the stored actor, which only receives
			// resetTurn.
			this.effect.start(this.startX, this.startY, this.endX, this.endY, this.owner.actor, this.owner.target, this.owner.battleInfo, EffectType.POUND, this.listener, false, null);
			// Checked after the effect starts: an inactive battle info clears the global
			// battle-active flag.
			if (!this.owner.battleInfo.active) {
				BattleEffect.setBattleActive(false);
			}
			return;
		default:
			if (this.playSound) {
				BattleEffect.playEffectMusic(GameEffectType.POUND);
			}
			this.effect.start(this.startX, this.startY, this.endX, this.endY, this.owner.actor, this.owner.target, this.owner.battleInfo, EffectType.POUND, this.listener, false, null);
			if (!this.owner.battleInfo.active) {
				BattleEffect.setBattleActive(false);
			}
		}
	}
}
