/*
 * Drives direction-based frame animations of one sprite and returns randomly numbered text keys
 * for the actor type given in ACTOR_TYPE, as overrides of ActorAbstract hooks. Each animation
 * method turns a Direction into a fixed frame list and calls animateFrames or showFrame, and a
 * direction a switch does not name leaves the sprite unchanged. The String getters join
 * "actor_haggle_", ACTOR_TYPE's string form, a suffix and a number from
 * CommonUtils.randomInt(1,4), so keys can vary between calls. playWalkAnimation hands unsupported
 * cases to playIdleAnimation with the inherited fastMove flag as its mode.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

/**
 * Student actor (Academy)
 */
public class AcademyStudentWoman03Actor extends ActorAbstract {
  /**
   * getActorType returns this value, and each generated key includes its string form.
   */
  public static final ActorType ACTOR_TYPE = ActorType.ACADEMY_STUDENT_WOMAN_03;

	/* Constructors */
  public AcademyStudentWoman03Actor(final float pX, final float pY, final TiledTextureRegion playerTextureRegion, final TiledTextureRegion shadowTextureRegion, final boolean fastMove, final SceneType nextScene, final SceneContext sceneContext, final float pShiftX, final float pShiftY) {
  // The constructor only forwards its arguments to ActorAbstract.
  super(pX,pY,playerTextureRegion,shadowTextureRegion,fastMove,nextScene,sceneContext,pShiftX,pShiftY);
	}
	 
	/* Functions */
  @Override
  public final void animateWalk(final Direction dir, final long delay) {
		// The four direction blocks of five frames are DOWN 0-4, UP 5-9, LEFT 10-14 and RIGHT
		// 15-19. Each list runs forward then back (15,16,17,18,19,18,17,16), so looping it never
		// shows an end frame twice in a row. A null dir throws at the switch.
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
		// Example: a random value of 1 yields "actor_haggle_" + ACTOR_TYPE + "_fail1"; each call
		// draws again, so consecutive keys can differ.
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
		// true selects "_reject_first", false selects "_reject"; a random number follows either
		// way.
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
		String out = "actor_haggle_" + ACTOR_TYPE + "_success" + CommonUtils.randomInt(1,4);
		return out;
	}
	
	@Override
  public final String getNameText() {
		String out = "actor_haggle_" + ACTOR_TYPE + "_success_response" + CommonUtils.randomInt(1,4);
		return out;
	}
	
  @Override
  public final void playIdleAnimation(final Direction dir, final boolean longDelay) {
		// Long mode holds DOWN, LEFT and RIGHT on their first frame for 1250, then their second
		// for 250; UP is the still frame 24.
		if (longDelay) {
			switch (dir) {
				case DOWN:
					this.animateFrames(new long[] {1250,250}, new int[] {20,21});
					break;
				case UP:
					this.showFrame(24);
					break;
				case LEFT:
					this.animateFrames(new long[] {1250,250}, new int[] {27,28});
					break;
				case RIGHT:
					this.animateFrames(new long[] {1250,250}, new int[] {31,32});
					break;
			}
		}
		else {
			// Short mode steps every 250; the twelve-step lists for DOWN, LEFT and RIGHT pass the
			// base frame three times and the second frame (21, 28, 32) once, and UP loops four
			// steps.
			switch (dir) {
				case DOWN:
					this.animateFrames(250, new int[] {20,22,23,22,20,22,23,22,21,22,23,22}, Integer.MAX_VALUE, null);
					break;
				case UP:
					this.animateFrames(250, new int[] {24,25,26,25}, Integer.MAX_VALUE, null);
					break;
				case LEFT:
					this.animateFrames(250, new int[] {27,29,30,29,27,29,30,29,28,29,30,29}, Integer.MAX_VALUE, null);
					break;
				case RIGHT:
					this.animateFrames(250, new int[] {31,33,34,33,31,33,34,33,32,33,34,33}, Integer.MAX_VALUE, null);
					break;
			}
		}
	}
	
  @Override
  public final void playWalkAnimation(final Direction dir, final int walkFrame) {
		// The fallback idle runs in long mode when fastMove is true and in short mode otherwise.
		final boolean isLongIdle = this.fastMove;
		// Frames exist only for walkFrame 0 (DOWN 47-49, UP 50-52) and walkFrame 1 (DOWN 53-55);
		// other directions fall back to idle, and other walkFrame values play nothing.
		if (walkFrame == 0) {
			switch (dir) {
				case DOWN:
					this.animateFrames(250, new int[] {47,48,49,48}, Integer.MAX_VALUE, null);
					break;
				case UP:
					this.animateFrames(250, new int[] {50,51,52,51}, Integer.MAX_VALUE, null);
					break;
				default:
					this.playIdleAnimation(dir, isLongIdle);
			}
		}
		else if (walkFrame == 1) {
			switch (dir) {
				case DOWN:
					this.animateFrames(250, new int[] {53,54,55,54}, Integer.MAX_VALUE, null);
					break;
				default:
					this.playIdleAnimation(dir, isLongIdle);
			}
		}
	}
	
  @Override
  public final void playStandAnimation(final Direction dir) {
		// Stand frames 35-46 form three per direction, each looped first, second, third, second at
		// 250 per step.
		switch (dir) {
			case DOWN:
				this.animateFrames(250, new int[] {35,36,37,36}, Integer.MAX_VALUE, null);
				break;
			case UP:
				this.animateFrames(250, new int[] {38,39,40,39}, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				this.animateFrames(250, new int[] {41,42,43,42}, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				this.animateFrames(250, new int[] {44,45,46,45}, Integer.MAX_VALUE, null);
				break;
		}
	}
}
