package com.torrono.beyondcode.brinolin.inventory;

import entity.EventData;
import input.TouchEvent;
import scene.Scene;
import scene.SceneContext;
import shape.RectangleSprite;

/**
 * The toggle of the inventory stats tab: a touch area at x, y that, while enabled and not disabled
 * by its owner (isDisabled, the inventory being busy), tells its owner to show the bonus tooltip
 * (onShowTooltip, with whether the bonus is maxed). The tree lost its art and what it computes in
 * refresh: the area is an invisible SIZE x SIZE square and bonusMaxed stays as its owner set it.
 */
public abstract class InventoryToggle {
    public static final float SIZE = 40.0f;

    public final Scene scene;
    public final RectangleSprite area;
    public boolean enabled;
    public boolean bonusMaxed;

    public InventoryToggle(final float x, final float y, final Scene scene, final SceneContext context) {
        this.scene = scene;
        this.area = new RectangleSprite(x, y, SIZE, SIZE, context) {
            @Override
            public boolean onAreaTouched(final TouchEvent event, final float localX, final float localY) {
                if (InventoryToggle.this.enabled && !isDisabled() && event.isActionUp()) {
                    onShowTooltip(InventoryToggle.this.bonusMaxed);
                }
                return true;
            }
        };
        this.area.setAlpha(0.0f);
    }

    /** Whether touches are ignored now. */
    protected abstract boolean isDisabled();

    /** Shows the tooltip for the toggle's state. */
    protected abstract void onShowTooltip(boolean isBonusMaxed);

    public void attachTo(final EventData parent) {
        parent.attachChild(this.area);
    }

    /** Brings the toggle up to date with the stats (called by the tab's refresh). */
    public void refresh() {
    }

    public void enable() {
        if (!this.enabled) {
            this.enabled = true;
            this.scene.registerTouchArea(this.area);
        }
    }

    public void disable() {
        if (this.enabled) {
            this.enabled = false;
            this.scene.unregisterTouchArea(this.area);
        }
    }

    public void dispose() {
        disable();
        this.area.detachSelf();
        this.area.dispose();
    }
}
