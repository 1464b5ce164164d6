/*
 * Defines how an object presents a menu model: it is set up for a menu, told when the items
 * change, and asked to handle submenus and expandable action views.
 */
package ui.menu;

import android.content.Context;

public interface MenuPresenter {

    void updateMenuView(MenuModel menu, boolean cleared);

    void setCallback(MenuCallback cb);

    boolean onSubMenuSelected(MenuItem2 menu);

    void onItemsChanged();

    void initForMenu(Context context, MenuModel menu);

    boolean flagActionItems();

    boolean expandItemActionView(ExpandableMenuItem item);

    boolean collapseItemActionView(MenuItem2 item);
}
