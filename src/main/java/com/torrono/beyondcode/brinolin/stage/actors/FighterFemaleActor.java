/*
 * Defines the female fighter actor: its type, a stand frame of 1, a tint, random-numbered string
 * keys from EffectHelper.joinWithType, and per-direction frame sequences played through the
 * inherited animateFrames, showFrame and standFacing. Its idle animation has a short form and a
 * long repeating form chosen by fAdvanced. It has only two walk variants, and the second animates
 * only when facing DOWN. The constructor forwards all arguments unchanged to ActorAbstract.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class FighterFemaleActor extends ActorAbstract
{
	/**
	 * Referenced by getActorType and every key getter, tying each key to this actor's type.
	 */
	public static final ActorType type = ActorType.FIGHTER_FEMALE;

	@Override
	public final ActorType getActorType() { return type; }

	@Override
	public final int getStandFrame() { return 1; }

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
        // d is drawn from CommonUtils.randomInt(1, 4) and passed to joinWithType with the prefix,
        // the type and the "_fail" suffix; every key getter follows this pattern.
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
        // first selects "_reject_first"; otherwise "_reject" is used, with the same range for d.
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
        // Uses randomInt(1, 5), one wider than the other key getters here, so "_success_response"
        // has its own variant range.
        int d = CommonUtils.randomInt (1, 5);

        return EffectHelper.joinWithType("actor_haggle_", type, "_success_response", d);
    }

    // ========
	// Standard Animations
	// ========

	@Override
	public final void playStandAnimation(Direction d)
    {
        // Three-frame stand loops at 250 each, with sets by frame number down 35–37, up 38–40,
        // left 41–43, right 44–46.
        switch (d)
        {
            case DOWN:  animateFrames (250, new int[]{35, 36, 37}, Integer.MAX_VALUE, null); break;
            case LEFT:  animateFrames (250, new int[]{41, 42, 43}, Integer.MAX_VALUE, null); break;
            case UP:    animateFrames (250, new int[]{38, 39, 40}, Integer.MAX_VALUE, null); break;
            case RIGHT: animateFrames (250, new int[]{44, 45, 46}, Integer.MAX_VALUE, null); break;
        }
    }

	@Override
	public final void playIdleAnimation(Direction d, boolean fAdvanced)
	{
		// With fAdvanced true, three directions alternate a frame pair with durations 1250 then
		// 250, and UP shows only frame 24.
		if (fAdvanced)
		{
            switch (d)
            {
                case DOWN:  animateFrames(new long[]{1250, 250}, new int[]{ 20, 21 }); break;
                case UP:    showFrame(24); break;
                case LEFT:  animateFrames(new long[]{1250, 250}, new int[]{ 27, 28 }); break;
                case RIGHT: animateFrames(new long[]{1250, 250}, new int[]{ 31, 32 }); break;
            }
		}
		else
		{
		    // With fAdvanced false, each side loop plays its base frame and two following frames
		    // three times, then one pass starts on the pair's second frame. DOWN, for example,
		    // runs 20, 22, 23 three times and then 21, 22, 23. UP just loops 24–26.
		    switch (d)
            {
                case DOWN:  animateFrames (250, new int[]{20, 22, 23, 20, 22, 23, 20, 22, 23, 21, 22, 23}, Integer.MAX_VALUE, null); break;
                case UP:    animateFrames (250, new int[]{24, 25, 26}, Integer.MAX_VALUE, null); break;
                case LEFT:  animateFrames (250, new int[]{27, 29, 30, 27, 29, 30, 27, 29, 30, 28, 29, 30}, Integer.MAX_VALUE, null); break;
                case RIGHT: animateFrames (250, new int[]{31, 33, 34, 31, 33, 34, 31, 33, 34, 32, 33, 34}, Integer.MAX_VALUE, null); break;
            }
		}
	}

	@Override
	public final void playWalkAnimation(Direction d, int anim)
	{
        // anim 0 gives a three-frame loop in every direction. anim 1 animates only DOWN and stands
        // facing d otherwise; any other value leaves the sprite unchanged.
        if (anim == 0)
        {
            switch (d)
            {
                case DOWN:  animateFrames (250, new int[]{47, 48, 49}, Integer.MAX_VALUE, null); break;
                case LEFT:  animateFrames (250, new int[]{53, 54, 55}, Integer.MAX_VALUE, null); break;
                case UP:    animateFrames (250, new int[]{50, 51, 52}, Integer.MAX_VALUE, null); break;
                case RIGHT: animateFrames (250, new int[]{56, 57, 58}, Integer.MAX_VALUE, null); break;
            }
        }
        else if (anim == 1)
        {
            switch (d)
            {
                // The final 60 makes the loop swing 59, 60, 61, 60 instead of jumping from 61 back
                // to 59.
                case DOWN:  animateFrames (250, new int[]{59, 60, 61, 60}, Integer.MAX_VALUE, null); break;
                default:    standFacing(d);
            }
        }
	}

	@Override
	public final void animateWalk(Direction d, long duration)
	{
		// duration is passed to animateFrames as given. Each direction plays its five-frame block
		// forward and back, with blocks down 0–4, up 5–9, left 10–14, right 15–19.
		switch (d)
		{
			case DOWN:  animateFrames (duration, new int[] { 0, 1, 2, 3, 4, 3, 2, 1 }, Integer.MAX_VALUE, null); break;
			case LEFT:  animateFrames (duration, new int[] { 10, 11, 12, 13, 14, 13, 12, 11 }, Integer.MAX_VALUE, null); break;
			case UP:    animateFrames (duration, new int[] { 5, 6, 7, 8, 9, 8, 7, 6 }, Integer.MAX_VALUE, null); break;
			case RIGHT: animateFrames (duration, new int[] { 15, 16, 17, 18, 19, 18, 17, 16 }, Integer.MAX_VALUE, null); break;
		}
	}

	public FighterFemaleActor(float fX, float fY, TiledTextureRegion sprite, TiledTextureRegion shadow, boolean fShadow, SceneType auxSceneType, SceneContext sceneCtx, float fSpeed, float fRange)
	{
		super(fX, fY, sprite, shadow, fShadow, auxSceneType, sceneCtx, fSpeed, fRange);
	}
}
