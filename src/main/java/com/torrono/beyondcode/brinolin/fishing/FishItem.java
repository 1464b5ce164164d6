package com.torrono.beyondcode.brinolin.fishing;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;

import java.io.Serializable;

/**
 * This class wraps a FishType and its quality together.
 * 
 */
public class FishItem implements Serializable {
	private static final long serialVersionUID = 3154757989335951264L;

	private final FishType mFishType;
	/**
	 * For garbage catches this holds a random non-ranked fish of the current stage; quality is
	 * rolled against its maximum, not the garbage type's.
	 */
	private final FishType mFishTypeGame;
	private int mQuality;

	public FishItem(FishType fishType, InventoryType catchAssistItem) {
		this.mFishType = fishType;
		if (fishType.isGarbage()) {
			mFishTypeGame = FishType.getRandomNonRankedFishType(StageParameter.instance.stageToLoad, InventoryType.ITEM_BT_GlowWorm);
		}
		else
			mFishTypeGame = fishType;

		// The base roll is between 0 and the game fish's maximum quality.
		int qualityRoll = CommonUtils.randomInt(0, this.mFishTypeGame.getMaxQuality());

		if (catchAssistItem == InventoryType.ITEM_BT_EmeraldSlug) {
			// EmeraldSlug adds 5 to 10, capped at the maximum.
			qualityRoll += CommonUtils.randomInt(5, 10);
			if (qualityRoll > this.mFishTypeGame.getMaxQuality()) {
				qualityRoll = this.mFishTypeGame.getMaxQuality();
			}
		} else if (catchAssistItem == InventoryType.ITEM_BT_GoldBeetle){
			// GoldBeetle subtracts between 5% and 10% of the maximum, rounded up; with a maximum
			// of 100 that is 5 to 10, floored at 0.
			qualityRoll -= CommonUtils.randomInt((int)Math.ceil(this.mFishTypeGame.getMaxQuality()*.05f), (int)Math.ceil(this.mFishTypeGame.getMaxQuality()*.1f));
			if (qualityRoll < 0) {
				qualityRoll=0;
			}
		} 
		
		// The range check uses the real fish type's maximum, so a garbage item whose roll exceeds
		// its own maximum gets quality 0.
		if(qualityRoll < 0 || qualityRoll > fishType.getMaxQuality()){
			this.mQuality = 0;
			return;
		}

		this.mQuality = qualityRoll;
	}

	/**
	 * Checks if the two fish items have the same fish type, and if so, subtracts one from another, returning the difference.
	 * If the fish types are not the same, Integer.MIN_VALUE is returned.
	 * @param fishItem The fish item to compare to.
	 * @return The difference in quality.
	 */
	public final int compareQuality(FishItem fishItem) {
		// Types are compared by identity; Integer.MIN_VALUE marks different types, so callers must
		// check for it before treating the result as a difference.
		if (mFishType != fishItem.mFishType)
			return Integer.MIN_VALUE;

		return mQuality - fishItem.mQuality;
	}

	/**
	 * Gets the length of the fish.
	 * @return The length of the fish.
	 */
	/** getFishLength under the name s51 Event5103 reads the octopus requests' lengths by. */
	public final FishType.FishLength getLength() {
		return getFishLength();
	}

	public final FishType.FishLength getFishLength() {
		return mFishType.getMinFishLength().forQuality(mQuality);
	}

	/**
	 * Gets the type of the fish.
	 * @return The type of the fish.
	 */
	public final FishType getFishType() {
		return mFishType;
	}
	
	/**
	 * Gets the type of the fish fished out of the water in the game
	 * @return The type of the fish in game;
	 */
	
	public final FishType getFishTypeGame(){
		return mFishTypeGame;
	}

	/** The fight values of the fish (health, attacks, tension): those of its type. */
	public final FishType getFishStats() {
		return mFishType;
	}

	/** The hit values of the fish (rod tension hit, health recovery): those of its type. */
	public final FishType getFishData() {
		return mFishType;
	}

	/**
	 * Gets the quality of the fish.
	 * @return The quality of the fish.
	 */
	public final int getQuality() {
		return mQuality;
	}

	public final int getBoostedQuality() {
		// A fixed 35 is added with no upper cap, so the result can exceed getMaxQuality().
		return mQuality + 35;
	}

	/**
	 * Constructs a FishItem with the given FishType and the given quality.
	 * @param fishType The type of fish for this FishItem.
	 * @param quality The quality of the fish for this FishItem.
	 */
	public FishItem(FishType fishType, int quality) {
		this.mFishType = fishType;
		mFishTypeGame = fishType;

		// An out-of-range quality becomes 0 rather than being clamped; for example, a quality of
		// maximum + 1 yields 0, not the maximum.
		if(quality < 0 || quality > fishType.getMaxQuality()){
			this.mQuality = 0;
			return;
		}
			
		
		this.mQuality = quality;
	}

}
