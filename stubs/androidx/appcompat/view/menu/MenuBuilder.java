// Stand-in for AppCompat's view.menu.MenuBuilder (an AAR): only its Callback interface and the
// type are used. No menu is shown here.
package androidx.appcompat.view.menu;

import android.view.MenuItem;

public class MenuBuilder {
    public interface Callback {
        boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

        void onMenuModeChange(MenuBuilder menu);
    }

    public MenuBuilder() {
    }
}
