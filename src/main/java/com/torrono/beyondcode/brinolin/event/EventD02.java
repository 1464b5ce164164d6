/*
 * Handles using an inventory item inside a dungeon as numbered steps driven through onEventRun.
 * Step 1 reads the item from the slot recorded in InventoryParameter, then either refuses it with
 * a random remark or goes on. Escape devices ask a yes/no question and, on yes, play the escape
 * animation; step 6 then leaves for town. Other items are spent at once through
 * InventoryParameter.useItem before their animation plays, and the chest seeker then reports how
 * many chests on the floor are still unopened. usedItem is shared by every step, so step 1 must
 * run before the others.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.battle.actor.ActionDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.text.GameHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class EventD02 extends EventAbstract {
   public static final String answerYes = GameHelper.getStringResource(R.string.event_d02_answer_yes);
   public static final String answerNo = GameHelper.getStringResource(R.string.event_d02_answer_no);
   /**
    * Set in step 1. Later steps and needsTransition use it directly, so it must hold an item by
    * then.
    */
   public InventoryItem usedItem = null;
   /**
    * When true, needsTransition takes the used amount out of usedItem and may empty its slot.
    */
   public boolean consumeItem = false;

   public EventD02() {
      super(SceneType.DUNGEON);
   }

   /**
    * The "item used" notice for the escape item (showItemUsed), under the name its animation start
    * calls (DispatchCallback kind 0); the listener then fades the dungeon out.
    */
   public final void runEffect(InventoryType type, int quantity, com.torrono.beyondcode.brinolin.common.ActionListener listener) {
      this.showItemUsed(type, quantity, listener);
   }

   @Override
   public final String getClassName() {
      return this.getClass().getName();
   }

   @Override
   public final boolean needsTransition() {
      if(this.consumeItem) {
         // Removes the recorded slot amount, then clears the slot when nothing is left or the type
         // does not stack. For example, a stack of 3 used by 1 keeps 2 and stays, while a
         // non-stackable item is cleared regardless of amount.
         this.usedItem.consumeAmount(InventoryParameter.instance.useInventorySlotAmount);
         if(this.usedItem.getAmount() == 0 || !this.usedItem.getInventoryType().isStackable()) {
            GeneralParameter.instance.inventoryItems.set(InventoryParameter.instance.useInventorySlotIndex, null);
         }
      }

      return true;
   }

   @Override
   public final boolean runEvent() {
      return true;
   }

   @Override
   public final void onStart(String saveData) {
   }

   @Override
   public final void onEventRun(int caseNum, String selectedOption) {
      DungeonScene scene = DungeonScene.instance;
      GridWalker player = scene.playerSprite;
      String answerNo = EventD02.answerNo;
      switch(caseNum) {
      case 1:
         this.usedItem = GeneralParameter.instance.inventoryItems.get(InventoryParameter.instance.useInventorySlotIndex);
         DungeonScene.instance.controls.setEnabled(false);
         // The check is made on the item's type. When it fails, the player faces down, says one of
         // three random lines, and no item is used.
         if(!this.usedItem.getInventoryType().hasEnoughStamina()) {
            player.setFacing(Direction.DOWN, true);
            this.showRandomText(ActorType.CHAR_SELF, R.string.event_d02_dialog1A, R.string.event_d02_dialog1B, R.string.event_d02_dialog1C);
            this.fadeOut(true);
            return;
         }

         this.setCounterAndRun(3, null);
         return;
      case 2:
         this.finishEvent();
         return;
      case 3:
         InventoryType usedType = this.usedItem.getInventoryType();
         // Only the two escape device types go through the confirm question; every other type
         // skips to step 7.
         if(usedType != InventoryType.ITEM_EF_EscapeDevice && usedType != InventoryType.ITEM_EF_EscapeDevice2) {
            this.setCounterAndRun(7, null);
            return;
         }

         player.setFacing(Direction.DOWN, true);
         this.appendText(ActorType.CHAR_SELF, R.string.event_d02_dialog3);
         this.fadeOut(false);
         return;
      case 4:
         this.positionMessageBox(answerYes, answerNo);
         return;
      case 5:
         this.setTextBoxVisible(false);
         // Any answer other than the no label counts as yes.
         if(selectedOption.equals(answerNo)) {
            this.finishEvent();
            return;
         }

         if(this.usedItem.getInventoryType() == InventoryType.ITEM_EF_EscapeDevice) {
            QuestFlagManager.QuestFlagIntegerType type = QuestFlagManager.QuestFlagIntegerType.QUEST106_Counter_ITEM_EF_EscapeDevice;
            // The quest counter tracks uses of the first escape device only and stops at 10: a
            // value of 9 becomes 10, and 10 stays 10.
            if(type.getValue() < 10) {
               type.setValue(type.getValue() + 1);
            }
         }

         player.useEscapeItem(DungeonScene.instance.potionAnimation, this.usedItem, new DispatchCallback(this, 0));
         return;
      case 6:
         // Leaves for town, records the dungeon exit with true, then closes the event, in that
         // order.
         scene.leaveDungeon(StageType.TOWN, null, false);
         GeneralParameter.instance.onDungeonExit(true);
         this.finishEvent();
         return;
      case 7: {
         InventoryParameter parameter = InventoryParameter.instance;
         // Unlike the escape path, the item is spent here before its animation starts, using the
         // slot index and amount stored in InventoryParameter.
         InventoryParameter.useItem(parameter.useInventorySlotIndex, parameter.useInventorySlotAmount, SceneType.DUNGEON);
         player.useEscapeItem(DungeonScene.instance.potionAnimation, this.usedItem, new ActionDispatcher(this, 20));
         return;
      }
      case 8: {
         InventoryType itemType = this.usedItem.getInventoryType();
         switch(itemType) {
         case ITEM_PT_ChestSeeker1:
            // Count the chests on this floor that are still unopened
            ArrayList chestStates = DungeonScene.instance.chestProp.triggered;
            int unopenedCount = 0;
            Iterator iterator = chestStates.iterator();

            while(iterator.hasNext()) {
               if(!((Boolean)iterator.next()).booleanValue()) {
                  ++unopenedCount;
               }
            }

            player.setFacing(Direction.DOWN, true);
            if(unopenedCount == 0) {
               this.appendText(ActorType.CHAR_SELF, R.string.event_d02_dialog8A);
            } else {
               String format;
               // Exactly one unopened chest picks the singular text, and two or more use the
               // plural format; String.format fills either one with the count.
               if(unopenedCount == 1) {
                  format = GameHelper.getStringResource(R.string.event_d02_dialog8B);
               } else {
                  format = GameHelper.getStringResource(R.string.event_d02_dialog8C);
               }

               this.appendText(ActorType.CHAR_SELF, String.format(format, new Object[]{Integer.valueOf(unopenedCount)}));
            }

            this.fadeOut(true);
            return;
         default:
            // Item types with no report of their own just move the event on to its next step.
            this.advanceEvent(null);
            return;
         }
      }
      case 9:
         // Refreshes the player's status icon before the event closes.
         player.updateStatusIcon();
         this.finishEvent();
         return;
      default:
      }
   }
}
