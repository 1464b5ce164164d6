package entities;

/**
 * The open/locked state of an inventory description overlay (the item description panel's and the
 * sack tab's): InventoryController closes an overlay that is open and not locked when the screen
 * changes, and keeps the sack's open only between sack-like screens. close() hides the view the
 * owner bound to it, if any.
 */
public class Entity {
    /** Whether the overlay is shown. */
    public boolean open;
    /** Whether the overlay must stay open through a screen change. */
    public boolean locked;
    /** The entity shown while the overlay is open; null when the owner bound none. */
    public entity.Entity view;

    public Entity() {
    }

    public Entity(final entity.Entity view) {
        this.view = view;
    }

    /** Takes the overlay off the screen. */
    public void close() {
        this.open = false;
        if (this.view != null) {
            this.view.visible = false;
        }
    }
}
