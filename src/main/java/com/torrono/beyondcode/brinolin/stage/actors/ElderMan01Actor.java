/*
 * Defines the elder-man actor by answering ActorAbstract's queries: its ActorType, stand frame and
 * tint color, plus string keys built by EffectHelper.joinWithType and frame sequences for
 * standing, idling, numbered walk variants and walking in four directions. Each key getter draws a
 * fresh random variant number on every call, so repeated calls can return different keys. All
 * frame work goes through the inherited animateFrames, showFrame and standFacing. The constructor
 * passes every argument unchanged to ActorAbstract.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class ElderMan01Actor extends ActorAbstract
{
	/**
	 * Used both by getActorType and by every key getter, so each key carries this actor's type.
	 */
	public static final ActorType type = ActorType.ELDERMAN_01;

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
        // The variant number d comes from CommonUtils.randomInt(1, 4) and is handed to
        // joinWithType together with the prefix, the type and the "_fail" suffix; every key getter
        // below follows this same prefix, type, suffix and random-number pattern.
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
        // first selects the "_reject_first" keys and otherwise the "_reject" keys; both branches
        // draw d from the same range.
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
        // Draws d from randomInt(1, 5), a wider range than the other key getters in this class
        // use, so "_success_response" keys have their own variant range.
        int d = CommonUtils.randomInt (1, 5);

        return EffectHelper.joinWithType("actor_haggle_", type, "_success_response", d);
    }

    // ========
	// Standard Animations
	// ========

    @Override
    public final void playStandAnimation(Direction d)
    {
        // Each direction loops three frames, all at 250. By frame number the sets run down 27–29,
        // up 30–32, left 33–35, right 36–38, so the sheet order is down, up, left, right even
        // though the cases are listed down, left, up, right.
        switch (d)
        {
            case DOWN:  animateFrames (250, new int[]{27, 28, 29}, Integer.MAX_VALUE, null); break;
            case LEFT:  animateFrames (250, new int[]{33, 34, 35}, Integer.MAX_VALUE, null); break;
            case UP:    animateFrames (250, new int[]{30, 31, 32}, Integer.MAX_VALUE, null); break;
            case RIGHT: animateFrames (250, new int[]{36, 37, 38}, Integer.MAX_VALUE, null); break;
        }
    }

	@Override
	public final void playIdleAnimation(Direction d, boolean fAdvanced)
	{
        // fAdvanced is ignored. Three directions alternate a frame pair, holding the first for
        // 1250 and the second for 250, while UP only shows the single frame 22.
        switch (d)
        {
            case DOWN:  animateFrames (new long[]{1250, 250}, new int[]{20, 21}); break;
            case LEFT:  animateFrames (new long[]{1250, 250}, new int[]{23, 24}); break;
            case UP:    showFrame (22); break;
            case RIGHT: animateFrames (new long[]{1250, 250}, new int[]{25, 26}); break;
        }
	}

	@Override
	public final void playWalkAnimation(Direction d, int anim)
	{
        // anim picks the variant. With 0 every direction has a two-frame loop; 1 to 3 animate only
        // when facing DOWN and otherwise fall back to standFacing(d); any other anim value leaves
        // the sprite unchanged.
        if (anim == 0)
        {
            switch (d)
            {
                case DOWN:  animateFrames (250, new int[]{39, 40}, Integer.MAX_VALUE, null); break;
                case LEFT:  animateFrames (250, new int[]{43, 44}, Integer.MAX_VALUE, null); break;
                case UP:    animateFrames (250, new int[]{41, 42}, Integer.MAX_VALUE, null); break;
                case RIGHT: animateFrames (250, new int[]{45, 46}, Integer.MAX_VALUE, null); break;
            }
        }
        else if (anim == 1)
        {
            switch (d)
            {
                case DOWN:  animateFrames (250, new int[]{47, 48, 49}, Integer.MAX_VALUE, null); break;
                default:    standFacing(d);
            }
        }
        else if (anim == 2)
        {
            switch (d)
            {
                // The trailing 51 makes the loop run 50, 51, 52, 51 and then back to 50, so it
                // swings back and forth instead of jumping from 52 straight to 50.
                case DOWN:  animateFrames (250, new int[]{50, 51, 52, 51}, Integer.MAX_VALUE, null); break;
                default:    standFacing(d);
            }
        }
        else if (anim == 3)
        {
            switch (d)
            {
                case DOWN:  animateFrames (250, new int[]{53, 54 }, Integer.MAX_VALUE, null); break;
                default:    standFacing(d);
            }
        }
	}

	@Override
	public final void animateWalk(Direction d, long duration)
	{
		// duration goes straight to animateFrames. Each direction plays a five-frame block forward
		// and then back, for example DOWN runs 0–4 and returns through 3, 2, 1, so the cycle ends
		// next to its start frame. The blocks are down 0–4, up 5–9, left 10–14, right 15–19.
		switch (d)
        {
            case DOWN:  animateFrames (duration, new int[] { 0, 1, 2, 3, 4, 3, 2, 1 }, Integer.MAX_VALUE, null); break;
            case LEFT:  animateFrames (duration, new int[] { 10, 11, 12, 13, 14, 13, 12, 11 }, Integer.MAX_VALUE, null); break;
            case UP:    animateFrames (duration, new int[] { 5, 6, 7, 8, 9, 8, 7, 6 }, Integer.MAX_VALUE, null); break;
            case RIGHT: animateFrames (duration, new int[] { 15, 16, 17, 18, 19, 18, 17, 16 }, Integer.MAX_VALUE, null); break;
        }
	}

	public ElderMan01Actor(float fX, float fY, TiledTextureRegion sprite, TiledTextureRegion shadow, boolean fShadow, SceneType auxSceneType, SceneContext sceneCtx, float fSpeed, float fRange)
	{
		super(fX, fY, sprite, shadow, fShadow, auxSceneType, sceneCtx, fSpeed, fRange);
	}
}
