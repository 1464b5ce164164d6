package doll.ui;

import app.touch.TouchControl;
import modifier.Modifier;

/**
 * The card icon of a doll slot (DollListPanel): the selected doll's icon wobbles (and hops when
 * the doll is available) in a loop; the others rest. target is the icon sprite; reset stops the
 * loop and puts it back at its resting place (baseX, baseY) upright.
 */
public final class DollCardIcon {
    public final TouchControl target;
    public float baseX;
    public float baseY;

    public DollCardIcon(final TouchControl target) {
        this.target = target;
        this.baseX = target.x;
        this.baseY = target.y;
    }

    /** Stops the icon's animation and puts it back at rest. */
    public void reset() {
        this.target.clearEntityModifiers();
        this.target.setRotation(0.0F);
        this.target.setPosition(this.baseX, this.baseY);
    }

    /** The resting y (the icon moves there at once). */
    public void setBaseY(final float y) {
        this.baseY = y;
        this.target.setPosition(this.baseX, y);
    }

    public void setSize(final float width, final float height) {
        this.target.setSize(width, height);
    }

    /** Runs the animation on the icon. */
    public void runAction(final Modifier modifier) {
        this.target.registerEntityModifier(modifier);
    }

    /** Takes the icon off the card and frees it (the panel's release). */
    public void release() {
        this.target.clearEntityModifiers();
        this.target.detachSelf();
        this.target.dispose();
    }
}
