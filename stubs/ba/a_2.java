// Stand-in for a shrunk SDK cache (R8 name ba.a_2): b maps keys to loaded values. Own code.
package ba;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    public final Map<Object, Object> b = new HashMap<>();
}
