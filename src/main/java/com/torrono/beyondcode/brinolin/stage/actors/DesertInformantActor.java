/*
 * Selects the desert informant's sprite frames by facing and passes them to the inherited
 * showFrame and animateFrames. playIdleAnimation has a related mode and a looping mode.
 * playWalkAnimation reads the inherited fastMove flag and passes it as related whenever it falls
 * back to idle. Walk frames of its own exist only for cycles 0 and 1. The string getters return
 * null and getStandFrame returns Integer.MIN_VALUE.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class DesertInformantActor extends ActorAbstract
{
	public static final ActorType ACTOR_TYPE = ActorType.DESERT_INFORMANT;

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
	public DesertInformantActor(final float x, final float y, final TiledTextureRegion textureRegion_main, final TiledTextureRegion textureRegion_shadow,
		final boolean flip, final SceneType context_scene, final SceneContext context_app, final float frame_width, final float frame_height)
	{
		super(x, y, textureRegion_main, textureRegion_shadow, flip, context_scene, context_app, frame_width, frame_height);
	}

	@Override
	public final int getStandFrame()
	{
		return Integer.MIN_VALUE;
	}
	@Override
	public final int getWalkFrames()
	{
		return 0;
	}
	@Override
	public final String getWalkAnimation()
	{
		return null;
	}
	@Override
	public final String getSitAnimation()
	{
		return null;
	}
	@Override
	public final String getIdleAnimation()
	{
		return null;
	}
	@Override
	public final String getNameText()
	{
		return null;
	}
	@Override
	public final String getTalkAnimation(final boolean played_encounter)
	{
		return null;
	}
	@Override
	public final String getSpeechText(final boolean played_encounter)
	{
		return null;
	}

	@Override
	public final void playIdleAnimation(final Direction facing, final boolean related)
	{
		// In related mode only UP holds a still frame (24). The other three facings alternate two
		// frames held 1250 then 250.
		if (related)
			switch (facing)
			{
				case UP:
					showFrame(24);
					break;
				case LEFT:
					animateFrames(new long[]{1250, 250},
						new int[]{27, 28});
					break;
				case DOWN:
					animateFrames(new long[]{1250, 250},
						new int[]{20, 21});
					break;
				case RIGHT:
					animateFrames(new long[]{1250, 250},
						new int[]{29, 30});
					break;
				default:
					break;
			}
		else switch (facing)
		{
			case UP:
				animateFrames(250, new int[]{24, 25, 26, 25}, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				// LEFT uses the same 27, 28 alternation in both modes, so related makes no
				// difference for this facing.
				animateFrames(new long[]{1250, 250},
					new int[]{27, 28});
				break;
			case DOWN:
				animateFrames(250,
					new int[]{20, 22, 23, 22, 20, 22, 23, 22, 21, 22, 23, 22},
						Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				// RIGHT loops twelve frames: two sways from 29, then one from 30. At 250 each, one
				// pass takes 3000 and shows 30 once.
				animateFrames(250,
					new int[]{29, 31, 32, 31, 29, 31, 32, 31, 30, 31, 32, 31},
						Integer.MAX_VALUE, null);
				break;
			default:
				break;
		}
	}
	@Override
	public final void playWalkAnimation(final Direction facing, final int cycles)
	{
		// fastMove is read once, so the idle fallbacks below all use the same related value.
		final boolean related = this.fastMove;
		// Only cycles 0 and 1 start anything. Any other value returns and leaves the current
		// animation running.
		if (cycles == 0)
			switch (facing)
			{
				// For cycles 0, DOWN loops 45, 46, 47, 46 and UP loops 48, 49, 50, 49. The side
				// facings go to idle.
				case DOWN:
					animateFrames(250, new int[]{45, 46, 47, 46}, Integer.MAX_VALUE,
						null);
					break;
				case UP:
					animateFrames(250, new int[]{48, 49, 50, 49}, Integer.MAX_VALUE,
						null);
					break;
				case RIGHT:
				case LEFT:
				default:
					playIdleAnimation(facing, related);
			}
		else if (cycles == 1)
			switch (facing)
			{
				// For cycles 1 only DOWN has its own loop, 51, 52, 53, 52.
				case DOWN:
					animateFrames(250, new int[]{51, 52, 53, 52}, Integer.MAX_VALUE,
						null);
					break;
				case RIGHT:
				case LEFT:
				case UP:
				default:
					playIdleAnimation(facing, related);
			}
	}
	@Override
	public final void playStandAnimation(final Direction facing)
	{
		final int[] drawList;
		// Each stand loop runs out and back over three frames, e.g. DOWN runs 33, 34, 35, 34.
		// Other facings start nothing.
		switch (facing)
		{
			case UP:
				drawList = new int[]{36, 37, 38, 37};
				break;
			case DOWN:
				drawList = new int[]{33, 34, 35, 34};
				break;
			case LEFT:
				drawList = new int[]{39, 40, 41, 40};
				break;
			case RIGHT:
				drawList = new int[]{42, 43, 44, 43};
				break;
			default:
				drawList = null;
		}
		if (drawList != null) animateFrames(250, drawList, Integer.MAX_VALUE, null);
	}
	@Override
	public final void animateWalk(final Direction facing, final long durationMs)
	{
		int[] animFrames;
		// Each walk strip goes out and back, e.g. 15 to 19 then 18, 17, 16. durationMs is passed
		// where the other loops use a fixed 250.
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
