// Stand-in for AndroidX fragment's menu provider under its shrunk name (fragment.app.o0): a holds
// the fragment manager the menu calls are passed to.
package androidx.fragment.app;

public final class o0 {
    public final FragmentManager a;

    public o0(FragmentManager a) {
        this.a = a;
    }
}
