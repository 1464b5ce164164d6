/*
 * Task callback for a slot press, selected by kind. On start, kind 0 turns a flashing slot into a
 * drag when overlay input is unlocked. It stops the flash, arms the slot, enables layer scrolling,
 * disables touch scrolling, vibrates and fires the take effect of the slot's item, and a slot that
 * is not armed is animated to the standard size. Other kinds only clear the slot's animating flag,
 * and onFinished does nothing for either kind.
 */
package app.inventory;

import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

import java.util.ArrayList;

public final class ItemTakeListener implements TaskCallback
{
  public final int kind;
  public final InventorySlot stage;

  public ItemTakeListener(final InventorySlot p, final int op)
  {
    this.kind = op;
    this.stage = p;
  }
  
  @Override
  public final void onStarted(final EventContext event, final Object data)
  {
    final EventData eventData = (EventData) data;
    
    switch (this.kind)
    {
    case 0:
    {
      final InventorySlot bag = this.stage;
      if (bag.flashing && InventoryOverlayScene.sceneInstance.inputHandler.inputLocked == false)
      {
        // Start dragging the slot:
        bag.flashing = false;
        bag.flashTimer = 0.0f;
        bag.armed = true;
        bag.dragActive = true;
        InventoryScene.instance.inventoryLayer.setScrollEnabled(true);
        
        InventoryParameter.instance.setEnableTouchScrolling(false);
        GameHelper.vibrate();
        
        final ArrayList<InventoryItem> itemList = InventoryParameter.instance.getActiveItems();
        if (itemList != null)
        {
          // slotIndex indexes the active item list directly, so it must be below the list's size;
          // a null entry skips the effect.
          final InventoryItem saved = itemList.get(bag.slotIndex);
          if (saved != null)
            saved.getInventoryType().setEffectItemTake();
        }
      }
      
      // This is checked after the drag branch, so a slot armed just above is not animated.
      if (bag.armed == false)
        bag.animateTo(InventorySlot.slotSize);

      
      break;
    }
    
    // Reset main switch.
    default: // case 1:
    {
      this.stage.animating = false;
      break;
    }
    }
  }

  @Override
  public final void onFinished(final EventContext event, final Object data)
  {
    final EventData eventData = (EventData) data;
    
    switch (this.kind)
    {
    case 0:
    {
      break;
    }
    
    default: // case 1:
    {
      break;
    }
    }
  }
}
