package regex;

import java.util.AbstractList;
import java.util.regex.Matcher;

import callbacks.TaggedCallback;

/**
 * The group values of a regex match (callbacks.TaggedCallback kind 21, whose target is the
 * Matcher): entry i is group i's text, "" for a group that did not take part.
 */
public final class GroupValueList extends AbstractList<String> {
    public final TaggedCallback match;

    public GroupValueList(final TaggedCallback match) {
        this.match = match;
    }

    private Matcher matcher() {
        return (Matcher) this.match.target;
    }

    @Override
    public String get(final int index) {
        final String value = this.matcher().group(index);
        return value == null ? "" : value;
    }

    @Override
    public int size() {
        return this.matcher().groupCount() + 1;
    }
}
