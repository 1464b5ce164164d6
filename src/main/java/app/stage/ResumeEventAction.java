package app.stage;

import game.GameContext;

import com.torrono.beyondcode.brinolin.common.TextBox;
import com.torrono.beyondcode.brinolin.event.EventAbstract;

public final class ResumeEventAction extends TextBox
{
	/**
	 * Whether the box still waits on a tap for a line it has shown (TextBox.advanceRequested):
	 * EventAbstract.restoreScene keeps the stage text box's input attached while it is set.
	 */
	public final java.util.concurrent.atomic.AtomicBoolean busy;

	public ResumeEventAction(scene.Scene scene)
	{
		super(scene);
		this.busy = this.advanceRequested;
	}

	@Override
	public final void finish()
	{
		final EventAbstract eventManager = GameContext.instance.stageEvent;

		// The event manager may be null; then nothing is advanced.
		if (eventManager != null)
		{
			eventManager.advanceEvent("");
		}
	}
}
