package billing;

import com.torrono.beyondcode.brinolin.common.HardenCallback;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;

public final class PurchaseGrantCallback implements HardenCallback {
	public final BillingSession session;
	public final AttireType attire;
	public final HardenCallback callback;

	public PurchaseGrantCallback(BillingSession session, AttireType attire, HardenCallback callback) {
		this.session = session;
		this.attire = attire;
		this.callback = callback;
	}

	@Override public final void onError(String errorMessage) {
		this.callback.onError(errorMessage);
	}

	@Override public final void onCancel() {
		this.callback.onCancel();
	}

	/**
	 * A successful upstream step leads to redeeming the consumable on the server; the final result
	 * arrives through ConsumableGrantCallback.
	 */
	@Override public final void onSuccess(Object responseItem) {
		String urlHead = this.session.buildUrl(true);
		ConsumableGrantCallback grant = new ConsumableGrantCallback(this);
		ShopServerCall.redeemConsumable(urlHead, this.attire, grant);
	}
}
