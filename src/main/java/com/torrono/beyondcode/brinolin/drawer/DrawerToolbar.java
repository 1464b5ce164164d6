package com.torrono.beyondcode.brinolin.drawer;

/**
 * The drawer's top icon bar as one switch (DrawerController.toolbar): while a dialog holds the
 * decor-change screen (WeekConditionDialog) the icons take no touches, and afterwards they do
 * again. Only icons that have a screen type are touchable, as DrawerScene.onStart registers them.
 */
public final class DrawerToolbar {
    public final DrawerController controller;

    public DrawerToolbar(final DrawerController controller) {
        this.controller = controller;
    }

    /** setEnabled(!locked) under the name the decor info dialog locks the icons by. */
    public void setLocked(final boolean locked) {
        setEnabled(!locked);
    }

    public void setEnabled(final boolean enabled) {
        final DrawerTopIcon[] icons = this.controller.topIcons;
        if (icons == null) {
            return;
        }
        for (final DrawerTopIcon icon : icons) {
            if (icon != null && icon.screenType != null) {
                if (enabled) {
                    icon.overlay.registerTouchArea(icon.icon);
                } else {
                    icon.overlay.unregisterTouchArea(icon.icon);
                }
            }
        }
    }
}
