/*
 * Holds the serializable state the utility screens share: which screen is open and who opened it,
 * the card exchange slots, fish basket selections and fishing rank data. openScreen opens a
 * screen, turns on touch scrolling and drops the cached item list. Static helpers work on the
 * single instance and the current save: one turns basket fish into a reward item, another tells
 * whether a fish meets the current octopus request.
 */
package com.torrono.beyondcode.brinolin.utility;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.fishing.FishItem;
import com.torrono.beyondcode.brinolin.fishing.FishType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.servercall.data.FishingRankData;
import com.torrono.beyondcode.brinolin.servercall.data.FishingRankHeaderData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UtilityParameter implements Serializable
{
	/* MEMBERS */
	private static final long serialVersionUID = -8470903163207160473L;

	public enum UtilityScreenType
	{
		CARD_EXCHANGE,
		BANK_WITHDRAW,
		BANK_DEPOSIT,
		FISH_BASKET,
		FISHING_RANK_A,
		FISHING_RANK_B,
		FISHING_REQUEST
	}

	public enum UtilityCallerType
	{
		STAGE_EXCHANGE_CARD,
		STAGE_BANK,
		STAGE_FISH_BASKET_SELECT,
		STAGE_FISH_BASKET_SELL,
		INVENTORY_FISH_BASKET_CHECK,
		FISHING_FISH_BASKET_CHECK
	}

	public static UtilityParameter instance;

	private boolean mEnableTouchScrolling = false;
	public UtilityScreenType activeUtilityScreenType = null;
	public SceneType sceneToReturn = null;
	public UtilityCallerType utilityCallerType = null;

	public int highlightedFishSlotIndex;
	public int useFishSlotIndex;

	// Used for Card Exchange screen in Utility scene
	public int highlightedCardExchangeInventoryItemSlot;
	/**
	 * Holds three slots after ensureInitialized or resetCardExchangeList; a null entry is an empty
	 * slot that the card exchange listener may fill.
	 */
	public InventoryItem[] cardExchangeInventoryItemList;
	public InventoryItem cardExchangeInventoryItemResult;

	// Cleared whenever a screen is opened
	public transient ArrayList cachedItems;

	// Used for Fishing Rank screen in Utility scene
	public List<List<FishingRankData>> fishingRankDataList;
	public List<FishingRankHeaderData> fishingRankHeaderDataList;
	public int fishingRankUpdateStatus;
	
	/* GETTER */
	public final boolean isTouchScrollingEnabled()
	{
		return mEnableTouchScrolling;
	}
	
	/* SETTER */
	public final void openScreen(final UtilityScreenType type)
	{
		activeUtilityScreenType = type;
		mEnableTouchScrolling = true;
		cachedItems = null;
	}

	/** openScreen under the name the launcher and the controller call it by. */
	public final void setActiveUtilityScreenType(final UtilityScreenType type)
	{
		openScreen(type);
	}
	
	/* METHODS */
	
	/**
	 * Called after a save is loaded: a save without the card exchange slots gets the three empty
	 * slots a new game has.
	 */
	public final void ensureInitialized()
	{
		if(cardExchangeInventoryItemList == null)
		{
			cardExchangeInventoryItemList = new InventoryItem[3];
		}
	}
	
	//Card Exchange
	public static void resetCardExchangeList() 
	{
		// Replaces the array rather than clearing it, so a reference taken earlier still sees the
		// old slots.
		instance.cardExchangeInventoryItemList = new InventoryItem[3];
	}

	/**
	 * Walks the basket once, totalling a reward and recording which slots count toward it; with
	 * doRemove false it only previews the amount. Auto-sell pays meat, 5 per ranked fish and 3 per
	 * other non-garbage fish. Returns null when nothing counts, and an item with amount 0 when the
	 * reward would not fit, in which case nothing is removed or added.
	 */
	public static InventoryItem claimFishBasketReward(boolean autoSellMode, boolean doRemove)
	{
		int requestCounter = 0;
		final List<Integer> removeIndices = new ArrayList<Integer>();
		
		for(int i = 0; i < GeneralParameter.current.fishBasketList.size(); i++)
		{
			final FishItem fishItem = GeneralParameter.current.fishBasketList.get(i);
			
			if(fishItem != null)
			{
				if(autoSellMode)
				{
					if(!fishItem.getFishType().isGarbage())
					{
						requestCounter += fishItem.getFishType().isRankedFish() ? 5 : 3;
						
						if(doRemove)
							removeIndices.add(i);
					}
				}
				else
				{
					// Without a request list, request mode earns nothing and the method returns
					// null.
					if(EventParameter.instance.fishItemOctopusRequestList != null)
					{
						// Process the fossil quest first
						if(fishItem.getFishType() == FishType.FOSSIL)
						{
							requestCounter += 20;
								
							if(doRemove)
								removeIndices.add(i);
						}
						else
						{
							if(fishItem.getFishType().isRankedFish())
							{
								// Ranked fish are compared with request entry 1 and other
								// non-garbage fish with entry 0, earning 8 or 4 when strictly
								// better; one fossil plus one better fish of each kind totals 20 +
								// 8 + 4 = 32 tickets.
								final FishItem itemReq = EventParameter.instance.fishItemOctopusRequestList[1];

								if(itemReq != null)
								{
									if(fishItem.compareQuality(itemReq) > 0)
									{
										requestCounter += 8;
												
										if(doRemove)
											removeIndices.add(i);
									}
								}
							}
							else
							{
								if(!fishItem.getFishType().isGarbage())
								{
									final FishItem itemReq = EventParameter.instance.fishItemOctopusRequestList[0];

									if(itemReq != null)
									{
										if(fishItem.compareQuality(itemReq) > 0)
										{
											requestCounter += 4;
											
											if(doRemove)
												removeIndices.add(i);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		if(requestCounter <= 0)
			return null;
		
		final InventoryItem item = new InventoryItem(autoSellMode ? InventoryType.ITEM_FD_MeatFish : InventoryType.ITEM_IN_FishingTicket, requestCounter);
		// Basket slots are set to null rather than removed, so the indices recorded during the
		// walk stay valid while clearing.
		if(InventoryParameter.instance.canFitInList(item, GeneralParameter.current.inventoryItems))
		{
			if(doRemove)
			{
				for(final int index : removeIndices)
					GeneralParameter.current.fishBasketList.set(index, null);
				InventoryParameter.instance.addToInventory(item);
			}
		}
		else
			item.setAmount(0);
		
		return item;
	}

	/**
	 * Uses the request-mode rules but checks every request entry; a negative counter rejects every
	 * fish, fossils included.
	 */
	public static boolean isFishRequested(final FishItem item) 
	{
		// Step #1: The request counter must be 0 or above
		if(QuestFlagManager.QuestFlagIntegerType.FISHING_FishItemOctopusRequestCounter.getValue() < 0)
			return false;
		
		// Step #2: A fossil always counts as requested
		if(item.getFishType() == FishType.FOSSIL)
			return true;
		
		// Step #3: Check if the fish is of higher quality than what's requested
		final EventParameter eventParameters = EventParameter.instance;
		
		if(eventParameters.fishItemOctopusRequestList == null)
			return false;
		
		for(final FishItem itemReq : eventParameters.fishItemOctopusRequestList)
		{
			if(itemReq != null)
				if(item.compareQuality(itemReq) > 0)
					return true;
		}
		
		return false;
	}
}
