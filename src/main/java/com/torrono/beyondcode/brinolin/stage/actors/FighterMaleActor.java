/*
 * Animates one stage actor type and also supplies its text and animation keys. Each key is built
 * by EffectHelper.joinWithType from the fixed "actor_haggle_" prefix, the actor type, a suffix and
 * a random index. Frame selection follows the sibling actors: idle, walk-mode, stand and stepping
 * animations each pick a tile list per direction and call the inherited animateFrames, or call
 * showFrame for a single tile. The tint comes from CommonUtils.getSpeechTint instead of a
 * constant. Walk mode 1 has only a DOWN animation; any other direction calls the inherited
 * standFacing.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class FighterMaleActor extends ActorAbstract
{
	/**
	 * Serves as the result of getActorType and as the type argument of every key built below.
	 */
	public static final ActorType ACTOR_TYPE = ActorType.FIGHTER_MALE;

	// ================================================
	//  CONSTRUCTORS
	// ================================================

	public FighterMaleActor(final float x, final float y,
							final TiledTextureRegion TEXTURE, final TiledTextureRegion ARROW_TEXTURE,
							final boolean IS_FAST_MOVE, final SceneType SCENE_TYPE, final SceneContext SCENE_CONTEXT,
							final float ACTOR_WIDTH, final float ACTOR_HEIGHT)
	{
		super(x, y, TEXTURE, ARROW_TEXTURE, IS_FAST_MOVE, SCENE_TYPE, SCENE_CONTEXT, ACTOR_WIDTH, ACTOR_HEIGHT);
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
		// The tint is delegated to CommonUtils on every call rather than fixed in this class.
		return CommonUtils.getSpeechTint();
	}

	@Override
	public final int getStandFrame() { return 1; }

	@Override
	public final int getWalkFrames() { return 0; }

	@Override
	public final String getIdleAnimation()
	{
		// A fresh random index is drawn on each call, so two calls can return different keys.
		// Every getter here uses the range 1–4 except getNameText.
		final int IDLE_ID = CommonUtils.randomInt(1, 4);
		return EffectHelper.joinWithType("actor_haggle_", this.ACTOR_TYPE, "_fail", IDLE_ID);
	}

	@Override
	public final String getWalkAnimation()
	{
		final int WALK_ID = CommonUtils.randomInt(1, 4);
		// Joins the "_fail_response" suffix with the random index.
		return EffectHelper.joinWithType("actor_haggle_", this.ACTOR_TYPE, "_fail_response", WALK_ID);
	}

	@Override
	public final String getTalkAnimation(final boolean RANDOM)
	{
		final ActorType ACTOR_NAME = this.ACTOR_TYPE;

		// RANDOM chooses the suffix: "_reject_first" when true and "_reject" when false. In both
		// branches the numeric part is still random.
		if (RANDOM)
		{
			final int SUCCESS_ID = CommonUtils.randomInt(1, 4);
			return EffectHelper.joinWithType("actor_haggle_", ACTOR_NAME, "_reject_first", SUCCESS_ID);
		}
		else
		{
			final int REJECT_ID = CommonUtils.randomInt(1, 4);
			return EffectHelper.joinWithType("actor_haggle_", ACTOR_NAME, "_reject", REJECT_ID);
		}
	}

	@Override
	public final String getSitAnimation()
	{
		final int SIT_ID = CommonUtils.randomInt(1, 4);
		return EffectHelper.joinWithType("actor_haggle_", this.ACTOR_TYPE, "_start", SIT_ID);
	}

	@Override
	public final String getSpeechText(final boolean RANDOM)
	{
		final ActorType ACTOR_NAME = this.ACTOR_TYPE;

		// Same shape as getTalkAnimation: RANDOM chooses between "_success_first" and "_success",
		// and the index is random either way.
		if (RANDOM)
		{
			final int SUCCESS_ID = CommonUtils.randomInt(1, 4);
			return EffectHelper.joinWithType("actor_haggle_", ACTOR_NAME, "_success_first", SUCCESS_ID);
		}
		else
		{
			final int SUCCESS_ID = CommonUtils.randomInt(1, 4);
			return EffectHelper.joinWithType("actor_haggle_", ACTOR_NAME, "_success", SUCCESS_ID);
		}
	}

	@Override
	public final String getNameText()
	{
		// This is the only getter that draws its index from 1–5 instead of 1–4; its suffix is
		// "_success_response".
		final int NAME_ID = CommonUtils.randomInt(1, 5);
		return EffectHelper.joinWithType("actor_haggle_", this.ACTOR_TYPE, "_success_response", NAME_ID);
	}

	/**
	 * When IS_PARTICIPANT is true, DOWN, LEFT and RIGHT get a slow two-tile alternation (1250,
	 * then 250 per entry) and UP shows the still tile 24. When it is false, the animation loops
	 * through several tiles at 250 per entry.
	 */
	@Override
	public final void playIdleAnimation(final Direction MOVE_DIR, final boolean IS_PARTICIPANT)
	{
		if (IS_PARTICIPANT)
		{
			switch (MOVE_DIR)
			{
				case DOWN:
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
					final int[] FRAMES_DOWN = new int[]{ 20, 22, 23, 20, 22, 23, 20, 22, 23, 21, 22, 23 };
					this.animateFrames(DURATION_DOWN, FRAMES_DOWN, Integer.MAX_VALUE, null);
					break;
				case UP:
					final int DURATION_UP = 250;
					// Facing UP, the plain idle steps straight through 24,25,26. The other
					// directions use the twelve-entry pattern, for example LEFT plays 27,29,30
					// three times and then 28,29,30.
					final int[] FRAMES_UP = new int[]{ 24, 25, 26 };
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
		// Mode 0 covers all four directions with three tiles each from 47–58, and mode 1 covers
		// only DOWN. Any other whichAnim makes no call.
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
			switch(MOVE_DIR)
			{
				case DOWN:
					final int DURATION_DOWN = 250;
					// Ping-pongs 59,60,61,60, so the middle tile appears twice per cycle.
					final int[] FRAMES_DOWN = new int[]{ 59, 60, 61, 60 };
					this.animateFrames(DURATION_DOWN, FRAMES_DOWN, Integer.MAX_VALUE, null);
					break;
				default:
					// In mode 1, directions other than DOWN hand off to the inherited standFacing
					// instead of an idle animation.
					this.standFacing(MOVE_DIR);
					break;
			}
		}
	}

	@Override
	public final void playStandAnimation(final Direction MOVE_DIR)
	{
		// Three sequential tiles per direction at 250 per entry, covering tiles 35 through 46 in
		// DOWN, UP, LEFT, RIGHT order.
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
				final int[] FRAMES_LEFT = new int[]{ 41, 42, 43 };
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
		// The per-entry time is the caller's MOVE_DUR. Each eight-entry list runs five tiles out
		// and back, for example RIGHT 15,16,17,18,19,18,17,16.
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
