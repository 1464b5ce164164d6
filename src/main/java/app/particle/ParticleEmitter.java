package app.particle;

/**
 * Holder of a pending background task (an app.async.TaskHandle) whose completion step
 * (app.draranor.PuzzleCallback kind 12) is hung on it by app.battle.control.TaskRunnable kind 20.
 */
public class ParticleEmitter {
    /** The pending task; null once it has completed. */
    public Object task;

    public ParticleEmitter(final Object task) {
        this.task = task;
    }
}
