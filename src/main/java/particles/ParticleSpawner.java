package particles;

import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * Spawns the footstep particles of a walking sprite inside the camera rectangle (billing
 * MultiCallback, frame 3 of a walk). There is no renderer here and the particle data is not in
 * the tree: nothing is spawned, and the listener is not called.
 */
public final class ParticleSpawner {

    private ParticleSpawner() {
    }

    public static void spawn(final float minX, final float minY, final float maxX, final float maxY,
            final float fromX, final float toX, final float fromY, final float toY, final ActionListener listener) {
    }
}
