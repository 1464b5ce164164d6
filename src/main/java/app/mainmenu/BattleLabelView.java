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
    /** The button's touch actor under the name MainMenuPanel uses (= actor). */
    public ActionButton touchArea;
    /** The layer the touch actor is registered on (= layer). */
    public final Scene scene;
    /** Greyed out (Load without a save): a tap does nothing. */
    public boolean disabled;
    /** The panel the button belongs to (= parent), as the tap callbacks name it. */
    public final MainMenuPanel parentPanel;
    public final MainMenuPanel container;
    /** The button itself, whose scrollOffset (its y) places the tap effect. */
    public final BattleLabelView content;
    public float scrollOffset;
    /** The title screen, whose input the tap flash blocks. */
    public final MainMenuScene screen;
    /** What flashes on a tap: the label. */
    public entity.Entity highlight;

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
        this.parentPanel = parent;
        this.container = parent;
        this.content = this;
        this.screen = parent.owner10;
        this.scene = layer;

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
        this.touchArea = actor;
        this.highlight = this.label;
        // These are the GL blend factors SRC_ALPHA and ONE_MINUS_SRC_ALPHA.
        actor.blendFunctionSource = 770;
        actor.blendFunctionDestination = 771;
        actor.setPosition(-2.1474836E9f, -2.1474836E9f);
        this.actor.setAlpha(0f);
    }

    /**
     * Unregisters the actor before recycling it. After this call the view cannot be used again,
     * because both fields are null.
     */
    public final void dispose() {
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
        this.scrollOffset = y;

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
