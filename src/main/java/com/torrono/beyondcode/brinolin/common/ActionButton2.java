/*
 * A sprite with two roles, chosen by its constructor. The context-only constructor builds a hidden
 * press flash with buttonType 0; showPressEffect places it, makes it visible and animates it, and
 * playEffect, show and showPressEffectOn all lead there. The positioned constructor builds a touch
 * area whose buttonType decides what a touch does. Most types turn off an input controller held by
 * another scene's static instance and clear that scene's drag or scroll flag.
 */
package com.torrono.beyondcode.brinolin.common;

import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.utility.UtilityScene;
import app.dialog.EventCallback;
import hud.HudScene;
import app.inventory.InventoryOverlayScene;
import app.inventory.InventoryScene;
import fishing.ui.FishingScene;

public final class ActionButton2 extends sprite.Sprite {
   public final int buttonType;

   public ActionButton2(scene.SceneContext context) {
      // Starts at the origin; showPressEffect sets the real position on every call.
      super(0.0F, 0.0F, CommonAssets.getTexture(CommonAssets.CommonTextureType.BUTTON_PRESS_EFFECT), context);
      this.buttonType = 0;
      this.blendFunctionSource = 770;
      this.blendFunctionDestination = 771;
      this.visible = false;
      // Scaling is centred on the sprite's middle, so the flash grows outward from the touch point
      // rather than from a corner.
      this.setScaleCenter(width * 0.5F, height * 0.5F);
   }

   public ActionButton2(float x, float y, region.TextureRegion textureRegion, scene.SceneContext context, int buttonType) {
      super(x, y, textureRegion, context);
      this.buttonType = buttonType;
   }

   // Fades out and grows from the given scene position.
   /** showPressEffect under the name the drawer and the fish basket call. */
   public void playEffect(float scale, float x, float y) {
      showPressEffect(scale, x, y);
   }

   public void showPressEffect(float scale, float x, float y) {
      // Any running animation is dropped first, so a quick second press restarts the flash instead
      // of stacking a second fade and scale.
      this.clearEntityModifiers();
      this.setScale(CommonUtils.scale * scale);
      // Turns the scene point into screen units and centres the sprite on it; only x gets offsetX.
      // For example, with CommonUtils.scale 2, offsetX 10, x 100 and width 40, the left edge is
      // 200 - 20 + 10 = 190.
      this.setPosition(x * CommonUtils.scale - width / 2.0F + CommonUtils.offsetX, y * CommonUtils.scale - height / 2.0F);
      this.visible = true;
      // The alpha goes from 0.5 to 0 over 0.3 s while the scale grows to three times its start
      // over 0.5 s. The EventCallback is handed to the ParallelModifier as its listener.
      this.registerEntityModifier(new modifier.ParallelModifier(new EventCallback(this, 26), new modifier.Modifier[]{new modifier.AlphaModifier(0.3F, 0.5F, 0.0F, 0), new modifier.ScaleModifier(0.5F, scale * CommonUtils.scale, scale * 3.0F * CommonUtils.scale)}));
   }

   /** showPressEffect under the name the title screen calls (its buttons' press flash). */
   public void show(float scale, float x, float y) {
      showPressEffect(scale, x, y);
   }

   public void showPressEffectOn(sprite.AnimatedSprite target) {
      // Flashes at 0.75 scale on the centre of the target. It subtracts getOffsetScale() * offsetX
      // from x before showPressEffect scales x and adds offsetX.
      this.showPressEffect(0.75F, target.x + target.getWidth() * 0.5F - CommonUtils.getOffsetScale() * CommonUtils.offsetX, target.y + target.getHeight() * 0.5F);
   }

   @Override
   public boolean onAreaTouched(input.TouchEvent touchEvent, float touchX, float touchY) {
      // buttonType 0 and any unlisted value fall through to the default sprite handling. Types 1,
      // 2, 5, 6 and 7 act only on a press-down and then report the touch as handled; 3 and 4 take
      // the touch and do nothing.
      switch(this.buttonType) {
         case 1:
            if(touchEvent.isActionDown()) {
               UtilityScene.instance.controller.setActive(false);
               FishingScene.instance.hud.dragged = false;
            }
            break;
         case 2:
            if(touchEvent.isActionDown()) {
               DrawerScene.instance.drawer.setActive(false);
               HudScene.instance.hud.scrolled = false;
            }
            break;
         case 3:
         case 4:
            return true;
         case 5:
            if(touchEvent.isActionDown()) {
               InventoryScene.instance.inventoryLayer.setActive(false);
               InventoryOverlayScene.sceneInstance.inputHandler.dragged = false;
            }
            break;
         case 6:
            // For these five inventory screens the sack slots are refreshed on every touch event,
            // including moves and releases, not only on press-down.
            if(InventoryParameter.instance.activeInventoryScreenType == InventoryScreenType.BOOKSHELF || InventoryParameter.instance.activeInventoryScreenType == InventoryScreenType.SACK || InventoryParameter.instance.activeInventoryScreenType == InventoryScreenType.STASH || InventoryParameter.instance.activeInventoryScreenType == InventoryScreenType.MERCHANT || InventoryParameter.instance.activeInventoryScreenType == InventoryScreenType.FIGHTER_INQUIRER_CHEST) {
               InventoryScene.instance.sackTab.refreshSlots();
            }

            if(touchEvent.isActionDown()) {
               InventoryScene.instance.inventoryLayer.setActive(false);
               InventoryOverlayScene.sceneInstance.inputHandler.dragged = false;
            }
            break;
         case 7:
            // Nothing is turned off while the inventory layer's busy flag is set, but the touch is
            // still reported as handled.
            if(!InventoryScene.instance.inventoryLayer.busy.get() && touchEvent.isActionDown()) {
               InventoryScene.instance.inventoryLayer.setActive(false);
               InventoryOverlayScene.sceneInstance.inputHandler.dragged = false;
            }
            break;
         default:
            return super.onAreaTouched(touchEvent, touchX, touchY);
      }

      return true;
   }
}
