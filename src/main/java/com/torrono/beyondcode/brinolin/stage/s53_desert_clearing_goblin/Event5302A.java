/*
 * Starts an EventS01 at the top-left corner of the overlay sprite in the current stage assets.
 * startX and startY are computed once, when the class is initialized, by casting
 * GameContext.instance.stageAssets to DesertClearingGoblinStageAssets. That cast needs those
 * assets to be current the first time the class is loaded, and the values never change afterwards.
 */
package com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin;

import com.torrono.beyondcode.brinolin.event.EventS01;

import game.GameContext;
public class Event5302A
    extends EventS01
{
    public static final float startX = ((DesertClearingGoblinStageAssets) GameContext.instance.stageAssets).overlaySprite.getX();
    public static final float startY = ((DesertClearingGoblinStageAssets) GameContext.instance.stageAssets).overlaySprite.getY();

    public Event5302A()
    {
        super(startX, startY, GameContext.instance.stageAssets, defaultStartDialog);
    }


    @Override
    public final void onPortalEntered()
    {
    }


    @Override
    public final String getClassName()
    {
        return getClass().getName();
    }


    @Override
    public final boolean needsTransition()
    {
        return true;
    }


    @Override
    public final void onStart(String arg)
    {
    }
}
