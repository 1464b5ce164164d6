/*
 * Maps each facing to frames of the desert bartender's sprite sheet, played through the inherited
 * showFrame and animateFrames. Idle shows one still frame per facing, walking reuses that idle
 * frame, and only the stand animation loops. animateWalk has no body, so movement never changes
 * the frames. getStandFrame returns Integer.MIN_VALUE and the string getters return null.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class DesertBartenderActor extends ActorAbstract
{
	public static final ActorType ACTOR_TYPE = ActorType.DESERT_BARTENDER;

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
	public DesertBartenderActor(final float x, final float y, final TiledTextureRegion textureRegion_main, final TiledTextureRegion textureRegion_shadow,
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
		// UP and DOWN share frame 0, while LEFT and RIGHT get frames 1 and 2.
		switch (facing)
		{
			case UP:
				showFrame(0);
				break;
			case DOWN:
				showFrame(0);
				break;
			case LEFT:
				showFrame(1);
				break;
			case RIGHT:
				showFrame(2);
				break;
			default:
				break;
		}
	}
	@Override
	public final void playWalkAnimation(final Direction facing, final int cycles)
	{
		// cycles is ignored. Every walk request shows the facing's idle still frame, with the
		// inherited fastMove flag passed as related.
		playIdleAnimation(facing, fastMove);
	}
	@Override
	public final void playStandAnimation(final Direction facing)
	{
		final int[] drawList;
		// UP and DOWN share the 3, 4, 5 loop. drawList is null only in the default branch, which
		// the check below skips.
		switch (facing)
		{
			case UP:
			case DOWN:
				drawList = new int[]{3, 4, 5};
				break;
			case LEFT:
				drawList = new int[]{6, 7, 8};
				break;
			case RIGHT:
				drawList = new int[]{9, 10, 11};
				break;
			default:
				drawList = null;
		}
		if (drawList != null) animateFrames(250, drawList, Integer.MAX_VALUE, null);
	}
	/**
	 * Has no body, so a move plays no stepping frames for this actor.
	 */
	@Override
	public final void animateWalk(final Direction facing, final long durationMs)
	{
	}
}
