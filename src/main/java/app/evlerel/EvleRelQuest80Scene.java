/*
 * Builds the Evlerel stage for quest 80, with Lucas and a male wizard created on every entry.
 * Their wandering, action bubble and entity attachment are set up here directly rather than
 * through StageBase.createActor. Visibility and hotspots then follow the effective time slot, the
 * remembered time slot, and the state of quests 80 and 85. The door and button hotspots and the
 * steward setup match the other Evlerel scenes, and disposeActors releases the two actors created
 * here.
 */
package app.evlerel;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.EventQuest00302;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.EventQuest00303;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.EventQuest00304;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1401A;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1402;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1403;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1404;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1405;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1406;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1407;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1408A;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.EvleRelStageAssets;

import app.hotspot.HotSpot;
import game.GameContext;
import stage.StageBase;
import scene.SceneContext;
import resource.ResourceLoader;

public final class EvleRelQuest80Scene extends StageBase {
	public ActorAbstract lucas;

	/**
	 * Set on every onEnter, even at night, when the wizard is hidden and never added as an entity.
	 */
	public ActorAbstract wizard;

	@Override
	public final void disposeActors() {
		// Assumes onEnter has run, since neither field is checked for null here; both are cleared
		// after disposal.
		this.lucas.detach();
		this.lucas.dispose();
		this.lucas = null;

		this.wizard.detach();
		this.wizard.dispose();
		this.wizard = null;
	}

	@Override
	public final void releaseResources() {

	}

	@Override
	public final void loadResources(final org.andengine.engine.Engine engine, final ResourceLoader resourceLoader) {
		// The steward type is spawned too, although onEnter only repositions the instance held by
		// the stage assets.
		GameContext.instance.stageAssets.spawnActor(
				ActorType.LUCAS,
				engine,
				resourceLoader);
		GameContext.instance.stageAssets.spawnActor(
				ActorType.STEWARD,
				engine,
				resourceLoader);
		GameContext.instance.stageAssets.spawnActor(
				ActorType.WIZARD_MALE,
				engine,
				resourceLoader);
	}

	@Override
	public final void onTimeSlotChanged(final TimeSlot slot) {

	}

