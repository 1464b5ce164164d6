/*
 * Declares a cat actor that reuses every frame sequence and the fixed constructor values of
 * Cat01Actor and reports only ActorType.CAT_02. Because Cat01Actor's other overrides are final,
 * getActorType is the only behaviour this class can change.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;
import scene.SceneContext;

public class Cat02Actor extends Cat01Actor {

	// CONSTANTS
	public static final ActorType TYPE2 = ActorType.CAT_02;

	/**
	 * Instantiate a new Cat02Actor.
     */

	public Cat02Actor(final float x, final float y, final TiledTextureRegion pActorTextureRegion, final TiledTextureRegion pShadowTextureRegion, final boolean faceLeft, final SceneType pSceneType, final SceneContext pSceneContext) {
		super(x, y, pActorTextureRegion, pShadowTextureRegion, faceLeft, pSceneType, pSceneContext);
	}

	@Override
	public final ActorType getActorType() {
		return TYPE2;
	}
}
