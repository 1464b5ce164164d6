package com.torrono.beyondcode.brinolin.stage.s18_market;

import com.torrono.beyondcode.brinolin.event.EventS01;

import game.GameContext;
public class Event1802A extends EventS01 {
    /**
     * These static fields are read once, when the class is loaded, so the stage assets must
     * already be the market's. The portal's gate position is fixed from then on.
     */
    public static final float mapWidth = ((MarketStageAssets) GameContext.instance.stageAssets).guildLightLayout.getWidth(), mapHeight =
           ((MarketStageAssets) GameContext.instance.stageAssets).guildLightLayout.getHeight();

    public Event1802A() {
        super(mapWidth, mapHeight, GameContext.instance.stageAssets, defaultStartDialog);
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final void onStart(final String param) {
    }

    @Override
    public final void onPortalEntered() {
    }

}
