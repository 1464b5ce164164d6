package link;

/**
 * One link of a chained callback: it carries the callback it wraps (ActionWrapperB kinds 0 and 10
 * unwrap it to reach the portal effect or the attack callback behind it).
 */
public final class ChainLink {
    public final Object target;

    public ChainLink(final Object target) {
        this.target = target;
    }
}
