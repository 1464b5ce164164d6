// Stand-in for AppCompat's AppCompatDelegateImpl under its shrunk name (f.c0_2), as the game's
// merged battle.actor.ActionDispatcher reads it: the window (r) and the close-action-menu step
// r(menu). The game shows no action bar menu, so closing one has nothing to do. Own code.
package f;

import android.view.Window;

public class c0_2 {
    public Window r;

    public void r(final l.m_2 menu) {
    }
}
