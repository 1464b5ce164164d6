// Stand-in for an AndroidX fragment activity-result contract under its shrunk name
// (fragment.app.s0_2): the contract of the given kind passed to registerForActivityResult.
package androidx.fragment.app;

public final class s0_2 {
    public final int kind;

    public s0_2(int kind) {
        this.kind = kind;
    }
}
