/*
 * Builds the Evlerel stage variant tied to entry 4 of the quest status list. The fixed door and
 * button hotspots and the steward setup match the quest 3 scene. Lucas and Sweetie are added from
 * the time slot and quest stage read at construction, and all three actor types are spawned in
 * loadResources so that onEnter can pick among them.
 */
package app.evlerel;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1401A;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1402;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1403;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1404;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1405;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1406;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1407;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1408A;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.EventQuest00501;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.EvleRelStageAssets;
import com.torrono.beyondcode.brinolin.stage.s45_library_center.EventQuest00502;

import app.hotspot.HotSpot;
import game.GameContext;
import stage.StageBase;
import scene.SceneContext;
import resource.ResourceLoader;

public final class EvleRelQuest4Scene extends StageBase {
	/**
	 * Null unless onEnter created it; the Event1406 removal and disposeActors rely on that.
	 */
	public ActorAbstract lucas;
	public ActorAbstract sweetie;

	public final TimeSlot timeSlot;
	/**
	 * Entry 4 of the quest status list, read once at construction together with the time slot;
	 * onTimeSlotChanged does nothing, so neither is refreshed while the scene lives.
	 */
	public final QuestStatus questStatus;

	public EvleRelQuest4Scene() {
		this.timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
		this.questStatus = EventParameter.instance.questStatusList.get(4);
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

		// Requires the stage assets to be EvleRelStageAssets; the steward is repositioned on every
		// entry but owned by those assets, not by this scene.
		final ActorAbstract stewardActor = ((EvleRelStageAssets) GameContext.instance.stageAssets).stewardActor;
		stewardActor.setPosition(504.0f, 512.0f);
		stewardActor.standFacing(Direction.DOWN);
		stewardActor.createHotSpot(Event1408A.class.getName(),
				new Direction[]{Direction.UP, Direction.LEFT}, null);

		// Lucas needs dusk or daytime and a quest stage of at least 2, with no stage that
		// overrides the slot; for example, stage 5 at night gives no Lucas.
		if ((this.timeSlot == TimeSlot.DUSK || this.timeSlot == TimeSlot.DAYTIME)
				&& this.questStatus.getQuestStage() >= 2) {

			this.lucas = StageBase.createActor(ActorType.LUCAS, 60.0f, 546.0f,
					sceneContext, Direction.UP, 0.0f, true, false);
			// Lucas's only hotspot here is EventQuest00502, taken from the library center stage
			// package.
			this.lucas.createHotSpot(EventQuest00502.class.getName(),
					new Direction[]{Direction.LEFT, Direction.UP}, "guild_town");

		}

		// Sweetie needs dawn or night, which never overlaps Lucas's dusk or daytime, so at most
		// one of the two is created per entry; at stage 1 in daytime neither appears.
		if (this.timeSlot == TimeSlot.DAWN || this.timeSlot == TimeSlot.NIGHT) {
			this.sweetie = StageBase.createActor(ActorType.SWEETIE,
					372.0f, 294.0f, sceneContext,
					Direction.LEFT, 40.0f, false, false);
			this.sweetie.createDefaultHotSpot(EventQuest00501.class.getName(), "sweetie_guild_town");
		}

		// Removes the Event1406 button hotspot while Lucas is present; this has to follow the add
		// above.
		if (this.lucas != null) {
			GameContext.instance.removeHotSpot(Event1406.class.getName());
		}
	}

	@Override
	public final void loadResources(final org.andengine.engine.Engine engine, final ResourceLoader resourceLoader) {
		// Spawns all three types whatever the slot or stage, since onEnter chooses later.
		GameContext.instance.stageAssets.spawnActor(
				ActorType.LUCAS,
				engine,
				resourceLoader);

		GameContext.instance.stageAssets.spawnActor(
				ActorType.STEWARD,
				engine,
				resourceLoader);

		GameContext.instance.stageAssets.spawnActor(
				ActorType.SWEETIE,
				engine,
				resourceLoader);
	}

	@Override
	public final void onTimeSlotChanged(final TimeSlot slot) {

	}

	@Override
	public final void disposeActors() {
		// Each actor is detached, then disposed, then cleared, so a repeated call skips it.
		if (this.lucas != null) {
			this.lucas.detach();
			this.lucas.dispose();
			this.lucas = null;
		}

		if (this.sweetie != null) {
			this.sweetie.detach();
			this.sweetie.dispose();
			this.sweetie = null;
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
