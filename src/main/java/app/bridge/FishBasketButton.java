/*
 * Defines the two buttons of the fish basket panel. Kind 0 is the action button, which sells or
 * uses the highlighted fish; any other kind (the panel builds kind 1) releases or discards it. A
 * click plays an info-panel effect at the button's scene centre and a click sound. The action
 * button then hands SELL or USE to FishBasketPanel.handleAction under the controller's busy state.
 * The other button empties the highlighted basket slot and moves the selection to the nearest
 * remaining fish. State is shared through the panel's fields, UtilityParameter's highlighted slot
 * index and GeneralParameter's basket list.
 */
package app.bridge;

import app.touch.TouchControl;
import com.torrono.beyondcode.brinolin.common.AbstractButton;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.fishing.FishItem;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.utility.UtilityController;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter;
import com.torrono.beyondcode.brinolin.utility.UtilityScene;
import scene.Scene;
import entity.Entity;
import fishing.ui.FishBasketSlot;
import geometry.TiledTextureRegion;
import scene.SceneContext;

import java.util.ArrayList;

public final class FishBasketButton
  extends AbstractButton
{
  /**
   * 0 selects the action behaviour; every other value takes the default branch of each switch,
   * which is the release or discard behaviour.
   */
  public final int kind;
  public final FishBasketPanel panel;
  
  public FishBasketButton(FishBasketPanel panel, TiledTextureRegion textureRegion, Scene scene, SceneContext sceneContext, int kind)
  {
    // Kind 1 is placed at x 160 and every other kind at x 16, both at y 250; setPanelVisible moves
    // the panel's two buttons back to these same points when it shows them.
    super(kind == 1 ? 160.0F : 16.0F, 250.0F, textureRegion, scene, sceneContext);
    this.kind = kind;
    this.panel = panel;
  }
  
  /**
   * Both kinds defer to UtilityScreen.isEnabled(), so the two buttons enable and disable together.
   */
  @Override
  public final boolean isEnabled()
  {
    switch (kind)
    {
    case 0: 
      return UtilityScreen.isEnabled();
    default: 
      return UtilityScreen.isEnabled();
    }
  }
  
  @Override
  public final void onButtonClick(CommonButtonType paramCommonButtonType)
  {
    switch (kind)
    {
    case 0: 
      // A DISABLED type makes the click do nothing at all: no effect, no sound and no busy state.
      if (paramCommonButtonType != CommonButtonType.DISABLED)
      {
        FishBasketPanel panel = this.panel;
        Entity localEntity = panel.contentPanel;
        TouchControl localTouchControl = sprite;
        localEntity.convertLocalToSceneCoordinates(localTouchControl.x, localTouchControl.y);
        if (paramCommonButtonType != CommonButtonType.READ)
        {
          UtilityController controller = UtilityScene.instance.controller;
          float[] position = localEntity.convertLocalToSceneCoordinates(localTouchControl.x, localTouchControl.y);
          float f = position[0];
          // The effect is centred on the button: its scene origin plus half its size. For example,
          // an origin of (516, 331) with a 128 by 48 button gives (580, 355).
          f = localTouchControl.getWidth() / 2.0F + f;
          float f2 = position[1];
          f2 = localTouchControl.getHeight() / 2.0F + f2;
          controller.infoPanel.playEffect(0.5F, f, f2);
        }
        CommonAssets.getEffect(CommonEffectType.CLICK).play();
        // Busy state is held while handleAction runs, and is cleared after it whatever the type.
        UtilityScene.instance.controller.setBusyState(true);
        // Only SELL and USE reach the panel; READ and other types just play the click and toggle
        // the busy state.
        switch (paramCommonButtonType)
        {
        case SELL: 
          panel.handleAction(paramCommonButtonType);
          break;
        case USE: 
          panel.handleAction(paramCommonButtonType);
          break;
        default: 
          break;
        }
        UtilityScene.instance.controller.setBusyState(false);
      }
      return;
    default: 
      // This check also keeps the slot write below away from the Integer.MIN_VALUE index, because
      // selectFish stores that index on the same path where it sets the discard button to
      // DISABLED.
      if (buttonType != CommonButtonType.DISABLED)
      {
        FishBasketPanel panel = this.panel;
        Entity localEntity = panel.contentPanel;
        TouchControl localTouchControl = sprite;
        localEntity.convertLocalToSceneCoordinates(localTouchControl.x, localTouchControl.y);
        UtilityController controller = UtilityScene.instance.controller;
        float[] position = localEntity.convertLocalToSceneCoordinates(localTouchControl.x, localTouchControl.y);
        float f = position[0];
        f = localTouchControl.getWidth() * 0.5F + f;
        float f2 = position[1];
        f2 = localTouchControl.getHeight() * 0.5F + f2;
        controller.infoPanel.playEffect(0.5F, f, f2);
        CommonAssets.getEffect(CommonEffectType.CLICK).play();
        // DISCARD, which selectFish sets for garbage, plays the item-discard sound; RELEASE and
        // any other type play the panel's splash sound.
        if (panel.discardButton.buttonType == CommonButtonType.DISCARD) {
          CommonAssets.getEffect(CommonEffectType.ITEM_DISCARD).play();
        } else {
          panel.splashSound.play();
        }
        FishBasketScreen localFishBasketScreen = UtilityScene.instance.fishBasketPanel;
        int n = UtilityParameter.instance.highlightedFishSlotIndex;
        ArrayList<FishItem> localArrayList = GeneralParameter.current.fishBasketList;
        // The slot is set to null rather than removed, so the list keeps its size and every other
        // fish keeps its index and cell.
        localArrayList.set(n, null);
        ((FishBasketSlot)localFishBasketScreen.cells.get(n)).refreshFromBasket();
        // Select the nearest remaining fish, searching backwards first
        int m;
        // The backward pass runs while m is at least 0, so it checks n-1 down to 0. For example, with
        // n = 4 it checks 3, 2, 1 and 0.
        if (n > 0)
        {
          m = n - 1;
          while (m >= 0)
          {
            if (localArrayList.get(m) != null)
            {
              UtilityScene.instance.controller.fishBasketPanel.selectFish(m);
              localFishBasketScreen.highlightSlot(m);
              return;
            }
            m -= 1;
          }
        }
        // The forward pass starts at 1. If neither pass finds a fish, slot 0 is selected.
        m = 1;
        // The backward pass found nothing below n, and slot n is now null, so a hit here is the
        // first fish above n. For example, with n = 2 and a fish only in slot 5, slot 5 is
        // selected.
        while (m < localArrayList.size())
        {
          if (localArrayList.get(m) != null)
          {
            UtilityScene.instance.controller.fishBasketPanel.selectFish(m);
            localFishBasketScreen.highlightSlot(m);
            return;
          }
          m += 1;
        }
        // Slot 0 is null here, so selectFish shows the no-selection text and disabled buttons
        // while leaving the highlight on slot 0.
        UtilityScene.instance.controller.fishBasketPanel.selectFish(0);
        localFishBasketScreen.highlightSlot(0);
        return;
      }
      return;
    }
  }
  
  /**
   * Pressing or releasing either button sets the controller's busy state to match.
   */
  @Override
  public final void setPressed(boolean paramBoolean)
  {
    switch (kind)
    {
    case 0: 
      UtilityScene.instance.controller.setBusyState(paramBoolean);
      return;
    default: 
      UtilityScene.instance.controller.setBusyState(paramBoolean);
      return;
    }
  }
}
