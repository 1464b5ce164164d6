/*
 * Grants a non-consumable attire only when the shop server reports no record for it. An empty list
 * calls NonConsumableGrant.grantAttire with the same session, attire and callback, and any record
 * fails with "Error!".
 */
package billing;

import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;
import com.torrono.beyondcode.brinolin.servercall.data.ServerDataList;

public final class GrantIfNoneCallback implements ShopServerCall.Callback {
	public final PurchaseOfferings session;
	public final AttireType attire;
	public final ResultCallback callback;

	public GrantIfNoneCallback(PurchaseOfferings session, AttireType attire, ResultCallback callback) {
		this.session = session;
		this.attire = attire;
		this.callback = callback;
	}

	@Override
	public final void onError(String errorMessage) {
		this.callback.onFailure(errorMessage);
	}

	/**
	 * Cancel reaches nobody, so the wrapped callback gets no result in that case.
	 */
	@Override public final void onCancel() {}

	@Override
	public final void onSuccess(Object responseCall) {
		if (((ServerDataList) responseCall).getList().size() <= 0) {
			NonConsumableGrant.grantAttire(this.session, this.attire, this.callback);
		} else {
			this.callback.onFailure("Error!");
		}
	}
}
