// Stand-in for AndroidX emoji2-views-helper's editable factory (an AAR-only class, relocated under
// the package name the callers use): the shared factory of an EditText's editables.
package centerPropSpritesB;

import android.text.Editable;

public final class EditableFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile EditableFactory instance;
    public static Class<?> watcherClass;

    public EditableFactory() {
    }
}
