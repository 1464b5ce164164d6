package com.torrono.beyondcode.brinolin.stage.s01_home;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import game.GameContext;
import org.andengine.util.color.Color;

/**
 * Home entry 4's arrival: the hero sent home by a lost quest battle (ReportingSettings.onComplete).
 * <p>
 * DATA GAP: this event and its strings are lost from the tree (no event_s01_109_* string is in
 * the resources). Placeholder: the hero wakes mended as after a dungeon defeat (EventS09), placed
 * where Event103 places him, and the stage is handed back.
 */
public class Event109 extends EventAbstract
{
	public Event109()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final boolean runEvent()
	{
		return true;
	}

	@Override
	public final void onStart(final String pStageName)
	{
	}

	@Override
	public final void onEventRun(final int pCounter, final String pStageName)
	{
		switch (pCounter)
		{
			case 1:
				GeneralParameter.current.onDungeonExit(true);
				GameContext.instance.walkingStage.placeAtGrid(4, 3, Direction.LEFT);
				GameContext.instance.walkingStage.setPaused(true);
				GameContext.instance.stageHud.fadeOut(0.5F, Color.b, new CallbackDispatcher(5, this, null));
				break;
			default:
				this.finishEvent();
				break;
		}
	}
}
