package gardenui;

import com.torrono.beyondcode.brinolin.garden.PlantButtonType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import label.TextLabel;

/**
 * The garden's resource row as the plot touch (ActionButton's plot kind) reads and updates it: the
 * selected tool button, the stock of seeds, special seeds, water and fertilizer (flour), and the
 * count labels shown beside the water and fertilizer buttons.
 */
public class GardenResourceBox {
    /** The item a watering takes from the sack. */
    public static final InventoryType waterItemType = InventoryType.ITEM_DR_FreshWater;
    /** The item a fertilizing takes from the sack (the garden's flour). */
    public static final InventoryType fertilizerItemType = InventoryType.ITEM_IN_Flour;

    public PlantButtonType selectedButtonType;
    public int seedCount;
    public int specialSeedCount;
    public int waterCount;
    public int fertilizerCount;
    public TextLabel waterCountLabel;
    public TextLabel fertilizerCountLabel;

    /** Shows the stock left of an item on its count label. */
    public static void updateCountLabel(final TextLabel label, final InventoryType item, final int count) {
        if (label != null) {
            label.setText(String.valueOf(Math.max(0, count)));
        }
    }
}
