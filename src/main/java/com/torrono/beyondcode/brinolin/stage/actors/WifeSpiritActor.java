/*
 * Drives a frame-only actor: every text getter returns null, and walking is mapped onto the idle
 * cycles. animateWalk drops its duration and calls playIdleAnimation with fastMove false, so a
 * walking spirit uses indexes 0–11 at the fixed 250 value. Its frame layout starts at 0 rather
 * than following WifeActor's, with standing at 12–23 and the numbered walk sequences at 24–41.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class WifeSpiritActor extends ActorAbstract {

	/**
	 * Uses the same WIFE value as WifeActor, so getActorType cannot tell the two classes apart.
	 */
	public static final ActorType actorType = ActorType.WIFE;
	
	public WifeSpiritActor(float x, float y, 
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
		// Callers get null from this and the other five text getters, so any code that uses the
		// result must allow for null.
		return null;
	}

	@Override
	public final String getWalkAnimation() {
		return null;
	}

	@Override
	public final String getTalkAnimation(boolean isFirstTalk) {
		return null;
	}

	@Override
	public final String getSitAnimation() {
		return null;
	}

	@Override
	public final String getSpeechText(boolean isFirstTalk) {
		return null;
	}

	@Override
	public final String getNameText() {
		return null;
	}

	@Override
	public final void animateWalk(Direction direction, long duration) {
		// Movement timing comes only from the 250 value inside playIdleAnimation, and because
		// false is passed, the full idle cycle plays rather than a held frame.
		this.playIdleAnimation(direction, false);
	}
	
	@Override
	public final void playIdleAnimation(final Direction barDirection, boolean fastMove) {
		long baseDuration = 250;
		// Every direction cycles a four-entry out-and-back run over three consecutive indexes,
		// e.g. DOWN plays 0, 1, 2, 1 and ends on 1, so a restart at 0 shows no frame twice in a
		// row.
		switch (barDirection) {
			case DOWN: {
				final int[] animationFrames = { 0, 1, 2, 1 };
				this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
				break;
			}
			
			case UP: {
				final int[] animationFrames = { 3, 4, 5, 4 };
				this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
				break;
			}
			
			case LEFT: {
				final int[] animationFrames = { 6, 7, 8, 7 };
				this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
				break;
			}
			
			case RIGHT: {
				final int[] animationFrames = { 9, 10, 11, 10 };
				this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
				break;
			}
			
			default:
				break;
		}
	}
	
	@Override
	public final void playStandAnimation(final Direction barDirection) {
		// Standing follows the idle layout twelve indexes higher, e.g. UP uses 15–17 where idle
		// uses 3–5, and RIGHT uses 21–23.
		long baseDuration = 250;
		switch (barDirection) {
			case DOWN: {
				final int[] animationFrames = { 12, 13, 14, 13 };
				this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
				break;
			}
			
			case UP: {
				final int[] animationFrames = { 15, 16, 17, 16 };
				this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
				break;
			}

			case LEFT: {
				final int[] animationFrames = { 18, 19, 20, 19 };
				this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
				break;
			}

			case RIGHT: {
				final int[] animationFrames = { 21, 22, 23, 22 };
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
		// Only values 0 to 2 play anything; sequence 0 covers all four directions, while 1 and 2
		// have DOWN frames only.
		switch (randomWalkSequence) {
			case 0: {
				long baseDuration = 250;
				switch (barDirection) {
					case DOWN: {
						final int[] animationFrames = {24, 25, 26, 25};
						this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
						break;
					}

					case UP: {
						final int[] animationFrames = {27, 28, 29, 28};
						this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
						break;
					}

					case LEFT: {
						final int[] animationFrames = {30, 31, 32, 31};
						this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
						break;
					}

					case RIGHT: {
						final int[] animationFrames = {33, 34, 35, 34};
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
						final int[] animationFrames = {36, 37, 38, 37};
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
						final int[] animationFrames = {39, 40, 41, 40};
						this.animateFrames(baseDuration, animationFrames, Integer.MAX_VALUE, null);
						break;
					}

					default:
						// Here default sends every non-DOWN value, including any beyond the four
						// directions, to the idle cycle; sequence 1 lists UP, LEFT and RIGHT
						// instead, so other values do nothing there.
						this.playIdleAnimation(barDirection, fastMove);
						break;
				}
				break;
			}
			
			default:
				break;
		}
	}
}
