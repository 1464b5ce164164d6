package billing;

import app.text.Completable;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.revenuecat.purchases.PurchaseParams;
import com.revenuecat.purchases.Purchases;

/**
 * Starts one RevenueCat purchase request for a selected package and callback.
 */
public final class PurchaseStarter implements Completable {
  /**
   * A starter is a one-shot request holder; update() launches the purchase with these fixed
   * fields.
   */
  public final ResultCallback callback;
  public final AttireType attire;
  public final PurchaseOfferings purchaseState;
  public final com.revenuecat.purchases.Package storePackage;

  /**
   * Creates a deferred purchase request.
   *
   * @param purchaseState the owning purchase state
   * @param storePackage the selected RevenueCat package
   * @param attire the attire unlocked by the purchase
   * @param callback the downstream purchase callback
   */
  public PurchaseStarter(PurchaseOfferings purchaseState,
      com.revenuecat.purchases.Package storePackage, AttireType attire,
      ResultCallback callback) {
    this.purchaseState = purchaseState;
    this.storePackage = storePackage;
    this.attire = attire;
    this.callback = callback;
  }

  /**
   * Unused completion hook for the deferred purchase wrapper.
   */
  @Override
  public final void onComplete() {}

  /**
   * Starts the RevenueCat purchase flow for the staged package.
   */
  @Override
  public final void update() {
    // The purchase UI is anchored to the current game activity, so that activity must be set when
    // update() runs.
    Purchases.getSharedInstance().purchase(
        new PurchaseParams.Builder(
            GameHelper.instance.activity,
            storePackage
        ).build(),
        new PurchaseResultCallback(
            this
        )
    );
  }
}
