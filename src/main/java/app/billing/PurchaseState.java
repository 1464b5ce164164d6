package app.billing;

import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.save.SaveManager;

/**
 * The purchases this device has recorded as unlocked (SaveManager's attire unlock entries, written
 * when a purchase is confirmed). Nothing is granted here: without a recorded unlock the answer is
 * "not bought".
 */
public final class PurchaseState {

    private PurchaseState() {
    }

    /** True when one of the no-ads products is recorded as unlocked. */
    public static boolean hasNoAdsPurchase(final DungeonActivity activity) {
        for (final AttireType type : AttireType.ATTIRE_TYPE_NO_ADS_LIST) {
            if (SaveManager.getAttireUnlocked(type) != null) {
                return true;
            }
        }
        return false;
    }
}
