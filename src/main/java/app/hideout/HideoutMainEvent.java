/*
 * Sets up the main hideout stage. onEnter adds the fixed hot spots and the gnome's hot spot. While
 * the hideout flag is false it adds an EventQuest00301 spot, and it always places a thief master.
 * While quest 85 is active at stage 9 or below, an evil thief master stands in the same place and
 * the normal one is hidden, and a wide EventQuest00302 trigger is added. Otherwise the thief
 * master gets an EventQuest00303 hot spot, and at dusk or dawn twins A and B appear. disposeActors
 * releases whichever actors exist.
 */
package app.hideout;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.Event2402;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.Event2403;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.Event2404;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.Event2405;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.Event2406;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.Event2407A;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.EventQuest00301;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.EventQuest00302;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.EventQuest00303;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.EventQuest00304;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.EventQuest00305;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.HideoutStageAssets;

import game.GameContext;
import app.hotspot.HotSpot;
import stage.StageBase;
import scene.SceneContext;
import resource.ResourceLoader;

public final class HideoutMainEvent extends StageBase
{
	/**
	 * Set only while MARKET_IsHIDEOUTUnlocked is false; null otherwise.
	 */
	public HotSpot hotSpot;
	/**
	 * Created on every onEnter, so disposeActors releases it without a null check and must run
	 * after onEnter.
	 */
	public ActorAbstract thiefMaster;
	/**
	 * Set only in the quest-85 branch; null otherwise.
	 */
	public ActorAbstract thiefMasterEvil;
	/**
	 * The twins are set only outside the quest-85 branch, and only when the time slot is DUSK or
	 * DAWN.
	 */
	public ActorAbstract twinA;
	public ActorAbstract twinB;

	@Override
	public final WeatherEffectType getWeatherEffectType()
	{
		// Unlike the other hideout stage classes here, which return null, this one returns NORMAL.
		return WeatherEffectType.NORMAL;
	}

	@Override
	public final void onEnter(SceneContext context)
	{
		// Same fixed layout as the other hideout stages: one wide spot for Event2402 and four
		// small UP-only spots.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2,
				new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 76.0F, 880.0F, 142.0F,
				64.0F, Event2402.class.getName()));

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

		// hot spot for EventQuest00301 while the hideout is still locked
		if (!QuestFlagManager.QuestFlagBooleanType.MARKET_IsHIDEOUTUnlocked.getValue())
		{
			// A 64 by 44 spot at (468, 820) that uses the first use button and lists only UP.
			this.hotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP }, 468.0F, 820.0F,
					64.0F, 44.0F, EventQuest00301.class.getName());
			// Stored in the field as well as added to the shared list.
			GameContext.instance.hotSpots.add(this.hotSpot);
		}

		ActorType aType = ActorType.THIEF_MASTER;
		// Built from the ActorType directly rather than through StageBase.createActor, so the
		// action bubble, the facing and addEntity are done by hand here.
		this.thiefMaster = aType.getNewInstance(384.0F, 164.0F, SceneType.STAGE, context);
		this.thiefMaster.attachActionBubble(GameContext.instance.getActionBubble());
		this.thiefMaster.standFacing(Direction.UP);
		StageBase.addEntity(this.thiefMaster);

		// the evil version replaces the thief master while quest 85 is active up to stage 9
		QuestStatus questStatus = EventParameter.instance.questStatusList.get(85);
		// For example, quest 85 active at stage 9 takes this branch, while stage 10 or an inactive
		// quest takes the else branch.
		if (questStatus.isQuestActive() && questStatus.getQuestStage() <= 9)
		{
			// A TRIGGER_EVENT strip 800 wide and 24 tall at (150, 516), listing UP, that starts
			// EventQuest00302.
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.UP }, 150.0F, 516.0F, 800.0F, 24.0F, EventQuest00302.class.getName()));

			// Placed at the same (384, 164) as the normal thief master, which is then hidden
			// rather than removed, so both are on stage and both are disposed later.
			this.thiefMasterEvil = ActorType.THIEF_MASTER_EVIL.getNewInstance(384.0F, 164.0F, SceneType.STAGE, context);
			this.thiefMasterEvil.attachActionBubble(GameContext.instance.getActionBubble());
			this.thiefMasterEvil.standFacing(Direction.UP);
			StageBase.addEntity(this.thiefMasterEvil);
			this.thiefMaster.setVisible(false);
		}
		else
		{
			// normal thiefMaster hotspot
			this.thiefMaster.createHotSpot(EventQuest00303.class.getName(), new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP }, null);

			// twins only appear at dusk or dawn
			if ((GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DUSK) || (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAWN))
			{
				// Twin A stands at (676, 776) and twin B at (236, 776); both face UP and each has
				// its own quest hot spot.
				this.twinA = ActorType.TWIN_A.getNewInstance(676.0F, 776.0F, SceneType.STAGE, context);
				this.twinA.standFacing(Direction.UP);
				this.twinA.createHotSpot(EventQuest00304.class.getName(), new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP }, null);
				StageBase.addEntity(this.twinA);
				this.twinB = ActorType.TWIN_B.getNewInstance(236.0F, 776.0F, SceneType.STAGE, context);
				this.twinB.standFacing(Direction.UP);
				this.twinB.createHotSpot(EventQuest00305.class.getName(), new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP }, null);
				StageBase.addEntity(this.twinB);
			}
		}
	}

	/**
	 * thiefMasterEvil and the twins are null-checked because only some entries create them. Each
	 * actor is detached, disposed, then nulled.
	 */
	@Override
	public final void disposeActors()
	{
		// release actors
		if (this.thiefMasterEvil != null)
		{
			this.thiefMasterEvil.detach();
			this.thiefMasterEvil.dispose();
			this.thiefMasterEvil = null;
		}
		// No null check here: this relies on onEnter having created thiefMaster.
		this.thiefMaster.detach();
		this.thiefMaster.dispose();
		this.thiefMaster = null;

		if (this.twinA != null)
		{
			this.twinA.detach();
			this.twinA.dispose();
			this.twinA = null;
		}

		if (this.twinB != null)
		{
			this.twinB.detach();
			this.twinB.dispose();
			this.twinB = null;
		}
	}

	@Override
	public final void releaseResources()
	{

	}

	/**
	 * The DUSK or DAWN check in onEnter alone decides the twins, so they stay as placed until the
	 * next entry.
	 */
	@Override
	public final void onTimeSlotChanged(TimeSlot slot)
	{

	}

	/**
	 * Spawns all four actor types whatever the quest stage and time slot are, so any branch in
	 * onEnter can build its actors.
	 */
	@Override
	public final void loadResources(org.andengine.engine.Engine engine, ResourceLoader loader)
	{
		GameContext.instance.stageAssets.spawnActor(ActorType.THIEF_MASTER, engine, loader);
		GameContext.instance.stageAssets.spawnActor(ActorType.THIEF_MASTER_EVIL, engine, loader);
		GameContext.instance.stageAssets.spawnActor(ActorType.TWIN_A, engine, loader);
		GameContext.instance.stageAssets.spawnActor(ActorType.TWIN_B, engine, loader);
	}
}
