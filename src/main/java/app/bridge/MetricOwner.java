package app.bridge;

/**
 * The owner of a MetricToggleArea: told after the metric unit setting was flipped, so it can
 * redraw the lengths it shows in the new unit.
 */
public interface MetricOwner {
    void onMetricToggled();
}
