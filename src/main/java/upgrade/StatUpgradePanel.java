package upgrade;

import com.torrono.beyondcode.brinolin.inventory.tabs.StatsHudPanel;

import entity.Entity;

/**
 * The stat upgrade panel as PuzzleTouchButton's default kind (a stat's "+" button) reads it: the
 * panel entity the buttons sit on, the stat of each button row and a refresh of the shown values.
 * The inventory's stats tab (StatsHudPanel) draws its own "+" buttons; this holder is what such a
 * panel hands its PuzzleTouchButtons as their owner.
 */
public class StatUpgradePanel {
    public final Entity panel;
    public final StatsHudPanel.StatType[] stats;
    /** Run after each tap on a "+" button (the panel redraws its values); may be null. */
    public final Runnable onRefresh;

    public StatUpgradePanel(final Entity panel, final StatsHudPanel.StatType[] stats, final Runnable onRefresh) {
        this.panel = panel;
        this.stats = stats;
        this.onRefresh = onRefresh;
    }

    public void refresh() {
        if (this.onRefresh != null) {
            this.onRefresh.run();
        }
    }
}
