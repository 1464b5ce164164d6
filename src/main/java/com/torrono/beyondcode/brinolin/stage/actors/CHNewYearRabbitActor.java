/*
 * Animates one sprite actor whose sequences ignore facing: idle and stand take a Direction but
 * never read it, and playWalkAnimation chooses only by pFrame from 0 to 4. Tiles 0–13 serve the
 * poses, 14–17 the idle loop and 18–20 the stand loop. Every text getter returns null and
 * getStandFrame returns Integer.MIN_VALUE.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class CHNewYearRabbitActor extends ActorAbstract {
	public static final ActorType ACTOR_TYPE = ActorType.CH_NEW_YEAR_RABBIT;

	// -----------------------------------------------------------
	// Constructor
	// -----------------------------------------------------------

	public CHNewYearRabbitActor(final float pX, final float pY, final TiledTextureRegion pActorTextureRegion, final TiledTextureRegion pRestingActorTextureRegion, final boolean pHasMsg,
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
		// Neither argument is read. The pass is 14 then 16,17,16 twice, then 15 then 16,17,16:
		// twelve tiles, or 3 s at 250 ms, with tile 15 shown once.
		this.animateFrames(250L, new int[] { 14, 16, 17, 16, 14, 16, 17, 16, 15, 16, 17, 16 }, Integer.MAX_VALUE, null);
	}

	@Override
	public void playWalkAnimation(final Direction pDirection, final int pFrame) {
		// pDirection is not read. Case 0 alternates tiles 0 and 1 at 450 ms, a 0.9 s cycle. Case 1
		// alternates 3 and 4 at 350 ms. Cases 2–4 are 250 ms ping-pongs over three tiles. Any
		// other pFrame starts nothing.
		switch (pFrame) {
			case 0:
				this.animateFrames(450L, new int[] { 0, 1 }, Integer.MAX_VALUE, null);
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
				this.animateFrames(250L, new int[] { 11, 12, 13, 12 }, Integer.MAX_VALUE, null);
				break;
		}
	}

	@Override
	public void playStandAnimation(final Direction pDirection) {
		// A direction-independent ping-pong over tiles 18–20 at 250 ms, a 1 s cycle.
		this.animateFrames(250L, new int[] { 18, 19, 20, 19 }, Integer.MAX_VALUE, null);
	}
}
