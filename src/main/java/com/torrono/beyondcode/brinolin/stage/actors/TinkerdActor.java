/*
 * Supplies the TINKERD actor's tile sequences and haggle text keys to the ActorAbstract base. Each
 * of the six string getters combines the "actor_haggle_" prefix, ActorType.TINKERD, a suffix and a
 * number from CommonUtils.randomInt, so the result can change between calls. The play methods map
 * a Direction, plus a fast flag or a speed code, to one tile or a looping tile list. For the
 * speed-1 walk, every facing except DOWN falls back to the idle pose, using the inherited fastMove
 * field.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import org.andengine.util.color.Color;

import scene.SceneContext;
import geometry.TiledTextureRegion;
import app.battle.effect.EffectHelper;

public class TinkerdActor extends ActorAbstract {
	public static final ActorType actorType = ActorType.TINKERD;

	@Override
	public final ActorType getActorType() {
		return actorType;
	}

	@Override
	public final Color getTintColor() {
		return Color.a;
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
		// Builds a "_fail" key with randomInt bounds 1 and 4; getNameText passes 6, so it draws
		// from the widest range here.
		return EffectHelper.joinWithType("actor_haggle_", ActorType.TINKERD, "_fail", CommonUtils.randomInt(1, 4));
	}

	@Override
	public final String getWalkAnimation() {
		return EffectHelper.joinWithType("actor_haggle_", ActorType.TINKERD, "_fail_response", CommonUtils.randomInt(1, 4));
	}

	@Override
	public final String getTalkAnimation(final boolean first) {
		// first selects the "_reject_first" suffix and otherwise "_reject".
		return first
			? EffectHelper.joinWithType("actor_haggle_", ActorType.TINKERD, "_reject_first", CommonUtils.randomInt(1, 4))
			: EffectHelper.joinWithType("actor_haggle_", ActorType.TINKERD, "_reject", CommonUtils.randomInt(1, 4));
	}

	@Override
	public final String getSitAnimation() {
		return EffectHelper.joinWithType("actor_haggle_", ActorType.TINKERD, "_start", CommonUtils.randomInt(1, 4));
	}

	@Override
	public final String getSpeechText(final boolean first) {
		// Unlike SweetieActor, first matters here: it selects "_success_first" rather than
		// "_success".
		return first
			? EffectHelper.joinWithType("actor_haggle_", ActorType.TINKERD, "_success_first", CommonUtils.randomInt(1, 4))
			: EffectHelper.joinWithType("actor_haggle_", ActorType.TINKERD, "_success", CommonUtils.randomInt(1, 4));
	}

	@Override
	public final String getNameText() {
		return EffectHelper.joinWithType("actor_haggle_", ActorType.TINKERD, "_success_response", CommonUtils.randomInt(1, 6));
	}

	@Override
	public final void playIdleAnimation(final Direction dir, final boolean fast) {
		// Fast mode shows one still tile: 20, 27 and 30 start their facing's loop, while 25 for UP
		// is the middle of 24 to 26.
		if (fast) {
			switch (dir) {
				case DOWN:
					this.showFrame(20);
					return;
				case LEFT:
					this.showFrame(27);
					return;
				case RIGHT:
					this.showFrame(30);
					return;
				case UP:
					this.showFrame(25);
					return;
				default: return;
			}
		}

		switch (dir) {
			case DOWN:
				// DOWN bounces over four tiles, 20 up to 23 and back to 21, six steps or 1500 per
				// loop at 250; LEFT, RIGHT and UP bounce over three tiles.
				this.animateFrames(250L, new int[] { 20, 21, 22, 23, 22, 21 }, Integer.MAX_VALUE, null);
				return;
			case LEFT:
				this.animateFrames(250L, new int[] { 27, 28, 29, 28 }, Integer.MAX_VALUE, null);
				return;
			case RIGHT:
				this.animateFrames(250L, new int[] { 30, 31, 32, 31 }, Integer.MAX_VALUE, null);
				return;
			case UP:
				this.animateFrames(250L, new int[] { 24, 25, 26, 25 }, Integer.MAX_VALUE, null);
				return;
			default: return;
		}
	}

	@Override
	public final void playWalkAnimation(final Direction dir, final int spd) {
		if (spd == 0) {
			switch (dir) {
				case DOWN:
					this.animateFrames(250L, new int[] { 46, 47, 48, 49 }, Integer.MAX_VALUE, null);
					return;
				case LEFT:
					this.animateFrames(250L, new int[] { 50, 51, 52, 51 }, Integer.MAX_VALUE, null);
					return;
				case RIGHT:
					this.animateFrames(250L, new int[] { 53, 54, 55, 54 }, Integer.MAX_VALUE, null);
					return;
				case UP:
					// For speed 0, UP hands off to standFacing(Direction.UP) instead of a tile
					// list.
					this.standFacing(Direction.UP);
					return;
				default: return;
			}
		}
		else if (spd != 1) {
			// A speed code other than 0 or 1 changes nothing.
			return;
		}

		switch (dir) {
			case DOWN:
				this.animateFrames(250L, new int[] { 56, 57, 58, 57 }, Integer.MAX_VALUE, null);
				break;
			default:
				// The other facings fall back to the idle pose, still or animated according to
				// fastMove at call time.
				this.playIdleAnimation(dir, this.fastMove);
				return;
		}
	}

	@Override
	public final void playStandAnimation(final Direction dir) {
		switch (dir) {
			case DOWN:
				// DOWN loops four tiles, 33 to 36; the other facings loop three each, up to 45.
				this.animateFrames(250L, new int[] { 33, 34, 35, 36 }, Integer.MAX_VALUE, null);
				return;
			case LEFT:
				this.animateFrames(250L, new int[] { 40, 41, 42 }, Integer.MAX_VALUE, null);
				return;
			case RIGHT:
				this.animateFrames(250L, new int[] { 43, 44, 45 }, Integer.MAX_VALUE, null);
				return;
			case UP:
				this.animateFrames(250L, new int[] { 37, 38, 39 }, Integer.MAX_VALUE, null);
				return;
			default: return;
		}
	}

	@Override
	public final void animateWalk(final Direction dir, final long delay) {
		// A direction outside the four cases does nothing, and a null dir throws
		// NullPointerException from the enum switch.
		switch (dir) {
			case DOWN:
				// Five tiles per facing play out and back in an eight-step loop, with the delay
				// supplied by the caller.
				this.animateFrames(delay, new int[] { 0, 1, 2, 3, 4, 3, 2, 1 }, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				this.animateFrames(delay, new int[] { 10, 11, 12, 13, 14, 13, 12, 11 }, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				this.animateFrames(delay, new int[] { 15, 16, 17, 18, 19, 18, 17, 16 }, Integer.MAX_VALUE, null);
				break;
			case UP:
				this.animateFrames(delay, new int[] { 5, 6, 7, 8, 9, 8, 7, 6 }, Integer.MAX_VALUE, null);
				break;
		}
	}

	public TinkerdActor(final float x, final float y, final TiledTextureRegion textureRegion, final TiledTextureRegion shadowRegion, final boolean flag, final SceneType type, final SceneContext sceneContext, final float width,
			final float speed) {
		super(x, y, textureRegion, shadowRegion, flag, type, sceneContext, width, speed);
	}
}
