/*
 * Plays the walker's arrival out of the second mine portal. Step 1 places and pauses the walker at
 * the portal's effect point and schedules a CallbackDispatcher after a 0.7 delay. Step 2 plays the
 * portal opening effect, and step 3 walks the walker out 60 pixels down. Step 4 faces it down,
 * shows a dungeon token and opens the gate, and step 5 starts Event002.
 */
package com.torrono.beyondcode.brinolin.stage.s61_mine_entrance;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.Event002;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.battle.effect.EffectHelper;

import game.GameContext;
import motion.MovePath;

public class Event6103B extends EventAbstract
{
	/**
	 * These values are computed once, at class initialisation, from portal 1 of the current stage
	 * assets. The assets must already be MineEntranceStageAssets at that moment, and later changes
	 * to the portal are not seen.
	 */
	public static final float entranceX = ((MineEntranceStageAssets)GameContext.instance.stageAssets).portals[1].getEffectX();
	public static final float entranceY = ((MineEntranceStageAssets)GameContext.instance.stageAssets).portals[1].getEffectY();
	
	public Event6103B()
	{
		super(SceneType.STAGE);
	}

	@Override
	public String getClassName()
	{
		return this.getClass().getName();
	}

	@Override
	public boolean runEvent()
	{
		// Returns false only for an EventQuest00508 instance; this class and its other subclasses
		// return true.
		return !(this instanceof EventQuest00508);
	}
	
	@Override
	public boolean needsTransition()
	{
		return true;
	}
	
	@Override
	public final void onStart(final String comment) {}
	
	@Override
	public void onEventRun(final int ID, final String comment)
	{
		final GameContext gameContext = GameContext.instance;
		final MineEntranceStageAssets stageAssets = (MineEntranceStageAssets)gameContext.stageAssets;
		
		final float exitX = entranceX;
		final float exitY = entranceY;
		
		switch (ID)
		{
			case 1:
			{
				stageAssets.portals[1].playIdleAnimation(false);
				
				gameContext.walkingStage.placeAtPixel(exitX, exitY, 5, 5);
				gameContext.walkingStage.setPaused(true);

				// Blocking stays off while the walker sits on the portal and is turned back on in
				// step 3 before it walks out.
				gameContext.walkingStage.blocking = false;
				gameContext.stageHud.setScale(0.5F);
				
				this.runAfterDelay(0.7F, new CallbackDispatcher(5, this, null));
				break;
			}
			case 2:
			{
				CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();
				this.advanceEvent(null);
				break;
			}
			case 3:
			{
				gameContext.walkingStage.blocking = true;
				// The path starts with the points from createSequenceWithOffset around the exit
				// and ends 60 pixels below it, with y growing downward.
				final MovePath path = EffectHelper.createSequenceWithOffset(exitX, exitY, 2);
				path.addPoint(exitX, exitY + 60);
				gameContext.walkingStage.startPath(path, new SceneActionHandler(this, 28));
				break;
			}
			case 4:
			{
				gameContext.walkingStage.setFacing(Direction.DOWN, true);
				this.showDungeonToken(GameHelper.getStringResource(R.string.event_s61_6103B_dialog4), new CallbackDispatcher(5, this, null));
				stageAssets.portals[1].openGate(null);
				break;
			}
			case 5:
			{
				// Hands over to Event002 with ID 1 and an empty comment.
				gameContext.startEvent(1, Event002.class.getName(), "");
				break;
			}
		}
	}
}
