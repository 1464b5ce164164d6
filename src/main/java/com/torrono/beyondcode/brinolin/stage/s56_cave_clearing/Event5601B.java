/*
 * Scripts the arrival through the cave portal as numbered steps run by onEventRun. Step 1 places
 * and pauses the player on the portal, hides the portal, fades the HUD in and waits 0.7 s. Step 2
 * plays the portal sound and opens the portal, and step 3 walks the player 60 pixels down. Step 4
 * turns the player to face down, shows the stage name and closes the portal, and step 5 starts
 * Event002. The portal coordinates are fixed in static fields when the class is first initialized.
 */
package com.torrono.beyondcode.brinolin.stage.s56_cave_clearing;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.Event002;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.crunchybit.alchemica.R;

import text.TextResources;

import app.battle.effect.EffectHelper;

import game.GameContext;
import motion.MovePath;

public class Event5601B extends EventAbstract {
    public Event5601B() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final void onStart(String s) {
    }

    @Override
    public final void onEventRun(int i, String s) {
        GameContext context = GameContext.instance;
        CaveClearingStageAssets assets = (CaveClearingStageAssets) context.stageAssets;
        float startY = Event5601B.portalY;
        float startX = Event5601B.portalX;
        switch (i) {
            default:
                break;
            case 1:
                // The player starts exactly on the portal effect point, with the stage paused and
                // non-blocking while the portal is hidden.
                context.walkingStage.placeAtPixel(startX, startY, 5, 5);
                GameContext.instance.walkingStage.setPaused(true);
                GameContext.instance.walkingStage.blocking = false;
                assets.portal.setVisible(false);
                GameContext.instance.stageHud.fadeIn(0.5F);
                delay(0.7F, new CallbackDispatcher(5, this, null));
                break;

            case 2:
                CommonAssets.getEffect(CommonAssets.CommonEffectType.PORTAL_OPEN).play();
                assets.runTransition(new CallbackDispatcher(5, this, null));
                break;

            case 3:
                context.walkingStage.blocking = true;
                // Blocking is turned back on first. With the portal at (x, y), the path runs
                // straight down from (x, y) to (x, y + 60).
                MovePath path = EffectHelper.createPath(startX, startY, 2);
                path.addPoint(startX, startY + 60F);
                GameContext.instance.walkingStage.startPath(path, new SceneActionHandler(this, 28));
                break;

            case 4:
                context.walkingStage.setFacing(Direction.DOWN, true);
                // The name shown depends on isCITADELUnlocked. The portal closes, with no
                // callback, while the token is shown.
                showDungeonToken(TextResources.get
                        (EventParameter.instance.isCITADELUnlocked ? R.string.stage_CAVE_CLEARING_full_name02 : R.string.stage_CAVE_CLEARING_full_name01),
                        new CallbackDispatcher(5, this, null));
                assets.portal.close(null);
                break;

            case 5:
                context.startEvent(1, Event002.class.getName(), "");
                break;
        }
    }

    public static final float portalX;
    public static final float portalY;

    static {
        // Reads the portal's effect point, not the gate point Event5601A uses. The cave assets and
        // their portal must exist at initialization, which the class literal in onTick does not
        // trigger.
        portalX = ((CaveClearingStageAssets) GameContext.instance.stageAssets).portal.getEffectX();
        portalY = ((CaveClearingStageAssets) GameContext.instance.stageAssets).portal.getEffectY();
    }
}
