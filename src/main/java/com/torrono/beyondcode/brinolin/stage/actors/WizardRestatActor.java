/*
 * Drives the wizard restat actor's sprite by choosing frame-index arrays per facing direction and
 * playing them through the inherited animateFrames, showFrame and standFacing helpers. Its stand
 * and idle frames match the wizard master's, but a walk request only turns it to face a direction,
 * and its walk variants use fewer frames. Every animation-name and text getter returns null.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import geometry.TiledTextureRegion;
import scene.SceneContext;

import org.andengine.util.color.Color;

/** A mage restat actor.
 */
public class WizardRestatActor extends ActorAbstract {
	public static final ActorType TYPE = ActorType.WIZARD_RESTAT;

    @Override public final int getWalkFrames() { return 0; }

	/**
	 * getActorType returns the TYPE constant, and all six getters below it return null.
	 */
	@Override public final ActorType getActorType() { return TYPE; }
	@Override public final Color getTintColor() { return Color.a; }
	@Override public final String getIdleAnimation() { return null; }
	@Override public final String getTalkAnimation(final boolean convErrorResponse) { return null; }
	@Override public final String getWalkAnimation() { return null; }
	@Override public final String getSitAnimation() { return null; }
	@Override public final String getSpeechText(final boolean fromHero) { return null; }
	@Override public final String getNameText() { return null; }

	/**
	 * Returns Integer.MIN_VALUE rather than a frame index, unlike the frame numbers used
	 * everywhere else in this class.
	 */
	@Override public final int getStandFrame() { return Integer.MIN_VALUE; }
	/**
	 * Plays no walk cycle: it hands the given direction to the inherited standFacing, and
	 * stepDuration is ignored.
	 */
	@Override public final void animateWalk(final Direction heroDirection, final long stepDuration) { standFacing(heroDirection); }

	/**
	 * Three frames per direction from 35 to 46, each passed a duration of 250.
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
	 * With dialogue open, two frames alternate with durations of 1250 and 250, except UP, which
	 * holds frame 24 still.
	 */
	@Override public final void playIdleAnimation(final Direction actorFacing, final boolean dialogueOpen) {
		if(dialogueOpen) { switch(actorFacing) {
			case DOWN: { animateFrames(new long[] { 1250L, 250L }, new int[] { 20, 21 }); break; }
			case RIGHT: { animateFrames(new long[] { 1250L, 250L }, new int[] { 31, 32 }); break; }
			case UP: { showFrame(24); break; }
			case LEFT: { animateFrames(new long[] { 1250L, 250L }, new int[] { 27, 28 }); break; }} }
		else { switch(actorFacing) {
			// Twelve frames: three passes of 20, 22, 23, then 21, 22, 23, so the variant frame 21
			// shows once per loop.
			case DOWN: { animateFrames(250L, new int[] { 20, 22, 23, 20, 22, 23, 20, 22, 23, 21, 22, 23 }, Integer.MAX_VALUE, null); break; }
			case RIGHT: { animateFrames(250L, new int[] { 31, 33, 34, 31, 33, 34, 31, 33, 34, 32, 33, 34 }, Integer.MAX_VALUE, null); break; }
			// UP uses a shorter four-frame ping-pong, 24, 25, 26, 25, instead of the twelve-frame
			// pattern.
			case UP: { animateFrames(250L, new int[] { 24, 25, 26, 25 }, Integer.MAX_VALUE, null); break; }
			case LEFT: { animateFrames(250L, new int[] { 27, 29, 30, 27, 29, 30, 27, 29, 30, 28, 29, 30 }, Integer.MAX_VALUE, null); break; }} }
	}

	/**
	 * Walk variants occupy frames 47 to 57; a variant value other than 0 or 1 plays nothing.
	 */
	@Override public final void playWalkAnimation(final Direction actorFacing, final int walkVariant) {
		// variant 0 uses the same frames for every direction
		if(walkVariant == 0) animateFrames(250L, new int[] { 47, 48, 49 }, Integer.MAX_VALUE, null);
		else if(walkVariant == 1) { switch(actorFacing) {
			// Variant 1 alternates two frames per direction, DOWN 50 and 51 through RIGHT 56 and
			// 57.
			case UP: { animateFrames(250L, new int[] { 52, 53 }, Integer.MAX_VALUE, null); break; }
			case LEFT: { animateFrames(250L, new int[] { 54, 55 }, Integer.MAX_VALUE, null); break; }
			case RIGHT: { animateFrames(250L, new int[] { 56, 57 }, Integer.MAX_VALUE, null); break; }
			case DOWN: { animateFrames(250L, new int[] { 50, 51 }, Integer.MAX_VALUE, null); break; }} }
	}

	public WizardRestatActor(final float x, final float y, final TiledTextureRegion ttrGfx, final TiledTextureRegion ttrShadowGfx, final boolean moveFast, final SceneType fromScene, final SceneContext gameContext, final float walkSpeed, final float shadowHeight) {
		super(x, y, ttrGfx, ttrShadowGfx, moveFast, fromScene, gameContext, walkSpeed, shadowHeight);
	}
}
