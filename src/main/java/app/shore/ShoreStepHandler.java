/*
 * Runs a delayed seagull spawn for one index of the shore stage assets in two phases. A mode-0
 * handler, when its task finishes, registers a DelayModifier on DungeonScene carrying a new mode-1
 * handler with the same assets and index. That mode-1 handler then calls spawnSeagull for the
 * index, and onStarted does nothing in either mode.
 */
package app.shore;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.stage.s51_shore.ShoreStageAssets;

import context.EventContext;

import entity.EventData;

import app.stage.DungeonScene;

import modifier.DelayModifier;
import modifier.TaskCallback;

public final class ShoreStepHandler implements TaskCallback {

    public final int mode;
    public final ShoreStageAssets assets;
    /**
     * Passed unchanged to spawnSeagull and to the follow-up handler.
     */
    public final int stepIndex;

    public ShoreStepHandler(ShoreStageAssets a, int idx, int mode) {
        this.mode = mode;
        this.assets = a;
        this.stepIndex = idx;
    }

    @Override
    public final void onFinished(EventContext ctx, Object event) {
        switch (mode) {
        case 0: {
            EventData evt = (EventData) event;
            TileType[] tileTypes = ShoreStageAssets.tileTypes;
            // wait a random delay, then run again in mode 1
            int delay = CommonUtils.randomInt(1, 4);
            // The delay is drawn from CommonUtils.randomInt with bounds 1 and 4. The new handler
            // must use a mode other than 0, since mode 0 would only schedule yet another delay
            // instead of spawning.
            DungeonScene.instance.registerEntityModifier(
                new DelayModifier(delay, new ShoreStepHandler(assets, stepIndex, 1))
            );
            return;
        }
        default: {
            EventData evt = (EventData) event;
            TileType[] tileTypes = ShoreStageAssets.tileTypes;
            // Reached by every mode except 0, which in this flow means the handler created in the
            // delay step.
            assets.spawnSeagull(stepIndex);
            return;
        }
        }
    }

    @Override
    public final void onStarted(EventContext ctx, Object event) {
        switch (mode) {
        case 0: {
            EventData evt = (EventData) event;
            return;
        }
        default: {
            EventData evt = (EventData) event;
            return;
        }
        }
    }
}
