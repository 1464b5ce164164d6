package com.torrono.beyondcode.brinolin.common;

import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

import entity.Entity;
import input.TouchEvent;
import label.TextLabel;
import scene.Scene;
import scene.SceneContext;
import sprite.AnimatedSprite;

/**
 * A touchable button that shows an inventory picture.
 *
 * Made with a position it is an item icon (one tile of the INVENTORY_ICON sheet, the tile of the
 * item type's index) with the amount written at its lower right; setItem, setInventoryItem and
 * setItemType choose what it shows. Made with a kind it is the sack button of the HUD (kind 0:
 * INVENTORY_BUTTON; any other kind: FISH_BASKET_BUTTON), whose tiles are normal, pressed and
 * disabled.
 *
 * Touches go to onTouched; by default a release on the button runs onClick. Subclasses override
 * either one.
 */
public class InventoryButton extends Entity {
    public static final int TILE_NORMAL = 0;
    public static final int TILE_PRESSED = 1;

    public final AnimatedSprite sprite;
    // Null for the sack button.
    public final TextLabel amountLabel;
    public final boolean itemIcon;
    public InventoryType itemType;
    public int amount;
    public boolean disabled;
    public Scene touchScene;

    /**
     * An item icon at (x, y).
     */
    public InventoryButton(final float x, final float y, final SceneContext context) {
        super(x, y);
        this.itemIcon = true;
        this.sprite = new AnimatedSprite(0, 0, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.INVENTORY_ICON), context);
        attachChild(this.sprite);
        this.amountLabel = new TextLabel(0, 0, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_QUANTITY), "", 8, context);
        this.amountLabel.setVisible(false);
        attachChild(this.amountLabel);
        setSize(this.sprite.getWidth(), this.sprite.getHeight());
    }

    /**
     * The sack button of the HUD; the caller places it.
     */
    public InventoryButton(final int kind, final SceneContext context) {
        super(0, 0);
        this.itemIcon = false;
        this.sprite = new AnimatedSprite(0, 0, CommonAssets.getTiledTexture(kind == 0
                ? CommonAssets.CommonTiledType.INVENTORY_BUTTON : CommonAssets.CommonTiledType.FISH_BASKET_BUTTON), context);
        attachChild(this.sprite);
        this.amountLabel = null;
        setSize(this.sprite.getWidth(), this.sprite.getHeight());
    }

    public final AnimatedSprite getSprite() {
        return this.sprite;
    }

    /**
     * Shows the icon of the type with the amount beside it.
     */
    public final void setItem(final InventoryType type, final int amount) {
        showItem(type, amount, true);
    }

    /**
     * Shows the item; its amount only when showAmount is true.
     */
    public final void setInventoryItem(final InventoryItem item, final boolean showAmount) {
        if (item == null) {
            showItem(null, 0, false);
            return;
        }
        showItem(item.getInventoryType(), item.getAmount(), showAmount);
    }

    /**
     * Shows the icon of the type alone.
     */
    public final void setItemType(final InventoryType type) {
        showItem(type, 0, false);
    }

    private void showItem(final InventoryType type, final int amount, final boolean showAmount) {
        this.itemType = type;
        this.amount = amount;
        if (type != null && type.getIndex() >= 0 && type.getIndex() < this.sprite.getTileCount()) {
            this.sprite.setCurrentTileIndex(type.getIndex());
            this.sprite.setVisible(true);
        } else {
            this.sprite.setVisible(false);
        }
        if (this.amountLabel != null) {
            this.amountLabel.setText(String.valueOf(amount));
            // The amount sits at the lower right corner of the icon.
            this.amountLabel.setPosition(this.sprite.getWidth() - this.amountLabel.getWidth(), this.sprite.getHeight() - this.amountLabel.getHeight());
            this.amountLabel.setVisible(showAmount && type != null);
        }
    }

    /**
     * Scales the icon alone, not the amount.
     */
    public final void setIconScale(final float scale) {
        this.sprite.setScaleCenter(0, 0);
        this.sprite.setScale(scale);
        setSize(this.sprite.getWidth() * scale, this.sprite.getHeight() * scale);
    }

    /**
     * Attaches the button to the parent. On a scene it is also registered as a touch area there.
     */
    public final void attachTo(final Entity parent) {
        parent.attachChild(this);
        if (parent instanceof Scene) {
            registerTouchArea((Scene) parent);
        }
    }

    public final void registerTouchArea(final Scene scene) {
        this.touchScene = scene;
        scene.registerTouchArea(this);
    }

    public final void unregisterTouchArea(final Scene scene) {
        scene.unregisterTouchArea(this);
        if (this.touchScene == scene) {
            this.touchScene = null;
        }
    }

    public final boolean isDisabled() {
        return this.disabled;
    }

    public final void setDisabled(final boolean disabled) {
        this.disabled = disabled;
        if (!this.itemIcon) {
            this.sprite.setCurrentTileIndex(disabled ? 2 : TILE_NORMAL);
        }
    }

    @Override
    public boolean onAreaTouched(final TouchEvent event, final float localX, final float localY) {
        if (!isVisible() || isDisposed()) {
            return false;
        }
        return onTouched(event, localX, localY);
    }

    /**
     * The sack button shows its pressed tile while held; a release on an enabled button clicks.
     */
    public boolean onTouched(final TouchEvent touchEvent, final float touchAreaLocalX, final float touchAreaLocalY) {
        if (this.disabled) {
            return true;
        }
        if (touchEvent.isActionDown()) {
            if (!this.itemIcon) {
                this.sprite.setCurrentTileIndex(TILE_PRESSED);
            }
        } else if (touchEvent.isActionUp()) {
            if (!this.itemIcon) {
                this.sprite.setCurrentTileIndex(TILE_NORMAL);
            }
            onClick();
        }
        return true;
    }

    protected void onClick() {
    }

    @Override
    public void dispose() {
        if (this.touchScene != null) {
            this.touchScene.unregisterTouchArea(this);
            this.touchScene = null;
        }
        detachSelf();
        this.sprite.dispose();
        if (this.amountLabel != null) {
            this.amountLabel.dispose();
        }
        super.dispose();
    }
}
