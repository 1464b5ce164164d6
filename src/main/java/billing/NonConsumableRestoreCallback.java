/*
 * Reconciles locally unlocked attire with the shop server's non-consumable records and the store
 * entitlements in the session's customer info. onSuccess walks every AttireType once.
 * Global-unlock types without a SKU are synced between server and save. Types with a SKU are kept
 * only with an active entitlement and a matching server record. Other SKU-less types are left
 * alone. The wrapped callback gets success once, after the whole pass.
 */
package billing;

import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;
import com.torrono.beyondcode.brinolin.servercall.data.NonConsumableData;
import com.torrono.beyondcode.brinolin.servercall.data.ServerDataList;
import com.revenuecat.purchases.EntitlementInfo;

import java.util.Objects;

import java.util.List;

public final class NonConsumableRestoreCallback implements ShopServerCall.Callback {
    public final PurchaseOfferings session;
    /**
     * True makes a matching server record unlock the attire under its unique id. False, as
     * MultiCallback kind 0 passes, only keeps an attire already unlocked under that id.
     */
    public final boolean grant;
    public final ResultCallback callback;

    public NonConsumableRestoreCallback(PurchaseOfferings session, boolean grant, ResultCallback callback) {
        this.session = session;
        this.grant = grant;
        this.callback = callback;
    }

    @Override
    public final void onError(String errorMessage) {
        this.callback.onFailure(errorMessage);
    }

    @Override
    public final void onCancel() {
        // A cancelled server call still reports success, so the caller's flow continues with the
        // save unchanged.
        this.callback.onSuccess(null);
    }

    @Override
    public final void onSuccess(Object responseCall) {
        @SuppressWarnings("unchecked")
        List<NonConsumableData> dataList = ((ServerDataList) responseCall).getList();
        for (AttireType attireType : AttireType.values()) {
            NonConsumableData data = null;
            if (attireType.getProductSku() == null) {
                if (attireType.isUnlockGlobal()) {
                    // find target data in dataList.
                    if (dataList != null && !dataList.isEmpty()) {
                        // Null entries are skipped, and the loop stops at the first record for
                        // this attire, so a later duplicate is ignored. A null or empty list
                        // leaves data null.
                        for (int i = 0; i < dataList.size() && data == null; i++) {
                            if (dataList.get(i) != null) {
                                if (dataList.get(i).getAttireType() == attireType) {
                                    data = dataList.get(i);
                                }
                            }
                        }
                    }

                    // A server record unlocks the SKU-less global attire locally with no unique
                    // id. An attire unlocked only locally is granted to the server again, with no
                    // callback.
                    if (data != null) {
                        SaveManager.setAttireUnlocked(null, attireType);
                    } else if (SaveManager.isAttireUnlocked(null, attireType)) {
                        NonConsumableGrant.grantAttire(session, attireType, null);
                    }
                }
            }
            else {
                // find target data in dataList.
                if (dataList != null && !dataList.isEmpty()) {
                    for (int i = 0; i < dataList.size() && data == null; i++) {
                        if (dataList.get(i) != null) {
                            if (dataList.get(i).getAttireType() == attireType) {
                                data = dataList.get(i);
                            }
                        }
                    }
                }

                // Without an active entitlement and a server record the attire is removed.
                if (this.session.customerInfo.getEntitlements().get(attireType.getProductSku()) != null) {
                    // Entitlements are looked up with the attire's product SKU as the key.
                    EntitlementInfo entitlement = this.session.customerInfo.getEntitlements().get(attireType.getProductSku());
                    Objects.requireNonNull(entitlement);
                    if (entitlement.isActive()) {
                        if (data != null) {
                            // In restore mode, the unlock is removed unless the save already
                            // records it under the server's unique id, so a mismatched id drops
                            // the attire.
                            if (this.grant) {
                                SaveManager.setAttireUnlocked(data.getUniqueId(), attireType);
                            } else {
                                if (!SaveManager.isAttireUnlocked(data.getUniqueId(), attireType)) {
                                    SaveManager.removeAttireUnlocked(attireType);
                                }
                            }
                        }
                        else {
                            SaveManager.removeAttireUnlocked(attireType);
                        }
                    } else {
                        SaveManager.removeAttireUnlocked(attireType);
                    }
                }
                else {
                    SaveManager.removeAttireUnlocked(attireType);
                }
            }

        }
        // Success is reported once, after every attire type has been checked.
        this.callback.onSuccess(null);
    }
}
