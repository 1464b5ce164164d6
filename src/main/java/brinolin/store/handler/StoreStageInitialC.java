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
import com.torrono.beyondcode.brinolin.stage.s02_store.Event202A;
import com.torrono.beyondcode.brinolin.stage.s02_store.Event203A;
import com.torrono.beyondcode.brinolin.stage.s02_store.Event207;
import com.torrono.beyondcode.brinolin.stage.s02_store.EventQuest00302;
import com.torrono.beyondcode.brinolin.stage.s02_store.StoreStageAssets;

import game.GameContext;
import app.hotspot.HotSpot;
import stage.StageBase;
/**
 * Stage setup where quest 2's status picks between the normal and quest versions of the lower
 * button and the sprite.
 */
public final class StoreStageInitialC extends StageBase
{
	@Override
	public final void onEnter(scene.SceneContext scene)
	{
		// Set up the door as a hotspot.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, Direction.DOWN, 590.0F, 698.0F, 96.0F, 64.0F, Event201A.class.getName()));
		
		// Set up a button as a hotspot; while the third quest's status is 0 or 1
		// it runs Quest 003's event instead.
		if(EventParameter.instance.questStatusList.get(2).getStatus() != 0
		&& EventParameter.instance.questStatusList.get(2).getStatus() != 1)
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.LEFT, 458.0F, 660.0F, 90.0F, 36.0F, Event203A.class.getName()));
		else
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.LEFT, 458.0F, 660.0F, 90.0F, 36.0F, EventQuest00302.class.getName()));

		// Set up a second button as a hotspot.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 518.0F, 240.0F, 60.0F, 60.0F, Event202A.class.getName()));
		
		// While the third quest's status is 0 or 1 the actor is hidden;
		// otherwise place it and give it its event.
		ActorAbstract bishop = ((StoreStageAssets)GameContext.instance.stageAssets).bottomRightPropSprites;

		// The same status test as for the lower button, so a button that runs EventQuest00302
		// always comes with a hidden sprite.
		if(EventParameter.instance.questStatusList.get(2).getStatus() != 0
		&& EventParameter.instance.questStatusList.get(2).getStatus() != 1)
		{
			bishop.setPosition(622.0F, 440.0F);
			bishop.startWander(WanderMode.VERTICAL, 20.0F);
			bishop.createDefaultHotSpot(Event207.class.getName(), null);
		}
		else
		{
			bishop.setVisible(false);
			// Store flags are set only in the hidden branch; when the sprite is shown, they keep
			// whatever value they already had.
			QuestFlagManager.QuestFlagBooleanType.STORE_CanAccessStand.setValue(true);
			QuestFlagManager.QuestFlagBooleanType.STORE_CanStartStoreMode.setValue(false);
		}
	}

	@Override
	public final WeatherEffectType getWeatherEffectType()
	{
		// Null means this stage has no weather effect.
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
