package emitter;

/**
 * Spawns every particle at one point.
 */
public class PointShape extends ShapeBase {

    public PointShape(float x, float y) {
        super(x, y);
    }

    @Override
    public void getPositionOffset(float[] out) {
        out[0] = x;
        out[1] = y;
    }
}
