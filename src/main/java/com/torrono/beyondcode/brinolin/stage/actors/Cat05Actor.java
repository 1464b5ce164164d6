/*
 * Declares a cat actor that plays exactly Cat01Actor's frame sequences with its fixed constructor
 * values and only reports ActorType.CAT_05. The final overrides in Cat01Actor limit this class to
 * replacing getActorType.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;
import scene.SceneContext;

public class Cat05Actor extends Cat01Actor {

	// CONSTANTS
	public static final ActorType TYPE5 = ActorType.CAT_05;
	
	/**
	 * Instantiate a new Cat05Actor.
     */

	public Cat05Actor(float x, float y, TiledTextureRegion pActorTextureRegion, TiledTextureRegion pShadowTextureRegion, boolean faceLeft, SceneType pSceneType, SceneContext pSceneContext) {
		super(x, y, pActorTextureRegion, pShadowTextureRegion, faceLeft, pSceneType, pSceneContext);
	}

	@Override
	public final ActorType getActorType() {
		return TYPE5;
	}
}
