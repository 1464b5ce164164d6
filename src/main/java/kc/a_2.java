package kc;

import entity.EventData;
import timer.UpdateHandler;

/**
 * Moves its entity by velocity and acceleration each tick (PhysicsHandler). Fields as the callers
 * use them: {@code d} velocity x, {@code k} velocity y, {@code c} acceleration y, {@code b}
 * acceleration x (pixels per second, per second squared).
 */
public class a_2 implements UpdateHandler {

    public final EventData entity;
    public boolean enabled = true;
    /** Velocity x. */
    public float d;
    /** Velocity y. */
    public float k;
    /** Acceleration x. */
    public float b;
    /** Acceleration y. */
    public float c;

    public a_2(EventData entity) {
        this.entity = entity;
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        if (!enabled) {
            return;
        }
        if (b != 0.0f || c != 0.0f) {
            d += b * secondsElapsed;
            k += c * secondsElapsed;
        }
        if (d != 0.0f || k != 0.0f) {
            entity.setPosition(entity.getX() + d * secondsElapsed, entity.getY() + k * secondsElapsed);
        }
    }

    /** Stops the entity: velocity and acceleration back to 0. */
    @Override
    public void reset() {
        d = 0.0f;
        k = 0.0f;
        b = 0.0f;
        c = 0.0f;
    }
}
