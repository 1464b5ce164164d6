/*
 * Walks the player to x = 400 along their current row, turns them up, then either opens the
 * request board scene when its unlock flag is set or shows one line of the player's own dialog and
 * fades out. onEventRun is a step machine: counters 1 to 4 each run one step, and any other
 * counter value does nothing.
 */
package com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event3207 extends EventAbstract
{
	public Event3207()
	{
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	
	@Override
	public final boolean runEvent()
	{
		return true;
	}
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}
	
	@Override
	public final void onStart(String options)
	{
	}
	
	@Override
	public final void onEventRun(int counter, String options)
	{
		WalkingStage walkingStage = GameContext.instance.walkingStage;
		
		switch (counter)
		{
			case 1:
			// Two points, matching the capacity given: the player's current position and the same
			// row at x = 400, so the walk is purely horizontal.
			MovePath movePath = new MovePath(2);
			movePath.addPoint(walkingStage.x, walkingStage.y);
			movePath.addPoint(400, walkingStage.y);
			walkingStage.followPath(movePath, new SceneActionHandler(this, 28));
			break;
			
			case 2:
			walkingStage.setFacing(Direction.UP, true);
			
			// With the flag set, the scene changes at once, and neither the dialog nor fadeOut
			// runs in this step.
			if (QuestFlagManager.QuestFlagBooleanType.GUILD_TOWN_IsRequestBoardUnlocked.getValue())
				GameContext.instance.stageHud.changeScene(SceneType.REQUESTBOARD);
			else
			{
				this.appendText(ActorType.CHAR_SELF, R.string.event_s32_3207_dialog2);
				this.fadeOut(true);
			}
			
			break;
			
			case 3:
			walkingStage.moveDistance(20, new SceneActionHandler(this, 28));
			break;
			
			case 4:
			this.finishEvent();
			break;
		}
	}
}
