// Stand-in for AndroidX core's MenuHostHelper under the shrunk members the game's code uses: b the
// registered menu providers, a(item) offers a selected item to them (none handle it here).
package androidx.core.view;

import android.view.MenuItem;

import java.util.concurrent.CopyOnWriteArrayList;

public class MenuHostHelper {
    public final CopyOnWriteArrayList<Object> b = new CopyOnWriteArrayList<>();

    public MenuHostHelper() {
    }

    public boolean a(MenuItem item) {
        return false;
    }
}
