/*
 * Defines six fishing rods as enum constants, each tied to the inventory item that stands for it
 * and to fixed tuning numbers that the getters return. getFishingRodType maps an inventory type
 * back to its rod by scanning the constants. The two colour getters choose a colour for each
 * constant with a switch. Every field is final and set once by the constructor.
 */
package com.torrono.beyondcode.brinolin.fishing;

import com.torrono.beyondcode.brinolin.inventory.InventoryType;

import org.andengine.util.color.Color;

public enum FishingRodType
{
    /********************************************************************************/
    /* Declarations                                                                 */
    /********************************************************************************/

    OLD_ROD(0, InventoryType.ITEM_RD_RodOld, 2.0f, false, 80, 0.06f, 0.20f, 0.0f),	REGULAR_ROD(1, InventoryType.ITEM_RD_RodRegular, 1.2f, true, 140, 0.12f, 0.40f, 10.0f),
    /**
     * In these rows the arguments follow the constructor's order: index, inventory item, speed
     * multiplier, caution flag, max tension, tension recovery rate, reel rate and hit counter
     * rate. OLD_ROD, on the row above, is the only rod with the caution flag off and a zero hit
     * counter rate.
     */
    SPEED_ROD(2, InventoryType.ITEM_RD_RodSpeed, 0.5f, true, 110, 0.20f, 0.70f, 14.0f),		HEAVY_ROD(3, InventoryType.ITEM_RD_RodHeavy, 2.5f, true, 230, 0.08f, 0.30f, 14.0f),
	POWER_ROD(4, InventoryType.ITEM_RD_RodPower, 1.0f, true, 180, 0.15f, 0.40f, 16.0f),		SUPER_ROD(5, InventoryType.ITEM_RD_RodSuper, 0.9f, true, 220, 0.18f, 0.80f, 20.0f);
    
	/********************************************************************************/
    /* Members                                                                      */
    /********************************************************************************/
    
    private final int mIndex;
    /**
     * Lookup key for getFishingRodType. The six constants use six different inventory types, so at
     * most one rod matches a given type.
     */
    private final InventoryType mInventoryType;
    
    private final float mSpeedMultiplier;
    private final boolean mShowFishAttackCaution;
    private final float mMaxRodTension;
    private final float mRodTensionRecoveryRate;
    private final float mReelRate;
	
	private final float mRodHitCounterRate;
    
    /********************************************************************************/
    /* Constructor                                                                  */
    /********************************************************************************/
	
 	FishingRodType(final int index, final InventoryType inventoryType, final float speedMultiplier, final boolean showFishAttackCaution,
 			final float maxRodTension, final float rodTensionRecoveryRate, final float reelRate, final float rodHitCounterRate)
	{
		// Values are stored exactly as given, with no range checks.
		mIndex = index;
		
		mInventoryType = inventoryType;
		
		mSpeedMultiplier = speedMultiplier;
		mShowFishAttackCaution = showFishAttackCaution;
		mMaxRodTension = maxRodTension;
		mRodTensionRecoveryRate = rodTensionRecoveryRate;
		mReelRate = reelRate;
		
		mRodHitCounterRate = rodHitCounterRate;
	}
	
	/********************************************************************************/
    /* Useful Methods                                                               */
    /********************************************************************************/

	public static FishingRodType getFishingRodType(final InventoryType inventoryType)
	{
		// Stays null when nothing matches, so the caller gets null for a null argument or for any
		// inventory type that is not a rod.
		FishingRodType fishingRodType = null;
		
		// The null test in the loop condition ends the scan at the first match. values() returns a
		// fresh copy of the constants on every call.
		for(int i = 0; i < FishingRodType.values().length && (fishingRodType == null); i++)
		{
			if(FishingRodType.values()[i].mInventoryType == inventoryType)
			{
				fishingRodType = FishingRodType.values()[i];
			}
		}
		
		return(fishingRodType);
	}
    
 	/********************************************************************************/
    /* Getters and Setters                                                          */
    /********************************************************************************/
	
	public Color getAccentColor()
	{
		Color c = null;
		
		// The switch names all six constants, so c is never null for a rod. POWER_ROD falls
		// through and shares SUPER_ROD's accent.
		switch(this)
		{
			// Components are red, green and blue in the 0 to 1 range. Each call builds a new
			// Color, so a caller may change the returned object without affecting later calls.
			case OLD_ROD: c = new Color(0.54901963f, 0.54901963f, 0.54901963f); break;
			case SPEED_ROD: c = new Color(0.5176471f, 0.5176471f, 0.80784315f); break;
			case HEAVY_ROD: c = new Color(0.7764706f, 0.38039216f, 0.8392157f); break;
			case REGULAR_ROD: c = new Color(0.08627451f, 0.63529414f, 0.007843138f); break;
			case POWER_ROD:
			case SUPER_ROD: c = new Color(0.99215686f, 0.7921569f, 0.1882353f); break;
		}
		
		return(c);
	}

	/**
	 * Equals the declaration position, from 0 for OLD_ROD up to 5 for SUPER_ROD.
	 */
	public int getIndex(){ return(mIndex); }
	
	public InventoryType getInventoryType(){ return(mInventoryType); }
	
	public Color getMainColor()
	{
		Color c = null;
		
		// Unlike the accent colours, each rod gets its own main colour here.
		switch(this)
		{
			case OLD_ROD: c = new Color(0.44313726f, 0.28627452f, 0.19607843f); break;
			case SPEED_ROD: c = new Color(0.77254903f, 0.83137256f, 0.34901962f); break;
			case HEAVY_ROD: c = new Color(0.105882354f, 0.46666667f, 0.05490196f); break;
			case REGULAR_ROD: c = new Color(0.07058824f, 0.5647059f, 0.57254905f); break;
			case POWER_ROD: c = new Color(0.78431374f, 0.09803922f, 0.10980392f); break;
			case SUPER_ROD: c = new Color(0.75686276f, 0.44313726f, 0.68235296f); break;
		}
		
		return(c);
	}
	
	public float getMaxRodTension(){ return(mMaxRodTension); }
	
	public float getReelRate(){ return(mReelRate); }
	
	public float getRodHitCounterRate(){ return(mRodHitCounterRate); }

	public float getRodTensionRecoveryRate(){ return(mRodTensionRecoveryRate); }
	
	public float getSpeedMultiplier(){ return(mSpeedMultiplier); }
	
	public boolean isShowFishAttackCaution(){ return(mShowFishAttackCaution); }
}
