/*
 * Runs the talk with the market's wizard master actor. needsTransition always sets the wizard-talk
 * flag. It activates quest status entry 85 only once the BrireVel talk flag is also true.
 * onEventRun is driven by section number: section 1 pauses the actor and starts its talk, handing
 * this event to a CallbackDispatcher; section 2 turns the actor to its talk facing and shows the
 * dialog; section 3 leaves it standing and finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s18_market;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.market.MarketScene;

import game.GameContext;
public class EventQuest00304 extends EventAbstract {

	public EventQuest00304() {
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

		// Regardless of whether or not we already talked to this character, ensure the quest flag gets saved
		QuestFlagManager.QuestFlagBooleanType.QUEST003_MarketTalkWizardMaster.setValue(true);

		// Once both masters were talked to, activate the quest status
		if (QuestFlagManager.QuestFlagBooleanType.QUEST003_MarketTalkBrireVel.getValue() && QuestFlagManager.QuestFlagBooleanType.QUEST003_MarketTalkWizardMaster.getValue()) {
			// The isActive guard means only the first completion starts the quest at progress 1.
			// Without it, another talk would reset a quest that EventQuest00309 has already moved
			// to progress 2.
			if (EventParameter.instance.questStatusList.get(85).isActive() == false) {
				EventParameter.instance.questStatusList.get(85).setActive(true);
				EventParameter.instance.questStatusList.get(85).setProgress(1);
			}
		}

		return true;
	}

	@Override
	public final void onStart(String chosen) {

	}

	@Override
	public final void onEventRun(int section, String chosen) {

		// Retrieve the actor that was tapped
		MarketScene scene = (MarketScene) GameContext.instance.stageAssets.mapLayer;
		ActorAbstract wizard = scene.wizardMasterActor;

		// Entry
		if (section == 1) {
			wizard.pauseWander();
			wizard.startTalk(new CallbackDispatcher(5, this, null));
		}

		// Show the dialog
		else if (section == 2) {
			wizard.playWalkAnimation(wizard.getTalkFacing(), 0);

			// Single string ids and two-id arrays are mixed in one call. The weather is read once,
			// while the arguments are built: rain passes the F/G pair, and any other weather
			// passes the H/I pair.
			showRandomText(
				R.string.event_s18_q00304_actor,

				new Integer[] {
					R.string.event_s18_q00304_dialog2A,
					R.string.event_s18_q00304_dialog2B
				},

				R.string.event_s18_q00304_dialog2C,

				new Integer[] {
					R.string.event_s18_q00304_dialog2D,
					R.string.event_s18_q00304_dialog2E
				},

				GeneralParameter.current.getEffectiveWeather() == WeatherEffectType.RAIN ?
					new Integer[] {
						R.string.event_s18_q00304_dialog2F,
						R.string.event_s18_q00304_dialog2G
					}
					:
					new Integer[] {
						R.string.event_s18_q00304_dialog2H,
						R.string.event_s18_q00304_dialog2I
					}
			);

			fadeOut(true);
		}

		// Dialog Finished
		else if (section == 3) {
			// The actor is reset to a standing pose at its talk facing before finishEvent, so the
			// talk animation set in section 2 does not outlast the event.
			wizard.standFacing(wizard.getTalkFacing());
			finishEvent();
		}
	}
}
