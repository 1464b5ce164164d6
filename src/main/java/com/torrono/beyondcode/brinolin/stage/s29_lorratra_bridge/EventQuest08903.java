/*
 * Mirrors EventQuest08902 for the other twin. It passes twinB, the TWIN_B actor type and its own
 * four dialogue strings to EventS04, and needsTransition returns true.
 */
package com.torrono.beyondcode.brinolin.stage.s29_lorratra_bridge;

import app.lorratra.DreamBridgeTwinsStage;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest08903 extends EventS04 {
	public EventQuest08903() {
		// The mapLayer cast requires a DreamBridgeTwinsStage at construction time; any other layer
		// type fails with ClassCastException.
		super(((DreamBridgeTwinsStage) GameContext.instance.stageAssets.mapLayer).twinB, false, Direction.UP, ActorType.TWIN_B, R.string.event_s26_q08903_dialog1A, R.string.event_s26_q08903_dialog1B, R.string.event_s26_q08903_dialog1C, R.string.event_s26_q08903_dialog1D);
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(final String s) {

	}
}
