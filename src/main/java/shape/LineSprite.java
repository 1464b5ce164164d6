package shape;

import org.andengine.opengl.vbo.DrawType;

import scene.SceneContext;

/**
 * A straight line from (x, y) to (x2, y2) with a width (the engine's Line): the fishing line, the stat
 * graph's segments and the decor dialog's connector. Nothing is drawn; the end points are kept.
 */
public class LineSprite extends Shape {
    public static final float LINE_WIDTH_DEFAULT = 1.0f;

    public float x2;
    public float y2;
    public float lineWidth;

    public LineSprite(final float x1, final float y1, final float x2, final float y2, final SceneContext sceneContext) {
        this(x1, y1, x2, y2, LINE_WIDTH_DEFAULT, sceneContext, DrawType.STATIC);
    }

    public LineSprite(final float x1, final float y1, final float x2, final float y2, final float lineWidth,
            final SceneContext sceneContext, final DrawType drawType) {
        super(x1, y1, x2 - x1, y2 - y1, sceneContext);
        this.x2 = x2;
        this.y2 = y2;
        this.lineWidth = lineWidth;
    }

    /** Moves both end points. */
    public void setPosition(final float x1, final float y1, final float x2, final float y2) {
        this.x2 = x2;
        this.y2 = y2;
        this.width = x2 - x1;
        this.height = y2 - y1;
        super.setPosition(x1, y1);
    }

    /** setPosition(x1, y1, x2, y2) under the name the fishing line uses. */
    public void setLine(final float x1, final float y1, final float x2, final float y2) {
        setPosition(x1, y1, x2, y2);
    }

    public float getX2() {
        return this.x2;
    }

    public float getY2() {
        return this.y2;
    }

    public float getLineWidth() {
        return this.lineWidth;
    }

    public void setLineWidth(final float lineWidth) {
        this.lineWidth = lineWidth;
    }
}
