/*
 * Plays a single four-step idle cycle for the first rival maid and otherwise does nothing:
 * animateWalk, playWalkAnimation and playStandAnimation are empty and all six String getters
 * return null. playIdleAnimation ignores both dir and isHold, so every direction and hold state
 * shows frames 0, 1, 2, 1.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class RivalMaid01Actor extends ActorAbstract {

	public static final ActorType actorType = ActorType.RIVAL_MAID_01;
	
	// =========================================
	// METHODS FROM SUPERCLASS
	// =========================================
	
	@Override
	public final void animateWalk( Direction dir, long runDelay ) {
		// Nothing to do.
	}

	@Override
	public final ActorType getActorType() {
		return actorType;
	}

	@Override
	public final Color getTintColor() {
		return Color.a;
	}
	
	@Override
	public final int getStandFrame() {
		// Frame 0 is the first frame of the idle cycle.
		return 0;
	}
	
	@Override
	public final int getWalkFrames() {
		return 0;
	}

	@Override
	public final String getIdleAnimation() {
		// Every String getter returns null, so callers get no key from this actor.
		return null;
	}
	
	@Override
	public final String getWalkAnimation() {
		return null;
	}
	
	@Override
	public final String getTalkAnimation(boolean firstTalk) {
		return null;
	}
	
	@Override
	public final String getSitAnimation() {
		return null;
	}
	
	@Override
	public final String getSpeechText(boolean firstTalk) {
		return null;
	}
	
	@Override
	public final String getNameText() {
		return null;
	}
	
	@Override
	public final void playIdleAnimation( Direction dir, boolean isHold ) {
		// The same sequence runs whatever Direction is passed, even null, since dir is never read.
		this.animateFrames( 250, new int[] { 0, 1, 2, 1 }, Integer.MAX_VALUE, null );
	}
	
	@Override
	public final void playWalkAnimation( Direction dir, int walkProc ) {
		// Nothing to do.
	}
	
	// =========================================
	// METHODS
	// =========================================
	
	public RivalMaid01Actor( float pX, float pY, TiledTextureRegion pTextureRegion, TiledTextureRegion pHoldTR, boolean pIsRed, SceneType pCollisionScene, SceneContext pSceneContext, float pDistanceX, float pDistanceY ) {
		// Constructor arguments go to ActorAbstract unchanged.
		super( pX, pY, pTextureRegion, pHoldTR, pIsRed, pCollisionScene, pSceneContext, pDistanceX, pDistanceY );
	}
	
	@Override
	public final void playStandAnimation( Direction dir ) {
		// Nothing to do.
	}
	
}
