/*
 * Sets up one store stage layout on entry. It registers three hotspots, for the door and two
 * buttons, each naming the event class to run. It then checks the first quest's status to decide
 * whether the bottom-right actor wanders with an Event206 hotspot or is hidden. Quest flags then
 * open stand access and block starting store mode. No weather effect is returned, and the
 * resource, actor and time-slot hooks do nothing.
 */
package brinolin.store.handler;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s02_store.Event201A;
import com.torrono.beyondcode.brinolin.stage.s02_store.Event203A;
import com.torrono.beyondcode.brinolin.stage.s02_store.Event206;
import com.torrono.beyondcode.brinolin.stage.s02_store.EventQuest00102;
import com.torrono.beyondcode.brinolin.stage.s02_store.StoreStageAssets;

import game.GameContext;
import app.hotspot.HotSpot;
import stage.StageBase;
public final class StoreStageInitialA extends StageBase
{	
	@Override
	public final void onEnter(scene.SceneContext scene)
	{
		// Set up the door as a hotspot.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, Direction.DOWN, 590.0F, 698.0F, 96.0F, 64.0F, Event201A.class.getName()));

		// Set up a button as a hotspot.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.LEFT, 458.0F, 660.0F, 90.0F, 36.0F, Event203A.class.getName()));
		
		// Set up a second button as a hotspot.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 518.0F, 240.0F, 60.0F, 60.0F, EventQuest00102.class.getName()));
		
		// The cast needs the current stage assets to be StoreStageAssets when this runs.
		ActorAbstract bishop = ((StoreStageAssets)GameContext.instance.stageAssets).bottomRightPropSprites;

		// Shown only while the first quest's status is not 7.
		if(EventParameter.instance.questStatusList.get(0).getStatus() != 7)
		{
			// The actor is placed at 622, 440 before wandering vertically with 20 as the wander
			// argument, and only this branch gives it a hotspot.
			bishop.setPosition(622.0F, 440.0F);
			bishop.startWander(WanderMode.VERTICAL, 20.0F);
			bishop.createDefaultHotSpot(Event206.class.getName(), null);
		}
		else
		{
			bishop.setVisible(false);
		}
		// These flags are set the same way whichever branch ran: stand access on, store mode start
		// off.
		QuestFlagManager.QuestFlagBooleanType.STORE_CanAccessStand.setValue(true);
		QuestFlagManager.QuestFlagBooleanType.STORE_CanStartStoreMode.setValue(false);
	}

	@Override
	public final WeatherEffectType getWeatherEffectType()
	{
		return null;
	}

	@Override
	public final void disposeActors()
	{
		// Intentionally blank.
	}

	@Override
	public final void releaseResources()
	{
		// Intentionally blank.
	}

	@Override
	public final void onTimeSlotChanged(TimeSlot timeSlot)
	{
		// Intentionally blank.
	}

	@Override
	public final void loadResources(org.andengine.engine.Engine engine, resource.ResourceLoader resources)
	{
		// Intentionally blank.
	}
}
