/*
 * Represents one inventory stack: a fixed item type and quality, plus a mutable amount, equip
 * state, active-weapon flag, quickslot and the quest index that ties the item to a quest. The
 * constructors all chain into the seven-argument one, which defaults quality to 100, quickslot to
 * -1 and quest index to Integer.MIN_VALUE. addAmount caps the stack at the type's limit except for
 * gold, and removeAmount clamps it at zero. Names, prices and descriptions come from the
 * InventoryType and, for quest-bound items, from EventParameter's quest status list.
 * getActionButtonType and canDiscard decide what the interface may offer from the caller,
 * category, equip state and quest binding, and collectEffects builds the battle effects for using
 * the item.
 */
package com.torrono.beyondcode.brinolin.inventory;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.AlchemistActor;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.SpecialCharacter;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.garden.GardenParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

import org.andengine.util.color.Color;

public class InventoryItem implements Serializable {
	/**
	 * Fixed so that serialized items keep deserializing; changing it makes earlier serialized data
	 * unreadable.
	 */
	private static final long serialVersionUID = 6865911982754081267L;
	
	/**
	 * Supplies the stack limit, names, prices, category and effects; neither it nor the quality
	 * can change after construction.
	 */
	private final InventoryType mInventoryType;
	/**
	 * Percent quality, 100 unless given; it scales the price of types that show quality and is
	 * passed to the type's effect lists.
	 */
	private final int mQuality;
	
	private EquippedType mEquippedType;
	private boolean mIsActiveWeapon;
	/**
	 * -1 means no quickslot, which every constructor except the seven-argument one sets.
	 */
	private int mQuickslotNumber;
	
	private int mAmount;
	/**
	 * Index into EventParameter's quest status list; only values above 0 count as quest-bound, so
	 * the Integer.MIN_VALUE default and 0 both mean a free item.
	 */
	private int mQuestIndex;
	
	/**
	 * Full quality (100), unequipped and not tied to a quest.
	 */
	public InventoryItem(final InventoryType pInventoryType, final int pAmount) {
		this(pInventoryType, 100, pAmount);
	}
	public InventoryItem(final InventoryType pInventoryType, final int pQuality, final int pAmount) {
		this(pInventoryType, pQuality, pAmount, (EquippedType)null, Integer.MIN_VALUE);
	}
	public InventoryItem(final InventoryType pInventoryType, final EquippedType pEquippedType) {
		this(pInventoryType, 100, 1, pEquippedType, Integer.MIN_VALUE);
	}
	/**
	 * pIgnored is never read, so this builds the same item as the two-argument constructor.
	 */
	public InventoryItem(final InventoryType pInventoryType, final int pAmount, final Object pIgnored) {
		this(pInventoryType, 100, pAmount, (EquippedType)null, Integer.MIN_VALUE);
	}
	/**
	 * Always starts out not the active weapon and in no quickslot.
	 */
	public InventoryItem(final InventoryType pInventoryType, final int pQuality, final int pAmount, final EquippedType pEquippedType, final int pQuestIndex) {
		this(pInventoryType, pQuality, pAmount, pEquippedType, false, -1, pQuestIndex);
	}
	public InventoryItem(final InventoryType pInventoryType, final int pQuality, final int pAmount, final EquippedType pEquippedType, final boolean pIsActiveWeapon, final int pQuickslotNumber, final int pQuestIndex) {
		mInventoryType = pInventoryType;
		mQuality = pQuality;
		mAmount = pAmount;
		mEquippedType = pEquippedType;
		mIsActiveWeapon = pIsActiveWeapon;
		mQuickslotNumber = pQuickslotNumber;
		mQuestIndex = pQuestIndex;
	}
	/**
	 * Copies the type, quality, amount and quest binding but not the equip state, so the copy is
	 * unequipped, not the active weapon and in no quickslot.
	 */
	public InventoryItem(final InventoryItem pInventoryItem) {
		this (
			pInventoryItem.mInventoryType,
			pInventoryItem.mQuality,
			pInventoryItem.mAmount,
			(EquippedType)null,
			pInventoryItem.mQuestIndex
		);
	}
	
	public final void setActiveWeapon(final boolean pIsActive) {
		mIsActiveWeapon = pIsActive;
	}
	public final void setAmount(final int pAmount) {
		mAmount = pAmount;
	}
	public final void setEquippedType(final EquippedType pEquippedType) {
		mEquippedType = pEquippedType;
	}
	public final void setQuestIndex(final int pQuestIndex) {
		mQuestIndex = pQuestIndex;
	}
	
