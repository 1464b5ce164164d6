package app.mainmenu;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;

import com.torrono.beyondcode.brinolin.battle.actor.ActionButton;

import font.Font;
import text.TextOptions;
import scene.SceneContext;
import scene.Scene;
import label.TextLabel;

/**
 * A text label paired with an invisible touch actor that follows it. Both start off-screen.
 */
public final class BattleLabelView {

    public final int slot;

    public final MainMenuPanel parent;
    public float x;
    public float y;
    public final Scene layer;
    public final MainMenuPanel owner;
    public boolean attached;

    public TextLabel label;
    public ActionButton actor;

    public BattleLabelView(
        final MainMenuPanel parent,
        final Font font,
        final String text,
        final MainMenuPanel owner,
        final Scene layer,
        final SceneContext context,
        final int slot) {

        this.slot = slot;
        this.parent = parent;

        // This equals Integer.MIN_VALUE as a float: the off-screen marker also used for the label
        // and the actor.
        this.x = -2.1474836E9f;
        this.y = -2.1474836E9f;
        this.layer = layer;
        this.owner = owner;
        this.attached = false;

        this.label = new TextLabel(-2.1474836E9f, -2.1474836E9f, font, text, new TextOptions(AutoWrap.WORDS, 220.0f, HorizontalAlign.CENTER), context);
        final ActionButton actor = new ActionButton(this, context);
        this.actor = actor;
        // These are the GL blend factors SRC_ALPHA and ONE_MINUS_SRC_ALPHA.
        actor.blendSourceFunction = 770;
        actor.blendDestinationFunction = 771;
        actor.setPosition(-2.1474836E9f, -2.1474836E9f);
        this.actor.setAlpha(0f);
    }

    /**
     * Unregisters the actor before recycling it. After this call the view cannot be used again,
     * because both fields are null.
     */
    public final void release() {
        label.recycle();
        label.reset();
        label = null;

        layer.unregisterTouchArea(actor);
        actor.recycle();
        actor.reset();
        actor = null;
    }

    /**
     * Registers the actor only when asked to attach it. Every other call unregisters it. The
     * attached field itself is never changed here.
     */
    public final void setAttached(boolean attached) {
        if (attached && !this.attached) {
            layer.registerTouchArea(actor);
        } else {
            layer.unregisterTouchArea(actor);
        }
    }

    public final void setPosition(float x, float y) {

        this.x = x;
        this.y = y;

        label.setPosition(x, y);

        if (label.visible) {
            // The actor is moved up 4px from the label so their hit areas line up. A hidden label
            // sends the actor off-screen so it can't be tapped.
            actor.setPosition(this.x, this.y - 4);
        } else {
            actor.setPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);
        }
    }

    public final void setVisible(final boolean visible) {
        if (visible) {
            actor.setPosition(this.x, this.y - 4);
        } else {
            actor.setPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);
        }

        label.visible = visible;
        this.actor.visible = visible;
    }
}
