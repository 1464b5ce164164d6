package holders;

/**
 * Holds the latest value of something that is watched. When it changes, a DispatchTask (its
 * default kind) hands the value to every WorkItem listening to it.
 */
public class ItemHolder {
    public volatile Object value;
}
