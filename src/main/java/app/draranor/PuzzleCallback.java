package app.draranor;

import app.particle.ParticleEmitter;

/**
 * Completion step (owner, kind) hung on an emitter's task (TaskRunnable kind 20). Kind 12: the task
 * has completed, so the owner no longer holds it as pending.
 */
public final class PuzzleCallback implements Runnable {
    public final ParticleEmitter owner;
    public final int kind;

    public PuzzleCallback(final ParticleEmitter owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 12) {
            this.owner.task = null;
        }
    }
}
