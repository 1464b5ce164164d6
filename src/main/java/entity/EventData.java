package entity;

import java.util.Comparator;

import modifier.Modifier;
import org.andengine.util.color.Color;
import timer.UpdateHandler;

/**
 * A node of the entity tree (IEntity): position, scale, rotation, colour, visibility, children,
 * modifiers and update handlers. {@link Entity} is the one implementation.
 */
public interface EventData {

    float getX();

    float getY();

    void setX(float x);

    void setY(float y);

    void setPosition(float x, float y);

    void setPosition(EventData other);

    float getWidth();

    float getHeight();

    float getScaleX();

    /** The (uniform) scale: getScaleX. */
    default float getScale() {
        return getScaleX();
    }

    float getScaleY();

    void setScale(float scale);

    void setScale(float scaleX, float scaleY);

    void setScaleX(float scaleX);

    void setScaleY(float scaleY);

    void setScaleCenter(float centerX, float centerY);

    float getRotation();

    void setRotation(float rotation);

    /** Turns to the rotation and keeps (sets) the scale, as the sinus rotation modifier drives a popup. */
    default void setRotation(final float rotation, final float scale) {
        setRotation(rotation);
        setScale(scale);
    }

    void setRotationCenter(float centerX, float centerY);

    float getAlpha();

    void setAlpha(float alpha);

    void setColor(float red, float green, float blue);

    void setColor(float red, float green, float blue, float alpha);

    void setColor(Color color);

    Color getColor();

    float getRed();

    float getGreen();

    float getBlue();

    boolean isVisible();

    void setVisible(boolean visible);

    int getZIndex();

    void setZIndex(int zIndex);

    void sortChildren();

    Object getUserData();

    void setUserData(Object userData);

    int getTag();

    void setTag(int tag);

    void registerEntityModifier(Modifier modifier);

    boolean unregisterEntityModifier(Modifier modifier);

    void clearEntityModifiers();

    void registerUpdateHandler(UpdateHandler handler);

    boolean unregisterUpdateHandler(UpdateHandler handler);

    void clearUpdateHandlers();

    void attachChild(EventData child);

    boolean detachChild(EventData child);

    boolean detachSelf();

    void detachChildren();

    int getChildCount();

    EventData getChildByIndex(int index);

    EventData getFirstChild();

    EventData getLastChild();

    EventData getParent();

    void setParent(EventData parent);

    boolean hasParent();

    void onAttached();

    void onDetached();

    void onUpdate(float secondsElapsed);

    boolean isIgnoreUpdate();

    void setIgnoreUpdate(boolean ignoreUpdate);

    boolean isDisposed();

    void dispose();

    /** Puts the entity back to its initial state (Entity.reset; the dungeon props reset theirs before dropping them). */
    default void reset() {
    }

    /** Frees the entity: dispose under the name the dungeon props call. */
    default void release() {
        dispose();
    }

    /** setIgnoreUpdate under the name the dungeon's particle props park and wake their emitters by. */
    default void setSuspended(final boolean suspended) {
        setIgnoreUpdate(suspended);
    }

    /** The entity's first child (a particle prop's wrapper holds its emitter there). */
    default EventData getEntity() {
        return getFirstChild();
    }

    /** FootPrintAnimator's name: a footprint still to recycle on dispose is one not yet disposed (= isDisposed). */
    default boolean hasMore() {
        return isDisposed();
    }

    /** TownActorCallback's name: a finished entity stops updating (= setIgnoreUpdate), as it then hides it. */
    default void setFinished(final boolean finished) {
        setIgnoreUpdate(finished);
    }

    /** Whether the entity hangs in a tree (= hasParent). */
    default boolean isAttached() {
        return hasParent();
    }

    float[] convertLocalToSceneCoordinates(float x, float y);

    /** convertLocalToSceneCoordinates in place: the point (x, y) becomes its scene point (the book's scroll thumb drag). */
    default float[] convertToSceneCoordinates(final float[] point) {
        final float[] p = convertLocalToSceneCoordinates(point[0], point[1]);
        point[0] = p[0];
        point[1] = p[1];
        return point;
    }

    float[] convertSceneToLocalCoordinates(float x, float y);

    /** Orders children by z-index, keeping attach order for equal z-indices. */
    Comparator<EventData> Z_INDEX_ORDER = (a, b) -> Integer.compare(a.getZIndex(), b.getZIndex());

    /** Same as {@link #registerEntityModifier} (the battle effects' name for it). */
    default void add(final modifier.Modifier modifier) {
        registerEntityModifier(modifier);
    }

    /** Same as {@link #registerEntityModifier} (the name some callers use). */
    default void addEffect(final modifier.Modifier modifier) {
        registerEntityModifier(modifier);
    }

    /** Same as {@link #attachChild} (the battle effects add their pooled sprites to the effect layer by this name). */
    default void addSprite(final EventData child) {
        attachChild(child);
    }
}
