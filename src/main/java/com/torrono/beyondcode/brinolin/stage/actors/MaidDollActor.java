/*
 * Supplies the maid doll's frames to ActorAbstract; unlike the other actors it has no haggle
 * strings and no walk rows. Stand, idle and walk all draw on frames 0 to 7, two per direction,
 * with stand adding frames 8 to 13 for DOWN, LEFT and RIGHT.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import org.andengine.util.color.Color;

import geometry.TiledTextureRegion;

import scene.SceneContext;

public class MaidDollActor extends ActorAbstract {

	public static final ActorType ACTOR_TYPE = ActorType.MAID_DOLL;
	
	public MaidDollActor(final float pX, final float pY,
			final TiledTextureRegion pTextureRegion,
			final TiledTextureRegion pShadowRegion,
			final boolean pShowShadow, final SceneType pStageType,
			final SceneContext pContext, final float angle,
			final float pAlpha) {
		super(pX, pY, pTextureRegion, pShadowRegion, pShowShadow, pStageType,
				pContext, angle, pAlpha);
	}
	
	@Override
	public final int getStandFrame() {
		// Returns Integer.MIN_VALUE rather than a sheet index, unlike the other actors.
		return Integer.MIN_VALUE;
	}

	@Override
	public final int getWalkFrames() {
		return 0;
	}
	
	@Override
	public final Color getTintColor() {
		return Color.a;
	}
	
	@Override
	public final ActorType getActorType() {
		return MaidDollActor.ACTOR_TYPE;
	}
	
	@Override
	public final String getIdleAnimation() {
		// Every string getter in this class returns null, so callers get no haggle key for this
		// actor type.
		return null;
	}
	
	@Override
	public final String getSitAnimation() {
		return null;
	}

	@Override
	public final String getNameText() {
		return null;
	}
	
	@Override
	public final String getTalkAnimation(final boolean pFirstFrame) {
		return null;
	}
	
	@Override
	public final String getSpeechText(final boolean pIsTalkAloud) {
		return null;
	}
	
	@Override
	public final String getWalkAnimation() {
		return null;
	}
	
	@Override
	public final void playWalkAnimation(final Direction pDirection,
			final int pWalkRow) {
		// not implemented
		return;
	}
	
	@Override
	public final void playStandAnimation(final Direction pDirection) {
		final int[] loopList;
		
		// DOWN interleaves the idle frames 0 and 1 with 8 and 9 at 250; UP has no extra frames and
		// matches the idle UP loop at 750.
		switch(pDirection) {
		case DOWN:
			loopList = new int[] { 0, 8, 1, 9 };
			animateFrames(250, loopList, Integer.MAX_VALUE, null);
			break;
		case UP:
			loopList = new int[] { 2, 3 };
			animateFrames(750, loopList, Integer.MAX_VALUE, null);
			break;
		case LEFT:
			loopList = new int[] { 4, 10, 5, 11 };
			animateFrames(250, loopList, Integer.MAX_VALUE, null);
			break;
		case RIGHT:
			loopList = new int[] { 6, 12, 7, 13 };
			animateFrames(250, loopList, Integer.MAX_VALUE, null);
			break;
		default:
			break;
		}
	}
	
	@Override
	public final void playIdleAnimation(final Direction pDirection,
			final boolean pLookRandom) {
		final int[] loopList;
		
		// pLookRandom is ignored; each direction loops its two frames at 750 per frame.
		switch(pDirection) {
		case DOWN:
			loopList = new int[] { 0, 1 };
			animateFrames(750, loopList, Integer.MAX_VALUE, null);
			break;
		case UP:
			loopList = new int[] { 2, 3 };
			animateFrames(750, loopList, Integer.MAX_VALUE, null);
			break;
		case LEFT:
			loopList = new int[] { 4, 5 };
			animateFrames(750, loopList, Integer.MAX_VALUE, null);
			break;
		case RIGHT:
			loopList = new int[] { 6, 7 };
			animateFrames(750, loopList, Integer.MAX_VALUE, null);
			break;
		default:
			break;
		}
	}
	
	@Override
	public final void animateWalk(final Direction pFacing, final long pTime) {
		final int[] loopList;
		
		// pTime is multiplied by 4 before being passed, e.g. 100 becomes 400, so the two frames
		// per direction change four times slower than the timing given.
		switch(pFacing) {
		case DOWN:
			loopList = new int[] { 0, 1 };
			animateFrames(4 * pTime, loopList, Integer.MAX_VALUE, null);
			break;
		case UP:
			loopList = new int[] { 2, 3 };
			animateFrames(4 * pTime, loopList, Integer.MAX_VALUE, null);
			break;
		case LEFT:
			loopList = new int[] { 4, 5 };
			animateFrames(4 * pTime, loopList, Integer.MAX_VALUE, null);
			break;
		case RIGHT:
			loopList = new int[] { 6, 7 };
			animateFrames(4 * pTime, loopList, Integer.MAX_VALUE, null);
			break;
		default:
			break;
		}
	}
}
