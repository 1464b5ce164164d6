// Stand-in for AppCompat's Toolbar under the shrunk fields the game's code reads: a the menu view,
// M the menu host helper.
package androidx.appcompat.widget;

import androidx.core.view.MenuHostHelper;

public class Toolbar {
    public ActionMenuView a;
    public final MenuHostHelper M = new MenuHostHelper();

    public Toolbar() {
    }
}
