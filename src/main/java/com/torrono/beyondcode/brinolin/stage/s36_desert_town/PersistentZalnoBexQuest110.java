/*
 * Places the quest 110 soldier on the stage and keeps it in the soldier field, which
 * EventQuest11001 reads through findPersistentAsset. onAttach creates the actor, shows a quest
 * emote only while the quest stage is 0 and attaches a hotspot that starts EventQuest11001.
 * onStart detaches the actor, disposes it and clears the field, so the field points to a live
 * actor only between onAttach and onStart.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.PersistentAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import game.GameContext;
import org.andengine.engine.Engine;

import scene.SceneContext;

import resource.ResourceLoader;

//Places the desert soldier of quest 110 in the desert town
public class PersistentZalnoBexQuest110 extends PersistentAssetAbstract {
	public ActorAbstract soldier;

	@Override
	public final boolean isComplete() {
		return false;
	}

	@Override
	public final void onAttach(SceneContext context) {
		// Fixed spot at (1808, 1324), facing left.
		soldier = createActor(ActorType.DESERT_SOLDIER, 1808f, 1324f, context, Direction.LEFT, 0f);

		// The emote matches the first-meeting flow, which also runs only while the stage is 0.
		if (EventParameter.instance.questStatusList.get(110).getQuestStage() == 0) {
			soldier.actionBubble.playQuestEmote(Integer.MAX_VALUE, null);
		}

		// The hotspot names EventQuest11001 by class name and lists the directions right, up and
		// down.
		soldier.createHotSpot(EventQuest11001.class.getName(), new Direction[]{Direction.RIGHT, Direction.UP, Direction.DOWN}, null);
	}

	@Override
	public final void onTimeSlot(TimeSlot newTimeSlot) {}

	@Override
	public final void onUpdate(Engine engine, ResourceLoader loader) {
		GameContext.instance.stageAssets.spawnActor(ActorType.DESERT_SOLDIER, engine, loader);
	}

	@Override
	public final void onStart() {
		// The null check lets onStart run before onAttach, or twice, without error.
		if (soldier != null) {
			soldier.detachSelf();
			soldier.dispose();
			soldier = null;
		}
	}

	@Override
	public final void reset() {}
}
