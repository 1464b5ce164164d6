package com.torrono.beyondcode.brinolin.common;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import app.text.GameHelper;
import entity.EventData;
import app.zalnoBex.DelayedCallback;
import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import scene.SceneContext;
import scene.Scene;
import label.TextLabel;
import geometry.TiledTextureRegion;
import app.touch.TouchControl;
import app.ui.TextProvider;

/**
 * Base for labelled menu buttons: a scaled sprite with a centred text label as its child, attached
 * to and detached from a scene layer.
 */
public abstract class AbstractButton {
    // Constants
    public final Color normalColor  = new Color(0.396078431f, 0.298039216f, 0.003921569f);

    /**
     * Darker shade used for the label while the button is drawn pressed; updateLabel switches
     * between this and normalColor.
     */
    public final Color pressedColor = new Color(0.200000000f, 0.152941176f, 0.000000000f);

    // Variables
    public final TextLabel label;

    public final TouchControl sprite;
    /** sprite under the name the haggle dialog shows and hides the button by. */
    public final TouchControl root;

    public CommonButtonType buttonType;

    public final Scene buttonLayer;

    public float holdTimer = 0.0F;

    public boolean pressed;

    public boolean selected;

    /** Set by the drawer's doll and attire panels right after they build a button; nothing in the tree reads it. */
    public boolean active;
    /** Set by the decor change screen right after it builds its buttons; nothing in the tree reads it either. */
    public boolean enabled;
    
    /**
     * Tracks the button's mode: 0 for SELL, BUY, PLACE and TAKE types, -1 for any other type or
     * null; setButtonType also checks for 2.
     */
    public int state = -1;

    public TextProvider owner;

    // Constructor
    public AbstractButton(final float x, final float y, final TiledTextureRegion texture, final Scene layer, final SceneContext sceneContext) {
        // Create the button sprite
        sprite = new TouchControl(this, x, y, texture, sceneContext, 3);
        sprite.setScaleCenter(0, 0);
        sprite.setScale(2);
        root = sprite;

        // Create the button label
        label = new TextLabel(0, 5, CommonAssets.getFont(CommonFontType.FONT_MENU), "[Button Text]", 30, new DelayedCallback(AutoWrap.WORDS, sprite.width, HorizontalAlign.CENTER), sceneContext);
        // Anchor is taken from the label width measured before build, so the label is positioned
        // against its initial text.
        label.setScaleCenter(label.width * 0.5f, 0);
        label.setColor(normalColor);
        label.build();

        // The label is a child of the sprite, so moving or scaling the sprite carries the label
        // with it.
        sprite.attachChild(label);
        buttonLayer = layer;
    }

    /** Add the button sprite to the specified spritegroup */
    public final void attachTo(final EventData spriteGroup) {
        spriteGroup.attachChild(sprite);
    }

    /** Unregisters the button and cleans up its label and sprite */
    public final void refresh() {
        // Detaches from the layer before invalidating, so the sprite is no longer attached when
        // its resources are rebuilt.
        unregister();
        label.detachSelf();
        label.dispose();
        sprite.detachSelf();
        sprite.dispose();
    }

    /** The teardown (refresh) under the names the title screen's panels call it by. */
    public final void release() {
        refresh();
    }

    public final void dispose() {
        refresh();
    }

    public final void register() {
        buttonLayer.attachSprite(sprite);
    }

    /**
     * register() under the name the drawer/doll/bridge panels call when they show their buttons (paired with
     * unregister() on hide). BookActionButton overrides it: its dialog calls detach() on hide (= unregister()).
     */
    public void detach() {
        register();
    }

    /** Returns whether a button is enabled or disabled */
    public abstract boolean isEnabled();

    public abstract void onButtonClick(CommonButtonType type);

    public abstract void setPressed(boolean pressed);

    /** setButtonType under the name the request board's dialog calls. */
    public void setType(final CommonButtonType type) {
        setButtonType(type);
    }

    /** Sets the state and text label of the button */
    public final void setButtonType(final CommonButtonType type) {
        // Leaving state 2 clears the owner's pending flag and vibrates; owner must be set by then
        // or this throws a NullPointerException.
        if (state == 2) {
            owner.pending = false;
            GameHelper.vibrate();
            if (isEnabled()) {
                setPressed(false);
            }
        }

        // Set type
        buttonType = type;

        // A null type is allowed and falls to state -1, same as the default branch.
        if (buttonType != null) {
            switch (buttonType) {
                case SELL:
                case BUY:
                case PLACE:
                case TAKE:
                    state = 0;
                    break;

                default: {
                    state = -1;
                    break;
                }
            }
        }
        else {
            state = -1;
        }

        // Reset timer
        holdTimer = 0;

        // Set label string
        updateLabel(buttonType, false);
    }
    
    /**
     * The frame depends on both the passed type and the current buttonType: frame 2 is used
     * whenever either is null or the type is DISABLED, otherwise 1 when pressed and 0 when not.
     */
    public final void updateLabel(CommonButtonType cbt, boolean pressed) {
        // Set button frame
        if (( cbt != null) && (buttonType != null) && (buttonType != CommonButtonType.DISABLED)) {
            sprite.currentTileIndex = pressed ? 0x01 : 0x00;
        }
        else {
            sprite.currentTileIndex = 0x02;
        }

        // Set pressed state
        this.pressed = pressed;

        StringBuilder strBuilder = new StringBuilder();

        // With a null type the label text becomes empty; the string resource key is "button_name_"
        // followed by the enum constant name.
        if (cbt != null) {
            if (cbt.getSpecialCharacter() != 0) strBuilder.append(cbt.getSpecialCharacter());
            strBuilder.append(GameHelper.getStringByName("button_name_" + cbt));
        }

        String newText = strBuilder.toString();
        label.setText(newText);
        label.setColor(pressed ? pressedColor : normalColor);
    }

    /**
     * register() under the name the tutorial's slide-in end calls (ActionDispatcher 25): nothing
     * else registers its page buttons, which take touches from then on (release() unregisters them).
     */
    public void reset() {
        register();
    }

    public final void setPosition(float x, float y) {
        sprite.setPosition(x, y);
    }

    public final void setScale(float scale) {
        sprite.setScale(scale);
    }

    public final void unregister() {
        buttonLayer.detachSprite(sprite);
    }

    /** register() / unregister() under the names the config panel and the haggle dialog use. */
    public final void registerTouchArea() {
        register();
    }

    public final void registerTouchAreas() {
        register();
    }

    public final void unregisterTouchArea() {
        unregister();
    }

    /** register() under the name dialogs call once the button is placed (ConfirmDialog.onReset, BankDialog.show). */
    public void show() {
        register();
    }

    /** register() under the name the decor info dialog calls once its close button is placed. */
    public void activate() {
        register();
    }

    /** unregister() under the name dialogs call when they hide the button (BankDialog.hide). */
    public void hide() {
        unregister();
    }
}
