package com.torrono.beyondcode.brinolin.common;

import entity.Entity;

/**
 * The popup a dialog opens over its screen (item details, mix game results, combinations, the
 * garden confirm box, decor info). background is the dimmed backdrop behind the popup, visible
 * while the popup is up; expanded tells whether the popup has grown to its open size; state.busy
 * blocks the popup's input while it moves (the dialog's closing step clears it).
 * DungeonActivity.onBackPressed reads these to decide whether the back key closes the popup.
 */
public class PopupPanel {
    public Entity background;
    public boolean expanded;
    public final State state = new State();

    public PopupPanel() {
    }

    public PopupPanel(final Entity background) {
        this.background = background;
    }

    /** The popup's input lock. */
    public static final class State {
        public boolean busy;
    }
}
