/*
 * Schedules and runs periodic chicken updates for the homestead stage, driven only by task-finish
 * events. onStarted does nothing. A mode-0 instance never updates anything itself. It registers a
 * delay on the dungeon scene's singleton, and the delay's callback is a fresh mode-1 instance that
 * does the update.
 */
package app.action;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.stage.s63_homestead.HomesteadStageAssets;

import app.stage.DungeonScene;

import context.EventContext;

import modifier.DelayModifier;
import modifier.TaskCallback;

// Mode 0 waits a random delay and then runs mode 1, which updates the chickens.
public final class StageAssetCallback implements TaskCallback {
    public final int mode;
    public final HomesteadStageAssets assets;

    public StageAssetCallback(HomesteadStageAssets assets, int mode) {
        this.mode = mode;
        this.assets = assets;
    }

    @Override
    public final void onFinished(EventContext eventContext, Object parameter) {
        switch (mode) {
            case 0:
                {
                    TileType[] tileTypes = HomesteadStageAssets.tileTypes;
                    // The length of the wait is drawn from CommonUtils.randomInt with bounds 1 and
                    // 4, so it varies between runs.
                    int delay = CommonUtils.randomInt(1, 4);
                    // The scene owns the modifier from here on, and the new instance carries the
                    // same assets, so the later update acts on the same homestead.
                    DungeonScene.instance.registerEntityModifier(new DelayModifier(delay, new StageAssetCallback(assets, 1)));
                    return;
                }
            // Every mode other than 0 does the update step, not just mode 1.
            default:
                {
                    TileType[] tileTypes = HomesteadStageAssets.tileTypes;
                    assets.updateChickens();
                    return;
                }
        }
    }

    @Override
    public final void onStarted(EventContext eventContext, Object parameter) {
    }
}
