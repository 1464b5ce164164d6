// Stand-in for AppCompat's ActionBarContextView (an AAR) under the shrunk members the game's code
// uses: l is the running visibility animation, a(view) ends the action mode's animation and hides
// the view, b(view, visibility) applies the visibility the animation ended on. No action bar is
// drawn here.
package androidx.appcompat.widget;

public class ActionBarContextView {
    /** The running visibility animation, or null. */
    public Object l;
    /** The visibility (View.VISIBLE, INVISIBLE or GONE) the view has now. */
    public int visibility = 8;

    public ActionBarContextView() {
    }

    public static void a(ActionBarContextView view) {
        view.l = null;
        view.visibility = 8;
    }

    public static void b(ActionBarContextView view, int visibility) {
        view.visibility = visibility;
    }
}
