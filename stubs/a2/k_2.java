// Stand-in for a shrunk SDK loader record (R8 name a2.k_2): b the loaded value, c its key holder,
// d the cache it goes into. Own code.
package a2;

public class k_2 {
    public Object b;
    public Object c;
    public Object d;
}
