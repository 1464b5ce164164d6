/*
 * Defines a second townswoman actor that shares Woman01Actor's text getters: each returns a key
 * built by EffectHelper.joinWithType from "actor_haggle_", this type, a suffix and a fresh
 * CommonUtils.randomInt number. Only the TYPE constant differs, so its keys differ from
 * Woman01Actor's. Sprite methods choose a frame-index array per facing direction, walk frames 0 to
 * 19, idle 20 to 34, stand 35 to 49 and walk variants 50 to 64, played through the inherited
 * animateFrames and showFrame.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import app.battle.effect.EffectHelper;
import geometry.TiledTextureRegion;
import scene.SceneContext;

import org.andengine.util.color.Color;

/** A woman actor.
 */
public class Woman02Actor extends ActorAbstract {
	public static final ActorType TYPE = ActorType.WOMAN_02;

    @Override public final int getWalkFrames() { return 0; }

	@Override public final ActorType getActorType() { return TYPE; }
	/**
	 * The tint comes from CommonUtils.actorTintColor, the same call Woman01Actor uses.
	 */
	@Override public final Color getTintColor() { return CommonUtils.actorTintColor(); }
	@Override public final String getIdleAnimation() {
		// The random number is appended after the "_fail" suffix; the walk and sit getters follow
		// the same pattern with their own suffixes.
		final int rand = CommonUtils.randomInt(1, 4);
		return EffectHelper.joinWithType("actor_haggle_", TYPE, "_fail", rand); }
	@Override public final String getTalkAnimation(final boolean convErrorResponse) {
		// convErrorResponse only chooses between the "_reject_first" and "_reject" suffixes.
		if(convErrorResponse) return EffectHelper.joinWithType("actor_haggle_", TYPE, "_reject_first", CommonUtils.randomInt(1, 4));
		else return EffectHelper.joinWithType("actor_haggle_", TYPE, "_reject", CommonUtils.randomInt(1, 4)); }
	@Override public final String getWalkAnimation() {
		final int rand = CommonUtils.randomInt(1, 4);
		return EffectHelper.joinWithType("actor_haggle_", TYPE, "_fail_response", rand); }
	@Override public final String getSitAnimation() {
		final int rand = CommonUtils.randomInt(1, 4);
		return EffectHelper.joinWithType("actor_haggle_", TYPE, "_start", rand); }
	@Override public final String getSpeechText(final boolean fromHero) {
		// fromHero chooses "_success_first" over "_success"; each branch draws its own random
		// number.
		if(fromHero) return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success_first", CommonUtils.randomInt(1, 4));
		else return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success", CommonUtils.randomInt(1, 4)); }
	@Override public final String getNameText() {
		// Draws from (1, 6) rather than the (1, 4) range used by the other getters.
		final int rand = CommonUtils.randomInt(1, 6);
		return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success_response", rand); }

	/**
	 * Returns frame 1, unlike Woman01Actor's Integer.MIN_VALUE.
	 */
	@Override public final int getStandFrame() { return 1; }
	/**
	 * Unlike Woman01Actor, this picks frames from the heroDirection argument, not from the current
	 * facing.
	 */
	@Override public final void animateWalk(final Direction heroDirection, final long stepDuration) {
		switch(heroDirection) {
			// Each direction plays its five frames forward and then back through the middle three,
			// for example 0 to 4 then 3, 2, 1, each passed stepDuration.
			case DOWN: animateFrames(stepDuration, new int[] { 0, 1, 2, 3, 4, 3, 2, 1 }, Integer.MAX_VALUE, null); break;
			case RIGHT: animateFrames(stepDuration, new int[] { 15, 16, 17, 18, 19, 18, 17, 16 }, Integer.MAX_VALUE, null); break;
			case UP: { animateFrames(stepDuration, new int[] { 5, 6, 7, 8, 9, 8, 7, 6 }, Integer.MAX_VALUE, null); break; }
			case LEFT: animateFrames(stepDuration, new int[] { 10, 11, 12, 13, 14, 13, 12, 11 }, Integer.MAX_VALUE, null); break; }
	}

	@Override public final void playStandAnimation(final Direction actorFacing) {
		switch(actorFacing) {
			// Four frames per direction; UP instead ping-pongs 39, 40, 41, 40 so the loop returns
			// smoothly to 39.
			case DOWN: animateFrames(250L, new int[] { 35, 36, 37, 38 }, Integer.MAX_VALUE, null); break;
			case RIGHT: animateFrames(250L, new int[] { 46, 47, 48, 49 }, Integer.MAX_VALUE, null); break;
			case UP: { animateFrames(250L, new int[] { 39, 40, 41, 40 }, Integer.MAX_VALUE, null); break; }
			case LEFT: animateFrames(250L, new int[] { 42, 43, 44, 45 }, Integer.MAX_VALUE, null); break; }
	}

	@Override public final void playIdleAnimation(final Direction actorFacing, final boolean dialogueOpen) {
		// With dialogue open, two frames alternate with durations of 1250 and 250, the first five
		// times as long, while UP holds frame 24.
		if(dialogueOpen) { switch(actorFacing) {
			case DOWN: { animateFrames(new long[] { 1250L, 250L }, new int[] { 20, 21 }); break; }
			case RIGHT: { animateFrames(new long[] { 1250L, 250L }, new int[] { 31, 32 }); break; }
			case UP: { showFrame(24); break; }
			case LEFT: { animateFrames(new long[] { 1250L, 250L }, new int[] { 27, 28 }); break; }} }
		else { switch(actorFacing) {
			// Twelve frames in three groups of four; the first two groups start on 20 and the last
			// on 21, and each group continues 22, 23, 22.
			case DOWN: { animateFrames( 250L, new int[] { 20, 22, 23, 22, 20, 22, 23, 22, 21, 22, 23, 22 }, Integer.MAX_VALUE, null); break; }
			case RIGHT: { animateFrames(250L, new int[] { 31, 33, 34, 33, 31, 33, 34, 33, 32, 33, 34, 33 }, Integer.MAX_VALUE, null); break; }
			// UP runs a short four-frame ping-pong instead of the twelve-frame pattern.
			case UP: { animateFrames(250L, new int[] { 24, 25, 26, 25 }, Integer.MAX_VALUE, null); break; }
			case LEFT: { animateFrames( 250L, new int[] { 27, 29, 30, 29, 27, 29, 30, 29, 28, 29, 30, 29 }, Integer.MAX_VALUE, null); break; }} }
	}

	@Override public final void playWalkAnimation(final Direction actorFacing, final int walkVariant) {
		// Variant 0 gives every direction its own four-frame ping-pong, for example 50, 51, 52, 51
		// for DOWN.
		if(walkVariant == 0) { switch(actorFacing) {
			case DOWN: { animateFrames(250L, new int[] { 50, 51, 52, 51 }, Integer.MAX_VALUE, null); break; }
			case UP: { animateFrames(250L, new int[] { 53, 54, 55, 54 }, Integer.MAX_VALUE, null); break; }
			case LEFT: { animateFrames(250L, new int[] { 56, 57, 58, 57 }, Integer.MAX_VALUE, null); break; }
			case RIGHT: { animateFrames(250L, new int[] { 59, 60, 61, 60 }, Integer.MAX_VALUE, null); break; }} }
		else if(walkVariant == 1) { switch(actorFacing) {
			// Variant 1 has its own frames only for DOWN; a variant value other than 0 or 1 plays
			// nothing.
			case DOWN: { animateFrames(250L, new int[] { 62, 63, 64, 63 }, Integer.MAX_VALUE, null); break; }
			case UP:
			case LEFT:
			// These three facings fall through to the idle animation, passing the inherited
			// fastMove flag as its dialogueOpen argument.
			case RIGHT: { playIdleAnimation(actorFacing, fastMove); break; }} }
	}

	public Woman02Actor(final float x, final float y, final TiledTextureRegion ttrGfx, final TiledTextureRegion ttrShadowGfx, final boolean moveFast,
	                    final SceneType fromScene, final SceneContext gameContext, final float walkSpeed, final float shadowHeight) {
		// Every argument goes straight to ActorAbstract; this class adds no fields beyond TYPE.
		super(x, y, ttrGfx, ttrShadowGfx, moveFast, fromScene, gameContext, walkSpeed, shadowHeight); }
}
