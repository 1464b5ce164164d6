package androidx.emoji2.text;

import com.torrono.beyondcode.brinolin.common.ActionListener;

import doll.ui.DollSlot;

/**
 * One step of a doll card's level-up animation (placed in this package by the shrinker; it is not
 * part of the emoji library). It runs when the bar of the given level has filled: the card shows
 * the next level, and its bar fills again (state 0: to full, state 1: the last level reached, to
 * the current XP) before next goes on; state 2 (level 30) shows the full maxed bar.
 */
public final class r_2 implements ActionListener {
    public final DollSlot slot;
    public final int level;
    public final Object callback;
    public final int reachedState;
    public final ActionListener next;
    public final int currentXp;

    public r_2(DollSlot slot, int level, Object callback, int reachedState, ActionListener next, int currentXp) {
        this.slot = slot;
        this.level = level;
        this.callback = callback;
        this.reachedState = reachedState;
        this.next = next;
        this.currentXp = currentXp;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        switch (this.reachedState) {
            case 2:
                this.slot.showMaxLevel(this.next);
                break;
            case 1:
                this.slot.levelText.setText(String.format(DollSlot.levelLabelFormat, this.level + 1));
                this.slot.animateProgress(0, this.currentXp, this.next);
                break;
            default:
                this.slot.levelText.setText(String.format(DollSlot.levelLabelFormat, this.level + 1));
                this.slot.animateProgress(0, 100, this.next);
                break;
        }
    }
}
