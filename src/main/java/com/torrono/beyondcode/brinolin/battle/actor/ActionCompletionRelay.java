package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.ActionListener;

/** ActionCallbackRelay under the name VariantEnemy's seedling sprout uses (listener, frame). */
public final class ActionCompletionRelay extends ActionCallbackRelay {

    public ActionCompletionRelay(final ActionListener listener, final int frame) {
        super(listener, frame);
    }
}
