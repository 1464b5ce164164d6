package com.torrono.beyondcode.brinolin.mixgame;

import app.battle.effect.EffectHelper;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryCombination;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.crunchybit.alchemica.R;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Saved state of one mix round: board, score, timer, rewards and the recipe mapping.
 */
public class MixGameParameter implements Serializable
{
	private static final long serialVersionUID = -5203232642666018332L;
	
	/**
	 * Shared instance; methods on it also rely on other singletons being set.
	 */
	public static MixGameParameter instance = null;
	
	public static final String inventoryFullMessage = GameHelper.getStringResource(R.string.mixgame_inventory_full);
	
	public int initialTimerValue;
	public GameMarkerType[] markerTypeMap;
	public int maxGemType;
	public int globalMultiplier;
	public int maxScoreGained;
	public int activeInventoryItemSlot;
	public MixGameInventorySlots mixGameInventorySlots;
	public int goldGained;
	public float xpGained;
	public int currentScore;
	public int comboCount;
	public boolean isTimerPaused;
	public int currentTimerValue;
	public boolean isActive;
	public transient boolean hasPendingUpdate = false;
	public transient boolean hasPendingClear = false;
	public Difficulty mDifficulty;
	private MixGameMapping mMixGameMapping;
	
	private GameMarkerType mLastGameMarkerType;
	private int mSameMarkerTypeCount;
	private int mLastMarkerGroupCount;
	
	/**
	 * Kept only so older saved data still deserializes.
	 */
	@Deprecated
	public int goldAmountConverted = 0;
	public InventoryItem fullInventoryItemResult = null;
	public boolean isNewCombinationDiscovered = false;
	
	public MixGameParameter() 
	{
		this.initialTimerValue = 0;
		this.maxGemType = 0;
		this.globalMultiplier = 0;
		this.maxScoreGained = 0;
		this.goldGained = 0;
		this.xpGained = 0.0f;
		this.comboCount = 0;
		this.hasPendingUpdate = false;
		this.hasPendingClear = false;
	}
	
	/** Converts a board position on the 12 x 8 board to its index, or Integer.MIN_VALUE when out of range. */
	public static int toSlotIndex(final int x, final int z)
	{
		// Row-major: for example x = 3, z = 2 gives 27.
		final int index = z * 12 + x;
		if (x < 0 || x >= 12 || z < 0 || z >= 8 || index < 0 || index >= 96)
			return Integer.MIN_VALUE;
		
		return index;
	}
	
	/** toSlotIndex under the name the cells' match fill uses: a neighbour's index, or Integer.MIN_VALUE off the board. */
	public static int gridSlotAdjacentSlots(final int x, final int z)
	{
		return toSlotIndex(x, z);
	}
	
	/**
	 * maxGemType above 5 can return null, as can any value the randomInt bounds allow outside the
	 * handled cases.
	 */
	public static GameMarkerType randomMarkerType(final int maxGemType)
	{
		// Mostly a gem, otherwise a special marker
		if (CommonUtils.randomInt(0, 100) < 96)
		{
			final int randomValue = CommonUtils.randomInt(1, maxGemType);
			if (randomValue == 1)
				return GameMarkerType.GEM_RED;
			else if (randomValue == 2)
				return GameMarkerType.GEM_TURQUISE;
			else if (randomValue == 3)
				return GameMarkerType.GEM_GREEN;
			else if (randomValue == 4)
				return GameMarkerType.GEM_PURPLE;
			else if (randomValue == 5)
				return GameMarkerType.GEM_LIME;
		}
		// Special marker types
		else
		{
			final int randomValue = CommonUtils.randomInt(0, 3);
			if (randomValue == 0)
				return GameMarkerType.XP;
			else if (randomValue == 1)
				return GameMarkerType.GOLD;
			else if (randomValue == 2)
				return GameMarkerType.TIME_UP;
			else if (randomValue == 3)
				return GameMarkerType.TIME_DOWN;
		}
		return null;
	}
	
	public final void ensureSlots()
	{
		if (this.mixGameInventorySlots == null)
			this.mixGameInventorySlots = new MixGameInventorySlots();
	}
	
	/** For a group of markers just joined, adds the score of the group. Returns calculation string to show on message text. */
	public final String scoreMarkerGroup(final int groupCount, final GameMarkerType markerType)
	{
		// Groups under 4 score their size without multiplier and break every combo chain.
		if (groupCount < 4)
		{
			this.mLastMarkerGroupCount = 0;
			this.mSameMarkerTypeCount = 0;
			this.mLastGameMarkerType = null;
			
			this.currentScore += groupCount;
			
			return EffectHelper.concatIntString(groupCount, "+");
		}

		// Count group found
		++this.mLastMarkerGroupCount;
		
		// Count sequential color combo
		if (markerType == this.mLastGameMarkerType)
			++this.mSameMarkerTypeCount;
		else{
			this.mSameMarkerTypeCount = 0;
			this.mLastGameMarkerType = markerType;
		}
		
		String appendString;
		
		// Great combo
		if (this.mLastMarkerGroupCount >= 7)
		{
			// Great combo scores six times the group size times the multiplier, and the text
			// shows six times.
			this.currentScore += (groupCount * 5 + groupCount) * this.globalMultiplier; 
			appendString = String.format(GameHelper.getStringResource(R.string.mixgame_great), groupCount * 6);
		}
		// Color combo
		else if (this.mSameMarkerTypeCount >= 3)
		{
			this.currentScore += (groupCount * 2 + groupCount) * this.globalMultiplier;
			appendString = String.format(GameHelper.getStringResource(R.string.mixgame_color_combo), groupCount * 3);
		}
		// Combo
		else if (this.mLastMarkerGroupCount >= 3)
		{
			this.currentScore += (groupCount + groupCount) * this.globalMultiplier;
			appendString = String.format(GameHelper.getStringResource(R.string.mixgame_combo), groupCount * 2);
		}
		else
		{
			this.currentScore += groupCount * this.globalMultiplier;
			appendString = EffectHelper.concatIntString(groupCount, "+");
		}
		
		return appendString;
	}
	
