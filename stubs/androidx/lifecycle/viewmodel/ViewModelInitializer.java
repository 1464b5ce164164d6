// Stand-in for AndroidX lifecycle's viewmodel.ViewModelInitializer: a ViewModel class and the
// function that makes it from CreationExtras.
package androidx.lifecycle.viewmodel;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;

public final class ViewModelInitializer<T extends ViewModel> {
    private final Class<T> clazz;
    private final Function1<CreationExtras, T> initializer;

    public ViewModelInitializer(Class<T> clazz, Function1<CreationExtras, T> initializer) {
        this.clazz = clazz;
        this.initializer = initializer;
    }

    public Class<T> getClazz() {
        return clazz;
    }

    public Function1<CreationExtras, T> getInitializer() {
        return initializer;
    }
}
