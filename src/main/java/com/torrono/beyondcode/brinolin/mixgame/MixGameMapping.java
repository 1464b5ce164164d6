package com.torrono.beyondcode.brinolin.mixgame;

import app.action.MixGameMagicCircle;
import app.inventory.CombinationRecipe;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.doll.DollParameter;
import com.torrono.beyondcode.brinolin.doll.DollType;
import com.torrono.beyondcode.brinolin.inventory.InventoryCombination;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Maps the items in the mix slots to a recipe, how many results it yields, and how much of each
 * slot item is consumed.
 */
public class MixGameMapping implements Serializable
{
	private static final long serialVersionUID = -2421882337741255964L;
	
	/** Item type produced when no recipe matches or the score is too low. */
	public static final InventoryType ashType = InventoryType.ITEM_IN_Ash;

	/**
	 * Index into InventoryType.combinations, or negative when no recipe matched.
	 */
	private final int mCombinationIndex;
	/**
	 * Amount to take from each slot, indexed like the slots.
	 */
	private int[] mMappingAmount;
	private int mCombinationResultCount;
	
	/**
	 * A non-negative index leaves amounts and result count at zero for fromSlots to fill; a
	 * negative index makes a random mapping that consumes every slot item in full.
	 */
	public MixGameMapping(final int combinationIndex, final MixGameInventorySlots slots)
	{
		this.mCombinationIndex = combinationIndex;
		
		this.mMappingAmount = new int[slots.getSlotCount()];
		Arrays.fill(this.mMappingAmount, 0);
		
		this.mCombinationResultCount = 0;
		
		if (combinationIndex >= 0)
		{
			this.mCombinationResultCount = 0;
			return;
		}
		
		// Random result when no predefined recipe index is found
		this.mCombinationResultCount = CommonUtils.randomInt(1, 5);
		for (int i = 0; i < slots.getSlotCount(); i++)
			if (slots.getItem(i) != null)
				this.mMappingAmount[i] = slots.getItem(i).getAmount();
	}
	
