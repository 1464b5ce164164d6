/*
 * Defines the DWARF_PILOT actor, which has the most walk stages and an entry animation that
 * reports back through a listener. Direction-indexed frame tables are passed to the inherited
 * animateFrames and setStaticFrame. playEntryAnimation first calls playWalkAnimation and then,
 * facing DOWN, plays frames 61–66 with an ActionDispatcher wrapping the caller's listener. Staged
 * walking covers stages 0, 1, 2, 3 and 5, with fallback to playIdleAnimation using the base-class
 * fastMove flag. All key getters return null.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.raldarix.ActionDispatcher;

import org.andengine.util.color.Color;

import scene.SceneContext;
import geometry.TiledTextureRegion;

public class DwarfPilotActor extends ActorAbstract {
	
	/****************************************************************************
	 * PUBLIC CONSTANTS
	 ****************************************************************************/

	public static final ActorType ACTOR_TYPE = ActorType.DWARF_PILOT;

	/****************************************************************************
	 * PUBLIC CONSTRUCTOR
	 ****************************************************************************/

	public DwarfPilotActor(final float pX, final float pY, final TiledTextureRegion pTextureRegion,
			final TiledTextureRegion pShadowTexture, final boolean pFastMove, final SceneType pSceneType,
			final SceneContext pSceneContext, final float pWidth, final float pHeight) {
		super(pX, pY, pTextureRegion, pShadowTexture, pFastMove, pSceneType, pSceneContext, pWidth, pHeight);
	}

	/****************************************************************************
	 * PUBLIC METHODS
	 ****************************************************************************/

	@Override
	public final void animateWalk(final Direction pDirection, final long duration) {
		// The walk frames 0–19 are four ping-pong blocks of five, one per direction, and the
		// duration is passed straight through.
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
	
	/**
	 * pListener is cast to CallbackDispatcher, so passing any other ActionListener type throws
	 * ClassCastException when the direction is DOWN. nStage is not read.
	 */
	public final void playEntryAnimation(final Direction pDirection, final int nStage, final ActionListener pListener) {
		playWalkAnimation(pDirection, 6);
		if (pDirection == Direction.DOWN) {
			// Unlike the looping calls in this class, which pass Integer.MAX_VALUE and null, this
			// passes 0 and an ActionDispatcher. The dispatcher receives 23, this actor and the
			// cast listener.
			animateFrames(250L, new int[] {61, 62, 63, 64, 65, 66}, 0, new ActionDispatcher(23, this, (CallbackDispatcher) pListener));
		}
	}
	
	/****************************************************************************
	 * INHERITED METHODS
	 ****************************************************************************/

	@Override
	public final ActorType getActorType() {
		return ACTOR_TYPE;
	}

	@Override
	public final Color getTintColor() {
		return Color.WHITE;
	}

	@Override
	public final int getStandFrame() {
		return 1;
	}

	@Override
	public final int getWalkFrames() {
		// getWalkFrames returns Integer.MIN_VALUE instead of the 0 used by the Dwarf03/04 actors,
		// while getStandFrame still returns 1.
		return Integer.MIN_VALUE;
	}

	@Override
	public final String getIdleAnimation() {
		// This getter and the five after it all return null, so this actor builds no haggle keys.
		return null;
	}

	@Override
	public final String getWalkAnimation() {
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
		// In fast mode, RIGHT holds still frame 31, whereas LEFT and DOWN alternate two frames
		// with durations 1250L and 250L. In looping mode, all four directions animate.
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
						animateFrames(new long[] {1250L, 250L}, new int[] {27, 28});
						break;
					case RIGHT:
						setStaticFrame(31);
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
						animateFrames(250L, new int[] {24, 25, 26, 25}, Integer.MAX_VALUE, null);
						break;
					case LEFT:
						animateFrames(250L, new int[] {27, 29, 30, 29, 27, 29, 30, 29, 28, 29, 30, 29}, Integer.MAX_VALUE, null);
						break;
					case RIGHT:
						animateFrames(250L, new int[] {31, 33, 34, 33, 31, 33, 34, 33, 32, 33, 34, 33}, Integer.MAX_VALUE, null);
						break;
					default:
				}
				break;
		}
	}

	@Override
	public final void playWalkAnimation(final Direction pDirection, final int pStage) {
		final boolean moveFast = this.fastMove;
		// Stage 0 has frames for DOWN, LEFT and RIGHT but not UP, so facing UP falls back to idle.
		if (pStage == 0) {
			switch (pDirection) {
				case DOWN:
					animateFrames(250L, new int[] {47, 48, 49, 48}, Integer.MAX_VALUE, null);
					break;
				case LEFT:
					animateFrames(250L, new int[] {50, 51, 52, 51}, Integer.MAX_VALUE, null);
					break;
				case RIGHT:
					animateFrames(250L, new int[] {53, 54, 55, 54}, Integer.MAX_VALUE, null);
					break;
				default:
					playIdleAnimation(pDirection, moveFast);
			}
		} else if (pStage == 1) {
			// Stages 1, 2, 3 and 5 animate only when facing DOWN, using frames 56–58, 59–60, 61–62
			// and 66–68 in turn. Stage 4 and any other value start nothing.
			switch (pDirection) {
				case DOWN:
					animateFrames(250L, new int[] {56, 57, 58, 57}, Integer.MAX_VALUE, null);
					break;
				default:
					playIdleAnimation(pDirection, moveFast);
			}
		} else if (pStage == 2) {
			switch (pDirection) {
				case DOWN:
					animateFrames(250L, new int[] {59, 60}, Integer.MAX_VALUE, null);
					break;
				default:
					playIdleAnimation(pDirection, moveFast);
			}
		} else if (pStage == 3) {
			switch (pDirection) {
				case DOWN:
					animateFrames(250L, new int[] {61, 62}, Integer.MAX_VALUE, null);
					break;
				default:
					playIdleAnimation(pDirection, moveFast);
			}
		} else if (pStage == 5) {
			switch (pDirection) {
				case DOWN:
					animateFrames(250L, new int[] {66, 67, 68, 67}, Integer.MAX_VALUE, null);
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
				// Each direction loops three stand frames in four steps, such as 35,36,37,36,
				// using frames 35–46 at 250L.
				animateFrames(250L, new int[] {35, 36, 37, 36}, Integer.MAX_VALUE, null);
				break;
			case UP:
				animateFrames(250L, new int[] {38, 39, 40, 39}, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				animateFrames(250L, new int[] {41, 42, 43, 42}, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				animateFrames(250L, new int[] {44, 45, 46, 45}, Integer.MAX_VALUE, null);
				break;
			default:
		}
	}
	
}
