// Stand-in for AppCompat's MenuBuilder under its shrunk name (l.m_2): an android.view.Menu. The
// game builds none (it has no action bar menus); the type only carries the presenter callbacks.
package l;

public abstract class m_2 implements android.view.Menu {
}
