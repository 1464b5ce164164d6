/*
 * Builds haggling dialogue keys for the desert idol and picks its sprite frames by facing for the
 * inherited showFrame and animateFrames. Each string getter joins the "actor_haggle_" prefix,
 * ACTOR_TYPE and a suffix through EffectHelper.joinWithType, adding a random variant from
 * CommonUtils.randomInt(1, 4), so repeated calls can return different keys. playIdleAnimation has
 * a related mode of still or two-frame poses and a looping mode. playWalkAnimation reads the
 * inherited fastMove flag, chooses frames by cycles 0 to 4, and uses the idle animation for
 * everything else.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import app.battle.effect.EffectHelper;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class DesertIdolActor extends ActorAbstract
{
	public static final ActorType ACTOR_TYPE = ActorType.DESERT_IDOL;

	@Override
	public final ActorType getActorType()
	{
		return ACTOR_TYPE;
	}
	@Override
	public final Color getTintColor()
	{
		return Color.a;
	}
	public DesertIdolActor(final float x, final float y, final TiledTextureRegion textureRegion_main, final TiledTextureRegion textureRegion_shadow,
		final boolean flip, final SceneType context_scene, final SceneContext context_app, final float frame_width, final float frame_height)
	{
		super(x, y, textureRegion_main, textureRegion_shadow, flip, context_scene, context_app, frame_width, frame_height);
	}

	@Override
	public final int getStandFrame()
	{
		return 1;
	}
	@Override
	public final int getWalkFrames()
	{
		return 0;
	}
	@Override
	public final String getWalkAnimation()
	{
		// The suffix used here is "_fail_response". The sit, idle and name getters use "_start",
		// "_fail" and "_success_response".
		return EffectHelper.joinWithType("actor_haggle_",
			ACTOR_TYPE, "_fail_response", CommonUtils.randomInt(1, 4));
	}
	@Override
	public final String getSitAnimation()
	{
		return EffectHelper.joinWithType("actor_haggle_",
			ACTOR_TYPE, "_start", CommonUtils.randomInt(1, 4));
	}
	@Override
	public final String getIdleAnimation()
	{
		return EffectHelper.joinWithType("actor_haggle_",
			ACTOR_TYPE, "_fail", CommonUtils.randomInt(1, 4));
	}
	@Override
	public final String getNameText()
	{
		return EffectHelper.joinWithType("actor_haggle_",
			ACTOR_TYPE, "_success_response", CommonUtils.randomInt(1, 4));
	}
	@Override
	public final String getTalkAnimation(final boolean played_encounter)
	{
		// A true played_encounter picks the "_reject_first" suffix, and false picks plain
		// "_reject". Each call draws a fresh random variant.
		if (played_encounter)
			return EffectHelper.joinWithType("actor_haggle_",
				ACTOR_TYPE, "_reject_first", CommonUtils.randomInt(1, 4));
		return EffectHelper.joinWithType("actor_haggle_",
			ACTOR_TYPE, "_reject", CommonUtils.randomInt(1, 4));
	}
	@Override
	public final String getSpeechText(final boolean played_encounter)
	{
		// The same choice for success keys: "_success_first" when played_encounter is true,
		// otherwise "_success".
		if (played_encounter)
			return EffectHelper.joinWithType("actor_haggle_",
				ACTOR_TYPE, "_success_first", CommonUtils.randomInt(1, 4));
		return EffectHelper.joinWithType("actor_haggle_",
			ACTOR_TYPE, "_success", CommonUtils.randomInt(1, 4));
	}

	@Override
	public final void playIdleAnimation(final Direction facing, final boolean related)
	{
		// In related mode UP and RIGHT hold still frames 24 and 31. DOWN and LEFT alternate two
		// frames held 1250 then 250. The method returns so the looping switch below never runs.
		if (related)
		{
			switch (facing)
			{
				case UP:
					showFrame(24);
					break;
				case DOWN:
					animateFrames(new long[]{1250, 250},
						new int[]{20, 21});
					break;
				case LEFT:
					animateFrames(new long[]{1250, 250},
						new int[]{27, 28});
					break;
				case RIGHT:
					showFrame(31);
					break;
				default:
					break;
			}
			return;
		}
		switch (facing)
		{
			case UP:
				animateFrames(250,
					new int[]{24, 25, 26, 25}, Integer.MAX_VALUE, null);
				break;
			case DOWN:
				// Twelve frames at 250 make three sway loops. The first two start on 20 and the
				// third on 21, so frame 21 appears once per 3000 pass.
				animateFrames(250,
					new int[]{20, 22, 23, 22, 20, 22, 23, 22, 21, 22, 23, 22},
						Integer.MAX_VALUE, null);
				break;
			case LEFT:
				animateFrames(250,
					new int[]{27, 29, 30, 29, 27, 29, 30, 29, 28, 29, 30, 29},
						Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				animateFrames(250,
					new int[]{31, 32, 33, 32}, Integer.MAX_VALUE, null);
				break;
			default:
				break;
		}
	}
	@Override
	public final void playWalkAnimation(final Direction facing, final int cycles)
	{
		// fastMove is read once, so every branch below, including the idle fallbacks, uses the
		// same related value.
		final boolean related = this.fastMove;
		// For cycles 0 only DOWN and UP have their own loops. RIGHT, LEFT and the default use the
		// idle animation.
		if (cycles == 0)
		{
			switch (facing)
			{
				case DOWN:
					animateFrames(250, new int[]{49, 50, 51, 50}, Integer.MAX_VALUE,
						null);
					break;
				case UP:
					animateFrames(250, new int[]{46, 47, 48, 47}, Integer.MAX_VALUE,
						null);
					break;
				case RIGHT:
				case LEFT:
				default:
					playIdleAnimation(facing, related);
			}
		}
		else if (cycles == 1)
		{
			// For cycles 1 only DOWN has its own loop, 52, 53, 54, 53. Every other facing goes to
			// idle.
			switch (facing)
			{
				case DOWN:
					animateFrames(250, new int[]{52, 53, 54, 53},
						Integer.MAX_VALUE, null);
					break;
				case RIGHT:
				case LEFT:
				case UP:
				default:
					playIdleAnimation(facing, related);
			}
		}
		else if (cycles == 2)
		{
			// For cycles 2 in related mode, the first frame of each sway (55, 60 or 65) is held
			// still instead of looped. UP still falls back to idle.
			if (related)
				switch (facing)
				{
					case DOWN:
						showFrame(55);
						break;
					case LEFT:
						showFrame(60);
						break;
					case RIGHT:
						showFrame(65);
						break;
					case UP:
					default:
						playIdleAnimation(facing, related);
				}
			else
				switch (facing)
				{
					case DOWN:
						animateFrames(250, new int[]{55, 56, 57, 56},
							Integer.MAX_VALUE, null);
						break;
					case LEFT:
						animateFrames(250, new int[]{60, 61, 62, 61},
							Integer.MAX_VALUE, null);
						break;
					case RIGHT:
						animateFrames(250, new int[]{65, 66, 67, 66},
							Integer.MAX_VALUE, null);
						break;
					case UP:
					default:
						playIdleAnimation(facing, related);
				}
		}
		else if (cycles == 3)
			switch (facing)
			{
				// The cycles 3 loops start on the same first frames as cycles 2, e.g. DOWN runs
				// 55, 58, 59, 58. The pose therefore carries over between the two.
				case DOWN:
					animateFrames(250, new int[]{55, 58, 59, 58}, Integer.MAX_VALUE,
						null);
					break;
				case LEFT:
					animateFrames(250, new int[]{60, 63, 64, 63}, Integer.MAX_VALUE,
						null);
					break;
				case RIGHT:
					animateFrames(250, new int[]{65, 68, 69, 68}, Integer.MAX_VALUE,
						null);
					break;
				case UP:
				default:
					playIdleAnimation(facing, related);
			}
		else if (cycles == 4)
		{
			switch (facing)
			{
				case DOWN:
					animateFrames(250, new int[]{70, 71, 72, 71},
						Integer.MAX_VALUE, null);
					break;
				case RIGHT:
				case LEFT:
				case UP:
				default:
					playIdleAnimation(facing, related);
			}
		}
		else playIdleAnimation(facing, related);
	}
	@Override
	public final void playStandAnimation(final Direction facing)
	{
		final int[] drawList;
		// Each stand loop runs three frames out and back, e.g. 34, 35, 36, 35. drawList is null
		// only in the default branch, which the check skips.
		switch (facing)
		{
			case DOWN:
				drawList = new int[]{34, 35, 36, 35};
				break;
			case LEFT:
				drawList = new int[]{40, 41, 42, 41};
				break;
			case RIGHT:
				drawList = new int[]{43, 44, 45, 44};
				break;
			case UP:
				drawList = new int[]{37, 38, 39, 38};
				break;
			default:
				drawList = null;
				break;
		}
		if (drawList != null) animateFrames(250, drawList, Integer.MAX_VALUE, null);
	}
	@Override
	public final void animateWalk(final Direction facing, final long durationMs)
	{
		int[] animFrames;
		// Each walk strip goes out and back over five frames, e.g. 0 to 4 then 3, 2, 1. durationMs
		// is passed where the stand loops pass a fixed 250.
		switch (facing)
		{
			case UP:
				animFrames = new int[]{5, 6, 7, 8, 9, 8, 7, 6};
				break;
			case DOWN:
				animFrames = new int[]{0, 1, 2, 3, 4, 3, 2, 1};
				break;
			case LEFT:
				animFrames = new int[]{10, 11, 12, 13, 14, 13, 12, 11};
				break;
			case RIGHT:
				animFrames = new int[]{15, 16, 17, 18, 19, 18, 17, 16};
				break;
			default:
				animFrames = null;
		}
		if (animFrames != null)
			animateFrames(durationMs, animFrames, Integer.MAX_VALUE, null);
	}
}