	/**
	 * Returns the part of pAmount that did not fit. With a limit of 99, holding 90 and adding 20
	 * gives 110, so the stack becomes 99 and 11 is returned; holding 99 already returns all 20
	 * unchanged; gold just grows and returns 0.
	 */
	public final int addAmount(final int pAmount) {
		int amount = mAmount + pAmount;
		
		//Amounts above the stack limit are handed back, except for gold:
		if (amount > mInventoryType.getMaxAmount() && mInventoryType != InventoryType.GOLD) {
			if (mAmount < mInventoryType.getMaxAmount()) {
				amount = amount - mInventoryType.getMaxAmount();
				mAmount = mInventoryType.getMaxAmount();
			} else {
				//If no amount is added, return everything back to the calling method's original amount:
				return pAmount;
			}
		} else {
			mAmount = amount;
			amount = 0;
		}
		
		return amount;
		
	}
	
	/**
	 * Adds the current amount to the type's proficiency points kept by GeneralParameter, the value
	 * that getOwnedCount reads.
	 */
	public final void saveAmount() {
		GeneralParameter.current.addProficiency(mInventoryType, mAmount);
	}
	
	/**
	 * A quest-bound item can never be discarded; a wearable category must also be unequipped
	 * before the type's own rule for the caller is consulted.
	 */
	public final boolean canDiscard(final InventoryCallerType pInventoryCallerType) {
		if (mQuestIndex > 0)
			return false;
		
		switch (mInventoryType.inventoryCategory) {
		case WEAPON:
		case ARMOR:
		case BOOTS:
		case DOLL:
		case ACCESSORY:
			return mEquippedType == null && mInventoryType.canDiscardItem(pInventoryCallerType);
			
		default:
			return mInventoryType.canDiscardItem(pInventoryCallerType);
		}
	} 
	
	public final CommonButtonType getActionButtonType(final InventoryCallerType pInventoryCallerType) {
		// Fetched first because every path that doesn't return null ends with this value or its
		// UNEQUIP form.
		final CommonButtonType canUseItem = mInventoryType.canUseItem(pInventoryCallerType);

		// A quest-bound item keeps its normal button only for the stash, bookshelf and store
		// display callers; any other caller gets no button.
		if (mQuestIndex > 0) {
			switch (pInventoryCallerType) {
			case STAGE_OPENSTASH:
			case STAGE_OPENBOOKSHELF:
			case STAGE_STORECHANGEDISPLAY:
				break;
			default:
				//Quest items cannot be used:
				return null;
			}
		} else {
			//Equipped items can't be used here:
			if (
				(pInventoryCallerType == InventoryCallerType.STAGE_STORECHANGEDISPLAY ||
				pInventoryCallerType == InventoryCallerType.MIXGAME_SELECTITEM ||
				pInventoryCallerType == InventoryCallerType.STAGE_OPENSTASH ||
				pInventoryCallerType == InventoryCallerType.STAGE_BUYSELLMERCHANT ||
				pInventoryCallerType == InventoryCallerType.GARDEN_SELECTITEM) && (
				((mInventoryType.inventoryCategory == InventoryCategory.WEAPON ||
				mInventoryType.inventoryCategory == InventoryCategory.ARMOR ||
				mInventoryType.inventoryCategory == InventoryCategory.BOOTS ||
				mInventoryType.inventoryCategory == InventoryCategory.DOLL ||
				mInventoryType.inventoryCategory == InventoryCategory.ACCESSORY) && mEquippedType != null)
				)
			)
				return null;

			//You can't equip/unequip wearable items in battle:
			if ((pInventoryCallerType == InventoryCallerType.BATTLE_SELECTITEM ||
				pInventoryCallerType == InventoryCallerType.BATTLE_SKILLUP) &&
				((mInventoryType.inventoryCategory == InventoryCategory.ARMOR ||
				mInventoryType.inventoryCategory == InventoryCategory.BOOTS ||
				mInventoryType.inventoryCategory == InventoryCategory.DOLL ||
				mInventoryType.inventoryCategory == InventoryCategory.ACCESSORY) && mEquippedType != null)
				)
				return null;
			
			//Can you grow/plant this seed?
			if (pInventoryCallerType == InventoryCallerType.GARDEN_SELECTITEM) {
				// Starts from whether the garden plot picked by transientCounter can take a plant.
				// Seed type 0 overrides that to plantable, 1 keeps the plot's answer, and any
				// other value blocks it, so the item gets no button.
				boolean isPlantable = GardenParameter.instance.plantInformationList[GardenParameter.instance.transientCounter].canPlant();
				switch (mInventoryType.getValidSeedType()) {
				case 0:
					isPlantable = true;
					break;
				case 1:
					break;
				default:
					isPlantable = false;
				}
				if (!isPlantable)
					return null;
			}
			
			//Equipped items offer unequipping instead:
			if (pInventoryCallerType != InventoryCallerType.GARDEN_SELECTITEM && canUseItem == CommonButtonType.EQUIP && mEquippedType != null) {
				return CommonButtonType.UNEQUIP;
			}
		}
		// Reached by quest items under the three allowed callers and by free items that passed
		// every filter above.
		return canUseItem;
	}
	
