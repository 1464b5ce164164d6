package stagescript;

import com.torrono.beyondcode.brinolin.stage.s35_pier.PierStageAssets;
import context.EventContext;
import modifier.TaskCallback;
import sprite.AnimatedSprite;

/**
 * The pier's repeating 0.2 s boat timer (PierStageAssets kind 3, on the first boat). The boat
 * region has two frames and the second boat starts on frame 1 "so the two boats never show the
 * same frame": each tick moves boatIndex on and shows its frame on the first boat and the other
 * frame on the second.
 */
public final class BoatSplashCallback implements TaskCallback<Object> {
    public final PierStageAssets assets;
    public final int kind;

    public BoatSplashCallback(final PierStageAssets assets, final int kind) {
        this.assets = assets;
        this.kind = kind;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        final AnimatedSprite[] boats = this.assets.boatSprites;
        if (boats == null) {
            return;
        }
        this.assets.boatIndex = 1 - this.assets.boatIndex;
        if (boats[0] != null) {
            boats[0].currentTileIndex = this.assets.boatIndex;
        }
        if (boats[1] != null) {
            boats[1].currentTileIndex = 1 - this.assets.boatIndex;
        }
    }
}
