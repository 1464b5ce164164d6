// Stand-in for a shrunk dependency-provider interface (R8 name ia.a_2) whose get() gives the
// application Context. Own code.
package ia;

public interface a_2 {
    Object get();
}
