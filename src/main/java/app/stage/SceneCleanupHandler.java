package app.stage;

import app.action.ActionHandler;
import entity.Entity;
import entity.EventData;
import context.EventContext;
import modifier.DelayModifier;
import modifier.TaskCallback;
import app.ui.PooledTextEntity;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import java.util.ArrayList;

/**
 * Modifier listener for a dialog box. Mode 0 schedules one delayed action
 * per entry; mode 1 deactivates the scene, notifies the completion callback
 * and releases the pending text entities.
 */
public final class SceneCleanupHandler implements TaskCallback
{
	/**
	 * 0 schedules the staggered actions and 1 runs the cleanup. The choice is fixed by which
	 * constructor was used.
	 */
	public final int mode;
	public final DialogBox owner;
	
	/**
	 * Sets mode 0. The callback argument is not stored.
	 */
	public SceneCleanupHandler(DialogBox owner, CallbackDispatcher callback)
	{
		mode = 0;
		this.owner = owner;
	}
	
	@Override
	public final void onFinished(EventContext e, Object value) 
	{
		switch (mode)
		{
			case 0:
			{
				EventData ev = (EventData) value;
				
				// Cleared before any delayed action is queued.
				owner.waiting = false;
				
				// Stagger one delayed action per entry.
				for (int i = 0; i < owner.lines.length; i++)
				{
					// The delay is i times 0.8 seconds: entry 0 fires at once, entry 3 at 2.4
					// seconds. With no entries, nothing is scheduled.
					owner.scene.registerEntityModifier(new DelayModifier(i * 0.8F, new ActionHandler(this, i, 7)));
				}
				return;
			}
			default:
			{
				EventData ev = (EventData) value;
				
				Entity e2 = owner.scene;
				ArrayList<PooledTextEntity> ted = owner.pending;
				
				// Deactivate scene.
				e2.visible = false;
				
				// Notify the completion callback.
				if (owner.optionMenu != null) owner.optionMenu.onComplete();
				
				// Recycle and detach all pending text entities.
				while (ted.size() > 0)
				{
					// Entries are taken from the front until the list is empty, so each one is
					// recycled and detached exactly once.
					PooledTextEntity te = ted.remove(0);
					te.recycle();
					owner.textView.remove(te);
				}
				return;
			}
		}
	}
	
	@Override
	public final void onStarted(EventContext e, Object value) 
	{
		EventData ev = (EventData) value;
	}
	
	/**
	 * Sets mode 1, the cleanup path.
	 */
	public SceneCleanupHandler(DialogBox owner)
	{
		mode = 1;
		this.owner = owner;
	}
}
