/*
 * Tracks one garden plot as a serializable day-by-day state machine. plantSeed starts growth,
 * water marks the current day as watered, and advanceDay moves the plant a stage forward or to a
 * withered state, then clears the watering flag. A watered adult with an imprinted item yields a
 * harvest item on each qualifying day. harvest and reset return the plot to EMPTY.
 */
package com.torrono.beyondcode.brinolin.garden;

import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

import java.io.Serializable;
import java.util.Arrays;

public class PlantInformation implements Serializable
{		
	private static final long serialVersionUID = 9144096633302241293L;
	
	/**
	 * The forward path is EMPTY, SEED, SPROUT, BUD, ADULT_NO_WATER. From there the plant switches
	 * between ADULT_NO_WATER and ADULT_WATERED. Each stage has a withered branch, and advanceDay
	 * leaves EMPTY and the withered states unchanged.
	 */
	public static enum PlantState
	{
	    /********************************************************************************/
	    /* Declarations                                                                 */
	    /********************************************************************************/
		
		EMPTY, SEED, SEED_WITHERED, SPROUT, SPROUT_WITHERED, BUD, BUD_WITHERED, ADULT_WATERED, ADULT_NO_WATER, ADULT_WITHERED;
	}
	
    /********************************************************************************/
    /* Members                                                                      */
    /********************************************************************************/
	
	private PlantState mPlantState;
	
	/**
	 * Set only by plantSeed; reset leaves it as it is.
	 */
	private boolean mIsSpecial;
	/**
	 * Template for each harvest item: its type, quality and stackability decide what advanceDay
	 * creates.
	 */
	private InventoryItem mImprintedInventoryItem;
	/**
	 * While this holds an item, advanceDay creates no new one, so a harvest is needed before the
	 * next yield.
	 */
	private InventoryItem mInventoryItem;
	
	private boolean mIsWatered;
	
	/**
	 * Counts consecutive unwatered days, because water() sets it back to 0. Two such days wither a
	 * seed, sprout or bud; four wither an adult.
	 */
	private int mWitheredCounter;
	/**
	 * Days spent in the current growing stage. For a fertilized watered adult it instead counts
	 * qualifying days until the fertilizer ends.
	 */
	private int mDayCounter;
	
	private boolean mIsFertilized;
 	
	/********************************************************************************/
    /* Constructor                                                                  */
    /********************************************************************************/
	
 	public PlantInformation()
	{
		mPlantState = PlantState.EMPTY;
		mIsSpecial = false;
		mImprintedInventoryItem = null;
		mInventoryItem = null;
		mIsWatered = false;
		mWitheredCounter = 0;
		mDayCounter = 0;
		mIsFertilized = false;
	}
	
	/********************************************************************************/
    /* Getters and Setters                                                          */
    /********************************************************************************/
 	
 	public final void clearInventoryItem(){ mInventoryItem = null; }
	
 	public final InventoryItem getImprintedInventoryItem(){ return(mImprintedInventoryItem); }
 	
	public final InventoryItem getInventoryItem(){ return(mInventoryItem); }
	
	public final PlantState getPlantState(){ return(mPlantState); }

	/** The names the garden plot's touch (battle.actor.ActionButton) uses: getPlantState, the item applied
	 * to a watered adult (getImprintedInventoryItem), the grown item (getInventoryItem). */
	public final PlantState getState(){ return(getPlantState()); }

	public final InventoryItem getAppliedItem(){ return(getImprintedInventoryItem()); }

	public final InventoryItem getHarvestItem(){ return(getInventoryItem()); }

	/** Takes the grown item off the plot, which is empty again. */
	public final void harvest()
	{
		clearInventoryItem();
		// reset does not clear the harvest item, which is why it is cleared first.
		reset();
	}
	
	/** Whether the plant takes an item (InventoryItem's garden item picker): a watered adult with nothing applied, as the plot's touch opens the picker for. */
	public final boolean canPlant(){ return(mPlantState == PlantState.ADULT_WATERED && mImprintedInventoryItem == null); }
	
	public final boolean isFertilized(){ return(mIsFertilized); }
	
 	public final boolean isSpecial(){ return(mIsSpecial); }
 	
	public final boolean isWatered(){ return(mIsWatered); }
	
