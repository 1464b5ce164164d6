/*
 * Places the Lumber actor at the intersection, forces the well-upgrade quest flag on, sets the
 * well sprites to match, and registers a right-facing hotspot that starts EventQuest001. onUpdate
 * spawns the Lumber actor type through the stage assets, onAttach creates the actor, and onStart
 * detaches and disposes it, so onStart has to come after onAttach. The quest always reports itself
 * as incomplete.
 */
package com.torrono.beyondcode.brinolin.stage.s06_intersection;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.stage.PersistentAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;

import game.GameContext;
import app.hotspot.HotSpot;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

import scene.SceneContext;

public class PersistentIntersectionQuest001 extends PersistentAssetAbstract
{
	public ActorAbstract lumberActor;

	@Override
	public final void onAttach(final SceneContext sceneContext)
	{
		// Add the Lumber actor.
		this.lumberActor = PersistentAssetAbstract.createActor(ActorType.LUMBER, 1000.0f, 676.0f, sceneContext, Direction.UP, 0.0f);

		// Mark the well as upgraded.
		final QuestFlagManager.QuestFlagBooleanType wellUpgrade = QuestFlagManager.QuestFlagBooleanType.INTERSECTION_IsWELLUpgraded;
		// The flag is set just before it is read below, so after this attach the well always gets
		// tile 1 and the floor gets tile 0.
		wellUpgrade.setValue(true);

		// Set the well sprite frames from the upgrade flag.
		final IntersectionStageAssets stageAssets = (IntersectionStageAssets)GameContext.instance.stageAssets;
		stageAssets.wellFloorSprite.currentTileIndex = 0;
		stageAssets.well.currentTileIndex = wellUpgrade.getValue() ? 1 : 0;

		// Hotspot that triggers EventQuest001.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.RIGHT }, 628.0f, 658.0f, 40.0f, 242.0f, EventQuest001.class.getName()));
	}

	@Override
	public final void onUpdate(final Engine engine, final ResourceLoader resourceCache)
	{
		GameContext.instance.stageAssets.spawnActor(ActorType.LUMBER, engine, resourceCache);
	}
	
	@Override
	public final void onTimeSlot(final TimeSlot slot)
	{
		// Do nothing.
	}

	@Override
	public final boolean isComplete() { return false; }

	/**
	 * Releases the actor built in onAttach and clears the field, so it needs a prior onAttach each
	 * time it runs.
	 */
	@Override
	public final void onStart()
	{
		this.lumberActor.detach();
		this.lumberActor.dispose();
		this.lumberActor = null;
	}
	
	@Override
	public final void reset()
	{
		// Do nothing.
	}
}
