// Stand-in for AndroidX lifecycle's viewmodel.CreationExtras: extra arguments for a ViewModel
// factory.
package androidx.lifecycle.viewmodel;

import java.util.HashMap;
import java.util.Map;

public abstract class CreationExtras {
    protected final Map<Object, Object> map = new HashMap<>();

    public Object get(Object key) {
        return map.get(key);
    }
}
