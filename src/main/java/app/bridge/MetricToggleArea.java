package app.bridge;

import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.utility.UtilityScene;

/**
 * A touch area which toggles the metric unit setting when tapped.
 */
public final class MetricToggleArea extends shape.RectangleSprite
{
    /**
     * The owner notified after the setting was toggled.
     */
    public final MetricOwner owner;

    /**
     * Creates the touch area offscreen with the given size.
     */
    public MetricToggleArea(
        MetricOwner owner,
        float width,
        float height,
        scene.SceneContext bufferManager)
    {
        // Created at Integer.MIN_VALUE so the area stays out of reach until it is positioned.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE, width, height, bufferManager);

        this.owner = owner;
    }

    @Override
    public final boolean onAreaTouched(input.TouchEvent e, float localX, float localY)
    {
        // Only the touch event for which d() is true toggles, so one tap flips the setting once.
        if (e.isActionUp())
        {
            UtilityScene instance = UtilityScene.instance;

            // Ignore taps while a screen transition is in progress
            if (instance.controller.busy.get() == false)
            {
                QuestFlagManager.QuestFlagBooleanType.FISHING_IsUseMetric.flipValue();

                owner.onMetricToggled();
            }
        }

        // Always reports the touch as handled, even when it is ignored.
        return true;
    }
}
