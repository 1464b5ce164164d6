/*
 * Runs a short talk with the wizard master on the EvvoTra quest stage. Step 1 pauses his wandering
 * and starts the talk. Step 2 shows one of three batches of lines, chosen by the stage of entry 85
 * in the quest status list. Step 3 restores his pose, resumes his wandering and finishes. No quest
 * flag or stage is changed.
 */
package com.torrono.beyondcode.brinolin.stage.s23_evvotra;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.evvotra.EvvoTraQuestStage;
import game.GameContext;
public class EventQuest00304 extends EventAbstract
{

	public EventQuest00304()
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
	public final void onStart(String sceneName)
	{}

	@Override
	public final void onEventRun(int counter, String sceneName)
	{
		// The master is looked up again on each step. The cast throws ClassCastException if the
		// current map layer is not an EvvoTraQuestStage.
		final ActorAbstract npc = ((EvvoTraQuestStage) GameContext.instance.stageAssets.mapLayer).wizardMaster;
		
		switch (counter)
		{
		case 1:
			npc.pauseWander();
			// The dispatcher is built with this event and handed to startTalk; step 1 does nothing
			// more.
			npc.startTalk(new CallbackDispatcher(5, this, null));
			break;

		case 2:
		{
			npc.standWaiting(npc.getTalkFacing());

			// Stage 4 selects batch A, stage 5 selects batch B, and any other value selects batch
			// C. Example: a stage of 7 falls to the default case.
			switch (EventParameter.instance.questStatusList.get(85).getQuestStage())
			{
			case 4:
				// Random text batch A (4)
				showRandomText(ActorType.WIZARD_MASTER,

						// 1
						new Integer[] { R.string.event_s23_q00304_dialog2A, R.string.event_s23_q00304_dialog2B },

						// 2
						R.string.event_s23_q00304_dialog2C,

						// 3
						new Integer[] { R.string.event_s23_q00304_dialog2D, R.string.event_s23_q00304_dialog2E },

						// 4
						new Integer[] { R.string.event_s23_q00304_dialog2F, R.string.event_s23_q00304_dialog2G });

				break;

			case 5:
				// Random text batch B (4)
				showRandomText(ActorType.WIZARD_MASTER,

						// 1
						new Integer[] { R.string.event_s23_q00304_dialog2H, R.string.event_s23_q00304_dialog2I },

						// 2
						new Integer[] { R.string.event_s23_q00304_dialog2J, R.string.event_s23_q00304_dialog2K },

						// 3
						new Integer[] { R.string.event_s23_q00304_dialog2L, R.string.event_s23_q00304_dialog2M },

						// 4
						new Integer[] { R.string.event_s23_q00304_dialog2N, R.string.event_s23_q00304_dialog2O });

				break;

			default:
				// Random text batch C (4)
				showRandomText(ActorType.WIZARD_MASTER,

						// 1
						new Integer[] { R.string.event_s23_q00304_dialog2P, R.string.event_s23_q00304_dialog2Q,
								R.string.event_s23_q00304_dialog2R },

						// 2
						new Integer[] { R.string.event_s23_q00304_dialog2S, R.string.event_s23_q00304_dialog2T },

						// 3
						R.string.event_s23_q00304_dialog2U,

						// 4
						new Integer[] { R.string.event_s23_q00304_dialog2V, R.string.event_s23_q00304_dialog2W });

				break;

			}

			// Outside the inner switch, so every batch ends with fadeOut(true).
			fadeOut(true);
		}
			break;

		case 3:
			// The standing pose is set before wandering resumes.
			npc.standFacing(npc.getTalkFacing());

			npc.resumeWander(true);
			finishEvent();
			break;

		}
	}
}
