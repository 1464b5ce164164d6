/*
 * Declares an abstract contract pairing a reset action with a boolean query.
 */
package text.scan;

public interface Cursor2 {

    void reset();

    boolean hasMore();
}
