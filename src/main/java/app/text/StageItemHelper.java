/*
 * Static helpers that branch on the stage being loaded. isSpecialBaitPending reads one quest flag
 * per stage. createRandomItem picks a pool of item types and a random quality for that stage. It
 * then tries to build an item from that pool that fits in the inventory.
 */
package app.text;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.inventory.MarketStallInventory.MarketStallType;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.stage.StageParameter;

public abstract class StageItemHelper
{
	public static boolean isSpecialBaitPending()
	{
		// With no current general data, nothing is pending.
		if (com.torrono.beyondcode.brinolin.save.GeneralParameter.current != null)
		{
			final boolean isRequested;
			switch (StageParameter.instance.stageToLoad)
			{
				case TOWN:	
					isRequested = QuestFlagManager.QuestFlagBooleanType.TOWN_IsShadyMerchantTalkedTo.getValue();
					break;
					
				case CLEARING:
				case PIER:
				case DORLENEX:
					isRequested = QuestFlagManager.QuestFlagBooleanType.FISHING_IsSpecialBaitRequested.getValue();
					break;
					
				default:
					return false;
			}
			
			// Pending means the stage's flag is still unset. For example, on PIER with
			// FISHING_IsSpecialBaitRequested false, this returns true.
			return !isRequested;
		}
		
		return false;
	}
	
	public static InventoryItem createRandomItem()
	{
		InventoryType[] typeList = null;
		int quality = 1;
		
		switch (StageParameter.instance.stageToLoad)
		{
			case TOWN:
				final MarketStallType marketType = (CommonUtils.randomBoolean()) ? MarketStallType.SELLER_BOMB : MarketStallType.SELLER_CONSUMABLES;
				typeList = InventoryParameter.instance.getMarketStallTypes(marketType,
						   									EventParameter.instance.isQuest85Started(),
						   									EventParameter.instance.isQuest3Done());
				quality = CommonUtils.randomInt(8, 15);
				break;
				
			case CLEARING:
			case PIER:
			case DORLENEX:
				typeList = new InventoryType[] { InventoryType.ITEM_BT_GoldBeetle, InventoryType.ITEM_BT_EmeraldSlug };
				// If the counter for either bait type is above zero, the pool is dropped and no
				// item is produced.
				if ((SaveManager.getCounter(typeList[0]) > 0) || (SaveManager.getCounter(typeList[1]) > 0))
				{
					typeList = null;
				}
				quality = CommonUtils.randomInt(8, 12);
				break;
		}
		
		InventoryItem rndItem = null;
		
		final int MAX_ATTEMPTS = 5;
		if ((typeList != null) && (typeList.length != 0))
		{
			// Up to five random picks are tried, and a pick that does not fit is discarded. Null
			// is returned when all five fail or the stage has no pool.
			for (int i = 0; i < MAX_ATTEMPTS; i++)
			{
				final int itemIndex = CommonUtils.randomInt(0, (typeList.length - 1));
				rndItem = new InventoryItem(typeList[itemIndex], 100, quality);
				if (InventoryParameter.instance.canFitInInventory(rndItem))
				{
					break;					
				}
				rndItem = null;
			}
		}
				
		return rndItem;
	}
}
