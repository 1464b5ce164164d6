package effects;

/**
 * The floating effect a beach quest keeps on the stage while it runs (billing MultiCallback kind
 * 18 takes it off again before the event restarts). Its drawing is not shown in the tree.
 */
public class FloatingEffect {
}
