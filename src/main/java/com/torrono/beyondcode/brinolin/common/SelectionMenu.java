package com.torrono.beyondcode.brinolin.common;

/** A menu of options with the index of the one chosen (ActionDispatcher kind 9 flashes it). */
public class SelectionMenu {
    public OptionList options;
    public int selectedIndex;

    public SelectionMenu(final OptionList options) {
        this.options = options;
    }
}
