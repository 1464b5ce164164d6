package com.torrono.beyondcode.brinolin.common;

import entity.Entity;

import input.TouchEvent;

import scene.Scene;
import scene.SceneContext;

/**
 * The HUD's skill-up button (stage: app.stage.SkillUpButton, dungeon: DungeonSkillUpButton): a
 * touch area on the HUD scene that opens the inventory in skill-up mode (onActivate) when it is
 * tapped while shown and not disabled. It keeps the hit and stamina points it was last given.
 * The tree holds no texture or layout of it: it is a plain 64 x 64 touch area at x 6 and the y
 * the subclass passes (placeholder values).
 */
public abstract class BaseButton extends Entity {

    /** Placeholder size and left margin (no layout of the button is in the tree). */
    public static final float SIZE = 64.0f;
    public static final float LEFT = 6.0f;

    public final Scene scene;
    public final SceneContext context;
    public boolean disabled;
    public boolean selected;
    public boolean pressed;
    public int hitPoints;
    public int staminaPoints;

    public BaseButton(final float y, final Scene scene, final SceneContext context) {
        super(BaseButton.LEFT, y, BaseButton.SIZE, BaseButton.SIZE);
        this.scene = scene;
        this.context = context;
        this.visible = false;
        scene.attachChild(this);
        scene.registerTouchArea(this);
    }

    /** What a tap does: the stage button overrides this, the dungeon one openSkillUp. */
    public void onActivate() {
        this.openSkillUp();
    }

    public void openSkillUp() {
    }

    /** true while the HUD is busy: taps are ignored. */
    public void setActive(final boolean busy) {
        this.disabled = busy;
        if (busy) {
            this.pressed = false;
        }
    }

    public void setDisabled(final boolean disabled) {
        this.setActive(disabled);
    }

    /** Selected while the skill-up screen it opened is up; cleared when the stage comes back. */
    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    public void setShown(final boolean shown) {
        this.visible = shown;
    }

    /** The hit and stamina points left, as the stage shows them after a scene returns. */
    /** updatePoints under the name the dungeon's vitals refresh (DungeonSceneTask.setTint) calls. */
    public void setVitals(final int hitPoints, final int staminaPoints, final boolean animate) {
        updatePoints(hitPoints, staminaPoints, animate);
    }

    public void updatePoints(final int hitPoints, final int staminaPoints, final boolean animate) {
        this.hitPoints = hitPoints;
        this.staminaPoints = staminaPoints;
    }

    @Override
    public boolean onAreaTouched(final TouchEvent event, final float localX, final float localY) {
        if (!this.visible || this.disabled) {
            this.pressed = false;
            return false;
        }
        if (event.isActionDown()) {
            this.pressed = true;
            return true;
        }
        if (event.isActionUp() && this.pressed) {
            this.pressed = false;
            this.setSelected(true);
            CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
            this.onActivate();
            return true;
        }
        return this.pressed;
    }
}
