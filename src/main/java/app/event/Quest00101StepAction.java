package app.event;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00101;

import app.dispatch2.MoveListener;
import app.stage.WalkingStage;

/**
 * Turns the actors of EventQuest00101 while the hero walks, and either places the actors or advances the quest
 * once the walk is complete.
 */
public final class Quest00101StepAction implements ActionListener, MoveListener
{
	/**
	 * The behaviour.
	 */
	public final int mode;

	/**
	 * The quest.
	 */
	public final EventQuest00101 quest;

	/**
	 * The hero.
	 */
	public final WalkingStage hero;

	/**
	 * Constructor.
	 * @param q the outer <code>EventQuest00101</code>.
	 * @param h the hero actor.
	 * @param mode the behaviour.
	 */
	public Quest00101StepAction(EventQuest00101 q, WalkingStage h, int mode)
	{
		this.mode = mode;
		this.quest = q;
		this.hero = h;
	}

	/**
	 * onStep() Callback.
	 * @param steps the step count.
	 */
	@Override
	public void onStep(int steps)
	{
		// Step handling ignores the mode, so both modes turn the actors the same way.
		this.handleStep(steps);
	}

	/**
	 * Called when the Actor has begun the move described by the Move Path.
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
	 * Called when the Actor has completely walked the Move Path.
	 */
	@Override
	public void onComplete()
	{
		switch(this.mode)
		{
			case 0:
				this.placeActors();
				return;
			default:
				// Any mode other than 0 advances the quest. Mode 0 stages the actors instead and
				// does not advance.
				this.advance();
		}
	}

	/**
	 * Called by onStep(); turns the familiar actor and the hero depending on the step count.
	 * @param steps the step count.
	 */
	private void handleStep(int steps)
	{
		// Steps 0 and 1 face everyone down, step 2 turns both to the left, and from step 3 on only
		// the familiar actor is turned again. The hero keeps the left facing set at step 2.
		if (steps < 2)
		{
			this.quest.familiarActor.standFacing(Direction.DOWN);
			this.hero.setFacing(Direction.DOWN, true);
		}
		else if (steps == 2)
		{
			this.quest.familiarActor.standFacing(Direction.LEFT);
			this.hero.setFacing(Direction.LEFT, true);
		}
		else
		{
			this.quest.familiarActor.standFacing(Direction.LEFT);
		}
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
	 * Called by onComplete(); advances the quest.
	 */
	private void advance()
	{
		this.quest.advanceEvent(null);
	}

	/**
	 * Called by onComplete(); places the uncle next to the hero and starts the familiar actor walking.
	 */
	private void placeActors()
	{
		EventQuest00101 q = this.quest;
		// The uncle is placed relative to the hero, for example a hero at (100, 200) puts the
		// uncle at (180, 184). The familiar actor, by contrast, goes to a fixed point.
		q.uncleActor.setPosition(this.hero.x + 80.0F, this.hero.y - 16.0F);
		// The uncle is made visible only after it is positioned, so it never appears at its old
		// spot.
		q.uncleActor.setVisible(true);
		q.uncleActor.standFacing(Direction.UP);
		q.familiarActor.setPosition(940.0F, 1280.0F);
		q.familiarActor.playWalkAnimation(Direction.DOWN, 0);
	}
}
