/*
 * Places the rabbit actor for EventCHNewYear2023 and picks its animation from a quest status
 * entry. Sounds are created in load and released in dispose. Unlike the 2018 holder, the spawn is
 * limited to one stage and dispose checks each field for null.
 */
package com.torrono.beyondcode.brinolin.stage.special;

import app.music.MusicTrack;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

import scene.SceneContext;

public class OccasionCHNewYear2023Assets extends OccasionAssetAbstract
{
	public MusicTrack
		smokeSound						= null,
		squeakSound						= null,
		munchSound						= null;
	
	public ActorAbstract actor			= null;
	
	public OccasionCHNewYear2023Assets()
	{
	}
	
	@Override
	public final ActorAbstract getActor()
	{
		return actor;
	}
	
	@Override
	public final void load(final SceneContext pScene)
	{
		// Reads the quest status stored at index 112 of questStatusList, not a quest flag.
		final QuestStatus status = EventParameter.instance.questStatusList.get(112);
		
		actor = ActorType.CH_NEW_YEAR_RABBIT.getNewInstance(560f, 600f, SceneType.STAGE, pScene);
		actor.attachActionBubble(GameContext.instance.getActionBubble());
		actor.createHotSpot(EventCHNewYear2023.class.getName(), new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP }, null);
		GameContext.instance.stageAssets.addEntity(actor);
		
		// Maps quest stage to walk-animation argument: 0 or 1 → 0, 2 → 1, 3 → 2, and 4 to 6 → 3.
		// Any other stage stands facing down.
		switch(status.getQuestStage())
		{
		case 1:
		case 0:
			actor.playWalkAnimation(Direction.DOWN, 0);
			break;
		case 2:
			actor.playWalkAnimation(Direction.DOWN, 1);
			break;
		case 3:
			actor.playWalkAnimation(Direction.DOWN, 2);
			break;
		case 4:
		case 5:
		case 6:
			actor.playWalkAnimation(Direction.DOWN, 3);
			break;
		default:
			actor.standFacing(Direction.DOWN);
			break;
		}
		
		smokeSound = new MusicTrack("battle/smoke_ground.ogg", false, false, 1.2f);
		munchSound = new MusicTrack("effect/rabbit_munch.ogg", false, false, 1.2f);
		squeakSound = new MusicTrack("effect/rabbit_squeak.ogg", false, false, 1.2f);
	}
	
	@Override
	public final void spawnActor(final Engine engine, final ResourceLoader resource)
	{
		// The rabbit is spawned only when the stage being loaded is StageType.INTERSECTION. load
		// does not repeat this check.
		if(StageParameter.instance.stageToLoad == StageType.INTERSECTION)
		{
			GameContext.instance.stageAssets.spawnActor(ActorType.CH_NEW_YEAR_RABBIT, engine, resource);
		}
	}

	@Override
	public final void onTimeSlotChanged(final TimeSlot newLevel)
	{
	}
	
	@Override
	public final void dispose()
	{
		// Each release is guarded by a null check and then cleared, so dispose can run when load
		// never ran or after an earlier dispose.
		if(actor != null)
		{
			actor.detachSelf();
			actor.dispose();
			actor = null;
		}
		
		if(smokeSound != null)
		{
			smokeSound.dispose();
			smokeSound = null;
		}
		
		if(munchSound != null)
		{
			munchSound.dispose();
			munchSound = null;
		}
		
		if(squeakSound != null)
		{
			squeakSound.dispose();
			squeakSound = null;
		}
	}

	@Override
	public final void unloadTextures()
	{
	}
}
