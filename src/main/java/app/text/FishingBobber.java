/*
 * Entity that runs in one of two modes chosen by its constructor. It is either placed in a fishing
 * stage layout at a given x, or placed at (400, 240) for a fishing minigame scene. In minigame
 * mode it checks its owner's phase on each update.
 */
package app.text;

import com.torrono.beyondcode.brinolin.fishing.FishingScene;
import entity.Entity;

public final class FishingBobber extends Entity
{
	private static final int LAYOUT_BEHAVIOR = 0;
	private static final int MINIGAME_BEHAVIOR = 1;
	public final int behavior;
	public final Object owner;

	public FishingBobber(FishingStage parent, float dialogMidpointX)
	{
		super(dialogMidpointX, 0);
		behavior = LAYOUT_BEHAVIOR;
		owner = parent;
	}

	public FishingBobber(FishingScene minigame)
	{
		super(400.0f, 240.0f);
		behavior = MINIGAME_BEHAVIOR;
		owner = minigame;
	}

	@Override
	public void onUpdate(float secondsElapsed)
	{
		switch (behavior)
		{
			case MINIGAME_BEHAVIOR:
			{
				super.onUpdate(secondsElapsed);
				final FishingScene minigame = (FishingScene) owner;
				if ((minigame.fishingPhase != 3) && visible)
				{
					// While visible and the phase is not 3, it is moved to a huge negative
					// coordinate rather than hidden.
					setPosition(-2147483648.0f, -2147483648.0f);
					break;
				}
				break;
			}
				
			case LAYOUT_BEHAVIOR:
			default:
				super.onUpdate(secondsElapsed);
				break;
		}
	}
}
