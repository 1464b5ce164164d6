/*
 * Declares a cat actor identical to Cat01Actor in frames and constructor values, differing only in
 * reporting ActorType.CAT_03. The final overrides in Cat01Actor leave getActorType as the one
 * member it can replace.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;
import scene.SceneContext;

public class Cat03Actor extends Cat01Actor {

	// CONSTANTS
	public static final ActorType TYPE3 = ActorType.CAT_03;
	
	/**
	 * Instantiate a new Cat03Actor.
     */

	public Cat03Actor(float x, float y, TiledTextureRegion pActorTextureRegion, TiledTextureRegion pShadowTextureRegion, boolean faceLeft, SceneType pSceneType, SceneContext pSceneContext) {
		super(x, y, pActorTextureRegion, pShadowTextureRegion, faceLeft, pSceneType, pSceneContext);
	}

	@Override
	public final ActorType getActorType() {
		return TYPE3;
	}
}
