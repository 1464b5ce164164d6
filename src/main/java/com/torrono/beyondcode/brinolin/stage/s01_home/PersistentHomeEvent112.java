/*
 * Keeps a Familiar actor and an event hot spot on the home stage. onAttach places the actor at
 * 296,578 facing up and adds a hot spot that targets Event112 by class name. onUpdate asks the
 * stage assets to spawn a Familiar, and onStart detaches and disposes the actor. isComplete always
 * returns false, so this asset never reports itself done. onStart depends on onAttach having run
 * first, because it dereferences familiar and then sets it to null.
 */
package com.torrono.beyondcode.brinolin.stage.s01_home;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.stage.PersistentAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import app.hotspot.HotSpot;
import resource.ResourceLoader;
import scene.SceneContext;
import game.GameContext;
import org.andengine.engine.Engine;

public class PersistentHomeEvent112 extends PersistentAssetAbstract {
	public ActorAbstract familiar;
	
	@Override
	public final boolean isComplete() {
		return false;
	}
	
	@Override
	public final void onAttach(SceneContext sceneContext) {
		// Place the Familiar.
		this.familiar = PersistentAssetAbstract.createActor(ActorType.FAMILIAR, 296, 578, sceneContext,
				Direction.UP, 0.0f);
		
		// Create the HotSpot.
		GameContext gameContext = GameContext.instance;
		// The hot spot goes into the shared GameContext list rather than a field of this class, so
		// onStart does not remove it. Its trigger names Event112 and accepts Direction.DOWN.
		gameContext.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT,
				new Direction[] { Direction.DOWN }, 0, 460, 3000, 20, Event112.class.getName()));
		
		return;
	}
	
	@Override
	public final void onUpdate(Engine engineInstance, ResourceLoader resourceLoader) {
		// Spawn the Familiar.
		GameContext gameContext = GameContext.instance;
		// Spawns by actor type through the stage assets, separately from the familiar field set in
		// onAttach.
		gameContext.stageAssets.spawnActor(ActorType.FAMILIAR, engineInstance, resourceLoader);
		
		return;
	}
	
	@Override
	public final void onTimeSlot(TimeSlot timeSlot) {
		return;
	}
	
	@Override
	public final void onStart() {
		// Detach the Familiar.
		this.familiar.detach();
		// Dispose follows detach so the actor is off the scene before its resources are released,
		// and the field is cleared afterwards.
		this.familiar.dispose();
		this.familiar = null;
		
		return;
	}
	
	@Override
	public final void reset() {
		return;
	}
}
