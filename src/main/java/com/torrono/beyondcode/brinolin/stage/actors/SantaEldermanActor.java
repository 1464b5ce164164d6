/*
 * Plays direction-free loops for the Santa elderman: idle, stand and walkProc animations each
 * ignore dir and use one fixed frame list, while animateWalk does nothing and every String getter
 * returns null. Frames 0–3 form the idle cycle, 4–6 the stand cycle and 7–11 the two walkProc
 * poses.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class SantaEldermanActor extends ActorAbstract {

	public static final ActorType actorType = ActorType.SANTA_ELDERMAN;
	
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
		// Frame 1 appears once per idle pass.
		return 1;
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
		// Twelve steps with frame 2 on every other step, 3 three times, 0 twice and 1 once; isHold
		// and dir are not read.
		this.animateFrames( 250, new int[] { 0, 2, 3, 2, 0, 2, 3, 2, 1, 2, 3, 2 }, Integer.MAX_VALUE, null );
	}
	
	@Override
	public final void playWalkAnimation( Direction dir, int walkProc ) {
		// Only walkProc 1 (frames 7,8,9,8) and walkProc 2 (frames 10 and 11 alternating) start
		// anything; walkProc 0 or any other value plays nothing.
		if ( walkProc == 1 ) {
			this.animateFrames( 250, new int[] { 7, 8, 9, 8 }, Integer.MAX_VALUE, null );
		} else if ( walkProc == 2 ) {
			this.animateFrames( 250, new int[] { 10, 11 }, Integer.MAX_VALUE, null );
		}
	}
	
	// =========================================
	// METHODS
	// =========================================

	public SantaEldermanActor( float pX, float pY, TiledTextureRegion pTextureRegion, TiledTextureRegion pHoldTR, boolean pIsRed, SceneType pCollisionScene, SceneContext pSceneContext, float pDistanceX, float pDistanceY ) {
		// Arguments pass unchanged to ActorAbstract.
		super( pX, pY, pTextureRegion, pHoldTR, pIsRed, pCollisionScene, pSceneContext, pDistanceX, pDistanceY );
	}
	
	@Override
	public final void playStandAnimation( Direction dir ) {
		// Stand plays 4, 5, 6 straight through rather than there and back, the same for every dir.
		this.animateFrames( 250, new int[] { 4, 5, 6 }, Integer.MAX_VALUE, null );
	}
	
}
