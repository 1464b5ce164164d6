package modifier;

/**
 * Moves the entity along one axis from {@code from} to {@code to}: axis 1 is x, 2 is y (the
 * AlphaModifier ids MOVE_X and MOVE_Y). The highland forest layers drift with it.
 */
public class AxisMoveModifier extends AlphaModifier {

    public AxisMoveModifier(float duration, float from, float to, easing.TaskCallback ease, int axis) {
        super(duration, from, to, null, ease, axis);
    }
}
