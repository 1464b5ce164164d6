/*
 * Defines what each seasonal asset holder must provide, so stage code can load it, give its actor
 * to an event, react to time slot changes and release it without knowing which occasion is active.
 */
package com.torrono.beyondcode.brinolin.stage.special;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

import scene.SceneContext;

public abstract class OccasionAssetAbstract
{
	public abstract void load(SceneContext pScene);

	public abstract void spawnActor(Engine engine, ResourceLoader resource);

	public abstract void unloadTextures();
	
	public abstract void onTimeSlotChanged(TimeSlot newLevel);
	
	public abstract ActorAbstract getActor();

	public abstract void dispose();
}
