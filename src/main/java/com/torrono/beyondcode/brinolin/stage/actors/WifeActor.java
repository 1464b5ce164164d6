/*
 * Supplies ActorAbstract with fixed frame-index sequences for each facing direction and a set of
 * string keys built at call time. Each text getter passes "actor_haggle_", the WIFE type, a suffix
 * and a fresh CommonUtils.randomInt(1, 4) draw to EffectHelper.joinWithType, so repeated calls can
 * yield different keys. The play and animate methods switch on the Direction and hand either a
 * frame array and a duration to animateFrames or a single index to showFrame. Frame indexes are
 * grouped by purpose: 0–17 for animateWalk, 20–31 for idle, 32–43 for standing and 44–67 for the
 * numbered walk sequences.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class WifeActor extends ActorAbstract {
	
	/**
	 * Read by getActorType and by every key builder below; WifeSpiritActor holds the same WIFE
	 * value.
	 */
	public static final ActorType actorType = ActorType.WIFE;
	
	public WifeActor(float x, float y, 
						TiledTextureRegion actorTiledTexture, 
						TiledTextureRegion actorShadowTiledTexture, 
						boolean shadowVisible,
						SceneType parentSceneType,
						SceneContext sceneContext,
						float baseAnimationDuration,
						float walkSpeed) {
		super(x, y, 
				actorTiledTexture, 
				actorShadowTiledTexture, 
				shadowVisible, 
				parentSceneType,
				sceneContext,
				baseAnimationDuration,
				walkSpeed);
	}

	@Override
	public final ActorType getActorType() {
		return actorType;
	}

	@Override
	public final int getWalkFrames() {
		return 1;
	}

	@Override
	public final int getStandFrame() {
		return 0;
	}
	
	@Override
	public final Color getTintColor() {
		// Do not change color
		return Color.WHITE;
	}

	@Override
	public final String getIdleAnimation() {
		// The suffix here is "_fail"; the random draw is taken anew on every call, so the key is
		// not stable between calls.
		return EffectHelper.joinWithType("actor_haggle_", actorType, "_fail", CommonUtils.randomInt(1, 4));
	}

	@Override
	public final String getWalkAnimation() {
		return EffectHelper.joinWithType("actor_haggle_", actorType, "_fail_response", CommonUtils.randomInt(1, 4));
	}

	@Override
	public final String getTalkAnimation(boolean isFirstTalk) {
		// isFirstTalk only selects the suffix, "_reject_first" or "_reject"; the prefix, the type
		// and a separate random draw are built the same way in both branches.
		return isFirstTalk ? 
				EffectHelper.joinWithType("actor_haggle_", actorType, "_reject_first", CommonUtils.randomInt(1, 4)):
				EffectHelper.joinWithType("actor_haggle_", actorType, "_reject", CommonUtils.randomInt(1, 4));
	}

	@Override
	public final String getSitAnimation() {
		return EffectHelper.joinWithType("actor_haggle_", actorType, "_start", CommonUtils.randomInt(1, 4));
	}

	@Override
	public final String getSpeechText(boolean isFirstTalk) {
		// Same pattern as getTalkAnimation, with the "_success_first" and "_success" suffixes.
		return isFirstTalk ?
				EffectHelper.joinWithType("actor_haggle_", actorType, "_success_first", CommonUtils.randomInt(1, 4)):
				EffectHelper.joinWithType("actor_haggle_", actorType, "_success", CommonUtils.randomInt(1, 4));
	}

	@Override
	public final String getNameText() {
		return EffectHelper.joinWithType("actor_haggle_", actorType, "_success_response", CommonUtils.randomInt(1, 4));
	}
	
	@Override
	public final void playIdleAnimation(final Direction barDirection, boolean fastMove) {
		// This 250 is the duration argument for every frame array in this method.
		long baseDuration = 250;
		// Switching on a null Direction throws NullPointerException; any value other than the four
		// handled ones reaches default and starts nothing.
		switch (barDirection) {
			case DOWN: {
				// With fastMove the actor is held on the first frame of the direction's group
				// instead of cycling, e.g. DOWN shows 20 alone where the slow path plays 20, 21,
				// 22, 21.
				if (fastMove) {
					this.showFrame(20);
				}
				else {
					// The sequence goes out and back through the middle frame and stops one short
					// of 20, so when it restarts, 20 follows 21 and no frame is shown twice in a
					// row.
					final int[] animationFrames = { 20, 21, 22, 21 };
					this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
				}
				break;
			}
			
			case UP: {
				if (fastMove) {
					this.showFrame(23);
				}
				else {
					final int[] animationFrames = { 23, 24, 25, 24 };
					this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
				}
				break;
			}
			
			case LEFT: {
				if (fastMove) {
					this.showFrame(26);
				}
				else {
					final int[] animationFrames = { 26, 27, 28, 27 };
					this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
				}
				break;
			}
			
			case RIGHT: {
				if (fastMove) {
					this.showFrame(29);
				}
				else {
					final int[] animationFrames = { 29, 30, 31, 30 };
					this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
				}
				break;
			}
			
			default:
				break;
		}
	}
	
	@Override
	public final void playStandAnimation(final Direction barDirection) {
		long baseDuration = 250;
		// Each direction owns three consecutive indexes from 32 upward, played in the same
		// out-and-back order as the idle cycles; there is no fastMove variant.
		switch (barDirection) {
			case DOWN: {
				final int[] animationFrames = { 32, 33, 34, 33 };
				this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
				break;
			}
			
			case UP: {
				final int[] animationFrames = { 35, 36, 37, 36 };
				this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
				break;
			}

			case LEFT: {
				final int[] animationFrames = { 38, 39, 40, 39 };
				this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
				break;
			}

			case RIGHT: {
				final int[] animationFrames = { 41, 42, 43, 42 };
				this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
				break;
			}
			
			default:
				break;
		}
	}
	
	// Directions a sequence has no frames for fall back to the idle animation
	@Override
	public final void playWalkAnimation(final Direction barDirection, final int randomWalkSequence) {
		// Sequence numbers other than 0 to 4 reach the outer default and play nothing. Only
		// sequence 0 has frames for all four directions; 1 and 2 add a DOWN cycle, and 3 and 4 an
		// UP cycle.
		switch (randomWalkSequence) {
			case 0: {
				long baseDuration = 250;
				switch (barDirection) {
					case DOWN: {
						final int[] animationFrames = {44, 45, 46, 45};
						this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
						break;
					}

					case UP: {
						final int[] animationFrames = {47, 48, 49, 48};
						this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
						break;
					}

					case LEFT: {
						final int[] animationFrames = {50, 51, 52, 51};
						this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
						break;
					}

					case RIGHT: {
						final int[] animationFrames = {53, 54, 55, 54};
						this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
						break;
					}
					
					default:
						break;
				}
				break;
			}
			
			case 1: {
				long baseDuration = 250;
				switch (barDirection) {
					case DOWN: {
						final int[] animationFrames = {56, 57, 58, 57};
						this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
						break;
					}

					case UP:
					case LEFT:
					case RIGHT:
						this.playIdleAnimation(barDirection, fastMove);
						break;

					default:
						break;
				}
				break;
			}
			
			case 2: {
				long baseDuration = 250;
				switch (barDirection) {
					case DOWN: {
						final int[] animationFrames = {59, 60, 61, 60};
						this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
						break;
					}

					case UP:
					case LEFT:
					case RIGHT:
						this.playIdleAnimation(barDirection, fastMove);
						break;

					default:
						break;
				}
				break;
			}
			
			case 3: {
				long baseDuration = 250;
				switch (barDirection) {
					case UP: {
						// Three frames with no return step, so a restart jumps from 64 straight
						// back to 62.
						final int[] animationFrames = {62, 63, 64};
						this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
						break;
					}

					case DOWN:
					case LEFT:
					case RIGHT:
						this.playIdleAnimation(barDirection, fastMove);
						break;

					default:
						break;
				}
				break;
			}
			
			case 4: {
				long baseDuration = 250;
				switch (barDirection) {
					case UP: {
						final int[] animationFrames = {65, 66, 67};
						this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
						break;
					}

					case DOWN:
					case LEFT:
					case RIGHT:
						this.playIdleAnimation(barDirection, fastMove);
						break;

					default:
						break;
				}
				break;
			}
			
			default:
				break;
		}
	}

	@Override
	public final void animateWalk(Direction direction, long duration) {
		// Unlike the play methods, this takes its duration from the caller instead of 250, and has
		// no default branch, so a direction outside the four cases starts nothing.
		switch (direction) {
			case UP:
				// Eight-entry sweep from 5 to 9 and back, ending at 6 so the next pass resumes at
				// 5 without a repeated frame; LEFT and RIGHT below use only three distinct frames
				// each.
				int[] frames = new int[] { 5, 6, 7, 8, 9, 8, 7, 6 };
				this.animateFrames(duration, frames, Integer.MAX_VALUE, null);
				break;
				
			case DOWN:
				frames = new int[] { 0, 1, 2, 3, 4, 3, 2, 1 };
				this.animateFrames(duration, frames, Integer.MAX_VALUE, null);
				break;
				
			case LEFT:
				frames = new int[] { 10, 11, 12, 11 };
				this.animateFrames(duration, frames, Integer.MAX_VALUE, null);
				break;
				
			case RIGHT:
				frames = new int[] { 15, 16, 17, 16 };
				this.animateFrames(duration, frames, Integer.MAX_VALUE, null);
				break;
		}
	}
}
