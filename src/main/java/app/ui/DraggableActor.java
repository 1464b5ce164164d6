package app.ui;

import entity.Entity;
import entity.EventData;
import input.TouchArea;
import scene.Scene;

/**
 * The HUD root of a stage or dungeon screen: the buttons, panels and dialogs hang under it, it
 * registers their touch areas with its scene, and a drag on the free part of the screen pans the
 * camera by a drag offset (reset to 0, 0 when an event takes over the screen).
 */
public class DraggableActor extends Entity {

    /** The scene whose touch areas the HUD registers. */
    public final Scene scene;

    /** The pointer that owns the current drag, or -1 when no finger drags. */
    public int dragPointerId = -1;

    /** Whether a drag pans the camera; events switch it off while they run. */
    public boolean draggable = true;

    /** How far the camera is panned from the walker by the drag. */
    public float dragOffsetX;
    public float dragOffsetY;

    /** The primary (use / talk) and secondary on-screen controls, shown while the player may act. */
    public Entity primaryControl;
    public Entity secondaryControl;

    /** The second-finger gesture; it sees the events first while it holds a touch (DungeonActor). */
    public final gesture.TouchHandler touchHandler = new gesture.TouchHandler();

    /** Where the dragging finger was last, while a drag runs. */
    private boolean dragging;
    private float lastDragX;
    private float lastDragY;

    public DraggableActor(final Scene scene) {
        super(0.0f, 0.0f);
        this.scene = scene;
    }

    public void setDraggable(final boolean draggable) {
        this.draggable = draggable;
        if (!draggable) {
            // A drag that runs when dragging is switched off ends at once.
            this.dragPointerId = -1;
        }
    }

    /**
     * Lets the HUD take drags again, or (false) ends a running drag and ignores new ones while an
     * event runs (EventAbstract's dungeon branch).
     */
    public void setInputEnabled(final boolean enabled) {
        this.setDraggable(enabled);
    }

    /** Pans the camera by the given offset from the walker. */
    public void setDragOffset(final float x, final float y) {
        this.dragOffsetX = x;
        this.dragOffsetY = y;
    }

    /**
     * The dragging finger is at (x, y): the first call of a drag notes the point, each later one pans
     * the camera by how far the finger moved since (DungeonActor's drag area).
     */
    public void drag(final float x, final float y) {
        if (!this.draggable) {
            return;
        }
        if (this.dragging) {
            this.setDragOffset(this.dragOffsetX + (this.lastDragX - x), this.dragOffsetY + (this.lastDragY - y));
        }
        this.dragging = true;
        this.lastDragX = x;
        this.lastDragY = y;
    }

    /** The dragging finger is lifted: the pan stays where it is, the next drag starts afresh. */
    public void release(final float x, final float y) {
        this.dragging = false;
        this.dropX = x;
        this.dropY = y;
    }

    /** Where the finger was last lifted; a delayed drop (ActionWrapperB as a timed action) is delivered there. */
    public float dropX;
    public float dropY;
    /** Who takes a delayed drop: the actor itself. */
    public final DraggableActor dropHandler = this;

    /** A delayed drop at (x, y): as a release there. */
    public void handleDrop(final float x, final float y) {
        release(x, y);
    }

    /** Same as {@link #setDragOffset(float, float)}: moveTo(0, 0) brings the camera back. */
    public void moveTo(final float x, final float y) {
        this.setDragOffset(x, y);
    }

    /**
     * Attaches a HUD element, and registers it for touches when it is a touch area. Attaching an
     * element that is already attached here does nothing.
     */
    public void addChild(final EventData child) {
        if (child == null || this.children.contains(child)) {
            return;
        }
        this.attachChild(child);
        if (child instanceof TouchArea) {
            this.registerTouchArea((TouchArea) child);
        }
    }

    /** Detaches a HUD element and stops its touches. */
    public void removeChild(final EventData child) {
        if (child == null) {
            return;
        }
        if (child instanceof TouchArea) {
            this.unregisterTouchArea((TouchArea) child);
        }
        this.detachChild(child);
    }

    public void registerTouchArea(final TouchArea area) {
        if (this.scene != null && !this.scene.touchAreas.contains(area)) {
            this.scene.registerTouchArea(area);
        }
    }

    public void unregisterTouchArea(final TouchArea area) {
        if (this.scene != null) {
            this.scene.unregisterTouchArea(area);
        }
    }
}
