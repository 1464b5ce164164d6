/*
 * Maps each animation request for the rich woman to frame indices on her tiled texture and builds
 * her haggle text keys; everything else comes from ActorAbstract, which receives every constructor
 * argument unchanged. Frames 0–15 serve animateWalk, 20–34 the idle poses, 35–46 the stand poses
 * and 47–61 the walkProc poses. Each String getter returns a key built by
 * EffectHelper.joinWithType from the prefix "actor_haggle_", actorType, a suffix and a fresh
 * CommonUtils.randomInt(1, 4) value.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class RichWoman01Actor extends ActorAbstract {

	public static final ActorType actorType = ActorType.RICHWOMAN_01;
	
	// =========================================
	// METHODS FROM SUPERCLASS
	// =========================================
	
	@Override
	public final void animateWalk( Direction dir, long runDelay ) {
		// Directions are matched case by case with no default, so a Direction other than DOWN, UP,
		// LEFT or RIGHT plays nothing, and a null dir throws NullPointerException at the switch;
		// runDelay passes straight through to animateFrames.
		switch ( dir ) {
			// The down and up cycles return to a middle frame between every other frame:
			// 0,1,2,1,3,1,2,1 shows frame 1 four times in eight steps, and frame 1 is also what
			// getStandFrame reports; left and right use four-step cycles instead.
			case DOWN:	this.animateFrames( runDelay, new int[] { 0, 1, 2, 1, 3, 1, 2, 1 }, Integer.MAX_VALUE, null ); break;
			case UP:	this.animateFrames( runDelay, new int[] { 4, 5, 6, 5, 7, 5, 6, 5 }, Integer.MAX_VALUE, null );	break;
			case LEFT:	this.animateFrames( runDelay, new int[] { 10, 11, 12, 11 }, Integer.MAX_VALUE, null );			break;
			case RIGHT:	this.animateFrames( runDelay, new int[] { 13, 14, 15, 14 }, Integer.MAX_VALUE, null );			break;
		}
	}

	@Override
	public final ActorType getActorType() {
		return actorType;
	}

	@Override
	public final Color getTintColor() {
		return CommonUtils.DEFAULT_TINT;
	}
	
	@Override
	public final int getStandFrame() {
		return 1;
	}
	
	@Override
	public final int getWalkFrames() {
		return 0;
	}

	@Override
	public final String getIdleAnimation() {
		// The idle key uses the "_fail" suffix, and a new randomInt(1, 4) value is passed on every
		// call.
		return EffectHelper.joinWithType("actor_haggle_", actorType, "_fail", CommonUtils.randomInt(1, 4));
	}
	
	@Override
	public final String getWalkAnimation() {
		return EffectHelper.joinWithType("actor_haggle_", actorType, "_fail_response", CommonUtils.randomInt(1, 4));
	}
	
	@Override
	public final String getTalkAnimation(boolean firstTalk) {
		// firstTalk only chooses the suffix, "_reject_first" or "_reject"; prefix, type and random
		// number are built the same way as in the other getters.
		return firstTalk ? EffectHelper.joinWithType("actor_haggle_", actorType, "_reject_first", CommonUtils.randomInt(1, 4)) : EffectHelper.joinWithType("actor_haggle_", actorType, "_reject", CommonUtils.randomInt(1, 4));
	}
	
	@Override
	public final String getSitAnimation() {
		return EffectHelper.joinWithType("actor_haggle_", actorType, "_start", CommonUtils.randomInt(1, 4));
	}
	
	@Override
	public final String getSpeechText(boolean firstTalk) {
		// Same pattern as getTalkAnimation, with the "_success_first" and "_success" suffixes.
		return firstTalk ? EffectHelper.joinWithType("actor_haggle_", actorType, "_success_first", CommonUtils.randomInt(1, 4)) : EffectHelper.joinWithType("actor_haggle_", actorType, "_success", CommonUtils.randomInt(1, 4));
	}
	
	@Override
	public final String getNameText() {
		return EffectHelper.joinWithType("actor_haggle_", actorType, "_success_response", CommonUtils.randomInt(1, 4));
	}
	
	@Override
	public final void playIdleAnimation( Direction dir, boolean isHold ) {
		// isHold picks between two sets built on frames 20–34: the held set passes delays 1250 and
		// 250 as an array parallel to a two-frame list, or shows frame 24 alone for UP, while the
		// free set plays longer sequences at 250.
		if ( isHold ) {
			switch ( dir ) {
				case DOWN:  this.animateFrames( new long[] { 1250, 250 }, new int[] { 20, 21 } );	break;
				case UP:    this.showFrame( 24 );												break;
				case LEFT:  this.animateFrames( new long[] { 1250, 250 }, new int[] { 27, 28 } );	break;
				case RIGHT: this.animateFrames( new long[] { 1250, 250 }, new int[] { 31, 32 } );	break;
			}
		} else {
			switch ( dir ) {
				// Each twelve-step free cycle passes the base frame twice and the second held
				// frame once, with the middle frame on every other step:
				// 20,22,23,22,20,22,23,22,21,22,23,22 shows 22 six times.
				case DOWN:  this.animateFrames( 250, new int[] { 20, 22, 23, 22, 20, 22, 23, 22, 21, 22, 23, 22 }, Integer.MAX_VALUE, null );	break;
				case UP:    this.animateFrames( 250, new int[] { 24, 25, 26, 25 }, Integer.MAX_VALUE, null );										break;
				case LEFT:  this.animateFrames( 250, new int[] { 27, 29, 30, 29, 27, 29, 30, 29, 28, 29, 30, 29 }, Integer.MAX_VALUE, null );	break;
				case RIGHT: this.animateFrames( 250, new int[] { 31, 33, 34, 33, 31, 33, 34, 33, 32, 33, 34, 33 }, Integer.MAX_VALUE, null );	break;
			}
		}
	}
	
	@Override
	public final void playWalkAnimation( Direction dir, int walkProc ) {
		// walkProc 0 gives every direction its own four-step cycle from 47–58; walkProc 1 gives
		// only DOWN new frames 59–61 and sends the rest to playIdleAnimation with the current
		// fastMove as isHold; any other walkProc starts nothing.
		if ( walkProc == 0 ) {
            switch ( dir ) {
	            case DOWN:  this.animateFrames( 250, new int[] { 47, 48, 49, 48 }, Integer.MAX_VALUE, null );	break;
	            case UP:    this.animateFrames( 250, new int[] { 50, 51, 52, 51 }, Integer.MAX_VALUE, null );	break;
	            case LEFT:  this.animateFrames( 250, new int[] { 53, 54, 55, 54 }, Integer.MAX_VALUE, null );	break;
	            case RIGHT: this.animateFrames( 250, new int[] { 56, 57, 58, 57 }, Integer.MAX_VALUE, null );	break;
            }
		} else if ( walkProc == 1 ) {
			switch ( dir ) {
				case DOWN:	this.animateFrames( 250, new int[] { 59, 60, 61, 60 }, Integer.MAX_VALUE, null );	break;
				// RIGHT and LEFT fall through to UP, so all three share the idle call.
				case RIGHT:
				case LEFT:
				case UP:	this.playIdleAnimation( dir, this.fastMove );									break;
			}
		}
	}
	
	@Override
	public final void playStandAnimation( Direction dir ) {
		// Stand cycles use frames 35–46, three per direction played there and back, such as 35,
		// 36, 37, 36.
		switch ( dir ) {
			case DOWN:	this.animateFrames( 250, new int[] { 35, 36, 37, 36 }, Integer.MAX_VALUE, null );	break;
			case UP:	this.animateFrames( 250, new int[] { 38, 39, 40, 39 }, Integer.MAX_VALUE, null );	break;
			case LEFT:	this.animateFrames( 250, new int[] { 41, 42, 43, 42 }, Integer.MAX_VALUE, null );	break;
			case RIGHT:	this.animateFrames( 250, new int[] { 44, 45, 46, 45 }, Integer.MAX_VALUE, null );	break;
		}
	}
	
	// =========================================
	// METHODS
	// =========================================

	public RichWoman01Actor( float pX, float pY, TiledTextureRegion pTextureRegion, TiledTextureRegion pHoldTR, boolean pIsRed, SceneType pCollisionScene, SceneContext pSceneContext, float pDistanceX, float pDistanceY ) {
		// This class adds no state beyond the static actorType.
		super( pX, pY, pTextureRegion, pHoldTR, pIsRed, pCollisionScene, pSceneContext, pDistanceX, pDistanceY );
	}
	
}
