package items;

/**
 * Listens to an ItemHolder: value is the last value it was given, owner what it reports for.
 * deliver is called with both each time the holder's value is handed on.
 */
public abstract class WorkItem {
    public Object value;
    public Object owner;

    public abstract void deliver(Object owner, Object value);
}
