// Stand-in for AndroidX core's HandlerCompat API 28 helper (shrunk, named here as the game's code
// names it): the asynchronous Handler of a looper. Own code.
package compat;

import android.os.Handler;
import android.os.Looper;

public final class HandlerApi28 {
    private HandlerApi28() {
    }

    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
