package com.torrono.beyondcode.brinolin.common;

import app.mainmenu.LoginPanel;

/**
 * Start and end of a frame's resize animation. Frames that animate themselves (CommonBox) supply
 * their own start and end work; the title screen's account panel (LoginPanel.animateTo) uses the
 * panel form: while it resizes, the panel takes no input; at the end an expanded panel shows its
 * buttons and the panel takes input again.
 */
public class ResizeListener implements ActionListener {
    /** The height of the collapsed account panel. */
    public static final float COLLAPSED_HEIGHT = 8.0f;

    public final LoginPanel panel;
    public final float targetHeight;

    public ResizeListener() {
        this(null, 0.0f);
    }

    public ResizeListener(LoginPanel panel, float targetHeight) {
        this.panel = panel;
        this.targetHeight = targetHeight;
    }

    @Override
    public void onStart() {
        if (panel != null) {
            panel.animating = true;
        }
    }

    @Override
    public void onComplete() {
        if (panel == null) {
            return;
        }
        panel.animating = false;
        panel.expanded = true;
        if (targetHeight != COLLAPSED_HEIGHT) {
            panel.layoutButtons(true);
        }
        panel.setInteractive(false);
    }
}
