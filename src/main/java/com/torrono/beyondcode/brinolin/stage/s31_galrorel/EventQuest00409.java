/*
 * Plays a short scene on the GalroRel quest stage. A male fighter walks out to a spot set by his
 * upward bubble position, he and the walker face each other for the dialog and fade, and then he
 * walks back. onEventRun receives a step number, and each case starts one part of the scene: the
 * bubble lunge, the walk out, the dialog, the walk back and the final pose with finishEvent. Step
 * 2 saves the position that step 4 walks back to, so the steps must run in order on one instance.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import com.torrono.beyondcode.brinolin.battle.actor.PathDoneListener;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import motion.MovePath;

import galrorel.GalroRelQuestStage;

public class EventQuest00409 extends EventAbstract
{
	//------------------------------------------------------------

	public float savedX;
	/**
	 * Together with savedX, this holds where the actor stood when step 2 began, so step 4 can
	 * return him there. Without step 2, both stay 0.
	 */
	public float savedY;

	//------------------------------------------------------------

	public EventQuest00409()
	{
		super(SceneType.STAGE);
	}

	//------------------------------------------------------------

	@Override
	public final boolean runEvent()
	{
		return true;
	}

	//------------------------------------------------------------

	@Override
	public final void onEventRun(int step, String arg)
	{
		GameContext context = GameContext.instance;
		// The stage cast is made on every step, so the GalroRel stage must still be loaded for
		// each call.
		ActorAbstract    actor = ((GalroRelQuestStage) context.stageAssets.mapLayer).fighterMale;
		WalkingStage      walker = context.walkingStage;

		// Step numbers outside 1 to 5 match no case and do nothing.
		switch (step)
		{
		//------------------------------------------------------------

		case(1):
			actor.actionBubble.lunge(new CallbackDispatcher(5, this, null));
			
			break;
		
		//------------------------------------------------------------
		
		case(2):
			// walk up.
			
			this.savedX = actor.x;
			this.savedY = actor.y;
			
			MovePath walkPath0 = new MovePath(3);
			
			// The path out goes first along the actor's own x to the UP bubble y, then across to
			// the bubble x, ending at bubble y plus 5.
			walkPath0.addPoint(actor.x, actor.y);
			walkPath0.addPoint(actor.x, actor.getBubbleY(Direction.UP));
			walkPath0.addPoint(actor.getBubbleX(Direction.UP), actor.getBubbleY(Direction.UP) + 5.0f);
			
			actor.followPath(walkPath0, new PathDoneListener(this, 28));
			
			break;
		
		//------------------------------------------------------------
		
		case(3):
			// dialog(s).
			
			actor.standWaiting(Direction.DOWN);
			// The actor faces down and the walker faces up, so they face each other for the
			// dialog.
			walker.setFacing(Direction.UP, true);
			
			this.showRandomText
			(
				R.string.event_s31_q00409_actor,
				new Integer[]{R.string.event_s31_q00409_dialog3A,
			                  R.string.event_s31_q00409_dialog3B},
			    new Integer[]{R.string.event_s31_q00409_dialog3C,
			                  R.string.event_s31_q00409_dialog3D},
				new Integer[]{R.string.event_s31_q00409_dialog3E,
		                      R.string.event_s31_q00409_dialog3F}
			);
			
			this.fadeOut(true);
			
			break;
		
		//------------------------------------------------------------
		
		case(4):
			// walk back.
			
			MovePath walkPath1 = new MovePath(3);
			
			walkPath1.addPoint(actor.x, actor.y);
			// The path back reverses the axis order of the path out, going across to the saved x
			// first and then to the saved y, so it retraces the same L shape.
			walkPath1.addPoint(this.savedX, actor.y);
			walkPath1.addPoint(this.savedX, this.savedY);
			
			actor.followPath(walkPath1, new PathDoneListener(this, 28));
			
			walker.lunge(Direction.RIGHT, 40.0f, null);
			
			break;
		
		//------------------------------------------------------------
		
		case(5):
			// exit.
			
			actor.standFacing(Direction.DOWN);
			
			this.finishEvent();
			
			break;

		//------------------------------------------------------------
		}
	}

	//------------------------------------------------------------

	@Override
	public final void onStart(String arg)
	{
		
	}

	//------------------------------------------------------------
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	//------------------------------------------------------------

	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}

	//------------------------------------------------------------
}
