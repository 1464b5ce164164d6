/*
 * Sets up the Garra No merchant area. The constructor captures the effective time slot. onEnter
 * registers the same seven hotspots, gives the steward an Event1908A hotspot and creates the
 * merchant man in every slot and the merchant girl in all but NIGHT. Both merchants start
 * EventQuest00501, and only the string passed with each hotspot tells them apart. disposeActors
 * releases whichever merchants exist.
 */
package app.garrano.stage;

import static com.torrono.beyondcode.brinolin.common.Direction.DOWN;
import static com.torrono.beyondcode.brinolin.common.Direction.LEFT;
import static com.torrono.beyondcode.brinolin.common.Direction.UP;
import static com.torrono.beyondcode.brinolin.common.TimeSlot.NIGHT;
import static com.torrono.beyondcode.brinolin.stage.actors.ActorType.MERCHANT_GIRL;
import static com.torrono.beyondcode.brinolin.stage.actors.ActorType.MERCHANT_MAN;
import static com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType.TRIGGER_USE_BUTTON;
import static com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType.TRIGGER_USE_DOOR2;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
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
import com.torrono.beyondcode.brinolin.stage.s19_garrano.EventQuest00501;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.GarraNoStageAssets;

import stage.StageBase;

import game.GameContext;
import app.hotspot.HotSpot;

import scene.SceneContext;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

public final class GarraNoMerchantArea extends StageBase
{
	/**
	 * Fixed at construction, and onTimeSlotChanged ignores changes, so the girl's presence is
	 * settled on entry.
	 */
	public final TimeSlot timeSlot;
	public ActorAbstract merchantGirl, merchantMan;

	public GarraNoMerchantArea()
	{
		timeSlot = GeneralParameter.instance.getEffectiveTimeSlot();
	}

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
		guildActor.createHotSpot(Event1908A.class.getName(), new Direction[] { UP, LEFT }, null);
		// Only NIGHT is excluded, so the girl still appears at DUSK.
		if (timeSlot != NIGHT) {
			merchantGirl = StageBase.createActor(MERCHANT_GIRL, 548, 246, sceneContext, LEFT, 30f, false, false);
			// The same event class serves both merchants. This string is the only argument that
			// differs from the man's hotspot, while the daytime area passes null here.
			merchantGirl.createDefaultHotSpot(EventQuest00501.class.getName(), "merchant_girl");
		}
		// Created in every slot, so merchantMan is non-null after onEnter.
		merchantMan = StageBase.createActor(MERCHANT_MAN, 618, 602, sceneContext, LEFT, 30f, false, false);
		merchantMan.createDefaultHotSpot(EventQuest00501.class.getName(), "merchant_man");
	}

	@Override
	public WeatherEffectType getWeatherEffectType()
	{
		return null;
	}

	@Override
	public void loadResources(final Engine engine, final ResourceLoader loader)
	{
		// Both types load regardless of time slot, even though the girl is skipped at NIGHT.
		GameContext.instance.stageAssets.spawnActor(MERCHANT_GIRL, engine, loader);
		GameContext.instance.stageAssets.spawnActor(MERCHANT_MAN, engine, loader);
	}

	@Override
	public void onTimeSlotChanged(final TimeSlot timeSlot)
	{
		// Do nothing
	}

	@Override
	public void disposeActors()
	{
		// After a NIGHT entry merchantGirl is null, so this check avoids a NullPointerException.
		// Nulling after disposal makes a repeat call harmless.
		if (merchantGirl != null) {
			merchantGirl.detach();
			merchantGirl.dispose();
			merchantGirl = null;
		}
		if (merchantMan != null) {
			merchantMan.detach();
			merchantMan.dispose();
			merchantMan = null;
		}
	}

	@Override
	public void releaseResources()
	{
		// Do nothing
	}
}
