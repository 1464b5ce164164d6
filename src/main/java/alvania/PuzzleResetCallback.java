/*
 * Applies the result of a puzzle round once its delay ends. When the listener's reversed flag is
 * set, it stores 1 in the door status flag and completes the controller. Otherwise it unlights
 * every tile and unblocks input.
 */
package alvania;

import com.torrono.beyondcode.brinolin.event.QuestFlagManager;

import context.EventContext;

import java.util.Arrays;

import modifier.TaskCallback;

public final class PuzzleResetCallback implements TaskCallback {
	public final PuzzleTileListener state;
	
	public PuzzleResetCallback(final PuzzleTileListener state) {
		this.state = state;
	}
	
	@Override
	public final void onFinished(final EventContext context, final Object e) {
		final PuzzleTileListener state = this.state;
		if (state.reversed) {
			// Sequence solved: open the door
			QuestFlagManager.QuestFlagIntegerType.TOWER_CLEARING_Door1Status.setValue(1);
			state.assets.parameters.complete();
		} else {
			// Wrong press: clear all lit tiles and start over
			Arrays.fill(state.assets.tileLit, false);
			// PuzzleTile reads Integer.MIN_VALUE as "no earlier press", so the next press starts a
			// fresh sequence.
			state.assets.selectedIndex = Integer.MIN_VALUE;
			state.assets.parameters.setBusy(false);
		}
	}
	
	@Override
	public final void onStarted(final EventContext context, final Object e) {
		
	}
}
