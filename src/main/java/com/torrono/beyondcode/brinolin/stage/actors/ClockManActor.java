/*
 * Animates a clock-man actor with frame sequences only; every text getter returns null. Walking
 * and standing each loop a run chosen by direction, with Integer.MAX_VALUE and no end action.
 * Walk-play reuses the idle poses. It is the only actor here whose getWalkFrames returns
 * Integer.MIN_VALUE rather than 0.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;
import org.andengine.util.color.Color;
import scene.SceneContext;

public class ClockManActor extends ActorAbstract {

	// CONSTANTS
	public static final ActorType TYPE = ActorType.CLOCK_MAN;
		
	/**
	 * Instantiate a new ClockManActor.
     */

	public ClockManActor(final float x, final float y, final TiledTextureRegion pActorTextureRegion, final TiledTextureRegion pShadowTextureRegion, final boolean faceLeft, final SceneType pSceneType, final SceneContext pSceneContext, final float oX, final float oY) {
		super(x, y, pActorTextureRegion, pShadowTextureRegion, faceLeft, pSceneType, pSceneContext, oX, oY);
	}

	@Override
	public final ActorType getActorType() {
		return TYPE;
	}

	@Override
	public final Color getTintColor() {
		return Color.a;
	}

	@Override
	public final int getStandFrame() {
		return Integer.MIN_VALUE;
	}

	@Override
	public final int getWalkFrames() {
		return Integer.MIN_VALUE;
	}

	@Override
	public final String getIdleAnimation() {
		return null;
	}

	@Override
	public final String getWalkAnimation() {
		return null;
	}

    @Override
    public final String getTalkAnimation(boolean pEnough) {
        return null;
    }

	@Override
	public final String getSitAnimation() {
		return null;
	}

	@Override
	public final String getSpeechText(boolean isSameGoal) {
		return null;
	}

	@Override
	public final String getNameText() {
		return null;
	}

	@Override
	public final void playStandAnimation(final Direction faced) {
		// Each stand loop is three consecutive frames for its facing, taken from 27–38 in blocks
		// of three: 750 ms per pass at 250 ms each.
		switch (faced) {
			case DOWN:
				animateFrames(250, new int[] {27, 28, 29}, Integer.MAX_VALUE, null);
				break;
			case UP:
				animateFrames(250, new int[] {30, 31, 32}, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				animateFrames(250, new int[] {33, 34, 35}, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				animateFrames(250, new int[] {36, 37, 38}, Integer.MAX_VALUE, null);
				break;
            default:
                break;
		}
	}

	@Override
	public final void animateWalk(Direction faced, long buysklint) {
		switch (faced) {
			case DOWN:
				// Each walk run climbs five frames and comes back, stopping one short of the
				// start, so a repeat begins at the first frame without showing it twice. The frame
				// layout is the same as Child01Actor's walk frames.
				animateFrames(buysklint, new int[] {0, 1, 2, 3, 4, 3, 2, 1}, Integer.MAX_VALUE, null);
				break;
			case UP:
				animateFrames(buysklint, new int[] {5, 6, 7, 8, 9, 8, 7, 6}, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				animateFrames(buysklint, new int[] {10, 11, 12, 13, 14, 13, 12, 11}, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				animateFrames(buysklint, new int[] {15, 16, 17, 18, 19, 18, 17, 16}, Integer.MAX_VALUE, null);
				break;
            default:
                break;
		}
	}

	@Override
	public final void playWalkAnimation(final Direction faced, final int grodied) {
		// Has no walk-play frames of its own and passes the inherited fastMove flag as showTimer.
		playIdleAnimation(faced, fastMove);
	}

	@Override
	public final void playIdleAnimation(final Direction faced, final boolean showTimer) {
		switch (faced) {
			case DOWN:
				animateFrames(new long[] {1250, 250}, new int[] {20, 21});
				break;
			case UP:
				// Facing up shows the single frame 22, the only idle facing without a timed pair.
				showFrame(22);
				break;
			case LEFT:
				animateFrames(new long[] {1250, 250}, new int[] {23, 24});
				break;
			case RIGHT:
				animateFrames(new long[] {1250, 250}, new int[] {25, 26});
				break;
            default:
                break;
		}
	}
}
