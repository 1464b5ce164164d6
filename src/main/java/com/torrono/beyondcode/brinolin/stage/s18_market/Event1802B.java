/*
 * Sends the walker through the guild portal in five steps keyed by eventId, all anchored at a
 * spawn point read from the market's guild light layout. Step 1 places, pauses and hides the
 * walker, unlights the layout and fades the HUD to a color. Step 2 plays the portal sound and runs
 * the assets' transition. Step 3 shows the walker and moves it 60 units along y. Step 4 faces it
 * down, shows a token with the target stage's name and resets the layout. Step 5 starts Event002.
 */
package com.torrono.beyondcode.brinolin.stage.s18_market;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.Event002;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.battle.effect.EffectHelper;

import game.GameContext;
import org.andengine.util.color.Color;

import motion.MovePath;

public class Event1802B extends EventAbstract {
    /**
     * These are static, so they are read once when the class initializes. The stage assets must be
     * MarketStageAssets at that moment or initialization fails, and later layout changes are not
     * reflected.
     */
    public static final float spawnX = ((MarketStageAssets) GameContext.instance.stageAssets).guildLightLayout.getSpawnX(), spawnY =
           ((MarketStageAssets) GameContext.instance.stageAssets).guildLightLayout.getSpawnY();

    public Event1802B() {
        super(SceneType.STAGE);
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
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final void onEventRun(final int eventid, final String param) {
        final GameContext context = GameContext.instance;
        final MarketStageAssets assets = ((MarketStageAssets) context.stageAssets);
        final float x = spawnX, y = spawnY;

        // The cases are written in the order 1, 3, 2, 4, 5; the switch picks by value, so the
        // written order has no effect on which step runs.
        switch (eventid) {
            case 1:
                context.walkingStage.placeAtPixel(x, y, 5, 5);
                // The walker stays paused and hidden at the spawn point; step 3 makes it visible
                // again.
                GameContext.instance.walkingStage.setPaused(true);
                GameContext.instance.walkingStage.visible = false;

                assets.guildLightLayout.setLit(false);

                GameContext.instance.stageHud.fadeOutToColor(0.5f, Color.b, new CallbackDispatcher(5, this, null));
                break;

            case 3:
                context.walkingStage.visible = true;

                // The path comes from EffectHelper for the spawn point and gets one more point 60
                // units greater in y; a spawn of (400, 300) adds (400, 360).
                final MovePath path = EffectHelper.createSequenceWithOffset(x, y, 2);
                path.addPoint(x, y + 60.0f);

                GameContext.instance.walkingStage.startPath(path, new SceneActionHandler(this, 28));
                break;

            case 2:
                CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();
                assets.runTransition(new CallbackDispatcher(5, this, null));
                break;

            case 4:
                context.walkingStage.setFacing(Direction.DOWN, true);
                // The name is read from StageParameter.instance.stageToLoad at this moment, so
                // that value must already be set when step 4 runs.
                this.showDungeonToken(StageType.getStageName(StageParameter.instance.stageToLoad), new CallbackDispatcher(5, this, null));
                assets.guildLightLayout.reset(null);
                break;

            case 5:
                // Hands off to Event002 with id 1 and an empty parameter; this event never calls
                // finishEvent itself.
                context.startEvent(1, Event002.class.getName(), "");
                break;

            default:
                break;
        }
    }

}
