/*
 * Runs a talk with the desert idol, which heals only when the hero needs it. Step 2 checks the
 * hero's hit points, stamina and status list. If all are full and no status is active, it jumps to
 * the random lines at step 6 and then, through step 7, to step 5, which finishes. Otherwise the
 * idol speaks fixed and random lines, and steps 3 to 5 play the bounce effect, the healing line
 * and the finish.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import anim.StepCallback;
import app.zalnoBex.ZalnoBexQuestStage;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00403 extends EventAbstract
{
	public EventQuest00403()
	{
		super(SceneType.STAGE);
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
	public final void onStart(String previousEvent)
	{
	}

	@Override
	public final void onEventRun(int stepCount, String previousEvent)
	{
		/////////////////////////////////////////////////////////////////////////
		////					 DECLARATION AND SETUPS						////
		/////////////////////////////////////////////////////////////////////////
		ActorAbstract idolActor = ((ZalnoBexQuestStage)GameContext.instance.stageAssets.mapLayer).desertIdolActor;
		switch (stepCount)
		{
		case 1:
			idolActor.startTalk(new CallbackDispatcher(5, this, null));
			return;
		case 2:
			//Talking
			idolActor.playWalkAnimation(idolActor.getTalkFacing(), 3);
			GeneralParameter parameter = GeneralParameter.current;
			// All three conditions must hold to skip healing. For example, full hit points and
			// stamina with one status entry still take the healing branch.
			if (parameter.getHitPointLeft() >= parameter.getMaxHitPoint() &&
					parameter.getStaminaPointLeft() >= parameter.getMaxStaminaPoint() &&
					parameter.characterStatusManager.getActorStatusList().isEmpty())
			{
				this.setCounterAndRun(6, null);
				return;
			}
			else
			{
				appendText(ActorType.DESERT_IDOL, R.string.event_s36_q00403_dialog2A);
				// A random line is queued between two fixed lines, and a single fadeOut follows
				// all three.
				showRandomText(ActorType.DESERT_IDOL, 
						R.string.event_s36_q00403_dialog2B, R.string.event_s36_q00403_dialog2C, R.string.event_s36_q00403_dialog2D);
				appendText(ActorType.DESERT_IDOL, R.string.event_s36_q00403_dialog2E);
				fadeOut(true);
			}
			return;
		case 3:
		{
			//Bounce him
			idolActor.standWaiting(idolActor.getTalkFacing());
			// The bounce (kind 7) heals the hero at its dark moment; when it finishes, it continues
			// at step 4, the healing dialog, and then step 5 ends the event.
			this.bounceEffect(new StepCallback(this, 7));
			return;
		}
		case 4:
		{
			idolActor.playWalkAnimation(idolActor.getTalkFacing(), 3);
			appendText(ActorType.DESERT_IDOL, R.string.event_s36_q00403_dialog4);
			fadeOut(true);
			return;
		}
		case 5:
		{			
			idolActor.playWalkAnimation(Direction.DOWN, 2);
			this.finishEvent();
			return;
		}
		case 6:
		{
			showRandomText(ActorType.DESERT_IDOL, 
					R.string.event_s36_q00403_dialog6A,
					new Integer[]{R.string.event_s36_q00403_dialog6B, R.string.event_s36_q00403_dialog6C}, R.string.event_s36_q00403_dialog6D);
			fadeOut(true);
			return;
		}
		case 7:
			// Jumps to step 5 so the healthy branch ends with the same walk animation and
			// finishEvent as the healing branch.
			this.setCounterAndRun(5, null);
			return;
		default:
			return;
		}
	}

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
}
