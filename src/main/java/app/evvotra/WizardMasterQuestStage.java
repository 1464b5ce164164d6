/*
 * Uses quest 3's stage and the time of day to decide whether the wizard master stands in this
 * evvotra room and which event he runs. onEnter adds the room's three fixed hotspots, then picks
 * one of three outcomes. These are the wizard with EventQuest00401, the wizard with either a town
 * request event or EventQuest00402, or no wizard. disposeActors handles all three with its null
 * check.
 */
package app.evvotra;

import app.hotspot.HotSpot;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest10101;
import com.torrono.beyondcode.brinolin.stage.s23_evvotra.Event2301A;
import com.torrono.beyondcode.brinolin.stage.s23_evvotra.Event2302;
import com.torrono.beyondcode.brinolin.stage.s23_evvotra.Event2303;
import com.torrono.beyondcode.brinolin.stage.s23_evvotra.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s23_evvotra.EventQuest00402;

import stage.StageBase;
import org.andengine.engine.Engine;
import resource.ResourceLoader;
import scene.SceneContext;

public final class WizardMasterQuestStage extends StageBase {
	/**
	 * Captured when the stage object is built; onEnter reads its current stage on every call.
	 */
	public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(3);
	public ActorAbstract wizardMaster;

	@Override
	public final void onEnter(SceneContext context) {
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.LEFT}, 200.00F, 340.00F, 60.00F, 40.00F, Event2301A.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 286.00F, 274.00F, 60.00F, 50.00F, Event2302.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 70.00F, 360.00F, 50.00F, 50.00F, Event2303.class.getName()));

		// Stages 25 and 28 take this branch before the time test, so the wizard is present at any
		// hour.
		if (this.questStatus.getQuestStage() == 25 || this.questStatus.getQuestStage() == 28) {
			this.wizardMaster = createActor(ActorType.WIZARD_MASTER, 412.00F, 308.00F, context, Direction.LEFT, 60.00F, true, false);
			this.wizardMaster.createDefaultHotSpot(EventQuest00401.class.getName(), null);
		} else {
			// Reached for stages 26, 27 and 29, or at night for any other stage; for example,
			// stage 30 by day gives no wizard and stage 30 at night gives one.
			if ((this.questStatus.getQuestStage() >= 25 && this.questStatus.getQuestStage() < 30) || GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
				this.wizardMaster = createActor(ActorType.WIZARD_MASTER, 412.00F, 308.00F, context, Direction.LEFT, 60.00F, false, false);
				// An active request for him replaces his usual event: the return skips the
				// EventQuest00402 hotspot.
				if (EventQuest10101.isRequestActive("wizard_master_mage_master")) {
					this.wizardMaster.assignEvent(EventQuest10101.class.getName(), "wizard_master_mage_master");
					return;
				}

				this.wizardMaster.createDefaultHotSpot(EventQuest00402.class.getName(), "mage_master");
			}
		}
	}

	@Override
	public final void loadResources(Engine engine, ResourceLoader resourceLoader) {
		GameContext.instance.stageAssets.spawnActor(ActorType.WIZARD_MASTER, engine, resourceLoader);
	}

	@Override
	public final void onTimeSlotChanged(TimeSlot timeSlot) {
	}

	@Override
	public final void disposeActors() {
		// Null when onEnter matched no branch, such as stage 30 by day.
		if (this.wizardMaster != null) {
			this.wizardMaster.detachSelf();
			this.wizardMaster.dispose();
			this.wizardMaster = null;
		}
	}

	@Override
	public final void releaseResources() {
	}

	@Override
	public final WeatherEffectType getWeatherEffectType() {
		return null;
	}
}
