// Stand-in for a WorkManager entity under its shrunk name (z1.c_2): a row the game's code hands
// to an insertion adapter. Own code.
package z1;

public class c_2 {
    public c_2() {
    }
}
