/*
 * Runs one of two scenes with a beach man on the GalroRel quest stage, picked on every step from
 * the state of quest 94 and the time slot. In the first scene, steps 1 to 5, he walks down, speaks
 * and walks back. In the second, steps 1 to 4, the walker crosses to him, hears his lines and
 * walks down to a fixed y, and the event ends by setting warpToPier. needsTransition then reads
 * that flag and changes the stage to PIER instead of asking for a transition.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import com.torrono.beyondcode.brinolin.battle.actor.PathDoneListener;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.event.util.EasingFunction;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;
import motion.MoveAction;

import app.event.PathModifierCallback;

import galrorel.GalroRelQuestStage;

public class EventQuest00410 extends EventAbstract
{
	//------------------------------------------------------------
	
	public EventQuest00410()
	{
		// The quest94Status field initializer runs right after this super call, so the status
		// object is captured once per event instance.
		super(SceneType.STAGE);
	}
	
	//------------------------------------------------------------
	
	public final QuestStatus quest94Status = EventParameter.instance.questStatusList.get(94);
	
	/**
	 * Set only in the second scene's last step, and needsTransition reads it.
	 */
	public boolean   warpToPier;
	public float     savedX;
	/**
	 * savedX and savedY hold the man's start position from step 2 of the first scene for the walk
	 * back in step 4.
	 */
	public float     savedY;
	
	//------------------------------------------------------------
	
	@Override
	public final boolean runEvent()
	{
		return true;
	}
	
	//------------------------------------------------------------
	
	@Override
	public final void onStart(String arg)
	{
		
	}
	
	//------------------------------------------------------------
	
	@Override
	public final void onEventRun(int step, String arg)
	{
		GameContext context = GameContext.instance;
		ActorAbstract actor = ((GalroRelQuestStage) context.stageAssets.mapLayer).beachMan03;
		WalkingStage  walker = context.walkingStage;
		
		// The first scene runs when quest 94 is inactive, completed, at stage 3, or at stage 2
		// during NIGHT. Any other case, such as an active quest at stage 1 or at stage 2 by day,
		// runs the second. This is checked again on each step, so the status and time slot must
		// hold steady for the whole sequence.
		if ((!this.quest94Status.isQuestActive()) ||
			(this.quest94Status.isQuestCompleted()) || 
			(this.quest94Status.getQuestStage() == 3) ||
			((this.quest94Status.getQuestStage() == 2) && 
			        (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT)))
		{
			switch (step)
			{
			//------------------------------------------------------------
			
			case(1):
				actor.standFacing(Direction.UP);
				actor.actionBubble.lunge(new CallbackDispatcher(5, this, null));
				
				break;
				
			//------------------------------------------------------------
			
			case(2):
				// walk down.
				
				this.savedX = actor.x;
				this.savedY = actor.y;
				
				MovePath walkPath1 = new MovePath(3);
				
				walkPath1.addPoint(actor.x, actor.y);
				// The path out goes across to the DOWN bubble x first and then down to the bubble
				// y, and step 4 retraces it in the opposite axis order.
				walkPath1.addPoint(actor.getBubbleX(Direction.DOWN), actor.y);
				walkPath1.addPoint(actor.getBubbleX(Direction.DOWN), actor.getBubbleY(Direction.DOWN));
				
				actor.followPath(walkPath1, new PathDoneListener(this, 28));
			
				break;
			
			//------------------------------------------------------------
			
			case(3):
				// dialog.
				
				actor.standWaiting(Direction.UP);
				// The man faces up and the walker faces down, so they face each other.
				walker.setFacing(Direction.DOWN, true);
				
				// The order of these tests matters. Stage 2 at night is tested first, then
				// completed or above stage 2. What remains, an inactive and uncompleted quest
				// below stage 3, gets the third set.
				if ((GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) && 
						(this.quest94Status.getQuestStage() == 2))
				{
					// This call mixes Integer arrays with a single Integer id in one argument
					// list.
					this.showRandomText
					(
						R.string.event_s31_q00410_actor,
						new Integer[]{R.string.event_s31_q00410_A_dialog3A,
						              R.string.event_s31_q00410_A_dialog3B},
						              R.string.event_s31_q00410_A_dialog3C,
						new Integer[]{R.string.event_s31_q00410_A_dialog3D,
							          R.string.event_s31_q00410_A_dialog3E}
					);
				}
				else if ((this.quest94Status.isQuestCompleted()) || 
						 (this.quest94Status.getQuestStage() > 2))
				{
					this.showRandomText
					(
						R.string.event_s31_q00410_actor,
						new Integer[]{R.string.event_s31_q00410_A_dialog3I,
						              R.string.event_s31_q00410_A_dialog3J},
						new Integer[]{R.string.event_s31_q00410_A_dialog3K,
						              R.string.event_s31_q00410_A_dialog3L}
					);
				}
				else
				{
					this.showRandomText
					(
						R.string.event_s31_q00410_actor,
						R.string.event_s31_q00410_A_dialog3F,
						R.string.event_s31_q00410_A_dialog3G,
						R.string.event_s31_q00410_A_dialog3H
					);
				}
				
				this.fadeOut(true);
				
				break;
			
			//------------------------------------------------------------
			
			case(4):
				// walk up.
				
				MovePath walkPath3 = new MovePath(3);
				
				walkPath3.addPoint(actor.x, actor.y);
				walkPath3.addPoint(actor.x, this.savedY);
				walkPath3.addPoint(this.savedX, this.savedY);
				
				actor.followPath(walkPath3, new PathDoneListener(this, 28));
				
				walker.lunge(Direction.UP, 40.0f, null);
				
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
		else
		{
			switch (step)
			{
			//------------------------------------------------------------
			
			case(1):
				// walk over to the actor.
				
				MovePath walkPath = EffectHelper.setDirectionAndCreate(3, Direction.UP, actor);

				// The walker goes across to the fixed x of 1854 and then vertically to the y of
				// the man's LEFT bubble. The 3 passed to setDirectionAndCreate matches the three
				// points added here.
				walkPath.addPoint(walker.x, walker.y);
				walkPath.addPoint(1854.0f, walker.y);
				walkPath.addPoint(1854.0f, actor.getBubbleYFromSelf(Direction.LEFT));
				walker.startPath(walkPath, new PathDoneListener(this, 28));
				
				break;
			
			//------------------------------------------------------------
			
			case(2):
				// dialog(s).
				
				actor.standWaiting(Direction.RIGHT);
				// The man faces right and the walker faces left, so the walker stands to his
				// right.
				walker.setFacing(Direction.LEFT, true);
				
				this.showRandomText
				(
					R.string.event_s31_q00410_actor,
					R.string.event_s31_q00410_B_dialog2A,
					R.string.event_s31_q00410_B_dialog2B,
					R.string.event_s31_q00410_B_dialog2C
				);
				
				this.fadeOut(true);
				
				break;
			
			//------------------------------------------------------------
			
			case(3):
				// walk down.
				
				final Direction selfFaceDirection = Direction.DOWN;
				
				MovePath selfWalkPath = EffectHelper.setDirectionAndCreate(2, selfFaceDirection, actor);
				
				// The walker keeps its x and moves only in y, to the fixed 1868.
				final float   selfXGoal      = walker.x;
				final float   selfYGoal      = 1868.0f;
				final float   moveSpeed      = CommonUtils.walkSpeed;
				
				selfWalkPath.addPoint(walker.x, walker.y);
				selfWalkPath.addPoint(selfXGoal, selfYGoal);
				
				walker.walkAndStop(selfFaceDirection, true);
				// This move runs as a MoveAction rather than startPath as in step 1. Its duration
				// comes from pathDuration on walkSpeed over this two-point path, and it uses
				// sine-out easing.
				walker.registerEntityModifier(new MoveAction
				(
					CommonUtils.pathDuration(moveSpeed, selfWalkPath), selfWalkPath,
					new PathModifierCallback(this, 13),
					null,
					EasingFunction.sineOut()
				));
				
				EffectHelper.applyDistanceOffset(selfWalkPath, moveSpeed, 
						0.01f, GameContext.instance.stageHud);
				
				break;
			
			//------------------------------------------------------------
			
			case(4):
				// terminate event sequence.
				
				this.warpToPier = true;
				
				// The flag is set first, so it is already true when finishEvent runs.
				this.finishEvent();
				
				break;
				
			//------------------------------------------------------------
			}
		}
	}
	
	//------------------------------------------------------------
	
	@Override
	public final boolean needsTransition()
	{
		// Once the second scene has ended, this calls changeStage to PIER and returns false.
		// Otherwise it requests a transition.
		if (this.warpToPier)
		{
			GameContext.instance.changeStage(StageType.PIER, 0);
			return false;
		}
		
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
