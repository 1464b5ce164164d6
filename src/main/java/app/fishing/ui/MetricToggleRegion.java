/*
 * Touch region that flips the stored metric-unit flag and has the owner redraw the unit text, but
 * only while a result is shown.
 */
package app.fishing.ui;

import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import app.fishing.ui.FishingSceneLayer;

/**
 * Invisible touch area that switches between metric and imperial units.
 */
public final class MetricToggleRegion extends shape.RectangleSprite {
    public final FishingSceneLayer owner;

    public MetricToggleRegion(FishingSceneLayer owner, final float pWidth, final float pHeight,
                    final scene.SceneContext pContext)
    {
        // Only the size comes from the caller; the position is fixed here.
        super(-2.14748365E9f, -2.14748365E9f, pWidth, pHeight, pContext);
        this.owner = owner;
    }

    @Override
    public final boolean onAreaTouched(final input.TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    {
        final FishingSceneLayer layer = owner;
        // Reacting only to the up event means one tap flips the flag once. Other actions are still
        // swallowed, since the method returns true either way.
        if (layer.isResultShown && pSceneTouchEvent.isActionUp()) {
            QuestFlagManager.QuestFlagBooleanType.FISHING_IsUseMetric.flipValue();
            layer.updateUnitText();
        }
        return true;
    }
}
