/*
 * Defines the elder-woman actor on the same plan as the other actors here. It returns a type,
 * stand frame and tint, random-numbered string keys built by EffectHelper.joinWithType, and frame
 * sequences per direction through the inherited animateFrames, showFrame and standFacing. Its idle
 * animation depends on fAdvanced, and its walk variants 1 to 3 animate only when facing DOWN. The
 * constructor forwards all arguments unchanged to ActorAbstract.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class ElderWoman01Actor extends ActorAbstract
{
	/**
	 * Shared by getActorType and each key getter, so every key carries this actor's type.
	 */
	public static final ActorType type = ActorType.ELDERWOMAN_01;

	@Override
	public final ActorType getActorType() { return type; }

	@Override
	public final int getStandFrame() { return 2; }

    @Override
    public final int getWalkFrames() { return 0; }

	@Override
	public final Color getTintColor() { return CommonUtils.getActorTintColor(); }

    // ========
    // Haggle
    // ========

    @Override
    public final String getIdleAnimation()
    {
        // d comes from CommonUtils.randomInt(1, 4) and is passed to joinWithType with the prefix,
        // the type and the "_fail" suffix; each key getter repeats this pattern with its own
        // suffix.
        int d = CommonUtils.randomInt (1, 4);

        return EffectHelper.joinWithType("actor_haggle_", type, "_fail", d);
    }

    @Override
    public final String getWalkAnimation()
    {
        int d = CommonUtils.randomInt (1, 4);

        return EffectHelper.joinWithType("actor_haggle_", type, "_fail_response", d);
    }

    @Override
    public final String getTalkAnimation(boolean first)
    {
        // first chooses "_reject_first" over "_reject"; the variant range is the same for both.
        if (first)
        {
            int d = CommonUtils.randomInt (1, 4);

            return EffectHelper.joinWithType("actor_haggle_", type, "_reject_first", d);
        }
        else
        {
            int d = CommonUtils.randomInt (1, 4);

            return EffectHelper.joinWithType("actor_haggle_", type, "_reject", d);
        }
    }

    @Override
    public final String getSitAnimation()
    {
        int d = CommonUtils.randomInt (1, 4);

        return EffectHelper.joinWithType("actor_haggle_", type, "_start", d);
    }

    @Override
    public final String getSpeechText(boolean first)
    {
        // first chooses "_success_first" over "_success"; each call draws a new d, so the same
        // argument can still give different keys.
        if (first)
        {
            int d = CommonUtils.randomInt (1, 4);

            return EffectHelper.joinWithType("actor_haggle_", type, "_success_first", d);
        }
        else
        {
            int d = CommonUtils.randomInt (1, 4);

            return EffectHelper.joinWithType("actor_haggle_", type, "_success", d);
        }
    }

    @Override
    public final String getNameText()
    {
        // Here "_success_response" uses the same randomInt(1, 4) range as the other keys in this
        // class.
        int d = CommonUtils.randomInt (1, 4);

        return EffectHelper.joinWithType("actor_haggle_", type, "_success_response", d);
    }

    // ========
	// Standard Animations
	// ========

	@Override
	public final void playStandAnimation(Direction d)
    {
        // Four-frame stand loops at 250 each, laid out by frame number as down 28–31, up 32–35,
        // left 36–39, right 40–43.
        switch (d)
        {
            case DOWN:  animateFrames (250, new int[]{28, 29, 30, 31}, Integer.MAX_VALUE, null); break;
            case LEFT:  animateFrames (250, new int[]{36, 37, 38, 39}, Integer.MAX_VALUE, null); break;
            case UP:    animateFrames (250, new int[]{32, 33, 34, 35}, Integer.MAX_VALUE, null); break;
            case RIGHT: animateFrames (250, new int[]{40, 41, 42, 43}, Integer.MAX_VALUE, null); break;
        }
    }

	@Override
	public final void playIdleAnimation(Direction d, boolean fAdvanced)
	{
		// With fAdvanced true the actor freezes on the first frame of each direction's idle pair.
		// With false it loops that pair at 250, so DOWN shows only 20 in the first case and
		// alternates 20 and 21 in the second.
		if (fAdvanced)
		{
			switch (d)
			{
				case DOWN:  showFrame(20); break;
				case LEFT:  showFrame(24); break;
				case UP:    showFrame(22); break;
				case RIGHT: showFrame(26); break;
			}
		}
		else
		{
			switch (d)
			{
                case DOWN:  animateFrames (250, new int[]{20, 21}, Integer.MAX_VALUE, null); break;
                case LEFT:  animateFrames (250, new int[]{24, 25}, Integer.MAX_VALUE, null); break;
                case UP:    animateFrames (250, new int[]{22, 23}, Integer.MAX_VALUE, null); break;
                case RIGHT: animateFrames (250, new int[]{26, 27}, Integer.MAX_VALUE, null); break;
			}
		}
	}

	@Override
	public final void playWalkAnimation(Direction d, int anim)
	{
        // In variant 0, three directions loop a frame pair, while UP calls
        // standFacing(Direction.UP) instead of animating.
        if (anim == 0)
        {
            switch (d)
            {
                case DOWN:  animateFrames (250, new int[]{44, 45}, Integer.MAX_VALUE, null); break;
                case LEFT:  animateFrames (250, new int[]{46, 47}, Integer.MAX_VALUE, null); break;
                case UP:    standFacing(Direction.UP); break;
                case RIGHT: animateFrames (250, new int[]{48, 49}, Integer.MAX_VALUE, null); break;
            }
        }
        else if (anim == 1)
        {
            switch (d)
            {
                case DOWN:  animateFrames (250, new int[]{50, 51, 52, 53}, Integer.MAX_VALUE, null); break;
                // LEFT and UP have no statements of their own and fall through to the RIGHT case.
                // All three therefore call standFacing(d) with their own direction, not with
                // RIGHT.
                case LEFT:
                case UP:
                case RIGHT: standFacing(d);
            }
        }
        else if (anim == 2)
        {
            switch (d)
            {
                // The repeated 55 at the end makes the loop swing 54, 55, 56, 55 rather than jump
                // from 56 back to 54.
                case DOWN:  animateFrames (250, new int[]{54, 55, 56, 55}, Integer.MAX_VALUE, null); break;
                default:    standFacing(d);
            }
        }
        else if (anim == 3)
        {
            switch (d)
            {
                case DOWN:  animateFrames (250, new int[]{57, 58}, Integer.MAX_VALUE, null); break;
                default:    standFacing(d);
            }
        }
	}

	@Override
	public final void animateWalk(Direction d, long duration)
	{
		// duration is passed to animateFrames unchanged. Each direction plays a five-frame block
		// forward and back, so the loop returns smoothly to its first frame. The blocks are down
		// 0–4, up 5–9, left 10–14, right 15–19.
		switch (d)
        {
            case DOWN:  animateFrames (duration, new int[] { 0, 1, 2, 3, 4, 3, 2, 1 }, Integer.MAX_VALUE, null); break;
            case LEFT:  animateFrames (duration, new int[] { 10, 11, 12, 13, 14, 13, 12, 11 }, Integer.MAX_VALUE, null); break;
            case UP:    animateFrames (duration, new int[] { 5, 6, 7, 8, 9, 8, 7, 6 }, Integer.MAX_VALUE, null); break;
            case RIGHT: animateFrames (duration, new int[] { 15, 16, 17, 18, 19, 18, 17, 16 }, Integer.MAX_VALUE, null); break;
        }
	}

	public ElderWoman01Actor(float fX, float fY, TiledTextureRegion sprite, TiledTextureRegion shadow, boolean fShadow, SceneType auxSceneType, SceneContext sceneCtx, float fSpeed, float fRange)
	{
		super(fX, fY, sprite, shadow, fShadow, auxSceneType, sceneCtx, fSpeed, fRange);
	}
}
