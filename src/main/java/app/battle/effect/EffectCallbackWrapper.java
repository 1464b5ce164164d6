package app.battle.effect;

import androidx.appcompat.widget.ActionBarContextView;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;

import modifier.ActionHandler;
import view.PhaseListener;

/**
 * Wraps a callback for action and phase events; which constructor was used decides whether
 * callback holds an EffectCallback or an ActionBarContextView.
 */
public final class EffectCallbackWrapper implements ActionHandler, PhaseListener {

	public int phase;
	public boolean success;

	public final Object callback;

	public EffectCallbackWrapper(final BattleHolder battle, final int phase, boolean success, ActionListener callback) {
		super();
		this.phase = phase;
		this.success = success;
		this.callback = callback;
	}

	@Override
	public void onBegin() {
		// The sound plays only in phase 0 and only while success is true.
		if (phase == 0 && success)
			BattleEffect.playEffectMusic_n(GameEffectType.MOON_SICKLE_2);
	}

	@Override
	public void activate() {
		success = true;
	}

	@Override
	public void deactivate() {
		ActionBarContextView.a((ActionBarContextView) callback);
		success = false;
	}

	@Override
	public void onStep(int step) {
		switch (phase) {
			case 0:
				if (step == 0) {
					// onStart is sent only once, on step 0 of phase 0.
					if (callback != null) {
						((ActionListener) callback).onStart();
					}
				}
				break;
			default:
				// Do nothing.
				break;
		}
	}

	@Override
	public void onEnd() {
		// The view is updated only when the action did not succeed, as after deactivate.
		if (success)
			return;

		final ActionBarContextView battle = (ActionBarContextView) callback;
		battle.l = null;
		ActionBarContextView.b(battle, phase);
	}

	@Override
	public void onReset() {
		// Do nothing.
	}

	public EffectCallbackWrapper(ActionBarContextView view) {
		this.callback = view;
		success = false;
	}

}
