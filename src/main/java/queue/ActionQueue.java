package queue;

import entity.Entity;
import entity.EventData;
import modifier.Modifier;
import modifier.TaskCallback;
import modifiers.QueuedAction;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * The action queue of a "queued action" sprite (TouchControl variant 29, DungeonActor's queued-action
 * behaviour): registered on its owner at construction and again after each reset, it runs the
 * queued actions on the owner one after another. It never finishes by itself; reset drops what is
 * queued.
 */
public final class ActionQueue implements QueuedAction {
    public final Entity owner;
    private final ArrayDeque<Modifier> queue = new ArrayDeque<Modifier>();
    private final ArrayList<TaskCallback> listeners = new ArrayList<TaskCallback>();
    private Modifier current;
    /**
     * It also moves its owner like a physics handler (pixels per second): each update adds
     * acceleration * seconds to the velocity and velocity * seconds to the position. Callers throw
     * the owner with it (ChestLootDialog.takeItem, TaskRunnable: an item flying to the sack).
     */
    public float velocityX;
    public float velocityY;
    public float accelerationX;
    public float accelerationY;
    private float secondsElapsed;
    private boolean autoUnregister;

    public ActionQueue(final Entity owner) {
        this.owner = owner;
    }

    @Override
    public void enqueue(final Modifier action) {
        this.queue.add(action);
    }

    @Override
    public float onUpdate(final float secondsElapsed, final EventData item) {
        this.secondsElapsed += secondsElapsed;
        this.velocityX += this.accelerationX * secondsElapsed;
        this.velocityY += this.accelerationY * secondsElapsed;
        if (this.velocityX != 0f || this.velocityY != 0f) {
            item.setPosition(item.getX() + this.velocityX * secondsElapsed, item.getY() + this.velocityY * secondsElapsed);
        }
        if (this.current == null) {
            this.current = this.queue.poll();
        }
        if (this.current != null) {
            this.current.onUpdate(secondsElapsed, item);
            if (this.current.isFinished()) {
                this.current = null;
            }
        }
        return secondsElapsed;
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public void reset() {
        this.queue.clear();
        this.current = null;
        this.secondsElapsed = 0f;
        this.velocityX = 0f;
        this.velocityY = 0f;
        this.accelerationX = 0f;
        this.accelerationY = 0f;
    }

    @Override
    public float getDuration() {
        return -1f;
    }

    @Override
    public float getSecondsElapsed() {
        return this.secondsElapsed;
    }

    @Override
    public Modifier deepCopy() {
        return new ActionQueue(this.owner);
    }

    @Override
    public boolean isAutoUnregisterWhenFinished() {
        return this.autoUnregister;
    }

    @Override
    public void setAutoUnregisterWhenFinished(final boolean autoUnregister) {
        this.autoUnregister = autoUnregister;
    }

    @Override
    public void addModifierListener(final TaskCallback listener) {
        this.listeners.add(listener);
    }

    @Override
    public boolean removeModifierListener(final TaskCallback listener) {
        return this.listeners.remove(listener);
    }
}
