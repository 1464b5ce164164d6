/*
 * Reopens a utility screen on the stage when a utility scene finishes, with the screen chosen from
 * the caller type stored at construction, and reactivates the stage when it starts.
 */
package app.stage;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter.UtilityCallerType;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter.UtilityScreenType;
import com.torrono.beyondcode.brinolin.utility.UtilitySceneHolder;

public final class UtilityCompleteCallback implements ActionListener
{
	public final StageHud owner;
	public final UtilityCallerType callerType;

	public UtilityCompleteCallback(StageHud owner, UtilityCallerType callerType) 
	{
		this.owner = owner;
		this.callerType = callerType;
	}

	@Override
	public final void onComplete()
	{
		// Both fish basket caller types share the FISH_BASKET screen, each passing its own caller
		// type on; caller types not listed reopen nothing.
		switch (this.callerType)
		{
			case STAGE_BANK:
			{
				UtilitySceneHolder.open(SceneType.STAGE, UtilityScreenType.BANK_DEPOSIT, this.callerType);
				break;
			}

			case STAGE_EXCHANGE_CARD:
			{
				UtilitySceneHolder.open(SceneType.STAGE, UtilityScreenType.CARD_EXCHANGE, this.callerType);
				break;
			}

			case STAGE_FISH_BASKET_SELECT:
			case STAGE_FISH_BASKET_SELL:
			{
				UtilitySceneHolder.open(SceneType.STAGE, UtilityScreenType.FISH_BASKET, this.callerType);
				break;
			}
		}
	}

	@Override
	public final void onStart()
	{
		this.owner.setStageActive(true);
	}
}
