/*
 * Picks the desert idol tavern actor's sprite frames by facing and hands them to the inherited
 * showFrame and animateFrames. Its idle, stand and move frame numbers match DesertIdolActor in
 * this package. Here, though, playWalkAnimation ignores cycles and always plays the idle animation
 * with the inherited fastMove flag. The string getters return null and getStandFrame returns
 * Integer.MIN_VALUE.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class DesertIdolTavernActor extends ActorAbstract
{
	public static final ActorType ACTOR_TYPE = ActorType.DESERT_IDOL_TAVERN;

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
	
	public DesertIdolTavernActor(final float x, final float y, final TiledTextureRegion textureRegion_main, final TiledTextureRegion textureRegion_shadow,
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
		// With related true, UP and RIGHT hold still frames 24 and 31, and LEFT and DOWN alternate
		// two frames held 1250 then 250. With related false, each facing loops with 250 as the
		// frame duration.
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
					showFrame(31);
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
				// The twelve-frame LEFT loop makes two sways from 27 and one from 28. One pass at
				// 250 each therefore takes 3000 and shows 28 once.
				animateFrames(250,
					new int[]{27, 29, 30, 29, 27, 29, 30, 29, 28, 29, 30, 29},
						Integer.MAX_VALUE, null);
				break;
			case DOWN:
				animateFrames(250,
					new int[]{20, 22, 23, 22, 20, 22, 23, 22, 21, 22, 23, 22},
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
		// Every walk request, whatever cycles is, becomes the idle animation for the facing. So
		// related follows fastMove at the moment of the call.
		playIdleAnimation(facing, fastMove);
	}
	@Override
	public final void playStandAnimation(final Direction facing)
	{
		final int[] drawList;
		// Each stand loop runs out and back over three frames, e.g. UP runs 37, 38, 39, 38. A null
		// facing throws in the switch.
		switch (facing)
		{
			case UP:
				drawList = new int[]{37, 38, 39, 38};
				break;
			case DOWN:
				drawList = new int[]{34, 35, 36, 35};
				break;
			case LEFT:
				drawList = new int[]{40, 41, 42, 41};
				break;
			case RIGHT:
				drawList = new int[]{43, 44, 45, 44};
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
		// Each walk strip goes out and back, e.g. 10 to 14 then 13, 12, 11, so the eight frames
		// loop smoothly. durationMs replaces the fixed 250.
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
