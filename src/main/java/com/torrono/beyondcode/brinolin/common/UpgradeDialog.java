package com.torrono.beyondcode.brinolin.common;

import com.torrono.beyondcode.brinolin.inventory.tabs.StatsHudPanel;

/**
 * The owner of a stat's upgrade button (TouchControl variant 6): a tap, while the dialog is not
 * busy and upgrade points are left, spends one point on the dialog's stat. DATA GAP: the dialog's
 * own layout is lost from the tree; it keeps the state its button reads and the stat it raises.
 */
public class UpgradeDialog {
    /** Set while the dialog animates; taps on its button are swallowed then. */
    public boolean busy;
    public final StatsHudPanel.StatType stat;
    /** Completed after each spent point (the dialog refreshes its numbers); may be null. */
    public ActionListener listener;

    public UpgradeDialog(final StatsHudPanel.StatType stat, final ActionListener listener) {
        this.stat = stat;
        this.listener = listener;
    }

    /** Raises the stat by one upgrade point; false (and a fail sound) when it cannot be raised. */
    public boolean spendUpgradePoint() {
        final boolean raised = this.stat != null && this.stat.incrementStat();
        if (!raised) {
            CommonAssets.getEffect(CommonAssets.CommonEffectType.FAIL).play();
        } else if (this.listener != null) {
            this.listener.onComplete();
        }
        return raised;
    }
}
