/*
 * Sets up the hideout stage for quest index 4. onEnter adds the fixed hot spots for Event2402 to
 * Event2406 and the gnome's Event2407A. Once quest 4 has reached stage 28, it also adds a thief
 * master with an EventQuest00501 hot spot. disposeActors releases that actor if it was made.
 */
package app.hideout;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.Event2402;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.Event2403;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.Event2404;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.Event2405;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.Event2406;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.Event2407A;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.EventQuest00501;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.HideoutStageAssets;

import game.GameContext;
import app.hotspot.HotSpot;
import stage.StageBase;
import scene.SceneContext;
import resource.ResourceLoader;

public final class HideoutQuest00501Event extends StageBase
{
	public ActorAbstract thiefMaster;
	/**
	 * The QuestStatus reference is taken once, when the stage object is built; onEnter calls
	 * getQuestStage on it at each entry.
	 */
	public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);

	@Override
	public final WeatherEffectType getWeatherEffectType()
	{
		// This stage sets no weather effect.
		return null;
	}

	@Override
	public final void onEnter(SceneContext context)
	{
		// Same fixed layout as the other hideout stages: one wide second-button spot and four
		// small UP-only spots.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, new Direction[] { Direction.LEFT,
				Direction.RIGHT, Direction.UP, Direction.DOWN }, 76.0F, 880.0F, 142.0F, 64.0F, Event2402.class.getName()));

		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP },
				600.0F, 200.0F, 24.0F, 28.0F, Event2403.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP },
				664.0F, 200.0F, 24.0F, 28.0F, Event2404.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP },
				248.0F, 220.0F, 24.0F, 28.0F, Event2405.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP },
				416.0F, 220.0F, 36.0F, 28.0F, Event2406.class.getName()));

		// gnome hot spot
		String eventName = Event2407A.class.getName();
		((HideoutStageAssets) GameContext.instance.stageAssets).gnome.createHotSpot(eventName, new Direction[] { Direction.RIGHT,
				Direction.UP, Direction.DOWN }, null);

		// For example, stage 28 or 30 places the thief master, while stage 27 leaves thiefMaster
		// null.
		if (this.questStatus.getQuestStage() >= 28)
		{
			// add thief master
			this.thiefMaster = StageBase.createActor(ActorType.THIEF_MASTER, 384.0F, 164.0F, context, Direction.DOWN, 0.0F,
					false, false);
			// The hot spot starts EventQuest00501 and lists LEFT, UP and RIGHT, but not DOWN.
			this.thiefMaster.createHotSpot(EventQuest00501.class.getName(), new Direction[] { Direction.LEFT, Direction.UP,
					Direction.RIGHT }, null);
		}
	}

	/**
	 * The null check is needed because the thief master exists only from quest stage 28 on; the
	 * field is nulled after dispose.
	 */
	@Override
	public final void disposeActors()
	{
		// release actors
		if (this.thiefMaster != null)
		{
			this.thiefMaster.detach();
			this.thiefMaster.dispose();
			this.thiefMaster = null;
		}
	}

	@Override
	public final void releaseResources()
	{

	}

	@Override
	public final void onTimeSlotChanged(TimeSlot slot)
	{

	}

	/**
	 * Spawns the THIEF_MASTER type even when the quest stage keeps onEnter from placing one.
	 */
	@Override
	public final void loadResources(org.andengine.engine.Engine engine, ResourceLoader loader)
	{
		GameContext.instance.stageAssets.spawnActor(ActorType.THIEF_MASTER, engine, loader);
	}
}
