/*
 * Drives the DWARF_04 actor by using the same sprite-sheet layout, timings and haggle-key suffixes
 * as Dwarf03Actor. Walk, idle, stand and staged-walk requests choose frame indices by facing
 * direction and pass them to animateFrames or setStaticFrame from ActorAbstract. Key getters
 * combine "actor_haggle_", ACTOR_TYPE, a suffix and a random variant through
 * EffectHelper.joinWithType, so keys differ from the sibling class only by actor type.
 * playWalkAnimation falls back to idle frames using the base class's fastMove field.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import org.andengine.util.color.Color;

import scene.SceneContext;
import geometry.TiledTextureRegion;

public class Dwarf04Actor extends ActorAbstract {
	
	/****************************************************************************
	 * PUBLIC CONSTANTS
	 ****************************************************************************/

	public static final ActorType ACTOR_TYPE = ActorType.DWARF_04;
	
	/****************************************************************************
	 * PUBLIC CONSTRUCTOR
	 ****************************************************************************/
	
	public Dwarf04Actor(final float pX, final float pY, final TiledTextureRegion pTextureRegion,
			final TiledTextureRegion pShadowTexture, final boolean pFastMove, final SceneType pSceneType,
			final SceneContext pSceneContext, final float pWidth, final float pHeight) {
		super(pX, pY, pTextureRegion, pShadowTexture, pFastMove, pSceneType, pSceneContext, pWidth, pHeight);
	}
	
	/****************************************************************************
	 * PUBLIC METHODS
	 ****************************************************************************/

	@Override
	public final void animateWalk(final Direction pDirection, final long duration) {
		// The walk frames run 0–19 in four blocks of five, one per direction, each played as a
		// ping-pong of eight steps. For example, LEFT goes 10,11,12,13,14,13,12,11. Directions
		// outside the four cases trigger no call.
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
	 * INHERITED METHODS
	 ****************************************************************************/
	
	@Override
	public final ActorType getActorType() {
		// This constant is the only input to the key strings below that ties them to this actor.
		return ACTOR_TYPE;
	}

	@Override
	public final Color getTintColor() {
		return CommonUtils.DEFAULT_TINT;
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
		// The variant number is drawn from CommonUtils.randomInt(1, 4), so repeated calls can
		// return different keys.
		final int nValue = CommonUtils.randomInt(1, 4);
		// This builds a key from "actor_haggle_", this actor's type, "_fail" and the drawn
		// variant.
		return EffectHelper.joinWithType("actor_haggle_", getActorType(), "_fail", nValue);
	}

	@Override
	public final String getWalkAnimation() {
		final int nValue = CommonUtils.randomInt(1, 4);
		// This uses the same scheme with the "_fail_response" suffix, and a new variant is drawn
		// on every call.
		return EffectHelper.joinWithType("actor_haggle_", getActorType(), "_fail_response", nValue);
	}

	@Override
	public final String getTalkAnimation(final boolean rejected) {
		// rejected chooses between the "_reject_first" and "_reject" suffixes, and each branch
		// draws its own variant.
		if (rejected) {
			return EffectHelper.joinWithType("actor_haggle_", getActorType(), "_reject_first", CommonUtils.randomInt(1, 4));
		} else {
			return EffectHelper.joinWithType("actor_haggle_", getActorType(), "_reject", CommonUtils.randomInt(1, 4));
		}
	}

	@Override
	public final String getSitAnimation() {
		final int nValue = CommonUtils.randomInt(1, 4);
		return EffectHelper.joinWithType("actor_haggle_", getActorType(), "_start", nValue);
	}

	@Override
	public final String getSpeechText(final boolean isRepeat) {
		// isRepeat chooses between the "_success_first" and "_success" suffixes.
		if (isRepeat) {
			return EffectHelper.joinWithType("actor_haggle_", getActorType(), "_success_first", CommonUtils.randomInt(1, 4));
		} else {
			return EffectHelper.joinWithType("actor_haggle_", getActorType(), "_success", CommonUtils.randomInt(1, 4));
		}
	}

	@Override
	public final String getNameText() {
		final int nValue = CommonUtils.randomInt(1, 4);
		return EffectHelper.joinWithType("actor_haggle_", getActorType(), "_success_response", nValue);
	}

	@Override
	public final void playIdleAnimation(final Direction pDirection, final boolean pMoveFast) {
		// pMoveFast true selects case 0, whose idle is short two-frame holds (20/21, 27/28, 31/32)
		// or the still frame 24 facing UP. false selects case 1, whose loops run at 250 per frame.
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
						animateFrames(new long[] {1250L, 250L}, new int[] {31, 32});
						break;
					default:
				}
				break;
			// REGULAR MOVE - LOOPING
			case 1:
				switch (pDirection) {
					case DOWN:
						// This twelve-step loop rests on base frame 20 twice and on 21 once, with
						// 22 and 23 between them. LEFT (27–30) and RIGHT (31–34) follow the same
						// pattern.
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
		// The flag comes from the base class and not from a parameter, so fallbacks follow how the
		// actor was constructed.
		final boolean moveFast = this.fastMove;
		// Stage 0 covers DOWN and UP, and stage 1 covers only DOWN. Other directions drop back to
		// idle, and stages other than 0 and 1 do nothing.
		if (pStage == 0) {
			switch (pDirection) {
				case DOWN:
					animateFrames(250L, new int[] {47, 48, 49, 48}, Integer.MAX_VALUE, null);
					break;
				case UP:
					animateFrames(250L, new int[] {50, 51, 52, 51}, Integer.MAX_VALUE, null);
					break;
				default:
					playIdleAnimation(pDirection, moveFast);
			}
		} else if (pStage == 1) {
			switch (pDirection) {
				case DOWN:
					animateFrames(250L, new int[] {54, 55, 56, 55}, Integer.MAX_VALUE, null);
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
				// The stand frames 35–46 come in groups of three, one group per direction, looping
				// at 250.
				animateFrames(250, new int[] {35, 36, 37}, Integer.MAX_VALUE, null);
				break;
			case UP:
				animateFrames(250, new int[] {38, 39, 40}, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				animateFrames(250, new int[] {41, 42, 43}, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				animateFrames(250, new int[] {44, 45, 46}, Integer.MAX_VALUE, null);
				break;
			default:
		}
	}
	
}
