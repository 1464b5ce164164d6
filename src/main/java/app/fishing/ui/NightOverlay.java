package app.fishing.ui;

import scene.SceneContext;

/**
 * The night tint over the fishing spot (StageLighting.nightOverlay): a rectangle over the scene
 * that StageLighting colours with the night blend (m(Color) = setColor) at night.
 */
public final class NightOverlay extends shape.RectangleSprite {

    public NightOverlay(final float width, final float height, final SceneContext context) {
        super(0.0F, 0.0F, width, height, context);
    }
}
