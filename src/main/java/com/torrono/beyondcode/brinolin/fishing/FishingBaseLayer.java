package com.torrono.beyondcode.brinolin.fishing;

import camera.Camera;
import entity.Entity;
import scene.Layer;
import scene.SceneContext;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The popup and catch layer of the fishing game (app.fishing.ui.FishingSceneLayer extends it),
 * bound to the camera like a HUD: the catch result with its units text, the fishing rank pages,
 * the popup the back key closes, and the flags that block input while it animates.
 */
public class FishingBaseLayer extends Layer {
    public final SceneContext sceneContext;

    /** Set while the layer animates (a popup opening or closing): the back key waits. */
    public final AtomicBoolean animating = new AtomicBoolean(false);
    /** Set while the layer takes no touch (the basket and rank buttons ignore it then). */
    public final AtomicBoolean bottomRightPropSprites = new AtomicBoolean(false);
    /** Set once the shown catch has been sent to the fishing rank. */
    public final AtomicBoolean isFishSubmitted = new AtomicBoolean(false);

    /** The popup the back key closes; hidden while none is open. */
    public Entity popup;
    /** The rank pages shown over the catch (null until the rank is opened). */
    public Entity rankPanel;
    /** The units label of the catch result. */
    public label.TextLabel unitText;
    /** The length of the fish shown, in centimetres. */
    public float shownLength;

    public boolean isResultShown;
    public boolean catchShown;
    public boolean canSkip;
    public boolean isIdle = true;
    public boolean inputLocked;
    public int rankPage;

    // The view the layer scrolls to (moveTo) and back from (resetView).
    public float viewX;
    public float viewY;

    public FishingBaseLayer(final Camera camera, final SceneContext sceneContext) {
        super(camera);
        this.sceneContext = sceneContext;
        this.popup = new Entity();
        this.popup.visible = false;
        this.attachChild(this.popup);
    }

    public void setInputLocked(final boolean locked) {
        this.inputLocked = locked;
        this.bottomRightPropSprites.set(locked);
    }

    /** Closes the open popup and gives the input back. */
    public void hidePopup() {
        this.popup.visible = false;
        this.animating.set(false);
        this.setInputLocked(false);
    }

    /** Ends the catch animation at once: the result stands as shown. */
    public void skipCatch() {
        this.canSkip = false;
        this.isResultShown = true;
        this.updateUnitText();
    }

    /** Writes the shown length in the units the player chose (metric or imperial). */
    public void updateUnitText() {
        if (this.unitText == null) {
            return;
        }
        final boolean metric = com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType.FISHING_IsUseMetric.getValue();
        final String shown = metric
                ? String.format(java.util.Locale.US, "%.1f cm", this.shownLength)
                : String.format(java.util.Locale.US, "%.1f in", this.shownLength / 2.54F);
        this.unitText.setText(shown);
    }

    /** Opens the given page (1-based) of the fishing rank. */
    public void showRankPage(final int page) {
        this.rankPage = page;
        this.popup.visible = true;
    }

    /** The view back where it starts. */
    public void resetView() {
        this.viewX = 0.0F;
        this.viewY = 0.0F;
        this.setPosition(0.0F, 0.0F);
    }

    /** Scrolls the layer's view to (x, y); centred puts that point in the middle of the camera. */
    public void moveTo(final float x, final float y, final boolean centred) {
        final Camera camera = this.getCamera();
        float left = x;
        float top = y;
        if (centred && camera != null) {
            left = x - camera.getWidth() * 0.5F;
            top = y - camera.getHeight() * 0.5F;
        }
        this.viewX = left;
        this.viewY = top;
        this.setPosition(-left, -top);
    }
}
