/*
 * Stands in as an entity that is invisible and has no children: every operation here is accepted
 * and does nothing, and every query gets a neutral answer such as no body, no child, no parent,
 * scale 1 or white. Position and size come from getX, getY, getWidth, getHeight and
 * setPosition(float, float), which this class leaves to its subclass. All the other positional
 * methods are built on those five. The only state kept here is the user data and the tag.
 */
package app.interact;

import entity.Entity;
import entity.EventData;
import input.TouchPoint;
import modifier.Modifier;
import org.andengine.util.color.Color;
import physics.Body;
import shape.Shape;
import timer.UpdateHandler;

/**
 * The entity side of a hot spot that draws nothing and holds no children (NullHotSpot): every
 * entity operation is accepted and does nothing, the queries answer "none". NullHotSpot overrides
 * the ones it answers itself (its box, visibility, interaction).
 */
public abstract class NullEntityBase implements app.hotspot.Entity {

    /**
     * Kept only so that setUserData/getUserData and setTag/getTag round-trip; nothing else reads
     * them.
     */
    private Object userData;
    private int tag;

    // === entity operations a shape offers (no-ops here) ===
    public void setSkew(float skewX, float skewY) {
    }

    public void setSkewX(float skewX) {
    }

    public void setSkewCenter(float centerX, float centerY) {
    }

    public void clearModifiers() {
    }

    public void registerModifier(Modifier modifier) {
    }

    public boolean isCulled() {
        return false;
    }

    public boolean isIgnoringUpdate() {
        return false;
    }

    public boolean isFixed() {
        return false;
    }

    public Body getBody() {
        return null;
    }

    public Body getSensorBody() {
        return null;
    }

    /**
     * Scale is fixed at 1 (see getScaleX/getScaleY), so the scaled size is simply the subclass's
     * width and height.
     */
    public float getScaledWidth() {
        return getWidth();
    }

    public float getScaledHeight() {
        return getHeight();
    }

    public void handleTouch(Shape shape, TouchPoint point) {
    }

    /**
     * No touch point ever hits here; a subclass that takes touches has to override this.
     */
    public boolean contains(TouchPoint point) {
        return false;
    }

    public void setColorComponents(float red, float green, float blue) {
    }

    public void setChildrenVisible(boolean visible) {
    }

    public boolean isChildrenVisible() {
        return false;
    }

    /**
     * Centre of the subclass's box: for x 10 and width 40, the first value is 10 + 40 * 0.5 = 30.
     */
    public float[] getCenterCoordinates() {
        return new float[] { getX() + getWidth() * 0.5f, getY() + getHeight() * 0.5f };
    }

    public EventData getChild(int index) {
        return null;
    }

    public boolean detachChild(Entity child) {
        return false;
    }

    public void setParentEntity(Entity parent) {
    }

    public void reset() {
    }

    /**
     * Only the simple class name is written, so a subclass describes itself by its own name.
     */
    public void appendDescription(StringBuilder builder) {
        builder.append(getClass().getSimpleName());
    }

    // === EventData ===
    @Override
    public void setX(float x) {
        // Each single-axis setter keeps the other axis and goes through setPosition(float, float),
        // so a subclass that overrides that one method sees every move.
        setPosition(x, getY());
    }

    @Override
    public void setY(float y) {
        setPosition(getX(), y);
    }

    @Override
    public void setPosition(EventData other) {
        setPosition(other.getX(), other.getY());
    }

    @Override
    public float getScaleX() {
        return 1f;
    }

    @Override
    public float getScaleY() {
        return 1f;
    }

    @Override
    public void setScale(float scaleX, float scaleY) {
    }

    @Override
    public void setColor(float red, float green, float blue) {
    }

    @Override
    public void setColor(float red, float green, float blue, float alpha) {
    }

    /**
     * White, matching getRed/getGreen/getBlue at 1; both setColor overloads drop their input, so
     * these never change.
     */
    @Override
    public Color getColor() {
        return Color.WHITE;
    }

    @Override
    public float getRed() {
        return 1f;
    }

    @Override
    public float getGreen() {
        return 1f;
    }

    @Override
    public float getBlue() {
        return 1f;
    }

    @Override
    public Object getUserData() {
        return this.userData;
    }

    @Override
    public void setUserData(Object userData) {
        this.userData = userData;
    }

    @Override
    public int getTag() {
        return this.tag;
    }

    @Override
    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Entity-modifier calls go to the shape-style methods, which do nothing unless a subclass
     * overrides registerModifier or clearModifiers.
     */
    @Override
    public void registerEntityModifier(Modifier modifier) {
        registerModifier(modifier);
    }

    @Override
    public boolean unregisterEntityModifier(Modifier modifier) {
        return false;
    }

    @Override
    public void clearEntityModifiers() {
        clearModifiers();
    }

    @Override
    public boolean unregisterUpdateHandler(UpdateHandler handler) {
        return false;
    }

    @Override
    public boolean detachChild(EventData child) {
        return false;
    }

    @Override
    public boolean detachSelf() {
        return false;
    }

    /**
     * Goes through getChild, which answers null for any index here because there are no children.
     */
    @Override
    public EventData getChildByIndex(int index) {
        return getChild(index);
    }

    @Override
    public EventData getLastChild() {
        return null;
    }

    @Override
    public void setParent(EventData parent) {
    }

    @Override
    public boolean hasParent() {
        return false;
    }

    @Override
    public void onAttached() {
    }

    @Override
    public void onDetached() {
    }

    @Override
    public void onUpdate(float secondsElapsed) {
    }

    /**
     * Follows isIgnoringUpdate (false here); setIgnoreUpdate keeps nothing, so a subclass must
     * override both to change the answer.
     */
    @Override
    public boolean isIgnoreUpdate() {
        return isIgnoringUpdate();
    }

    @Override
    public void setIgnoreUpdate(boolean ignoreUpdate) {
    }

    /**
     * Treats the entity as an unscaled, unrotated box shifted by its position: local (5, 5) on an
     * entity at (100, 40) gives scene (105, 45), and the reverse conversion subtracts the same
     * offset.
     */
    @Override
    public float[] convertLocalToSceneCoordinates(float x, float y) {
        return new float[] { getX() + x, getY() + y };
    }

    @Override
    public float[] convertSceneToLocalCoordinates(float x, float y) {
        return new float[] { x - getX(), y - getY() };
    }
}
