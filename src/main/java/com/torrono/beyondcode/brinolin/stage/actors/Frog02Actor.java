/*
 * Animates a stage actor type whose DOWN idle picks one of two sequences at random and hands an
 * ActionDispatcher to animateFrames. LEFT and RIGHT loop two tiles, and UP shows a still tile.
 * Walk requests go through a three-way animateFrames overload keyed by whichAnim: 0 shows tile 30,
 * MODE_ONE plays a sequence wrapped in an ActorCallback, and any other value replays idle.
 * animateWalk halves the caller's MOVE_DUR before animating five forward tiles per direction.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.raldarix.ActionDispatcher;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

import scripting.ActorCallback;

public class Frog02Actor extends ActorAbstract
{
	public static final ActorType ACTOR_TYPE = ActorType.FROG_02;

	// Additional Modes
	public static final int MODE_ONE = 1;

	// ================================================
	//  CONSTRUCTORS
	// ================================================

	public Frog02Actor(final float x, final float y,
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
		// The dispatcher is built for every direction, but only the two DOWN branches pass it on.
		// LEFT and RIGHT pass null, and UP only calls showFrame.
		final ActionDispatcher actionDispatcher = new ActionDispatcher(24, this, dir);

		switch (dir)
		{
			case DOWN:
				final int rnd = CommonUtils.randomInt(0, 10);

				// When rnd is 8 or below, the two-tile sequence plays; when it is 9 or above, the
				// eight-tile one plays.
				if (rnd <= 8)
				{
					final long DUR_IDLE1 = 500;
					final int FRAMES_IDLE1 = 5;
					final int[] FRG_DIR_IDLE1 = new int[]{ 20, 21 };
					// Tiles 20 and 21 at 500 per entry, with a third argument of 5 where the
					// looping calls elsewhere pass Integer.MAX_VALUE.
					this.animateFrames(DUR_IDLE1, FRG_DIR_IDLE1, FRAMES_IDLE1, actionDispatcher);
				}
				else
				{
					final long DURATION_DOWN = 250;
					final int[] FRAMES_DOWN = new int[]{ 20, 27, 28, 29, 29, 29, 28, 27 };
					// Eight entries, 20,27,28,29,29,29,28,27, at 250 with a third argument of 3;
					// tile 29 fills three consecutive slots.
					this.animateFrames(DURATION_DOWN, FRAMES_DOWN, 3, actionDispatcher);
				}
				break;
			case UP:
				this.showFrame(22);		// Frog has no Idle Animation when Up is facing it
				break;
			case LEFT:
				final long DURATION_LEFT = 500;
				final int[] FRAMES_LEFT = new int[]{ 23, 24 };
				this.animateFrames(DURATION_LEFT, FRAMES_LEFT, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				final long DURATION_RIGHT = 500;
				final int[] FRAMES_RIGHT = new int[]{ 25, 26 };
				this.animateFrames(DURATION_RIGHT, FRAMES_RIGHT, Integer.MAX_VALUE, null);
				break;
		}
	}

	@Override
	public final void playWalkAnimation(final Direction MOVE_DIR, final int whichAnim)
	{
		// Calls the local three-argument overload with a null listener, so the ActorCallback built
		// for MODE_ONE receives null.
		this.animateFrames(MOVE_DIR, whichAnim, null);
	}

	@Override
	public final void playStandAnimation(final Direction MOVE_DIR)
	{
		// Stand and idle share one routine; super.fastMove fills the idle flag, which this class's
		// idle never reads.
		this.playIdleAnimation(MOVE_DIR, super.fastMove);
	}

	@Override
	public final void animateWalk(final Direction MOVE_DIR, final long MOVE_DUR)
	{
		// Halves MOVE_DUR with a float multiply and truncates back to long, so 333 becomes 166.5
		// and then 166.
		final long DUR = (long) (MOVE_DUR * .5f);

		switch (MOVE_DIR)
		{
			case DOWN:
				final int[] FRAMES_DOWN = new int[]{ 0, 1, 2, 3, 4 };
				this.animateFrames(DUR, FRAMES_DOWN, Integer.MAX_VALUE, null);
				break;
			case UP:
				final int[] FRAMES_UP = new int[]{ 5, 6, 7, 8, 9 };
				this.animateFrames(DUR, FRAMES_UP, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				final int[] FRAMES_LEFT = new int[]{ 10, 11, 12, 13, 14 };
				this.animateFrames(DUR, FRAMES_LEFT, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				final int[] FRAMES_RIGHT = new int[]{ 15, 16, 17, 18, 19 };
				this.animateFrames(DUR, FRAMES_RIGHT, Integer.MAX_VALUE, null);
				break;
		}
	}

	/**
	 * Being public, this overload can take a listener from outside, whereas playWalkAnimation
	 * always passes null.
	 */
	public final void animateFrames(final Direction MOVE_DIR, final int whichAnim, final ActionListener listener)
	{
		if (whichAnim == 0)
		{
			this.showFrame(30);
		}
		else if (whichAnim == MODE_ONE)
		{
			final long DUR_BLINK = 200;
			final int FRAMES_BLINK = 0;
			// Nine entries at 200 each: 30, then 31 and 32 alternating, a second 32, and finally
			// tile 20, which is the first DOWN idle tile.
			final int[] FRG_DIR_BLINK = new int[]{ 30, 31, 32, 31, 32, 31, 32, 32, 20 };
			// The callback receives this actor, the outside listener, the direction, the number 6
			// and false.
			ActorCallback actionDispatcher = new ActorCallback(this, listener, MOVE_DIR, 6, false);
			this.animateFrames(DUR_BLINK, FRG_DIR_BLINK, FRAMES_BLINK, actionDispatcher);		// Animation Callback required
		}
		else
		{
			// Any whichAnim other than 0 and 1, including negative values, replays the idle
			// animation.
			this.playIdleAnimation(MOVE_DIR, super.fastMove);
		}
	}
}
