package billing;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.drawer.AttireType;

/**
 * Checks whether the player owns any of the given products (kind 25: the no-ads products) once the
 * customer info has been read into the purchase state: action.onSuccess when one of them has an
 * active entitlement, action.onFailure when none has, or when the customer info could not be read.
 */
public final class EntitlementCheck implements ResultCallback {
    public final PurchaseOfferings purchaseState;
    public final AttireType[] products;
    public final ResultCallback action;
    public final int kind;

    public EntitlementCheck(PurchaseOfferings purchaseState, AttireType[] products, ResultCallback action, int kind) {
        this.purchaseState = purchaseState;
        this.products = products;
        this.action = action;
        this.kind = kind;
    }

    /** Decides on the given customer info; null (purchases not set up) counts as owning nothing. */
    public void onResult(CustomerInfo info) {
        if (info != null && this.products != null) {
            for (AttireType product : this.products) {
                String sku = product.getProductSku();
                if (sku == null) {
                    continue;
                }
                EntitlementInfo entitlement = info.getEntitlements().get(sku);
                if (entitlement != null && entitlement.isActive()) {
                    this.action.onSuccess(info);
                    return;
                }
            }
        }
        this.action.onFailure(null);
    }

    @Override
    public void onSuccess(Object result) {
        onResult(this.purchaseState.customerInfo);
    }

    @Override
    public void onFailure(String message) {
        this.action.onFailure(message);
    }

    @Override
    public void onCancel() {
        this.action.onFailure(null);
    }
}
