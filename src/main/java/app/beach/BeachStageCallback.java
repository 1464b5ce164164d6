package app.beach;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.stage.s42_beach.BeachStageAssets;

import app.stage.DungeonScene;

import context.EventContext;

import entity.EventData;

import modifier.DelayModifier;
import modifier.TaskCallback;

/**
 * Two-stage task: mode 0 waits a random delay and then schedules a mode 1 copy of itself, which
 * spawns the seagull for the same index.
 */
public final class BeachStageCallback implements TaskCallback {

    /* Member Fields */
    public final int mode;
    public final BeachStageAssets assets;
    public final int index;

    /* Constructor */
    public BeachStageCallback(final BeachStageAssets assets, final int index, final int mode) {
        // Assign local properties
        this.mode = mode;
        this.assets = assets;
        this.index = index;
    }

    @Override
    public final void onFinished(EventContext eventContext, Object pParam) {
        // Check the mode
        switch (this.mode) {
            case 0:
                // Get the data
                EventData eventData = (EventData) pParam;

                // Check the stage asset
                BeachStageAssets stageAssets = this.assets;
                // The cast payload and tile types are read but not used in this mode.
                TileType[] tileTypes = BeachStageAssets.tileTypes;

                // Start the task
                DungeonScene.instance.registerEntityModifier(new DelayModifier(CommonUtils.randomInt(1, 4), new BeachStageCallback(stageAssets, this.index, 1)));
                break;
            default:
                // Get the data
                eventData = (EventData) pParam;

                // Check the stage asset
                stageAssets = this.assets;
                tileTypes = BeachStageAssets.tileTypes;

                // Spawn the seagull
                stageAssets.spawnSeagull(this.index);
                break;
        }
    }

    @Override
    public final void onStarted(EventContext eventContext, Object pParam) {
        // Check the mode
        switch (this.mode) {
            case 0:
                // Get the data
                EventData eventData = (EventData) pParam;
                // Nothing is done on start in either mode beyond the payload cast.
                break;
            default:
                // Get the data
                eventData = (EventData) pParam;
                break;
        }
    }

}
