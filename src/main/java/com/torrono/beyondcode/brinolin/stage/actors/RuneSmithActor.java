/*
 * Drives the rune smith's sprite: walk cycles in frames 0–19, and idle poses 20–34 and stand poses
 * 35–46 numbered exactly as in RichWoman01Actor, with walkProc poses 47–58. Its String getters
 * build haggle keys through EffectHelper.joinWithType from "actor_haggle_", actorType, a suffix
 * and a fresh CommonUtils.randomInt(1, 4) value. playWalkAnimation gives only some directions
 * frames of their own and sends the rest to playIdleAnimation with the current fastMove, so the
 * idle sets double as walk fallbacks.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class RuneSmithActor extends ActorAbstract {

	public static final ActorType actorType = ActorType.RUNE_SMITH;

	// =========================================
	// METHODS FROM SUPERCLASS
	// =========================================
	
	@Override
	public final void animateWalk( Direction dir, long runDelay ) {
		// Each direction uses five consecutive frames played up and back in eight steps, e.g. LEFT
		// 10,11,12,13,14,13,12,11; runDelay passes through unchanged.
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
		// Frame 1 is the second frame of the DOWN walk cycle.
		return 1;
	}
	
	@Override
	public final int getWalkFrames() {
		return 0;
	}

	@Override
	public final String getIdleAnimation() {
		// A new randomInt(1, 4) value is passed on every call.
		return EffectHelper.joinWithType("actor_haggle_", actorType, "_fail", CommonUtils.randomInt(1, 4));
	}
	
	@Override
	public final String getWalkAnimation() {
		return EffectHelper.joinWithType("actor_haggle_", actorType, "_fail_response", CommonUtils.randomInt(1, 4));
	}
	
	@Override
	public final String getTalkAnimation(boolean firstTalk) {
		// firstTalk selects "_reject_first" or "_reject"; only the suffix differs.
		return firstTalk ? EffectHelper.joinWithType("actor_haggle_", actorType, "_reject_first", CommonUtils.randomInt(1, 4)) : EffectHelper.joinWithType("actor_haggle_", actorType, "_reject", CommonUtils.randomInt(1, 4));
	}
	
	@Override
	public final String getSitAnimation() {
		return EffectHelper.joinWithType("actor_haggle_", actorType, "_start", CommonUtils.randomInt(1, 4));
	}
	
	@Override
	public final String getSpeechText(boolean firstTalk) {
		// firstTalk is not read here: both cases use the "_success" suffix, unlike
		// getTalkAnimation.
		return EffectHelper.joinWithType("actor_haggle_", actorType, "_success", CommonUtils.randomInt(1, 4));
	}
	
	@Override
	public final String getNameText() {
		return EffectHelper.joinWithType("actor_haggle_", actorType, "_success_response", CommonUtils.randomInt(1, 4));
	}
	
	@Override
	public final void playIdleAnimation( Direction dir, boolean isHold ) {
		// Held pairs 20/21, 27/28 and 31/32 get delays 1250 and 250 and UP shows frame 24 alone;
		// free cycles run twelve steps for DOWN, LEFT and RIGHT and four for UP.
		if ( isHold ) {
			switch ( dir ) {
			case DOWN:  this.animateFrames( new long[] { 1250, 250 }, new int[] { 20, 21 } );	break;
			case UP:    this.showFrame( 24 );												break;
			case LEFT:  this.animateFrames( new long[] { 1250, 250 }, new int[] { 27, 28 } );	break;
			case RIGHT: this.animateFrames( new long[] { 1250, 250 }, new int[] { 31, 32 } );	break;
			}
		} else {
			switch ( dir ) {
			// Twelve steps: the base frame twice and the second held frame once, each followed by
			// a there-and-back pair, e.g. 20,22,23,22 then 20,22,23,22 then 21,22,23,22.
			case DOWN:  this.animateFrames( 250, new int[] { 20, 22, 23, 22, 20, 22, 23, 22, 21, 22, 23, 22 }, Integer.MAX_VALUE, null );	break;
			case UP:    this.animateFrames( 250, new int[] { 24, 25, 26, 25 }, Integer.MAX_VALUE, null );										break;
			case LEFT:  this.animateFrames( 250, new int[] { 27, 29, 30, 29, 27, 29, 30, 29, 28, 29, 30, 29 }, Integer.MAX_VALUE, null );	break;
			case RIGHT: this.animateFrames( 250, new int[] { 31, 33, 34, 33, 31, 33, 34, 33, 32, 33, 34, 33 }, Integer.MAX_VALUE, null );	break;
			}
		}
	}
	
	@Override
	public final void playWalkAnimation( Direction dir, int walkProc ) {
		// fastMove is read once so every fallback below gets the same isHold.
		boolean isHold = this.fastMove;
		if ( walkProc == 0 ) {
			// walkProc 0 gives DOWN 47–49 and UP 50–52 cycles and sends LEFT and RIGHT to idle;
			// walkProc 1 has frames only for DOWN (53–55), walkProc 2 only for LEFT (56–58); any
			// other walkProc starts nothing.
			switch ( dir ) {
				case DOWN:  this.animateFrames( 250, new int[] { 47, 48, 49, 48 }, Integer.MAX_VALUE, null );	break;
				case UP:    this.animateFrames( 250, new int[] { 50, 51, 52, 51 }, Integer.MAX_VALUE, null );	break;
				default:	this.playIdleAnimation( dir, isHold );											break;
			}
		} else if ( walkProc == 1 ) {
			switch ( dir ) {
				case DOWN:  this.animateFrames( 250, new int[] { 53, 54, 55, 54 }, Integer.MAX_VALUE, null );	break;
				default:	this.playIdleAnimation( dir, isHold );											break;
			}
		} else if ( walkProc == 2 ) {
			switch ( dir ) {
				case LEFT:  this.animateFrames( 250, new int[] { 56, 57, 58, 57 }, Integer.MAX_VALUE, null );	break;
				default:	this.playIdleAnimation( dir, isHold );											break;
			}
		}
	}
	
	@Override
	public final void playStandAnimation( Direction dir ) {
		switch ( dir ) {
			// Stand cycles use frames 35–46, three per direction played there and back.
			case DOWN:	this.animateFrames( 250, new int[] { 35, 36, 37, 36 }, Integer.MAX_VALUE, null );	break;
			case UP:	this.animateFrames( 250, new int[] { 38, 39, 40, 39 }, Integer.MAX_VALUE, null );	break;
			case LEFT:	this.animateFrames( 250, new int[] { 41, 42, 43, 42 }, Integer.MAX_VALUE, null );	break;
			case RIGHT:	this.animateFrames( 250, new int[] { 44, 45, 46, 45 }, Integer.MAX_VALUE, null );	break;
		}
	}
	
	// =========================================
	// METHODS
	// =========================================

	public RuneSmithActor( float pX, float pY, TiledTextureRegion pTextureRegion, TiledTextureRegion pHoldTR, boolean pIsRed, SceneType pCollisionScene, SceneContext pSceneContext, float pDistanceX, float pDistanceY ) {
		// Arguments go to ActorAbstract unchanged.
		super( pX, pY, pTextureRegion, pHoldTR, pIsRed, pCollisionScene, pSceneContext, pDistanceX, pDistanceY );
	}
	
}
