/*
 * Drives the wizard master's sprite by mapping each facing direction to a fixed array of frame
 * indices on its tiled texture and playing it through the inherited animateFrames and showFrame
 * helpers. Walk frames sit at 0 to 19, idle at 20 to 34, stand at 35 to 46 and the walk variants
 * at 47 to 61. Every animation-name and text getter returns null.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import geometry.TiledTextureRegion;
import scene.SceneContext;

import org.andengine.util.color.Color;

/** A mage master actor.
 */
public class WizardMasterActor extends ActorAbstract {
	/**
	 * getActorType returns this same constant, so the static and instance views of the type always
	 * agree.
	 */
	public static final ActorType TYPE = ActorType.WIZARD_MASTER;

    @Override public final int getWalkFrames() { return 0; }

	@Override public final ActorType getActorType() { return TYPE; }
	@Override public final Color getTintColor() { return Color.a; }
	/**
	 * These getters all return null, so this actor supplies no animation key, speech line or name
	 * text.
	 */
	@Override public final String getIdleAnimation() { return null; }
	@Override public final String getTalkAnimation(final boolean convErrorResponse) { return null; }
	@Override public final String getWalkAnimation() { return null; }
	@Override public final String getSitAnimation() { return null; }
	@Override public final String getSpeechText(final boolean fromHero) { return null; }
	@Override public final String getNameText() { return null; }

	@Override public final int getStandFrame() { return 1; }
	/**
	 * Each direction plays an eight-frame ping-pong: for DOWN, frames 0 to 4 and then 3, 2, 1, so
	 * the loop wraps back to 0 without showing either end frame twice. stepDuration is the
	 * duration given for each frame.
	 */
	@Override public final void animateWalk(final Direction heroDirection, final long stepDuration) {
		switch(heroDirection) {
			case DOWN: animateFrames(stepDuration, new int[] { 0, 1, 2, 3, 4, 3, 2, 1 }, Integer.MAX_VALUE, null); break;
			case RIGHT: animateFrames(stepDuration, new int[] { 15, 16, 17, 18, 19, 18, 17, 16 }, Integer.MAX_VALUE, null); break;
			case UP: animateFrames(stepDuration, new int[] { 5, 6, 7, 8, 9, 8, 7, 6 }, Integer.MAX_VALUE, null); break;
			case LEFT: animateFrames(stepDuration, new int[] { 10, 11, 12, 13, 14, 13, 12, 11 }, Integer.MAX_VALUE, null); break;
		}
	}

	/**
	 * Three consecutive frames per direction, each passed a duration of 250; a new facing needs
	 * its own block of frames in the sheet.
	 */
	@Override public final void playStandAnimation(final Direction actorFacing) {
		switch(actorFacing) {
			case DOWN: animateFrames(250L, new int[] { 35, 36, 37 }, Integer.MAX_VALUE, null); break;
			case RIGHT: animateFrames(250L, new int[] { 44, 45, 46 }, Integer.MAX_VALUE, null); break;
			case UP: animateFrames(250L, new int[] { 38, 39, 40 }, Integer.MAX_VALUE, null); break;
			case LEFT: animateFrames(250L, new int[] { 41, 42, 43 }, Integer.MAX_VALUE, null); break;
		}
	}

	/**
	 * With dialogue open, DOWN, RIGHT and LEFT alternate two frames held for 1250 and 250, the
	 * first five times as long, while UP freezes on frame 24.
	 */
	@Override public final void playIdleAnimation(final Direction actorFacing, final boolean dialogueOpen) {
		if(dialogueOpen) { switch(actorFacing) {
			case DOWN: { animateFrames(new long[] { 1250L, 250L }, new int[] { 20, 21 }); break; }
			case RIGHT: { animateFrames(new long[] { 1250L, 250L }, new int[] { 31, 32 }); break; }
			case UP: { showFrame(24); break; }
			case LEFT: { animateFrames(new long[] { 1250L, 250L }, new int[] { 27, 28 }); break; }} }
		else { switch(actorFacing) {
			// Twelve-frame cycle: 20, 22, 23 three times, then 21, 22, 23, so frame 21 appears
			// once per cycle.
			case DOWN: { animateFrames(250L, new int[] { 20, 22, 23, 20, 22, 23, 20, 22, 23, 21, 22, 23 }, Integer.MAX_VALUE, null); break; }
			case RIGHT: { animateFrames(250L, new int[] { 31, 33, 34, 31, 33, 34, 31, 33, 34, 32, 33, 34 }, Integer.MAX_VALUE, null); break; }
			case UP: { animateFrames(250L, new int[] { 24, 25, 26, 25 }, Integer.MAX_VALUE, null); break; }
			case LEFT: { animateFrames(250L, new int[] { 27, 29, 30, 27, 29, 30, 27, 29, 30, 28, 29, 30 }, Integer.MAX_VALUE, null); break; }} }
	}

	/**
	 * Variant 0 loops three frames per direction; variant 1 has its own frames only for DOWN, and
	 * any other variant value plays nothing.
	 */
	@Override public final void playWalkAnimation(final Direction actorFacing, final int walkVariant) {
		if(walkVariant == 0) { switch(actorFacing) {
			case UP: { animateFrames(250L, new int[] { 50, 51, 52 }, Integer.MAX_VALUE, null); break; }
			case LEFT: { animateFrames(250L, new int[] { 53, 54, 55 }, Integer.MAX_VALUE, null); break; }
			case RIGHT: { animateFrames(250L, new int[] { 56, 57, 58 }, Integer.MAX_VALUE, null); break; }
			case DOWN: { animateFrames(250L, new int[] { 47, 48, 49 }, Integer.MAX_VALUE, null); break; }} }
		else if(walkVariant == 1) { switch(actorFacing) {
			case DOWN: { animateFrames(250L, new int[] { 59, 60, 59, 61 }, Integer.MAX_VALUE, null); break; }
			// The other variant-1 directions reuse the idle animation, passing the inherited
			// fastMove flag as its dialogueOpen argument.
			default: { playIdleAnimation(actorFacing, fastMove); break; }} }
	}

	public WizardMasterActor(final float x, final float y, final TiledTextureRegion ttrGfx, final TiledTextureRegion ttrShadowGfx, final boolean moveFast, final SceneType fromScene, final SceneContext gameContext, final float walkSpeed, final float shadowHeight) {
		super(x, y, ttrGfx, ttrShadowGfx, moveFast, fromScene, gameContext, walkSpeed, shadowHeight);
	}
}
