/*
 * Animates one stage actor type using the same tile layout as several sibling actors: stepping on
 * 0–19, idle on 20–34, standing on 35–46 and walk modes on 47–61. Each play method switches on the
 * facing direction and passes a fixed tile list to the inherited animateFrames, or shows one tile
 * through showFrame. The string getters all return null, and the tint is the constant Color.a.
 * Walk mode 1 defines only DOWN; other directions fall back to the idle animation, with the
 * inherited fastMove flag passed as the idle mode.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class FloristActor extends ActorAbstract
{
	/**
	 * Static type tag returned by getActorType; it is the only field this class declares.
	 */
	public static final ActorType ACTOR_TYPE = ActorType.FLORIST;

	// ================================================
	//  CONSTRUCTORS
	// ================================================

	public FloristActor(final float x, final float y,
						final TiledTextureRegion TEXTURE, final TiledTextureRegion ARROW_TEXTURE,
						final boolean IS_FAST_MOVE, final SceneType CURR_SCENE_TYPE, final SceneContext CURR_STAGE_CONTEXT,
						final float ACTOR_WD, final float ACTOR_HT)
	{
		// All construction arguments go straight to ActorAbstract.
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
	public final int getStandFrame() { return 1; }

	@Override
	public final int getWalkFrames() { return 0; }

	/**
	 * All six string getters return null, so callers receive no key or text for this actor.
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

	/**
	 * When IS_PARTICIPANT is true, DOWN, LEFT and RIGHT alternate two tiles and UP holds tile 24.
	 * When it is false, the sequence loops at 250 per entry.
	 */
	@Override
	public final void playIdleAnimation(final Direction MOVE_DIR, final boolean IS_PARTICIPANT)
	{
		if (IS_PARTICIPANT)
		{
			switch (MOVE_DIR)
			{
				case DOWN:
					// Each long entry pairs with the tile at the same position: tile 20 gets 1250
					// and tile 21 gets 250.
					final long[] PAUSE_DUR_DOWN = new long[]{ 1250, 250 };
					final int[] WALK_IMGS_DOWN = new int[]{ 20, 21 };
					this.animateFrames(PAUSE_DUR_DOWN, WALK_IMGS_DOWN);
					break;
				case UP:
					this.showFrame(24);
					break;
				case LEFT:
					final long[] PAUSE_DUR_LEFT = new long[]{ 1250, 250 };
					final int[] WALK_IMGS_LEFT = new int[]{ 27, 28 };
					this.animateFrames(PAUSE_DUR_LEFT, WALK_IMGS_LEFT);
					break;
				case RIGHT:
					final long[] PAUSE_DUR_RIGHT = new long[]{ 1250, 250 };
					final int[] WALK_IMGS_RIGHT = new int[]{ 31, 32 };
					this.animateFrames(PAUSE_DUR_RIGHT, WALK_IMGS_RIGHT);
					break;
			}
		}
		else
		{
			switch(MOVE_DIR)
			{
				case DOWN:
					final int DURATION_DOWN = 250;
					// Twelve entries: 20,22,23 three times, then 21,22,23, so tile 21 appears once
					// in every twelve.
					final int[] FRAMES_DOWN = new int[]{ 20, 22, 23, 20, 22, 23, 20, 22, 23, 21, 22, 23 };
					this.animateFrames(DURATION_DOWN, FRAMES_DOWN, Integer.MAX_VALUE, null);
					break;
				case UP:
					final int DURATION_UP = 250;
					// UP loops back and forth through 24,25,26,25 instead of using the
					// twelve-entry form.
					final int[] FRAMES_UP = new int[]{ 24, 25, 26, 25 };
					this.animateFrames(DURATION_UP, FRAMES_UP, Integer.MAX_VALUE, null);
					break;
				case LEFT:
					final int DURATION_LEFT = 250;
					final int[] FRAMES_LEFT = new int[]{ 27, 29, 30, 27, 29, 30, 27, 29, 30, 28, 29, 30 };
					this.animateFrames(DURATION_LEFT, FRAMES_LEFT, Integer.MAX_VALUE, null);
					break;
				case RIGHT:
					final int DURATION_RIGHT = 250;
					final int[] FRAMES_RIGHT = new int[]{ 31, 33, 34, 31, 33, 34, 31, 33, 34, 32, 33, 34 };
					this.animateFrames(DURATION_RIGHT, FRAMES_RIGHT, Integer.MAX_VALUE, null);
					break;
			}
		}
	}

	@Override
	public final void playWalkAnimation(final Direction MOVE_DIR, final int whichAnim)
	{
		// Mode 0 gives three sequential tiles per direction, from DOWN 47–49 through RIGHT 56–58.
		// Mode 1 has only its own DOWN sequence, and any other value makes no call.
		if (whichAnim == 0)
		{
			switch (MOVE_DIR)
			{
				case DOWN:
					final int DURATION_DOWN = 250;
					final int[] FRAMES_DOWN = new int[]{ 47, 48, 49 };
					this.animateFrames(DURATION_DOWN, FRAMES_DOWN, Integer.MAX_VALUE, null);
					break;
				case UP:
					final int DURATION_UP = 250;
					final int[] FRAMES_UP = new int[]{ 50, 51, 52 };
					this.animateFrames(DURATION_UP, FRAMES_UP, Integer.MAX_VALUE, null);
					break;
				case LEFT:
					final int DURATION_LEFT = 250;
					final int[] FRAMES_LEFT = new int[]{ 53, 54, 55 };
					this.animateFrames(DURATION_LEFT, FRAMES_LEFT, Integer.MAX_VALUE, null);
					break;
				case RIGHT:
					final int DURATION_RIGHT = 250;
					final int[] FRAMES_RIGHT = new int[]{ 56, 57, 58 };
					this.animateFrames(DURATION_RIGHT, FRAMES_RIGHT, Integer.MAX_VALUE, null);
					break;
			}
		}
		else if (whichAnim == 1)
		{
			switch (MOVE_DIR)
			{
				case DOWN:
					final int DURATION_DOWN = 250;
					// DOWN ping-pongs 59,60,61,60.
					final int[] FRAMES_DOWN = new int[]{ 59, 60, 61, 60 };
					this.animateFrames(DURATION_DOWN, FRAMES_DOWN, Integer.MAX_VALUE, null);
					break;
				default:
					// The fallback here is playIdleAnimation with super.fastMove, so the fast-move
					// setting decides between the highlighted and the plain idle.
					this.playIdleAnimation(MOVE_DIR, super.fastMove);
					break;
			}
		}
	}

	@Override
	public final void playStandAnimation(final Direction MOVE_DIR)
	{
		// Three sequential tiles per direction at 250 per entry: 35–37, 38–40, 41–43 and 44–46.
		switch (MOVE_DIR)
		{
			case DOWN:
				final int DURATION_DOWN = 250;
				final int[] FRAMES_DOWN = new int[]{ 35, 36, 37 };
				this.animateFrames(DURATION_DOWN, FRAMES_DOWN, Integer.MAX_VALUE, null);
				break;
			case UP:
				final int DURATION_UP = 250;
				final int[] FRAMES_UP = new int[]{ 38, 39, 40 };
				this.animateFrames(DURATION_UP, FRAMES_UP, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				final int DURATION_LEFT = 250;
				final int[] FRAMES_LEFT = new int[]{41, 42, 43 };
				this.animateFrames(DURATION_LEFT, FRAMES_LEFT, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				final int DURATION_RIGHT = 250;
				final int[] FRAMES_RIGHT = new int[]{ 44, 45, 46 };
				this.animateFrames(DURATION_RIGHT, FRAMES_RIGHT, Integer.MAX_VALUE, null);
				break;
		}
	}

	@Override
	public final void animateWalk(final Direction MOVE_DIR, final long MOVE_DUR)
	{
		// The per-entry time comes from MOVE_DUR. Each list walks five tiles out and back, for
		// example UP 5,6,7,8,9,8,7,6.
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
				final int[] FRAMES_LEFT = new int[]{ 10, 11, 12, 13, 14, 13, 12, 11 };
				this.animateFrames(MOVE_DUR, FRAMES_LEFT, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				final int[] FRAMES_RIGHT = new int[]{ 15, 16, 17, 18, 19, 18, 17, 16 };
				this.animateFrames(MOVE_DUR, FRAMES_RIGHT, Integer.MAX_VALUE, null);
				break;
		}
	}
}
