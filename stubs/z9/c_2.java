// Stand-in for a shrunk SDK value type (R8 name z9.c_2), only cast to by the game's code. Own
// code.
package z9;

public class c_2 {
}
