/*
 * Picks three different market stall types at random, gives each slot a random merchant colour and
 * resets that merchant's stock in GeneralParameter's merchant inventory. assignStalls has to run
 * before the slot getters, because the stall array is created there. The nested MarketStallType
 * enum maps each stall to an actor type, a merchant inventory number and dialog string keys. It
 * also rolls a random list of goods from the pool InventoryParameter returns for that stall.
 */
package com.torrono.beyondcode.brinolin.inventory;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import app.text.GameHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.andengine.util.color.Color;

/**
 * This class maintains which stalls are in each position along with the colour of each stall's merchant.
 */
public class MarketStallInventory implements Serializable {
	private static final long serialVersionUID = -5851600566342299746L;
	
	public static final InventoryType[] herbItems = new InventoryType[] {
		InventoryType.ITEM_IN_RedSphrucePetal,
		InventoryType.ITEM_IN_BlueRegaliaFlower,
		InventoryType.ITEM_IN_GreenBud,
		InventoryType.ITEM_IN_CalmSeed,
		InventoryType.ITEM_IN_Nettle,
		InventoryType.ITEM_IN_MossYellow,
		InventoryType.ITEM_IN_MushroomBrown,
		InventoryType.ITEM_IN_DirtyWater,
		InventoryType.ITEM_FD_Carrot,
		InventoryType.ITEM_IN_MushroomRed,
		InventoryType.ITEM_IN_PopperFruit,
		InventoryType.ITEM_IN_SeaMistletoe,
		InventoryType.ITEM_IN_BrainCoral,
		InventoryType.ITEM_IN_PopseeBerry,
		InventoryType.ITEM_FD_CactusFruit,
		InventoryType.ITEM_IN_DesertBeet,
		InventoryType.ITEM_FD_FruitSimian,
		InventoryType.ITEM_IN_RootFlexible,
		InventoryType.ITEM_IN_SeedEyeFlower,
		InventoryType.ITEM_IN_RosePurple,
		InventoryType.ITEM_IN_FlowerPink,
		InventoryType.ITEM_IN_MushroomRound
	};
	
	public static final InventoryType[] trinketItems = new InventoryType[] {
		InventoryType.ITEM_AC_HairPin,
		InventoryType.ITEM_IN_GoldIdol,
		InventoryType.ITEM_IN_MysticWater,
		InventoryType.ITEM_IN_PotteryShard,
		InventoryType.ITEM_IN_AncientBookmark,
		InventoryType.ITEM_IN_TornScript
	};
	
	public static final InventoryType[] jewelryItems = new InventoryType[] {
		InventoryType.ITEM_GM_Agate,
		InventoryType.ITEM_GM_Garnet,
		InventoryType.ITEM_GM_Jasper,
		InventoryType.ITEM_GM_Sapphire,
		InventoryType.ITEM_GM_Turquoise,
		InventoryType.ITEM_AC_RingIron,
		InventoryType.ITEM_AC_RingCopper,
		InventoryType.ITEM_AC_RingGold
	};
	
	private MarketStallType[] mMarketStallType;
	/**
	 * One colour per stall slot, at the same index as mMarketStallType, filled by assignStalls.
	 */
	private final Color[] mActorColor = new Color[3];
	
	public final ActorType getStallActorType(final int index) {
		// Null for an empty slot; throws NullPointerException if assignStalls has not yet created
		// the array.
		return (mMarketStallType[index] != null) ? mMarketStallType[index].getActorType() : null;
	}
	
	public final MarketStallType getStallType(final int index) {
		return mMarketStallType[index];
	}

	public final void assignStalls () {
		//Each merchant slot in the world only appears once:
		int counter = 3;
		MarketStallType marketStallType;
		
		// A new array on every call, so earlier stalls are dropped and all three slots are
		// refilled.
		mMarketStallType = new MarketStallType[3];
		
		// Loops until three different types are placed. Bomb, book, herb, trinket and equipment
		// are always eligible, and the jeweler once unlocked, so three distinct picks are always
		// possible.
		while (counter > 0) {
			marketStallType = MarketStallType.getRandomMarketStallType();
			// A type with no merchant inventory, such as SELLER_CONSUMABLES, is rerolled.
			if (marketStallType.getMerchantInventory() == Integer.MIN_VALUE)
				continue;
			
			boolean uniqueStallType = true;
			for (int i = 0; i < mMarketStallType.length && uniqueStallType; ++i) {
				if (mMarketStallType[i] != null && mMarketStallType[i].equals(marketStallType))
					uniqueStallType = false;
			}
			
			if (uniqueStallType) {
				boolean placed = false;
				// Fills the first empty slot; each placed stall lowers counter by one.
				for (int i = 0; i < mMarketStallType.length & !placed; ++i) {
					if (mMarketStallType[i] == null) {
						mMarketStallType[i] = marketStallType;
						MerchantInventory.MerchantInventoryList merchantList = null;
						mActorColor[i] = CommonUtils.randomColor();
						
						if (mMarketStallType[i] != null)
							merchantList = GeneralParameter.current.merchantInventory.merchants.get(mMarketStallType[i].getMerchantInventory());
						
						//Resets the merchant's inventory for the new stall:
						if (merchantList != null)
							merchantList.reset(mMarketStallType[i].getMerchantInventory());
						
						--counter;
						placed = true;
					}
				}
			}
		}
	}
	
