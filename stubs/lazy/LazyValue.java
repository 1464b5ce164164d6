// Stand-in for Firebase components' Lazy (a value made on first use), under the name the game's
// code imports (lazy.LazyValue).
package lazy;

import java.util.function.Supplier;

public class LazyValue<T> {
    private final Supplier<T> supplier;
    private volatile T value;

    public LazyValue(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public T get() {
        T result = value;
        if (result == null) {
            synchronized (this) {
                result = value;
                if (result == null) {
                    result = supplier.get();
                    value = result;
                }
            }
        }
        return result;
    }
}
