package ui.menu;

/** A menu the menu callbacks are told about (opened as a sub menu, or closed). */
public class MenuModel {

    /** Whether the menu is a sub menu of another. */
    public boolean subMenu;
}
