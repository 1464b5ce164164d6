/*
 * Runs the bartender conversation on the TavernQuest3Stage layer. Step 1 prepares the bartender,
 * and step 2 builds its dialog from quest 79, the isDORLENEXUnlocked flag and quest 2's progress.
 * Step 3 either starts EventQuest00303 or returns the bartender to wandering and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.tavern.TavernQuest3Stage;

public class EventQuest00302 extends EventAbstract {

	public EventQuest00302() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return true;
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(String args) {
	}

	@Override
	public final void onEventRun(int step, String args) {
		GameContext context = GameContext.instance;
		WalkingStage player = context.walkingStage;
		ActorAbstract bartender = ((TavernQuest3Stage) context.stageAssets.mapLayer).bartender;

		switch (step) {
			case 1: {
				bartender.onDispose();
				// When the player faces down, advanceEvent(null) is called in place of startTalk,
				// so no talk setup runs. Every other facing starts the talk with a callback to
				// this event.
				if (player.facing == Direction.DOWN) {
					this.advanceEvent(null);
				}
				else {
					bartender.startTalk(new CallbackDispatcher(5, this, null));
				}
				break;
			}
			case 2: {
				bartender.standWaiting(bartender.getTalkFacing());
				// Each argument after the speaker is an array chosen by a condition. Quest 2 past
				// progress 4 switches the third and fourth arrays together. At progress 5 the
				// bartender gets M/N and the three-entry O/P/Q set, while progress 4 gives I/J and
				// K/L.
				this.showRandomText(ActorType.BARTENDER
					, EventParameter.instance.questStatusList.get(79).isDone()
						? new Integer[] { R.string.event_s07_q00302_dialog2A, R.string.event_s07_q00302_dialog2B }
						: new Integer[] { R.string.event_s07_q00302_dialog2C, R.string.event_s07_q00302_dialog2D }
					, EventParameter.instance.isDORLENEXUnlocked
						? new Integer[] { R.string.event_s07_q00302_dialog2E, R.string.event_s07_q00302_dialog2F }
						: new Integer[] { R.string.event_s07_q00302_dialog2G, R.string.event_s07_q00302_dialog2H }
					, EventParameter.instance.questStatusList.get(2).isStarted() && EventParameter.instance.questStatusList.get(2).getProgress() > 4
						? new Integer[] { R.string.event_s07_q00302_dialog2M, R.string.event_s07_q00302_dialog2N }
						: new Integer[] { R.string.event_s07_q00302_dialog2I, R.string.event_s07_q00302_dialog2J }
					, EventParameter.instance.questStatusList.get(2).isStarted() && EventParameter.instance.questStatusList.get(2).getProgress() > 4
						? new Integer[] { R.string.event_s07_q00302_dialog2O, R.string.event_s07_q00302_dialog2P, R.string.event_s07_q00302_dialog2Q }
						: new Integer[] { R.string.event_s07_q00302_dialog2K, R.string.event_s07_q00302_dialog2L }
				);
				this.fadeOut(true);
				break;
			}
			case 3: {
				// If quest 81 is started, EventQuest00303 is started instead, and this method
				// neither resumes wandering nor calls finishEvent.
				if (EventParameter.instance.questStatusList.get(81).isStarted()) {
					GameContext.instance.startEvent(1, EventQuest00303.class.getName(), null);
				}
				else {
					bartender.resumeWander(true);
					// At night the bartender plays a downward walk animation with argument 1; in
					// other slots it just stands facing down.
					if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
						bartender.playWalkAnimation(Direction.DOWN, 1);
					}
					else {
						bartender.standFacing(Direction.DOWN);
					}
					this.finishEvent();
				}
				break;
			}
		}
	}

}
