/*
 * Holds the serializable garden state as an array of ten PlantInformation plots, plus a static
 * instance slot. ensureInitialized repairs the array after a save is loaded, so later code can
 * index any of the ten plots. waterPlant and isAllPlantsEmptyOrSeeded act on or read those plots.
 * The two static arrays are also read by PlantInformation.advanceDay and by the watering logic,
 * which uses them under the alias names.
 */
package com.torrono.beyondcode.brinolin.garden;

import com.torrono.beyondcode.brinolin.garden.PlantInformation.PlantState;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

import java.io.Serializable;
import java.util.Arrays;

public class GardenParameter implements Serializable
{
	/********************************************************************************/
    /* Declarations                                                                 */
    /********************************************************************************/
	
    private static final long serialVersionUID = -5519954513731462421L;
    
    /********************************************************************************/
    /* Members                                                                      */
    /********************************************************************************/
    
    public static GardenParameter instance = null;
    
    /********************************************************************************/
    /* Members                                                                      */
    /********************************************************************************/
    
    public PlantInformation[] plantInformationList;
    
    /**
     * Transient, so it is not written with the save and reads back as 0 after deserialization.
     */
    public transient int transientCounter;
    
    /**
     * PlantInformation.advanceDay uses this list to skip creating a harvest item when the
     * imprinted item is one of these types.
     */
    public static final InventoryType[] NON_PLANTABLE_ITEMS =
    {
    	InventoryType.ITEM_FD_CactusFruit,
    	InventoryType.ITEM_DR_FreshWater,
    	InventoryType.ITEM_DR_WaterCanteen
    };
    
    /**
     * Includes EMPTY, so waterPlant refuses empty plots as well as withered ones.
     */
    public static final PlantState[] WITHERED_STATES =
    {
    	PlantState.EMPTY,
    	PlantState.SEED_WITHERED,
    	PlantState.BUD_WITHERED,
    	PlantState.SPROUT_WITHERED,
    	PlantState.ADULT_WITHERED,
    };
    
    /**
     * The day's watering (GeneralParameter) under its names: a plot holding one of the non-plantable
     * water items waters itself and its neighbours, unless its state is one of the withered ones.
     */
    public static final InventoryType[] waterSourceTypes = NON_PLANTABLE_ITEMS;
    /**
     * Both aliases refer to the same array objects as the originals, so a change to an element
     * through one name shows through the other.
     */
    public static final PlantState[] nonWaterablePlantStates = WITHERED_STATES;

    /** Whether the index names one of the garden's plots. */
    public final boolean isValidPlotIndex(final int plotIndex)
    {
    	// Checks against the array's real length, while waterPlant checks against a fixed 10.
    	return plotIndex >= 0 && plotIndex < plantInformationList.length;
    }

    /********************************************************************************/
    /* Constructor                                                                  */
    /********************************************************************************/
    
    public GardenParameter()
    {
    	// Each of the ten plots starts as a non-null empty plant.
    	plantInformationList = new PlantInformation[10];
    	
    	for(int i = 0; i < plantInformationList.length; i++)
    	{
    		plantInformationList[i] = new PlantInformation();
    	}
    }
    
    /**
     * Called after a save is loaded: a save without the plot list, or with fewer plots or empty
     * entries, gets empty plots, so the garden always has its ten.
     */
    public final void ensureInitialized()
    {
    	if(plantInformationList == null)
    	{
    		// A fresh array holds only nulls; the loop below fills every slot.
    		plantInformationList = new PlantInformation[10];
    	}
    	else if(plantInformationList.length < 10)
    	{
    		// Arrays.copyOf keeps the loaded plots at their indices and pads with nulls up to ten.
    		// An array that is already ten or longer is left as it is.
    		plantInformationList = Arrays.copyOf(plantInformationList, 10);
    	}
    	
    	// After this loop no entry is null, which the other methods rely on when they call methods
    	// on each plot.
    	for(int i = 0; i < plantInformationList.length; i++)
    	{
    		if(plantInformationList[i] == null)
    		{
    			plantInformationList[i] = new PlantInformation();
    		}
    	}
    }
    
    /********************************************************************************/
    /* Getters and Setters                                                          */
    /********************************************************************************/
 
    public final boolean isAllPlantsEmptyOrSeeded()
    {
    	// With no plots the answer stays true.
    	boolean allPlantsEmptyOrSeeded = true;
    	
    	for(PlantInformation plantInformation: plantInformationList)
    	{
    		// Any state other than EMPTY, SEED or SEED_WITHERED ends the scan. For example, a
    		// single SPROUT makes the result false.
    		if(plantInformation.getPlantState() != PlantState.EMPTY && plantInformation.getPlantState() != PlantState.SEED &&
    				plantInformation.getPlantState() != PlantState.SEED_WITHERED)
    		{
    			allPlantsEmptyOrSeeded = false;
    			break;
    		}
    	}
    	
    	return(allPlantsEmptyOrSeeded);
    }
    
    public final boolean waterPlant(final int plotIndex)
    {
    	boolean plantWatered = false;
    	
    	// The bounds test runs first, so the array is never read at a bad index. For a plot in
    	// ADULT_NO_WATER, water() moves it to ADULT_WATERED and the method returns true. For an
    	// EMPTY or withered plot, nothing changes and the method returns false.
    	if(plotIndex >= 0 && plotIndex < 10 &&
    			Arrays.asList(WITHERED_STATES).contains(plantInformationList[plotIndex].getPlantState()) == false)
    	{
    		plantInformationList[plotIndex].water();
    		
    		plantWatered = true;
    	}
    	
    	return(plantWatered);
    }
}
