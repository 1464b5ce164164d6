/*
 * Animates the scientist mostly from its idle frames: animateWalk and every non-DOWN stand or
 * walkProc request go to playIdleAnimation with the current fastMove as isHold. Only DOWN has
 * frames of its own, for standing (4–7) and for walkProc 0 and 1 (8–10, 11–13). All six String
 * getters return null and getStandFrame reports Integer.MIN_VALUE.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class ScientistActor extends ActorAbstract {

	public static final ActorType actorType = ActorType.SCIENTIST;
	
	// =========================================
	// METHODS FROM SUPERCLASS
	// =========================================
	
	@Override
	public final void animateWalk( Direction dir, long runDelay ) {
		// runDelay is not used, and dir only reaches playIdleAnimation, which does not read it.
		this.playIdleAnimation( dir, this.fastMove );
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
		// Integer.MIN_VALUE lies outside the 0–13 range of frames this class plays.
		return Integer.MIN_VALUE;
	}
	
	@Override
	public final int getWalkFrames() {
		return 0;
	}

	@Override
	public final String getIdleAnimation() {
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
		// dir is ignored; isHold picks the pair 0 and 1 with delays 1250 and 250, otherwise the
		// twelve-step cycle 0,2,3,2,0,2,3,2,1,2,3,2 at 250.
		if ( isHold ) {
			this.animateFrames( new long[] { 1250, 250 }, new int[] { 0, 1 } );
		} else {
			this.animateFrames( 250, new int[] { 0, 2, 3, 2, 0, 2, 3, 2, 1, 2, 3, 2 }, Integer.MAX_VALUE, null );
		}
	}
	
	@Override
	public final void playWalkAnimation( Direction dir, int walkProc ) {
		// fastMove is read once so both fallbacks pass the same isHold; a walkProc other than 0 or
		// 1 starts nothing.
		boolean isHold = this.fastMove;
		if ( walkProc == 0 ) {
			switch ( dir ) {
				case DOWN: 	this.animateFrames( 250, new int[] { 8, 9, 10, 9 }, Integer.MAX_VALUE, null );	break;
				default:	this.playIdleAnimation( dir, isHold );
			}
		} else if ( walkProc == 1 ) {
			switch ( dir ) {
				case DOWN:	this.animateFrames( 250, new int[] { 11, 12, 13, 12 }, Integer.MAX_VALUE, null );	break;
				default:	this.playIdleAnimation( dir, isHold );
			}
		}
	}
	
	// =========================================
	// METHODS
	// =========================================
	
	public ScientistActor( float pX, float pY, TiledTextureRegion pTextureRegion, TiledTextureRegion pHoldTR, boolean pIsRed, SceneType pCollisionScene, SceneContext pSceneContext, float pDistanceX, float pDistanceY ) {
		// Arguments go to ActorAbstract unchanged.
		super( pX, pY, pTextureRegion, pHoldTR, pIsRed, pCollisionScene, pSceneContext, pDistanceX, pDistanceY );
	}
	
	@Override
	public final void playStandAnimation( Direction dir ) {
		switch ( dir ) {
			// DOWN plays 4, 5, 6, 7 straight through; other directions fall back to the idle set.
			case DOWN: 	this.animateFrames( 250, new int[] { 4, 5, 6, 7 }, Integer.MAX_VALUE, null );	break;
			default:	this.playIdleAnimation( dir, this.fastMove );								break;
		}
	}
	
}
