/*
 * Yes/No dialog for three garden actions picked by confirmType: planting a plain or special seed,
 * emptying a plot, or imprinting an inventory item onto a plot's plant. Callers fill confirmType,
 * message, scrollY and, as needed, specialSeed and itemIndex. onReset lays out the header, title,
 * message, optional item slot and the two buttons from those fields, and onHide sets busy and
 * parks every part at the far coordinate the constructor also uses. onCreate performs the chosen
 * action on the plot indexed by GardenParameter.instance.transientCounter, but only while pending
 * is set, and onShow clears pending.
 */
package app.garden;

import app.zalnoBex.ActorStepCallback;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTextureType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonBox.DialogTitleType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.DialogAbstract;
import com.torrono.beyondcode.brinolin.common.PopupPanel;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.garden.GardenConfirmBoxType;
import com.torrono.beyondcode.brinolin.garden.GardenParameter;
import com.torrono.beyondcode.brinolin.garden.GardenPlot;
import com.torrono.beyondcode.brinolin.garden.PlantInformation;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;

import modifier.SequenceModifier;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GardenConfirmBox extends DialogAbstract {

   /**
    * Read by onCreate to pick the action and by onReset to decide on the item slot; only
    * CONFIRM_PLANT_SEED and CONFIRM_IMPRINT get the slot.
    */
   public GardenConfirmBoxType confirmType;
   /** The dialog's height for the next show (220 for a seed, 140 to empty a plot). */
   public float dialogHeight = 220.0f;
   /** Whether the seed to plant is the special seed. */
   public boolean specialSeed;
   public boolean seedPlanted;
   /**
    * Gate for onCreate: while it is false, onCreate only calls setInputEnabled(false) and acts on
    * nothing.
    */
   public boolean pending;
   /**
    * Copied into messageLabel on each onReset, so a change shows at the next reset.
    */
   public String message;
   /**
    * Passed to setTop for the header and the button row, and added once more for the button row.
    */
   public float scrollY;
   /**
    * Slot in GeneralParameter.current.inventoryItems that an imprint consumes; it must hold an
    * item when onCreate runs, since the slot is read without a null check.
    */
   public int itemIndex;
   public final sprite.AnimatedSprite headerBox;
   public final label.TextLabel titleLabel;
   public final label.TextLabel messageLabel;
   public final sprite.Sprite slotBorder;
   public final ActorStepCallback iconSprite;
   public final GardenPlotButton yesButton;
   public final GardenPlotButton noButton;

   /** The box's busy flag (set while it opens, closes or acts), under the back key's name. */
   public final AtomicBoolean animating = this.busy;

   /** The back key's view of the box: the box is visible while open (its backdrop, a child, always is). */
   public final PopupPanel popupPanel = new PopupPanel(this);

   /** Locks (true) or frees the box's buttons: the back key's name for setBusy. */
   public final void setInputLocked(final boolean locked) {
      this.setBusy(locked);
   }

   /** Closes the box without an action, as its No button does (the back key). */
   public final void hidePopup() {
      this.hide();
   }


   public GardenConfirmBox(GameBootstrap gameBootstrap, scene.SceneContext vbom) {
      super(240.0F, gameBootstrap, vbom);
      font.Font smallFont = CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER);
      // Doubled from its top-left corner, which is why onReset centres it by its scaled width.
      this.headerBox = new sprite.AnimatedSprite(-2.147483648E9F, -2.147483648E9F, CommonAssets.getTiledTexture(CommonTiledType.DIALOG_BOX_HEADER_DEFAULT), vbom);
      this.headerBox.setScaleCenter(0.0F, 0.0F);
      this.headerBox.setScale(2.0F);
      this.headerBox.visible = false;
      this.content.attachChild(this.headerBox);
      this.titleLabel = this.createTitle(DialogTitleType.CONFIRM, 350.0F, vbom);
      // Words wrap at 350, the same width onReset passes to setLeft, so the text fits the box's
      // inner column.
      this.messageLabel = new label.TextLabel(-2.147483648E9F, -2.147483648E9F, smallFont, "", 500, new text.TextOptions(AutoWrap.WORDS, 350.0F, HorizontalAlign.LEFT), vbom);
      this.messageLabel.setColor(CommonUtils.textColor);
      this.content.attachChild(this.messageLabel);
      this.messageLabel.visible = false;
      this.slotBorder = new sprite.Sprite(-2.147483648E9F, -2.147483648E9F, CommonAssets.getTexture(CommonTextureType.INVENTORY_SLOT_BORDER), vbom);
      this.content.attachChild(this.slotBorder);
      // Item icon, 24 by 24 and doubled, attached to the slot border so it moves with it.
      this.iconSprite = new ActorStepCallback(24.0F, 24.0F, vbom);
      this.iconSprite.setScale(2.0F);
      this.iconSprite.attachTo(this.slotBorder);
      // The last constructor argument tells the two buttons apart: 0 for Yes, 1 for No.
      this.yesButton = new GardenPlotButton(this, CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON), this.scene, vbom, 0);
      this.yesButton.setButtonType(CommonButtonType.YES);
      this.yesButton.sprite.visible = false;
      this.yesButton.attachTo(this.content);
      this.noButton = new GardenPlotButton(this, CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON), this.scene, vbom, 1);
      this.noButton.setButtonType(CommonButtonType.NO);
      this.noButton.sprite.visible = false;
      this.noButton.attachTo(this.content);
   }

   @Override
   public final void onCreate() {
      // Runs on every call, whether or not pending is set.
      GardenScene.current.setInputEnabled(false);
      if(this.pending) {
         switch(this.confirmType) {
         case CONFIRM_PLANT_SEED: {
            GardenScene gardenScene = GardenScene.current;
            boolean special = this.specialSeed;
            QuestFlagManager.QuestFlagIntegerType counter = QuestFlagManager.QuestFlagIntegerType.GARDEN_SeedPlantedCounter;
            // The planted-seed counter rises by one per confirmed planting, before the sack count
            // is checked.
            counter.setValue(counter.getValue() + 1);
            GardenPlot plot = gardenScene.plots[GardenParameter.instance.transientCounter];
            plot.getPlantInformation().plantSeed(special);
            // one seed of the matching kind is taken from the sack
            if(!special) {
               GardenPlantMenu menu = GardenScene.current.plantMenu;
               // The guard keeps plantSeedCount from going below zero. With 3 seeds, one is
               // removed from the sack, the count becomes 2 and the seed button is relabelled with
               // 2. At 0 the plot is still planted, but nothing is removed.
               if(menu.plantSeedCount > 0) {
                  InventoryType seedType = GardenPlantMenu.plantSeedType;
                  InventoryParameter.instance.removeItemsFromScreen(InventoryScreenType.SACK, seedType, Integer.MIN_VALUE, 1);
                  int remaining = --menu.plantSeedCount;
                  GardenPlantMenu.setupItemButton(menu.seedButton, seedType, remaining);
               }
            } else {
               GardenPlantMenu menu = GardenScene.current.plantMenu;
               // Same steps for the special seed, with its own count, type and button.
               if(menu.plantSeedSpecialCount > 0) {
                  InventoryType specialSeedType = GardenPlantMenu.plantSeedSpecialType;
                  InventoryParameter.instance.removeItemsFromScreen(InventoryScreenType.SACK, specialSeedType, Integer.MIN_VALUE, 1);
                  int remaining = --menu.plantSeedSpecialCount;
                  GardenPlantMenu.setupItemButton(menu.specialSeedButton, specialSeedType, remaining);
               }
            }

            sprite.AnimatedSprite seedSprite = plot.seedSprite;
            seedSprite.visible = true;
            seedSprite.setScale(1.2F);
            // Centres the seed within 140 by the bubble icon's width, shifted 5: an icon 48 wide
            // gives (140 - 48) * 0.5 + 5 = 51.
            seedSprite.setPosition((140.0F - plot.bubble.iconSprite.getWidth()) * 0.5F + 5.0F, 100.0F);
            // Tile 1 for the special seed, 0 for the plain one.
            seedSprite.currentTileIndex = special ? 1 : 0;
            PlantActionCallback listener = new PlantActionCallback(plot, 2);
            // rise and fall each pair two AlphaModifiers told apart by their last argument, 0 and
            // 2. The type-2 ranges, 100 to 180 and then 180 to 200, start from the y of 100 set
            // above, while the type-0 ones go 0 to 1 and back to 0.
            modifier.ParallelModifier rise = new modifier.ParallelModifier(null, new modifier.Modifier[]{new modifier.AlphaModifier(0.7F, 0.0F, 1.0F, 0), new modifier.AlphaModifier(1.0F, 100.0F, 180.0F, null, app.event.util.EasingFunction.sineOut(), 2)});
            modifier.ParallelModifier fall = new modifier.ParallelModifier(null, new modifier.Modifier[]{new modifier.AlphaModifier(0.3F, 1.0F, 0.0F, 0), new modifier.AlphaModifier(0.3F, 180.0F, 200.0F, null, app.event.util.EasingFunction.sineIn(), 2)});
            // PlantActionCallback kind 2 wraps the whole sequence. Its start calls
            // setInputEnabled(true); its finish calls setInputEnabled(false), redraws the plot and
            // restores the bubble.
            seedSprite.registerEntityModifier(new SequenceModifier(null, listener, new modifier.Modifier[]{rise, fall}));
            break;
         }
         case CONFIRM_EMPTY:
            // Emptying only clears the plot; nothing is taken from the inventory.
            GardenScene.current.plots[GardenParameter.instance.transientCounter].clear();
            return;
         case CONFIRM_IMPRINT: {
            GardenScene gardenScene = GardenScene.current;
            int index = this.itemIndex;
            GardenPlot plot = gardenScene.plots[GardenParameter.instance.transientCounter];
            PlantInformation information = plot.getPlantInformation();
            InventoryItem item = GeneralParameter.current.inventoryItems.get(index);
            // One unit is taken, and the slot is emptied when the stack reaches 0 or the type does
            // not stack. A stack of 1 becomes 0 and the slot is set to null; a stack of 5 becomes
            // 4 and stays.
            item.removeAmount(1);
            if(item.getAmount() == 0 || !item.getInventoryType().isStackable()) {
               GeneralParameter.current.inventoryItems.set(index, null);
            }

            ActorStepCallback bubble = plot.bubble;
            bubble.iconSprite.visible = true;
            bubble.setScale(2.0F);
            // item still refers to the entry after its slot was nulled, so its type can still be
            // shown and imprinted.
            plot.bubble.setItemType(item.getInventoryType());
            plot.bubble.setPosition(36.0F, 50.0F);
            // The group listener is PlantGrowCallback kind 0, and the 0.3-second delay carries
            // kind 1, which sets the tool tile one below the tile kind 0 sets when the group ends.
            PlantGrowCallback growListener = new PlantGrowCallback(plot, information, 0);
            modifier.ScaleEffect scaleModifier = new modifier.ScaleEffect(1.0F, app.event.util.EasingFunction.sineIn(), 1);
            PlantGrowCallback stepListener = new PlantGrowCallback(plot, information, 1);
            modifier.DelayModifier delayModifier = new modifier.DelayModifier(0.3F, stepListener);
            plot.bubble.registerModifier(new modifier.ParallelModifier(growListener, new modifier.Modifier[]{scaleModifier, delayModifier, new modifier.AlphaModifier(1.0F, 10.0F, 50.0F, null, app.event.util.EasingFunction.sineIn(), 2)}));
            information.imprint(item);
            return;
         }
         default:
            break;
         }
      }

   }

   @Override
   public final void onHide() {
      // busy is set here as in onShow. iconSprite is not moved on its own because it is attached
      // to slotBorder.
      this.setBusy(true);
      this.headerBox.setPosition(-2.147483648E9F, -2.147483648E9F);
      this.headerBox.visible = false;
      this.titleLabel.setPosition(-2.147483648E9F, -2.147483648E9F);
      this.titleLabel.visible = false;
      this.messageLabel.setPosition(-2.147483648E9F, -2.147483648E9F);
      this.messageLabel.visible = false;
      this.slotBorder.setPosition(-2.147483648E9F, -2.147483648E9F);
      this.slotBorder.visible = false;
      this.yesButton.setPosition(-2.147483648E9F, -2.147483648E9F);
      this.yesButton.sprite.visible = false;
      this.noButton.setPosition(-2.147483648E9F, -2.147483648E9F);
      this.noButton.sprite.visible = false;
   }

   @Override
   public final void onReset() {
      this.headerBox.visible = true;
      // 400 is half the 800 width the slot centring uses; the header sits above setTop(scrollY) by
      // its height less 52.
      this.headerBox.setPosition(400.0F - this.headerBox.getWidthScaled() / 2.0F, this.setTop(this.scrollY) - (this.headerBox.getHeight() - 52.0F));
      // Five frames: the first is held 1700 ms, the rest 150 ms each.
      this.headerBox.animate(new long[]{1700L, 150L, 150L, 150L, 150L}, new int[]{0, 1, 2, 3, 4});
      this.titleLabel.setPosition(400.0F - this.titleLabel.width / 2.0F, this.headerBox.y + this.headerBox.getHeight() - 24.0F);
      this.titleLabel.visible = true;
      this.messageLabel.setPosition(this.setLeft(350.0F) + 24.0F, this.titleLabel.y + this.titleLabel.getHeight() + 6.0F);
      this.messageLabel.visible = true;
      this.messageLabel.setText(this.message);
      // the item slot is shown only for seed planting and imprinting
      if(this.confirmType != GardenConfirmBoxType.CONFIRM_PLANT_SEED && this.confirmType != GardenConfirmBoxType.CONFIRM_IMPRINT) {
         this.slotBorder.visible = false;
      } else {
         this.slotBorder.visible = true;
         // Centred across 800 and placed 6 below the message's bottom.
         this.slotBorder.setPosition((800.0F - this.slotBorder.getWidth()) * 0.5F, this.messageLabel.y + this.messageLabel.getHeight() + 6.0F);
      }

      float noX = this.setLeft(350.0F) + 24.0F;
      float bottom = this.setTop(this.scrollY) + this.scrollY;
      // Both buttons take yesButton's height since they share the COMMON_BUTTON sheet. No lines up
      // with the message's left edge, Yes with the right end of the 350 column.
      this.noButton.setPosition(noX, this.yesButton.sprite.getHeight() / 2.0F + bottom - 10.0F);
      this.noButton.sprite.visible = true;
      this.noButton.register();
      float yesX = this.setLeft(350.0F) + 350.0F - this.yesButton.sprite.getWidth();
      bottom = this.setTop(this.scrollY) + this.scrollY;
      this.yesButton.setPosition(yesX, this.yesButton.sprite.getHeight() / 2.0F + bottom - 10.0F);
      this.yesButton.sprite.visible = true;
      this.yesButton.register();
   }

   @Override
   public final void onShow() {
      this.setBusy(true);
      GardenScene.current.setInputEnabled(true);
      // Once pending is cleared, a later onCreate does nothing until a caller sets it again.
      this.pending = false;
   }

   /** The frame's teardown hook (run when the box is recycled): releases the box's parts once. */
   @Override
   public final void updateLayout() {
      // dispose detaches headerBox, so hasParent is false on any later call and dispose runs at
      // most once.
      if(this.headerBox.hasParent()) {
         this.dispose();
      }
   }

   @Override
   public final void dispose() {
      // Buttons are refreshed first, then each part is detached before it is disposed, except
      // iconSprite, which is attached to slotBorder.
      this.noButton.refresh();
      this.yesButton.refresh();
      this.slotBorder.detachSelf();
      this.slotBorder.dispose();
      this.iconSprite.dispose();
      this.messageLabel.detachSelf();
      this.messageLabel.dispose();
      this.titleLabel.detachSelf();
      this.titleLabel.dispose();
      this.headerBox.detachSelf();
      this.headerBox.dispose();
   }
}
