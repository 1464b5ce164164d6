package scene;

import java.util.ArrayList;

import entity.Entity;
import input.TouchArea;
import input.TouchEvent;
import org.andengine.util.color.Color;

/**
 * The root of an entity tree that the engine shows and updates (also used as the HUD). It holds the
 * touch areas registered on it and hands each touch to them: a child scene first, then the areas in
 * the order they were registered (setOnAreaTouchTraversalFrontToBack reverses it), each hit-tested
 * with {@link TouchArea#contains} and called with the point in its own coordinates; the first area
 * that returns true takes the touch.
 * Touches that no area takes go to the scene touch listener.
 */
public class Scene extends Entity {

    /** Called with the touches that no touch area took (IOnSceneTouchListener). */
    public interface SceneTouchListener {
        boolean onSceneTouchEvent(Scene scene, TouchEvent event);
    }

    /** Called for each touch a touch area receives, before the area itself (IOnAreaTouchListener). */
    public interface AreaTouchListener {
        boolean onAreaTouched(TouchEvent event, TouchArea area, float localX, float localY);
    }

    public final ArrayList<TouchArea> touchAreas = new ArrayList<>();
    /** The scene this one is the child scene (root layer) of. */
    public Scene owner;
    /** The child scene (a camera-bound {@link Layer}): touched before and updated after this scene. */
    public Scene rootLayer;
    /** How the scene is drawn (set when a scene singleton is made); nothing is drawn in this build. */
    public render.RenderState renderState;
    public boolean childSceneModalDraw;
    public boolean childSceneModalUpdate;
    public boolean childSceneModalTouch;
    public boolean backgroundEnabled = true;
    public final Color backgroundColor = new Color(0f, 0f, 0f, 1f);
    public Object background;
    public Scene hud;
    public SceneTouchListener onSceneTouchListener;
    public AreaTouchListener onAreaTouchListener;
    public boolean onAreaTouchTraversalBackToFront = true;
    public boolean touchAreaBindingOnActionDownEnabled;
    /**
     * The same switch under the names other callers set (X, touchAreaBindingEnabled): when any of them
     * is on, the area hit by a down keeps the following moves and the up.
     */
    public boolean touchAreaBindingEnabled;
    public boolean X;
    /** Binding on action move (Y): set together with X by the callers; the binding above already covers moves. */
    public boolean Y;
    /** The camera a HUD scene is shown with (set when the HUD is put on the camera). */
    public camera.Camera hudCamera;
    public TouchArea boundTouchArea;
    public float secondsElapsedTotal;

    public Scene() {
        super(0f, 0f);
    }

    // ---- touch areas ----

    public void registerTouchArea(final TouchArea area) {
        if (area != null && !this.touchAreas.contains(area)) {
            this.touchAreas.add(area);
        }
    }

    /** registerTouchArea under the name the mix game's result slot uses. */
    public void addTouchArea(final TouchArea area) {
        registerTouchArea(area);
    }

    /** unregisterTouchArea under the name the mix game's result slot uses. */
    public boolean removeTouchArea(final TouchArea area) {
        return unregisterTouchArea(area);
    }

    public boolean unregisterTouchArea(final TouchArea area) {
        if (this.boundTouchArea == area) {
            this.boundTouchArea = null;
        }
        return this.touchAreas.remove(area);
    }

    public void clearTouchAreas() {
        this.touchAreas.clear();
        this.boundTouchArea = null;
    }

    public ArrayList<TouchArea> getTouchAreas() {
        return this.touchAreas;
    }

    public void setOnSceneTouchListener(final SceneTouchListener listener) {
        this.onSceneTouchListener = listener;
    }

    public SceneTouchListener getOnSceneTouchListener() {
        return this.onSceneTouchListener;
    }

    public void setOnAreaTouchListener(final AreaTouchListener listener) {
        this.onAreaTouchListener = listener;
    }

    public void setOnAreaTouchTraversalBackToFront() {
        this.onAreaTouchTraversalBackToFront = true;
    }

    public void setOnAreaTouchTraversalFrontToBack() {
        this.onAreaTouchTraversalBackToFront = false;
    }

    /** When on, the area hit by a down keeps the following moves and the up even outside itself. */
    public void setTouchAreaBindingOnActionDownEnabled(final boolean enabled) {
        this.touchAreaBindingOnActionDownEnabled = enabled;
        if (!enabled) {
            this.boundTouchArea = null;
        }
    }

    public boolean isTouchAreaBindingEnabled() {
        return this.touchAreaBindingOnActionDownEnabled || this.touchAreaBindingEnabled || this.X;
    }

