/*
 * Actor with a fixed animation set. Idle loops frames 0 to 3 at 250 per frame, and walking loops
 * frames 4 to 7 at the lastMoveTime interval, both with a repeat count of Integer.MAX_VALUE.
 * Per-step walk requests and stand requests both just call standFacing. It reports
 * ActorType.CHICKEN and returns null for its speech, name and named-animation strings.
 */
package com.torrono.beyondcode.brinolin.stage.s13_clearing;

import com.torrono.beyondcode.brinolin.common.ActionBubble;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class WolfCubActor extends ActorAbstract
{
    public WolfCubActor(float x, float y, TiledTextureRegion standingTextureRegion,
                        TiledTextureRegion talkingTextureRegion, boolean isInteractable,
                        SceneType sceneType, SceneContext sceneContext,
                        float movingWidthMargin, float movingHeightMargin)
    {
        super(x, y, standingTextureRegion, talkingTextureRegion, isInteractable, sceneType,
                sceneContext, movingWidthMargin, movingHeightMargin);
    }

    @Override
    public final ActorType getActorType()
    {
        return ActorType.CHICKEN;
    }

    @Override
    public final String getSpeechText(boolean appendReviveText)
    {
        return null;
    }

    @Override
    public final String getNameText()
    {
        return null;
    }

    @Override
    public final void playIdleAnimation(Direction facing, boolean isWandering)
    {
        animate(250, new int[]{0, 1, 2, 3}, Integer.MAX_VALUE, null);
    }

    @Override
    public final void animateWalk(Direction direction, long lastMoveTime)
    {
        // lastMoveTime is used directly as the per-frame duration, so one walk cycle lasts four
        // times that value; for example, 100 gives 400.
        animate(lastMoveTime, new int[]{4, 5, 6, 7}, Integer.MAX_VALUE, null);
    }

    @Override
    public final void playWalkAnimation(Direction direction, int stepID)
    {
        standFacing(direction);
    }

    @Override
    public final void playStandAnimation(Direction direction)
    {
        standFacing(direction);
    }

    @Override
    public final int getStandFrame()
    {
        // These are fixed returns: Integer.MIN_VALUE as the stand frame and 0 walk frames. The
        // animate calls above choose their frames themselves.
        return Integer.MIN_VALUE;
    }

    @Override
    public final int getWalkFrames()
    {
        return 0;
    }

    @Override
    public final String getIdleAnimation()
    {
        return null;
    }

    @Override
    public final String getTalkAnimation(boolean isMaleSelf)
    {
        return null;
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
    public final void attachActionBubble(ActionBubble actionBubble)
    {
        super.attachActionBubble(actionBubble);
        // offsetY is set after super.attachActionBubble, which has to assign this.actionBubble
        // first for this line to have a bubble to raise.
        this.actionBubble.offsetY = 60f;
    }

    @Override
    public final Color getTintColor()
    {
        return Color.a;
    }

}
