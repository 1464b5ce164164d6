/*
 * Base class for an actor that shows one inventory item. The constructor shifts its position by 16
 * on each axis, records the index, then binds the item. Index -1 binds the active item, and any
 * other index binds that entry of the saved inventory. When an item is found, it goes to setItem
 * with an animation flag, and a touch that ends in action-up calls onPressed.
 */
package app.battle.control;

import app.zalnoBex.ActorStepCallback;
import com.torrono.beyondcode.brinolin.inventory.InventoryCategory;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;

import java.util.Arrays;

public abstract class InventoryItemActor extends ActorStepCallback {
    public final int inventoryIndex;

    public entity.EventData sprite;
    public scene.Scene animation;

    public InventoryItemActor(final float x, final float y, final int inventoryIndex, final scene.SceneContext owner) {
        super(x + 16.0f, y + 16.0f, owner);
        L(1.8f);
        this.inventoryIndex = inventoryIndex;
        // Binding must run after inventoryIndex is assigned, since bindInventoryItem reads it.
        bindInventoryItem();
    }

    /** Index -1 takes the active item instead of an entry of the saved inventory. */
    public final void bindInventoryItem() {
        final InventoryItem item;
        if (inventoryIndex == -1) {
            item = InventoryParameter.getActiveItem();
        } else {
            item = GeneralParameter.current.inventoryItems.get(inventoryIndex);
        }

        if (item == null) {
            E();
            return;
        }
        // Animation is enabled only at a use count of zero or below, and only for bombs, potions,
        // spells, food, drinks, equipment weapons or special throw types. Because && binds tighter
        // than ||, the equipment check applies to weapons alone.
        final boolean enableAnimation = item.getUseCount() <= 0 && (item.getCategory() == InventoryCategory.BOMB
                || item.getCategory() == InventoryCategory.POTION || item.getCategory() == InventoryCategory.SPELL
                || item.getCategory() == InventoryCategory.WEAPON && item.getType().isEquipment()
                || Arrays.asList(InventoryType.specialThrowItemInventoryType).contains(item.getType())
                || item.getCategory() == InventoryCategory.FOOD || item.getCategory() == InventoryCategory.DRINK);
        setItem(item, enableAnimation);
    }

    @Override
    public final void j() {
        P(animation);
        super.j();
    }

    @Override
    public final boolean o(final input.TouchEvent touchEvent) {
        if (touchEvent.isActionUp())
            onPressed();
        // Every touch event is reported as handled, not only release.
        return true;
    }

    /** Called when the item is touched. */
    public abstract void onPressed();
}
