package billing;

import android.content.Context;

import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.event.DispatchCallback;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;
import config.ConfigLoader;

/**
 * Initializes RevenueCat purchases before purchase or restore actions are
 * attempted.
 */
public final class PurchasesInitializer implements ResultCallback {
  public final PurchaseSession session;

  /**
   * Creates a startup callback around a pending purchase request.
   *
   * @param session the deferred purchase session callback
   */
  public PurchasesInitializer(PurchaseSession session) {
    this.session = session;
  }

  /**
   * The Purchases Sdk failed to be initialized.
   *
   * @param error the initialization error
   */
  @Override
  public final void onFailure(String error) {
    // The status set on failure depends on the saved session: 4 when none exists, 5 when one does.
    final String session_id = SaveManager.getMyGameId();
    // The status depends on whether a saved session exists.
    if (session_id == null) {
      ((PurchaseOfferings) session.purchaseState).status.set(4);
    } else {
      ((PurchaseOfferings) session.purchaseState).status.set(5);
    }
    // The pending callback is optional, so it is null-checked before each failure report.
    if (session.callback != null) {
      ((ResultCallback) session.callback).onFailure(error);
    }
  }

  /**
   * The Purchases Sdk to be initialized was canceled.
   */
  @Override
  public final void onCancel() {
    ((PurchaseOfferings) session.purchaseState).status.set(6);
    if (session.callback != null) {
      ((ResultCallback) session.callback).onFailure("Error!");
    }
  }

  /**
   * Configures Purchases, logs the user in and loads the config.
   *
   * @param valid the unused signal
   */
  @Override
  public final void onSuccess(Object valid) {
    final PurchaseOfferings state = (PurchaseOfferings) session.purchaseState;
    // Status 1 is set before configuring, so it is already visible while the config load is still
    // pending.
    state.status.set(1);
    PurchasesConfiguration configuration = 
        new PurchasesConfiguration.Builder(
            (Context) session.context,
            "REVENUECAT_PUBLIC_API_KEY"
        ).build();

    // configure must run before getSharedInstance, which logIn uses on the next line.
    Purchases.configure(configuration);
    Purchases.getSharedInstance().logIn(state.userId);
    // Config loading runs after login is requested but does not wait for login to finish.
    ConfigLoader.loadConfig(false,
        new DispatchCallback(
            this,
            12
        )
    );
  }
}
