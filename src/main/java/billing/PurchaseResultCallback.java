package billing;

import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.EntitlementInfos;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.models.StoreTransaction;

import java.util.Objects;

/**
 * Receives the RevenueCat purchase result and checks whether the expected
 * entitlement became active.
 */
public final class PurchaseResultCallback implements PurchaseCallback {
  public final PurchaseStarter request;

  /**
   * Creates the callback bound to one purchase request.
   *
   * @param request the owning purchase request
   */
  public PurchaseResultCallback(final PurchaseStarter request) {
    this.request = request;
  }

  /**
   * Handles the completed purchase callback.
   *
   * @param transaction the completed transaction
   * @param info the updated customer info
   */
  @Override
  public final void onCompleted(StoreTransaction transaction,
      CustomerInfo info) {
    EntitlementInfos entitlementInfoMap = info.getEntitlements();
    ResultCallback callback = request.callback;
    AttireType attire = request.attire;
    // Entitlements are looked up by the attire's product SKU. A missing entitlement throws
    // NullPointerException here rather than reporting failure.
    EntitlementInfo entitlement = entitlementInfoMap.get(attire.getProductSku());
    if (Objects.requireNonNull(entitlement).isActive()) {
      // For attire that includes a consumable, the caller callback is replaced by a chained one,
      // so both the grant and direct success go through the chain.
      if (attire.isIncludeConsumable()) {
        callback = new ChainedCallback(
            this,
            5
        );
      }
      if (attire.hasNonConsumable()) {
        // Non-consumable attire is granted before success is reported; the grant receives the
        // callback, which may be the chained one.
        NonConsumableGrant.grantAttire(
            request.purchaseState, attire, callback
        );
      } else {
        callback.onSuccess(null);
      }
    } else {
      // An inactive entitlement is treated as a failed purchase even though the transaction
      // completed.
      callback.onFailure("Error!");
    }
  }

  /**
   * Handles both cancellation and failure paths from the purchase request.
   *
   * @param error the purchase error
   * @param canceled true when the purchase was canceled by the user
   */
  @Override
  public final void onError(PurchasesError error, boolean canceled) {
    // A user cancel maps to onCancel, and every other error maps to onFailure with the SDK
    // message.
    if (canceled) {
      request.callback.onCancel();
    } else {
      request.callback.onFailure(error.getMessage());
    }
  }
}
