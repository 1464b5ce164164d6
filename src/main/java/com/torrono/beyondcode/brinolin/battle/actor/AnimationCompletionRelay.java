package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.ActionListener;

/** ActionCallbackRelay under the (frame, listener) form VariantEnemy's third skill uses. */
public final class AnimationCompletionRelay extends ActionCallbackRelay {

    public AnimationCompletionRelay(final int frame, final ActionListener listener) {
        super(listener, frame);
    }
}