	public enum MarketStallType {
		SELLER_BOMB,
		SELLER_BOOK,
		SELLER_HERB,
		SELLER_TRINKET,
		SELLER_EQUIPMENT,
		SELLER_CONSUMABLES,	//NOT USED
		SELLER_JEWELER;
		
		/**
		 * Maps a merchant inventory number back to a stall. It covers the numbers
		 * getMerchantInventory gives bomb, book, herb, trinket and jeweler; any other value,
		 * including 5, returns null.
		 */
		public static MarketStallType getMarketStallType(int dimensionOffset) {
			switch (dimensionOffset) {
			case 1:
				return MarketStallType.SELLER_BOMB;
			case 2:
				return MarketStallType.SELLER_BOOK;
			case 3:
				return MarketStallType.SELLER_HERB;
			case 4:
				return MarketStallType.SELLER_TRINKET;
				
			case 10:
				return MarketStallType.SELLER_JEWELER;
			}
			
			return null;
		}
		
		public static MarketStallType getRandomMarketStallType () {
			List<MarketStallType> availableStallTypes = new ArrayList<MarketStallType>();
			
			for (final MarketStallType marketStallType : MarketStallType.values()) {
				switch (marketStallType) {
				case SELLER_JEWELER:
					//The jeweler only shows up once quest 97 reaches stage 6 or quest 90 is completed:
					if (EventParameter.instance.questStatusList.get(97).getQuestStage() < 6 &&
						!EventParameter.instance.questStatusList.get(90).isQuestCompleted()
					) {
						continue;
					}
					break;
				}
				
				availableStallTypes.add(marketStallType);
			}
			
			return (MarketStallType) QuestHelper.pickRandom(availableStallTypes, 1, 0);
		}
		
		public String getActorDialogTalk() {
			// Builds a key such as merchant_SELLER_HERB_talk02 from the constant name and a number
			// from randomInt(1, 4), zero-padded to two digits; Locale.ENGLISH keeps the digits in
			// ASCII.
			return GameHelper.getStringByName(String.format(Locale.ENGLISH, "merchant_%s_talk%02d", this, CommonUtils.randomInt(1, 4)));
		}
		
		public String getActorName() {
			// The key is "merchant_" plus the constant name plus "_name", e.g.
			// merchant_SELLER_BOOK_name.
			return GameHelper.getStringByName("merchant_" + this + "_name");
		}
		
		public ActorType getActorType() {
			switch (this) {
			case SELLER_BOMB:
				return ActorType.MAN_04;
			case SELLER_BOOK:
				return ActorType.ELDERWOMAN_01;
			case SELLER_CONSUMABLES:
				return null;
			case SELLER_EQUIPMENT:
				return ActorType.FIGHTER_FEMALE;
			case SELLER_HERB:
				return ActorType.WOMAN_02;
			case SELLER_JEWELER:
				return ActorType.DESERT_RICHMAN_01;
			case SELLER_TRINKET:
				return ActorType.RICHMAN_01;
			default:
				return null;
			}
		}
		
		/**
		 * The number assignStalls uses to look up and reset this stall's merchant list;
		 * Integer.MIN_VALUE means the stall has none and is never placed.
		 */
		public int getMerchantInventory () {
			switch (this) {
			case SELLER_BOMB:
				return 1;
			case SELLER_BOOK:
				return 2;
			case SELLER_CONSUMABLES:
				break;
			case SELLER_EQUIPMENT:
				return 5;
			case SELLER_HERB:
				return 3;
			case SELLER_JEWELER:
				return 10;
			case SELLER_TRINKET:
				return 4;
			default:
				break;
			}
			
			return Integer.MIN_VALUE;
		}
		
		public InventoryItem[] getMerchantInventoryList () {
			// The target number of distinct goods for this roll.
			final int secondRoll = CommonUtils.randomInt(5, 8);
			final InventoryType[] marketStall = InventoryParameter.instance
														.getMarketStallTypes(
															this,
															EventParameter.isQuest85Started(),
															EventParameter.isQuest3Done()
														);
			final List<InventoryItem> items = new ArrayList<InventoryItem>();
			// rollTries counts duplicate draws in a row and resets to 40 after each new item. The
			// loop stops after 40 duplicates in a row, so a small pool can give fewer items than
			// the target.
			int iterator = 0, rollTries = 40;
			
			//No items for this merchant? Can't generate his stuff:
			if (marketStall == null) return null;

			while (items.size() < secondRoll && rollTries > 0) {
				final InventoryType inventoryType = marketStall[CommonUtils.randomInt(0, marketStall.length - 1)];
				boolean duplicateItem = false;
				
				for (iterator = 0; iterator < items.size() && !duplicateItem; ++iterator) {
					if (items.get(iterator).getInventoryType().equals(inventoryType))
						duplicateItem = true;
				}
				
				if (!duplicateItem) {
					int amount = 1;
					
					//The jeweler sells smaller stacks:
					if (this == SELLER_JEWELER) {
						// Stackable jeweler goods come 3 to 5 at a time; continue skips the
						// general amount rule below.
						amount = inventoryType.isStackable() ? (CommonUtils.randomInt(3, 5)) : (1);
						items.add(new InventoryItem(inventoryType, 100, amount));
						rollTries = 40;
						continue;
					}
					
					//Stackable items come in multiples of five:
					amount = inventoryType.isStackable() ? (CommonUtils.randomInt(1, 6) * 5) : (1);
					items.add(new InventoryItem(inventoryType, 100, amount));
					rollTries = 40;
				}
				else {
					--rollTries;
				}
			}
			
			return items.toArray(new InventoryItem[0]);
		}
	}
}
