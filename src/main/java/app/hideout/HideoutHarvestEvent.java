/*
 * Sets up a hideout stage. On entry it adds the fixed hot spots for Event2402 to Event2406 to the
 * shared GameContext list and gives the gnome its Event2407A hot spot. When quest 3 is at stage 27
 * or 28, it also adds a shining, animated spot and a harvest sound, and a thief master actor
 * always gets an EventQuest00402 hot spot. setShineEffectVisible switches the shine and its
 * EventQuest00401 hot spot together. disposeActors takes down what onEnter made.
 */
package app.hideout;

import app.music.MusicTrack;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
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
import com.torrono.beyondcode.brinolin.stage.s24_hideout.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.HideoutStageAssets;

import game.GameContext;
import app.hotspot.HotSpot;
import app.interact.ShelfHotSpot;
import stage.StageBase;
import scene.SceneContext;
import resource.ResourceLoader;

public final class HideoutHarvestEvent extends StageBase
{
	/**
	 * Created on every onEnter and cleared by disposeActors.
	 */
	public ActorAbstract harvester;

	/**
	 * Exists only while quest 3 is at stage 27 or 28; null otherwise.
	 */
	public ShelfHotSpot shineEffect;

	/**
	 * Created alongside shineEffect, so it is null whenever the shine is.
	 */
	public MusicTrack harvestSound;

	/**
	 * Precondition: shineEffect must be non-null, because both branches dereference it without a
	 * check. Showing registers a 62 by 62 hot spot at (620, 880) for EventQuest00401, and hiding
	 * removes hot spots by that event's class name.
	 */
	public final void setShineEffectVisible(boolean visible)
	{
		if (visible)
		{
			this.shineEffect.setVisible(true);
			// Cycles frames 0, 1 and 2 with a 150 ms step per frame.
			this.shineEffect.animate(150L, new int[] { 0, 1, 2 }, Integer.MAX_VALUE, null);
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, 620.0F, 880.0F, 62.0F, 62.0F, EventQuest00401.class.getName()));
		}
		else
		{
			this.shineEffect.setVisible(false);
			// Removal goes by the same event class name that the show branch registered with.
			GameContext.instance.removeHotSpotByEvent(EventQuest00401.class.getName());
		}
	}

	@Override
	public final WeatherEffectType getWeatherEffectType()
	{
		// This stage sets no weather effect.
		return null;
	}

	@Override
	public final void onEnter(SceneContext context)
	{

		// The wide 142 by 64 spot at (76, 880) uses the second use button and lists all four
		// directions.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, new Direction[] { Direction.LEFT,
				Direction.RIGHT, Direction.UP, Direction.DOWN }, 76.0F, 880.0F, 142.0F, 64.0F, Event2402.class.getName()));

		// Event2403 to Event2406 each get a small spot that uses the first use button and lists
		// only UP.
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

		// shining spot while quest 3 is at stage 27 or 28
		QuestStatus questStatus = EventParameter.instance.questStatusList.get(3);
		// Reads quest index 3 from the shared list. For example, stage 27 or 28 creates the shine,
		// its hot spot and the sound, while stage 26 or 29 leaves all three null.
		if ((questStatus.getQuestStage() == 27) || (questStatus.getQuestStage() == 28))
		{
			// Placed at (640, 900) with the ITEM_SHINE tiled texture, then drawn at double scale.
			this.shineEffect = new ShelfHotSpot(640.0F, 900.0F, CommonAssets
					.getTiledTexture(CommonTiledType.ITEM_SHINE), context, 0.0F, 10.0F);
			this.shineEffect.setOffset(0.0F, 0.0F);
			this.shineEffect.setScale(2.0F);
			// The effect is put on the stage (disposeActors takes it off when the stage is left).
			GameContext.instance.stageAssets.addEntity(this.shineEffect);
			// Must come after the field is assigned, because setShineEffectVisible reads
			// this.shineEffect.
			setShineEffectVisible(true);

			// Loads effect/prop_harvest.ogg; disposeActors releases it.
			this.harvestSound = new MusicTrack("effect/prop_harvest.ogg", true, false, 1.2F);
		}

		// The harvester is released in disposeActors, like the shine effect and sound.
		this.harvester = StageBase.createActor(ActorType.THIEF_MASTER, 384.0F, 164.0F, context, Direction.DOWN, 0.0F, false, false);
		// The thief master's hot spot starts EventQuest00402 and lists LEFT, UP and RIGHT, but not
		// DOWN.
		this.harvester.createHotSpot(EventQuest00402.class.getName(), new Direction[] { Direction.LEFT, Direction.UP, Direction.RIGHT }, null);
	}

	/**
	 * Each field is null-checked because the shine and sound exist only at quest stages 27 or 28.
	 * Each item is disposed and then nulled, so a second call finds nothing to release.
	 */
	@Override
	public final void disposeActors()
	{
		// release shine effect and sound
		if (this.shineEffect != null)
		{
			this.shineEffect.detachSelf();
			this.shineEffect.dispose();
			this.shineEffect = null;
		}
		if (this.harvestSound != null)
		{
			this.harvestSound.dispose();
			this.harvestSound = null;
		}
		// release harvester
		if (this.harvester != null)
		{
			this.harvester.detachSelf();
			this.harvester.dispose();
			this.harvester = null;
		}

	}

	/**
	 * Empty: the stage's objects are released in disposeActors instead.
	 */
	@Override
	public final void releaseResources()
	{

	}

	/**
	 * Empty, so what onEnter placed does not change when the time slot does.
	 */
	@Override
	public final void onTimeSlotChanged(TimeSlot slot)
	{

	}

	/**
	 * Spawns only the THIEF_MASTER type, the one actor type onEnter creates.
	 */
	@Override
	public final void loadResources(org.andengine.engine.Engine engine, ResourceLoader loader)
	{
		GameContext.instance.stageAssets.spawnActor(ActorType.THIEF_MASTER, engine, loader);
	}
}
