// Stand-in for AndroidX fragment's Fragment: only a parameter type here.
package androidx.fragment.app;

public class Fragment {
    public Fragment() {
    }
}
