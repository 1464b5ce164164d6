/*
 * Keeps the state of the open inventory screen and the static helpers that change slot lists of
 * InventoryItem, where a null entry is an empty slot. Items are added through addItemToList, which
 * books gold as income, tops up matching stacks and then fills empty slots. getRemainingCapacity
 * and canFitAll predict that result without changing the target list. getUsableAmount decides how
 * many units of an item may be used in battle, dungeon or stage, and useItem applies those effects
 * to the character, the active doll and the status manager. The instance methods read
 * activeInventoryScreenType, inventoryCallerType, activeMerchant and activeBookshelf to pick the
 * list and slot limit of the open screen, so setActiveScreen and the indices must be set before
 * getActiveItems, getMaxSlots or getMaxUseAmount run.
 */
package com.torrono.beyondcode.brinolin.inventory;

import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.doll.DollParameter;
import com.torrono.beyondcode.brinolin.doll.DollType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.mixgame.MixGameParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.IncomeSource;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.control.BattleScene;
import app.inventory.EffectParams;
import app.inventory.InventoryOverlayScene;
import app.text.GameHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The class is Serializable, so its instance fields travel with it except the transient
 * displayName; static fields such as instance and the message strings are not part of that state.
 */
public class InventoryParameter implements Serializable {

    // ------------------------------------------------------------------------
    // Data
    // ------------------------------------------------------------------------
    private static final long serialVersionUID = -7364765819105017641L;
    /**
     * Tracked so that setEnableTouchScrolling calls the overlay's input handler only when the
     * value actually changes.
     */
    private boolean mEnableTouchScrolling = false;
    /**
     * Null until setActiveScreen runs; getMaxSlots and getActiveItems switch on it, and a Java
     * switch on a null enum throws NullPointerException.
     */
    public InventoryScreenType activeInventoryScreenType = null;

    /**
     * Resolved once, when the class is initialised, through GameHelper, so string resources must
     * be reachable the first time this class is touched.
     */
    public static final String notEnoughGoldMessage = GameHelper.getStringResource(R.string.inv_dialog_not_enough_gold);
    /** notEnoughGoldMessage under the name the request board shows it by. */
    public static final String insufficientGoldText = notEnoughGoldMessage;
    /**
     * The weapon getActiveWeapon builds for an ALCHEMIST who has neither an active weapon nor an
     * equipped basic weapon.
     */
    public static final InventoryType defaultWeaponType = InventoryType.ITEM_WP_SlingWooden;

    public SceneType sceneToReturn = null;
    public InventoryCallerType inventoryCallerType = null;
    /**
     * -1 means nothing is highlighted; getMaxUseAmount returns Integer.MIN_VALUE whenever this
     * index is outside the active list.
     */
    public int highlightedInventorySlotIndex = -1;
    public int useInventorySlotIndex = -1;
    public int useInventorySlotAmount = 0;
    /**
     * targetInventoryType, targetInventoryCategory and targetInventoryAmount drive
     * STAGE_SELECTTARGETINVENTORY: an item that matches either the type or the category may be
     * used exactly targetInventoryAmount times.
     */
    public InventoryType targetInventoryType = null;
    public InventoryCategory targetInventoryCategory = null;
    public int targetInventoryAmount = 0;
    public StageType selectedStageType = null;
    public DungeonType selectedDungeonType = null;
    public int highlightedQuestMarkerIndex = -1;
    /**
     * Index into merchantInventory.merchants; -1 until a merchant is chosen, and it must be valid
     * before the MERCHANT screen, its slot count or its currency is read.
     */
    public int activeMerchant = -1;
    /**
     * Index into bookshelfInventory.bookShelves, read only for the STAGE_READCUSTOMBOOKSHELF
     * caller.
     */
    public int activeBookshelf = Integer.MIN_VALUE;
    public char vendorStatus = 'b';
    /**
     * Transient, so it comes back null after the object is deserialised.
     */
    public transient String displayName;
    public float cameraCenterY;
    /**
     * Set by setActiveScreen; getMaxUseAmount reads it for the merchant price and the player's
     * funds.
     */
    public CurrencyType activeCurrencyType;

    // ------------------------------------------------------------------------
    // Singleton Init
    // ------------------------------------------------------------------------
    public static InventoryParameter instance = null;

    // ------------------------------------------------------------------------
    // Item Inventory
    // ------------------------------------------------------------------------
    public static void removeItemsByVariant(int questIndex, ArrayList<InventoryItem> itemArrayList) {
        // Matching slots are set to null rather than removed, so the list length and the positions
        // of the other items stay the same. A null list is a no-op.
        if (itemArrayList == null) return;

        for (int i = 0; i < itemArrayList.size(); i++) {
            if (itemArrayList.get(i) == null) continue;
            if (itemArrayList.get(i).getQuestIndex() == questIndex) {
                itemArrayList.set(i, null);
            }
        }
    }

    /**
     * Takes amountToRemove from the slots in the order given, for example the result of
     * findMatchingSlots, and clears any slot that reaches zero. Example: slots holding 3 and 5,
     * remove 6: the first slot goes to 0 and is nulled with 3 still due, then the second drops to
     * 2. If the slots hold less than the amount, the rest is simply not removed.
     */
    public static void removeAmountFromSlots(ArrayList<InventoryItem> itemArrayList, ArrayList<Integer> slotArrayList, int amountToRemove) {
        int itemAmountToRemove = amountToRemove;
        for (int i = 0; i < slotArrayList.size() && itemAmountToRemove > 0; i++) {
            InventoryItem item = itemArrayList.get(slotArrayList.get(i));
            // Strictly less, so a stack that exactly equals the remaining amount takes the else
            // branch, ends at 0 and is nulled below.
            if (item.getAmount() < itemAmountToRemove) {
                itemAmountToRemove -= item.getAmount();
                item.setAmount(0);
            } else {
                item.setAmount(item.getAmount() - itemAmountToRemove);
                itemAmountToRemove = 0;
            }
            if (item.getAmount() == 0) {
                itemArrayList.set(slotArrayList.get(i), null);
            }
        }
    }

    /**
     * Rounds the requested slot count down to whole rows of six, caps it at 132, then pads or
     * trims the list to match and returns the new count for the caller to store. Example:
     * rowItemCount 40 gives 36; 200 gives 132. The list is expected to hold oldMax entries on
     * entry.
     */
    public static int resizeToRows(ArrayList<InventoryItem> itemArrayList, int rowItemCount, int oldMax) {
        int newMax = (rowItemCount / 6) * 6;
        if (newMax > 132) {
            newMax = 132;
        }

        if (newMax > oldMax) {
            //PADDING INVENTORY
            for (int i = oldMax; i < newMax; i++) {
                // add(i, null) needs i to be at most the current size, which holds while the list
                // length equals oldMax.
                itemArrayList.add(i, null);
            }
        } else if (newMax < oldMax) {
            //SHRINKING INVENTORY
            int r = 1;
            while (oldMax > newMax) {
                // r counts back from the end; an entry that must stay makes r grow, so the next
                // check looks one slot further back instead of removing that item.
                InventoryItem item = itemArrayList.get(itemArrayList.size() - r);
                // An empty slot, or an item that a buy/sell merchant screen would let the player
                // discard, may be dropped to shrink the list.
                if (item == null || item.canDiscard(InventoryCallerType.STAGE_BUYSELLMERCHANT)) {
                    itemArrayList.remove(itemArrayList.size() - r);
                    oldMax--;
                } else {
                    r++;
                }
            }
        } else {
            newMax = oldMax;
        }

        return newMax;
    }

    /** canFitInInventory under the name s17 EventQuest00307 calls it by. */
    public static boolean hasRoomFor(InventoryItem item) { return canFitInInventory(item); }

    /** addToInventory under the name s17 EventQuest00307 calls it by. */
    public static int addItem(InventoryItem item) { return addToInventory(item); }

    public static boolean canFitInInventory(InventoryItem item) {
        // Checks the player's sack.
        return canFitInList(item, GeneralParameter.current.inventoryItems);
    }

    public static boolean canFitInList(InventoryItem item, ArrayList<InventoryItem> itemArrayList) {
        // Only an exact 0 counts as fitting; the Integer.MIN_VALUE that getRemainingCapacity
        // returns for a null item or list therefore reads as not fitting.
        int leftOver = getRemainingCapacity(item, itemArrayList);
        return leftOver == 0;
    }

