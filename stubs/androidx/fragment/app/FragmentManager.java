// Stand-in for AndroidX fragment's FragmentManager under the shrunk member the game's code calls:
// s(menu) lets the fragments prepare the options menu (there are none here).
package androidx.fragment.app;

public class FragmentManager {
    public FragmentManager() {
    }

    public boolean s(Object menu) {
        return false;
    }
}
