/*
 * Runs the talk with the market's rich woman actor, and the one-time unlock of the RICHMAN patron
 * type. Section 1 pauses the actor and starts its talk. Section 2 shows dialog whose first line
 * comes from QuestHelper.dialogFor for this actor and whose middle pair depends on rain. Section 3
 * branches on EventParameter.isRichActorTypesAvailable. Section 4 shows the new patron and sets
 * that flag, so later talks take the other branch. Section 5 restores the actor's facing and
 * wandering and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s18_market;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorPatronType;
import com.torrono.crunchybit.alchemica.R;

import app.market.MarketScene;

import game.GameContext;
public class EventQuest00305 extends EventAbstract {
	
	public EventQuest00305() {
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
	public final void onStart(String chosen) {
	
	}
	
	@Override
	public final void onEventRun(int section, String chosen) {

		// Retrieve the actor that was tapped
		MarketScene scene = (MarketScene) GameContext.instance.stageAssets.mapLayer;
		ActorAbstract richGuy = scene.richWomanActor;

		// Entry
		if (section == 1) {
			richGuy.pauseWander();
			richGuy.startTalk(new CallbackDispatcher(5, this, null));
		}

		// Show the dialog
		else if (section == 2) {
			// The weather check runs while the arguments are built: rain chooses the D/E pair and
			// any other weather the F/G pair. QuestHelper.dialogFor receives the actor together
			// with the first line's id.
			showRandomText(
				R.string.event_s18_q00305_actor,

				QuestHelper.dialogFor(richGuy,
					R.string.event_s18_q00305_dialog2A
				),

				new Integer[] {
					R.string.event_s18_q00305_dialog2B,
					R.string.event_s18_q00305_dialog2C
				},

				GeneralParameter.current.getEffectiveWeather() == WeatherEffectType.RAIN ?
					new Integer[] {
						R.string.event_s18_q00305_dialog2D,
						R.string.event_s18_q00305_dialog2E
					}
					:
					new Integer[] {
						R.string.event_s18_q00305_dialog2F,
						R.string.event_s18_q00305_dialog2G
					},

				R.string.event_s18_q00305_dialog2H
			);

			fadeOut(false);
		}

		// Dialog Finished
		else if (section == 3) {
			// The flag is false until section 4 has run. So the first talk takes the else branch
			// with two extra lines. Later talks hide the text box and jump via setCounterAndRun(5,
			// null) without showing the patron again.
			if (EventParameter.instance.isRichActorTypesAvailable) {
				setTextBoxVisible(false);
				setCounterAndRun(5, null);
			}
			else {
				appendText(
					R.string.event_s18_q00305_actor,
					R.string.event_s18_q00305_dialog3A,
					R.string.event_s18_q00305_dialog3B
				);

				fadeOut(true);
			}
		}
		// Add the new patrons
		else if (section == 4) {
			// The flag below is set as soon as showNewPatrons returns, not when its
			// CallbackDispatcher later fires. The unlock is therefore recorded even before the
			// patron display ends.
			showNewPatrons(
				new Integer[] {
					R.string.add_actor_patron_noble
				},

				new ActorPatronType[] {
					ActorPatronType.RICHMAN
				},

				0,

				new CallbackDispatcher(5, this, null)
			);

			// Don't allow this to run again
			EventParameter.instance.isRichActorTypesAvailable = true;
		}

		// Final
		else if (section == 5) {
			// This is the only place in this event that resumes wandering. It undoes the
			// pauseWander from section 1, so every path must end here.
			richGuy.standFacing(richGuy.getTalkFacing());
			richGuy.resumeWander(true);
			finishEvent();
		}
	}
}
