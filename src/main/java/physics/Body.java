package physics;

/**
 * The physics body of a hot spot's shape (its collision body and its sensor). The stage hot spots
 * run no physics world, so they hand out none (NullHotSpot.getBody/getSensorBody give null).
 */
public class Body {

    /** Where the body sits, in scene pixels. */
    public float x;
    public float y;

    public Body() {
    }
}
