package app.reel;

import com.torrono.beyondcode.brinolin.common.TextBox;
import com.torrono.beyondcode.brinolin.event.EventAbstract;

/**
 * The reel's text box: the reel event's lines are shown in it, and when the last line of a page
 * is read the reel event goes on with its next step.
 */
public final class ReelSceneHandler extends TextBox
{
	public final ReelScene owner;

	public ReelSceneHandler(ReelScene owner, scene.Scene host)
	{
		super(host);
		this.owner = owner;
	}

	@Override
	public final void finish()
	{
		final EventAbstract event = this.owner.startEvent;

		// Without a running reel event there is nothing to advance.
		if (event != null)
		{
			event.advanceEvent("");
		}
	}

	/** Detaches and disposes the box's entities (the reel calls this when it stops). */
	public final void release()
	{
		dispose();
	}
}
