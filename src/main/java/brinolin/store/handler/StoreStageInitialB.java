/*
 * Sets up another store stage layout on entry. It adds the same door and first button hotspots as
 * the layout above, plus a second button that runs Event202A. The bottom-right actor is always
 * placed at 622, 440 and set wandering vertically, and a quest flag picks the event its hotspot
 * runs. No weather effect is returned, and the remaining stage hooks do nothing.
 */
package brinolin.store.handler;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s02_store.Event201A;
import com.torrono.beyondcode.brinolin.stage.s02_store.Event202A;
import com.torrono.beyondcode.brinolin.stage.s02_store.Event203A;
import com.torrono.beyondcode.brinolin.stage.s02_store.EventQuest00201;
import com.torrono.beyondcode.brinolin.stage.s02_store.EventQuest00206;
import com.torrono.beyondcode.brinolin.stage.s02_store.StoreStageAssets;

import game.GameContext;
import app.hotspot.HotSpot;
import stage.StageBase;
public final class StoreStageInitialB extends StageBase
{
	@Override
	public final void onEnter(scene.SceneContext scene)
	{
		// Set up the door as a hotspot.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, Direction.DOWN, 590.0F, 698.0F, 96.0F, 64.0F, Event201A.class.getName()));

		// Set up a button as a hotspot.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.LEFT, 458.0F, 660.0F, 90.0F, 36.0F, Event203A.class.getName()));
		
		// Set up a second button as a hotspot.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 518.0F, 240.0F, 60.0F, 60.0F, Event202A.class.getName()));
		
		// Unlike the layout that checks quest status, this one never hides the actor and sets no
		// stand or store-mode flags.
		ActorAbstract bishop = ((StoreStageAssets)GameContext.instance.stageAssets).bottomRightPropSprites;
		bishop.setPosition(622.0F, 440.0F);
		bishop.startWander(WanderMode.VERTICAL, 20.0F);

		// With QUEST002_TempPermitOnFamiliar true the actor runs EventQuest00206, and when false
		// it runs EventQuest00201, so exactly one actor hotspot is created on each entry.
		if(QuestFlagManager.QuestFlagBooleanType.QUEST002_TempPermitOnFamiliar.getValue())
			bishop.createDefaultHotSpot(EventQuest00206.class.getName(), null);
		else
			bishop.createDefaultHotSpot(EventQuest00201.class.getName(), null);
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
