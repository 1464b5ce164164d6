/*
 * Plays a short chat with a wandering character taken from the stage's map layer. Step 1 pauses
 * wandering and starts the talk, step 2 shows one of four dialog variants chosen by an index from
 * EffectHelper, and step 3 tidies up and ends. Wandering stays paused from step 1 until step 3
 * resumes it, so the character stays put for the whole conversation.
 */
package com.torrono.beyondcode.brinolin.stage.s14_evlerel;

import com.torrono.beyondcode.brinolin.common.ActionBubble;
import com.torrono.beyondcode.brinolin.common.ActionBubbleTask;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;
import app.evlerel.EvleRelStage;
import game.GameContext;
public class EventQuest00207 extends EventAbstract
{

	public EventQuest00207()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

	@Override
	public final void onStart(String blockName)
	{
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
	public final void onEventRun(final int latestCounter, final String optionSelected)
	{
		// Fetched on each step from the map layer cast to EvleRelStage, rather than from the stage
		// assets as the steward events do.
		final ActorAbstract sweetie = ((EvleRelStage) GameContext.instance.stageAssets.mapLayer).sweetie;
		switch (latestCounter)
		{
			case 1:
				sweetie.pauseWander();
				sweetie.startTalk(new CallbackDispatcher(5, this, null));
				break;

			case 2:
				// pick one of four dialog variants
				int rand = EffectHelper.refreshAndComputeIndex(sweetie, 0, 3);
				// Each index from 0 to 3 has a case, and the fade below runs after whichever case
				// matched.
				switch(rand)
				{
					case 0:
					{
						final ActionBubble bubble = sweetie.actionBubble;
						// Only variant 0 starts an action on the bubble.
						bubble.runAction(new ActionBubbleTask(bubble, 1));
						appendText(ActorType.SWEETIE, 
								R.string.event_s14_q00207_dialog2A,
								R.string.event_s14_q00207_dialog2B);
						break;
					}

					case 1:
						appendText(ActorType.SWEETIE, 
								R.string.event_s14_q00207_dialog2C,
								R.string.event_s14_q00207_dialog2D);
						break;

					case 2:
						appendText(ActorType.SWEETIE, 
								R.string.event_s14_q00207_dialog2E,
								R.string.event_s14_q00207_dialog2F);
						break;

					case 3:
						appendText(ActorType.SWEETIE, 
								R.string.event_s14_q00207_dialog2G);
						break;
				}
				fadeOut(true);
				break;

			case 3:
				// The bubble is hidden on every path, not just after variant 0, so one left
				// visible by that variant is cleared before wandering resumes.
				sweetie.actionBubble.setVisible(false);
				sweetie.standFacing(sweetie.getTalkFacing());
				sweetie.resumeWander(true);
				finishEvent();
				break;
		}
	}
}
