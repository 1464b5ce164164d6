package app.inventory;

import scene.SceneContext;
import shape.LineSprite;

/**
 * One segment of the stats tab's graph (StatGraph makes one per pair of neighbouring points): a line from
 * the left point to the right one, which the graph moves with its values; index is the segment's number.
 */
public final class SlotLink extends LineSprite {
    public final StatGraph owner;
    public final int index;

    public SlotLink(final StatGraph owner, final float x1, final float y1, final float x2, final float y2,
            final SceneContext sceneContext, final int index) {
        super(x1, y1, x2, y2, sceneContext);
        this.owner = owner;
        this.index = index;
    }
}