	/**
	 * Returns the first recipe whose ingredients are all present and that yields at least one
	 * result; otherwise a random mapping with index Integer.MIN_VALUE.
	 */
	public static MixGameMapping fromSlots(final MixGameInventorySlots slots)
	{
        MixGameMapping mapping = null;
		
        // Check each known recipe to find slot sources
        for (int index = 0; index < InventoryType.combinations.length && mapping == null; index++)
        {
            final CombinationRecipe combination = InventoryType.combinations[index];

            // Each slot may satisfy only one ingredient, so a recipe needing the same type twice
            // needs two slots holding it.
            final boolean visitedSlots[] = new boolean[slots.getSlotCount()];
            Arrays.fill(visitedSlots, false);

            // Make sure there is a candidate for each recipe source
            boolean allValid = true;
            for (int i = 0; i < combination.ingredients.length && allValid; i++)
            {
                // Find a slot containing the required source
                boolean slotFound = false;
                for (int j = 0; j < slots.getSlotCount() && !slotFound; j++)
                    if (slots.getItem(j) != null && slots.getItem(j).getInventoryType() == combination.ingredients[i] && !visitedSlots[j])
                    {
                        slotFound = true;
                        visitedSlots[j] = true;
                    }
                allValid = slotFound;
            }
            // Check if all required slots exist for this recipe, is valid if true
            if (!allValid)
                continue;

            // Built with a non-negative index, so its result count starts at zero and the first
            // branch below always takes resultCount.
            final MixGameMapping candidateMapping = new MixGameMapping(index, slots);

            // Count how many results the slots yield for this recipe
            final MixGameMagicCircle magicCircle = new MixGameMagicCircle(null, slots, false);
            final int resultCount = magicCircle.assignSlots(combination);

            // A recipe whose ingredients are present but yield nothing is skipped so later recipes
            // can still match.
            if (resultCount <= 0)
                continue;

            // Resolve combination result amounts
            if (candidateMapping.mCombinationResultCount == 0 || candidateMapping.mCombinationResultCount == resultCount)
                candidateMapping.mCombinationResultCount = resultCount;
            // Scale all amounts down to the smaller result
            else if (candidateMapping.mCombinationResultCount > resultCount)
            {
                // Scales by resultCount / old count and truncates; for example 3 / 5 of 7 gives 4.
                for (int i = 0; i < candidateMapping.mMappingAmount.length; i++)
                    if (candidateMapping.mMappingAmount[i] > 0)
                        candidateMapping.mMappingAmount[i] = (int)((float)resultCount / (float)candidateMapping.mCombinationResultCount * candidateMapping.mMappingAmount[i]);
                candidateMapping.mCombinationResultCount = resultCount;
            }

            // Overwrites each occupied slot's amount with what the circle assigned to it,
            // replacing any scaled value.
            for (int index2 = 0; index2 < slots.getSlotCount(); index2++)
                if (slots.getItem(index2) != null)
                {
                    final MixGameInventorySlots circleSlots = (MixGameInventorySlots)magicCircle.store;
                    final int typeOrdinal = circleSlots.getItem(index2).getInventoryType().ordinal();

                    // Find the spoke index of the item
                    int spokeIndex = Integer.MIN_VALUE;
                    for (int i = 0; i < ((int[][])magicCircle.amounts)[typeOrdinal].length && spokeIndex < 0; i++)
                        if (((int[][])magicCircle.origins)[typeOrdinal][i] == index2)
                            spokeIndex = i;

                    // Set the amount of item used in the combination
                    int itemAmount = 0;
                    for (int i = 0; i < ((int[][])magicCircle.planned).length; i++)
                        if (((InventoryType[])magicCircle.parts)[i] == circleSlots.getItem(index2).getInventoryType())
                            for (int j = 0; j < ((int[][])magicCircle.planned)[i].length; j++)
                                if (((int[][])magicCircle.planned)[i][j] == spokeIndex)
                                    itemAmount += ((int[][])magicCircle.taken)[i][j];
                    candidateMapping.mMappingAmount[index2] = itemAmount;
                }
            // Ends the outer loop, so earlier recipes in the array take priority.
            mapping = candidateMapping;
        }
		
		// Failed to match any predefined recipe
		if (mapping == null)
			return new MixGameMapping(Integer.MIN_VALUE, slots);
		
		return mapping;
	}	
	
	public final int getCombinationResultCount()
	{
		return this.mCombinationResultCount;
	}
	
	/**
	 * Unmatched mixes use EASY or MEDIUM by mode; a GOLD-or-higher proficiency recipe drops one difficulty
	 * step.
	 */
	public final Difficulty getDifficulty()
	{
		if (this.mCombinationIndex < 0)
		{
			if (CommonUtils.isEasyMode())
				return Difficulty.EASY;
			else
				return Difficulty.MEDIUM;
		}
		
		final CombinationRecipe combination = InventoryType.combinations[this.mCombinationIndex];
		Difficulty d = combination.difficulty;
		if (combination.getProficiency().compareTo(InventoryCombination.ProficiencyLevel.GOLD) >= 0)
			d = d.getLowerDifficulty();
		return d;
	}
	
