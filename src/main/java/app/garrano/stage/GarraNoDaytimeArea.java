/*
 * Sets up the Garra No area for the quest whose status sits at index 3 of the quest status list.
 * The constructor captures the effective time slot and that status once. onEnter registers seven
 * fixed hotspots, places the shared steward and spawns up to three townspeople depending on time
 * slot and quest stage. disposeActors tears down only the townspeople that were created. Because
 * onTimeSlotChanged does nothing, the cast chosen on entry stays fixed for this object's life.
 */
package app.garrano.stage;

import static com.torrono.beyondcode.brinolin.common.Direction.DOWN;
import static com.torrono.beyondcode.brinolin.common.Direction.LEFT;
import static com.torrono.beyondcode.brinolin.common.Direction.RIGHT;
import static com.torrono.beyondcode.brinolin.common.Direction.UP;
import static com.torrono.beyondcode.brinolin.common.TimeSlot.DUSK;
import static com.torrono.beyondcode.brinolin.common.TimeSlot.NIGHT;
import static com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagColorType.QUEST004_GarraNoBeachWoman04Actor;
import static com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagColorType.QUEST004_GarraNoMan04Actor;
import static com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagColorType.QUEST004_GarraNoRichMan01Actor;
import static com.torrono.beyondcode.brinolin.stage.actors.ActorType.BEACH_WOMAN_04;
import static com.torrono.beyondcode.brinolin.stage.actors.ActorType.MAN_04;
import static com.torrono.beyondcode.brinolin.stage.actors.ActorType.RICHMAN_01;
import static com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType.TRIGGER_USE_BUTTON;
import static com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType.TRIGGER_USE_DOOR2;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1901A;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1902;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1903;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1904;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1905;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1906;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1907;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1908A;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.EventQuest00403;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.GarraNoStageAssets;

import stage.StageBase;

import game.GameContext;
import app.hotspot.HotSpot;

import scene.SceneContext;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

public final class GarraNoDaytimeArea extends StageBase
{
	/**
	 * Read once in the constructor, so later time changes do not add or remove actors here.
	 */
	public final TimeSlot timeSlot;
	public final QuestStatus questStatus;
	/**
	 * Each stays null when its spawn condition fails, which is why disposeActors checks for null.
	 */
	public ActorAbstract richMan, beachWoman, man04;

	public GarraNoDaytimeArea()
	{
		timeSlot = GeneralParameter.instance.getEffectiveTimeSlot();
		// Its stage gates the beach woman in onEnter.
		questStatus = EventParameter.instance.questStatusList.get(3);
	}

	@Override
	public void onEnter(final SceneContext sceneContext)
	{
		// Each hotspot binds a trigger type, the facing directions that can activate it, a region
		// and the name of the event class to start. These seven are the same in all three area
		// classes.
		GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_DOOR2, new Direction[] { DOWN }, 120, 860, 104, 60, Event1901A.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_BUTTON, new Direction[] { UP }, 80, 280, 16, 40, Event1902.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_BUTTON, new Direction[] { UP }, 268, 280, 20, 40, Event1903.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_BUTTON, new Direction[] { UP }, 354, 280, 16, 40, Event1904.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_BUTTON, new Direction[] { UP }, 626, 274, 86, 40, Event1905.class.getName()));
		// These two use the overload that takes a single Direction instead of an array.
		GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_BUTTON, UP, 72, 608, 56, 40, Event1906.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_BUTTON, UP, 392, 588, 80, 24, Event1907.class.getName()));
		// The steward comes from the shared stage assets rather than being created here, so
		// disposeActors leaves it alone. The cast throws ClassCastException if the assets are of
		// another type.
		final ActorAbstract guildActor = ((GarraNoStageAssets) GameContext.instance.stageAssets).steward;
		guildActor.setPosition(504, 512);
		guildActor.standFacing(DOWN);
		guildActor.createHotSpot(Event1908A.class.getName(), new Direction[] { UP, LEFT }, null);
		// The rich man and man04 appear in every slot but NIGHT. The beach woman also needs a slot
		// other than DUSK and quest stage 11 or more. At DUSK with stage 12, only the first two
		// appear.
		if (timeSlot != NIGHT) {
			richMan = StageBase.createActor(RICHMAN_01, 404, 296, sceneContext, DOWN, 0f, false, false);
			// The tint comes from this quest's colour flag, so the actor's colour follows saved
			// quest state.
			richMan.setTint(QUEST004_GarraNoRichMan01Actor.getValue());
			richMan.createHotSpot(EventQuest00401.class.getName(), new Direction[] { LEFT, RIGHT, DOWN }, null);
			man04 = StageBase.createActor(MAN_04, 636, 264, sceneContext, LEFT, 30f, false, false);
			man04.setTint(QUEST004_GarraNoMan04Actor.getValue());
			man04.createDefaultHotSpot(EventQuest00403.class.getName(), null);
		}
		if (timeSlot != DUSK && timeSlot != NIGHT) {
			// Stage 10 leaves the beach woman out, while stage 11 brings her in.
			if (questStatus.getQuestStage() >= 11) {
				beachWoman = StageBase.createActor(BEACH_WOMAN_04, 356, 624, sceneContext, null, 20f, false, false);
				beachWoman.setTint(QUEST004_GarraNoBeachWoman04Actor.getValue());
				beachWoman.createDefaultHotSpot(EventQuest00402.class.getName(), null);
			}
		}
	}

	@Override
	public WeatherEffectType getWeatherEffectType()
	{
		return null;
	}

	@Override
	public void loadResources(final Engine engine, final ResourceLoader loader)
	{
		// All three types load regardless of time slot, even at NIGHT when none is spawned.
		GameContext.instance.stageAssets.spawnActor(RICHMAN_01, engine, loader);
		GameContext.instance.stageAssets.spawnActor(BEACH_WOMAN_04, engine, loader);
		GameContext.instance.stageAssets.spawnActor(MAN_04, engine, loader);
	}

	@Override
	public void onTimeSlotChanged(final TimeSlot timeSlot)
	{
		// Do nothing
	}

	@Override
	public void disposeActors()
	{
		// Each actor is detached before disposal and then nulled, so a second call does nothing.
		if (beachWoman != null) {
			beachWoman.detach();
			beachWoman.dispose();
			beachWoman = null;
		}
		if (richMan != null) {
			richMan.detach();
			richMan.dispose();
			richMan = null;
		}
		if (man04 != null) {
			man04.detach();
			man04.dispose();
			man04 = null;
		}
	}

	@Override
	public void releaseResources()
	{
		// Do nothing
	}
}
