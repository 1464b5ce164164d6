/*
 * Animates one sprite actor whose motions do not depend on facing. The idle and stand methods
 * ignore their Direction, and playWalkAnimation picks a sequence only by its pFrame index from 0
 * to 4. Tiles 0–14 serve those five poses, 15–18 the idle loop and 19–21 the stand loop. All text
 * getters return null and getStandFrame returns Integer.MIN_VALUE.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class CHNewYearDogActor extends ActorAbstract {
	public static final ActorType ACTOR_TYPE = ActorType.CH_NEW_YEAR_DOG;

	// -----------------------------------------------------------
	// Constructor
	// -----------------------------------------------------------

	public CHNewYearDogActor(final float pX, final float pY, final TiledTextureRegion pActorTextureRegion, final TiledTextureRegion pRestingActorTextureRegion, final boolean pHasMsg,
			final SceneType pSceneType, final SceneContext pSceneContext, final float pMsgFade, final float pMsgDuration) {
		super(pX, pY, pActorTextureRegion, pRestingActorTextureRegion, pHasMsg, pSceneType, pSceneContext, pMsgFade, pMsgDuration);
	}

	@Override
	public void animateWalk(final Direction pDirection, final long pDuration) {
	}

	@Override
	public ActorType getActorType() {
		return ACTOR_TYPE;
	}

	@Override
	public Color getTintColor() {
		return Color.a;
	}

	@Override
	public int getStandFrame() {
		return Integer.MIN_VALUE;
	}

	@Override
	public int getWalkFrames() {
		return 0;
	}

	@Override
	public String getIdleAnimation() {
		return null;
	}

	@Override
	public String getWalkAnimation() {
		return null;
	}

	@Override
	public String getTalkAnimation(final boolean pWrong) {
		return null;
	}

	@Override
	public String getSitAnimation() {
		return null;
	}

	@Override
	public String getSpeechText(final boolean pRight) {
		return null;
	}

	@Override
	public String getNameText() {
		return null;
	}

	@Override
	public void playIdleAnimation(final Direction pDirection, final boolean pFresh) {
		// pDirection and pFresh are both ignored. A pass shows 15,17,18 three times and then
		// 16,17,18 once: twelve tiles, or 3 s at 250 ms each.
		this.animateFrames(250L, new int[] { 15, 17, 18, 15, 17, 18, 15, 17, 18, 16, 17, 18 }, Integer.MAX_VALUE, null);
	}

	@Override
	public void playWalkAnimation(final Direction pDirection, final int pFrame) {
		// pDirection is not read. Case 1 runs slower, at 350 ms per tile over just 3 and 4. Case 4
		// plays seventeen tiles at 250 ms, about 4.25 s per pass. Values outside 0–4 start
		// nothing.
		switch (pFrame) {
			case 0:
				this.animateFrames(250L, new int[] { 0, 1, 0, 1, 0, 1, 0, 2 }, Integer.MAX_VALUE, null);
				break;
			case 1:
				this.animateFrames(350L, new int[] { 3, 4 }, Integer.MAX_VALUE, null);
				break;
			case 2:
				this.animateFrames(250L, new int[] { 5, 6, 7, 6 }, Integer.MAX_VALUE, null);
				break;
			case 3:
				this.animateFrames(250L, new int[] { 8, 9, 10, 9 }, Integer.MAX_VALUE, null);
				break;
			case 4:
				this.animateFrames(250L, new int[] { 11, 12, 13, 14, 13, 12, 13, 14, 13, 12, 13, 14, 12, 13, 14, 13, 12 }, Integer.MAX_VALUE, null);
				break;
		}
	}

	@Override
	public void playStandAnimation(final Direction pDirection) {
		// Plays 19,20,21 without stepping back, so each cycle jumps from 21 straight to 19 after
		// 750 ms.
		this.animateFrames(250L, new int[] { 19, 20, 21 }, Integer.MAX_VALUE, null);
	}
}
