package com.torrono.beyondcode.brinolin.common;

/**
 * One link of the level bar's level-up chain (LevelUpBar.setLevel): told when the fill has run to
 * the end of a level, it runs the next fill (setLevel has set the bar's level and xp at once). stage 0: a level passed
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
        switch (this.stage) {
            case 2:
                bar.snapToFull(this.next);
                return;
            case 1:
                bar.animate(0, this.xp, this.next);
                return;
            default:
                bar.animate(0, bar.maxXp, this.next);
                return;
        }
    }
}
