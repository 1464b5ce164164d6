/*
 * Places the botanist in the cottage and wires its talk hotspot according to quest 99, but only
 * when the stage was entered at entry point 3. onAttach uses a fixed spot while the quest is
 * active at stage 0. Otherwise, if the quest is active or completed, it uses a spot chosen by
 * CommonUtils.randomInt(0, 6), and before the quest is accepted it places none. The chosen actor
 * is stored in CottageStageAssets.actor, where EventQuest09902 and EventQuest09903 read it.
 * onUpdate spawns the botanist for the same entry point, the other hooks do nothing, and
 * isComplete returns false in every case.
 */
package com.torrono.beyondcode.brinolin.stage.s33_cottage;

import app.hotspot.HotSpot;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.PersistentAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest10101;

import java.util.ArrayList;

import org.andengine.engine.Engine;

import scene.SceneContext;

import resource.ResourceLoader;

public class PersistentCottageQuest099 extends PersistentAssetAbstract
{
	//-----------------------------------------------------
	// CONSTRUCTOR
	//-----------------------------------------------------
	public PersistentCottageQuest099()
	{
		@SuppressWarnings("unused")
		final GeneralParameter parameter = GeneralParameter.current;
	}

	//-----------------------------------------------------
	// METHODS
	//-----------------------------------------------------
	@Override
	public final void onStart()
	{}

	@Override
	public final void onTimeSlot(final TimeSlot timeSlot)
	{}

	@Override
	public final void reset()
	{}

	@Override
	public final boolean isComplete()
	{
		return false;
	}

	@Override
	public final void onAttach(final SceneContext context)
	{
		ActorAbstract actor = null;
		Direction [] turnDirections = null;
		// All placement and hotspots depend on this entry point. Entering any other way leaves the
		// stage without a botanist or these room hotspots.
		if(StageParameter.instance.stageEntryPoint == 3)
		{
			// Create botanist here...
			final QuestStatus questStatus = EventParameter.instance.questStatusList.get(99);
			if(questStatus.isQuestActive() && questStatus.getQuestStage() == 0) {
				// At stage 0, turnDirections stays null, so createHotSpot below receives null
				// directions for this spot.
				actor = createActor(ActorType.BOTANIST, 292.0F, 440.0F, context, Direction.UP, 0.0F);
			}else {
				// Pick one of several random spots
				if(!questStatus.isQuestActive() && !questStatus.isQuestCompleted()) {
					// Quest has not been accepted yet, do nothing.
				}else {
					// Cases 0 through 6 each set a position and facing. Only cases 0 and 1 face
					// down and call playWalkAnimation with 1, and only case 6 passes 100.0f as the
					// last argument.
					int i = CommonUtils.randomInt(0, 6);
					switch (i) {
						case 0:
							actor = createActor(ActorType.BOTANIST, 112.0f, 412.0f, context, Direction.DOWN, 0.0f);
							actor.playWalkAnimation(Direction.DOWN, 1);
							// turnDirections is handed to createHotSpot. Down-facing spots include
							// DOWN and the others include UP, each together with LEFT and RIGHT.
							turnDirections = new Direction[]{Direction.LEFT,Direction.RIGHT,Direction.DOWN};
							break;
						case 1:
							actor = createActor(ActorType.BOTANIST, 112.0f, 300.0f, context, Direction.DOWN, 0.0f);
							actor.playWalkAnimation(Direction.DOWN, 1);
							turnDirections = new Direction[]{Direction.LEFT,Direction.RIGHT,Direction.DOWN};
							break;
						case 2:
							actor = createActor(ActorType.BOTANIST, 112.0f, 344.0f, context, Direction.UP, 0.0f);
							turnDirections = new Direction[]{Direction.LEFT,Direction.RIGHT,Direction.UP};
							break;
						case 3:
							actor = createActor(ActorType.BOTANIST, 112.0f, 460.0f, context, Direction.UP, 0.0f);
							turnDirections = new Direction[]{Direction.LEFT,Direction.RIGHT,Direction.UP};
							break;
						case 4:
							actor = createActor(ActorType.BOTANIST, 296.0f, 228.0f, context, Direction.UP, 0.0f);
							turnDirections = new Direction[]{Direction.LEFT,Direction.RIGHT,Direction.UP};
							break;
						case 5:
							actor = createActor(ActorType.BOTANIST, 148.0f, 228.0f, context, Direction.UP, 0.0f);
							turnDirections = new Direction[]{Direction.LEFT,Direction.RIGHT,Direction.UP};
							break;
						case 6:
							actor = createActor(ActorType.BOTANIST, 224.0f, 228.0f, context, Direction.LEFT, 100.0f);
							turnDirections = new Direction[]{Direction.LEFT,Direction.RIGHT,Direction.UP};
							break;
					}
				}
			}
			// When no actor was created, the five room hotspots are not added and
			// CottageStageAssets.actor is not assigned. Those hotspots all open with the use
			// button from any side, route to Event3304 and are told apart by their id string.
			if(actor != null) {
				// Stage 4 is set by state 21 of EventQuest09902. Below that, including stage 3
				// after a failed turn-in, talking reopens EventQuest09902.
				if (questStatus.getQuestStage() < 4) {
					actor.createHotSpot(EventQuest09902.class.getName(), turnDirections, null);
				} else {
					// A pending EventQuest10101 talk for "botanist" takes priority over the
					// regular Event3305 talk.
					if(EventQuest10101.hasPendingTalk("botanist")) {
						actor.createHotSpot(EventQuest10101.class.getName(), turnDirections, "botanist");
					}
					else {
						actor.createHotSpot(Event3305.class.getName(), turnDirections, null);
					}
				}
				// Add the room's hotspots
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]
                {Direction.UP,Direction.DOWN,Direction.LEFT,Direction.RIGHT}, 48, 520, 208.0f, 32.0f, Event3304.class.getName(),
						"plant_1"));
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]
                {Direction.UP,Direction.DOWN,Direction.LEFT,Direction.RIGHT}, 48, 408, 208.0f, 32.0f, Event3304.class.getName(),
						"plant_2"));
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]
                {Direction.UP,Direction.DOWN,Direction.LEFT,Direction.RIGHT}, 176, 312, 36, 40, Event3304.class.getName(),
						"drawer"));
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]
                {Direction.UP,Direction.DOWN,Direction.LEFT,Direction.RIGHT}, 312, 312, 48, 40, Event3304.class.getName(),
						"paper"));
				GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]
                {Direction.UP,Direction.DOWN,Direction.LEFT,Direction.RIGHT}, 404, 312, 36, 40, Event3304.class.getName(),
						"seeds"));
				((CottageStageAssets) GameContext.instance.stageAssets).actor = actor;
			}
		}
	}

	@Override
	public final void onUpdate(final Engine engine, final ResourceLoader resourceLoader)
	{
		// Spawning depends only on the entry point, not on quest state, unlike the placement in
		// onAttach.
		if(StageParameter.instance.stageEntryPoint == 3)
		{
			// Create Botanist here...
			GameContext.instance.stageAssets.spawnActor(ActorType.BOTANIST, engine, resourceLoader);
		}
	}
}
