/*
 * Animates one sprite by direction and builds random text keys for the actor type in ACTOR_TYPE,
 * implementing ActorAbstract hooks. Animation methods choose a frame list per Direction and pass
 * it to animateFrames or showFrame; directions a switch leaves out play nothing. Each String
 * getter concatenates "actor_haggle_", ACTOR_TYPE's string form, a suffix and a number from
 * CommonUtils.randomInt(1,4). Two getters take a boolean that picks a "_first" suffix.
 * playWalkAnimation falls back to playIdleAnimation, using the inherited fastMove flag as its
 * mode, for cases without frames.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

/**
 * Tutor actor (Academy)
 */
public class AcademyTutorMan01Actor extends ActorAbstract {
  /**
   * getActorType returns this value, and every generated key contains its string form.
   */
  public static final ActorType ACTOR_TYPE = ActorType.ACADEMY_TUTOR_MAN_01;

	/* Constructors */
  public AcademyTutorMan01Actor(final float pX, final float pY, final TiledTextureRegion playerTextureRegion, final TiledTextureRegion shadowTextureRegion, final boolean fastMove, final SceneType nextScene, final SceneContext sceneContext, final float pShiftX, final float pShiftY) {
  // All arguments are forwarded unchanged to ActorAbstract.
  super(pX,pY,playerTextureRegion,shadowTextureRegion,fastMove,nextScene,sceneContext,pShiftX,pShiftY);
	}
	 
	/* Functions */
  @Override
  public final void animateWalk(final Direction dir, final long delay) {
		// Walk frames are DOWN 0-4, UP 5-9, LEFT 10-14 and RIGHT 15-19, each played up and back
		// down in eight steps so the loop has no repeated end frame. A null dir throws
		// NullPointerException at the switch.
		switch (dir) {
			case DOWN:
				this.animateFrames(delay, new int[] {0, 1, 2, 3, 4, 3, 2, 1}, Integer.MAX_VALUE, null);
				break;
			case UP:
				this.animateFrames(delay, new int[] {5, 6, 7, 8, 9, 8, 7, 6}, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				this.animateFrames(delay, new int[] {10, 11, 12, 13, 14, 13, 12, 11}, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				this.animateFrames(delay, new int[] {15, 16, 17, 18, 19, 18, 17, 16}, Integer.MAX_VALUE, null);
				break;
		}
	}
	
  @Override
  public final ActorType getActorType() {
		return ACTOR_TYPE;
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
		// Example: if randomInt returns 3, the key is "actor_haggle_" + ACTOR_TYPE + "_fail3"; a
		// new number is drawn on each call.
		String out = "actor_haggle_" + ACTOR_TYPE + "_fail" + CommonUtils.randomInt(1,4);
		return out;
	}
	
  @Override
  public final String getWalkAnimation() {
		String out = "actor_haggle_" + ACTOR_TYPE + "_fail_response" + CommonUtils.randomInt(1,4);
		return out;
	}
	
  @Override
  public final String getTalkAnimation(final boolean isActor) {
		String out;
		// true picks "_reject_first", otherwise "_reject", before the random number is appended.
		if (isActor) {
			out = "actor_haggle_" + ACTOR_TYPE + "_reject_first" + CommonUtils.randomInt(1,4);
		}
		else {
			out = "actor_haggle_" + ACTOR_TYPE + "_reject" + CommonUtils.randomInt(1,4);
		}
		return out;
	}
	
	@Override
  public final String getSitAnimation() {
		String out = "actor_haggle_" + ACTOR_TYPE + "_start" + CommonUtils.randomInt(1,4);
		return out;
	}
	
	@Override
  public final String getSpeechText(final boolean isActor) {
		String out;
		// true picks "_success_first", otherwise "_success", then a random number is appended.
		if (isActor) {
			out = "actor_haggle_" + ACTOR_TYPE + "_success_first" + CommonUtils.randomInt(1,4);
		}
		else {
			out = "actor_haggle_" + ACTOR_TYPE + "_success" + CommonUtils.randomInt(1,4);
		}
		return out;
	}

	@Override
  public final String getNameText() {
		String out = "actor_haggle_" + ACTOR_TYPE + "_success_response" + CommonUtils.randomInt(1,4);
		return out;
	}
	
	@Override
  public final void playIdleAnimation(final Direction dir, final boolean longDelay) {
		// Long mode shows a single still frame per direction: 20, 23, 26 or 29, the first of each
		// idle block.
		if (longDelay) {
			switch (dir) {
				case DOWN:
					this.showFrame(20);
					break;
				case UP:
					this.showFrame(23);
					break;
				case LEFT:
					this.showFrame(26);
					break;
				case RIGHT:
					this.showFrame(29);
					break;
			}
		}
		else {
			// Short mode loops three frames per direction as first, second, third, second at 250
			// per step, over blocks 20-22, 23-25, 26-28 and 29-31.
			switch (dir) {
				case DOWN:
					this.animateFrames(250, new int[] {20,21,22,21}, Integer.MAX_VALUE, null);
					break;
				case UP:
					this.animateFrames(250, new int[] {23,24,25,24}, Integer.MAX_VALUE, null);
					break;
				case LEFT:
					this.animateFrames(250, new int[] {26,27,28,27}, Integer.MAX_VALUE, null);
					break;
				case RIGHT:
					this.animateFrames(250, new int[] {29,30,31,30}, Integer.MAX_VALUE, null);
					break;
			}
		}
	}
	
	@Override
  public final void playWalkAnimation(final Direction dir, final int walkFrame) {
		// fastMove becomes the long-mode flag for the idle fallback, so a fast mover shows a still
		// frame there.
		final boolean isLongIdle = this.fastMove;
		// walkFrame 0 has frames for DOWN (44-46) and UP (47-49); walkFrame 1 only for DOWN
		// (50-52); other directions fall back to idle, and other walkFrame values do nothing.
		if (walkFrame == 0) {
			switch (dir) {
				case DOWN:
					this.animateFrames(250, new int[] {44,45,46,45}, Integer.MAX_VALUE, null);
					break;
				case UP:
					this.animateFrames(250, new int[] {47,48,49,48}, Integer.MAX_VALUE, null);
					break;
				default:
					this.playIdleAnimation(dir, isLongIdle);
			}
		}
		else if (walkFrame == 1) {
			switch (dir) {
				case DOWN:
					this.animateFrames(250, new int[] {50,51,52,51}, Integer.MAX_VALUE, null);
					break;
				default:
					this.playIdleAnimation(dir, isLongIdle);
			}
		}
	}
	
	@Override
  public final void playStandAnimation(final Direction dir) {
		// Stand frames 32-43 give three per direction, looped first, second, third, second at 250
		// per step.
		switch (dir) {
			case DOWN:
				this.animateFrames(250, new int[] {32,33,34,33}, Integer.MAX_VALUE, null);
				break;
			case UP:
				this.animateFrames(250, new int[] {35,36,37,36}, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				this.animateFrames(250, new int[] {38,39,40,39}, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				this.animateFrames(250, new int[] {41,42,43,42}, Integer.MAX_VALUE, null);
				break;
		}
	}
}
