package app.stage;

import game.GameContext;

import com.torrono.beyondcode.brinolin.common.TextBox;
import com.torrono.beyondcode.brinolin.event.EventAbstract;

public final class ResumeEventAction extends TextBox
{
	public ResumeEventAction(scene.Scene scene)
	{
		super(scene);
	}

	@Override
	public final void execute()
	{
		final EventAbstract eventManager = GameContext.instance.stageEvent;

		// The event manager may be null; then nothing is advanced.
		if (eventManager != null)
		{
			eventManager.advanceEvent("");
		}
	}
}
