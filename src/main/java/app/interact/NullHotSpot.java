/*
 * A fixed rectangle that takes part in interaction without any sprite state. It keeps only its
 * position, size and an active flag, reports its bounds from those, and accepts every transform,
 * colour, child, modifier and update call without effect. Queries about children, parent or bodies
 * answer empty (null, 0 or false). interact hands off to an attached HotSpotTrigger using the
 * stage's current facing; with none attached it completes the callback at once, as
 * moveWithCallback always does.
 */
package app.interact;

import modifier.Modifier;
import shape.Shape;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import entity.Entity;
import entity.EventData;
import app.hotspot.HotSpotTrigger;
import input.TouchPoint;
import org.andengine.util.color.Color;
import physics.Body;
import timer.UpdateHandler;
import game.GameContext;
public class NullHotSpot extends NullEntityBase {
    public final float x;
    public final float y;
    public final float width;
    public final float height;
    /**
     * Read back by isInteractable. It is true from construction, and nothing in this class clears
     * it.
     */
    public boolean active;
    /**
     * Set from outside. While it is null, interact completes the callback itself instead of
     * walking.
     */
    public HotSpotTrigger hotSpot;

    @Override
    public final void setSkew(float skewX, float skewY) {
    }

    @Override
    public final EventData getFirstChild() {
        return null;
    }

    @Override
    public final void detachChildren() {
    }

    @Override
    public final void clearModifiers() {
    }

    @Override
    public final void setScaleX(float scaleX) {
    }

    @Override
    public final boolean isCulled() {
        return false;
    }

    @Override
    public final void setRotationCenter(float rotationCenterX, float rotationCenterY) {
    }

    @Override
    public final void setScale(float scale) {
    }

    @Override
    public final boolean isIgnoringUpdate() {
        return false;
    }

    @Override
    public final boolean isFixed() {
        return false;
    }

    @Override
    public final void setZIndex(int i) {
    }

    @Override
    public final Body getBody() {
        return null;
    }

    @Override
    public final void setSkewCenter(float skewCenterX, float skewCenterY) {
    }

    @Override
    public final float getRotation() {
        return 0.0f;
    }

    /**
     * Bounds come straight from the stored rectangle with no scaling: x 100 and width 32 give a
     * right edge of 132.
     */
    @Override
    public final float getRight() {
        return this.x + this.width;
    }

    @Override
    public final float getScaledWidth() {
        return this.width;
    }

    @Override
    public final void clearUpdateHandlers() {
    }

    @Override
    public final void attachChild(EventData eventData) {
    }

    @Override
    public final void handleTouch(Shape rectangularShape, TouchPoint pair) {
    }

    @Override
    public final int getChildCount() {
        return 0;
    }

    @Override
    public final void setColorComponents(float red, float green, float blue) {
    }

    @Override
    public final float getX() {
        return this.x;
    }

    @Override
    public final float getAlpha() {
        return 0.0f;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void setAlpha(float alpha) {
    }

    @Override
    public final void setChildrenVisible(boolean z) {
    }

    @Override
    public final float getBoxWidth() {
        return 0.0f;
    }

    @Override
    public final void registerUpdateHandler(UpdateHandler queuedAction) {
    }

    @Override
    public final boolean isBlocking() {
        return false;
    }

    @Override
    public final void registerModifier(Modifier iEntityModifier) {
    }

    @Override
    public final float getBoxHeight() {
        return this.height;
    }

    /**
     * Returns a new empty array on each call, never null.
     */
    @Override
    public final float[] getCenterCoordinates() {
        return new float[0];
    }

    @Override
    public final boolean isInteractable() {
        return this.active;
    }

    /**
     * The entity never moves; completing right away lets the caller's chained step go on.
     */
    @Override
    public final void moveWithCallback(Direction direction, float up, float right, CallbackDispatcher callbackDispatcher) {
        callbackDispatcher.onComplete();
    }

    @Override
    public final EventData getChild(int i) {
        return null;
    }

    @Override
    public final Body getSensorBody() {
        return null;
    }

    @Override
    public final float getLeft() {
        return this.x;
    }

    @Override
    public final float getHeight() {
        return this.height;
    }

    @Override
    public final EventData getParent() {
        return null;
    }

    @Override
    public final float getWidth() {
        return this.width;
    }

    @Override
    public final void sortChildren() {
    }

    @Override
    public final float getY() {
        return this.y;
    }

    @Override
    public final void setScaleY(float scaleY) {
    }

    @Override
    public final boolean isVisible() {
        // Always reports visible, because setVisible and setChildrenVisible are ignored, so this
        // answer never changes.
        return true;
    }

    @Override
    public final boolean detachChild(Entity iEntity) {
        return false;
    }

    @Override
    public final void setPosition(float x, float y) {
    }

    @Override
    public final int getZIndex() {
        return 0;
    }

    @Override
    public final void setColor(Color color) {
    }

    /**
     * No touch point counts as inside, whatever the rectangle.
     */
    @Override
    public final boolean contains(TouchPoint pair) {
        return false;
    }

    @Override
    public final void setRotation(float rotation) {
    }

    @Override
    public final boolean isDisposed() {
        return false;
    }

    @Override
    public final float getTop() {
        return this.y;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void setScaleCenter(float scaleCenterX, float scaleCenterY) {
    }

    @Override
    public final void setVisible(boolean z) {
    }

    @Override
    public final void appendDescription(StringBuilder stringBuilder) {
    }

    @Override
    public final boolean isChildrenVisible() {
        return true;
    }

    /**
     * With y 40 and height 16 the bottom is 56. getHeight, getBoxHeight and getScaledHeight all
     * return the same raw height.
     */
    @Override
    public final float getBottom() {
        return this.y + this.height;
    }

    @Override
    public final void setParentEntity(Entity iEntity) {
    }

    @Override
    public final void setSkewX(float skewX) {
    }

    @Override
    public final float getScaledHeight() {
        return this.height;
    }

    /**
     * Every field except active and hotSpot is final, so the rectangle can't change after
     * construction; it starts interactable.
     */
    public NullHotSpot(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.active = true;
    }

    @Override
    public final void interact(CallbackDispatcher facing) {
        // This is read before the null check, so GameContext.instance and its walkingStage must
        // exist even when no trigger is attached.
        Direction direction = GameContext.instance.walkingStage.facing;
        if (this.hotSpot != null) {
            // The second direction is passed as null, as in ShelfHotSpot.triggerAction.
            this.hotSpot.walk(direction, (Direction) null, facing);
        } else {
            facing.onComplete();
        }
    }
}
