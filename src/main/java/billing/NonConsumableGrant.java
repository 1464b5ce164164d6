package billing;

import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;
import com.torrono.beyondcode.brinolin.servercall.data.NonConsumableData;

/**
 * The grant of a bought non-consumable attire (its callers name it BillingSession.grantAttire and
 * PurchaseOfferings.grantNonConsumable).
 */
public final class NonConsumableGrant {
    private NonConsumableGrant() {
    }

    /**
     * Records a bought non-consumable attire on the game server, then unlocks it in the save under
     * the record's unique id. The callback, if any, hears the outcome.
     */
    public static void grantAttire(final PurchaseOfferings state, final AttireType attire, final ResultCallback callback) {
        ShopServerCall.saveNonConsumable(new NonConsumableData(state.getGameId(true), attire), new ShopServerCall.Callback() {
            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public <T> void onSuccess(T data) {
                String uniqueId = data instanceof NonConsumableData ? ((NonConsumableData) data).getUniqueId() : null;
                SaveManager.setAttireUnlocked(uniqueId, attire);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
    }
}
