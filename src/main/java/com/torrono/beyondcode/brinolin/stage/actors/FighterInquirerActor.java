/*
 * Defines the inquirer fighter actor. Its frame methods ignore the direction: standing, idling and
 * both walk variants play the same frames whichever way the actor faces. animateWalk calls
 * standFacing(d) instead of animating, and every string key getter returns null. getActorType
 * returns ActorType.FIGHTER_INQUIRER directly.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class FighterInquirerActor extends ActorAbstract
{
	static
	{
		ActorType type = ActorType.CHAR_SELF;
	}

	@Override
	public final ActorType getActorType() { return ActorType.FIGHTER_INQUIRER; }

	@Override
	public final int getStandFrame() { return Integer.MIN_VALUE; }

    @Override
    public final int getWalkFrames() { return 0; }

	@Override
	public final Color getTintColor() { return Color.a; }

    // ========
    // Haggle
    // ========

    @Override public final String getIdleAnimation() { return null; }

    @Override public final String getWalkAnimation() { return null; }

    @Override public final String getTalkAnimation(boolean first) { return null; }

    @Override public final String getSitAnimation() { return null; }

    @Override public final String getSpeechText(boolean first) { return null; }

    @Override public final String getNameText() { return null; }

	// ========
	// Standard Animations
	// ========

	@Override
	public final void playStandAnimation(Direction d)
    {
        // d is ignored; the same three frames, 8–10, loop at 250 for every direction.
        animateFrames (250, new int[]{8, 9, 10}, Integer.MAX_VALUE, null);
    }

	@Override
	public final void playIdleAnimation(Direction d, boolean fAdvanced)
	{
        // The two arrays line up entry by entry, 18 durations for 18 frames. Frames 0 and 1
        // alternate with durations 1250 and 250, and frames 2 and 3 break in at the ninth and
        // tenth entries. The pass ends 2, 3, 4, 5, with frame 5 held for 2000.
        animateFrames(new long[]{1250, 250, 1250, 250, 1250, 250, 1250, 250, 1250, 250, 1250, 250, 1250, 250, 250, 250, 250, 2000}, new int[]{0, 1, 0, 1, 0, 1, 0, 1, 2, 3, 0, 1, 0, 1, 2, 3, 4, 5});
	}

	@Override
	public final void playWalkAnimation(Direction d, int anim)
	{
		// anim 0 alternates frames 6 and 7 with durations 1250 then 250, and anim 1 plays a longer
		// loop; any other anim value changes nothing.
		if (anim == 0)
        {
            animateFrames (new long[]{1250, 250}, new int[]{6, 7});
        }
        else if (anim == 1)
        {
            // Frames 11, 13, 14 play three times, then a fourth pass starts on 12 instead of 11.
            animateFrames (250, new int[]{11, 13, 14, 11, 13, 14, 11, 13, 14, 12, 13, 14}, Integer.MAX_VALUE, null);
        }
	}

	@Override
	public final void animateWalk(Direction d, long duration)
	{
		// duration is unused; the actor is shown standing facing d rather than walking.
		standFacing(d);
	}

	public FighterInquirerActor(float fX, float fY, TiledTextureRegion sprite, TiledTextureRegion shadow, boolean fShadow, SceneType auxSceneType, SceneContext sceneCtx, float fSpeed, float fRange)
	{
		super(fX, fY, sprite, shadow, fShadow, auxSceneType, sceneCtx, fSpeed, fRange);
	}
}
