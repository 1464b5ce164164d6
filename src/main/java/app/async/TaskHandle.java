package app.async;

/**
 * A background task that tells listeners when it completes (app.battle.control.TaskRunnable kind
 * 20 hangs a completion step on the task an app.particle.ParticleEmitter holds).
 */
public interface TaskHandle {
    /** The listener runs once the task has completed (at once when it already has). */
    void addCompletionListener(Runnable listener);
}
