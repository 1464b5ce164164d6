package mapui;

import entity.Entity;

/**
 * The inventory map tab's panel that ActionButton kind 17 belongs to: a tap on it (while input is not
 * locked and the proficiency icon is enabled) opens the proficiency description next to the anchor.
 * Its layout was lost with the first commit: the icon and the anchor are plain entities here.
 */
public class MapPanel extends Entity {
    public final ProficiencyInfo proficiencyInfo = new ProficiencyInfo();
    public final Anchor anchor = new Anchor();

    /** The proficiency badge of the map: its icon is enabled when a proficiency can be shown. */
    public static class ProficiencyInfo {
        public final Entity icon = new Entity();
    }

    /** The point the proficiency description glides out from (posX in panel units). */
    public static class Anchor extends Entity {
        public float posX;
    }
}
