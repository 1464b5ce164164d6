/*
 * Modifier callback for squash-style effects. On start it can play the squash sound and notify the
 * listener; on finish it reports completion and resets the actor through
 * SquashEffects.resetAndCenter. The mode passed to the constructor picks the variant, and mode 0
 * behaves the same as any value other than 1. Mode 1 also starts a screen shake at start, rewrites
 * the EffectParams held by battleHandler, and stops the shake at finish. The shake is therefore
 * paired only when onStarted runs before onFinished.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import context.EventContext;
import app.text.GameHelper;
import modifier.TaskCallback;
import org.andengine.util.color.Color;

public final class EffectFinishHandler implements TaskCallback {

	public final int mode; 
	public final SquashEffects battleHandler;
	public final boolean playSquashSound;
	public final ActionListener callback;
	public final BattleActor actor;


	@Override
	public final void onStarted(final EventContext modifier, final Object entity) {
		switch(mode) {
		case 0: {
			if(playSquashSound) {
				BattleEffect.playEffectMusic(GameEffectType.SQUASH);
			}
			if(callback != null) {
				callback.onStart();
			}
			break;
		}
		case 1: {
			if(playSquashSound) {
				BattleEffect.playEffectMusic(GameEffectType.SQUASH);
			}
			GameHelper.getActivityData().startShake(10);
			// The loop body runs exactly once. It writes into the EffectParams object held by
			// battleHandler, so any later reader of battleInfo sees delay 1.5 and active false.
			do {
				final EffectParams params = battleHandler.battleInfo;
				params.tint = Color.a;
				params.delay = 1.5f;
				params.active = false;
				if(callback != null) {
					callback.onStart();
				}
			}
			while(false);
			break;
		}
		default : {
			if(playSquashSound) {
				BattleEffect.playEffectMusic(GameEffectType.SQUASH);
			}
			if(callback != null) {
				callback.onStart();
			}
			break;
		}
		}
		
	}

	@Override
	public final void onFinished(final EventContext modifier, final Object entity) {
		// In every mode the listener's onComplete runs before the actor is reset.
		switch(mode) {
		case 0: {
			if(callback != null) {
				callback.onComplete();
			}
			SquashEffects.resetAndCenter(battleHandler,actor);
			break;
		}			
		case 1: {
			if(callback != null) {
				callback.onComplete();
			}
			GameHelper.getActivityData().stopShake();
			SquashEffects.resetAndCenter(battleHandler,actor);
			break;
		}
		default: {
			if(callback != null) {
				callback.onComplete();
			}
			SquashEffects.resetAndCenter(battleHandler,actor);
			break;
		}
		}
		
	}

	public EffectFinishHandler(final SquashEffects battleHandler, final boolean playSquashSound, final ActionListener callback, final BattleActor actor, int mode) {
		this.mode = mode;
		this.battleHandler = battleHandler;
		this.playSquashSound = playSquashSound;
		this.callback = callback;
		this.actor = actor;
	}

}
