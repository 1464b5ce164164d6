/*
 * Listener that runs one step of the EventQuest00302 scene when an action completes and then
 * advances that event. The order of the constructor arguments picks the mode. Mode 0 shifts the
 * WalkingStage's y by -140 and shows brireVel and wizardMaster on either side of the actor. Mode 1
 * puts the actor back at (384, 164) with an EventQuest00303 hot spot, hides both figures and makes
 * the stage the current room. onStart and the private helpers do nothing.
 */
package app.hideout;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.EventQuest00302;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.EventQuest00303;

import app.stage.WalkingStage;
import app.stage.DungeonScene;

public final class Quest00302Sequence implements ActionListener
{
	// 0: show both masters beside the actor, 1: hide them and reset the actor
	public final int mode;
	public final EventQuest00302 questEvent;
	public final ActorAbstract actor;
	public final WalkingStage walker;

	/**
	 * Argument order (event, stage, actor) is what selects mode 0.
	 */
	public Quest00302Sequence(EventQuest00302 event, WalkingStage watcher, ActorAbstract creeper)
	{
		super();
		this.mode = 0;

		this.questEvent = event;
		this.walker = watcher;
		this.actor = creeper;

	}

	/**
	 * The swapped order (event, actor, stage) selects mode 1.
	 */
	public Quest00302Sequence(EventQuest00302 event, ActorAbstract creeper, WalkingStage watcher)
	{
		super();
		this.mode = 1;

		this.questEvent = event;
		this.actor = creeper;
		this.walker = watcher;

	}

	@Override
	public final void onComplete()
	{
		// Any mode other than 0 takes the default branch; the constructors set only 0 or 1.
		switch (this.mode)
		{
			case 0:
			{
				this.walker.setPosition(this.walker.x, this.walker.y - 140.0F);
				this.walker.setFacing(Direction.UP, true);

				EventQuest00302 q = this.questEvent;

				// brireVel's right edge ends 10 past the actor's left edge, and the bottoms line
				// up. For example, with the actor at x 384 and brireVel 48 wide, x = 384 - 48 + 10
				// = 346.
				q.brireVel.setPosition(this.actor.x - q.brireVel.getWidth() + 10.0F,
						this.actor.y + this.actor.getHeight() - q.brireVel.getHeight());
				q.brireVel.standFacing(Direction.RIGHT);
				q.brireVel.setVisible(true);


				// wizardMaster's right edge ends 70 past the actor's right edge, with the bottoms
				// aligned.
				q.wizardMaster.setPosition(this.actor.x + this.actor.getWidth() - q.wizardMaster.getWidth() + 70.0F,
						this.actor.y + this.actor.getHeight() - q.wizardMaster.getHeight());
				q.wizardMaster.standFacing(Direction.LEFT);
				q.wizardMaster.setVisible(true);

				// Advancing last means the next step of the event sees both figures already placed
				// and visible.
				this.questEvent.advanceEvent(null);
				break;
			}

			default:
			{
				// Restores the same spot and UP facing that HideoutMainEvent gives the thief
				// master.
				this.actor.setPosition(384.0F, 164.0F);
				this.actor.standFacing(Direction.UP);
				this.actor.createDefaultHotSpot(EventQuest00303.class.getName(), "");

				this.questEvent.brireVel.setVisible(false);
				this.questEvent.wizardMaster.setVisible(false);
				this.walker.setFacing(Direction.DOWN, true);
				// Makes this stage the current room again before the event advances.
				DungeonScene.instance.setCurrentRoom(this.walker);
				this.questEvent.advanceEvent(null);
			}
		}
	}

	@Override
	public final void onStart()
	{
		switch (this.mode)
		{

		}
	}


	private final void reset()
	{
		switch (this.mode)
		{

		}
	}

	private final void release()
	{

		switch (this.mode)
		{

		}
	}
}