	public final int getAmount() {
		return mAmount;
	}
	
	public final String getAmountText() {
		if (mAmount > 0) {
			// Shows at most the type's limit, so gold held above its limit shows the limit; zero
			// or a negative amount shows nothing.
			return "" + ((mAmount > mInventoryType.getMaxAmount()) ? mInventoryType.getMaxAmount() : mAmount);
		} else {
			return "";
		}
	}
	
	public final int getPrice(final CurrencyType currencyType) {
		final int price = mInventoryType.getItemPrice(currencyType);
		// Quality scales the price as a percentage rounded up: a base of 25 at quality 70 gives
		// 17.5, returned as 18. Types that hide quality keep the base price.
		return (mInventoryType.showItemQuality()) ? ((int)Math.ceil((float)price * mQuality / 100f)) : price;
	}
	
	/**
	 * Appends to pEffectData in order. For an Alchemist, one presentation effect comes first: a
	 * thrown stone for weapons, a thrown potion for bombs and special throw items, a drinking
	 * effect for potions, drinks and food. Then come the type's own effects for this quality and
	 * caster. Other classes get only the type's effects.
	 */
	public final void collectEffects(final AlchemistActor pAlchemistActor, final int pCasterIndex, final LinkedList<EffectParams> pEffectData) {
		//Shared effects for Alchemist throw/use consumables:
		if (GeneralParameter.current.characterClass == CharacterClass.ALCHEMIST) {
			if (mInventoryType.inventoryCategory == InventoryCategory.WEAPON) {
				EffectParams effectParams = new EffectParams(String.format(GameHelper.getStringResource(R.string.battle_info_char_use_item), mInventoryType.getItemName(true)), EffectType.THROW_STONE, -1, BattleParameter.instance.targetIndex, null);
				effectParams.tint = mInventoryType.getItemColor();
				// The throw is aimed at BattleParameter's current target, marked inactive and
				// tagged with the item type.
				effectParams.active = false;
				effectParams.inventoryType = mInventoryType;
				pEffectData.add(effectParams);
			} else if (
				mInventoryType.inventoryCategory == InventoryCategory.BOMB ||
				Arrays.<InventoryType>asList(InventoryType.specialThrowItemInventoryType).contains(mInventoryType)
			) {
				EffectParams effectParams = new EffectParams(String.format(GameHelper.getStringResource(R.string.battle_info_char_use_item), mInventoryType.getItemName(true)), EffectType.THROW_POTION, -1, BattleParameter.instance.targetIndex, null);
				effectParams.tint = mInventoryType.getItemColor();
				effectParams.active = false;
				effectParams.inventoryType = mInventoryType;
				pEffectData.add(effectParams);
			} else if (
				mInventoryType.inventoryCategory == InventoryCategory.POTION ||
				mInventoryType.inventoryCategory == InventoryCategory.DRINK ||
				mInventoryType.inventoryCategory == InventoryCategory.FOOD
			) {
				EffectParams effectParams = new EffectParams(EffectType.USEPOTION_1, -1, -1);
				effectParams.tint = Color.a;
				pEffectData.add(effectParams);
			}
		}
		
		final EffectParams[] effectParamsList = mInventoryType.getEffectListItem(
			mQuality,
			pAlchemistActor,
			-1,
			pCasterIndex
		);

		// A type without effects returns null, which adds nothing.
		if (effectParamsList != null)
			pEffectData.addAll(Arrays.asList(effectParamsList));
	}
	
	public final EquippedType getEquippedType() {
		return mEquippedType;
	}
	
	public final InventoryCategory getInventoryCategory() {
		return mInventoryType.inventoryCategory;
	}
	
	public final String getInventoryCategoryName() {
		return mInventoryType.getInventoryCategoryName();
	}
	
	public final ArrayList<app.inventory.EffectParams> getInventoryEffect() {
		// A new list on each call, so callers can change it without touching the type's list.
		return new ArrayList<app.inventory.EffectParams>(mInventoryType.getInventoryEffect(mQuality));
	}
	
	// The names the battle, garden and quest code read the same values by: the type (getType,
	// getItemType), its category, the amount (getQuantity), the name (getName) and the quest index the
	// item is bound to (getVariant; Integer.MIN_VALUE for a free item).
	public final InventoryType getType() {
		return this.getInventoryType();
	}

	public final InventoryType getItemType() {
		return this.getInventoryType();
	}

	public final InventoryCategory getCategory() {
		return this.getInventoryCategory();
	}

	public final int getQuantity() {
		return this.getAmount();
	}

	public final String getName(final boolean pIncludeAmount) {
		return this.getItemName(pIncludeAmount);
	}

