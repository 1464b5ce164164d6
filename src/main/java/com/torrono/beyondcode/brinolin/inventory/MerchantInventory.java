package com.torrono.beyondcode.brinolin.inventory;

import androidx.annotation.Keep;

import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class MerchantInventory implements Serializable
{
	/**
	 * Contains the current merchant inventory and the merchant inventory reference as defined in the
	 * argument parameter of the constructor.
	 */
	@Keep
	public static class MerchantInventoryList implements Serializable
	{
		private static final long serialVersionUID = -8558460145962218913L;
		
		private final ArrayList<InventoryItem> mDefaultMerchantInventoryItems;
		private final ArrayList<InventoryItem> mCurrentInventoryItems;
		private final ArrayList<Boolean> mInventoryItemsReset;
		private final CurrencyType mCurrencyType;
		private final boolean mCanSellItems;
		private final int mResetInterval;
		private int mResetCounter;
		private final float mSellPriceModifier;
		private final float mBuyPriceModifier;
		private boolean mIsActive;
		
		/**
		 * Constructor for creating a new merchant inventory. By default all <code>InventoryItem</code>s in the array
		 * will immediately be set as availble in the inventory.
		 * @param inventoryItems The list of <code>InventoryItem</code>s for the merchant inventory.
		 * @param defaultResetVal The default reset state for all the items in the list. If <code>true</code>, all
		 *						  <code>InventoryItem</code>s will be restocked each time a reset is called. Otherwise
		 *						  they are all kept unchanged.
		 * @param merchantCurrency The preferred currency type for any economic interactions with the merchant.
		 * @param canSellItems Whether or not the player can sell InventoryItems to the merchant.
		 * @param resetInterval An integer representing the reset intervals for this inventory. If <= 0, no resets will be required.
		 * @param sellPriceModifier A positive float value dictating what is the modified value for InventoryItems player sells to merchants.
		 * @param buyPriceModifier A positive float value dictating what is the modified value for InventoryItems player buys from merchants.
		 */
		public MerchantInventoryList(InventoryItem[] inventoryItems,
									 boolean defaultResetVal,
									 CurrencyType merchantCurrency,
									 boolean canSellItems,
									 int resetInterval,
									 float sellPriceModifier,
									 float buyPriceModifier)
		{
			mDefaultMerchantInventoryItems = new ArrayList<InventoryItem>();
			mCurrentInventoryItems = new ArrayList<InventoryItem>();
			mInventoryItemsReset = new ArrayList<Boolean>();
			
			for(int i = 0; i < inventoryItems.length; i++)
			{
				InventoryItem item = inventoryItems[i];
				
				//populate the default inventory
				mDefaultMerchantInventoryItems.add(new InventoryItem(item));
				
				//populate the current inventory
				mCurrentInventoryItems.add(new InventoryItem(item));
				
				// Every item gets the same reset flag, so the flag list stays the same length as
				// the item lists.
				mInventoryItemsReset.add(defaultResetVal);
			}
			
			mCurrencyType = merchantCurrency;
			mCanSellItems = canSellItems;
			mResetInterval = resetInterval;
			// The counter starts at zero, so with an interval of 1 the first active reset call
			// restocks.
			mResetCounter = 0;
			mSellPriceModifier = sellPriceModifier;
			mBuyPriceModifier = buyPriceModifier;
			// New lists start inactive, and reset does nothing until setActive is called.
			mIsActive = false;
		}
		
		/**
		 * Constructor for creating a new merchant inventory. By default all <code>InventoryItem</code>s in the array
		 * will immediately be set as availble in the inventory.
		 * @param inventoryItems The list of <code>InventoryItem</code>s for the merchant inventory.
		 * @param resetTable The table of reset rules for all the items in the list. If a value is <code>true</code>,
		 *					 the corresponding <code>InventoryItem</code> will be restocked each time a reset is called.
		 *					 Otherwise it is kept unchanged.
		 * @param merchantCurrency The preferred currency type for any economic interactions with the merchant.
		 * @param canSellItems Whether or not the player can sell InventoryItems to the merchant.
		 * @param resetInterval An integer representing the reset intervals for this inventory. If <= 0, no resets will be required.
		 * @param sellPriceModifier A positive float value dictating what is the modified value for InventoryItems player sells to merchants.
		 * @param buyPriceModifier A positive float value dictating what is the modified value for InventoryItems player buys from merchants.
		 */
		public MerchantInventoryList(InventoryItem[] inventoryItems,
									 Boolean[] resetTable,
									 CurrencyType merchantCurrency,
									 boolean canSellItems,
									 int resetInterval,
									 float sellPriceModifier,
									 float buyPriceModifier)
		{
			mDefaultMerchantInventoryItems = new ArrayList<InventoryItem>();
			mCurrentInventoryItems = new ArrayList<InventoryItem>();
			mInventoryItemsReset = new ArrayList<Boolean>();
			
			for(int i = 0; i < inventoryItems.length; i++)
			{
				InventoryItem item = inventoryItems[i];
				
				//populate the default inventory
				mDefaultMerchantInventoryItems.add(new InventoryItem(item));
				
				//populate the current inventory
				mCurrentInventoryItems.add(new InventoryItem(item));
				
				// resetTable needs at least as many entries as inventoryItems, or this index goes
				// out of range.
				mInventoryItemsReset.add(resetTable[i]);
			}

			mCurrencyType = merchantCurrency;
			mCanSellItems = canSellItems;
			mResetInterval = resetInterval;
			mResetCounter = 0;
			mSellPriceModifier = sellPriceModifier;
			mBuyPriceModifier = buyPriceModifier;
			mIsActive = false;
		}
		
		/**
		 * Add a new merchant inventory item.
		 * @param inventoryItem The new item to add.
		 * @param resetValue Whether or not this item is restocked each time a reset is called.
		 * @param addToCurrentInventory Whether or not to add this item immediately. <code>True</code> if
		 * the item should be available for sale immediately, false if it should be marked as incative
		 * until a reset is called.
		 */
		public void addMerchantInventoryItem(InventoryItem inventoryItem, boolean resetValue, boolean addToCurrentInventory)
		{
			boolean duplicate = false;
			
			for(int i = 0; i < mDefaultMerchantInventoryItems.size(); i++)
			{
				// Duplicates are judged by inventory type only, and only against the default list.
				if(mDefaultMerchantInventoryItems.get(i).getInventoryType() == inventoryItem.getInventoryType())
					duplicate = true;
			}
			
			if(duplicate == false)
			{
				// The given instance itself goes into the default list. Only the current list gets
				// a copy.
				mDefaultMerchantInventoryItems.add(inventoryItem);
				
				if(mInventoryItemsReset != null)
					mInventoryItemsReset.add(resetValue);
				
				// With addToCurrentInventory false, the item first shows up in the current list
				// when a reset appends it by index.
				if(addToCurrentInventory)
					mCurrentInventoryItems.add(new InventoryItem(inventoryItem));
			}
		}
		
		/**
		 * Removes any duplicate merchant items in the default merchant inventory list.
		 */
		public void clean()
		{
			for(int i = 0; i < mDefaultMerchantInventoryItems.size(); i++)
			{
				// j runs from the end down to i+1. A removal therefore only shifts entries that
				// have already been compared.
				for(int j = mDefaultMerchantInventoryItems.size() - 1; j > i; j--)
				{
					if(mDefaultMerchantInventoryItems.get(i).getInventoryType() ==
					   mDefaultMerchantInventoryItems.get(j).getInventoryType())
					{
						// The size checks keep a reset table shorter than the default list from
						// causing an out-of-range removal.
						if(j < mDefaultMerchantInventoryItems.size())
							mDefaultMerchantInventoryItems.remove(j);
						
						// The matching reset flag is removed at the same index, so flags stay
						// aligned with the default list. The current list is not touched.
						if(j < mInventoryItemsReset.size())
							mInventoryItemsReset.remove(j);
					}
				}
			}
		}
		
		/**
		 * Check to see if there are any circumstances where the sell tab should be disabled.
		 * @return <code>True</code> if the shop uses ectoplasm currency, otherwise whether the shop
		 * can sell items.
		 */
		public boolean disableSellTab()
		{
			// Ectoplasm shops always return true here. Every other currency returns the
			// canSellItems setting.
			if(mCurrencyType == CurrencyType.ECTOPLASM) return true;
			else								return mCanSellItems;
		}
		
		/**
		 * Applies this shop's buy price modifier to the given value, rounded up.
		 * @param quantity The value to modify.
		 * @return The modified value.
		 */
		public int getBuyInventoryItemPrice(int quantity)
		{
			// Rounds up, so 10 with a modifier of 0.35 gives 3.5, which becomes 4. A modifier of
			// 0.0 gives 0 for any quantity.
			int finalPrice = (int)Math.ceil(quantity * mBuyPriceModifier);		
			return finalPrice;
		}
		
		/**
		 * Get the default <code>CurrencyType</code> for this inventory.
		 * @return The default <code>CurrencyType</code> if assigned. If null, <code>CurrencyType.GOLD</code>
		 * will be returned.
		 */
		public CurrencyType getCurrencyType()
		{
			// A null currency is treated as gold, so callers never get null.
			return (mCurrencyType == null) ? CurrencyType.GOLD : mCurrencyType;
		}
		
		/**
		 * Get the list of <code>InventoryItem</code>s for this merchant inventory.
		 * @return The list of <code>InventoryItem</code>s for this merchant inventory that are set to
		 * active to be purchased by the player.
		 */
		public ArrayList<InventoryItem> getInventoryItems()
		{
			return mCurrentInventoryItems;
		}
		
		/**
		 * Gets the max number of inventory items available for this merchant. This includes both selected
		 * and non-selected items.
		 */
		public int getMaxInventoryItems()
		{
			return mDefaultMerchantInventoryItems.size();
		}
		
		/**
		 * Gets the sell price of the InventoryItem in the given currency, calculated
		 * using this inventory's sell price modifier.
		 * @param index The index of the item in the list.
		 * @param currencyType The currency type used for this inventory.
		 * @return The price of the InventoryItem using this inventory's modifiers. If the item is null,
		 * {@code Integer.MIN_VALUE} is returned.
		 */
		public int getSellInventoryItemPrice(int index, CurrencyType currencyType)
		{
			// An index outside the current list throws. Only a null entry returns the
			// Integer.MIN_VALUE marker.
			InventoryItem item = mCurrentInventoryItems.get(index);
			if(item == null)
			{
				//There is no item here.
				return Integer.MIN_VALUE;
			}
			else
			{			
				//the item exists. Get the price of the item
				int modifiedPrice = (int)Math.ceil(item.getSellPrice(currencyType) * mSellPriceModifier);
				return modifiedPrice;
			}
		}
		
		/**
		 * Resets the merchant inventory based on its reset interval.
		 * @param inventoryKey The key for the merchant inventory. Optional parameter, just pass
		 *                     {@code Integer.MIN_VALUE} if a reset inventory map is not needed.
		 */
		public void reset(int inventoryKey)
		{
			// The counter only goes back to zero when a restock happens. Calls that don't restock
			// keep adding to it.
			mResetCounter++;
			
			// A reset happens only when all three hold: the counter has reached the interval,
			// setActive has been called, and the interval is positive. With an interval of 2,
			// every second call restocks. The counter keeps rising while the list is inactive, so
			// the first call after activation can restock at once.
			if(	mResetCounter >= mResetInterval &&
				mIsActive == true &&
				mResetInterval > 0)
			{
				mResetCounter = 0;
				
				// Integer.MIN_VALUE means "no key", so the market stall lookup is skipped and the
				// existing default list is restocked as it is.
				if(inventoryKey > Integer.MIN_VALUE)
				{
					MarketStallInventory.MarketStallType stallType = MarketStallInventory.MarketStallType.getMarketStallType(inventoryKey);
					if(stallType != null)
					{
						// The default list is replaced with the stall's current list. The current
						// list is cleared so the loop below adds a fresh copy of every default
						// item. The reset flags are left untouched and still line up by index.
						mDefaultMerchantInventoryItems.clear();
						mDefaultMerchantInventoryItems.addAll(Arrays.asList(stallType.getMerchantInventoryList()));
						mCurrentInventoryItems.clear();
					}
				}
				
				for(int i = 0; i < mDefaultMerchantInventoryItems.size(); i++)
				{
					InventoryItem defaultItem = mDefaultMerchantInventoryItems.get(i);
					
					// The current list runs parallel to the default list by index. Any index past
					// its end is filled with a copy of the default item, whatever its reset flag
					// says.
					if(mCurrentInventoryItems.size() <= i)
					{
						//the item isn't in the inventory list yet.
						mCurrentInventoryItems.add(new InventoryItem(defaultItem));
					}
					else if(	mInventoryItemsReset == null ||
								mInventoryItemsReset.size() > i && mInventoryItemsReset.get(i) == true)
					{
						if(mCurrentInventoryItems.get(i) == null)
						{
							// A null entry in the current list is replaced by a fresh copy of the
							// default item.
							mCurrentInventoryItems.set(i, new InventoryItem(defaultItem));
						}
						else if(mCurrentInventoryItems.get(i).getAmount() < defaultItem.getAmount())
						{
							mCurrentInventoryItems.get(i).setAmount(defaultItem.getAmount());
						}
					}
				}			
			}
		}
		
		/**
		 * Resets the quest index for all InventoryItems in this merchant's default and
		 * current lists of InventoryItems.
		 */
		public void resetQuestIndex()
		{
			for(int i = 0; i < mDefaultMerchantInventoryItems.size(); i++)
			{
				// Integer.MIN_VALUE clears the quest index. Null entries are skipped in both
				// lists.
				if(mDefaultMerchantInventoryItems.get(i) != null)
					mDefaultMerchantInventoryItems.get(i).setQuestIndex(Integer.MIN_VALUE);
			}
			
			for(int i = 0; i < mCurrentInventoryItems.size(); i++)
			{
				if(mCurrentInventoryItems.get(i) != null)
					mCurrentInventoryItems.get(i).setQuestIndex(Integer.MIN_VALUE);
			}
		}
		
		/**
		 * Set the current inventory to active.
		 */
		public void setActive()
		{
			mIsActive = true;
		}
		
	}
	
	private static final long serialVersionUID = -7281962541027301976L;
	public final ArrayList<MerchantInventoryList> merchants = new ArrayList<>();
	
	/**
	 * Generates a key value for the corresponding merchant id. Ids 11 and 12 get a suffix
	 * depending on whether the stage to load is the pier; all other ids are used as they are.
	 * @param idVal The identifier of the merchant.
	 * @return The corresponding key identifier as a {@code String} to load the corresponding
	 * merchant inventory.
	 */
	public static String buildInventoryKey(int idVal)
	{
		// Only ids 11 and 12 depend on the stage being loaded. For those the key is "11_1" at the
		// pier and "11_0" elsewhere, and any other id becomes its plain number, such as "7".
		if(	idVal == 11 ||		//Bait Shop
			idVal == 12)		//Fishing Shop
		{
			boolean isPier = (StageParameter.instance.stageToLoad == StageType.PIER);
			
			return "" + idVal + "_" + ((isPier == true) ? 1 : 0);
		}
		else
		{
			return "" + idVal;
		}
	}
	
	/**
	 * Creates a new merchant inventory for the desired merchantId.
	 * @param merchantIdVal The id of the merchant.
	 * @return The merchant inventory for the value. If the integer is invalid, null is returned.
	 */
	public static MerchantInventoryList createMerchantInventory(int merchantIdVal)
	{
		MerchantInventoryList merchantInventory = null;
		
		// Ids 0 to 12 build an inventory, and any other id returns null.
		switch(merchantIdVal)
		{
			case 0:
				merchantInventory =
					new MerchantInventoryList(
						new InventoryItem[]	{
												new InventoryItem(InventoryType.ITEM_FD_Bread, 50),
												new InventoryItem(InventoryType.ITEM_FD_Cupcake, 75)
											},
						true,
						CurrencyType.GOLD,
						true,
						1,
						1.1f,
						0.35f);
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 10:
				// Ids 1 to 4 and 10 take their stock from the matching market stall type.
				MarketStallInventory.MarketStallType inventoryType =
					MarketStallInventory.MarketStallType.getMarketStallType(merchantIdVal);
					
				// An unknown stall type returns null. A known type with no item list falls through
				// to the fallback inventory.
				if(inventoryType != null)
				{
					InventoryItem[] itemList = inventoryType.getMerchantInventoryList();
					if(itemList != null)
					{
						merchantInventory =
							new MerchantInventoryList(
								itemList,
								true,
								CurrencyType.GOLD,
								true,
								1,
								1.5f,
								0.25f);
					}
				}
				else
				{
					return null;
				}
				break;
			// Leaving merchantInventory null here makes the shared fallback below apply.
			case 5:		//uses the fallback inventory below
				break;
			case 6:
				merchantInventory =
						new MerchantInventoryList(
								new InventoryItem[] {	new InventoryItem(InventoryType.ITEM_PT_HealingSmall, 99),
														new InventoryItem(InventoryType.ITEM_PT_StaminaSmall, 99),
														new InventoryItem(InventoryType.ITEM_FD_PumpkinCookie, 99),
														new InventoryItem(InventoryType.ITEM_FD_BagTreat, 50),
														new InventoryItem(InventoryType.ITEM_BM_BombLightRay, 25),
														new InventoryItem(InventoryType.ITEM_BM_BombPumpkin, 50),
														new InventoryItem(InventoryType.ITEM_RC_PumpkinCookie, 1),
														new InventoryItem(InventoryType.ITEM_RC_BombPumpkin, 1),
														new InventoryItem(InventoryType.ITEM_AC_BadgeAlchemy, 1),
														new InventoryItem(InventoryType.ITEM_DL_TheFool, 1)
													},
								new Boolean[] {	true,
												true,
												true,
												true,
												true,
												true,
												false,
												false,
												false,
												false,
												},
								CurrencyType.ECTOPLASM,
								true,
								2,
								1.0f,
								0.0f);
				break;
			case 7:		//Sushi Stall
				merchantInventory =
					new MerchantInventoryList(
						new InventoryItem[]	{
												new InventoryItem(InventoryType.ITEM_FD_SushiEgg, 15),
												new InventoryItem(InventoryType.ITEM_FD_SushiSalmonRoe, 15),
												new InventoryItem(InventoryType.ITEM_FD_SushiSeaweed, 15),
												new InventoryItem(InventoryType.ITEM_FD_SushiShrimp, 15)
											},
						true,
						CurrencyType.GOLD,
						true,
						1,
						2.0f,
						0.25f);
				break;
			case 8:
				merchantInventory =
					new MerchantInventoryList(
						new InventoryItem[]	{
												new InventoryItem(InventoryType.ITEM_IN_ManaThread, 2),
												new InventoryItem(InventoryType.ITEM_IN_MagicInfuser, 2),
												new InventoryItem(InventoryType.ITEM_AR_JacketElemental1Blank, 1)
											},
						true,
						CurrencyType.GOLD,
						false,
						7,
						1.5f,
						0.35f);
				break;
			case 9:		//Drink Stall
				merchantInventory =
					new MerchantInventoryList(
						new InventoryItem[]	{
												new InventoryItem(InventoryType.ITEM_DR_DrinkAqua, 12),
												new InventoryItem(InventoryType.ITEM_DR_DrinkPurple, 12),
												new InventoryItem(InventoryType.ITEM_DR_DrinkYellow, 12)
											},
						true,
						CurrencyType.GOLD,
						true,
						1,
						2.0f,
						0.35f);
				break;
			case 11:	//Bait Shop
				merchantInventory =
					new MerchantInventoryList(
						new InventoryItem[]	{
												new InventoryItem(InventoryType.ITEM_BT_GlowWorm, 60),
												new InventoryItem(InventoryType.ITEM_BT_GrubLarge, 40),
												new InventoryItem(InventoryType.ITEM_BT_ShrimpGreen, 40),
												new InventoryItem(InventoryType.ITEM_RD_RodOld, 1),
												new InventoryItem(InventoryType.ITEM_RD_RodRegular, 1),
												new InventoryItem(InventoryType.ITEM_RD_RodSpeed, 1),
												new InventoryItem(InventoryType.ITEM_RD_RodHeavy, 1)
											},
						true,
						CurrencyType.GOLD,
						true,
						1,
						2.0f,
						0.35f);
				break;
			case 12:	//Fishing Shop
				merchantInventory =
					new MerchantInventoryList(
						new InventoryItem[]	{
												new InventoryItem(InventoryType.ITEM_BK_FishInformation, 1),
												new InventoryItem(InventoryType.ITEM_RD_RodPower, 1),
												new InventoryItem(InventoryType.ITEM_RD_RodSuper, 1),
												new InventoryItem(InventoryType.ITEM_AC_BadgeFishing, 1),
												new InventoryItem(InventoryType.ITEM_FD_DriedFish, 25),
												new InventoryItem(InventoryType.ITEM_PT_ProteinCapsule, 120, 25),
												new InventoryItem(InventoryType.ITEM_BM_BombStromming, 120, 50),
												new InventoryItem(InventoryType.ITEM_RC_ProteinCapsule, 1),
												new InventoryItem(InventoryType.ITEM_RC_BombStromming, 1),
												new InventoryItem(InventoryType.ITEM_FT_RainShoes, 1),
												new InventoryItem(InventoryType.ITEM_FT_FirebrandShoes, 1),
												new InventoryItem(InventoryType.ITEM_AT_AnglerGreen, 1),
												new InventoryItem(InventoryType.TOKEN_SACK_ADD, 1),
												new InventoryItem(InventoryType.ITEM_CR_TheHermit, 50),
												new InventoryItem(InventoryType.ITEM_DL_TheHermit, 1)
											},
						new Boolean[] {	false,
										true,
										true,
										false,
										true,
										true,
										true,
										false,
										false,
										true,
										true,
										false,
										false,
										false,
										false
										},
						CurrencyType.FISHING_TICKET,
						true,
						1,
						1.0f,
						0.0f);
				break;
			// Unknown ids return before the fallback, so only the cases above can reach it.
			default:
				return null;
		}
		
		//fallback inventory for case 5 and for market stalls without an inventory list
		if(merchantInventory == null)
		{
			merchantInventory =
				new MerchantInventoryList(
					new InventoryItem[]	{
											new InventoryItem(InventoryType.ITEM_WP_SlingReinforced, 1),
											new InventoryItem(InventoryType.ITEM_WP_SlingSteel, 1),
											new InventoryItem(InventoryType.ITEM_WP_SlingWinged, 1),
											new InventoryItem(InventoryType.ITEM_AR_JacketThick, 1),
											new InventoryItem(InventoryType.ITEM_AR_JacketPadded, 1),
											new InventoryItem(InventoryType.ITEM_AR_JacketOrnamental, 1),
											new InventoryItem(InventoryType.ITEM_FT_NoisyShoes, 1),
											new InventoryItem(InventoryType.ITEM_FT_SilentShoes, 1),
											new InventoryItem(InventoryType.ITEM_FT_SprintShoes, 1)
										},
					true,
					CurrencyType.GOLD,
					true,
					1,
					1.5f,
					0.25f);
		}
		
		return merchantInventory;
	}
	
	/**
	 * Formats a merchant message to use the specified variables.
	 * @param template The base format of the merchant message. It should have special markup variables to be replaced
	 * by the arguments.
	 * @param itemName The name of the item to be replaced. Names longer than 18 characters are replaced by a
	 * truncation text.
	 * @param value The value of the item to be replaced.
	 * @param currency The currency type of the item as text.
	 * @return A string formatted with the text of the variable when substituted.
	 */
	public static String formatMerchantMessage(String template, String itemName, String value, String currency)
	{
		// Names over 18 characters are replaced entirely by the truncation string, not cut short.
		// Each placeholder is replaced everywhere it appears in the template.
		return template.replace("[name_item]", (itemName.length() > 18) ? GameHelper.getStringResource(R.string.merchant_inv_name_truncate) : itemName)
				 	   .replace("[value]", "" + value)
				 	   .replace("[currency]", "" + currency);
	}
}
