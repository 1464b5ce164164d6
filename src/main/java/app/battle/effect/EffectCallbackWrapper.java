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
public final class EffectCallbackWrapper implements ActionHandler, PhaseListener, motion.MoveAction.PathListener {

	public int phase;
	public boolean success;

	public final Object callback;

	public EffectCallbackWrapper(final BattleEffectVariant battle, final int phase, boolean success, ActionListener callback) {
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

	// As the path listener of a MoveAction (BattleEffectVariant's sickle): the path's start is the begin
	// step and each waypoint start is a step; path end is not mapped to onEnd, whose view cast only fits
	// the ActionBarContextView constructor (a guess from the callers).
	@Override
	public void onPathStarted(final motion.MoveAction modifier, final entity.EventData item) {
		onBegin();
	}

	@Override
	public void onPathWaypointStarted(final motion.MoveAction modifier, final entity.EventData item, final int waypointIndex) {
		onStep(waypointIndex);
	}

	@Override
	public void onPathWaypointFinished(final motion.MoveAction modifier, final entity.EventData item, final int waypointIndex) {
	}

	@Override
	public void onPathFinished(final motion.MoveAction modifier, final entity.EventData item) {
	}

	public EffectCallbackWrapper(ActionBarContextView view) {
		this.callback = view;
		success = false;
	}

}
