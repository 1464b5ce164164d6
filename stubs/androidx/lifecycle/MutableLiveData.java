// Stand-in for AndroidX lifecycle's MutableLiveData: a value holder observers would read. The
// game's code sets it with the shrunk name j (postValue). No observers exist here.
package androidx.lifecycle;

public class MutableLiveData<T> {
    private volatile T value;

    public MutableLiveData() {
    }

    public void setValue(T value) {
        this.value = value;
    }

    public void postValue(T value) {
        this.value = value;
    }

    /** postValue under its shrunk name. */
    public void j(T value) {
        postValue(value);
    }

    public T getValue() {
        return value;
    }
}
