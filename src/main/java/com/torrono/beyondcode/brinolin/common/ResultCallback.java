/*
 * Outcome callback: failure with a message, success with an object, or cancellation.
 */
package com.torrono.beyondcode.brinolin.common;

public interface ResultCallback {
	void onFailure(final String message);

	void onSuccess(final Object gson);

	void onCancel();
}
