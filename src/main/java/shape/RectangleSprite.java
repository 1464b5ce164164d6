package shape;

import scene.SceneContext;

/** A plain coloured rectangle (Rectangle) of the given size; its colour and alpha are what it shows. */
public class RectangleSprite extends Shape {

    public RectangleSprite(final float x, final float y, final float width, final float height, final SceneContext sceneContext) {
        super(x, y, width, height, sceneContext);
    }
}
