/*
 * Timer callback that finishes a slot's move. When the timed action fires, it moves the
 * InventorySlot to the stored touch position, ends any drag by clearing dragActive and disabling
 * layer scrolling, then applies the slot's item effect. Kind 0 also unregisters itself from the
 * slot's touch target. Any other kind first clears the slot's animating flag and skips the effect
 * while overlay input is locked.
 */
package app.inventory;

import app.touch.TouchControl;
import timer.DrawAction;
import timer.TimedAction;

// Timer callback shared by two slot actions, selected by kind.

public final class ActionHandler implements DrawAction
{
  /**
   * 0 picks the unregistering path; any other value falls to the default path.
   */
  public final int kind;
  public final InventorySlot stage;
  
  public final float touchX;
  public final float touchY;

  public ActionHandler(final InventorySlot p, final float tx, final float ty, final int op)
  {
    this.kind = op;
    this.stage = p;
    
    this.touchX = tx;
    this.touchY = ty;
  }
  
  @Override
  public final void onTimePassed(final TimedAction event)
  {
    switch (this.kind)
    {
    case 0:
    {
      final InventorySlot bag = this.stage;
      
      // Move the slot to the stored position:
      bag.moveTo(this.touchX, this.touchY);
      
      // State reset:
      if (bag.dragActive)
      {
        bag.dragActive = false;
        InventoryScene.instance.inventoryLayer.setScrollEnabled(false);
      }

      ((TouchControl) bag.touchTarget).unregisterUpdateHandler(event);
      
      // This runs after the handler is removed from the touch target, and unlike the default path
      // it applies the effect even while input is locked.
      InventoryScene.applyEffectItem(bag.slotIndex);
      break;
    }
    
    default:
    {
      final InventorySlot bag = this.stage;
      
      bag.animating = false;
      
      // Move the slot to the stored position:
      bag.moveTo(this.touchX, this.touchY);
      
      // State reset:
      if (bag.dragActive)
      {
        bag.dragActive = false;
        InventoryScene.instance.inventoryLayer.setScrollEnabled(false);
      }
      
      if (InventoryOverlayScene.sceneInstance.inputHandler.inputLocked == false)
        InventoryScene.applyEffectItem(bag.slotIndex);
      break;
    }
    }
  }
}
