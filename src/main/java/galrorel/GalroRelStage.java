/*
 * On entry, the stage registers fixed-rectangle hot spots that start Event3101A through
 * Event3106A, attaches Event3107 to the sign sprite and activates the stage assets. It then
 * creates the actors allowed by the time slot. That slot is read once, when the object is built,
 * and both onEnter and loadResources test it with the same conditions, so the actor types spawned
 * as resources match the actors created. disposeActors detaches and disposes whichever actors
 * exist and clears their fields.
 */
package galrorel;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.GalroRelStageAssets;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.Event3101A;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.Event3102A;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.Event3103A;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.Event3104A;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.Event3105A;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.Event3106A;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.Event3107;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00501;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00502;

import game.GameContext;
import app.hotspot.HotSpot;
import scene.SceneContext;
import resource.ResourceLoader;
import stage.StageBase;

/**
 * Used in the Beach Town stage.
 */
public final class GalroRelStage extends StageBase
{
	/**
	 * These actor fields stay null when the time slot excludes them, and disposeActors relies on
	 * that to skip actors that were never created.
	 */
	public ActorAbstract beachMan01;
	public ActorAbstract beachMan03;
	public ActorAbstract beachWoman02;
	public ActorAbstract mergirl;
	public ActorAbstract soldier01;

	/**
	 * This is evaluated once per stage object, not on each entry, and onTimeSlotChanged does
	 * nothing, so the set of actors follows the slot in force at construction.
	 */
	public final TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();

	@Override
	public WeatherEffectType getWeatherEffectType()
	{
		return null;
	}

