/*
 * Listener for modifier runs whose start and finish behaviour is chosen by kind, with target and
 * payload cast to whatever that kind expects. Kind 0 reveals an item a garden plot produced, kind
 * 1 brackets a fountain sound, kind 2 ends a shake on an inventory sprite, and any other kind
 * forwards to an ActionListener held in payload. A kind paired with objects of the wrong types
 * fails with ClassCastException at the cast.
 */
package app.garden;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.ItemInfoBox;
import com.torrono.beyondcode.brinolin.garden.GardenPlot;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.GalroRelStageAssets;
import com.torrono.crunchybit.alchemica.R;

import app.fishing.ui.DeferredCallback;


import app.ui.ClampedShakeSprite;

import app.inventory.InventoryScene;

public final class ActionCallback implements modifier.TaskCallback {

   /**
    * Selects the branch in both onStarted and onFinished; the two-argument constructor always sets
    * 2.
    */
   public final int kind;
   public final Object target;
   public final Object payload;


   public ActionCallback(int kind, Object target, Object payload) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   @Override
   public final void onFinished(context.EventContext modifier, Object item) {
      switch(this.kind) {
      case 0: {
         // setInputEnabled(true) is called in onStarted; this is the matching false. The message
         // then shows the obtained item's type and amount with the NOTICE_04 effect.
         GardenScene.current.setInputEnabled(false);
         GardenPlot plot = (GardenPlot)this.target;
         plot.updateDisplay();
         plot.updateBubble(true);
         ItemInfoBox infoBox = GardenScene.current.hudPanel;
         Integer messageId = R.string.info_item_obtained;
         InventoryItem obtained = (InventoryItem)this.payload;
         infoBox.showItemMessage(messageId, null, obtained.getInventoryType(), obtained.getAmount(), CommonAssets.getEffect(CommonEffectType.NOTICE_04), null);
         return;
      }
      case 1:
         ((GalroRelStageAssets)this.target).fountainSound.fadeOut(2.25F, new DeferredCallback(this, 10));
         ((CallbackDispatcher)this.payload).onComplete();
         return;
      case 2: {
         // Clears the inventory layer's busy flag, stops the sprite and drops its listener; target
         // may be null here, unlike payload.
         InventoryScene.instance.inventoryLayer.setBusy(false);
         ClampedShakeSprite sprite = (ClampedShakeSprite)this.payload;
         sprite.stop();
         sprite.listener = null;
         ActionListener listener = (ActionListener)this.target;
         if(listener != null) {
            listener.onComplete();
         }

         return;
      }
      default:
         ((ActionListener)this.payload).onComplete();
         return;
      }
   }

   @Override
   public final void onStarted(context.EventContext modifier, Object item) {
      switch(this.kind) {
      case 0:
         GardenScene.current.setInputEnabled(true);
         return;
      case 1: {
         GalroRelStageAssets assets = (GalroRelStageAssets)this.target;
         assets.fountainSound.play();
         // Fades in over 1.25 seconds; onFinished later fades it out over 2.25.
         assets.fountainSound.fadeIn(1.25F);
         return;
      }
      case 2:
         return;
      default:
         ((ActionListener)this.payload).onStart();
         return;
      }
   }

   public ActionCallback(ClampedShakeSprite payload, ActionListener target) {
      this.kind = 2;
      this.payload = payload;
      this.target = target;
   }
}
