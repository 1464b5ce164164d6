/*
 * Maps each currency to an index and an inventory item type, routing gold through GeneralParameter
 * and the other currencies through inventory item counts.
 */
package com.torrono.beyondcode.brinolin.inventory;

import com.torrono.beyondcode.brinolin.save.GeneralParameter;

public enum CurrencyType
{
    GOLD(0, InventoryType.GOLD),
    ECTOPLASM(1, InventoryType.ITEM_IN_Ectoplasm),
    IAP(2, null),
    FISHING_TICKET(3, InventoryType.ITEM_IN_FishingTicket);

    private final int mIndex;
    private final InventoryType mInventoryType;

    private CurrencyType(final int pIndex, final InventoryType pInventoryType)
    {
        mIndex = pIndex;
        mInventoryType = pInventoryType;
    }

    /**
     * Gold comes from GeneralParameter; every other currency is counted as items of its inventory
     * type.
     */
    public long getAmount()
    {
        if(this == CurrencyType.GOLD)
        {
            return GeneralParameter.current.getGoldAmount();
        }
        else
        {
            return InventoryParameter.countItems(getInventoryType(), Integer.MIN_VALUE, Integer.MIN_VALUE);
        }
    }

    /**
     * Only gold can be added; for any other currency this returns false and changes nothing.
     */
    public boolean addAmount(final int pAmount)
    {
        if(this == CurrencyType.GOLD)
            return GeneralParameter.current.addIncome(pAmount, null);

        return false;
    }

    public boolean reduceAmount(final int pAmount)
    {
        if(this == CurrencyType.GOLD)
        {
            return GeneralParameter.current.spendGold(pAmount);
        }
        else if(getAmount() >= pAmount)
        {
            InventoryParameter.instance.removeItemsFromScreen(InventoryScreenType.SACK,getInventoryType(),Integer.MIN_VALUE,pAmount);
            return true;
        }

        return false;
    }

    public String getName()
    {
        return mInventoryType.getItemName(false);
    }

    public int getIndex()
    {
        return mIndex;
    }

    public InventoryType getInventoryType() { return mInventoryType; }
}
