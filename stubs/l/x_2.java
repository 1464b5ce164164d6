// Stand-in for AppCompat's MenuPresenter.Callback under its shrunk name (l.x_2), which the game's
// merged battle.actor.ActionDispatcher implements: b = onCloseMenu(menu, allMenusClosing),
// e = onOpenSubMenu(menu). Own code; called members only.
package l;

public interface x_2 {
    void b(m_2 menu, boolean allMenusClosing);

    boolean e(m_2 menu);
}