	/**
	 * Decides result type, quality and amount. maxScore must be non-zero, and slotItemCount
	 * non-zero unless proficiency is DIAMOND.
	 */
	public final InventoryItem craftItem(final MixGameInventorySlots slots, final int slotItemCount, final int currentScore, final int maxScore, final int timerValue)
	{
		InventoryType resultType;
		
		// Below 10% of the max score only Diamond proficiency still yields the recipe result
		if ((float)currentScore / (float)maxScore < .1f && (this.getProficiencyLevel() != InventoryCombination.ProficiencyLevel.DIAMOND))
			resultType = MixGameMapping.ashType;
		else
			if (this.mCombinationIndex >= 0)
				resultType = InventoryType.combinations[this.mCombinationIndex].category;
			else
				resultType = MixGameMapping.ashType;
		
		float itemQuality = 1.0f;
		
		if (resultType != MixGameMapping.ashType && resultType.showItemQuality())
		{
			if (this.getProficiencyLevel() != null && this.getProficiencyLevel() == InventoryCombination.ProficiencyLevel.DIAMOND)
				itemQuality = this.getProficiencyLevel().getMaxQuality();
			else
			{
				// Each slot contributes an equal share; items without quality count as full
				// quality.
				final float baseSlotQuality = 1f / (float)slotItemCount;
				
				itemQuality = 0f;
				for (int i = 0; i < slots.getSlotCount(); i++)
				{
					final InventoryItem slotItem = slots.getItem(i);
					
					if (slotItem == null)
						continue;
					
					if (slotItem.getInventoryType().showItemQuality())
						itemQuality += slotItem.getQuality() * baseSlotQuality / 100f;
					else
						itemQuality += baseSlotQuality;
				}
				
				// Calculate itemQuality gain
				itemQuality *= (float)currentScore / (float)maxScore;
				// The over-score bonus applies only above maxScore with more than one timer tick
				// left.
				if (currentScore > maxScore && timerValue > 1)
					itemQuality += this.getProficiencyLevel().getOverScoreModifier() * (((float)currentScore - (float)maxScore) / (float)maxScore + timerValue) * itemQuality;
				
				// Only reached when resultType is a recipe result, so mCombinationIndex is
				// non-negative here.
				itemQuality = InventoryType.combinations[this.mCombinationIndex].getProficiency().getQuality(itemQuality);
			}
		}
		
		// Check if 'The Magician' doll effect is in play
		final int successRate = (DollParameter.instance.isEquippedAndAvailable(DollType.THE_MAGICIAN) && CommonUtils.randomInt(0, 100) <= DollType.THE_MAGICIAN.getDollParameter1(DollParameter.instance.getLevel(DollType.THE_MAGICIAN, true)) ? 2 : 1);
		if (successRate > 1)
			DollParameter.instance.takeDamage(DollType.THE_MAGICIAN, 4);
		
		// Quality is rounded up to a multiple of 10; for example 0.63 becomes 70.
		final InventoryItem resultItem = new InventoryItem(resultType, (int)Math.ceil(itemQuality * 10.0f) * 10, this.mCombinationResultCount * successRate);
		resultItem.saveAmount();
		
		return resultItem;
	}

	/**
	 * Returns the live array, so callers' writes change this mapping.
	 */
	public final int[] getMappingAmount()
	{
		return this.mMappingAmount;
	}
	
	/** Gets the proficiency level of the combination being crafted, or NONE if there is no known combination for the crafted item. */
	public final InventoryCombination.ProficiencyLevel getProficiencyLevel()
	{
		if (this.mCombinationIndex < 0)
			return InventoryCombination.ProficiencyLevel.NONE;
			
		return InventoryType.combinations[this.mCombinationIndex].getProficiency();
	}
	
	/**
	 * Any non-ash item with more than the expected result count counts as overflow.
	 */
	public final boolean isOverflowItem(final InventoryItem item)
	{
		return item.getInventoryType() != MixGameMapping.ashType && item.getAmount() > this.mCombinationResultCount;
	}

	/** Adds the crafted item to the discovered item combinations if not already there. True if newly discovered, false otherwise. */
	public final boolean markCombinationDiscovered()
	{
		if (this.mCombinationIndex < 0)
			return false;
		
		// Flag values are 0 for undiscovered and 1 for discovered.
		if (GeneralParameter.instance.itemCombinationDiscovered.get(this.mCombinationIndex) == 0){
			GeneralParameter.instance.itemCombinationDiscovered.set(this.mCombinationIndex, 1);
			return true;
		}
		else
			return false;
	}
}
