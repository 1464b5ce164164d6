/*
 * A rectangle that takes every touch on its area and, on release while the inventory layer isn't
 * busy, clears that layer's busy flag and unlocks the overlay's input.
 */
package app.callbacks2;

import app.inventory.InventoryOverlayScene;
import app.inventory.InventoryScene;
import input.TouchEvent;
import scene.SceneContext;
import shape.RectangleSprite;

public final class TouchDismissLayer extends RectangleSprite
{
    public TouchDismissLayer(float x, float y, float width, float height, SceneContext sceneContext)
    {
        super(x, y, width, height, sceneContext);
    }

    @Override public final boolean onAreaTouched(TouchEvent touchEvent, float touchX, float touchY)
    {
        if (!InventoryScene.instance.inventoryLayer.busy.get() && touchEvent.isActionUp())
        {
            InventoryScene.instance.inventoryLayer.setBusy(false);
            InventoryOverlayScene.sceneInstance.inputHandler.inputLocked = false;
        }

        // Returning true reports the touch as handled for every action, not only the release.
        return true;
    }
}