	public final int getVariant() {
		return this.getQuestIndex();
	}

	public final InventoryType getInventoryType() {
		return mInventoryType;
	}

	/** getInventoryType under the name SilverfishActor reads the item's definition by. */
	public final InventoryType getDefinition() {
		return getInventoryType();
	}
	
	public final Color getItemColor() {
		return mInventoryType.getItemColor();
	}
	
	public final String getDescription() {
		if (mQuestIndex > 0) {
			// A quest-bound item's index has to point at a random-quest status in the list.
			// Find-item quests show the item text followed by the quest caption; every other quest
			// type shows only the caption.
			final QuestRandomStatus questRandomStatus = (QuestRandomStatus) EventParameter.instance.questStatusList.get(mQuestIndex);
			final String questCaption = String.format(GameHelper.getStringResource(R.string.inv_item_info_quest), EventParameter.instance.questStatusList.get(mQuestIndex).getCaption());

			switch (questRandomStatus.getQuestRepeatable().getQuestType()) {
			case FIND_ITEM_DUNGEON:
			case FIND_ITEM_DUNGEON_RECIPE:
				return InventoryType.getItemDescription(this) + " " + questCaption;
			default:
				return questCaption;
			}
		}
		
		return InventoryType.getItemDescription(this);
	}
	
	/** As getName(false): the item's name without its amount. */
	public final String getName() {
		return getName(false);
	}

	/** The item's name as a requirement line shows it after its count (StandType); plural is not told apart. */
	public final String getQuantityText(final boolean pPlural) {
		return getItemName(false);
	}

	public final String getItemName(final boolean pIncludeAmount) {
		if (!pIncludeAmount)
			return mInventoryType.getItemName(false);
		
		// With the amount included, the type picks its name form from mAmount.
		return mInventoryType.getItemName(mAmount);
	}
	
	public final String getDisplayName(final boolean pDisplayAmount) {
		final String displayAmount = CommonUtils.formatWithCommas(mAmount);
		// A non-gold item with pDisplayAmount reads as its name between the two CLOSE characters,
		// then " x " and the comma-formatted amount. Gold, or any item without pDisplayAmount,
		// reads as the amount followed by the name form for that amount.
		if (mInventoryType != InventoryType.GOLD && pDisplayAmount)
			return (SpecialCharacter.CLOSE_LEFT.getChar() + mInventoryType.getItemName(false) + SpecialCharacter.CLOSE_RIGHT.getChar() + " x " + displayAmount);
		else return (displayAmount + " " + mInventoryType.getItemName(mAmount));
	}
	
	public final int getSellPrice(final CurrencyType currencyType) {
		final int price = getPrice(currencyType);

		// A quest price replaces the normal price only when the index lies inside the quest list
		// and the quest returns something other than Integer.MIN_VALUE.
		if (mQuestIndex > 0 && mQuestIndex < EventParameter.instance.questStatusList.size()) {
			final QuestRandomStatus questRandomStatus = (QuestRandomStatus) EventParameter.instance.questStatusList.get(mQuestIndex);
			final int questPrice = questRandomStatus.getQuestRepeatable().getQuestItemPrice(mInventoryType, currencyType);

			if (questPrice != Integer.MIN_VALUE)
				return questPrice;
		}
		
		return price;
	}
	
	public final int getOwnedCount() {
		// Reads the running total that saveAmount adds to, not this stack's amount.
		return GeneralParameter.current.getProficiency(mInventoryType);
	}
	
	public final int getQuality() {
		return mQuality;
	}
	public final int getQuestIndex() { return mQuestIndex; }
	/** The battle slot's test (InventoryItemActor): above 0 the item is held for a quest (its quest index); the tree holds no other per-item count. */
	public final int getUseCount() { return mQuestIndex; }
	/** The item's type under the name the found-item pickup (EventActionDispatcher, its take sound) calls. */
	public final InventoryType getEffect() { return mInventoryType; }
	public final int getQuickslotNumber() { return mQuickslotNumber; }
	
	public final boolean isActiveWeapon() {
		return mIsActiveWeapon;
	}
	
	public final boolean isEquipped() {
		return mEquippedType != null;
	}
	
	public final void consumeAmount(final int pAmount) {
		// A non-stackable item keeps its amount, so using it doesn't use it up here.
		if (mInventoryType.isStackable())
			removeAmount(pAmount);
	}
	
	/**
	 * Clamps at zero and returns true when the stack empties: 5 minus 7 and 5 minus 5 both leave 0
	 * and return true, while 5 minus 2 leaves 3 and returns false.
	 */
	public final boolean removeAmount(final int pAmount) {
		int amount = mAmount - pAmount;
		
		if (amount <= 0) {
			mAmount = 0;
			return true;
		} else {
			mAmount = amount;
		}
		
		return false;
	}
}
