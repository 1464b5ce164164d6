/*
 * Places the dog actor for EventCHNewYear2018 at a fixed stage spot and sets its starting
 * animation from the CH_NEW_YEAR_2018_QuestState flag. load creates the actor and two sound
 * tracks, and dispose releases them, so dispose must come after load. Textures are handled only
 * through the stage assets' spawnActor, which leaves unloadTextures empty.
 */
package com.torrono.beyondcode.brinolin.stage.special;

import app.music.MusicTrack;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

import scene.SceneContext;

public class OccasionCHNewYear2018Assets extends OccasionAssetAbstract
{
	public MusicTrack
		barkSound					= null,
		smokeSound					= null;
	
	public ActorAbstract actor		= null;
	
	public OccasionCHNewYear2018Assets()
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
		final int questStage = QuestFlagManager.QuestFlagIntegerType.CH_NEW_YEAR_2018_QuestState.getValue();
		
		actor = ActorType.CH_NEW_YEAR_DOG.getNewInstance(560f, 600f, SceneType.STAGE, pScene);
		actor.attachActionBubble(GameContext.instance.getActionBubble());
		// Only LEFT, RIGHT and UP are passed to the hot spot; DOWN is left out.
		actor.createHotSpot(EventCHNewYear2018.class.getName(), new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP }, null);
		GameContext.instance.stageAssets.addEntity(actor);
		
		// Maps quest state to walk-animation argument: Integer.MIN_VALUE or 1 → 0, 2 → 1, 3 → 2.
		// Any other value makes the dog stand facing down.
		switch(questStage)
		{
		case Integer.MIN_VALUE:
		case 1:
			actor.playWalkAnimation(Direction.DOWN, 0);
			break;
		case 2:
			actor.playWalkAnimation(Direction.DOWN, 1);
			break;
		case 3:
			actor.playWalkAnimation(Direction.DOWN, 2);
			break;
		default:
			actor.standFacing(Direction.DOWN);
			break;
		}
		
		barkSound = new MusicTrack("battle/muffin_dog_bark.ogg", false, false, 1.2f);
		smokeSound = new MusicTrack("battle/smoke_ground.ogg", false, false, 1.2f);
	}
	
	@Override
	public final void spawnActor(final Engine engine, final ResourceLoader resource)
	{
		GameContext.instance.stageAssets.spawnActor(ActorType.CH_NEW_YEAR_DOG, engine, resource);
	}
	
	@Override
	public final void unloadTextures()
	{
	}
	
	@Override
	public final void onTimeSlotChanged(final TimeSlot newLevel)
	{
	}
	
	@Override
	public final void dispose()
	{
		// Nothing here is null-checked, so dispose requires that load has run.
		actor.detachSelf();
		actor.dispose();
		actor = null;
		
		barkSound.dispose();
		barkSound = null;
		
		smokeSound.dispose();
		smokeSound = null;
	}
}
