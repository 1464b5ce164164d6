/*
 * Sets up the Garra No area for quest 3 with the same seven hotspots and steward placement as the
 * other areas. The steward's hotspot depends on the first-time flag. The rich man and the woman
 * are always created, through getNewInstance followed by an explicit registerActor. disposeActors
 * releases both without null checks, so it must follow onEnter.
 */
package app.garrano.stage;

import static com.torrono.beyondcode.brinolin.common.Direction.DOWN;
import static com.torrono.beyondcode.brinolin.common.Direction.LEFT;
import static com.torrono.beyondcode.brinolin.common.Direction.RIGHT;
import static com.torrono.beyondcode.brinolin.common.Direction.UP;
import static com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType.QUEST003_GarraNoFirstTime;
import static com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagColorType.QUEST003_GarraNoRichMan01Actor;
import static com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagColorType.QUEST003_GarraNoWoman02Actor;
import static com.torrono.beyondcode.brinolin.stage.actors.ActorType.FIGHTER_MASTER;
import static com.torrono.beyondcode.brinolin.stage.actors.ActorType.RICHMAN_01;
import static com.torrono.beyondcode.brinolin.stage.actors.ActorType.WIZARD_MASTER;
import static com.torrono.beyondcode.brinolin.stage.actors.ActorType.WOMAN_02;
import static com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType.TRIGGER_USE_BUTTON;
import static com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType.TRIGGER_USE_DOOR2;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1901A;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1902;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1903;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1904;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1905;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1906;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1907;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1908A;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.EventQuest00301;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.EventQuest00303;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.EventQuest00304;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.GarraNoStageAssets;

import stage.StageBase;

import game.GameContext;
import app.hotspot.HotSpot;

import scene.SceneContext;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

public final class GarraNoMainArea extends StageBase
{
	/**
	 * Always assigned in onEnter. Calling disposeActors before onEnter, or calling it twice,
	 * throws NullPointerException.
	 */
	public ActorAbstract richMan, woman;

	@Override
	public void onEnter(final SceneContext sceneContext)
	{
		GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_DOOR2, new Direction[] { DOWN }, 120, 860, 104, 60, Event1901A.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_BUTTON, new Direction[] { UP }, 80, 280, 16, 40, Event1902.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_BUTTON, new Direction[] { UP }, 268, 280, 20, 40, Event1903.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_BUTTON, new Direction[] { UP }, 354, 280, 16, 40, Event1904.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_BUTTON, new Direction[] { UP }, 626, 274, 86, 40, Event1905.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_BUTTON, UP, 72, 608, 56, 40, Event1906.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_BUTTON, UP, 392, 588, 80, 24, Event1907.class.getName()));
		final ActorAbstract guildActor = ((GarraNoStageAssets) GameContext.instance.stageAssets).steward;
		guildActor.setPosition(504, 512);
		guildActor.standFacing(DOWN);
		// When the flag is true the steward starts EventQuest00301, reachable facing UP or LEFT.
		// Otherwise he uses a default hotspot for Event1908A.
		if (QUEST003_GarraNoFirstTime.getValue()) {
			guildActor.createHotSpot(EventQuest00301.class.getName(), new Direction[] { UP, LEFT }, null);
		}
		else {
			guildActor.createDefaultHotSpot(Event1908A.class.getName(), null);
		}
		(richMan = RICHMAN_01.getNewInstance(400, 220, SceneType.STAGE, sceneContext)).standFacing(UP);
		richMan.setTint(QUEST003_GarraNoRichMan01Actor.getValue());
		richMan.createHotSpot(EventQuest00303.class.getName(), new Direction[] { LEFT, RIGHT, UP }, null);
		// Registration happens only after tint and hotspot are set, because getNewInstance is used
		// instead of createActor.
		StageBase.registerActor(richMan);
		(woman = WOMAN_02.getNewInstance(664, 592, SceneType.STAGE, sceneContext)).startWander(WanderMode.VERTICAL, 30f);
		woman.setTint(QUEST003_GarraNoWoman02Actor.getValue());
		woman.createDefaultHotSpot(EventQuest00304.class.getName(), null);
		StageBase.registerActor(woman);
	}

	@Override
	public WeatherEffectType getWeatherEffectType()
	{
		return null;
	}

	@Override
	public void loadResources(final Engine engine, final ResourceLoader loader)
	{
		// FIGHTER_MASTER and WIZARD_MASTER load even though onEnter spawns neither.
		GameContext.instance.stageAssets.spawnActor(FIGHTER_MASTER, engine, loader);
		GameContext.instance.stageAssets.spawnActor(RICHMAN_01, engine, loader);
		GameContext.instance.stageAssets.spawnActor(WIZARD_MASTER, engine, loader);
		GameContext.instance.stageAssets.spawnActor(WOMAN_02, engine, loader);
	}

	@Override
	public void onTimeSlotChanged(final TimeSlot timeSlot)
	{
		// Do nothing
	}

	@Override
	public void disposeActors()
	{
		// No null check here, unlike the other areas, because onEnter always assigns both fields.
		richMan.detach();
		richMan.dispose();
		richMan = null;
		woman.detach();
		woman.dispose();
		woman = null;
	}

	@Override
	public void releaseResources()
	{
		// Do nothing
	}
}
