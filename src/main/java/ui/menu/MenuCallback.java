/*
 * Receives notice when a menu closes and when a submenu is about to open.
 */
package ui.menu;

public interface MenuCallback {

    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuModel subMenu);
}
