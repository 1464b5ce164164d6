package app.ui;

import entity.Entity;
import font.Font;
import label.TextLabel;
import modifier.Modifier;
import scene.SceneContext;
import text.TextOptions;

/**
 * A text that a {@link TextEntityPool} hands out and takes back (floating gold amounts, choice
 * labels, list rows). The pool resets it on each use: it is shown at full alpha, its modifiers
 * and its effect layer are reset.
 */
public class PooledTextEntity extends TextLabel {

    /** Blend factors the text is drawn with (GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA for alpha). */
    public int blendSource;
    public int blendDestination;

    /** The layer of the text's running effect; reset whenever the pool hands the text out or takes it back. */
    public final Entity effect = new Entity();

    /**
     * The text's outline setting (the choice menu sets its size to 10 on the options that fade out).
     * The tree lost how the outline is drawn: it is held here and read by nothing (least that works).
     */
    public final Outline outline = new Outline();

    public static final class Outline {
        public int size;
    }

    public PooledTextEntity(final Font font, final int capacity, final TextOptions textOptions, final SceneContext context) {
        super(0.0f, 0.0f, font, "", capacity, textOptions != null ? textOptions : new TextOptions(), context);
    }

    /** Sets the text colour from its red, green and blue parts, keeping the alpha. */
    /** Drops the one-shot timer that just fired from this label (the option menu's collapse step, BattleEffectAction kind 0). */
    public void advance(final timer.TimedAction action) {
        unregisterUpdateHandler(action);
    }

    public void setColorRgb(final float red, final float green, final float blue) {
        this.setColor(red, green, blue);
    }

    /** Whether the text hangs in an entity tree. */
    public boolean isAttached() {
        return this.hasParent();
    }

    /** Runs a modifier on the text (registerEntityModifier). */
    public void registerModifier(final Modifier modifier) {
        this.registerEntityModifier(modifier);
    }
}
