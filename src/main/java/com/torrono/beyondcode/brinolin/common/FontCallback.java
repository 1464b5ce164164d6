package com.torrono.beyondcode.brinolin.common;

/**
 * One link of the level bar's level-up chain (LevelUpBar.setLevel): told when the fill has run to
 * the end of a level, it moves the bar on one level and runs the next fill. stage 0: a level passed
 * on the way (the next fill runs from 0 to the full bar); stage 1: the step into the target level
 * (the fill runs from 0 to the final xp); stage 2: the maximum level is reached (the bar shows full).
 */
public final class FontCallback implements ActionListener {
    public final LevelUpBar bar;
    public final int stage;
    public final ActionListener next;
    public final int xp;

    public FontCallback(final LevelUpBar bar, final int stage, final ActionListener next, final int xp) {
        this.bar = bar;
        this.stage = stage;
        this.next = next;
        this.xp = xp;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        final LevelUpBar bar = this.bar;
        bar.currentLevel++;
        bar.currentXp = 0;
        switch (this.stage) {
            case 2:
                bar.snapToFull(this.next);
                return;
            case 1:
                bar.animate(0, this.xp, this.next);
                bar.currentXp = this.xp;
                return;
            default:
                bar.animate(0, bar.maxXp, this.next);
                return;
        }
    }
}
