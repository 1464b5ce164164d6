/*
 * Turns an effect's start and completion into battle-wide steps, and each flag pair decides
 * whether a step runs and at which moment. hasPreStop gates ending the battle and hasPostStop
 * picks when. If it is true, the battle ends in onStart, and then only while base's battleInfo is
 * active; if it is false, it ends in onComplete. battleNotify and battleNotifyAfter split
 * applyToTargets the same way: true for onStart, false for onComplete. The soundType cue plays in
 * onStart and is removed in onComplete. nested hears every onStart, but hears onComplete only
 * after battleInfo turns inactive.
 */
package app.battle.effect;

import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class EffectCallback2 implements ActionListener {
	public final BattleActor actor;
	public final GameEffectType soundType;
	public final ActionListener nested;
	public final BattleEffect base;
	public final boolean playsSound;
	public final boolean battleNotifyAfter;
	public final boolean hasPostStop;
	public final boolean flagOne;
	public final boolean hasPreStop;
	public final boolean battleNotify;
	public final boolean flagTwo;

	/**
	 * Arguments fill fields by position, not by name: stop becomes hasPreStop and sound becomes
	 * hasPostStop.
	 */
	public EffectCallback2(final BattleEffect base, final boolean stop, final boolean sound, final boolean notify,
			final boolean notify2, final BattleActor actor, final boolean flagOne, final boolean flagTwo,
			final boolean playsSound, final GameEffectType soundType, final ActionListener nested) {
		this.base = base;
		this.hasPreStop = stop;
		this.hasPostStop = sound;
		this.battleNotify = notify;
		this.battleNotifyAfter = notify2;
		this.actor = actor;
		this.flagOne = flagOne;
		this.flagTwo = flagTwo;
		this.playsSound = playsSound;
		this.soundType = soundType;
		this.nested = nested;
	}

	@Override
	public void onStart() {
		if (this.hasPreStop && this.base.battleInfo.active && this.hasPostStop) {
			BattleEffect.endBattle();
		}
		if (this.battleNotify && this.battleNotifyAfter) {
			BattleScene.instance.applyToTargets(this.actor,
					this.base.battleInfo.maxFrames, this.flagOne, this.flagTwo);
		}
		if (this.playsSound && this.soundType != null) {
			BattleEffect.playEffectMusic(this.soundType);
		}
		if (this.nested != null) {
			this.nested.onStart();
		}

	}

	@Override
	public void onComplete() {
		if (this.hasPreStop && !this.hasPostStop) {
			BattleEffect.endBattle();
		}
		if (this.battleNotify && !this.battleNotifyAfter) {
			BattleScene.instance.applyToTargets(this.actor,
					this.base.battleInfo.maxFrames, this.flagOne, this.flagTwo);
		}
		if (this.playsSound && this.soundType != null) {
			BattleEffect.removeEffectMusic(this.soundType);
		}
		// While battleInfo stays active, completion ends here without telling nested or clearing
		// the battle's active state.
		if (!this.base.battleInfo.active) {
			if (this.nested != null) {
				this.nested.onComplete();
			}
			BattleEffect.setBattleActive(false);
		}
	}
}
