/*
 * Turns a successful purchase step into a server consume call. onSuccess ignores its argument and
 * calls ShopServerCall.consumeAttire with the session's game id and this attire. It wraps itself
 * in a ConsumableGrantCallback, which later reports to the stored callback. Failure and cancel
 * pass straight through.
 */
package billing;

import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;

public final class PurchaseGrantCallback implements ResultCallback {
	public final PurchaseOfferings session;
	public final AttireType attire;
	public final ResultCallback callback;

	public PurchaseGrantCallback(PurchaseOfferings session, AttireType attire, ResultCallback callback) {
		this.session = session;
		this.attire = attire;
		this.callback = callback;
	}

	@Override public final void onFailure(String errorMessage) {
		this.callback.onFailure(errorMessage);
	}

	@Override public final void onCancel() {
		this.callback.onCancel();
	}

	@Override public final void onSuccess(Object responseItem) {
		String urlHead = this.session.getGameId(true);
		ConsumableGrantCallback grant = new ConsumableGrantCallback(this);
		ShopServerCall.consumeAttire(urlHead, this.attire, grant);
	}
}
