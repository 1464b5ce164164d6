// Stand-in for a shrunk SDK key holder (R8 name v9.c_2): a the key its loader registers under.
// Own code.
package v9;

public class c_2 {
    public Object a;
}
