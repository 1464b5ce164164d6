// Stand-in for AppCompat's ActionMenuPresenter under the shrunk member the game's code calls:
// h() tells whether the overflow menu is showing (never, here).
package androidx.appcompat.widget;

public class ActionMenuPresenter {
    public ActionMenuPresenter() {
    }

    public boolean h() {
        return false;
    }
}
