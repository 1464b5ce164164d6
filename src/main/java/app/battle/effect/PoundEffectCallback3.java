/*
 * Acts as a completion listener that starts a POUND effect once an earlier effect finishes. It
 * stores the play position, offsets and target at construction, then forwards them, together with
 * the battle's actor, target and info, to the given effect runner. Starting the earlier effect
 * does nothing.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;

import entity.EventData;

public final class PoundEffectCallback3 implements ActionListener {

	public final int variant;
	public final boolean playMusic;
	public final float x, y, dx, dy;
	public final EventData target;

	public PoundEffectCallback3(BattleEffects battle, boolean playMusic, BattleEffect effect, float playX, float playY, float dx, float dy, EventData target, int variant) {
		super();

		this.variant = variant;
		this.battle = battle;
		this.effectRunner = effect;
		this.playMusic = playMusic;

		this.x = playX;
		this.y = playY;
		this.dx = dx;
		this.dy = dy;
		this.target = target;
	}

	public final BattleEffects battle;
	public final BattleEffect effectRunner;

	private void startFirstVariant() { }

	private void startSecondVariant() { }

	@Override
	public void onStart() { }

	@Override
	public void onComplete() {
		// The chained start passes false and a null listener, so the POUND sound is played only
		// here, and nothing is notified when the chained effect finishes.
		if (playMusic)
			BattleEffect.playEffectMusic(GameEffectType.POUND);
		effectRunner.start(x, y, dx, dy, battle.actor, battle.target, battle.battleInfo, EffectType.POUND, target, false, null);
	}

}
