/*
 * Animates a child actor and supplies its dialogue keys. Each text getter builds a key with
 * EffectHelper.joinWithType from the prefix "actor_haggle_", this actor's type, a fixed suffix and
 * a random index, so repeated calls can return different variants. For example, getIdleAnimation
 * yields a "_fail" key and getNameText a "_success_response" key. Stand and walk loops pass
 * Integer.MAX_VALUE with no end action. The walk-play and idle routines use the two-array
 * animateFrames overload, and left and right walk-play fall back to idle.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;
import geometry.TiledTextureRegion;
import org.andengine.util.color.Color;
import scene.SceneContext;

public class Child01Actor extends ActorAbstract {

	// CONSTANTS
	public static final ActorType TYPE = ActorType.CHILD_01;
	
	/**
	 * Instantiate a new Child01Actor.
     */

	public Child01Actor(final float x, final float y, final TiledTextureRegion pActorTextureRegion, final TiledTextureRegion pShadowTextureRegion, final boolean faceLeft, final SceneType pSceneType, final SceneContext pSceneContext, final float oX, final float oY) {
		super(x, y, pActorTextureRegion, pShadowTextureRegion, faceLeft, pSceneType, pSceneContext, oX, oY);
	}

	@Override
	public final ActorType getActorType() {
		return TYPE;
	}

	@Override
	public final Color getTintColor() {
		// Uses CommonUtils.defaultColor() where the other actors here return Color.a.
		return CommonUtils.defaultColor();
	}

	@Override
	public final int getStandFrame() {
		return Integer.MIN_VALUE;
	}

	@Override
	public final int getWalkFrames() {
		return 0;
	}

	@Override
	public final String getIdleAnimation() {
		// The index is drawn from randomInt(1, 4) on each call, so the chosen variant can change
		// between calls.
		final int valueSnap = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", TYPE, "_fail", valueSnap);
	}

	@Override
	public final String getWalkAnimation() {
		final int valueSnap = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", TYPE, "_fail_response", valueSnap);
	}

    @Override
    public final String getTalkAnimation(boolean pEnough) {
        // pEnough selects the "_reject_first" suffix over "_reject"; both branches draw the index
        // from randomInt(1, 4).
        if (pEnough) {
            return EffectHelper.joinWithType("actor_haggle_", TYPE, "_reject_first", CommonUtils.randomInt(1, 4));
        }
        return EffectHelper.joinWithType("actor_haggle_", TYPE, "_reject", CommonUtils.randomInt(1, 4));
    }

	@Override
	public final String getSitAnimation() {
		// Start keys draw from randomInt(1, 5), one wider than most getters here.
		final int valueSnap = CommonUtils.randomInt(1, 5);
        return EffectHelper.joinWithType("actor_haggle_", TYPE, "_start", valueSnap);
	}

	@Override
	public final String getSpeechText(boolean isSameGoal) {
        final int valueSnap = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success", valueSnap);
	}

	@Override
	public final String getNameText() {
		// Upper bound 6, the widest index range in this class.
		final int valueSnap = CommonUtils.randomInt(1, 6);
        return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success_response", valueSnap);
	}

	@Override
	public final void playStandAnimation(final Direction faced) {
		// DOWN plays 27–30 and back, six entries in all. The other facings step back through three
		// frames, e.g. UP 36,35,34,35.
		switch (faced) {
			case DOWN:
				animateFrames(250, new int[] {27, 28, 29, 30, 29, 28}, Integer.MAX_VALUE, null);
				break;
			case UP:
				animateFrames(250, new int[] {36, 35, 34, 35}, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				animateFrames(250, new int[] {33, 32, 31, 32}, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				animateFrames(250, new int[] {43, 42, 41, 42}, Integer.MAX_VALUE, null);
				break;
            default:
                break;
		}
	}

	@Override
	public final void animateWalk(final Direction faced, final long buysklint) {
		// follows the actor's current direction rather than the given one
		switch (facing) {
            case DOWN:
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
		switch (faced) {
			case DOWN:
				// Holds the first frame for 600 ms, then alternates three 250 ms frames:
				// 600+250+250+250 = 1350 ms.
				animateFrames(new long[] {600, 250, 250, 250}, new int[] {37, 38, 37, 38});
				break;
			case UP:
				animateFrames(new long[] {600, 250, 250, 250}, new int[] {39, 40, 39, 40});
				break;
			case LEFT:
			case RIGHT:
				// LEFT and RIGHT have no walk-play frames and reuse the idle poses, passing the
				// inherited fastMove flag.
				playIdleAnimation(faced, fastMove);
				break;
            default:
                break;
		}
	}

	@Override
	public final void playIdleAnimation(final Direction faced, final boolean showTimer) {
		switch (faced) {
			case DOWN:
				// The base frame holds for 1250 ms, then the second frame for 250 ms.
				animateFrames(new long[]{1250, 250}, new int[] {20, 21});
				break;
			case UP:
				// Facing up shows one still frame instead of a timed pair.
				showFrame(26);
				break;
			case LEFT:
				animateFrames(new long[] {1250, 250}, new int[] {22, 23});
				break;
			case RIGHT:
				animateFrames(new long[] {1250, 250}, new int[] {24, 25});
				break;
            default:
                break;
		}
	}
}
