/*
 * Behaves frame for frame like the first rival maid under its own actorType: the only motion is
 * the idle cycle 0, 1, 2, 1, while animateWalk, playWalkAnimation and playStandAnimation do
 * nothing and all six String getters return null.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class RivalMaid02Actor extends ActorAbstract {

	/**
	 * Reports ActorType.RIVAL_MAID_02, the type ActorType builds this actor for.
	 */
	public static final ActorType actorType = ActorType.RIVAL_MAID_02;
	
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
		// Frame 0 opens the idle cycle.
		return 0;
	}
	
	@Override
	public final int getWalkFrames() {
		return 0;
	}

	@Override
	public final String getIdleAnimation() {
		// Every String getter returns null, so none of them yields a key for this actor.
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
		// dir and isHold are not read; every call starts frames 0, 1, 2, 1 with a 250 delay.
		this.animateFrames( 250, new int[] { 0, 1, 2, 1 }, Integer.MAX_VALUE, null );
	}
	
	@Override
	public final void playWalkAnimation( Direction dir, int walkProc ) {
		// Nothing to do.
	}
	
	// =========================================
	// METHODS
	// =========================================
	
	public RivalMaid02Actor( float pX, float pY, TiledTextureRegion pTextureRegion, TiledTextureRegion pHoldTR, boolean pIsRed, SceneType pCollisionScene, SceneContext pSceneContext, float pDistanceX, float pDistanceY ) {
		// All arguments pass unchanged to ActorAbstract.
		super( pX, pY, pTextureRegion, pHoldTR, pIsRed, pCollisionScene, pSceneContext, pDistanceX, pDistanceY );
	}
	
	@Override
	public final void playStandAnimation( Direction dir ) {
		// Nothing to do.
	}
	
}
