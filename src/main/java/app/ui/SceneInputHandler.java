package app.ui;

import camera.Camera;
import input.TouchEvent;
import scene.Scene;

/**
 * The touch scrolling of the inventory overlay (InventoryOverlayScene): a drag moves the camera over a
 * list taller than the screen (the sack grid, the quest list, the store statistics) or over the map
 * select's map, kept inside the camera's bounds. The tabs switch it on (enableScrolling) when their
 * content is taller than the screen (the map always) and off otherwise; locked holds a scroll back
 * until the tab frees it. dragged is set once a touch has moved far enough to count as a scroll, so the
 * buttons and slots under the finger ignore its release; inputLocked stays set while such a scroll drag
 * goes on, so no item drag starts from it.
 */
public final class SceneInputHandler {
    /** How far (in screen units) a touch has to move before it scrolls instead of pressing. */
    public static final float DRAG_THRESHOLD = 12.0f;

    public final Camera camera;
    public final Scene scene;
    /** Whether the overlay forwards its touches here at all (activate / deactivate); on from the start. */
    public boolean enabled = true;
    public boolean touchEnabled = true;
    public boolean dragEnabled = true;
    public boolean scrollEnabled;
    public boolean locked;
    public boolean dragged;
    public boolean inputLocked;
    private boolean tracking;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;

    public SceneInputHandler(final Camera camera, final Scene scene) {
        this.camera = camera;
        this.scene = scene;
    }

    public void activate() {
        this.enabled = true;
    }

    public void deactivate() {
        this.enabled = false;
        this.reset();
    }

    /** Scrolling on turns the handler on as well (the grid screens turn it on after a screen that turned it off). */
    public void enableScrolling() {
        this.enabled = true;
        this.scrollEnabled = true;
    }

    public void disableScrolling() {
        this.scrollEnabled = false;
        this.reset();
    }

    /** The names the fish basket and the fishing rank screens call the scroll switches by. */
    public void expand() {
        this.enableScrolling();
    }

    public void collapse() {
        this.disableScrolling();
    }

    public void enableScroll() {
        this.enableScrolling();
    }

    public void disableScroll() {
        this.disableScrolling();
    }

    public void resetScroll() {
        this.reset();
    }

    /** onTouch under the name the utility holder scene (fishing.ui.FishingScene) calls it by. */
    public void handleTouch(final TouchEvent touchEvent) {
        this.onTouch(touchEvent);
    }

    /** Forgets the touch in progress (a re-entered tab starts without an old drag). */
    public void reset() {
        this.tracking = false;
        this.dragged = false;
        this.inputLocked = false;
    }

    public void onTouch(final TouchEvent touchEvent) {
        if (!this.touchEnabled) {
            return;
        }
        // Screen-relative x and y, so that moving the camera does not feed back into the drag.
        final float screenX = touchEvent.getX() - this.camera.getXMin();
        final float screenY = touchEvent.getY() - this.camera.getYMin();
        switch (touchEvent.action) {
            case TouchEvent.ACTION_DOWN:
                this.tracking = true;
                this.dragged = false;
                this.downX = screenX;
                this.downY = screenY;
                this.lastX = screenX;
                this.lastY = screenY;
                break;
            case TouchEvent.ACTION_MOVE:
                if (!this.tracking) {
                    break;
                }
                if (!this.dragged && Math.max(Math.abs(screenX - this.downX), Math.abs(screenY - this.downY)) > DRAG_THRESHOLD && this.dragEnabled) {
                    this.dragged = true;
                    this.inputLocked = true;
                }
                if (this.dragged && this.scrollEnabled && !this.locked) {
                    this.camera.offsetCenter(this.lastX - screenX, this.lastY - screenY);
                }
                this.lastX = screenX;
                this.lastY = screenY;
                break;
            case TouchEvent.ACTION_UP:
            case TouchEvent.ACTION_CANCEL:
                this.tracking = false;
                this.inputLocked = false;
                break;
            default:
                break;
        }
    }
}