	public final void advanceDay()
	{
		// Runs before the switch, so today's missed watering already counts toward withering.
		if(!mIsWatered){ mWitheredCounter++; }
		
		switch(mPlantState)
		{
			case SEED:
				
				// Uses ==, so withering happens exactly on the second unwatered day. An unwatered
				// seed still becomes a sprout on day one (counter 1, day counter 1). If that
				// sprout also goes unwatered on day two, its counter reaches 2 and it withers.
				if(mWitheredCounter == 2)
				{
					mPlantState = PlantState.SEED_WITHERED;
				}
				else if(++mDayCounter >= 1)
				{
					mPlantState = PlantState.SPROUT;
					mDayCounter = 0;
				}
				
				break;
				
			case SPROUT:
				
				if(mWitheredCounter == 2)
				{
					mPlantState = PlantState.SPROUT_WITHERED;
				}
				else if(++mDayCounter >= 2)
				{
					mPlantState = PlantState.BUD;
					mDayCounter = 0;
				}
				
				break;
				
			case BUD:
				
				if(mWitheredCounter == 2)
				{
					mPlantState = PlantState.BUD_WITHERED;
				}
				else if(++mDayCounter >= 2)
				{
					mPlantState = PlantState.ADULT_NO_WATER;
					mDayCounter = 0;
				}
				
				break;
				
			case ADULT_NO_WATER:
				
				// The day counter does not advance here, so an adult stays in this state until it
				// is watered or withers.
				if(mWitheredCounter == 4) // Plants at an adult stage are much harder to kill.
				{
					mPlantState = PlantState.ADULT_WITHERED;
				}
				
				break;
				
			case ADULT_WATERED:
				
				// All three conditions must hold, so an unwatered adult, one with no imprinted
				// item or one with an unharvested item produces nothing.
				if(mIsWatered && mImprintedInventoryItem != null && mInventoryItem == null)
				{
					// Create an inventory item after each successful watering.
					
					final boolean isCactus = Arrays.asList(GardenParameter.NON_PLANTABLE_ITEMS).contains(mImprintedInventoryItem.getInventoryType());
					
					if(!isCactus)
					{
						// Quality is capped at 100, and set to 100 for items that don't show quality.
						
						int adjustedQuality = mImprintedInventoryItem.getQuality();
						
						// A quality of 130 becomes 100. A quality of 40 on a type that shows
						// quality stays 40.
						if(adjustedQuality > 100 || !mImprintedInventoryItem.getInventoryType().showItemQuality())
						{
							adjustedQuality = 100;
						}
						
						// Non-stackable items yield a single item.
						// Fertilized plants and dungeon-farmable items yield more.
						
						int adjustedYieldAmount = 3;
						
						// Every branch replaces the starting 3. Non-stackable types give 1.
						// Stackable types give 3 or 10 when unfertilized and 6 or 18 when
						// fertilized, the larger number when dungeonTypeFarmable is set.
						if(!mImprintedInventoryItem.getInventoryType().isStackable())
						{
							adjustedYieldAmount = 1;
						}
						else
						{
							if(mIsFertilized)
							{
								adjustedYieldAmount = (mImprintedInventoryItem.getInventoryType().dungeonTypeFarmable != null ? 18 : 6);
							}
							else
							{
								adjustedYieldAmount = (mImprintedInventoryItem.getInventoryType().dungeonTypeFarmable != null ? 10 : 3);
							}
						}
						
						mInventoryItem = new InventoryItem(mImprintedInventoryItem.getInventoryType(), adjustedQuality, adjustedYieldAmount);
					}
					
					if(mIsFertilized)
					{
						// Counts only days that meet the outer condition. After the sixth such day
						// the fertilizer wears off and the counter returns to 0.
						if(++mDayCounter >= 6)
						{
							mIsFertilized = false;
							mDayCounter = 0;
						}
					}
				}
				
				// Always drops back to unwatered, so the plant must be watered again every day to
				// keep yielding.
				mPlantState = PlantState.ADULT_NO_WATER;
				
				break;
				
			default: break;
		}
		
		// Cleared in every state, so each call to water() covers only one day.
		mIsWatered = false;
	}
	
	/**
	 * Works in any state; the flag lasts until reset or until six yielding days have passed.
	 */
	public final void fertilize(){ mIsFertilized = true; }
	
	public final void setImprintedInventoryItem(final InventoryItem imprintedInventoryItem){ mImprintedInventoryItem = imprintedInventoryItem; }
	
	/** Imprints the item on the plant (the confirmed imprint action): the same as setImprintedInventoryItem. */
	public final void imprint(final InventoryItem imprintedInventoryItem){ setImprintedInventoryItem(imprintedInventoryItem); }
	
	/**
	 * Leaves mInventoryItem, mIsSpecial and mIsWatered unchanged.
	 */
	public final void reset()
	{
		mPlantState = PlantState.EMPTY;
		mWitheredCounter = 0;
		mDayCounter = 0;
		mImprintedInventoryItem = null;
		mIsFertilized = false;
	}
	
	/**
	 * Sets SEED whatever the current state is, and does not touch the day counter, the fertilizer
	 * flag or the watering flag.
	 */
	public final void plantSeed(final boolean isSpecial)
	{
		mPlantState = PlantState.SEED;
		mWitheredCounter = 0;
		mIsSpecial = isSpecial;
	}
	
	/**
	 * Accepts any state, including withered ones, so callers such as GardenParameter.waterPlant
	 * filter by state first.
	 */
	public final void water()
	{
		mIsWatered = true;
		mWitheredCounter = 0;
	
		if(mPlantState == PlantState.ADULT_NO_WATER)
		{
			mPlantState = PlantState.ADULT_WATERED;
		}
	}
}
