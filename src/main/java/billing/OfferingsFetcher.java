package billing;

import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.crunchybit.alchemica.R;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

/**
 * Fetches the current offerings and reports whether packages are available.
 */
public final class OfferingsFetcher implements
    ResultCallback, ReceiveOfferingsCallback {
  public final PurchaseOfferings purchaseState;
  public final CustomerInfoHandler callback;

  /**
   * Creates the offerings fetch callback.
   *
   * @param purchaseState the owning purchase state
   * @param callback the downstream retrieval callback
   */
  public OfferingsFetcher(final PurchaseOfferings purchaseState,
      final CustomerInfoHandler callback) {
    this.purchaseState = purchaseState;
    this.callback = callback;
  }

  /**
   * The offerings loading has failed.
   *
   * @param error the error message
   */
  @Override
  public void onFailure(String error) {
    // The incoming message is discarded so the user always sees the localized offering error.
    error = GameHelper.getStringResource(R.string.dialog_purchase_error_offering);
    callback.onFailure(error);
  }

  /**
   * The offerings loading has canceled.
   */
  @Override
  public void onCancel() {}

  /**
   * The offerings received PurchasesError object.
   *
   * @param error the purchase error
   */
  @Override
  public void onError(PurchasesError error) {
    // The SDK message is passed through without localization, unlike the other failure paths.
    callback.onFailure(error.getMessage());
  }

  /**
   * The offerings received Offerings object.
   * Stores the available packages of the current offering.
   *
   * @param offerings the offerings
   */
  @Override
  public void onReceived(Offerings offerings) {
    // A null current offering and an empty package list both end in onFailure, each with its own
    // localized message.
    Offering current = offerings.getCurrent();
    if (current != null) {
      // Clearing the list first means a stale list is never kept if reading the packages throws.
      purchaseState.availablePackages = null;
      purchaseState.availablePackages = offerings.getCurrent().getAvailablePackages();
      if (!purchaseState.availablePackages.isEmpty()) {
        // The current offerings and packages are ready.
        callback.onSuccess(null);
      } else {
        // No packages found.
        String error = GameHelper.getStringResource(R.string.dialog_purchase_error_package);
        callback.onFailure(error);
      }
    } else {
      // Current is null.
      String error = GameHelper.getStringResource(R.string.dialog_purchase_error_offering);
      callback.onFailure(error);
    }
  }

  /**
   * Starts loading the offerings.
   *
   * @param valid the unused signal
   */
  @Override
  public void onSuccess(Object valid) {
    // Reaching success upstream starts the offerings request; the results come back through
    // onReceived or onError via MultiCallback.
    Purchases.getSharedInstance().getOfferings(this);
  }
}
