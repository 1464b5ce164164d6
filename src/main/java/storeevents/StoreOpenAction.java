package storeevents;

import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.event.EventAbstract;

import game.GameContext;

/**
 * Posted on the activity's handler when the attire store opens its shop (Event4902 step 7): the shop
 * is the drawer's merchant attire screen (caller STAGE_BUYATTIRE). On its return SceneExitCallback
 * runs the event's step 11 with the vendor status ('p' after a purchase).
 */
public final class StoreOpenAction implements Runnable {
    public final EventAbstract event;

    public StoreOpenAction(final EventAbstract event) {
        this.event = event;
    }

    @Override
    public void run() {
        GameContext.instance.stageHud.openDrawer(DrawerParameter.DrawerCallerType.STAGE_BUYATTIRE);
    }
}
