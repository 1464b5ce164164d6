/*
 * Animates a stage actor type through a single idle routine whose tiles do not depend on
 * direction. A random draw picks either a two-tile or an eight-tile sequence on tiles 0–4, and
 * each is handed an ActionDispatcher. The walk, stand and step methods have empty bodies. All
 * string getters return null, and the tint is fixed at Color.a.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.raldarix.ActionDispatcher;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class FrogActor extends ActorAbstract
{
	public static final ActorType ACTOR_TYPE = ActorType.FROG;

	// ================================================
	//  CONSTRUCTORS
	// ================================================

	public FrogActor(final float x, final float y,
					 final TiledTextureRegion TEXTURE, final TiledTextureRegion ARROW_TEXTURE,
					 final boolean IS_FAST_MOVE, final SceneType CURR_SCENE_TYPE, final SceneContext CURR_STAGE_CONTEXT,
					 final float ACTOR_WD, final float ACTOR_HT)
	{
		super(x, y, TEXTURE, ARROW_TEXTURE, IS_FAST_MOVE, CURR_SCENE_TYPE, CURR_STAGE_CONTEXT, ACTOR_WD, ACTOR_HT);
	}

	// ================================================
	//  ABSTRACT METHODS
	// ================================================

	@Override
	public final ActorType getActorType()
	{
		return this.ACTOR_TYPE;
	}

	@Override
	public final Color getTintColor()
	{
		return Color.a;
	}

	@Override
	public final int getStandFrame() { return Integer.MIN_VALUE; }

	@Override
	public final int getWalkFrames() { return 0; }

	@Override
	public final String getIdleAnimation()
	{
		return null;
	}

	@Override
	public final String getWalkAnimation()
	{
		return null;
	}

	@Override
	public final String getTalkAnimation(final boolean RANDOM)
	{
		return null;
	}

	@Override
	public final String getSitAnimation()
	{
		return null;
	}

	@Override
	public final String getSpeechText(final boolean RANDOM)
	{
		return null;
	}

	@Override
	public final String getNameText()
	{
		return null;
	}

	@Override
	public final void playIdleAnimation(final Direction dir, final boolean isMovement)		// No HIGHLIGHT mode
	{
		// The direction goes only into the dispatcher; both sequences below use the same tiles
		// whichever way the actor faces.
		final ActionDispatcher actionDispatcher = new ActionDispatcher(25, this, dir);
		final int rnd = CommonUtils.randomInt(0, 10);

		// As in the DOWN idle of Frog02Actor, a value of 8 or below takes the two-tile branch and
		// higher values take the eight-tile one.
		if (rnd <= 8)
		{
			final long DUR_IDLE1 = 500;
			final int FRAMES_IDLE1 = 5;
			final int[] FRG_DIR_IDLE1 = new int[]{ 0, 1};
			// Tiles 0 and 1 at 500 per entry, with a third argument of 5.
			this.animateFrames(DUR_IDLE1, FRG_DIR_IDLE1, FRAMES_IDLE1, actionDispatcher);
		}
		else
		{
			final long DURATION_DOWN = 250;
			final int[] FRAMES_DOWN = new int[]{ 0, 2, 3, 4, 4, 4, 3, 2 };
			// 0,2,3,4,4,4,3,2 at 250 per entry with a third argument of 3; tile 4 fills three
			// consecutive slots.
			this.animateFrames(DURATION_DOWN, FRAMES_DOWN, 3, actionDispatcher);
		}
	}

	/**
	 * Empty body, so a walk request makes no animation call for this actor; the stand and step
	 * methods below behave the same way.
	 */
	@Override
	public final void playWalkAnimation(final Direction MOVE_DIR, final int whichAnim)
	{
	}

	@Override
	public final void playStandAnimation(final Direction MOVE_DIR)
	{
	}

	@Override
	public final void animateWalk(final Direction MOVE_DIR, final long MOVE_DUR)
	{
	}
}