    public static boolean canFitAll(InventoryItem[] items, ArrayList<InventoryItem> itemArrayList) {
        // Builds a parallel list of new InventoryItem objects, with null slots kept at the same
        // index, so the trial additions below land on these objects and not on itemArrayList's
        // items.
        ArrayList<InventoryItem> inventoryItems = new ArrayList<InventoryItem>(itemArrayList.size());
        for (int i = 0; i < itemArrayList.size(); i++) {
            InventoryItem item = itemArrayList.get(i);
            if (item != null) {
                inventoryItems.add(i, new InventoryItem(itemArrayList.get(i)));
            } else {
                inventoryItems.add(i, null);
            }
        }
        for (InventoryItem addItem : items) {
            // Gold never takes a slot, so it is skipped here and not booked as income.
            if (addItem != null && addItem.getInventoryType() == InventoryType.GOLD) continue;
            // Items are added one after another to the same trial list, so each later item sees
            // the slots earlier ones took. Any leftover above 0 fails at once. A null entry makes
            // addItemToList return Integer.MIN_VALUE, which is not above 0, so it is passed over.
            if (addItemToList(addItem, Integer.MIN_VALUE, inventoryItems, inventoryItems.size()) > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Gives equippedType to the sack slot at currentItemIndex and clears that same type from every
     * other sack slot, so at most one item carries it afterwards; items with other equipped types
     * are left alone.
     */
    public static void updateEquippedSlot(int currentItemIndex, EquippedType equippedType) {
        for (int i = 0; i < GeneralParameter.current.inventoryItems.size(); i++) {
            InventoryItem item = GeneralParameter.current.inventoryItems.get(i);
            if (item == null) continue;
            if (i == currentItemIndex) {
                item.setEquippedType(equippedType);
            } else if (item.getEquippedType() == equippedType) {
                item.setEquippedType(null);
            }
        }
    }

    public static int addToInventory(InventoryItem item) {
        // Places anywhere in the sack, across its full length, and returns the number of units
        // that did not fit.
        return addItemToList(item, Integer.MIN_VALUE, GeneralParameter.current.inventoryItems, GeneralParameter.current.inventoryItems.size());
    }

    /**
     * Returns Integer.MIN_VALUE for a null item or type, 0 for gold, 0 for a direct slot
     * placement, otherwise the number of units left unplaced after the stacking and empty-slot
     * passes. maxRecords limits only the empty-slot pass; the stacking pass scans the whole list.
     */
    public static int addItemToList(InventoryItem item, int slotIndex, ArrayList<InventoryItem> itemArrayList, int maxRecords) {
        if (item == null || item.getInventoryType() == null) {
            return Integer.MIN_VALUE;
        }

        if (item.getInventoryType().equals(InventoryType.GOLD)) {
            // Gold takes no slot; its amount is booked as income, tagged DUNGEON when the scene
            // being loaded is a dungeon or battle, and untagged otherwise.
            if (GeneralParameter.current.sceneToLoad == SceneType.DUNGEON || GeneralParameter.current.sceneToLoad == SceneType.BATTLE) {
                GeneralParameter.current.addIncome(item.getAmount(), IncomeSource.DUNGEON);
            } else {
                GeneralParameter.current.addIncome(item.getAmount(), null); //DON'T TRACK INCOME SOURCE
            }
            return 0;
        }


        // With a target slot that is empty, the passed object itself goes into the slot with its
        // whole amount. An occupied target slot, or Integer.MIN_VALUE, sends the item down the
        // general path below.
        if (slotIndex != Integer.MIN_VALUE && itemArrayList.get(slotIndex) == null) {
            //SINGLE EQUIP
            itemArrayList.set(slotIndex, item);
            if (item.getEquippedType() != null) {
                updateEquippedSlot(slotIndex, item.getEquippedType());
            }
        } else {
            int leftover = item.getAmount();
            // Equipped items are never merged into stacks, even if their type is stackable.
            if (item.getInventoryType().isStackable() && !item.isEquipped()) {
                for (int i = 0; i < itemArrayList.size() && leftover > 0; i++) {
                    InventoryItem slotItem = itemArrayList.get(i);
                    if (slotItem == null) continue;
                    if (item.getInventoryType() == slotItem.getInventoryType() && item.getQuality() == slotItem.getQuality()) {
                        // Stacks merge only when the quest indices agree, so quest-bound copies
                        // stay apart from ordinary ones of the same type and quality.
                        if (item.getQuestIndex() == Integer.MIN_VALUE && slotItem.getQuestIndex() == Integer.MIN_VALUE || item.getQuestIndex() == slotItem.getQuestIndex()) {
                            // addAmount's return becomes the new leftover, so it is read as the
                            // part that did not fit in that stack.
                            leftover = slotItem.addAmount(leftover);
                        }
                    }
                }
            }

            if (leftover > 0) {
                // Only the first maxRecords entries are considered for empty slots, and the loop
                // ends as soon as nothing is left.
                for (int i = 0; i < maxRecords && leftover > 0; i++) {
                    InventoryItem slotItem = itemArrayList.get(i);
                    if (slotItem == null) {
                        // Example with a stack limit of 99 and 150 units left: the first empty
                        // slot gets 99, leaving 51; the next gets 51, leaving 0. Non-stackable
                        // items take one slot per unit, so three of them need three empty slots.
                        if (item.getInventoryType().isStackable() && leftover <= item.getInventoryType().getMaxAmount()) {
                            //FILL AMOUNT INTO EMPTY SLOT
                            itemArrayList.set(i, new InventoryItem(item.getInventoryType(), item.getQuality(), leftover, null, item.getQuestIndex()));
                            leftover = 0;
                        } else if (item.getInventoryType().isStackable()) {
                            //FILL STACK INTO EMPTY SLOT
                            itemArrayList.set(i, new InventoryItem(item.getInventoryType(), item.getQuality(), item.getInventoryType().getMaxAmount(), null, item.getQuestIndex()));
                            leftover -= item.getInventoryType().getMaxAmount();
                        } else {
                            itemArrayList.set(i, new InventoryItem(item.getInventoryType(), item.getQuality(), 1, null, item.getQuestIndex()));
                            leftover--;
                        }

                        // Only after the last unit is placed does updateEquippedSlot mark slot i
                        // with the incoming item's equipped type and clear that type from other
                        // sack slots.
                        if (leftover == 0 && item.getEquippedType() != null) {
                            //MAKE SURE NO OTHER EQUIPPED TYPES OF THE SAME TYPE
                            updateEquippedSlot(i, item.getEquippedType());
                        }
                    }
                }
            }
            // Non-zero means the list ran out of room; the units already placed stay placed.
            return leftover;
        }
        return 0;
    }

    /**
     * Returns how many units of the sack item at inventoryItemSlot may be used now, with 0 when no
     * effect would change anything. In battle the answer is 0 or 1. In dungeon or stage it is the
     * most units any single effect needs to fill the gap, capped by the amount held and the
     * stamina cost. Any other caller, or an item with no effects, gets 0.
     */
    public static int getUsableAmount(int inventoryItemSlot, SceneType caller) {
        //GET ACTIVE DOLL IN CASE
        DollType dollType = DollParameter.instance.getActiveDoll();

        InventoryItem selectedItem = GeneralParameter.current.inventoryItems.get(inventoryItemSlot);

        //CHECK IF HAS EFFECTS
        boolean hasEffect = false;
        ArrayList<EffectParams> effectParms = selectedItem.getInventoryEffect();
        // The battle branch reads BattleScene.instance.heroActor, so it needs a running battle
        // scene.
        if (effectParms != null && !effectParms.isEmpty() && caller == SceneType.BATTLE) {
            BattleActor player = BattleScene.instance.heroActor;
            //CHECK EFFECTS
            for (EffectParams effectParam : effectParms) {
                boolean useEffect = false;
                switch (effectParam.effect) {
                    case RESTORE_HEALTH:
                        // All three health effects count as soon as HP is below its maximum,
                        // whatever the size of the gap.
                        if (GeneralParameter.current.getHitPointLeft() < GeneralParameter.current.getMaxHitPoint()) {
                            useEffect = true;
                        }
                        break;
                    case RESTORE_HEALTH_PERCENT_LOST:
                        if (GeneralParameter.current.getHitPointLeft() < GeneralParameter.current.getMaxHitPoint()) {
                            useEffect = true;
                        }
                        break;
                    case RESTORE_HEALTH_PERCENT_TOTAL:
                        if (GeneralParameter.current.getHitPointLeft() < GeneralParameter.current.getMaxHitPoint()) {
                            useEffect = true;
                        }
                        break;
                    case RESTORE_DOLL_HEALTH:
                        // Healing needs an equipped, available doll that is still above 0 HP and
                        // below its maximum, while revive below needs an equipped doll at 0 or
                        // less, so a doll never qualifies for both.
                        if (dollType != null && DollParameter.instance.isEquippedAndAvailable(dollType)) {
                            int dollHp = DollParameter.instance.getHitPointsLeft(dollType);
                            if (dollHp > 0 && dollHp < DollParameter.instance.getMaxHitPoints(dollType)) {
                                useEffect = true;
                            }
                        }
                        break;
                    case REVIVE_DOLL:
                        if (dollType != null && DollParameter.instance.isEquipped(dollType)) {
                            int dollHp = DollParameter.instance.getHitPointsLeft(dollType);
                            if (dollHp <= 0) {
                                useEffect = true;
                            }
                        }
                        break;
                    case RESTORE_STAMINA:
                        // While NAUSEA_INFLICT is present, no stamina restore counts as usable.
                        if (!GeneralParameter.current.characterStatusManager.containsAnyStatus(ActorStatusManager.ActorStatusType.NAUSEA_INFLICT)) {
                            if (GeneralParameter.current.getStaminaPointLeft() < GeneralParameter.current.getMaxStaminaPoint()) {
                                useEffect = true;
                            }
                        }
                        break;
                    case RESTORE_STAMINA_PERCENT_LOST:
                        if (!GeneralParameter.current.characterStatusManager.containsAnyStatus(ActorStatusManager.ActorStatusType.NAUSEA_INFLICT)) {
                            if (GeneralParameter.current.getStaminaPointLeft() < GeneralParameter.current.getMaxStaminaPoint()) {
                                useEffect = true;
                            }
                        }
                        break;
                    case RESTORE_STAMINA_PERCENT_TOTAL:
                        if (!GeneralParameter.current.characterStatusManager.containsAnyStatus(ActorStatusManager.ActorStatusType.NAUSEA_INFLICT)) {
                            if (GeneralParameter.current.getStaminaPointLeft() < GeneralParameter.current.getMaxStaminaPoint()) {
                                useEffect = true;
                            }
                        }
                        break;
                    case RESTORE_RANDOM_ALL:
                    case RESTORE_HEALTH_STAMINA_NORMALIZE:
                        // Under nausea these two count only when stamina is short; otherwise a
                        // shortfall in either HP or stamina is enough.
                        if (GeneralParameter.current.characterStatusManager.containsAnyStatus(ActorStatusManager.ActorStatusType.NAUSEA_INFLICT)) {
                            if (GeneralParameter.current.getStaminaPointLeft() < GeneralParameter.current.getMaxStaminaPoint()) {
                                useEffect = true;
                            }
                        } else {
                            if (GeneralParameter.current.getHitPointLeft() < GeneralParameter.current.getMaxHitPoint() || GeneralParameter.current.getStaminaPointLeft() < GeneralParameter.current.getMaxStaminaPoint()) {
                                useEffect = true;
                            }
                        }
                        break;
                    default:
                        // Effects that clear statuses count when the hero has any one of them; the
                        // loop stops at the first match.
                        ActorStatusManager.ActorStatusType[] actorStatusTypesToRemove = effectParam.effect.getActorStatusTypeToRemove();
                        if (actorStatusTypesToRemove != null) {
                            boolean doRemove = false;
                            for (int i = 0; i < actorStatusTypesToRemove.length && !doRemove; i++) {
                                doRemove = player.hasStatus(actorStatusTypesToRemove[i]);
                            }
                            if (doRemove) {
                                useEffect = true;
                            }
                        } else {
                            ActorStatusManager.ActorStatus actorStatusToApply = effectParam.effect.getActorStatus(caller);
                            // Counts as usable when the player can take a status of that type
                            // (hasInventoryStatus is canApplyStatus).
                            if (actorStatusToApply != null && player.hasInventoryStatus(actorStatusToApply.actorStatusType)) { //HAS EFFECT TO APPLY
                                useEffect = true;
                            }
                        }
                        break;
                }

                // A single effect that would do something is enough to make the item usable.
                if (useEffect) {
                    hasEffect = true;
                }
            }
        } else if (effectParms != null && !effectParms.isEmpty() && (caller == SceneType.DUNGEON || caller == SceneType.STAGE)) {
            //CHECK EFFECTS
            ActorStatusManager characterStatusManager = GeneralParameter.current.characterStatusManager;
            int characterHp = GeneralParameter.current.getHitPointLeft();
            int characterMaxHp = GeneralParameter.current.getMaxHitPoint();
            int characterStamina = GeneralParameter.current.getStaminaPointLeft();
            int characterMaxStamina = GeneralParameter.current.getMaxStaminaPoint();

            // Starts at 1 so that effects with no per-unit count, such as percent-lost restores,
            // revive, escape or map reveal, still allow one use; every counted effect can only
            // raise it.
            int maxUse = 1;
            //CHECK EFFECTS
            for (EffectParams effectParam : effectParms) {
                int usable = 1;
                switch (effectParam.effect) {
                    case RESTORE_HEALTH:
                        if (characterHp < characterMaxHp) {
                            // Units needed to fill the gap, rounded up and then capped by the
                            // stack. Example: max 100, HP 35, power 20 gives ceil(65 / 20) = 4, or
                            // 2 if only two are held.
                            usable = (int) Math.ceil(((float) characterMaxHp - (float) characterHp) / effectParam.power);
                            usable = Math.min(usable, selectedItem.getAmount());
                            if (usable > maxUse) {
                                maxUse = usable;
                            }
                            hasEffect = true;
                        }
                        break;
                    case RESTORE_HEALTH_PERCENT_LOST:
                        if (characterHp < characterMaxHp) {
                            // Adds no count of its own, so a percent-lost item alone allows one
                            // unit per use.
                            hasEffect = true;
                        }
                        break;
                    case RESTORE_HEALTH_PERCENT_TOTAL:
                        if (characterHp < characterMaxHp) {
                            // Units needed: missing / (power percent of max).
                            // Example: max 100, HP 40, power 20 gives 60/20 = 3.
                            usable = (int) Math.ceil(((float) characterMaxHp - (float) characterHp) / ((float) effectParam.power / 100f * (float) characterMaxHp));
                            usable = Math.min(usable, selectedItem.getAmount());
                            if (usable > maxUse) {
                                maxUse = usable;
                            }

                            hasEffect = true;
                        }
                        break;
                    case RESTORE_DOLL_HEALTH:
                        // Same formula for the doll. Example: doll max 50, HP 10, power 15 gives
                        // ceil(40 / 15) = 3.
                        if (dollType != null && DollParameter.instance.isAvailable(dollType)) {
                            int dollHp = DollParameter.instance.getHitPointsLeft(dollType);
                            int dollMaxHp = DollParameter.instance.getMaxHitPoints(dollType);
                            if (dollHp < dollMaxHp) {
                                usable = (int) Math.ceil(((float) dollMaxHp - (float) dollHp) / effectParam.power);
                                usable = Math.min(usable, selectedItem.getAmount());
                                if (usable > maxUse) {
                                    maxUse = usable;
                                }
                                hasEffect = true;
                            }
                        }
                        break;
                    case REVIVE_DOLL:
                        // Revive counts for the active doll at 0 HP or less; unlike the battle
                        // branch, no equip check is made here.
                        if (dollType != null && DollParameter.instance.getHitPointsLeft(dollType) <= 0) {
                            hasEffect = true;
                        }
                        break;
                    case RESTORE_STAMINA:
                        if (!GeneralParameter.current.characterStatusManager.containsAnyStatus(ActorStatusManager.ActorStatusType.NAUSEA_INFLICT)) {
                            if (characterStamina < characterMaxStamina) {
                                usable = (int) Math.ceil(((float) characterMaxStamina - (float) characterStamina) / effectParam.power);
                                usable = Math.min(usable, selectedItem.getAmount());
                                if (usable > maxUse) {
                                    maxUse = usable;
                                }
                                hasEffect = true;
                            }
                        }
                        break;
                    case RESTORE_STAMINA_PERCENT_LOST:
                        if (!GeneralParameter.current.characterStatusManager.containsAnyStatus(ActorStatusManager.ActorStatusType.NAUSEA_INFLICT)) {
                            if (characterStamina < characterMaxStamina) {
                                hasEffect = true;
                            }
                        }
                        break;
                    case RESTORE_STAMINA_PERCENT_TOTAL:
                        if (!GeneralParameter.current.characterStatusManager.containsAnyStatus(ActorStatusManager.ActorStatusType.NAUSEA_INFLICT)) {
                            if (characterStamina < characterMaxStamina) {
                                usable = (int) Math.ceil(((float) characterMaxStamina - (float) characterStamina) / ((float) effectParam.power / 100f * (float) characterMaxStamina));
                                usable = Math.min(usable, selectedItem.getAmount());
                                if (usable > maxUse) {
                                    maxUse = usable;
                                }
                                hasEffect = true;
                            }
                        }
                        break;
                    case RESTORE_RANDOM_ALL:
                    case RESTORE_HEALTH_STAMINA_NORMALIZE:
                        if (GeneralParameter.current.characterStatusManager.containsAnyStatus(ActorStatusManager.ActorStatusType.NAUSEA_INFLICT)) {
                            if (characterStamina < characterMaxStamina) {
                                hasEffect = true;
                            }
                        } else {
                            if (characterHp < characterMaxHp || characterStamina < characterMaxStamina) {
                                hasEffect = true;
                            }
                        }
                        break;
                    case DUNGEON_ESCAPE:
                        // Escape only ever counts in a dungeon, so a stage caller gets nothing
                        // from it.
                        if (caller == SceneType.DUNGEON) {
                            hasEffect = true;
                        }
                        break;
                    case MAP_REVEAL_OUTSIDE_BATTLE:
                    case MAP_REVEAL_NATURAL_OUTSIDE_BATTLE:
                    case MAP_REVEAL_MANMADE_OUTSIDE_BATTLE:
                    case MAP_REVEAL_PUZZLE_OUTSIDE_BATTLE:
                    case MAP_REVEAL_ICE_OUTSIDE_BATTLE:
                    case MAP_REVEAL_WATER_OUTSIDE_BATTLE:
                    case MAP_REVEAL_NIGHT_OUTSIDE_BATTLE:
                    case MAP_REVEAL_COLD_OUTSIDE_BATTLE:
                    case MAP_REVEAL_HOT_OUTSIDE_BATTLE:
                    case MAP_REVEAL_SANDY_OUTSIDE_BATTLE:
                    case MAP_REVEAL_RUINS_OUTSIDE_BATTLE:
                    case MAP_REVEAL_MINE_OUTSIDE_BATTLE:
                    case MAP_REVEAL_SURFACE_OUTSIDE_BATTLE:
                    case MAP_REVEAL_UNDERWATER_OUTSIDE_BATTLE:
                    case MAP_REVEAL_BASEMENT_OUTSIDE_BATTLE:
                    case MAP_REVEAL_CAVERN_OUTSIDE_BATTLE:
                    case MAP_REVEAL_OASIS_OUTSIDE_BATTLE:
                    case MAP_REVEAL_DESERT_OUTSIDE_BATTLE:
                    case MAP_REVEAL_IRRADIATED_OUTSIDE_BATTLE:
                    case MAP_REVEAL_FOREST_OUTSIDE_BATTLE:
                    case MAP_REVEAL_TEMPLE_OUTSIDE_BATTLE:
                    case MAP_REVEAL_TAIGA_OUTSIDE_BATTLE:
                    case MAP_REVEAL_TOWN_OUTSIDE_BATTLE:
                    case MAP_REVEAL_HELL_OUTSIDE_BATTLE:
                    case MAP_REVEAL_GARDEN_OUTSIDE_BATTLE:
                    case MAP_REVEAL_GRAVE_OUTSIDE_BATTLE:
                    case MAP_REVEAL_SWAMP_OUTSIDE_BATTLE:
                    case MAP_REVEAL_VOLCANO_OUTSIDE_BATTLE:
                        // Every map-reveal effect counts outside battle without any other
                        // condition.
                        hasEffect = true;
                        break;
                    default:
                        ActorStatusManager.ActorStatusType[] actorStatusTypesToRemove = effectParam.effect.getActorStatusTypeToRemove();
                        if (actorStatusTypesToRemove != null) {
                            boolean doRemove = false;
                            for (int i = 0; i < actorStatusTypesToRemove.length && !doRemove; i++) {
                                doRemove = characterStatusManager.containsAnyStatus(actorStatusTypesToRemove[i]);
                            }
                            if (doRemove) {
                                hasEffect = true;
                            }
                        } else {
                            ActorStatusManager.ActorStatus actorStatusToApply = effectParam.effect.getActorStatus(caller);
                            if (actorStatusToApply != null) { //HAS EFFECT TO APPLY
                                // A status to apply counts only when the manager accepts that
                                // status type and the status has a duration type that lasts
                                // outside battle.
                                if (characterStatusManager.canApplyStatus(actorStatusToApply.actorStatusType) && actorStatusToApply.actorStatusDurationType != null) {

                                    if (actorStatusToApply.actorStatusDurationType.isExistOutsideBattle()) {
                                        hasEffect = true;
                                    }
                                }
                            }
                        }
                        break;
                }
            }


            if (maxUse > 0) {
                //CHECK STAMINA
                int staminaCost = selectedItem.getInventoryType().getStaminaConsumed();
                if (staminaCost > 0) {
                    // Example: cost 5 per unit, four units wanted, 12 stamina left: 20 exceeds 12,
                    // so the count drops to floor(12 / 5) = 2. Stamina below one unit's cost gives
                    // 0.
                    if (staminaCost * maxUse > GeneralParameter.current.getStaminaPointLeft()) {
                        maxUse = (int) Math.floor((float) GeneralParameter.current.getStaminaPointLeft() / (float) staminaCost);
                    }
                }
            }
            // Even with a count above 1, no applicable effect returns 0.
            return hasEffect ? maxUse : 0;
        }

        // Reached by battle and by any other caller, so the result is 1 or 0.
        return hasEffect ? 1 : 0;
    }

    /** Whether the player holds at least one item of the item's type and at least its quality. */
    public static boolean hasItem(InventoryItem item) {
        // Variant 0 counts only slots whose quest index is 0 or below, so quest-bound copies are
        // not counted.
        return item != null && countItems(item.getInventoryType(), item.getQuality(), 0) > 0;
    }

    /** Whether the player holds at least one item of the type (any quality). */
    public static boolean hasItem(InventoryType inventoryType) {
        // Quality 0 and variant 0: every quality qualifies, but quest-bound copies do not.
        return countItems(inventoryType, 0, 0) > 0;
    }

    public static int countItems(InventoryType searchInventoryType, int searchQuality, int variant) {
        return countItemsInList(GeneralParameter.current.inventoryItems, searchInventoryType, searchQuality, variant);
    }

    /**
     * Sums amounts over matching slots. Quality is a lower bound only for types that show quality
     * and is ignored for the rest. A variant of 0 or below matches slots whose quest index is 0 or
     * below, Integer.MIN_VALUE included; a positive variant matches exactly. Example: stacks of 10
     * at quality 80 and 4 at quality 50, searched at 60, give 10.
     */
    public static int countItemsInList(ArrayList<InventoryItem> itemArrayList, InventoryType searchInventoryType, int searchQuality, int variant) {
        int totalAmount = 0;
        for (int i = 0; i < itemArrayList.size(); i++) {
            InventoryItem slotItem = itemArrayList.get(i);
            if (slotItem != null) {
                if (slotItem.getInventoryType() == searchInventoryType && (!slotItem.getInventoryType().showItemQuality() || slotItem.getQuality() >= searchQuality) && (variant <= 0 && slotItem.getQuestIndex() <= 0 || slotItem.getQuestIndex() == variant)) {
                    totalAmount += slotItem.getAmount();
                }
            }
        }
        return totalAmount;
    }

    /**
     * Predicts how many units of item would be left over if it were added to the list, without
     * changing the list. Returns 0 when all would fit and Integer.MIN_VALUE for a null item or
     * list.
     */
    public static int getRemainingCapacity(InventoryItem item, ArrayList<InventoryItem> itemArrayList) {
        if (item == null || itemArrayList == null) {
            return Integer.MIN_VALUE;
        }

        // Recipes, attire, the sack-size token, and dolls once an unlocked-doll list exists,
        // always report 0, so canFitInList accepts them whatever the list holds.
        if (item.getInventoryType() != null && (item.getInventoryType().inventoryCategory == InventoryCategory.RECIPE ||
                item.getInventoryType().inventoryCategory == InventoryCategory.ATTIRE ||
                (item.getInventoryType().inventoryCategory == InventoryCategory.DOLL && DollParameter.instance.getUnlockedDolls() != null) ||
                item.getInventoryType() == InventoryType.TOKEN_SACK_ADD)) {
            return 0;
        }

        int amountLeftOver = item.getAmount();
        // Walks the slots in order: an empty slot absorbs a full stack, or one unit of a
        // non-stackable type, and a matching stack absorbs up to the type's maximum.
        for (int i = 0; i < itemArrayList.size() && amountLeftOver > 0; i++) {
            InventoryItem slotItem = itemArrayList.get(i);
            if (slotItem == null) {
                if (item.getInventoryType().isStackable()) {
                    // A leftover equal to the maximum takes the else branch and reaches 0 there
                    // too.
                    if (item.getInventoryType().getMaxAmount() > amountLeftOver) {
                        amountLeftOver = 0;
                    } else {
                        amountLeftOver -= item.getInventoryType().getMaxAmount();
                    }
                } else {
                    amountLeftOver--;
                }
            } else if (item.getInventoryType().isStackable() && !item.getInventoryType().isEquipment() && slotItem.getInventoryType() == item.getInventoryType() && (!item.getInventoryType().showItemQuality() || slotItem.getQuality() == item.getQuality())) {
                if (item.getQuestIndex() == Integer.MIN_VALUE && slotItem.getQuestIndex() == Integer.MIN_VALUE || item.getQuestIndex() == slotItem.getQuestIndex()) {
                    // Example with a maximum of 99: a slot holding 90 and 20 incoming leave 110 -
                    // 99 = 11 still to place.
                    amountLeftOver = (slotItem.getAmount() + amountLeftOver) <= item.getInventoryType().getMaxAmount() ? 0 : (slotItem.getAmount() + amountLeftOver) - item.getInventoryType().getMaxAmount();
                }
            }

            if (amountLeftOver == 0) {
                return 0;
            }
        }
        return amountLeftOver;
    }

    /**
     * Matching slots become null, so positions and list length stay as they were.
     */
    public static void removeItemsOfTypes(ArrayList<InventoryItem> itemArrayList, InventoryType[] types) {
        for (int i = 0; i < itemArrayList.size(); i++) {
            InventoryItem slotItem = itemArrayList.get(i);
            if (slotItem != null && (Arrays.asList(types).contains(slotItem.getInventoryType()))) {
                itemArrayList.set(i, null);
            }
        }
    }

    public ArrayList<InventoryItem> getActiveItems() {
        // Uses the instance's screen and caller, so both must be set first.
        return getItemsForScreen(activeInventoryScreenType, inventoryCallerType);
    }

    /** getActiveWeapon under the name the battle's active-item slot (InventoryItemActor, index -1) calls. */
    public static InventoryItem getActiveItem() { return getActiveWeapon(); }

    /**
     * A slot flagged as the active weapon wins and ends the scan. Otherwise the equipped
     * BASIC_WEAPON seen last in the scan is used. Failing both, an ALCHEMIST gets a new default
     * weapon and any other class gets null.
     */
    public static InventoryItem getActiveWeapon() {
        InventoryItem result = null, basicWeapon = null;
        for (int i = 0; i < GeneralParameter.current.inventoryItems.size() && result == null; i++) {
            InventoryItem slotItem = GeneralParameter.current.inventoryItems.get(i);
            if (slotItem != null && slotItem.isActiveWeapon()) {
                result = slotItem;
            } else if (slotItem != null && slotItem.isEquipped() && slotItem.getEquippedType() == EquippedType.BASIC_WEAPON) {
                basicWeapon = slotItem;
            }
        }
        if (result == null) {
            //RETRY WITH BASIC WEAPON
            if (basicWeapon != null) {
                return basicWeapon;
            }

            switch (GeneralParameter.current.characterClass) {
                case ALCHEMIST:
                    // Built on each call at quality 100 and amount 1; it is not placed in the
                    // sack.
                    result = new InventoryItem(defaultWeaponType, 100, 1);
                    break;
                default:
                    break;
            }
        }

        return result;
    }
    // ------------------------------------------------------------------------
    // Getters & Setters
    // ------------------------------------------------------------------------

    public static InventoryItem getEquippedItem(EquippedType equippedType) {
        // Returns null when getEquippedIndex finds nothing and yields Integer.MIN_VALUE.
        int index = getEquippedIndex(equippedType);
        if (index >= 0) {
            return GeneralParameter.current.inventoryItems.get(index);
        } else return null;
    }

    /**
     * Returns the first sack slot whose equipped type equals the argument. Because the comparison
     * is ==, a null argument matches the first item that has no equipped type.
     */
    public static int getEquippedIndex(EquippedType equippedType) {
        int index = Integer.MIN_VALUE;
        for (int i = 0; i < GeneralParameter.current.inventoryItems.size() && index == Integer.MIN_VALUE; i++) {
            InventoryItem slotItem = GeneralParameter.current.inventoryItems.get(i);
            if (slotItem != null) {
                if (slotItem.getEquippedType() == equippedType) {
                    index = i;
                }
            }
        }

        return index;
    }

    /**
     * Joins display names from index through lastItemIndex, stopping at the array end. Each name
     * after the first is preceded by string_list_2, except the last one, which gets string_list_0
     * instead. Example: index 0, last 2 gives name0, string_list_2, name1, string_list_0, name2.
     * The last one is lastItemIndex, or the final array entry when lastItemIndex runs past the
     * array.
     */
    public static String buildItemListText(InventoryItem[] itemList, int index, int lastItemIndex) {
        StringBuilder stringBuilder = new StringBuilder();
        int i = index;
        while (i <= lastItemIndex && i < itemList.length) {
            if (i >= (index + 1)) {
                if (i == lastItemIndex || (i == itemList.length - 1) && lastItemIndex >= itemList.length) {
                    stringBuilder.append(GameHelper.getStringResource(R.string.string_list_0));
                } else {
                    stringBuilder.append(GameHelper.getStringResource(R.string.string_list_2));
                }
            } else if (i == (index + 1)) {
                if (i == itemList.length - 1 || i == lastItemIndex) {
                    stringBuilder.append(GameHelper.getStringResource(R.string.string_list_1));
                }
            }
            stringBuilder.append(itemList[i].getDisplayName(false));

            i++;
        }
        return stringBuilder.toString();
    }

    /**
     * Applies the effects of using an item from the inventory.
     */
    public static void useItem(int inventoryItemSlot, int amountToUse, SceneType caller) {
        //GET ACTIVE DOLL IN CASE
        DollType dollType = DollParameter.instance.getActiveDoll();
        ActorStatusManager characterStatusManager = GeneralParameter.current.characterStatusManager;
        InventoryItem selectedItem = GeneralParameter.current.inventoryItems.get(inventoryItemSlot);

        // The status manager is told which item type is being used here and reset at the end, for
        // every caller. Effects are applied only in dungeon or stage, and this method never
        // changes the slot's amount.
        characterStatusManager.setInventoryTypeCheck(selectedItem.getInventoryType());

        if (caller == SceneType.DUNGEON || caller == SceneType.STAGE) {
            //CHECK EFFECTS
            GeneralParameter.current.reduceStamina(selectedItem.getInventoryType().getStaminaConsumed() * amountToUse);

            //CHECK PER AMOUNT
            ArrayList<EffectParams> effectParms = selectedItem.getInventoryEffect();
            // The item is expected to have a non-null effect list on this path.
            for (EffectParams effectParam : effectParms) {

                int effectAmount = amountToUse;
                switch (effectParam.effect) {
                    case RESTORE_HEALTH:
                        // A flat restore scales with units: power 20 used three times restores 60.
                        GeneralParameter.current.restoreHitPoint(effectParam.power * amountToUse);
                        break;
                    case RESTORE_HEALTH_PERCENT_LOST:
                        // Applies once, whatever amountToUse is. Example: max 100, HP 40, power 50
                        // gives ceil(0.5 × 60) = 30, clamped below to what is missing.
                        int hpToRestore = (int) Math.ceil(((float) effectParam.power / 100f) * ((float) GeneralParameter.current.getMaxHitPoint() - GeneralParameter.current.getHitPointLeft()));
                        if (GeneralParameter.current.getHitPointLeft() + hpToRestore > GeneralParameter.current.getMaxHitPoint()) {
                            hpToRestore = GeneralParameter.current.getMaxHitPoint() - GeneralParameter.current.getHitPointLeft();
                        }
                        GeneralParameter.current.restoreHitPoint(hpToRestore);
                        break;
                    case RESTORE_HEALTH_PERCENT_TOTAL:
                        // Rounded up per unit and then multiplied. Example: power 25, max 90 gives
                        // ceil(22.5) = 23, times 2 units = 46, then clamped to the missing HP.
                        int hpRatioToRestore = (int) Math.ceil(((float) effectParam.power / 100f) * (float) GeneralParameter.current.getMaxHitPoint()) * effectAmount;
                        if (GeneralParameter.current.getHitPointLeft() + hpRatioToRestore > GeneralParameter.current.getMaxHitPoint()) {
                            hpRatioToRestore = GeneralParameter.current.getMaxHitPoint() - GeneralParameter.current.getHitPointLeft();
                        }
                        GeneralParameter.current.restoreHitPoint(hpRatioToRestore);
                        break;
                    case RESTORE_DOLL_HEALTH:
                        if (dollType != null && DollParameter.instance.isEquippedAndAvailable(dollType)) {
                            // The doll gets power percent of its maximum per unit, rounded up: 10%
                            // of 55 is 6, times 3 units = 18; no clamp is applied here.
                            DollParameter.instance.restoreHitPoints(dollType, (int) Math.ceil(((float) effectParam.power / 100f) * (float) DollParameter.instance.getMaxHitPoints(dollType)) * effectAmount);
                        }
                        break;
                    case REVIVE_DOLL:
                        if (dollType != null && DollParameter.instance.isEquipped(dollType)) {
                            // Revive sets the doll's HP from the effect's power rather than adding
                            // to it, and ignores amountToUse.
                            DollParameter.instance.setHitPointsPercent(dollType, effectParam.power);
                        }
                        break;
                    case RESTORE_STAMINA:
                        GeneralParameter.current.restoreStamina(effectParam.power * amountToUse);
                        break;
                    case RESTORE_STAMINA_PERCENT_LOST:
                        int stToRestore = (int) Math.ceil(((float) effectParam.power / 100f) * ((float) GeneralParameter.current.getMaxStaminaPoint() - GeneralParameter.current.getStaminaPointLeft()));
                        if (GeneralParameter.current.getStaminaPointLeft() + stToRestore > GeneralParameter.current.getMaxStaminaPoint()) {
                            stToRestore = GeneralParameter.current.getMaxStaminaPoint() - GeneralParameter.current.getStaminaPointLeft();
                        }
                        GeneralParameter.current.restoreStamina(stToRestore);
                        break;
                    case RESTORE_STAMINA_PERCENT_TOTAL:
                        int stRatioToRestore = (int) Math.ceil(((float) effectParam.power / 100f) * (float) GeneralParameter.current.getMaxStaminaPoint()) * effectAmount;
                        if (GeneralParameter.current.getStaminaPointLeft() + stRatioToRestore > GeneralParameter.current.getMaxStaminaPoint()) {
                            stRatioToRestore = GeneralParameter.current.getMaxStaminaPoint() - GeneralParameter.current.getStaminaPointLeft();
                        }
                        GeneralParameter.current.restoreStamina(stRatioToRestore);
                        break;
                    case RESTORE_RANDOM_ALL:
                        // HP and stamina each get an independent random amount, from 1 up to power
                        // percent of their maximum truncated to int, with the bounds
                        // CommonUtils.randomInt uses.
                        int hpAddAmount = CommonUtils.randomInt(1, (int) (((float) effectParam.power / 100f) * (float) GeneralParameter.current.getMaxHitPoint()));
                        GeneralParameter.current.restoreHitPoint(hpAddAmount);
                        int stAddAmount = CommonUtils.randomInt(1, (int) (((float) effectParam.power / 100f) * (float) GeneralParameter.current.getMaxStaminaPoint()));
                        GeneralParameter.current.restoreStamina(stAddAmount);
                        break;
                    case RESTORE_HEALTH_STAMINA_NORMALIZE:
                        //HP ST LEVEL OUT
                        float hpPercentage = (float) GeneralParameter.current.getHitPointLeft() / (float) GeneralParameter.current.getMaxHitPoint();
                        float stPercentage = (float) GeneralParameter.current.getStaminaPointLeft() / (float) GeneralParameter.current.getMaxStaminaPoint();
                        if (hpPercentage < stPercentage) {
                            int localHpAddAmount = (int) Math.ceil(stPercentage * (float) GeneralParameter.current.getMaxHitPoint()) - GeneralParameter.current.getHitPointLeft();
                            GeneralParameter.current.restoreHitPoint(localHpAddAmount);

                        } else if (hpPercentage > stPercentage) {
                            int localStAddAmount = (int) Math.ceil(hpPercentage * (float) GeneralParameter.current.getMaxStaminaPoint()) - GeneralParameter.current.getStaminaPointLeft();
                            GeneralParameter.current.restoreStamina(localStAddAmount);

                        }
                        break;
                    default:
                        ActorStatusManager.ActorStatusType[] actorStatusTypesToRemove = effectParam.effect.getActorStatusTypeToRemove();

                        // Statuses the effect clears are removed first, then any status it grants
                        // is added below.
                        if (actorStatusTypesToRemove != null) {
                            characterStatusManager.removeStatusesOfTypes(2, actorStatusTypesToRemove);
                        }

                        ActorStatusManager.ActorStatus actorStatusToApply = effectParam.effect.getActorStatus(caller);
                        if (actorStatusToApply != null) {
                            switch (actorStatusToApply.actorStatusType) {
                                // Attraction and repel statuses are added with Integer.MIN_VALUE
                                // in the third slot and the effect's duration in the fourth.
                                case REPEL:
                                case ATTRACT:
                                case ATTRACT_UNIQUE:
                                case ATTRACT_BEAST:
                                case ATTRACT_MONSTER:
                                case ATTRACT_VERMIN:
                                case ATTRACT_ORCISH:
                                case ATTRACT_LIZARD:
                                case ATTRACT_CONSTRUCT:
                                case ATTRACT_UNDEAD:
                                case ATTRACT_DEMON:
                                case ATTRACT_FAIRY:
                                case ATTRACT_DRAGON:
                                case ATTRACT_FIRE:
                                case ATTRACT_WATER:
                                case ATTRACT_AIR:
                                case ATTRACT_EARTH:
                                case ATTRACT_LIGHT:
                                case ATTRACT_DARK:
                                case ATTRACT_NOVA:
                                    characterStatusManager.addStatus(actorStatusToApply.actorStatusType, actorStatusToApply.actorStatusDurationType, Integer.MIN_VALUE, effectParam.duration, selectedItem.getInventoryType());
                                    break;
                                case BURN_RESIST:
                                case POISON_RESIST:
                                case PLAGUE_RESIST:
                                case FROST_RESIST:
                                case CONFUSED_RESIST:
                                case BERSERK_RESIST:
                                case PRONE_RESIST:
                                case PARALYZE_RESIST:
                                case BLEED_RESIST:
                                case NUMB_RESIST:
                                case NAUSEA_RESIST:
                                case HEAT_STROKE_RESIST:
                                    // For resist statuses the argument order depends on the
                                    // duration type: DUNGEON passes duration then weight, STEP
                                    // passes Integer.MIN_VALUE then duration, and any other
                                    // duration type adds nothing.
                                    if (actorStatusToApply.actorStatusDurationType == ActorStatusManager.ActorStatusDurationType.DUNGEON) {
                                        characterStatusManager.addStatus(actorStatusToApply.actorStatusType, actorStatusToApply.actorStatusDurationType, effectParam.duration, effectParam.weight, selectedItem.getInventoryType());

                                    } else if (actorStatusToApply.actorStatusDurationType == ActorStatusManager.ActorStatusDurationType.STEP) {
                                        characterStatusManager.addStatus(actorStatusToApply.actorStatusType, actorStatusToApply.actorStatusDurationType, Integer.MIN_VALUE, effectParam.duration, selectedItem.getInventoryType());

                                    }
                                    break;
                                default:
                                    // Other statuses are added only when they have no duration
                                    // type or one that lasts outside battle.
                                    if (actorStatusToApply.actorStatusDurationType == null || actorStatusToApply.actorStatusDurationType.isExistOutsideBattle()) {
                                        characterStatusManager.addStatus(actorStatusToApply.actorStatusType, actorStatusToApply.actorStatusDurationType, effectParam.duration, effectParam.weight, selectedItem.getInventoryType());
                                    }
                                    break;
                            }
                            // Runs for every effect that yields a status, whatever its type, so
                            // DungeonParameter.instance must exist on this path even when used on
                            // a stage.
                            DungeonParameter.instance.applyRepelEffect(effectParam);
                        }
                        break;
                }
            }

        }


        // Reached by every caller, including battle, where nothing else in this method ran.
        GeneralParameter.current.characterStatusManager.resetInventoryTypeCheck();
    }

    /**
     * Collects slots of unequipped items of the type, with the quality lower bound for types that
     * show quality and the same quest-index rule as countItemsInList, until their amounts cover
     * the request. Example: want 12 from stacks of 5, 4 and 6: all three slots are returned.
     * Returns null when the total is short, when nothing matches, or when amount is 0 or less.
     */
    public static ArrayList<Integer>findMatchingSlots(InventoryType itemType, int itemQuality, int amount, ArrayList<InventoryItem>itemArrayList, int questIndexToCheck){
        ArrayList<Integer>foundSlots = new ArrayList<Integer>();
        int amountLeft = amount;
        for(int i=0;i<itemArrayList.size()&&amountLeft > 0;i++){
            InventoryItem item = itemArrayList.get(i);
            if(item == null) continue;
            if(!item.isEquipped()&&item.getInventoryType() == itemType && (!item.getInventoryType().showItemQuality() || item.getQuality()>= itemQuality) && (questIndexToCheck <= 0 && item.getQuestIndex() <= 0 || item.getQuestIndex() == questIndexToCheck) ){
                foundSlots.add(i);
                amountLeft -= item.getAmount();
            }
        }
        if(amountLeft>0||foundSlots.isEmpty()) return null;
        else return foundSlots;
    }

    /**
     * Builds the candidates for one stall type, then filters them. Returns null for any other
     * stall type or when nothing is left after filtering.
     */
    public static InventoryType[] getMarketStallTypes(MarketStallInventory.MarketStallType type, boolean is2ChapterAllowed, boolean is3ChapterAllowed){
        ArrayList<InventoryType> itemTypes = new ArrayList<InventoryType>();
        switch(type){
            case SELLER_BOMB:
                for(InventoryType t:InventoryType.values()){
                    if(t.inventoryCategory == InventoryCategory.BOMB){
                        itemTypes.add(t);
                    }
                }
                break;
            case SELLER_CONSUMABLES:
                for(InventoryType t:InventoryType.values()){
                    if(t.inventoryCategory == InventoryCategory.POTION || t.inventoryCategory == InventoryCategory.FOOD || t.inventoryCategory == InventoryCategory.DRINK){
                        itemTypes.add(t);
                    }
                }
                break;
            case SELLER_BOOK:
                for(InventoryType t:InventoryType.values()){
                    if(t.inventoryCategory == InventoryCategory.BOOK){
                        itemTypes.add(t);
                    }
                }
                break;
            case SELLER_TRINKET:
                itemTypes.addAll(Arrays.asList(MarketStallInventory.trinketItems));
                break;
            case SELLER_HERB:
                itemTypes.addAll(Arrays.asList(MarketStallInventory.herbItems));
                break;
            case SELLER_JEWELER:
                itemTypes.addAll(Arrays.asList(MarketStallInventory.jewelryItems));
                break;
            default:
                return null;
        }
        if(!itemTypes.isEmpty()){
            // Walks backwards so that removing by index does not skip the next entry.
            for(int a = itemTypes.size() - 1;a >= 0;a--){
                InventoryType t = itemTypes.get(a);
                if(Arrays.asList(InventoryType.randomInventoryTypeException).contains(t)){
                    itemTypes.remove(a);
                } else if(!is3ChapterAllowed && t.chapterIdentifier >= 3){
                    itemTypes.remove(a);
                } else if(!is2ChapterAllowed && t.chapterIdentifier >= 2){
                    itemTypes.remove(a);
                } else if(!isAvailableInChapter(t)){
                    itemTypes.remove(a);
                }
            }
            if(!itemTypes.isEmpty()){
                return itemTypes.toArray(new InventoryType[0]);
            }
        }
        return null; //NO ARRAY
    }

    /**
     * Picks the stall by weight, then draws a type at random and returns a new item of quality 100
     * with an amount drawn between minValue and maxValue. Example: bomb rate 30, config rate 70:
     * draws below 70 choose consumables, the rest choose bombs. Returns null when that stall
     * offers no types.
     */
    public static InventoryItem createRandomItem(int bombStallRate, int configStallRate, int minValue, int maxValue, boolean is2ChapterAllowed, boolean is3ChapterAllowed, InventoryType[] excludeList){
        MarketStallInventory.MarketStallType stallType = MarketStallInventory.MarketStallType.SELLER_BOMB;
        int random = CommonUtils.randomInt(0,(bombStallRate+configStallRate));
        InventoryType result = null;
        if(random < configStallRate){
            stallType = MarketStallInventory.MarketStallType.SELLER_CONSUMABLES;
        }
        InventoryType[] randomTypeList = InventoryParameter.getMarketStallTypes(stallType, is2ChapterAllowed, is3ChapterAllowed);
        if(randomTypeList != null && randomTypeList.length != 0) {
            // Redraws until the type is outside excludeList and the random exception list, so
            // excludeList must leave at least one candidate or the loop keeps drawing.
            while (result == null || (excludeList != null && Arrays.asList(excludeList).contains(result)) || Arrays.asList(InventoryType.randomInventoryTypeException).contains(result)) {
                int index = CommonUtils.randomInt(0, randomTypeList.length - 1);
                result = randomTypeList[index];
            }
            InventoryItem item = new InventoryItem(result, 100, CommonUtils.randomInt(minValue, maxValue));
            return item;
        } else {
            return null;
        }
    }

    /**
     * True when any sack slot of the type carries a non-null equipped type; the scan stops at the
     * first hit.
     */
    public static boolean hasEquippedItemOfType(InventoryType itemType){
        boolean result = false;

        for(int i=0;i< GeneralParameter.current.inventoryItems.size() && !result;i++){
            InventoryItem item = GeneralParameter.current.inventoryItems.get(i);
            if(item == null) continue;
            if(item.getInventoryType() == itemType && item.getEquippedType() != null){
                result = true;
            }
        }
        return result;
    }

    /**
     * Types below chapter 2 are always available. Chapter 3 needs isQuest3Done and chapter 2 needs
     * isQuest85Started; any higher chapter number returns false.
     */
    public static boolean isAvailableInChapter(InventoryType item){
        if(item.chapterIdentifier >= 2){
            if(item.chapterIdentifier == 3 && EventParameter.isQuest3Done()){
                return true;
            }
            if(item.chapterIdentifier == 2 && EventParameter.isQuest85Started()){
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Copies type, quality and quest index into a new item of the requested amount and checks the
     * fit first, so nothing moves when it returns false. A stackable source loses the amount and
     * is cleared at zero; a non-stackable source slot is cleared whatever the amount.
     */
    public static boolean transferItem(int activeSlot, int amount, ArrayList<InventoryItem>source, ArrayList<InventoryItem>destination){
        InventoryItem sourceItem = source.get(activeSlot);
        InventoryItem transferItem = new InventoryItem(sourceItem.getInventoryType(),sourceItem.getQuality(),amount,null,sourceItem.getQuestIndex());
        if(!InventoryParameter.canFitInList(transferItem,destination)){
            return false;
        }
        InventoryParameter.addItemToList(transferItem,Integer.MIN_VALUE,destination,destination.size());
        if(sourceItem.getInventoryType().isStackable()){
            sourceItem.consumeAmount(amount);
            if(sourceItem.getAmount() <= 0){
                source.set(activeSlot,null);
            }
        } else {
            source.set(activeSlot,null);
        }
        return true;

    }

    /**
     * Clears the equipment statuses, then adds back the statuses of every item held under each
     * equipped type, as given for the INVENTORY scene, and sorts the list. A null manager does
     * nothing. An exception stops further additions and skips the sort without reporting anything.
     */
    public static void applyEquippedStatuses(){
        ActorStatusManager manager = GeneralParameter.current.characterStatusManager;
        if(manager != null) {
            manager.removeEquipmentStatuses();
            try{
                for(EquippedType type:EquippedType.values()){
                    InventoryItem equippedItem = getEquippedItem(type);
                    if(equippedItem != null){
                        ArrayList<EffectParams>paramsList = equippedItem.getInventoryEffect();
                        if(paramsList != null && !paramsList.isEmpty()){
                            for(EffectParams param: paramsList){
                                ActorStatusManager.ActorStatus status = param.effect.getActorStatus(SceneType.INVENTORY);
                                if(status != null){
                                    manager.addStatus(status.actorStatusType,status.actorStatusDurationType, status.parameter1, status.counter, equippedItem.getInventoryType());
                                }
                            }
                        }
                    }
                }
                manager.sortStatusList();
            } catch(Exception e){
                //DO NOTHING
            }
        }
    }

    public void removeItemsFromScreen(InventoryScreenType screenType, InventoryType type, int quality, int amount){
        // A null caller makes BOOKSHELF mean the shared bookshelf.
        ArrayList<InventoryItem> itemList = getItemsForScreen(screenType,null);
        // Only items that are not quest-bound are searched; if the screen holds less than amount,
        // nothing is removed.
        ArrayList<Integer>matchingSlots = findMatchingSlots(type,quality,amount,itemList,Integer.MIN_VALUE);
        if(matchingSlots != null){
            removeAmountFromSlots(itemList, matchingSlots, amount);
        }

    }

    /**
     * The overlay's input handler is called only on a change, and in that case
     * InventoryOverlayScene.sceneInstance must exist.
     */
    public void setEnableTouchScrolling(boolean enableScrolling){
        if(enableScrolling && !mEnableTouchScrolling){
            InventoryOverlayScene.sceneInstance.inputHandler.enableScrolling();
        } else if (!enableScrolling && mEnableTouchScrolling){
            InventoryOverlayScene.sceneInstance.inputHandler.disableScrolling();
        }

        mEnableTouchScrolling = enableScrolling;
    }

    public boolean getEnableTouchScrolling(){
        return mEnableTouchScrolling;
    }

    /**
     * Maps a screen to its backing list. MERCHANT and custom shelves read activeMerchant and
     * activeBookshelf; any screen type not listed returns null.
     */
    public  ArrayList<InventoryItem> getItemsForScreen(InventoryScreenType screenType, InventoryCallerType inventoryCallerType){
        switch(screenType){
            case SACK:
                return GeneralParameter.current.inventoryItems;
            case STASH:
                return GeneralParameter.current.stashInventoryItems;
            case BOOKSHELF:
                if(inventoryCallerType == null || inventoryCallerType == InventoryCallerType.STAGE_READBOOKSHELF || inventoryCallerType == InventoryCallerType.STAGE_OPENBOOKSHELF){
                    return GeneralParameter.current.bookshelfInventoryItems;
                } else if(inventoryCallerType == InventoryCallerType.STAGE_READCUSTOMBOOKSHELF){
                    return GeneralParameter.current.bookshelfInventory.bookShelves.get(activeBookshelf).getInventoryItems();
                }
                // other callers fall through to the merchant list
            case MERCHANT:
                return GeneralParameter.current.merchantInventory.merchants.get(activeMerchant).getInventoryItems();
            case FIGHTER_INQUIRER_CHEST:
                return GeneralParameter.current.fighterInquirerInventoryItems;
        }
        return null;
    }

    public ArrayList<Integer> findMatchingSlotsOnScreen(InventoryScreenType screenType, InventoryType itemType, int itemQuality, int amount){
        // A null caller means BOOKSHELF resolves to the shared bookshelf, and quest-bound items
        // are never matched.
        ArrayList<InventoryItem> itemList = getItemsForScreen(screenType,null);
        return findMatchingSlots(itemType,itemQuality,amount,itemList,Integer.MIN_VALUE);
    }

    /**
     * Reads the slot count of the active screen and never returns less than 24: a merchant with 18
     * slots reports 24. The chest reports its current list length.
     */
    public int getMaxSlots(){
       int result = 0;
       switch(activeInventoryScreenType){
            case SACK:
                result = GeneralParameter.current.maxInventoryItems;
                break;
            case STASH:
                result = GeneralParameter.current.maxStashItems;
                break;
            case BOOKSHELF:
                if(inventoryCallerType == null || inventoryCallerType == InventoryCallerType.STAGE_READBOOKSHELF || inventoryCallerType == InventoryCallerType.STAGE_OPENBOOKSHELF) {
                    result = GeneralParameter.current.maxBookshelfItems;
                } else if(inventoryCallerType == InventoryCallerType.STAGE_READCUSTOMBOOKSHELF) {
                    result = GeneralParameter.current.bookshelfInventory.bookShelves.get(activeBookshelf).getMaxInventoryItems();
                }
                break;
            case FIGHTER_INQUIRER_CHEST:
                result = GeneralParameter.current.fighterInquirerInventoryItems.size();
                break;
            case MERCHANT:
                result = GeneralParameter.current.merchantInventory.merchants.get(activeMerchant).getMaxInventoryItems();
                break;
        }
        result = Math.max(result,24);
       return result;
    }

    /**
     * Returns how many units of the highlighted item the current caller allows, or
     * Integer.MIN_VALUE when no valid item is highlighted. With unlimitedUse the whole stack is
     * allowed.
     */
    public int getMaxUseAmount(boolean unlimitedUse){
        ArrayList<InventoryItem> inventoryItems = InventoryParameter.instance.getActiveItems();
        if(highlightedInventorySlotIndex >= 0 && highlightedInventorySlotIndex < inventoryItems.size()) {
            InventoryItem highlightedItem = inventoryItems.get(highlightedInventorySlotIndex);
            if (highlightedItem != null) {
                int maxUsage = highlightedItem.getAmount();
                if(unlimitedUse){
                    return maxUsage;
                }
                switch(InventoryParameter.instance.inventoryCallerType){
                    case DUNGEON_OPENINVENTORY:
                    case DUNGEON_SKILLUP:
                    if(highlightedItem.getInventoryType() == InventoryType.ITEM_EF_EscapeDevice || highlightedItem.getInventoryType() == InventoryType.ITEM_EF_EscapeDevice2){
                        // Escape devices in a dungeon allow 1 or 0 depending on whether the
                        // current dungeon type allows escape.
                        return DungeonParameter.instance.currentDungeonType.isEscapeDeviceAvailable() ? 1 : 0;
                    }
                    if(highlightedItem.getInventoryType() == InventoryType.ITEM_QT_MoonRadar){
                        return 1; //MAX 1 AT A TIME
                    }
                    return InventoryParameter.getUsableAmount(highlightedInventorySlotIndex,SceneType.DUNGEON);
                    case STAGE_OPENINVENTORY:
                    case STAGE_SKILLUP:
                        if(highlightedItem.getInventoryType() == InventoryType.ITEM_QT_MagicInfuserEmpty || highlightedItem.getInventoryType() == InventoryType.ITEM_QT_MoonRadar){
                            return 1; //MAX 1 AT A TIME
                        }
                        // On a stage, items are usable only when the event state allows potions
                        // there; otherwise 0.
                        if(EventParameter.instance.canStageUsePotion){
                            if(highlightedItem.getInventoryType() == InventoryType.ITEM_EF_EscapeDevice2){
                                return 1;
                            }
                            return InventoryParameter.getUsableAmount(highlightedInventorySlotIndex, SceneType.STAGE);
                        }
                        return 0;
                    case STAGE_BUYSELLMERCHANT:
                        if(activeInventoryScreenType == InventoryScreenType.MERCHANT) {
                            // Buying from a merchant: sellAmount is the units that would fit in
                            // the sack, -1 signals no room, and the count is then limited by
                            // funds. Example: price 15, funds 100, room for 10: 150 exceeds 100,
                            // so floor(100 / 15) = 6.
                            int price = GeneralParameter.current.merchantInventory.merchants.get(activeMerchant).getSellInventoryItemPrice(highlightedInventorySlotIndex, activeCurrencyType);
                            long funds = activeCurrencyType.getAmount();
                            int sellAmount = highlightedItem.getAmount() - InventoryParameter.getRemainingCapacity(new InventoryItem(highlightedItem), GeneralParameter.current.inventoryItems);
                            if (sellAmount == 0) {
                                return -1;
                            }
                            if (price * sellAmount > funds) {
                                return (int) Math.floor(((float) funds / (float) price));
                            } else {
                                return sellAmount;
                            }
                        } else {
                            // Selling from the sack allows the whole stack.
                            return highlightedItem.getAmount();
                        }
                    case STAGE_OPENSTASH:
                        // Stash to sack is limited by room in the sack, and sack to stash by room
                        // in the stash. With neither screen active, the case falls through to the
                        // chest, bookshelf and then the cap of 12.
                        if(activeInventoryScreenType == InventoryScreenType.STASH) {
                            int inventoryAmount = InventoryParameter.getRemainingCapacity(new InventoryItem(highlightedItem), GeneralParameter.current.inventoryItems);
                            return highlightedItem.getAmount() - inventoryAmount;
                        } else if(activeInventoryScreenType == InventoryScreenType.SACK){
                            int stashAmount = InventoryParameter.getRemainingCapacity(new InventoryItem(highlightedItem), GeneralParameter.current.stashInventoryItems);
                            return highlightedItem.getAmount() - stashAmount;
                        }
                    case STAGE_FIGHTER_INQUIRER_OPENCHEST:
                        // Only from the chest, limited by room in the sack; other screens fall
                        // through.
                        if(activeInventoryScreenType == InventoryScreenType.FIGHTER_INQUIRER_CHEST) {
                            int inventoryAmount = InventoryParameter.getRemainingCapacity(new InventoryItem(highlightedItem), GeneralParameter.current.inventoryItems);
                            return highlightedItem.getAmount() - inventoryAmount;
                        }
                    case STAGE_OPENBOOKSHELF:
                        // Bookshelf to sack is limited by room in the sack, and sack to shelf by
                        // room in the shared bookshelf; otherwise it falls through to the cap of
                        // 12.
                        if(activeInventoryScreenType == InventoryScreenType.BOOKSHELF) {
                            int inventoryAmount = InventoryParameter.getRemainingCapacity(new InventoryItem(highlightedItem), GeneralParameter.current.inventoryItems);
                            return highlightedItem.getAmount() - inventoryAmount;
                        } else if(activeInventoryScreenType == InventoryScreenType.SACK){
                            int stashAmount = InventoryParameter.getRemainingCapacity(new InventoryItem(highlightedItem), GeneralParameter.current.bookshelfInventoryItems);
                            return highlightedItem.getAmount() - stashAmount;
                        }
                    case STAGE_STORECHANGEDISPLAY:
                        return Math.min(maxUsage, 12); //MAX 12
                    case BATTLE_SELECTITEM:
                    case BATTLE_SKILLUP:
                        // Potions, food and drink in battle allow 1 or 0 through getUsableAmount;
                        // any other item allows 1.
                        if(highlightedItem.getInventoryCategory() == InventoryCategory.POTION || highlightedItem.getInventoryCategory() == InventoryCategory.FOOD || highlightedItem.getInventoryCategory() == InventoryCategory.DRINK) {
                            return getUsableAmount(highlightedInventorySlotIndex,SceneType.BATTLE);
                        } else return 1;
                    case MIXGAME_SELECTITEM:
                        InventoryItem craftInventorySlot = MixGameParameter.instance.mixGameInventorySlots.getItem(MixGameParameter.instance.activeInventoryItemSlot);
                        // The mixing slot holds at most 99. Topping up a slot of the same type and
                        // quality that holds 90 allows min(9, held); any other item allows up to
                        // 99.
                        if(craftInventorySlot != null && highlightedItem.getInventoryType() == craftInventorySlot.getInventoryType() && highlightedItem.getQuality() == craftInventorySlot.getQuality()){
                            return Math.min((99 - craftInventorySlot.getAmount()),maxUsage);
                        } else {
                            return Math.min(maxUsage,99);
                        }
                    case STAGE_SELECTTARGETINVENTORY:
                        // A matching item always allows exactly targetInventoryAmount, however
                        // much is held.
                        if((targetInventoryType != null && highlightedItem.getInventoryType() == targetInventoryType) || (targetInventoryCategory != null && highlightedItem.getInventoryType().inventoryCategory == targetInventoryCategory)){
                            return targetInventoryAmount;
                        } else {
                            return 0;
                        }
                    default:
                        return 1;
                }
            }
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Turns the scrolling flag on directly, without calling the input handler, and picks the
     * currency: GOLD for every screen except MERCHANT, which uses the active merchant's currency,
     * so activeMerchant must be set first.
     */
    public void setActiveScreen(InventoryScreenType newScreen){
        activeInventoryScreenType = newScreen;
        mEnableTouchScrolling = true;
        if(activeInventoryScreenType != InventoryScreenType.MERCHANT) {
            activeCurrencyType = CurrencyType.GOLD;
        } else {
            activeCurrencyType = GeneralParameter.current.merchantInventory.merchants.get(InventoryParameter.instance.activeMerchant).getCurrencyType();
        }
    }
}
