/*
 * Animates a stage actor type whose idle, stand and walk requests all end in one idle routine: a
 * four-entry back-and-forth per direction on tiles 20–31. Only animateWalk uses the stepping tiles
 * 0–18, with timing taken from the caller's MOVE_DUR. The text and animation-key getters all
 * return null, the tint is the constant Color.a, and getStandFrame reports Integer.MIN_VALUE.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class FishManActor extends ActorAbstract
{
	public static final ActorType ACTOR_TYPE = ActorType.FISHMAN;

	// ================================================
	//  CONSTRUCTORS
	// ================================================

	public FishManActor(final float x, final float y,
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

	/**
	 * All six string getters return null, so callers get no key or text from this actor.
	 */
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
	public final void playIdleAnimation(final Direction MOVE_DIR, final boolean HIGHLIGHT)	// HIGHLIGHT is ignored
	{
		// Each direction loops three tiles out and back at 250 per entry, for example LEFT
		// 26,27,28,27. A null direction throws NullPointerException at the switch.
		switch (MOVE_DIR)
		{
			case DOWN:
				final int DURATION_DOWN = 250;
				final int[] FRAMES_DOWN = new int[]{ 20, 21, 22, 21 };
				this.animateFrames(DURATION_DOWN, FRAMES_DOWN, Integer.MAX_VALUE, null);
				break;
			case UP:
				final int DURATION_UP = 250;
				final int[] FRAMES_UP = new int[]{ 23, 24, 25, 24 };
				this.animateFrames(DURATION_UP, FRAMES_UP, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				final int DURATION_LEFT = 250;
				final int[] FRAMES_LEFT = new int[]{ 26, 27, 28, 27 };
				this.animateFrames(DURATION_LEFT, FRAMES_LEFT, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				final int DURATION_RIGHT = 250;
				final int[] FRAMES_RIGHT = new int[]{ 29, 30, 31, 30 };
				this.animateFrames(DURATION_RIGHT, FRAMES_RIGHT, Integer.MAX_VALUE, null);
				break;
		}
	}

	@Override
	public final void playWalkAnimation(final Direction MOVE_DIR, final int whichAnim)		// No Walk animation either...
	{
		// whichAnim is not read, so every walk mode gives the same idle animation.
		this.playIdleAnimation(MOVE_DIR, super.fastMove);
	}

	@Override
	public final void playStandAnimation(final Direction MOVE_DIR)		// Stand and Idle are the same
	{
		this.playIdleAnimation(MOVE_DIR, super.fastMove);
	}

	@Override
	public final void animateWalk(final Direction MOVE_DIR, final long MOVE_DUR)
	{
		// DOWN and UP use eight entries that run five tiles out and back. LEFT and RIGHT use four
		// tiles forward only, 10–13 and 15–18.
		switch (MOVE_DIR)
		{
			case DOWN:
				final int[] FRAMES_DOWN = new int[]{ 0, 1, 2, 3, 4, 3, 2, 1 };
				this.animateFrames(MOVE_DUR, FRAMES_DOWN, Integer.MAX_VALUE, null);
				break;
			case UP:
				final int[] FRAMES_UP = new int[]{ 5, 6, 7, 8, 9, 8, 7, 6 };
				this.animateFrames(MOVE_DUR, FRAMES_UP, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				final int[] FRAMES_LEFT = new int[]{ 10, 11, 12, 13 };
				this.animateFrames(MOVE_DUR, FRAMES_LEFT, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				final int[] FRAMES_RIGHT = new int[]{ 15, 16, 17, 18 };
				this.animateFrames(MOVE_DUR, FRAMES_RIGHT, Integer.MAX_VALUE, null);
				break;
		}
	}
}
