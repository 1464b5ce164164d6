/*
 * Drives the chapel clock interaction as a numbered sequence of steps chosen by the counter passed
 * to onEventRun. The player is walked to x = 634 and turned up. On the first visit the player
 * inspects the clock and the portal is revealed; on later visits the screen fades and the clock
 * puzzle mini game opens. When the puzzle ends with both the chapel and homestead clock values at
 * zero, the portal flag is set and clockPending is raised. needsTransition then hands control to
 * EventQuest00509 with the "clock" parameter instead of allowing a normal transition.
 */
package com.torrono.beyondcode.brinolin.stage.s65_chapel;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.chapel.ChapelClockPuzzleStage;

import game.GameContext;
import app.stage.WalkingStage;

import org.andengine.util.color.Color;

import motion.MovePath;

public class EventQuest00501 extends EventAbstract
{
	// ===========================================================
	// Inherited/Override
	// ===========================================================
	public EventQuest00501()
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
	
	/**
	 * When clockPending is set, this starts EventQuest00509 at counter 1 with "clock" and returns
	 * false, so no transition happens here; EventQuest00509 routes that parameter to its own clock
	 * branch. Otherwise a transition is allowed.
	 */
	@Override
	public final boolean needsTransition()
	{
		if(this.clockPending)
		{
			GameContext.instance.startEvent(1, EventQuest00509.class.getName(), "clock");
			return false;
		}
		
		return true;
	}
	
	// -----------------------------------------------------------
	// Clock puzzle data
	
	public boolean clockPending;
	
	// ===========================================================
	// Event Setup
	// ===========================================================

	@Override
	public final void onStart(final String parameter)
	{
		
	}

	@Override
	public final void onEventRun(final int counter, final String parameter)
	{
		final GameContext game = GameContext.instance;
		final WalkingStage stage = game.walkingStage;
		final ChapelClockPuzzleStage mapStage = (ChapelClockPuzzleStage)game.stageAssets.mapLayer;
		
		switch(counter)
		{
		case 1:
			//Walk to x = 634
			{
				// The two-point path keeps the current y, so the player moves only horizontally,
				// for example from (500, 300) to (634, 300).
				final MovePath path = new MovePath(2);
				path.addPoint(stage.x, stage.y);
				path.addPoint(634f, stage.y);
				stage.startPath(path, new SceneActionHandler(this, 28));
			}
			break;
		case 2:
			//Face up
			{
				stage.setFacing(Direction.UP, true);
				
				// The inspected flag picks the branch. While it is unset, the event advances into
				// the inspection dialog at case 3; once it is set, later visits jump straight to
				// the fade at case 6 and skip the dialog.
				if(!QuestFlagManager.QuestFlagBooleanType.QUEST005_Chapel_IsClockInspected.getValue())
					advanceEvent(null);
				else
					setCounterAndRun(6, null);
			}
			break;
		case 3:
			//First inspection of the clock
			{
				// Setting the flag here is what sends every later visit past cases 3 to 5 and on
				// to the puzzle.
				QuestFlagManager.QuestFlagBooleanType.QUEST005_Chapel_IsClockInspected.setValue(true);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s65_q00501_dialog3);
				
				this.fadeOut(false);
			}
			break;
		case 4:
			//Face right and show the portal
			{
				stage.setFacing(Direction.RIGHT, true);
				mapStage.setPortalVisible(true);
				
				this.appendText(ActorType.CHAR_SELF, R.string.event_s65_q00501_dialog4);
				this.fadeOut(true);
			}
			break;
		case 5:
			this.finishEvent();
			break;
		case 6:
			//Fade out
			game.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
			break;
		case 7:
			//Start clock mini game
			game.stageHud.startMiniGame(MiniGameType.CLOCK_PUZZLE_GAME, null, null);
			break;
		case 8:
			//After clock mini game
			{
				// The portal opens only when both clock values are zero. Any other pair, such as
				// chapel 0 and homestead 2, just finishes the event and leaves the flag, the clock
				// sprite and clockPending unchanged.
				if(EventParameter.instance.getClockPuzzleValue(StageType.CHAPEL) == 0 && EventParameter.instance.getClockPuzzleValue(StageType.HOMESTEAD) == 0)
				{
					QuestFlagManager.QuestFlagBooleanType.CHAPEL_Is_CLOCK_ROOM_PortalAvailable.setValue(true);
					
					((ChapelStageAssets)game.stageAssets).clockSprite.currentTileIndex = 0;
					
					this.clockPending = true;
				}
				
				this.finishEvent();
			}
			break;
		}
	}
}
