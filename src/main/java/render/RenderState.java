package render;

/**
 * The drawing state a scene is shown with, set once when a scene singleton is first made
 * (`scene.renderState = new RenderState()`), or made from a mini game's render source. This build
 * draws nothing (a screen is read from its entities), so it only keeps its source for what reads it.
 */
public class RenderState {

    /** What the state was made from (a mini game's render source), or null for the plain state. */
    public final Object renderSource;

    public RenderState() {
        this(null);
    }

    public RenderState(final Object renderSource) {
        this.renderSource = renderSource;
    }

    public Object getRenderSource() {
        return this.renderSource;
    }
}
