package app.callbacks2;

import com.torrono.beyondcode.brinolin.inventory.InventoryType;

import entity.Entity;

/**
 * The parts of the inventory's right info pane (the sack screen's pane, which the map tab fills
 * for the selected place: MapInfoTab.updateMapInfo): the header icon, the token, the title, the
 * description, the hostile/portal notes, the medal icons and the level bar (its two buttons are
 * InventoryButtonHandlers, InventoryGridScreen.build). The tree lost the pane's art and layout, so
 * each part holds the state the callers give it (text, frame, token, level) on a plain entity, attached nowhere.
 */
public final class InfoPane {

    private InfoPane() {
    }

    /** An icon of a tiled sheet: frame is the tile it shows. */
    public static final class Icon extends Entity {
        public int frame;
    }

    /** The token icon of the pane's header: which token (home, stage, dungeon) it shows. */
    public static final class Token extends Entity {
        public InventoryType token;

        public void setToken(final InventoryType token) {
            this.token = token;
        }
    }

    /** A text of the pane. */
    public static final class Text extends Entity {
        public String text = "";

        public void resetText(final CharSequence text) {
            this.text = text == null ? "" : text.toString();
        }
    }

    /** The proficiency bar under the medal icons: the level and the progress within it (0..10). */
    public static final class LevelBar {
        public final Entity background = new Entity();
        public int level;
        public float progress;

        public void setLevel(final int level, final float progress, final boolean animated) {
            this.level = level;
            this.progress = progress;
        }
    }
}
