package helper;

import java.util.ArrayList;

/**
 * List helpers of the dungeon mappings, which build their encounter tables tier by tier.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /**
     * Adds element to list, then returns a new list holding all of list's entries (element last),
     * so the next tier starts with every entry of this one. Later changes to either list do not
     * show in the other.
     */
    public static <T> ArrayList<T> addAndCreateNext(final ArrayList<T> list, final T element) {
        list.add(element);
        return new ArrayList<>(list);
    }
}
