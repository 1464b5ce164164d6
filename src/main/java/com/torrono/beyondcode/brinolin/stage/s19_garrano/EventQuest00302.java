/*
 * Runs a two-step steward chat. Step 1 puts the steward in its waiting pose, passes four groups of
 * STEWARD_02 lines to showRandomText and fades out. Step 2 returns the steward to its talk facing
 * and finishes the event. Unlike EventQuest00301, this event ends itself with finishEvent instead
 * of swapping in another event, and its runEvent returns true.
 */
package com.torrono.beyondcode.brinolin.stage.s19_garrano;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00302 extends EventAbstract{
	private static final int STEP_INTRO_TALK = 1;
	private static final int STEP_END = 2;
	
	public EventQuest00302(){
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName(){
		return this.getClass().getName();
	}
	
	@Override
	public final void onEventRun(int step, String string) {
		final GarraNoStageAssets stage = (GarraNoStageAssets) GameContext.instance.stageAssets;
		ActorAbstract steward = stage.steward;
		
		switch(step){
		default:
			//do nothing
			break;
		case STEP_INTRO_TALK:
			steward.standWaiting(steward.getTalkFacing());
			this.showRandomText(ActorType.STEWARD_02,
					new Integer[]{R.string.event_s19_q00302_dialog1A, R.string.event_s19_q00302_dialog1B},
					new Integer[]{R.string.event_s19_q00302_dialog1C, R.string.event_s19_q00302_dialog1D},
					new Integer[]{R.string.event_s19_q00302_dialog1E, R.string.event_s19_q00302_dialog1F},
					new Integer[]{R.string.event_s19_q00302_dialog1G, R.string.event_s19_q00302_dialog1H, R.string.event_s19_q00302_dialog1I}
			);
			// fadeOut gets true here, whereas every fade in EventQuest00301 passes false.
			this.fadeOut(true);
			break;
		case STEP_END:
			steward.standFacing(steward.getTalkFacing());
			// The pose is reset before finishEvent, so the steward is not left in the waiting pose
			// from step 1.
			this.finishEvent();
			break;
		}
	}

	@Override
	public final void onStart(String string) {
		//do nothing
	}

	@Override
	public final boolean runEvent() {
		return true;
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

}
