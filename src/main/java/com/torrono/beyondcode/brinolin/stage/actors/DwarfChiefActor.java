/*
 * Defines the DWARF_CHIEF actor, which is animation-only. All six text and animation key getters
 * return null, and it is tinted plain white. Direction-indexed frame tables go to the inherited
 * animateFrames and setStaticFrame. Its idle, walk-stage and stand frames sit two indices lower
 * than the Dwarf03/04 layout from LEFT idle onward (for example, stand starts at 33), because its
 * UP idle uses the single frame 24. Staged walking falls back to playIdleAnimation with the
 * base-class fastMove flag.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import org.andengine.util.color.Color;

import scene.SceneContext;
import geometry.TiledTextureRegion;

public class DwarfChiefActor extends ActorAbstract {
	
	/****************************************************************************
	 * PUBLIC CONSTANTS
	 ****************************************************************************/

	public static final ActorType ACTOR_TYPE = ActorType.DWARF_CHIEF;
	
	/****************************************************************************
	 * PUBLIC CONSTRUCTOR
	 ****************************************************************************/
	
	public DwarfChiefActor(final float pX, final float pY, final TiledTextureRegion pTextureRegion,
			final TiledTextureRegion pShadowTexture, final boolean pFastMove, final SceneType pSceneType,
			final SceneContext pSceneContext, final float pWidth, final float pHeight) {
		super(pX, pY, pTextureRegion, pShadowTexture, pFastMove, pSceneType, pSceneContext, pWidth, pHeight);
	}
	
	/****************************************************************************
	 * PUBLIC METHODS
	 ****************************************************************************/
	
	@Override
	public final void animateWalk(final Direction pDirection, final long duration) {
		// The walk frames 0–19 use the same per-direction ping-pong pattern as the other dwarves,
		// and duration is passed straight through.
		switch (pDirection) {
			case DOWN:
				animateFrames(duration, new int[] {0, 1, 2, 3, 4, 3, 2, 1}, Integer.MAX_VALUE, null);
				break;
			case UP:
				animateFrames(duration, new int[] {5, 6, 7, 8, 9, 8, 7, 6}, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				animateFrames(duration, new int[] {10, 11, 12, 13, 14, 13, 12, 11}, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				animateFrames(duration, new int[] {15, 16, 17, 18, 19, 18, 17, 16}, Integer.MAX_VALUE, null);
				break;
			default:
		}
	}
	
	/****************************************************************************
	 * 	INHERITED METHODS
	 ****************************************************************************/

	@Override
	public final ActorType getActorType() {
		return ACTOR_TYPE;
	}

	@Override
	public final Color getTintColor() {
		// Plain white is used instead of CommonUtils.DEFAULT_TINT.
		return Color.WHITE;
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
		// No key is built for this actor. This getter and the five that follow all return null.
		return null;
	}

	@Override
	public final String getWalkAnimation()  {
		return null;
	}

	@Override
	public final String getTalkAnimation(final boolean rejected) {
		return null;
	}

	@Override
	public final String getSitAnimation() {
		return null;
	}

	@Override
	public final String getSpeechText(final boolean isRepeat) {
		return null;
	}

	@Override
	public final String getNameText() {
		return null;
	}

	@Override
	public final void playIdleAnimation(final Direction pDirection, final boolean pMoveFast) {
		// Facing UP holds still frame 24 in both modes, so the LEFT idle block starts at 25 and
		// the RIGHT block at 29.
		switch (pMoveFast ? 0 : 1) {
			// FAST MOVE - WANDERING
			case 0:
				switch (pDirection) {
					case DOWN:
						animateFrames(new long[] {1250L, 250L}, new int[] {20, 21});
						break;
					case UP:
						setStaticFrame(24);
						break;
					case LEFT:
						animateFrames(new long[] {1250L, 250L}, new int[] {25, 26});
						break;
					case RIGHT:
						animateFrames(new long[] {1250L, 250L}, new int[] {29, 30});
						break;
					default:
				}
				break;
			// REGULAR MOVE - LOOPING
			case 1:
				switch (pDirection) {
					case DOWN:
						animateFrames(250L, new int[] {20, 22, 23, 22, 20, 22, 23, 22, 21, 22, 23, 22}, Integer.MAX_VALUE, null);
						break;
					case UP:
						setStaticFrame(24);
						break;
					case LEFT:
						// The LEFT loop rests on 25 twice and on 26 once per twelve steps, with 27
						// and 28 between them. RIGHT uses 29–32 in the same way.
						animateFrames(250L, new int[] {25, 27, 28, 27, 25, 27, 28, 27, 26, 27, 28, 27}, Integer.MAX_VALUE, null);
						break;
					case RIGHT:
						animateFrames(250L, new int[] {29, 31, 32, 31, 29, 31, 32, 31, 30, 31, 32, 31}, Integer.MAX_VALUE, null);
						break;
					default:
				}
				break;
		}
	}

	@Override
	public final void playWalkAnimation(final Direction pDirection, final int pStage) {
		// Stage 0 animates DOWN (45–47) and UP (48–50), and stage 1 animates only DOWN (51–53).
		// Other directions fall back to idle using this flag, and other stages do nothing.
		final boolean moveFast = this.fastMove;
		if (pStage == 0) {
			switch (pDirection) {
				case DOWN:
					animateFrames(250L, new int[] {45, 46, 47, 46}, Integer.MAX_VALUE, null);
					break;
				case UP:
					animateFrames(250L, new int[] {48, 49, 50, 49}, Integer.MAX_VALUE, null);
					break;
				default:
					playIdleAnimation(pDirection, moveFast);
			}
		} else if (pStage == 1) {
			switch (pDirection) {
				case DOWN:
					animateFrames(250L, new int[] {51, 52, 53, 52}, Integer.MAX_VALUE, null);
					break;
				default:
					playIdleAnimation(pDirection, moveFast);
			}
		}
	}

	@Override
	public final void playStandAnimation(final Direction pDirection) {
		switch (pDirection) {
			case DOWN:
				// Each direction cycles through three stand frames from 33–44, using explicit long
				// durations of 250L.
				animateFrames(250L, new int[] {33, 34, 35}, Integer.MAX_VALUE, null);
				break;
			case UP:
				animateFrames(250L, new int[] {36, 37, 38}, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				animateFrames(250L, new int[] {39, 40, 41}, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				animateFrames(250L, new int[] {42, 43, 44}, Integer.MAX_VALUE, null);
				break;
			default:
		}
	}

}
