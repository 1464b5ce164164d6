/*
 * Base for persistent stage objects. Its static helpers register an entity in the stage assets and
 * build actors, and its abstract hooks are filled in by each subclass.
 */
package com.torrono.beyondcode.brinolin.stage;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;

import app.hotspot.Entity;

import game.GameContext;
import org.andengine.engine.Engine;

import scene.SceneContext;

import resource.ResourceLoader;

/*
 * This class is to be used to implement data for persistent objects you wish to add to the stage.
 */
public abstract class PersistentAssetAbstract
{
	public static void addAsset(Entity newAsset)
	{
		GameContext.instance.stageAssets.addAsset(newAsset);
	}
	
	/**
	 * Creates an actor of the given type and registers it. A range of 0 with a facing makes it
	 * stand facing that way. Otherwise LEFT or RIGHT wanders horizontally, UP or DOWN wanders
	 * vertically, and a null facing with a positive range wanders both ways. Example: UP with
	 * range 3 gives VERTICAL; null with range 0 does neither.
	 */
	public static ActorAbstract createActor(ActorType actorType, float x, float y, SceneContext context, Direction facing, float wanderRange)
	{
		final ActorAbstract npc = actorType.getNewInstance(x, y, SceneType.STAGE, context);
		PersistentAssetAbstract.addAsset(npc);
		
		if (wanderRange == 0.0f && facing != null)
		{
			npc.standFacing(facing);
		}
		else if (facing == Direction.LEFT || facing == Direction.RIGHT)
		{
			npc.startWander(WanderMode.HORIZONTAL, wanderRange);
		}
		else if (facing == Direction.UP || facing == Direction.DOWN)
		{
			npc.startWander(WanderMode.VERTICAL, wanderRange);
		}
		else if (wanderRange > 0.0f)
		{
			npc.startWander(WanderMode.BOTH, wanderRange);
		}
		
		// Every created actor gets an action bubble, whichever movement branch ran.
		npc.attachActionBubble(GameContext.instance.getGame());
		return npc;
	}
	
	public abstract boolean isComplete();
	public abstract void onStart();
	public abstract void onAttach(SceneContext context);
	public abstract void onUpdate(Engine mEngine, ResourceLoader resourceLoader);
	public abstract void onTimeSlot(TimeSlot timeSlot);
	public abstract void reset();
}