	@Override
	public final void onEnter(final SceneContext sceneContext) {
		GameContext.instance.hotSpots.add(new HotSpot(
				HotSpotTriggerType.TRIGGER_USE_DOOR2,
				new Direction[]{Direction.DOWN},
				120, 860, 104, 60,
				Event1401A.class.getName()));

		GameContext.instance.hotSpots.add(new HotSpot(
				HotSpotTriggerType.TRIGGER_USE_BUTTON,
				new Direction[]{Direction.UP},
				80, 280, 16, 40,
				Event1402.class.getName()));

		GameContext.instance.hotSpots.add(new HotSpot(
				HotSpotTriggerType.TRIGGER_USE_BUTTON,
				new Direction[]{Direction.UP},
				268, 280, 20, 40,
				Event1403.class.getName()));

		GameContext.instance.hotSpots.add(new HotSpot(
				HotSpotTriggerType.TRIGGER_USE_BUTTON,
				new Direction[]{Direction.UP},
				354, 280, 16, 40,
				Event1404.class.getName()));

		GameContext.instance.hotSpots.add(new HotSpot(
				HotSpotTriggerType.TRIGGER_USE_BUTTON,
				new Direction[]{Direction.UP},
				626, 274, 86, 40,
				Event1405.class.getName()));

		GameContext.instance.hotSpots.add(new HotSpot(
				HotSpotTriggerType.TRIGGER_USE_BUTTON,
				Direction.UP,
				72, 608, 56, 40,
				Event1406.class.getName()));

		GameContext.instance.hotSpots.add(new HotSpot(
				HotSpotTriggerType.TRIGGER_USE_BUTTON,
				Direction.UP,
				392, 588, 80, 24,
				Event1407.class.getName()));

		// The cast requires EvleRelStageAssets; the steward gets the same position, facing and
		// Event1408A hotspot on each entry.
		final ActorAbstract stewardActor = ((EvleRelStageAssets) GameContext.instance.stageAssets).stewardActor;
		stewardActor.setPosition(504.0f, 512.0f);
		stewardActor.standFacing(Direction.DOWN);
		stewardActor.createHotSpot(Event1408A.class.getName(),
				new Direction[]{Direction.UP, Direction.LEFT}, null);

		// Lucas starts wandering and is added to the scene before his visibility is decided, so a
		// hidden Lucas is still attached, only without a hotspot.
		this.lucas = ActorType.LUCAS.getNewInstance(348.0f, 608.0f, SceneType.STAGE, sceneContext);
		this.lucas.startWander(WanderMode.BOTH, 20.0f);
		this.lucas.attachActionBubble(GameContext.instance.getActionBubble());
		addEntity(this.lucas);

		// Lucas is hidden at dawn, in the remembered time slot, and while quest 80 is neither active nor completed
		final TimeSlot effectiveTimeSlot = GeneralParameter.current.getEffectiveTimeSlot();
		// This test comes first, so dawn or a slot equal to the remembered one hides Lucas even
		// while quest 80 is active.
		if (effectiveTimeSlot == TimeSlot.DAWN
				|| EventParameter.instance.rememberTimeSlot == effectiveTimeSlot) {
			this.lucas.setVisible(false);
		} else if (EventParameter.instance.questStatusList.get(80).isQuestActive()
				|| EventParameter.instance.questStatusList.get(80).isQuestCompleted()) {
			// An active quest 80 at stage 1 gives the s04_avenue EventQuest00302; any other active
			// stage, or a completed quest, falls through to the quest 85 check.
			if (EventParameter.instance.questStatusList.get(80).isQuestActive()
					&& EventParameter.instance.questStatusList.get(80).getQuestStage() == 1) {
				this.lucas.createDefaultHotSpot(EventQuest00302.class.getName(), "evlerel");
			} else {
				// Quest 85 active at stage 11 gives EventQuest00304, otherwise EventQuest00303;
				// for example, quest 80 completed with quest 85 at stage 10 yields
				// EventQuest00303.
				if (EventParameter.instance.questStatusList.get(85).isQuestActive()
						&& EventParameter.instance.questStatusList.get(85).getQuestStage() == 11) {
					this.lucas.createDefaultHotSpot(EventQuest00304.class.getName(), "evlerel");
				} else {
					this.lucas.createDefaultHotSpot(EventQuest00303.class.getName(), "evlerel");
				}
			}
		} else {
			this.lucas.setVisible(false);
		}

		this.wizard = ActorType.WIZARD_MALE.getNewInstance(116.0f, 660.0f, SceneType.STAGE, sceneContext);
		// Outside night, the wizard is tinted from the quest flag colour table, given the action
		// bubble and wandering, and then added to the scene.
		if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT) {
			this.wizard.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_EvleRelWizardMaleActor.getValue());
			this.wizard.attachActionBubble(GameContext.instance.getActionBubble());
			this.wizard.startWander(WanderMode.BOTH, 20.0f);
			addEntity(this.wizard);

			// This check looks only at the stage of quest 80, not at whether it is active; stage 5
			// or 6 selects the s14 EventQuest00303, and any other stage, 0 included, selects
			// EventQuest00302.
			if (EventParameter.instance.questStatusList.get(80).getQuestStage() == 5
					|| EventParameter.instance.questStatusList.get(80).getQuestStage() == 6) {
				// These are the s14_evlerel event classes, not the s04_avenue ones imported
				// under the same simple names, so the fully qualified name is required here.
				this.wizard.createDefaultHotSpot(com.torrono.beyondcode.brinolin.stage.s14_evlerel.EventQuest00303.class.getName(), null);
			} else {
				this.wizard.createDefaultHotSpot(com.torrono.beyondcode.brinolin.stage.s14_evlerel.EventQuest00302.class.getName(), null);
			}
		} else {
			// At night the wizard is never passed to addEntity and gets no hotspot, yet
			// disposeActors still detaches and disposes him.
			this.wizard.setVisible(false);
		}
	}

	@Override
	public final WeatherEffectType getWeatherEffectType() {
		// Returns null, so this scene names no weather effect type.
		return null;
	}
}
