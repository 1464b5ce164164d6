/*
 * Builds the Evlerel stage variant tied to entry 3 of the quest status list. onEnter registers
 * fixed door and button hotspots and places the shared steward. It then adds Lucas and Sweetie
 * only when the time slot and quest stage, both captured at construction, allow it. loadResources
 * spawns all three actor types beforehand, so onEnter can create any of them, and disposeActors
 * releases only the two actors this scene creates.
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
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.EventQuest00403;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.EventQuest00404;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.EventQuest00405;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.EvleRelStageAssets;

import app.hotspot.HotSpot;
import game.GameContext;
import stage.StageBase;
import scene.SceneContext;
import resource.ResourceLoader;

public final class EvleRelQuest3Scene extends StageBase {
	/**
	 * Null unless onEnter created it; the Event1406 removal and disposeActors both test this field
	 * to know whether Lucas is present.
	 */
	public ActorAbstract lucas;
	public ActorAbstract sweetie;

	/**
	 * Read once when the scene object is built, and onTimeSlotChanged is empty, so the actor
	 * choices in onEnter follow the slot at construction, not later changes.
	 */
	public final TimeSlot timeSlot;
	public final QuestStatus questStatus;

	public EvleRelQuest3Scene() {
		this.timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
		this.questStatus = EventParameter.instance.questStatusList.get(3);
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

		// The cast requires the current stage assets to be EvleRelStageAssets; the steward is
		// reset to the same spot and facing on each entry and is not disposed by this scene.
		final ActorAbstract stewardActor = ((EvleRelStageAssets) GameContext.instance.stageAssets).stewardActor;
		stewardActor.setPosition(504.0f, 512.0f);
		stewardActor.standFacing(Direction.DOWN);
		stewardActor.createHotSpot(Event1408A.class.getName(),
				new Direction[]{Direction.UP, Direction.LEFT}, null);

		// Lucas appears at dusk or in daytime, or in any slot while the stage is 5 or 6, but never
		// at stage 24; for example, stage 5 at night still creates him, while stage 24 at dusk
		// does not.
		if ((this.timeSlot == TimeSlot.DUSK || this.timeSlot == TimeSlot.DAYTIME
				|| this.questStatus.getQuestStage() == 5
				|| this.questStatus.getQuestStage() == 6)
				&& this.questStatus.getQuestStage() != 24) {

			this.lucas = StageBase.createActor(ActorType.LUCAS, 60.0f, 546.0f,
					sceneContext, Direction.UP, 0.0f, true, false);
			// Stages below 6 give EventQuest00401 and stage 23 gives EventQuest00404; every other
			// stage that reaches here, such as 6, or 7 at dusk, gives EventQuest00403.
			if (this.questStatus.getQuestStage() < 6) {
				this.lucas.createHotSpot(EventQuest00401.class.getName(),
						new Direction[]{Direction.LEFT, Direction.UP}, "guild_town");
			} else if (this.questStatus.getQuestStage() == 23) {
				this.lucas.createHotSpot(EventQuest00404.class.getName(),
						new Direction[]{Direction.LEFT, Direction.UP}, "guild_town");
			} else {
				this.lucas.createHotSpot(EventQuest00403.class.getName(),
						new Direction[]{Direction.LEFT, Direction.UP}, "guild_town");
			}

		}

		// Sweetie depends only on the time slot, so at night at stage 5 or 6 both Sweetie and
		// Lucas are present.
		if (this.timeSlot == TimeSlot.NIGHT) {
			this.sweetie = StageBase.createActor(ActorType.SWEETIE,
					372.0f, 294.0f, sceneContext,
					Direction.LEFT, 40.0f, false, false);
			this.sweetie.createDefaultHotSpot(EventQuest00405.class.getName(), "guild_town");
		}

		// Takes out the Event1406 button hotspot whenever Lucas stands in the scene; this must
		// stay after that hotspot is added above.
		if (this.lucas != null) {
			GameContext.instance.removeHotSpot(Event1406.class.getName());
		}
	}

	@Override
	public final void loadResources(final org.andengine.engine.Engine engine, final ResourceLoader resourceLoader) {
		// All three types are spawned whatever the slot or stage, because onEnter decides later
		// which ones to create.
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
		// Each actor is detached before disposal, and the field is then cleared so that a repeated
		// call skips it.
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
