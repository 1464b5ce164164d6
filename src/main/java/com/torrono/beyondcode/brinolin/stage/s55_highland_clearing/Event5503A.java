/*
 * Configures the dwarf pilot in the highland clearing as an EventS02B travel NPC. The constructor
 * passes the pilot's name, a DOWN facing and the pilot actor from the stage assets, and the
 * overrides supply the destinations, dialog string ids and texts that EventS02B uses.
 * HIGHLAND_TOWN is the only destination offered. Three getters pick one of three lines at random,
 * and the talk script switches to EventQuest00501 while quest entry 4 is active.
 */
package com.torrono.beyondcode.brinolin.stage.s55_highland_clearing;

import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS02B;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s39_highland.EventQuest00501;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;
import java.util.Locale;

public class Event5503A extends EventS02B
{
	public Event5503A()
	{
		super(R.string.actor_name_DWARF_PILOT, Direction.DOWN,
				((DalroTroStageAssets)GameContext.instance.stageAssets).pilotActor);
	}

	@Override
	public final void runCameraScript(final WalkingStage walker, final SceneActionHandler handler)
	{
		// No camera movement is done. The handler is completed at once, so the base flow goes on
		// without delay.
		handler.onComplete();
	}

	@Override
	public final StageType[] availableStages()
	{
		// Builds a one-entry list and returns it as an array.
		final ArrayList<StageType> availableStages = new ArrayList<StageType>();
		availableStages.add(StageType.HIGHLAND_TOWN);
		return availableStages.toArray(new StageType[0]);
	}

	@Override
	public final Integer[] getDeclineRewards()
	{
		// Returns string resource ids, not item rewards, as does getTravelRewards.
		return new Integer[]
		{
			R.string.event_s55_5503A_dialog_cancelA,
			R.string.event_s55_5503A_dialog_cancelB
		};
	}

	@Override
	public final int getRewardDialog()
	{
		// Each of the values 0, 1 and 2 has its own line. Integer.MIN_VALUE is returned only if
		// randomInt gives anything else, and the same holds for getFailDialog and
		// getTravelDialogId.
		switch(CommonUtils.randomInt(0, 2))
		{
			case 0:
			{
				return R.string.event_s55_5503A_dialog_goingA;
			}
			case 1:
			{
				return R.string.event_s55_5503A_dialog_goingB;
			}
			case 2:
			{
				return R.string.event_s55_5503A_dialog_goingC;
			}
		}
		return Integer.MIN_VALUE;
	}

	@Override
	public final int getFailDialog()
	{
		switch(CommonUtils.randomInt(0, 2))
		{
			case 0:
			{
				return R.string.event_s55_5503A_dialog_multiA;
			}
			case 1:
			{
				return R.string.event_s55_5503A_dialog_multiB;
			}
			case 2:
			{
				return R.string.event_s55_5503A_dialog_multiC;
			}
		}
		return Integer.MIN_VALUE;
	}

	@Override
	public final String[] getTravelDialog(final int cost, final String toLocationName, final String fromLocationName)
	{
		return new String[]
		{
			String.format(Locale.ENGLISH,
					GameHelper.getStringResource(R.string.event_s55_5503A_dialog_multi_confirm),
					toLocationName,
					EffectHelper.formatLong(cost),
					fromLocationName)
		};
	}

	@Override
	public final String[] getArrivalText()
	{
		return new String[]
		{
				GameHelper.getStringResource(R.string.event_s55_5503A_dialog_no_goldA),
				GameHelper.getStringResource(R.string.event_s55_5503A_dialog_no_goldB)
		};
	}

	@Override
	public final Integer[] getTravelRewards()
	{
		return new Integer[]
		{
			R.string.event_s55_5503A_dialog_cancel2A,
			R.string.event_s55_5503A_dialog_cancel2B
		};
	}

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

	@Override
	public final int getTravelDialogId()
	{
		switch(CommonUtils.randomInt(0, 2))
		{
			case 0:
			{
				return R.string.event_s55_5503A_dialog_startA;
			}
			case 1:
			{
				return R.string.event_s55_5503A_dialog_startB;
			}
			case 2:
			{
				return R.string.event_s55_5503A_dialog_startC;
			}
		}
		return Integer.MIN_VALUE;
	}

	@Override
	public final void onStart(String argument) {}

	@Override
	public final String getTalkScript()
	{
		// Index 4 is the same quest entry that EventQuest00506 keeps as questStatus. When it is
		// not active, null is returned.
		if(EventParameter.instance.questStatusList.get(4).isQuestActive())
		{
			return EventQuest00501.class.getName();
		}

		return null;
	}

	@Override
	public final int getTalkDialogId()
	{
		return R.string.event_s55_5503A_dialog_talk_busy;
	}
}
