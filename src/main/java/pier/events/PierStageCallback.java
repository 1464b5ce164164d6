/*
 * Two-step seagull spawner for the pier. In mode 0, a finished task registers a DelayModifier with
 * a random duration from CommonUtils.randomInt(1, 4), wrapping a new mode 1 callback for the same
 * tileX. In mode 1, a finished task calls spawnSeagull(tileX) on the shared PierStageAssets.
 * onStarted only casts its payload.
 */
package pier.events;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.stage.s35_pier.PierStageAssets;

import app.stage.DungeonScene;
import context.EventContext;
import entity.EventData;
import modifier.DelayModifier;
import modifier.TaskCallback;

public final class PierStageCallback implements TaskCallback
{
    /**
     * 0 schedules the delayed second step. Any other value spawns the seagull directly.
     */
    public final int mode;
    public final PierStageAssets assets;
    /**
     * Copied unchanged into the mode 1 callback, so the seagull spawns at the tile the chain
     * started with.
     */
    public final int tileX;

    public PierStageCallback(PierStageAssets assets, int tileX, int mode)
    {
        this.mode = mode;
        this.assets = assets;
        this.tileX = tileX;
    }

    @Override
    public final void onFinished(EventContext ctx, Object data)
    {
        switch (this.mode)
        {
            case 0:
            {
                EventData parameter = (EventData)data;
                TileType[] types = PierStageAssets.TILE_TYPES;
                // Run the second step after a random delay
                DungeonScene.instance.registerEntityModifier(new DelayModifier(CommonUtils.randomInt(1, 4), new PierStageCallback(this.assets, this.tileX, 1)));
                break;
            }
            // Reached both by the mode 1 callback created in case 0 and by any other non-zero mode
            // passed to the constructor.
            default:
            {
                EventData parameter = (EventData)data;
                TileType[] types = PierStageAssets.TILE_TYPES;
                this.assets.spawnSeagull(this.tileX);
                break;
            }
        }
    }

    @Override
    public final void onStarted(EventContext ctx, Object data)
    {
        // Neither branch acts on start; each only casts the payload, which throws if it is not an
        // EventData.
        switch (this.mode)
        {
            case 0:
            {
                EventData parameter = (EventData)data;
                break;
            }
            default:
            {
                EventData parameter = (EventData)data;
                break;
            }
        }
    }
}
