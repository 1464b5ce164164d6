// Stand-in for AndroidX DataStore's corruption handler interface under its shrunk name
// (datastore.core.c_2): c(exception) gives the data to use instead.
package androidx.datastore.core;

public interface c_2 {
    Object c(CorruptionException exception);
}
