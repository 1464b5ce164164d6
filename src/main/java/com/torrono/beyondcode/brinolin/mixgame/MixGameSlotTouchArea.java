/*
 * Handles taps on small touch areas whose job is chosen by type, while target holds the object
 * each type acts on: 0 a mix slot, 1 an enemy book entry, 2 a fish book entry, 3 the card exchange
 * screen. Any other value, such as the 4 set by the grid constructor, means an inventory grid
 * screen. Each branch casts target to its own class, so a mismatched type and target throw
 * ClassCastException. Only type 0 keeps state over time: a short tap opens the inventory to pick
 * the slot's item, while a long press starts the slot's hold fields, which update counts down to
 * show the item's info.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import app.book.BookScene;
import bookui.EnemyInformationEntry;
import bookui.FishInformationEntry;
import app.bridge.CardExchangeScreen;
import app.bridge.MultiRoleAdapter;
import app.bridge.UtilityScreen;
import com.torrono.beyondcode.brinolin.book.booktype.BookEnemyInformation;
import com.torrono.beyondcode.brinolin.book.booktype.BookFishInformation;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter;
import com.torrono.beyondcode.brinolin.utility.UtilityScene;
import com.torrono.crunchybit.alchemica.R;
import app.touch.TouchControl;
import app.battle.effect.TaskDispatcher;
import entity.Entity;
import input.InputGuard;
import app.inventory.InventoryPanel;
import app.callbacks2.InventoryGridScreen;
import scene.SceneContext;
import input.TouchEvent;
import app.zalnoBex.ActorStepCallback;

import org.andengine.util.color.Color;

public final class MixGameSlotTouchArea extends ActorStepCallback
{
        public MixGameSlotTouchArea(Object target, float x, float y, SceneContext pScreen, int type)
        {
                super(x, y, pScreen);
                this.type = type;
                this.target = target;
        }

        public MixGameSlotTouchArea(InventoryGridScreen screen, SceneContext pScreen)
        {
                // Grid cells are placed at (30, 30) with type 4, which onTouch handles in its
                // default branch.
                super(30.0F, 30.0F, pScreen);
                this.type = 4;
                this.target = screen;
        }

        public final Object target;
        public final int type;

        @Override
        public final boolean onTouch(TouchEvent event)
        {
                switch(type)
                {
                        default:
                        {
                                InventoryGridScreen screen = (InventoryGridScreen)target;

                                // Acts on release only, and not while InputGuard is locked or this
                                // area is still moving.
                                if(event.isUp() && !InputGuard.isLocked() && !isModifierRunning())
                                {
                                        // Only these five inventory screens place the panel; on
                                        // any other screen the tap does nothing.
                                        if(InventoryParameter.instance.activeInventoryScreenType == InventoryScreenType.BOOKSHELF
                                                || InventoryParameter.instance.activeInventoryScreenType == InventoryScreenType.SACK
                                                || InventoryParameter.instance.activeInventoryScreenType == InventoryScreenType.STASH
                                                || InventoryParameter.instance.activeInventoryScreenType == InventoryScreenType.MERCHANT
                                                || InventoryParameter.instance.activeInventoryScreenType == InventoryScreenType.FIGHTER_INQUIRER_CHEST)
                                        {
                                                // actor is the inherited control this area drives;
                                                // its spot becomes the highlight's position.
                                                screen.highlight.setPosition(actor.x, actor.y);
                                                // The cursor's scene spot goes into Entity.tempPosition, which the panel is placed by.
                                                screen.highlight.i0(0.0F, 0.0F);

                                                // The panel height follows its stat list, with a fixed height when the list is empty.
                                                InventoryPanel panel = screen.inventoryPanel;
                                                float x = Entity.tempPosition[0];
                                                float y = Entity.tempPosition[1];
                                                if(panel.statPanel.items.size() == 0)
                                                {
                                                        // The panel's right edge sits 16 to the right of the
                                                        // cursor spot. With x 200 and a close button 100
                                                        // wide, the left edge is 200 - 100 + 8 = 108 and the
                                                        // width is 108, ending at 216.
                                                        panel.setBounds(x - panel.closeButton.width + 8.0F, y, panel.closeButton.width + 8.0F, 82.0F);
                                                }
                                                else
                                                {
                                                        // A stat list of total height 60 gives a panel 92
                                                        // high, while an empty list always gives 82.
                                                        panel.setBounds(x - panel.closeButton.width + 8.0F, y, panel.closeButton.width + 8.0F, panel.statPanel.totalHeight + 32.0F);
                                                }
                                        }
                                }
                        } break;

                        case 1:
                        {
                                EnemyInformationEntry entry = (EnemyInformationEntry)target;
                                TouchControl touchControl = actor;

                                // A locked book, a hidden icon or the unknown-token item ignores
                                // the tap.
                                if(!BookScene.instance.inputLocked.get() && touchControl.visible && (InventoryType)itemType != InventoryType.TOKEN_UNKNOWN)
                                {
                                        // The popup x is the entry's x plus the icon's x, and its
                                        // y is the icon's y plus the entry's y plus twice the
                                        // icon's height, both multiplied by CommonUtils.scale. For
                                        // example, entry x 10, icon x 20 and scale 1.5 give x 45.
                                        if(event.isUp())
                                        {
                                                // Show the item's description next to the touched icon.
                                                entry.information.tabs.showItem
                                                (
                                                        (entry.background.x + touchControl.x) * CommonUtils.scale,
                                                        (touchControl.height * 2.0F + touchControl.y + entry.background.y) * CommonUtils.scale,
                                                        BookEnemyInformation.dropPopupTitle,
                                                        (InventoryType)itemType
                                                );
                                        }
                                }
                        } break;

                        case 2:
                        {
                                FishInformationEntry entry = (FishInformationEntry)target;
                                TouchControl touchControl = actor;

                                // Same as type 1 but for bait, with a null itemType also ignored;
                                // the y reads getHeight() where type 1 reads the height field.
                                if(!BookScene.instance.inputLocked.get() && touchControl.visible && (InventoryType)itemType != null && (InventoryType)itemType != InventoryType.TOKEN_UNKNOWN)
                                {
                                        if(event.isUp())
                                        {
                                                // Show the item's description next to the touched icon.
                                                entry.information.tabs.showItem
                                                (
                                                        (entry.background.x + touchControl.x) * CommonUtils.scale,
                                                        (touchControl.getHeight() * 2.0F + touchControl.y + entry.background.y) * CommonUtils.scale,
                                                        BookFishInformation.baitTypeTitle,
                                                        (InventoryType)itemType
                                                );
                                        }
                                }
                        } break;

                        case 3:
                        {
                                CardExchangeScreen screen = (CardExchangeScreen)target;

                                // Ignored while a utility screen is open. A pending exchange
                                // result is always handled before a new selection, and with
                                // neither present the tap does nothing.
                                if(!UtilityScreen.isOpen() && event.isUp())
                                {
                                        // A finished exchange result is collected first.
                                        if(UtilityParameter.instance.cardExchangeInventoryItemResult != null)
                                        {
                                                // A result that cannot fit is kept, so a later tap
                                                // tries again once space is free.
                                                if(InventoryParameter.canFitInInventory(UtilityParameter.instance.cardExchangeInventoryItemResult))
                                                {
                                                        InventoryParameter.addToInventory(UtilityParameter.instance.cardExchangeInventoryItemResult);
                                                        UtilityParameter.instance.cardExchangeInventoryItemResult = null;

                                                        // The result slot animates out with a TaskDispatcher
                                                        // built with the screen and 17.
                                                        CardExchangeScreen.animateSlotOut(screen.resultSlot, new TaskDispatcher(screen, 17));
                                                }
                                                else
                                                {
                                                        CommonAssets.getEffect(CommonEffectType.FAIL).play();
                                                        UtilityScene.instance.controller.showMessage(R.string.util_card_dialog_inventory_full);
                                                }
                                        }
                                        else if(UtilityParameter.instance.cachedItems != null)
                                        {
                                                // Take the selected type from the list.
                                                InventoryItem item = new InventoryItem((InventoryType)UtilityParameter.instance.cachedItems.get(screen.typeIndex), 100, 1);

                                                // Attempt the transfer, but only when it will fit.
                                                if(InventoryParameter.canFitInInventory(item))
                                                {
                                                        // The item is built from the cached entry at the
                                                        // screen's typeIndex with the values 100 and 1. Only
                                                        // when it fits is it added and the cached list
                                                        // dropped.
                                                        InventoryParameter.addToInventory(item);
                                                        UtilityParameter.instance.cachedItems = null;

                                                        // Every entry of the exchange item list is nulled;
                                                        // the array keeps its length.
                                                        for(int i = 0; i < UtilityParameter.instance.cardExchangeInventoryItemList.length; ++i)
                                                        {
                                                                UtilityParameter.instance.cardExchangeInventoryItemList[i] = null;
                                                        }

                                                        // Both arrows are hidden once the cached list is
                                                        // gone.
                                                        screen.leftArrow.visible = false;
                                                        screen.rightArrow.visible = false;

                                                        CardExchangeScreen.animateSlotOut(screen.resultSlot, new MultiRoleAdapter(screen, 0));
                                                }
                                                else
                                                {
                                                        // When the item does not fit, the cached items stay,
                                                        // so the same tap can be tried again.
                                                        CommonAssets.getEffect(CommonEffectType.FAIL).play();
                                                        UtilityScene.instance.controller.showMessage(R.string.util_card_dialog_inventory_full);
                                                }
                                        }
                                }
                        } break;

                        case 0:
                        {
                                // Same gates as the slot buttons: an unlocked slot and the input
                                // flag down.
                                MixGameSlot slot = (MixGameSlot)target;
                                TouchControl touchControl = actor;

                                if(!slot.locked)
                                if(!MixGameScene.instance.isInputEnabled.get())
                                {
                                        // A down starts the long-press; update shows the item info
                                        // once holdTimer runs from 0.7 to 0.
                                        if(event.isDown())
                                        {
                                                // The hold delay starts only on the first press.
                                                if(slot.holdState == MixGameSlot.HOLD_NOT_READY)
                                                {
                                                        slot.holdState = MixGameSlot.HOLD_STARTED;
                                                        slot.holdTimer = MixGameSlot.HOLD_THRESHOLD;
                                                }
                                        }
                                        else if(!event.isActionCancel() && touchControl.containsPoint(event.x, event.y) && !event.isActionMove())
                                        {
                                                if(event.isUp())
                                                {
                                                        // The bar is placed at the item area's resting spot
                                                        // (x + 8, 404) plus half its size.
                                                        MixGameScene.instance.countdownBar.show
                                                        (
                                                                0.5F,
                                                                slot.x + 8.0F + touchControl.getWidth() / 2.0F,
                                                                404.0F + touchControl.getHeight() / 2.0F
                                                        );

                                                        // Clearing holdState stops update's countdown.
                                                        // holdState stays HOLD_STARTED after the info popup
                                                        // until this release, so a release inside after a
                                                        // long press also opens the inventory.
                                                        slot.holdState = MixGameSlot.HOLD_NOT_READY;

                                                        // Open the inventory to choose the item for this slot.
                                                        MixGameParameter.instance.activeInventoryItemSlot = slot.index;
                                                        // Same path tryPlaceItem takes for an empty slot:
                                                        // the slot index is recorded, then the progress
                                                        // display fades to black over 0.5 s with the
                                                        // MIXGAME_SELECTITEM callback.
                                                        MixGameScene.instance.progressDisplay.fadeToColorWithDuration
                                                        (
                                                                0.5F,
                                                                false,
                                                                Color.BLACK,
                                                                new MixGameCallback(InventoryCallerType.MIXGAME_SELECTITEM, 3)
                                                        );
                                                }
                                        }
                                        else
                                        {
                                                // A drag, a cancel or a release outside the area
                                                // cancels the long-press without opening anything.
                                                slot.holdState = MixGameSlot.HOLD_NOT_READY;
                                        }
                                }
                        } break;
                }

                return true;
        }

        @Override
        public void update(float elapsedSeconds)
        {
                // Only type 0 has timed state; other types do nothing per frame.
                switch(type)
                {
                        default: break;
                        case 0:
                        {
                                MixGameSlot slot = (MixGameSlot)target;

                                // When the hold delay runs out, pass the slot's item to the scene.
                                if(slot.holdTimer > 0.0F && slot.holdState == MixGameSlot.HOLD_STARTED)
                                {
                                        // After the popup, holdTimer stays at or below 0, so the
                                        // holdTimer > 0 check keeps a second popup from showing
                                        // during the same hold.
                                        if((slot.holdTimer -= elapsedSeconds) <= 0.0F)
                                        {
                                                // The popup is placed at the slot's x and at y 396
                                                // with the slot's current item, which getItem
                                                // returns as null for an empty slot.
                                                MixGameScene.instance.showItemInfo(slot.x, 396.0F, MixGameParameter.instance.mixGameInventorySlots.getItem(slot.index));
                                        }
                                }
                        }
                }
        }
}
