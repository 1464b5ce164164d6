package shape;

import scene.SceneContext;

/** A plain coloured rectangle (Rectangle) of the given size; its colour and alpha are what it shows. */
public class RectangleSprite extends Shape {

    public RectangleSprite(final float x, final float y, final float width, final float height, final SceneContext sceneContext) {
        super(x, y, width, height, sceneContext);
    }

    /** The rectangle's vertex data (its VBO); with no renderer here it only keeps whether it waits for an update. */
    public final VertexData vertexBufferObject = new VertexData();

    /** Brings the vertex data up to date (after a change of size or colour). */
    public void refreshBuffer() {
        this.vertexBufferObject.dirty = false;
    }

    /** The rectangle itself as its fill (ChoiceDialog: divider.fill.setColor(c) colours the rectangle). */
    public final RectangleSprite fill = this;

    /** Applies the colour set through fill (= n0 = onUpdateColor; ChoiceDialog, the warehouse planks). */
    public void fixed() {
        onUpdateColor();
    }

    /** The liquid puzzle's fill (LiquidFillAction): the tube's height, and the end of its fill timer. */
    public void setFillHeight(final float height) { setHeight(height); }
    public void stopFilling() { clearUpdateHandlers(); }

    /** Mirror flags as a sprite has them (the liquid puzzle's tubes set both). */
    public boolean flippedHorizontal, flippedVertical;

    /** Whether a rectangle's vertex data waits for an update. */
    public static final class VertexData {
        public boolean dirty;

        public boolean isDirty() {
            return this.dirty;
        }
    }
}
