/*
 * Gives the rival frame sequences for walking, idling, standing and the numbered walkProc poses,
 * and supplies no text: all six String getters return null. Walk frames run 0–19 in eight-step
 * back-and-forth cycles, idle poses 20–30, stand poses 31–42 and walkProc poses 43–53.
 * playWalkAnimation reuses playIdleAnimation for every direction it has no frames for, and for
 * walkProc 0 hands off to the inherited standFacing.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.dispatch.CallbackDispatcher;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class RivalActor extends ActorAbstract {

	public static final ActorType actorType = ActorType.RIVAL;
	
	// =========================================
	// METHODS FROM SUPERCLASS
	// =========================================
	
	@Override
	public final void animateWalk( Direction dir, long runDelay ) {
		// Each cycle climbs five frames and comes back without repeating the ends, e.g. DOWN
		// 0,1,2,3,4,3,2,1, so direction i (0 DOWN, 1 UP, 2 LEFT, 3 RIGHT) uses frames 5·i to
		// 5·i+4.
		switch ( dir ) {
			case DOWN:	this.animateFrames( runDelay, new int[] { 0, 1, 2, 3, 4, 3, 2, 1 }, Integer.MAX_VALUE, null );		break;
			case UP:	this.animateFrames( runDelay, new int[] { 5, 6, 7, 8, 9, 8, 7, 6 }, Integer.MAX_VALUE, null );		break;
			case LEFT:	this.animateFrames( runDelay, new int[] { 10, 11, 12, 13, 14, 13, 12, 11 }, Integer.MAX_VALUE, null );	break;
			case RIGHT:	this.animateFrames( runDelay, new int[] { 15, 16, 17, 18, 19, 18, 17, 16 }, Integer.MAX_VALUE, null );	break;
		}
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
		// Frame 3 is the fourth frame of the DOWN walk cycle.
		return 3;
	}
	
	@Override
	public final int getWalkFrames() {
		return 2;
	}

	@Override
	public final String getIdleAnimation() {
		// Returning null here and in the other five String getters means this actor has no key of
		// its own for any of them.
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
		// The held set pairs frames 21/22, 26/27 and 29/30 with delays 1250 and 250, and UP shows
		// frame 23 alone; the free set repeats a two-frame swing four times and ends on a third
		// frame, e.g. DOWN 20,21 four times then 20,22, ten steps in all.
		if ( isHold ) {
			switch ( dir ) {
				case DOWN:  this.animateFrames( new long[] { 1250, 250 }, new int[] { 21, 22 } );	break;
				case UP:    this.showFrame( 23 );												break;
				case LEFT:  this.animateFrames( new long[] { 1250, 250 }, new int[] { 26, 27 } );	break;
				case RIGHT: this.animateFrames( new long[] { 1250, 250 }, new int[] { 29, 30 } );	break;
			}
		} else {
			switch ( dir ) {
				case DOWN:  this.animateFrames( 250, new int[] { 20, 21, 20, 21, 20, 21, 20, 21, 20, 22 }, Integer.MAX_VALUE, null );	break;
				// UP has only the two-frame free cycle 23, 24, and frame 23 is also its held
				// frame.
				case UP:    this.animateFrames( 250, new int[] { 23, 24 }, Integer.MAX_VALUE, null );										break;
				case LEFT:  this.animateFrames( 250, new int[] { 25, 26, 25, 26, 25, 26, 25, 26, 25, 27 }, Integer.MAX_VALUE, null );		break;
				case RIGHT: this.animateFrames( 250, new int[] { 28, 29, 28, 29, 28, 29, 28, 29, 28, 30 }, Integer.MAX_VALUE, null );		break;
			}
		}
	}
	
	@Override
	public final void playWalkAnimation( Direction dir, int walkProc ) {
		// fastMove is read once into isHold so every fallback below passes the same value to
		// playIdleAnimation.
		boolean isHold = this.fastMove;
		if ( walkProc == 0 ) {
            // walkProc 0 plays no frames of its own and defers to standFacing for dir.
            this.standFacing( dir );
		} else if ( walkProc == 1 ) {
			switch ( dir ) {
				// The only call in this class that passes 0 instead of Integer.MAX_VALUE together
				// with a CallbackDispatcher built from this actor and 23; frames 43 and 44
				// alternate three times.
				case DOWN:	this.animateFrames( 250, new int[] { 43, 44, 43, 44, 43, 44 }, 0, new CallbackDispatcher(this, 23) );	break;
				default:	this.playIdleAnimation( dir, isHold );
			}
		} else if ( walkProc == 2 ) {
			switch ( dir ) {
				// walkProc 2 and walkProc 4 play the same DOWN cycle 48,49,50,49, only walkProc 3
				// uses 51–53, and a walkProc outside 0–4 starts nothing.
				case DOWN:	this.animateFrames( 250, new int[] { 48, 49, 50, 49 }, Integer.MAX_VALUE, null );	break;
				// default is the last label, so the missing break does not change behaviour.
				default:	this.playIdleAnimation( dir, isHold );
			}
		} else if ( walkProc == 3 ) {
			switch ( dir ) {
				case DOWN:	this.animateFrames( 250, new int[] { 51, 52, 53, 52 }, Integer.MAX_VALUE, null );	break;
				default:	this.playIdleAnimation( dir, isHold );
			}
		} else if ( walkProc == 4 ) {
			switch ( dir ) {
				case DOWN:	this.animateFrames( 250, new int[] { 48, 49, 50, 49 }, Integer.MAX_VALUE, null );	break;
				default:	this.playIdleAnimation( dir, isHold );
			}
		}
	}
	
	@Override
	public final void playStandAnimation( Direction dir ) {
		switch ( dir ) {
			// Stand cycles take frames 31–42, three per direction played there and back.
			case DOWN:	this.animateFrames( 250, new int[] { 31, 32, 33, 32 }, Integer.MAX_VALUE, null );	break;
			case UP:	this.animateFrames( 250, new int[] { 34, 35, 36, 35 }, Integer.MAX_VALUE, null );	break;
			case LEFT:	this.animateFrames( 250, new int[] { 37, 38, 39, 38 }, Integer.MAX_VALUE, null );	break;
			case RIGHT:	this.animateFrames( 250, new int[] { 40, 41, 42, 41 }, Integer.MAX_VALUE, null );	break;
		}
	}
	
	// =========================================
	// METHODS
	// =========================================

	public RivalActor( float pX, float pY, TiledTextureRegion pTextureRegion, TiledTextureRegion pHoldTR, boolean pIsRed, SceneType pCollisionScene, SceneContext pSceneContext, float pDistanceX, float pDistanceY ) {
		// All arguments pass unchanged to ActorAbstract.
		super( pX, pY, pTextureRegion, pHoldTR, pIsRed, pCollisionScene, pSceneContext, pDistanceX, pDistanceY );
	}
	
}
