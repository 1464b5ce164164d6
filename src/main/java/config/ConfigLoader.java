package config;

import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.torrono.beyondcode.brinolin.common.ResultCallback;

/**
 * Loads the store configuration (the purchase SDK's offerings) once the SDK is set up
 * (PurchasesInitializer). The callback hears success with the offerings, or failure when the SDK
 * is not configured or cannot answer.
 */
public final class ConfigLoader {
    private ConfigLoader() {
    }

    public static void loadConfig(boolean refresh, final ResultCallback callback) {
        if (!Purchases.isConfigured()) {
            callback.onFailure(null);
            return;
        }
        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback() {
            @Override
            public void onReceived(Offerings offerings) {
                callback.onSuccess(offerings);
            }

            @Override
            public void onError(PurchasesError error) {
                callback.onFailure(error.getMessage());
            }
        });
    }
}
