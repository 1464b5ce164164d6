// Stand-in for AppCompat's ActionMenuView under the shrunk fields the game's code reads: A the
// menu builder callback, F the item-click listener, z the presenter.
package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuBuilder;

public class ActionMenuView {
    public MenuBuilder.Callback A;
    public Object F;
    public ActionMenuPresenter z;

    public ActionMenuView() {
    }
}
