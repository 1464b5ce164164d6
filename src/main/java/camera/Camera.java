package camera;

import entity.EventData;
import scene.Scene;

/**
 * The view onto the scene (Camera, with the bounds and the chase entity of a bound camera): its
 * rectangle in scene coordinates, optionally kept inside bounds, optionally following an entity, and
 * the HUD shown over it. The bounds and their clamp are the activity camera's (ClampedShakeSprite:
 * setBounds, clampEnabled, clampPosition); setBoundsEnabled is the clamp's switch under the bound
 * camera's name.
 */
public abstract class Camera {

    public float xMin;
    public float xMax;
    public float yMin;
    public float yMax;
    public final float initialXMin;
    public final float initialYMin;
    public final float initialWidth;
    public final float initialHeight;
    public EventData chaseEntity;
    public Scene hud;
    public float rotation;
    public float zFar = 1f;
    public float zNear = -1f;

    /** The game's 800 x 480 view at the origin. */
    public Camera() {
        this(0f, 0f, 800f, 480f);
    }

    public Camera(final float x, final float y, final float width, final float height) {
        this.initialXMin = x;
        this.initialYMin = y;
        this.initialWidth = width;
        this.initialHeight = height;
        set(x, y, x + width, y + height);
    }

    public void set(final float xMin, final float yMin, final float xMax, final float yMax) {
        this.xMin = xMin;
        this.yMin = yMin;
        this.xMax = xMax;
        this.yMax = yMax;
    }

    /** As getXMin / getXMax / getYMin / getYMax (billing MultiCallback bounds its particles by them). */
    public float getMinX() {
        return getXMin();
    }

    public float getMaxX() {
        return getXMax();
    }

    public float getMinY() {
        return getYMin();
    }

    public float getMaxY() {
        return getYMax();
    }

    public float getXMin() {
        return this.xMin;
    }

    public float getXMax() {
        return this.xMax;
    }

    public float getYMin() {
        return this.yMin;
    }

    public float getYMax() {
        return this.yMax;
    }

    public float getWidth() {
        return this.xMax - this.xMin;
    }

    public float getHeight() {
        return this.yMax - this.yMin;
    }

    public float getCenterX() {
        return (this.xMin + this.xMax) * 0.5f;
    }

    public float getCenterY() {
        return (this.yMin + this.yMax) * 0.5f;
    }

    /** As setCenter. */
    public void moveTo(final float centerX, final float centerY) {
        setCenter(centerX, centerY);
    }

    /** Moves the camera so its centre is the given point (ClampedShakeSprite keeps it inside its bounds when they are on). */
    public void setCenter(final float centerX, final float centerY) {
        final float halfWidth = getWidth() * 0.5f;
        final float halfHeight = getHeight() * 0.5f;
        this.xMin = centerX - halfWidth;
        this.xMax = centerX + halfWidth;
        this.yMin = centerY - halfHeight;
        this.yMax = centerY + halfHeight;
    }

    /**
     * Centres the view on a point over the given seconds (FactorSlotButton: the tapped slot). This
     * camera has no timed move of its own: it centres at once, the duration is not animated.
     */
    public void centerOn(final float duration, final float centerX, final float centerY) {
        setCenter(centerX, centerY);
    }

    public void offsetCenter(final float dx, final float dy) {
        setCenter(getCenterX() + dx, getCenterY() + dy);
    }

    /** A scene point {x, y} as seen in the view: less the view's top-left corner (the inventory map's on-screen test). */
    public float[] toCameraCoordinates(final float[] scenePoint) {
        return new float[] { scenePoint[0] - this.xMin, scenePoint[1] - this.yMin };
    }

    /** The top of the view (the scroll position of the inventory, drawer and fish basket lists). */
    public float getScrollY() {
        return getYMin();
    }

    /** Scrolls the view by (dx, dy): offsetCenter under the list screens' name. */
    public void scrollBy(final float dx, final float dy) {
        offsetCenter(dx, dy);
    }

    /** Scrolls the view so that its top-left corner is at (x, y). */
    public void scrollTo(final float x, final float y) {
        setCenter(x + getWidth() * 0.5f, y + getHeight() * 0.5f);
    }

    public abstract void setBounds(float xMin, float yMin, float xMax, float yMax);

    /** Same as {@link #setBounds} (the name the quest list tab uses). */
    public void setClipShape(final float xMin, final float yMin, final float xMax, final float yMax) {
        setBounds(xMin, yMin, xMax, yMax);
    }

    public abstract boolean isBoundsEnabled();

    public abstract void setBoundsEnabled(boolean enabled);

    public void setChaseEntity(final EventData entity) {
        this.chaseEntity = entity;
    }

    public EventData getChaseEntity() {
        return this.chaseEntity;
    }

    public Scene getHUD() {
        return this.hud;
    }

    public void setHUD(final Scene hud) {
        this.hud = hud;
    }

    public boolean hasHUD() {
        return this.hud != null;
    }

    public float getRotation() {
        return this.rotation;
    }

    public void setRotation(final float rotation) {
        this.rotation = rotation;
    }

    /** Each tick: updates the HUD and follows the chase entity. */
    public void onUpdate(final float secondsElapsed) {
        if (this.hud != null) {
            this.hud.onUpdate(secondsElapsed);
        }
        if (this.chaseEntity != null) {
            final float[] c = this.chaseEntity.convertLocalToSceneCoordinates(this.chaseEntity.getWidth() * 0.5f,
                    this.chaseEntity.getHeight() * 0.5f);
            setCenter(c[0], c[1]);
        }
    }

    /** Back to the rectangle the camera was created with. */
    public void reset() {
        set(this.initialXMin, this.initialYMin, this.initialXMin + this.initialWidth, this.initialYMin + this.initialHeight);
    }

    /** Whether the entity's rectangle is in view. */
    public boolean isRectangularShapeVisible(final EventData entity) {
        final float[] p = entity.convertLocalToSceneCoordinates(0f, 0f);
        return p[0] < this.xMax && p[0] + entity.getWidth() > this.xMin && p[1] < this.yMax && p[1] + entity.getHeight() > this.yMin;
    }
}
