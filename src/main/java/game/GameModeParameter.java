package game;

/**
 * The game-mode settings the dungeon reads: its timed events (the rain drop event lets a chest on a
 * level deeper than 2 hold a rare card instead, ChestInventoryItemManager.fillChest). Nothing in
 * the tree switches an event on (its source is lost), so every event is off until one is set.
 */
public final class GameModeParameter {
    public static final GameModeParameter instance = new GameModeParameter();

    public final Settings settings = new Settings();

    public static final class Settings {
        public final TimedEvent rainDropEvent = new TimedEvent();
    }

    public static final class TimedEvent {
        public boolean active;

        public boolean isActive() {
            return this.active;
        }
    }
}
