/*
 * Finishes a consumable attire purchase once the shop server answers. The server's ConsumableData
 * sets the local counter, and then success goes to the outer callback that PurchaseGrantCallback
 * wraps. Cancel and error skip PurchaseGrantCallback and go straight to that outer callback.
 */
package billing;

import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;
import com.torrono.beyondcode.brinolin.servercall.data.ConsumableData;

public final class ConsumableGrantCallback implements ShopServerCall.Callback {
	public final PurchaseGrantCallback callback;

	public ConsumableGrantCallback (PurchaseGrantCallback callback) {
		this.callback = callback;
	}

	@Override public final void onCancel() {
		this.callback.callback.onCancel();
	}

	@Override public final void onError(String errorMessage) {
		this.callback.callback.onFailure(errorMessage);
	}

	@Override
	public final void onSuccess(Object responseCall) {
		// A null response reports nothing to either callback.
		if (responseCall != null) {
			ConsumableData data = (ConsumableData) responseCall;

			AttireType attireType = this.callback.attire;

			// Prefer the attire whose SKU matches the server record.
			if (data.getProductSku() != null) {
				// The scan never breaks, so if several attire types share the server's SKU the
				// last one in declaration order wins. With no match, the attire from the purchase
				// request is kept.
				for (AttireType attire : AttireType.values()) {
					if (attire.getProductSku() != null) {
						if (attire.getProductSku().equals(data.getProductSku())) {
							attireType = attire;
						}
					}
				}
			}

			SaveManager.setCounter(attireType, data.getAmount());
			this.callback.callback.onSuccess(null);
		}
	}
}
