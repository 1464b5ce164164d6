/*
 * Stores the libraries in a set as one text line, together with a TaggedCallback that is kept
 * unchanged.
 */
package app.version;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionInfo {
    public final String libraryList;
    public final TaggedCallback info;

    public LibraryVersionInfo(Set set, TaggedCallback taggedCallback) {
        this.libraryList = serializeLibraries(set);
        this.info = taggedCallback;
    }

    public static String serializeLibraries(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            // Each element is cast to LibraryVersion, so any other type in the set makes this
            // throw ClassCastException.
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            // A space is added only between entries. For example, entries (a, 1) and (b, 2) give
            // "a/1 b/2", and an empty set gives an empty string. The order follows the set's
            // iterator.
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
