package com.torrono.beyondcode.brinolin.common;

/**
 * A popup's pending close step: the popup panel whose busy flag is cleared and the listener told
 * afterwards (SceneActionHandler's default kind reads both).
 */
public final class PendingAction {
    public final Object panel;
    public final Object listener;

    public PendingAction(final Object panel, final Object listener) {
        this.panel = panel;
        this.listener = listener;
    }
}
