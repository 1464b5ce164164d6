// Stand-in for a shrunk dependency-provider interface (R8 name v9.b_2, a Dagger-style Provider of
// the Firebase/datatransport components) that app/fishing/ui/ActionCallback implements. Own code.
package v9;

public interface b_2 {
    Object get();
}
