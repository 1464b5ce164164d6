/*
 * Task callback that chains two steps through its variant number. Variant 0 schedules a delayed
 * copy of itself with variant 1, and any other variant asks the farm assets to arrange the birds.
 */
package app.touch;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.stage.s11_farm.FarmStageAssets;
import context.EventContext;
import entity.EventData;
import app.stage.DungeonScene;
import modifier.DelayModifier;
import modifier.TaskCallback;

public final class FarmEventCallback implements TaskCallback {
    public final int variant;
    public final FarmStageAssets assets;

    public FarmEventCallback(FarmStageAssets a, int variant) {
        this.variant = variant;
        this.assets = a;
    }

    @Override
    public final void onFinished(EventContext c, Object trigger) {
        EventData d = (EventData) trigger;
        FarmStageAssets a = assets;
        TileType[] tiles = FarmStageAssets.TILE_TYPES;
        switch (variant) {
            case 0: {
                // wait a random delay, then run the second variant
                DungeonScene.instance.registerEntityModifier(
                        new DelayModifier(CommonUtils.randomInt(1, 4),
                                new FarmEventCallback(a, 1)));
                break;
            }
            // Every variant other than 0 ends up here, so both 1 and any unexpected value arrange
            // the birds.
            default: a.arrangeBirds(); break;
        }
    }

    @Override
    public final void onStarted(EventContext c, Object trigger) {}
}
