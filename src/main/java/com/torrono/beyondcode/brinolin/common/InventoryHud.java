/*
 * Builds a scaled HUD panel holding an animated icon and a touch button, and lets a subclass react
 * through onClick. The button is attached under the background, so it shares the background's
 * scale and visibility. setTouchable shows or hides the panel and registers or unregisters the
 * button with owner, so owner must be set before setTouchable or release is called. release tears
 * down the button, then the icon, then the background.
 */
package com.torrono.beyondcode.brinolin.common;

import scene.SceneContext;
import scene.Scene;
import sprite.AnimatedSprite;
import sprite.Sprite;
import app.touch.TouchControl;

public abstract class InventoryHud
{
    /**
     * iconTileIndex only chooses the button texture: 1 gives the fish basket button, and any other
     * value gives the inventory button.
     */
    public InventoryHud(final int iconTileIndex, final SceneContext context)
    {
        background = new Sprite(0.0f, 0.0f, CommonAssets.getTexture(CommonAssets.CommonTextureType.INVENTORY_HUD_1), context);
        icon = new AnimatedSprite(66.0f, 46.0f, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.INVENTORY_HUD_2), context);
        // Starts animating the icon as soon as it is built.
        icon.animate(150L);

        // Scaling about the top-left corner keeps the panel anchored at 0,0 while
        // CommonUtils.scale enlarges it together with its children.
        background.setScaleCenter(0.0f, 0.0f);
        background.setScale(CommonUtils.scale);
        background.attachChild(icon);

        final CommonAssets.CommonTiledType buttonResourceType = (iconTileIndex == 1) ? CommonAssets.CommonTiledType.FISH_BASKET_BUTTON : CommonAssets.CommonTiledType.INVENTORY_BUTTON;
        // The button receives this HUD and starts on tile 0.
        button = new TouchControl(this, CommonAssets.getTiledTexture(buttonResourceType), context, 7);
        button.currentTileIndex = 0;
        background.attachChild(button);
    }

    public final void release()
    {
        // The button is unregistered before it is disposed, so the scene holds no touch area for a
        // disposed sprite.
        owner.unregisterTouchArea(button);
        button.detachSelf();
        button.dispose();
        button = null;

        icon.detachSelf();
        icon.dispose();
        icon = null;

        background.detachSelf();
        background.dispose();
        background = null;
    }

    public final void setTouchable(final boolean touchable)
    {
        // Hiding the background also hides the attached icon and button; unregistering keeps the
        // hidden button from taking touches.
        background.visible = touchable;

        if (touchable)
        {
            owner.registerTouchArea(button);
        }
        else
        {
            owner.unregisterTouchArea(button);
        }
    }

    public abstract void onClick();

    /** setTouchable under the name the events call the dungeon's inventory button by. */
    public final void setEnabled(final boolean enabled)
    {
        this.setTouchable(enabled);
    }

    /** setTouchable under the name the stage HUD and the events call it by. */
    public final void setActive(final boolean active)
    {
        this.setTouchable(active);
    }

    public Sprite background;
    public AnimatedSprite icon;
    /**
     * Not assigned in this class; it must hold the scene hosting the HUD before setTouchable or
     * release is called.
     */
    public Scene owner;
    public TouchControl button;
    public boolean enabled;
}
