package app.stage;

import game.GameContext;

import com.torrono.beyondcode.brinolin.common.TextBox;
import com.torrono.beyondcode.brinolin.event.EventAbstract;

public final class ResumeEventAction extends TextBox
{
	/**
	 * Whether fast-forward is on (TextBox.pendingSkip): EventAbstract.restoreScene keeps it on
	 * when the event hands over to the next with no transition.
	 */
	public final java.util.concurrent.atomic.AtomicBoolean busy;

	public ResumeEventAction(scene.Scene scene)
	{
		super(scene);
		this.busy = this.pendingSkip;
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
