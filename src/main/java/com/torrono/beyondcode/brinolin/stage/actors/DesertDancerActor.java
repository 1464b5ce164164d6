/*
 * Animates the desert dancer. Idle and stand loops exist only for the DOWN and LEFT facings, and
 * walking and movement start nothing. startDance runs one of two dance sequences. The tint comes
 * from CommonUtils.getDanceTint rather than a fixed colour. startDance passes this actor, the
 * caller's cycle count and its ActionListener into a PropCallback or ActionDispatcher, so the
 * listener travels with the animation's callback and is not called here.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import app.stage.handlers.PropCallback;

import app.raldarix.ActionDispatcher;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class DesertDancerActor extends ActorAbstract
{
	public static final ActorType ACTOR_TYPE = ActorType.DESERT_DANCER;

	@Override
	public final ActorType getActorType()
	{
		return ACTOR_TYPE;
	}
	@Override
	public final Color getTintColor()
	{
		return CommonUtils.getDanceTint();
	}
	
	public DesertDancerActor(final float x, final float y, final TiledTextureRegion textureRegion_main, final TiledTextureRegion textureRegion_shadow,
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
		// UP and RIGHT fall through to the default, and the current frame stays on screen.
		switch (facing)
		{
			case DOWN:
				animateFrames(new long[]{1250, 250},
					new int[]{0, 1});
				break;
			case LEFT:
				animateFrames(new long[]{1250, 250},
					new int[]{2, 3});
				break;
			case UP:
			case RIGHT:
			default:
				break;
		}
	}
	@Override
	public final void playWalkAnimation(final Direction facing, final int cycles)
	{
	}
	@Override
	public final void playStandAnimation(final Direction facing)
	{
		final int[] danceFrames;
		// Each loop runs four frames out and back, e.g. 4, 5, 6, 5, then 4 again. Any other facing
		// starts nothing.
		switch (facing)
		{
			case DOWN:
				danceFrames = new int[]{4, 5, 6, 5};
				break;
			case LEFT:
				danceFrames = new int[]{7, 8, 9, 8};
				break;
			default:
				danceFrames = null;
		}
		if (danceFrames != null) animateFrames(250, danceFrames, Integer.MAX_VALUE, null);
	}
	@Override
	public final void animateWalk(final Direction facing, final long durationMs)
	{
	}
	public final void startDance(final int doAction, final int doCycle, final ActionListener listener)
	{
		// doAction 1 plays frames 11 and 12 with 0 in the count argument and a PropCallback that
		// carries doCycle. doAction 0 plays eight frames at 150 with doCycle as the count and an
		// ActionDispatcher. Any other value does nothing, and the listener is never handed on.
		switch (doAction)
		{
			case 1:
				animateFrames(250, new int[]{11, 12}, 0, new PropCallback(this, doCycle, listener, 9));
				break;
			case 0:
				animateFrames(150, new int[]{22, 23, 24, 25, 26, 27, 20, 21}, doCycle, new ActionDispatcher(21, this, listener));
				break;
			default:
				break;
		}
	}
}
