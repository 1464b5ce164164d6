package app.callbacks2;

import java.util.ArrayList;

import entity.Entity;
import shape.RectangleSprite;

import org.andengine.util.color.Color;

/**
 * The store's income progress bar (only app.callback3.MultiCallback kind 7 reads it: it puts a
 * pulsing marker on each of the 8 slots whose income threshold is still above the best day's
 * income). The panel itself is lost from the tree; only the members kind 7 reads are here.
 */
public final class IncomeProgressPanel {
    /** The markers' tint. Lost with the panel: plain white is a placeholder. */
    public static final Color markerColor = new Color(1.0F, 1.0F, 1.0F);

    /** The income threshold of each slot and the slot entities the markers sit on. */
    public static final class Layout {
        public final int[] incomeThresholds;
        public final Entity[] slots;

        public Layout(final int[] incomeThresholds, final Entity[] slots) {
            this.incomeThresholds = incomeThresholds;
            this.slots = slots;
        }
    }

    public final Layout layout;
    public final Entity layer;
    /** The markers once built; null until kind 7 first builds them. */
    public ArrayList<RectangleSprite> markers;

    public IncomeProgressPanel(final Layout layout, final Entity layer) {
        this.layout = layout;
        this.layer = layer;
    }
}
