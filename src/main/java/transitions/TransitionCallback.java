package transitions;

import app.inventory.InventoryScene2;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

/**
 * Fade listener (kind, scene, caller type). Kind 7: the garden faded out for a watered adult plant
 * with nothing applied: the inventory's sack opens for the item choice and returns to the garden.
 */
public final class TransitionCallback implements ActionListener {
    public final int kind;
    public final Object scene;
    public final InventoryCallerType callerType;

    public TransitionCallback(final int kind, final Object scene, final InventoryCallerType callerType) {
        this.kind = kind;
        this.scene = scene;
        this.callerType = callerType;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        InventoryScene2.show(SceneType.GARDEN, InventoryScreenType.SACK, this.callerType);
    }
}
