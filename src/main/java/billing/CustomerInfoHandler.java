package billing;

import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

/**
 * Handles customer info retrieval and normalization before downstream success
 * or failure callbacks run.
 */
public final class CustomerInfoHandler implements
    ReceiveCustomerInfoCallback, ResultCallback {
  /**
   * The mode chooses the branch: 0 stores info and restores non-consumables, and any other value
   * only stores info and reports success.
   */
  public final PurchaseOfferings purchaseState;
  public final ResultCallback callback;
  /** This callback operation mode. */
  public final int mode;

  /**
   * Creates callback wrapper for customer-info retrieval and recovery branches.
   *
   * @param purchaseState the owning purchase state
   * @param callback the downstream callback
   * @param mode the retrieval mode selector
   */
  public CustomerInfoHandler(final PurchaseOfferings purchaseState,
      final ResultCallback callback, final int mode) {
    this.mode = mode;
    this.purchaseState = purchaseState;
    this.callback = callback;
  }

  /**
   * The customer-info call has failed.
   *
   * @param error the customer-info failure
   */
  @Override
  public void onFailure(String error) {
    callback.onFailure(error);
  }

  /**
   * The customer-info call has canceled.
   */
  @Override
  public void onCancel() {
    callback.onCancel();
  }

  /**
   * The customer-info received PurchasesError object.
   *
   * @param error the customer-info purchase error
   */
  @Override
  public void onError(PurchasesError error) {
    switch (mode) {
      case 0:
        // Only mode 0 tolerates a null callback; the default branch dereferences it directly.
        if (callback != null) {
          callback.onFailure(error.getMessage());
        }
        break;

      default:
        callback.onFailure(error.getMessage());
        break;
    }
  }

  /**
   * The customer-info received CustomerInfo object.
   *
   * @param info the customer info
   */
  @Override
  public void onReceived(CustomerInfo info) {
    switch (mode) {
      case 0: {
        // Stores the customer info, then queries the server with the login key.
        purchaseState.customerInfo = info;
        // In mode 0 the restore reports through a ChainedCallback instead of the stored callback.
        ChainedCallback dispatch = new ChainedCallback(
            this,
            2
        );
        // The non-consumable query is keyed by the login key, so it runs only after customerInfo
        // is stored.
        ShopServerCall.getNonConsumables(
            purchaseState.getGameId(true),
            new NonConsumableRestoreCallback(purchaseState, true, dispatch)
        );
        break;
      }
      default: {
        // Stores the latest customer info and reports success.
        purchaseState.customerInfo = info;
        callback.onSuccess(null);
        break;
      }
    }
  }

  /**
   * Requests the customer info when Purchases is configured.
   *
   * @param valid the unused signal
   */
  @Override
  public void onSuccess(Object valid) {
    // Cached info is cleared first so that a failed or unconfigured fetch leaves no stale data.
    purchaseState.customerInfo = null;
    if (Purchases.isConfigured()) {
      // The nested handler uses mode 2, so it takes the default branch and never starts a restore.
      Purchases.getSharedInstance().getCustomerInfo(
          new CustomerInfoHandler(
              purchaseState,
              callback,
              2
          )
      );
    } else {
      // Without configuration, the downstream callback fails with a null message.
      callback.onFailure(null);
    }
  }
}