	/** Gets the scaled max score value. */
	public final int getScaledMaxScore()
	{
		// Requires prepareRound to have set the mapping first.
		return (int)(this.maxScoreGained * this.mMixGameMapping.getProficiencyLevel().getMaxScoreModifier());
	}
	
	/** Craft the final item. Returns the crafted item. */
	public final InventoryItem craftResult()
	{
		this.xpGained *= this.mDifficulty.getXPMultiplier();
		GeneralParameter.instance.addExperience((int)Math.floor(this.xpGained), GeneralParameter.instance.getQuestLevelCap());
		GeneralParameter.instance.addIncome(this.goldGained, null);
		
		final InventoryItem result = this.mMixGameMapping.craftItem(this.mixGameInventorySlots, this.mixGameInventorySlots.getItemCount(), this.currentScore, this.maxScoreGained, this.currentTimerValue);
		this.isNewCombinationDiscovered = this.mMixGameMapping.markCombinationDiscovered();
		// Consumes the mapped amounts from the slots after crafting, since craftItem reads the
		// slot qualities.
		this.mixGameInventorySlots.applyMapping(this.mMixGameMapping);
		
		// Notify quest for craft completion
		for (int i = 0, s = EventParameter.instance.questStatusList.size(); i < s; i++)
		{
			final QuestStatus qs = EventParameter.instance.questStatusList.get(i);
			if (qs.isQuestActive())
				qs.onItemObtained(result, QuestStatus.QuestInventoryItemCondition.ITEM_CRAFT);
		}

		if (InventoryParameter.instance.canFitInInventory(result))
		{
			// Add item directly to inventory if there is space
			InventoryParameter.instance.addToInventory(result);
			this.fullInventoryItemResult = null;
		}
		else
		{
			// Save crafted item to show dialog and hold until inventory space becomes available
			this.fullInventoryItemResult = result;
		}		
		// Passing false keeps the slot items after their mapped amounts have been consumed.
		this.reset(false);
		
		return result;
	}
	
	/** 
	 * Checks if the item is not ash and has an amount greater than the combination result amount. 
	 */
	/** Whether a result waits in the result slot because the inventory had no room for it (fullInventoryItemResult). */
	public final boolean isOverflowItem()
	{
		return this.fullInventoryItemResult != null;
	}

	public final boolean isOverflowItem(final InventoryItem item)
	{
		return this.mMixGameMapping.isOverflowItem(item);
	}
	
	/**
	 * Clears board, score, combo and rewards. Slot items are cleared only when canReset is true.
	 * markerTypeMap must not be null.
	 */
	public final void reset(final boolean canReset)
	{
		// Reset board
		java.util.Arrays.fill(this.markerTypeMap, null);
		this.currentTimerValue = 0;
		this.isTimerPaused = true;
		
		this.goldGained = 0;
		this.xpGained = 0.0f;
		
		this.currentScore = 0;
		this.mLastGameMarkerType = null;
		this.mSameMarkerTypeCount = 0;
		this.mLastMarkerGroupCount = 0;
		this.comboCount = 0;
		this.isActive = true;
		
		this.hasPendingUpdate = false;
		this.hasPendingClear = false;
		
		if (canReset)
			this.mixGameInventorySlots.clearItems();
	}

	/** 
	 * Prepares the mapping, difficulty, and other parameters for this game round. Returns true if the round has Diamond proficiency.
	 */
	public final boolean prepareRound()
	{
		// Create mapping
		this.mMixGameMapping = MixGameMapping.fromSlots(this.mixGameInventorySlots);

		this.mDifficulty = this.mMixGameMapping.getDifficulty();
		this.globalMultiplier = this.mDifficulty.getGlobalMultiplier();
		this.initialTimerValue = this.mDifficulty.getInitialTimerValue();
		this.maxGemType = this.mDifficulty.getMaxGemType();
				
		this.maxScoreGained = this.mDifficulty.getMaxScore();
		
		// Scale max score with mapping proficiency and number of items produced
		final float overallMaxScore = this.mMixGameMapping.getProficiencyLevel().getOverallScoreModifier() * this.maxScoreGained;
		this.maxScoreGained = (int)(Math.ceil(this.mMixGameMapping.getProficiencyLevel().getQuantityScoreModifier(this.mMixGameMapping.getCombinationResultCount()) * overallMaxScore));
		
		// Alchemy badge lowers the max score
		if (InventoryParameter.instance.hasEquippedItemOfType(InventoryType.ITEM_AC_BadgeAlchemy))
			this.maxScoreGained = (int)(Math.ceil(this.maxScoreGained * .65f));
		
        boolean alwaysGreat = this.mMixGameMapping.getProficiencyLevel() != null && this.mMixGameMapping.getProficiencyLevel() == InventoryCombination.ProficiencyLevel.DIAMOND;
		return alwaysGreat;
	}
}
