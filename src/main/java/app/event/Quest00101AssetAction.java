package app.event;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00101;
import com.torrono.beyondcode.brinolin.stage.s03_town.TownStageAssets;

import app.dispatch2.MoveListener;

/**
 * Move listener for EventQuest00101. Each mode changes the store door lighting when the walk
 * completes and then advances the quest. Step and start callbacks do nothing.
 */
public final class Quest00101AssetAction implements MoveListener, ActionListener
{
	/**
	 * The behaviour.
	 */
	public final int mode;

	/**
	 * The event quest.
	 */
	public final EventQuest00101 quest;

	/**
	 * The town stage assets.
	 */
	public final TownStageAssets assets;

	/**
	 * Constructor.
	 * @param q the outer <code>EventQuest00101</code>.
	 * @param c the town stage assets.
	 * @param mode the behaviour.
	 */
	public Quest00101AssetAction(EventQuest00101 q, TownStageAssets c, int mode)
	{
		this.mode = mode;
		this.quest = q;
		this.assets = c;
	}

	/**
	 * onStep() Callback.
	 * @param count the step count.
	 */
	@Override
	public void onStep(int count)
	{
		switch(this.mode)
		{
			case 0:
				this.firstModeStep(count);
				return;
			default:
				this.otherModeStep(count);
		}
	}

	/**
	 * onStart() Callback.
	 */
	@Override
	public void onStart()
	{
		switch(this.mode)
		{
			case 0:
				this.firstModeStart();
				return;
			default:
				this.otherModeStart();
		}
	}

	/**
	 * onComplete() Callback.
	 */
	@Override
	public void onComplete()
	{
		// Mode 0 lights the door, mode 1 hides the familiar actor and lights the door, and any
		// other value dims it.
		switch(this.mode)
		{
			case 0:
				this.lightDoorAndAdvance();
				return;
			case 1:
				this.hideFamiliarAndAdvance();
				return;
			default:
				this.dimDoorAndAdvance();
		}
	}

	/**
	 * Called by onStep(); does nothing.
	 * @param count the step count.
	 */
	private void firstModeStep(int count)
	{
	}

	/**
	 * Called by onStep(); does nothing.
	 * @param count the step count.
	 */
	private void otherModeStep(int count)
	{
	}

	/**
	 * Called by onStart(); does nothing.
	 */
	private void firstModeStart()
	{
	}

	/**
	 * Called by onStart(); does nothing.
	 */
	private void otherModeStart()
	{
	}

	/**
	 * onComplete() Caller.
	 */
	private void dimDoorAndAdvance()
	{
		// The door is updated before the quest advances, so the next quest step already sees the
		// new lighting.
		this.assets.setStoreDoorLit(false, true);
		this.quest.advanceEvent(null);
	}

	/**
	 * onComplete() Caller.
	 */
	private void hideFamiliarAndAdvance()
	{
		EventQuest00101 q = this.quest;
		// The familiar actor is hidden before the quest advances, so it is not visible during the
		// next step.
		q.familiarActor.setVisible(false);
		this.assets.setStoreDoorLit(true, true);
		q.advanceEvent(null);
	}

	/**
	 * onComplete() Caller.
	 */
	private void lightDoorAndAdvance()
	{
		this.assets.setStoreDoorLit(true, true);
		this.quest.advanceEvent(null);
	}
}
