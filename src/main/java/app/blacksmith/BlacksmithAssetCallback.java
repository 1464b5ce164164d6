package app.blacksmith;

import com.torrono.beyondcode.brinolin.dratatia.blacksmithgame.BlacksmithGameAssets;

import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

// Modifier listener for the blacksmith game; the type picks the action that runs when the modifier finishes.
public final class BlacksmithAssetCallback implements TaskCallback {

	/**
	 * Selects the branch in both callbacks; any value above 4 takes the default branch.
	 */
	public final int              type;
	public final BlacksmithGameAssets assets;

	public BlacksmithAssetCallback(final BlacksmithGameAssets assets, final int type) {
		this.type = type;
		this.assets = assets;
	}

	@Override
	public void onStarted(final EventContext context, final Object event) {
		switch (this.type) {
		case 0:
			final EventData data0 = (EventData) event;
			return;
		case 1:
			final EventData data1 = (EventData) event;
			return;
		case 2:
			final EventData data2 = (EventData) event;
			return;
		case 3:
			final EventData data3 = (EventData) event;
			return;
		case 4:
			final EventData data4 = (EventData) event;
			return;
		default:
			final EventData data5 = (EventData) event;
			return;
		}
	}

	@Override
	public void onFinished(final EventContext context, final Object event) {
		// Each branch casts the event to EventData first, so a listener attached to anything else
		// fails with ClassCastException before acting.
		switch (this.type) {
		case 0:
			final EventData data0 = (EventData) event;
			this.assets.playTimerAnimation(); // the timer's bounce goes on (the round is started by the START marker's end)
			return;

		case 1:
			final EventData data1 = (EventData) event;
			// Ends the game only once progress reaches the target; below it the round simply stays
			// open.
			if (this.assets.progress >= this.assets.targetProgress)
				this.assets.finishGame(false);
			return;

		case 2:
			final EventData data2 = (EventData) event; // hit effect finished
			this.assets.hitEffectSprite.visible = false;
			return;
		case 3:
			final EventData data3 = (EventData) event;
			// Moves past the slot that was just handled before asking for the next one, so the
			// same slot is not processed twice.
			this.assets.nextSlotIndex.set(this.assets.nextSlotIndex.get() + 1);
			this.assets.processNextSlot();
			return;
		case 4:
			final EventData data4 = (EventData) event; // hammer finished, accept input again
			// Re-opens input; BlacksmithSlotSprite clears this flag on each accepted strike.
			this.assets.pendingFlag.set(true);
			return;
		default:
			final EventData data5 = (EventData) event;
			this.assets.processNextSlot();
			return;
		}
	}
}
