/*
 * Defines a townswoman actor whose text and animation getters return keys built by
 * EffectHelper.joinWithType from the "actor_haggle_" prefix, this type, a suffix and a number from
 * CommonUtils.randomInt. Because the number is drawn anew on each call, two calls to the same
 * getter can return different keys. Sprite methods map a facing direction to frame-index arrays,
 * walk frames 0 to 19, idle 20 to 30, stand 31 to 41 and walk variants 42 to 45, played through
 * the inherited animateFrames and showFrame.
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
public class Woman01Actor extends ActorAbstract {
	public static final ActorType TYPE = ActorType.WOMAN_01;

    @Override public final int getWalkFrames() { return 0; }

	@Override public final ActorType getActorType() { return TYPE; }
	/**
	 * The tint comes from CommonUtils.actorTintColor rather than a constant.
	 */
	@Override public final Color getTintColor() { return CommonUtils.actorTintColor(); }
	@Override public final String getIdleAnimation() {
		// The random number becomes the last part of the key, after the "_fail" suffix;
		// getWalkAnimation and getSitAnimation build their keys the same way with "_fail_response"
		// and "_start".
		final int rand = CommonUtils.randomInt(1, 4);
		return EffectHelper.joinWithType("actor_haggle_", TYPE, "_fail", rand); }
	@Override public final String getTalkAnimation(final boolean convErrorResponse) {
		// The flag only picks the suffix, "_reject_first" when true and "_reject" otherwise; the
		// random range is the same for both.
		if(convErrorResponse) return EffectHelper.joinWithType("actor_haggle_", TYPE, "_reject_first", CommonUtils.randomInt(1, 4));
		else return EffectHelper.joinWithType("actor_haggle_", TYPE, "_reject", CommonUtils.randomInt(1, 4)); }
	@Override public final String getWalkAnimation() {
		final int rand = CommonUtils.randomInt(1, 4);
		return EffectHelper.joinWithType("actor_haggle_", TYPE, "_fail_response", rand); }
	@Override public final String getSitAnimation() {
		final int rand = CommonUtils.randomInt(1, 4);
		return EffectHelper.joinWithType("actor_haggle_", TYPE, "_start", rand); }
	@Override public final String getSpeechText(final boolean fromHero) {
		// fromHero picks "_success_first" over "_success"; the random number is drawn separately
		// inside each branch.
		if(fromHero) return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success_first", CommonUtils.randomInt(1, 4));
		else return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success", CommonUtils.randomInt(1, 4)); }
	@Override public final String getNameText() {
		// Draws from CommonUtils.randomInt(1, 6), a wider range than the (1, 4) used by the other
		// getters.
		final int rand = CommonUtils.randomInt(1, 6);
		return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success_response", rand); }

	/**
	 * Returns Integer.MIN_VALUE rather than a frame index.
	 */
	@Override public final int getStandFrame() { return Integer.MIN_VALUE; }
	@Override public final void animateWalk(final Direction heroDirection, final long stepDuration) {
		// follows the actor's current facing, not the given direction
		switch(facing) {
			// Eight-frame ping-pong, 0 to 4 and back through 3, 2, 1, each frame passed
			// stepDuration.
			case DOWN: { animateFrames(stepDuration, new int[] { 0, 1, 2, 3, 4, 3, 2, 1 }, Integer.MAX_VALUE, null); break; }
			case RIGHT: animateFrames(stepDuration, new int[] { 15, 16, 17, 18, 19, 18, 17, 16 }, Integer.MAX_VALUE, null); break;
			case UP: { animateFrames(stepDuration, new int[] { 5, 6, 7, 8, 9, 8, 7, 6 }, Integer.MAX_VALUE, null); break; }
			case LEFT: { animateFrames(stepDuration, new int[] { 10, 11, 12, 13, 14, 13, 12, 11 }, Integer.MAX_VALUE, null); break; }} }

	@Override public final void playStandAnimation(final Direction actorFacing) {
		switch(actorFacing) {
			// Six-frame loops that run the three frames forward and then in a different order, for
			// example 31, 32, 33, 31, 33, 32; UP has only two frames.
			case DOWN: { animateFrames(250L, new int[] { 31, 32, 33, 31, 33, 32 }, Integer.MAX_VALUE, null); break; }
			case RIGHT: { animateFrames(250L, new int[] { 37, 38, 39, 37, 39, 38 }, Integer.MAX_VALUE, null); break; }
			case UP: { animateFrames(250L, new int[] { 40, 41 }, Integer.MAX_VALUE, null); break; }
			case LEFT: { animateFrames(250L, new int[] { 34, 35, 36, 34, 36, 35 }, Integer.MAX_VALUE, null); break; }} }

	@Override public final void playIdleAnimation(final Direction actorFacing, final boolean dialogueOpen) {
		// With dialogue open, two frames alternate at 1250 and 250, except UP, which freezes on
		// frame 24.
		if(dialogueOpen) { switch(actorFacing) {
			case DOWN: { animateFrames(new long[] { 1250L, 250L }, new int[] { 21, 22 }); break; }
			case RIGHT: { animateFrames(new long[] { 1250L, 250L }, new int[] { 29, 30 }); break; }
			case UP: { showFrame(24); break; }
			case LEFT: { animateFrames(new long[] { 1250L, 250L }, new int[] { 26, 27 }); break; }} }
		else { switch(actorFacing) {
			// Eight frames: 20 and 21 swap three times, then 20, 22, so frame 22 shows once per
			// cycle.
			case DOWN: { animateFrames(250L, new int[] { 20, 21, 20, 21, 20, 21, 20, 22 }, Integer.MAX_VALUE, null); break; }
			case RIGHT: { animateFrames(250L, new int[] { 28, 29, 28, 29, 28, 29, 28, 30 }, Integer.MAX_VALUE, null); break; }
			case UP: { animateFrames(250L, new int[] { 23, 24 }, Integer.MAX_VALUE, null); break; }
			case LEFT: { animateFrames(250L, new int[] { 25, 26, 25, 26, 25, 26, 25, 27 }, Integer.MAX_VALUE, null); break; }} }
	}

	/**
	 * walkVariant is ignored; the frame choice depends only on the facing.
	 */
	@Override public final void playWalkAnimation(final Direction actorFacing, final int walkVariant) {
		switch (actorFacing) {
			// Four frames with durations 700, 300, 300, 300 on two alternating frames, so the
			// first frame lingers longer than the rest.
			case DOWN: { animateFrames(new long[] { 700L, 300L, 300L, 300L }, new int[] { 42, 43, 42, 43 }); break; }
			case RIGHT:
			// Sideways facings have no frames of their own and reuse the idle animation, with the
			// inherited fastMove flag as dialogueOpen.
			case LEFT: { playIdleAnimation(actorFacing, fastMove); break; }
			case UP: { animateFrames(new long[] { 700L, 300L, 300L, 300L }, new int[] { 44, 45, 44, 45 }); break; }} }

	public Woman01Actor(final float x, final float y, final TiledTextureRegion ttrGfx, final TiledTextureRegion ttrShadowGfx, final boolean moveFast,
	                   final SceneType fromScene, final SceneContext gameContext, final float walkSpeed, final float shadowHeight) {
		super(x, y, ttrGfx, ttrShadowGfx, moveFast, fromScene, gameContext, walkSpeed, shadowHeight); }
}
