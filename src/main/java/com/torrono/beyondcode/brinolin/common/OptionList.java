package com.torrono.beyondcode.brinolin.common;

import entity.Entity;

/**
 * The options of a SelectionMenu. reset() brings every option back to its plain look (shown, no
 * running modifiers) before the chosen one flashes (ActionDispatcher kind 9).
 */
public class OptionList {
    public Entity[] items;

    public OptionList(final Entity[] items) {
        this.items = items;
    }

    public void reset() {
        for (final Entity item : this.items) {
            if (item != null) {
                item.clearEntityModifiers();
                item.setVisible(true);
            }
        }
    }
}
