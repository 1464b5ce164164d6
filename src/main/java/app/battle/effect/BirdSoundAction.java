/*
 * Modifier callback that plays or removes one battle sound when its modifier starts, and does
 * nothing when it finishes. The constructor's argument order sets the mode: (target, int, boolean)
 * gives mode 1 and (target, boolean, int) gives mode 0.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import context.EventContext;
import modifier.TaskCallback;

public final class BirdSoundAction implements TaskCallback {

	public final int mode;
	public final boolean enabled;
	public final int count;

	@Override
	public final void onStarted(final EventContext modifier, final Object entity) {
		// Mode 0 plays the bird sound only when enabled and count is 1. Any other mode removes the
		// idle sound only when enabled and count is 0. So count 2 does nothing in either mode.
		switch(mode) {
		case 0: {
			if(this.enabled && this.count == 1) {
				BattleEffect.playEffectMusic(GameEffectType.BLUE_BIRD_FLY_1);
			}
			break;
		}
		default: {
			if(this.count == 0 && this.enabled) {
				BattleEffect.removeEffectMusic(GameEffectType.IDLE_DOT);
			}
			break;
		}
		}
		
	}


	@Override
	public final void onFinished(final EventContext modifier, final Object entity) {
		// Nothing happens when the modifier finishes.
	}

	public BirdSoundAction(final BattleEffects target, final int count, final boolean enabled) {
		this.mode = 1;
		this.count = count;
		this.enabled = enabled;
	}


	public BirdSoundAction(final BattleEffects target, final boolean enabled, final int count) {
		super();
		this.mode = 0;
		this.enabled = enabled;
		this.count = count;
	}
	

}
