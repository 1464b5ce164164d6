/*
 * Supplies ActorAbstract with the WIZARD_MALE actor's frame sequences and random string keys;
 * apart from the ActorType, its frame indexes and key suffixes match WizardFemaleActor. Keys are
 * built by EffectHelper.joinWithType from "actor_haggle_", the actor type, a suffix and a fresh
 * CommonUtils.randomInt(1, 4) value. Animation calls select a frame array by Direction: 0–19 for
 * walking, 20–34 for idle, 35–46 for standing and 47–61 for walk sequences 0 and 1. They hand it
 * to animateFrames, or for a held pose to showFrame.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class WizardMaleActor extends ActorAbstract {

	/**
	 * Read by getActorType and by each key builder, so changing it changes every generated key.
	 */
	public static final ActorType actorType = ActorType.WIZARD_MALE;
	
	public WizardMaleActor(float x, float y, 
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
		// The tint comes from CommonUtils.getDefaultColor rather than the fixed Color.WHITE used
		// by the WIFE actors.
		return CommonUtils.getDefaultColor();
	}
	

	@Override
	public final String getIdleAnimation() {
		return EffectHelper.joinWithType("actor_haggle_", actorType, "_fail", CommonUtils.randomInt(1, 4));
	}

	@Override
	public final String getWalkAnimation() {
		return EffectHelper.joinWithType("actor_haggle_", actorType, "_fail_response", CommonUtils.randomInt(1, 4));
	}

	@Override
	public final String getTalkAnimation(boolean isFirstTalk) {
		// isFirstTalk only picks the "_reject_first" suffix over "_reject".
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
		// isFirstTalk picks "_success_first" over "_success"; each branch takes its own random
		// draw.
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
		// Serves as the duration for every fixed-rate sequence here and as the unit for the
		// fastMove hold times.
		long baseDuration = 250;
		switch (barDirection) {
			case DOWN: {
				if (fastMove) {
					// The arrays pair by position, so frame 20 gets 5 × 250 = 1250 and frame 21
					// gets 250: the pose rests mostly on 20 with a brief switch to 21.
					final long[] animationDuration = { 5 * baseDuration, baseDuration };
					final int[] animationFrames = { 20, 21 };
					this.animateFrames(animationDuration, animationFrames);
				}
				else {
					// Frames 22 and 23 follow each base frame; 20 leads three of the four triples
					// and 21 the last, giving a twelve-entry pass.
					final int[] animationFrames = { 20, 22, 23, 20, 22, 23, 20, 22, 23, 21, 22, 23 };
					this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
				}
				break;
			}
			
			case UP: {
				if (fastMove) {
					// UP lacks an alternate base frame, so fastMove shows 24 alone.
					this.showFrame(24);
				}
				else {
					final int[] animationFrames = { 24, 25, 26 };
					this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
				}
				break;
			}
			
			case LEFT: {
				if (fastMove) {
					final long[] animationDuration = { 5 * baseDuration, baseDuration };
					final int[] animationFrames = { 27, 28 };
					this.animateFrames(animationDuration, animationFrames);
				}
				else {
					final int[] animationFrames = { 27, 29, 30, 27, 29, 30, 27, 29, 30, 28, 29, 30 };
					this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
				}
				break;
			}
			
			case RIGHT: {
				if (fastMove) {
					final long[] animationDuration = { 5 * baseDuration, baseDuration };
					final int[] animationFrames = { 31, 32 };
					this.animateFrames(animationDuration, animationFrames);
				}
				else {
					final int[] animationFrames = { 31, 33, 34, 31, 33, 34, 31, 33, 34, 32, 33, 34 };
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
		switch (barDirection) {
			case DOWN: {
				// Stand cycles use three frames with no return step, so a restart goes from 37
				// directly back to 35.
				final int[] animationFrames = { 35, 36, 37 };
				this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
				break;
			}
			
			case UP: {
				final int[] animationFrames = { 38, 39, 40 };
				this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
				break;
			}
			
			case LEFT: {
				final int[] animationFrames = { 41, 42, 43 };
				this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
				break;
			}
			
			case RIGHT: {
				final int[] animationFrames = { 44, 45, 46 };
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
		// Values other than 0 and 1 reach the outer default and start nothing.
		switch (randomWalkSequence) {
			case 0: {
				long baseDuration = 250;
				switch (barDirection) {
					case DOWN: {
						// Sequence 0 gives each direction its own plain three-frame run, covering
						// 47–58 in blocks of three.
						final int[] animationFrames = {47, 48, 49};
						this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
						break;
					}

					case UP: {
						final int[] animationFrames = {50, 51, 52};
						this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
						break;
					}

					case LEFT: {
						final int[] animationFrames = {53, 54, 55};
						this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
						break;
					}

					case RIGHT: {
						final int[] animationFrames = {56, 57, 58};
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
						final int[] animationFrames = {59, 60, 61, 60};
						this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
						break;
					}

					default:
						// Any non-DOWN Direction falls through to the idle animation in sequence
						// 1.
						this.playIdleAnimation(barDirection, fastMove);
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
		// The duration comes from the caller; a null direction throws NullPointerException at the
		// switch, and with no default branch an unlisted direction starts nothing.
		switch (direction) {
			case UP:
				// Each sweep runs out and back over five frames and stops one before its start, so
				// a restart never repeats an end frame.
				int[] frames = new int[] { 5, 6, 7, 8, 9, 8, 7, 6 };
				this.animateFrames(duration, frames, Integer.MAX_VALUE, null);
				break;
				
			case DOWN:
				frames = new int[] { 0, 1, 2, 3, 4, 3, 2, 1 };
				this.animateFrames(duration, frames, Integer.MAX_VALUE, null);
				break;
				
			case LEFT:
				frames = new int[] { 10, 11, 12, 13, 14, 13, 12, 11 };
				this.animateFrames(duration, frames, Integer.MAX_VALUE, null);
				break;
				
			case RIGHT:
				frames = new int[] { 15, 16, 17, 18, 19, 18, 17, 16 };
				this.animateFrames(duration, frames, Integer.MAX_VALUE, null);
				break;
		}
	}
}