	@Override
	public void onEnter(SceneContext what)
	{
		// This hot spot fires on the second use button from any of the four facings.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2,
			new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN },
			882.f, 648.f, 142.f, 64.f, Event3101A.class.getName()));

		// A door hot spot for Event3102A, usable only while facing up.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR,
			new Direction[] { Direction.UP },
			532.f, 720.f, 48.f, 24.f, Event3102A.class.getName()));

		/* Trigger: Cottage. */
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR,
			new Direction[] { Direction.UP },
			346.f, 1348.f, 36.f, 26.f, Event3103A.class.getName(), "cottageA"));

		/* Trigger: Cottage. */
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR,
			new Direction[] { Direction.UP },
			764.f, 1348.f, 36.f, 26.f, Event3103A.class.getName(), "cottageB"));

		/* Trigger: Cottage. */
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR,
			new Direction[] { Direction.UP },
			1432.f, 1348.f, 36.f, 26.f, Event3103A.class.getName(), "cottageC"));

		/* Trigger: Warehouse. */
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR,
			new Direction[] { Direction.UP },
			1424.f, 706.f, 122.f, 26.f, Event3104A.class.getName(), "warehouseA"));

		/* Trigger: Warehouse. */
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR,
			new Direction[] { Direction.UP },
			1830.f, 1678.f, 122.f, 26.f, Event3104A.class.getName(), "warehouseB"));

		// The two TRIGGER_EVENT hot spots each accept a single facing: DOWN here for Event3105A,
		// and LEFT below for Event3106A.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT,
			new Direction[] { Direction.DOWN },
			1820.f, 1872.f, 140.f, 24.f, Event3105A.class.getName()));

		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT,
			new Direction[] { Direction.LEFT },
			162.f, 1634.f, 48.f, 400.f, Event3106A.class.getName()));

		((GalroRelStageAssets)GameContext.instance.stageAssets).pellaLorSignSprite.setHotspot(Event3107.class.getName(),
			new Direction[] { Direction.LEFT, Direction.UP, Direction.DOWN }, null);

		((GalroRelStageAssets) GameContext.instance.stageAssets)
			.setActive(true);

		/* Actors present outside the night. */
		if(this.timeSlot != TimeSlot.NIGHT)
		{
			/* Beach Man */
			this.beachMan01 = StageBase.createActor(
				ActorType.BEACH_MAN_01,
				380.f, 1580.f, what,
				null, 60.f, false, false);

			// Unlike soldier01, each beach actor gets a quest-flag tint before its hot spot is
			// made.
			this.beachMan01.setTint(
				QuestFlagManager.QuestFlagColorType.QUEST004_GalroRelBeachMan01Actor.getValue());

			// The four daytime actors all name EventQuest00501, and the trailing string is the
			// only argument that differs between their hot spots.
			this.beachMan01.createDefaultHotSpot(
				EventQuest00501.class.getName(), "beachman_01");

			/* Beach Man */
			this.beachMan03 = StageBase.createActor(
				ActorType.BEACH_MAN_03,
				1076.f, 1260.f, what,
				Direction.UP, 60.f, false, false);

			// Same pattern as beachMan01, with its own flag color and tag.
			this.beachMan03.setTint(
				QuestFlagManager.QuestFlagColorType.QUEST004_GalroRelBeachMan03Actor.getValue());

			this.beachMan03.createDefaultHotSpot(
				EventQuest00501.class.getName(), "beachman_03");

			/* Beach Woman */
			this.beachWoman02 = StageBase.createActor(
				ActorType.BEACH_WOMAN_02,
				780.f, 1460.f, what,
				Direction.LEFT, 40.f, false,
				false);

			// The tint again comes from this actor's own quest-flag color type.
			this.beachWoman02.setTint(
				QuestFlagManager.QuestFlagColorType.QUEST004_GalroRelBeachWoman02Actor.getValue());

			this.beachWoman02.createDefaultHotSpot(
				EventQuest00501.class.getName(), "beachwoman_02");

			/* Soldier */
			this.soldier01 = StageBase.createActor(
				ActorType.SOLDIER_01,
				876.f, 420.f, what,
				Direction.DOWN, 0.f, false, false);

			// The soldier gets no tint, only the shared EventQuest00501 hot spot.
			this.soldier01.createDefaultHotSpot(
				EventQuest00501.class.getName(), "soldier_01");
		}

		/* Mergirl, only at dusk. */
		if(this.timeSlot == TimeSlot.DUSK)
		{
			// The mergirl exists only at DUSK; in every other slot this field stays null.
			this.mergirl = StageBase.createActor(
				ActorType.MERGIRL,
				1184.f, 1672.f, what,
				null, 40.f, false, false);
			// Only the mergirl is also passed to GameContext.addActor; the daytime actors are
			// created without that call.
			GameContext.instance.addActor(this.mergirl);

			// Its hot spot targets EventQuest00502 and passes null instead of a tag.
			this.mergirl.createDefaultHotSpot(
				EventQuest00502.class.getName(), null);
		}
	}

	/**
	 * Actor cleanup is done in disposeActors, which detaches and disposes each existing actor.
	 */
	@Override
	public void releaseResources()
	{
		/* Do nothing. */
	}

	/**
	 * The conditions here must stay in step with onEnter, so that every actor type created there
	 * has a matching spawnActor call.
	 */
	@Override
	public void loadResources(org.andengine.engine.Engine engine, ResourceLoader loader)
	{
		/* Actors present outside the night. */
		if(this.timeSlot != TimeSlot.NIGHT)
		{
			/* Beach Man */
			GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_MAN_01, engine, loader);

			/* Beach Man */
			GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_MAN_03, engine, loader);

			/* Beach Woman */
			GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_WOMAN_02, engine, loader);

			/* Soldier */
			GameContext.instance.stageAssets.spawnActor(ActorType.SOLDIER_01, engine, loader);
		}

		/* Mergirl, only at dusk. */
		if(this.timeSlot == TimeSlot.DUSK)
		{
			// The mergirl is spawned under the same DUSK test that onEnter uses.
			GameContext.instance.stageAssets.spawnActor(ActorType.MERGIRL, engine, loader);
		}
	}

	/**
	 * Actors are not added or removed if the slot changes during a stay.
	 */
	@Override
	public void onTimeSlotChanged(TimeSlot timeSlot)
	{
		/* Do nothing. */
	}

	/**
	 * At NIGHT, four fields are null and only the mergirl test remains, and the mergirl is
	 * non-null only after a DUSK entry.
	 */
	@Override
	public void disposeActors()
	{
		// Each actor is detached before it is disposed, and its field is then nulled, so a second
		// call skips it.
		if(this.beachMan01 != null)
		{
			this.beachMan01.detach();
			this.beachMan01.dispose();
			this.beachMan01 = null;
		}

		if(this.beachMan03 != null)
		{
			this.beachMan03.detach();
			this.beachMan03.dispose();
			this.beachMan03 = null;
		}

		if(this.beachWoman02 != null)
		{
			this.beachWoman02.detach();
			this.beachWoman02.dispose();
			this.beachWoman02 = null;
		}

		// This is non-null only after an entry at DUSK.
		if(this.mergirl != null)
		{
			this.mergirl.detach();
			this.mergirl.dispose();
			this.mergirl = null;
		}

		if(this.soldier01 != null)
		{
			this.soldier01.detach();
			this.soldier01.dispose();
			this.soldier01 = null;
		}
	}
}
