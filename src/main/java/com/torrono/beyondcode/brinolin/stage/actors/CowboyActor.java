/*
 * Supplies the cowboy's sprite frames and timings to the inherited showFrame and animateFrames,
 * choosing them by facing direction. The idle, walk, stand and move methods each switch on
 * Direction. playWalkAnimation hands any facing that has no frames of its own back to
 * playIdleAnimation. Every text and animation-name getter returns null, and the stand frame is
 * fixed at 1.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class CowboyActor extends ActorAbstract
{
	public static final ActorType ACTOR_TYPE = ActorType.COWBOY;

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
	public CowboyActor(final float x, final float y, final TiledTextureRegion textureRegion_main, final TiledTextureRegion textureRegion_shadow,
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
		// A switch on an enum throws NullPointerException for a null facing. UP and LEFT hold one
		// still frame. DOWN and RIGHT alternate two frames, and the paired arrays hold the first
		// for 1250 and the second for 250.
		switch (facing)
		{
			case UP:
				showFrame(22);
				break;
			case DOWN:
				animateFrames(new long[]{1250, 250},
					new int[]{20, 21});
				break;
			case LEFT:
				showFrame(23);
				break;
			case RIGHT:
				animateFrames(new long[]{1250, 250},
					new int[]{24, 25});
				break;
			default:
				break;
		}
	}
	@Override
	public final void playWalkAnimation(final Direction facing, final int cycles)
	{
		// Only cycles 0 and 1 select anything. Any other value returns without starting a new
		// animation.
		if (cycles == 0)
		{
			// Each facing alternates its two frames, 1000 on the first and 250 on the second, so
			// one loop lasts 1250.
			switch (facing)
			{
				case UP:
					animateFrames(new long[]{1000, 250},
						new int[]{40, 41});
					break;
				case DOWN:
					animateFrames(new long[]{1000, 250},
						new int[]{38, 39});
					break;
				case LEFT:
					animateFrames(new long[]{1000, 250},
						new int[]{42, 43});
					break;
				case RIGHT:
					animateFrames(new long[]{1000, 250},
						new int[]{44, 45});
					break;
				default:
					break;
			}
			return;
		}
		if (cycles == 1)
		{
			switch (facing)
			{
				case DOWN:
					// Only DOWN has cycle-1 frames of its own. It runs 46, 47, 48, 47 and back to
					// 46, so 48 is never shown twice in a row, with 250 passed as the frame
					// duration.
					animateFrames(250, new int[]{46, 47, 48, 47}, Integer.MAX_VALUE,
						null);
					break;
				case RIGHT:
				case LEFT:
				case UP:
					// The other facings reuse the idle animation and pass the inherited fastMove
					// flag as related.
					playIdleAnimation(facing, fastMove);
					break;
				default:
					break;
			}
		}
	}
	@Override
	public final void playStandAnimation(final Direction facing)
	{
		int[] drawList = null;
		// Each stand loop runs three frames forward and wraps, e.g. 29, 30, 31, 29. A null facing
		// throws here before drawList is checked.
		switch (facing)
		{
			case UP:
				drawList = new int[]{29, 30, 31};
				break;
			case DOWN:
				drawList = new int[]{26, 27, 28};
				break;
			case LEFT:
				drawList = new int[]{32, 33, 34};
				break;
			case RIGHT:
				drawList = new int[]{35, 36, 37};
				break;
			default:
				break;
		}
		// Integer.MAX_VALUE goes in the count argument, where DesertDancerActor.startDance passes
		// its own cycle count.
		if (drawList != null) animateFrames(250, drawList, Integer.MAX_VALUE, null);
	}
	@Override
	public final void animateWalk(final Direction facing, final long durationMs)
	{
		
		int[] animFrames = null;
		
		// Each walk strip goes out and back, e.g. 0 to 4 then 3, 2, 1. Its eight frames therefore
		// loop without repeating an end frame.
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
				break;
		}
		// durationMs takes the place of the fixed 250 that the other loops pass as their first
		// argument.
		if (animFrames != null)
			animateFrames(durationMs, animFrames, Integer.MAX_VALUE, null);
	}
}
