package sprite;

import com.torrono.beyondcode.brinolin.stage.s59_tower.TowerStageAssets;
import context.EventContext;
import modifier.TaskCallback;

/**
 * The listener of the last fade of the tower's two books (TowerStageAssets: kind 0 the left book,
 * kind 1 the right one). The tree does not show what the end of the fade does; nothing is done.
 */
public final class BookModifierListener implements TaskCallback<Object> {
    public final TowerStageAssets assets;
    public final int kind;

    public BookModifierListener(final TowerStageAssets assets, final int kind) {
        this.assets = assets;
        this.kind = kind;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        // Nothing shown for either book.
    }
}
