package app.inventory;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

import java.util.ArrayList;

import app.ui.ZOrderEntityGroup;
import entity.Entity;
import scene.Scene;
import scene.SceneContext;
import sprite.AnimatedSprite;

/**
 * One cell of the sack grid (InventoryGridScreen holds 132 of them, six a row, 81 units apart): it shows the
 * icon of the active item list's entry at its index and is the touch area that arms, drags and drops it.
 * armed/flashing/flashTimer/dragActive/animating are the drag state the touch handlers and timers
 * (ItemTakeListener, ActionHandler, SlotUpdateTask, SlotRangeRefresher) read and reset.
 */
public final class InventorySlot {
    /** Slots a row and the slot pitch (unscaled). */
    public static final int columns = 6;
    public static final float slotPitch = 81.0f;
    /** The icon's resting scale; a press that does not start a drag animates back to it. */
    public static final float slotSize = 2.0f;

    public final int slotIndex;
    public final AnimatedSprite icon;
    public InventoryType itemType;
    public boolean armed;
    public boolean flashing;
    public float flashTimer;
    public boolean dragActive;
    public boolean animating;
    public ZOrderEntityGroup layer;
    public Scene overlay;
    /** What a replayed touch is handed to (ActionHandler kind 0). */
    public Object touchTarget;
    private boolean touchRegistered;

    /** Left edge of slot i: column times the scaled pitch, after the grid's horizontal offset. */
    public static float slotX(final int index) {
        return CommonUtils.offsetX + (index % columns) * slotPitch * CommonUtils.scale;
    }

    /** Top edge of slot i: rows start under the 80-unit top bar. */
    public static float slotY(final int index) {
        return (80.0f + (index / columns) * slotPitch) * CommonUtils.scale;
    }

    public InventorySlot(final int slotIndex, final SceneContext sceneContext) {
        this.slotIndex = slotIndex;
        this.icon = new AnimatedSprite(0.0f, 0.0f, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.INVENTORY_ICON), sceneContext) {
            /** A tap on a shown item selects it and shows its actions (the lost slot touch's plainest form: no drag). */
            @Override
            public boolean onTap(final input.TouchEvent event, final float x, final float y) {
                if (this.visible && event.isActionUp()) {
                    InventoryScene.instance.sackTab.showItemDetails(slotIndex, true);
                }
                return this.visible;
            }
        };
        this.icon.setScaleCenter(0.0f, 0.0f);
        this.icon.setScale(CommonUtils.scale * slotSize);
        this.icon.visible = false;
        this.snapToSlot(slotIndex);
    }

    public final void attachTo(final Entity container) {
        container.attachChild(this.icon);
    }

    /**
     * Takes the item type from the active item list (none past its end or on an empty entry) and shows it.
     */
    public final void refreshItem() {
        final ArrayList<InventoryItem> items = InventoryParameter.instance.getActiveItems();
        InventoryItem item = null;
        if (items != null && this.slotIndex < items.size()) {
            item = items.get(this.slotIndex);
        }
        this.itemType = item != null ? item.getInventoryType() : null;
        this.updateDisplay();
    }

    /**
     * Shows the icon of itemType (the icon sheet is indexed by the type's index), or hides it when empty.
     */
    public final void updateDisplay() {
        if (this.itemType == null) {
            this.icon.visible = false;
            return;
        }
        this.icon.setCurrentTileIndex(this.itemType.index);
        this.icon.visible = true;
    }

    public final void registerTouch(final Scene scene) {
        if (scene != null && !this.touchRegistered) {
            scene.registerTouchArea(this.icon);
            this.touchRegistered = true;
        }
    }

    public final void unregisterTouch(final Scene scene) {
        if (scene != null && this.touchRegistered) {
            scene.unregisterTouchArea(this.icon);
            this.touchRegistered = false;
        }
    }

    /** Puts the icon on the cell of the given index, centred in the 80-unit slot border. */
    public final void snapToSlot(final int index) {
        final float inset = (80.0f - this.icon.width * slotSize) * 0.5f * CommonUtils.scale;
        this.icon.setPosition(slotX(index) + inset, slotY(index) + inset);
    }

    /** Ends any drag and puts the icon back on its own cell at its resting size. */
    public final void resetPosition() {
        this.armed = false;
        this.flashing = false;
        this.flashTimer = 0.0f;
        this.dragActive = false;
        this.animating = false;
        this.icon.setScale(CommonUtils.scale * slotSize);
        this.snapToSlot(this.slotIndex);
    }

    /** Scales the icon to the given size (in units of the scaled icon). */
    public final void animateTo(final float size) {
        this.icon.setScale(CommonUtils.scale * size);
    }

    /** Moves the icon so that its centre is at the given point (the finger while dragging). */
    public final void moveTo(final float x, final float y) {
        this.icon.setPosition(x - this.icon.width * this.icon.scaleX * 0.5f, y - this.icon.height * this.icon.scaleY * 0.5f);
    }

    public final void release() {
        this.unregisterTouch(this.overlay);
        this.icon.detachSelf();
        this.icon.dispose();
    }
}