    /**
     * Hands a touch (scene coordinates) to the child scene, then to the touch areas in the order they were registered (back to front, the default),
     * then to the scene touch listener. Returns whether something took it.
     */
    public boolean onSceneTouchEvent(final TouchEvent event) {
        if (this.rootLayer != null) {
            final boolean handled = this.rootLayer.onSceneTouchEvent(event);
            if (handled || this.childSceneModalTouch) {
                return handled;
            }
        }
        final float sceneX = event.getX();
        final float sceneY = event.getY();
        if (isTouchAreaBindingEnabled() && this.boundTouchArea != null && !event.isActionDown()) {
            final TouchArea bound = this.boundTouchArea;
            if (event.isActionUp() || event.isActionCancel()) {
                this.boundTouchArea = null;
            }
            if (this.touchAreas.contains(bound) && dispatchToArea(event, sceneX, sceneY, bound)) {
                return true;
            }
        }
        final ArrayList<TouchArea> areas = new ArrayList<>(this.touchAreas);
        final int count = areas.size();
        for (int n = 0; n < count; n++) {
            final TouchArea area = areas.get(this.onAreaTouchTraversalBackToFront ? n : count - 1 - n);
            if (!this.touchAreas.contains(area) || !area.contains(sceneX, sceneY)) {
                continue;
            }
            if (dispatchToArea(event, sceneX, sceneY, area)) {
                if (isTouchAreaBindingEnabled() && event.isActionDown()) {
                    this.boundTouchArea = area;
                }
                return true;
            }
        }
        if (this.onSceneTouchListener != null) {
            return this.onSceneTouchListener.onSceneTouchEvent(this, event);
        }
        return false;
    }

    private boolean dispatchToArea(final TouchEvent event, final float sceneX, final float sceneY, final TouchArea area) {
        final float[] local = area.convertSceneToLocalCoordinates(sceneX, sceneY);
        if (this.onAreaTouchListener != null && this.onAreaTouchListener.onAreaTouched(event, area, local[0], local[1])) {
            return true;
        }
        return area.onAreaTouched(event, local[0], local[1]);
    }

    // ---- child scene ----

    public void setChildScene(final Scene childScene) {
        setChildScene(childScene, true, true, true);
    }

    public void setChildScene(final Scene childScene, final boolean modalDraw, final boolean modalUpdate, final boolean modalTouch) {
        childScene.owner = this;
        this.rootLayer = childScene;
        this.childSceneModalDraw = modalDraw;
        this.childSceneModalUpdate = modalUpdate;
        this.childSceneModalTouch = modalTouch;
    }

    public Scene getChildScene() {
        return this.rootLayer;
    }

    public boolean hasChildScene() {
        return this.rootLayer != null;
    }

    public void clearChildScene() {
        this.rootLayer = null;
    }

    public void back() {
        clearChildScene();
        if (this.owner != null) {
            this.owner.clearChildScene();
            this.owner = null;
        }
    }

    public Scene getParentScene() {
        return this.owner;
    }

    public void setParentScene(final Scene parentScene) {
        this.owner = parentScene;
    }

    // ---- background ----

    public void setBackground(final Object background) {
        this.background = background;
    }

    public Object getBackground() {
        return this.background;
    }

    public void setBackgroundEnabled(final boolean enabled) {
        this.backgroundEnabled = enabled;
    }

    public boolean isBackgroundEnabled() {
        return this.backgroundEnabled;
    }

    // ---- update ----

    public float getSecondsElapsedTotal() {
        return this.secondsElapsedTotal;
    }

    /** Updates the scene's own tree, unless a modal child scene holds the updates, then the child scene. */
    @Override
    protected void onManagedUpdate(final float secondsElapsed) {
        this.secondsElapsedTotal += secondsElapsed;
        if (this.rootLayer == null || !this.childSceneModalUpdate) {
            super.onManagedUpdate(secondsElapsed);
        }
        if (this.rootLayer != null) {
            this.rootLayer.onUpdate(secondsElapsed);
        }
    }

    @Override
    public boolean contains(final float sceneX, final float sceneY) {
        return true;
    }

    // ---- the names other callers use: registering a touch area (registerEntity, registerTouch, attachSprite,
    // attachActor, registerActor) and unregistering it (unregisterEntity, unregisterTouch, detachSprite,
    // detachActor, removeChild) ----

    public void registerEntity(final TouchArea area) {
        registerTouchArea(area);
    }

    public void registerTouch(final TouchArea area) {
        registerTouchArea(area);
    }

    public void attachSprite(final TouchArea area) {
        registerTouchArea(area);
    }

    public void attachActor(final TouchArea area) {
        registerTouchArea(area);
    }

    public void registerActor(final TouchArea area) {
        registerTouchArea(area);
    }

    public void unregisterEntity(final TouchArea area) {
        unregisterTouchArea(area);
    }

    public void unregisterTouch(final TouchArea area) {
        unregisterTouchArea(area);
    }

    public void detachSprite(final TouchArea area) {
        unregisterTouchArea(area);
    }

    public void detachActor(final TouchArea area) {
        unregisterTouchArea(area);
    }

    public void removeChild(final TouchArea area) {
        unregisterTouchArea(area);
    }
}
