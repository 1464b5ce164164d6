/*
 * Keeps one catch record per fish type and derives display data from those records. The
 * constructor and addMissingFish fill the list with a FishInformation for each type.
 * recordFishCatch routes each caught fish to the matching record, and the lookup methods turn a
 * record's catch count into a proficiency level or a display code. Each record counts catches and
 * keeps the lowest and highest quality seen, the first stage caught at and the distinct baits
 * used. Both classes are Serializable, so the list and its records serialize as one object graph.
 */
package com.torrono.beyondcode.brinolin.event;

import androidx.annotation.Keep;

import com.torrono.beyondcode.brinolin.fishing.FishItem;
import com.torrono.beyondcode.brinolin.fishing.FishType;
import com.torrono.beyondcode.brinolin.inventory.InventoryCombination.ProficiencyLevel;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.servercall.data.FishItemData;
import com.torrono.beyondcode.brinolin.stage.StageType;

import sort.ActorStatusComparator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

public class FishInformationManager implements Serializable
{
	// ===========================================================
	// Constants
	// ===========================================================

	private static final long serialVersionUID = 972049116959481822L;

	// ===========================================================
	// Fields
	// ===========================================================

	private final ArrayList<FishInformationManager.FishInformation> mFishInformationList = new ArrayList<>();

	// ===========================================================
	// Constructors
	// ===========================================================

	public FishInformationManager()
	{
		for (FishType fishType : FishType.values())
		{
			final FishInformationManager.FishInformation fishInformation = new FishInformationManager.FishInformation(fishType);
			this.mFishInformationList.add(fishInformation);
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================

	//Adds an entry for every fish type that is missing from the list.
	public final void addMissingFish()
	{
		// The size test skips the work when the list already has at least as many entries as there
		// are fish types. Otherwise every type still present is struck from a full copy of the
		// types and the rest are appended; for example, with 5 types and 3 recorded, the 2 absent
		// ones are added at the end.
		if (this.mFishInformationList.size() < FishType.values().length)
		{
			//Find out what fishes are missing.
			ArrayList<FishType> missingFishList = new ArrayList<>(Arrays.asList(FishType.values()));

			for (FishInformationManager.FishInformation information : this.mFishInformationList)
			{
				missingFishList.remove(information.getFishType());
			}

			if (!missingFishList.isEmpty())
			{
				for (FishType missingFish : missingFishList)
				{
					final FishInformationManager.FishInformation fishInformation = new FishInformationManager.FishInformation(missingFish);
					this.mFishInformationList.add(fishInformation);
				}
			}
		}
	}

	/**
	 * Returns a new list holding the same record objects without garbage types, ordered by
	 * ActorStatusComparator(5); the stored list keeps its own order.
	 */
	public final ArrayList getSortedFishInformationList()
	{
		final ArrayList<FishInformationManager.FishInformation> sortedFishInformationList = new ArrayList<>();

		for (final FishInformationManager.FishInformation information : this.mFishInformationList)
		{
			if (!information.getFishType().isGarbage())
			{
				sortedFishInformationList.add(information);
			}
		}
		Collections.sort(sortedFishInformationList, new ActorStatusComparator(5));
		return sortedFishInformationList;
	}

	//Returns the display code of a caught fish, depending on the proficiency with its fish type.
	public final int getDisplayStatusCode(final FishItemData fishItemData)
	{
		FishInformationManager.FishInformation information = null;

		// The loop does not stop at a match, so if two records share a type the last one is used;
		// records are matched on getFishTypeGame while the checks below use getFishType.
		for (FishInformationManager.FishInformation information2 : this.mFishInformationList)
		{
			if (information2.getFishType() == fishItemData.getFishItem().getFishTypeGame())
			{
				information = information2;
			}
		}

		if (information == null)
		{
			return 26;
		}

		// A NONE level falls through to the default. For example, 30 catches give SILVER, so a
		// ranked non-garbage fish yields 30 and an unranked one 29, while GOLD and DIAMOND return
		// the type's own index.
		switch (information.getProficiencyLevel())
		{
			case BRONZE :
				if (fishItemData.getFishItem().getFishType().isGarbage())
				{
					return 28;
				}
				return 27;
			case SILVER :
				if (fishItemData.getFishItem().getFishType().isGarbage())
				{
					return 28;
				}
				if (fishItemData.getFishItem().getFishType().isRankedFish())
				{
					return 30;
				}
				return 29;
			case GOLD :
			case DIAMOND :
				return fishItemData.getFishItem().getFishType().getIndex();
			default :
				return 26;
		}
	}

	public final ProficiencyLevel getProficiencyLevel(final FishItemData fishItemData)
	{
		FishInformationManager.FishInformation information = null;

		// Same lookup as getDisplayStatusCode, with NONE for a fish type that has no record.
		for (FishInformationManager.FishInformation information2 : this.mFishInformationList)
		{
			if (information2.getFishType() == fishItemData.getFishItem().getFishTypeGame())
			{
				information = information2;
			}
		}

		if (information == null)
		{
			return ProficiencyLevel.NONE;
		}

		return information.getProficiencyLevel();
	}

	/** recordFishCatch under the name the catch callback uses. */
	public final boolean recordCatch(final FishItem fishItem, final StageType stageType, final InventoryType baitType)
	{
		return recordFishCatch(fishItem, stageType, baitType);
	}
	public final boolean recordFishCatch(final FishItem fishItem, final StageType stageType, final InventoryType baitType)
	{
		boolean flag = false;

		// Garbage returns false before any record is touched.
		if (fishItem.getFishType().isGarbage())
		{
			return false;
		}

		// The loop stops at the first record reporting true. A record returns true only when it
		// sets a new quality bound, so a catch that sets no bound still visits every record, and
		// the result is true only for a new bound.
		for (int i = 0; i < this.mFishInformationList.size() && !flag; ++i)
		{
			flag = this.mFishInformationList.get(i).recordNewFishItem(fishItem, stageType, baitType);
		}
		return flag;
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	@Keep
	public static class FishInformation implements Serializable
	{
		// ===========================================================
		// Constants
		// ===========================================================

		private static final long serialVersionUID = -8841120742426450888L;

		// ===========================================================
		// Fields
		// ===========================================================

		private final FishType mFishType;
		/**
		 * Integer.MIN_VALUE in both quality fields marks that nothing has been caught yet.
		 */
		private int mMinQuality;
		private int mMaxQuality;
		/**
		 * Stage of the first recorded catch; later catches never replace it.
		 */
		private StageType mStageType;
		private int mCaughtCounter;
		private final ArrayList<InventoryType> mBaitTypeList;

		// ===========================================================
		// Constructors
		// ===========================================================

		public FishInformation(final FishType fishType)
		{
			super();
			this.mMinQuality = Integer.MIN_VALUE;
			this.mMaxQuality = Integer.MIN_VALUE;
			this.mCaughtCounter = 0;
			this.mBaitTypeList = new ArrayList<>();
			this.mFishType = fishType;
		}

		// ===========================================================
		// Getter & Setter
		// ===========================================================

		public InventoryType[] getBaitTypeList()
		{
			final ArrayList<InventoryType> localBaitTypeListArrayList = new ArrayList<>();

			for (final InventoryType mBaitType : this.mBaitTypeList)
			{
				if (mBaitType != null)
				{
					localBaitTypeListArrayList.add(mBaitType);
				}
			}
			// Null entries are dropped, and an empty result is returned as null rather than an
			// empty array.
			return (localBaitTypeListArrayList.isEmpty()) ? null : localBaitTypeListArrayList.toArray(new InventoryType[0]);
		}

		public int getCaughtCounter()
		{
			return this.mCaughtCounter;
		}

		public FishType getFishType()
		{
			return this.mFishType;
		}

		public String getMaxQualityString()
		{
			if (this.mMaxQuality == Integer.MIN_VALUE)
			{
				return null;
			}

			// The marker " (*)" is appended when the best quality equals the type's maximum.
			if (this.mMaxQuality == this.mFishType.getMaxQuality())
			{
				return this.mFishType.getMinFishLength().forQuality(this.mMaxQuality).toDisplayString() +  " (*)";
			}
			return this.mFishType.getMinFishLength().forQuality(this.mMaxQuality).toDisplayString();
		}

		public String getMinQualityString()
		{
			if (this.mMinQuality == Integer.MIN_VALUE)
			{
				return null;
			}

			// Here the marker is appended when the lowest quality is 0.
			if (this.mMinQuality == 0)
			{
				return this.mFishType.getMinFishLength().forQuality(this.mMinQuality).toDisplayString() + " (*)";
			}
			return this.mFishType.getMinFishLength().forQuality(this.mMinQuality).toDisplayString();
		}

		public ProficiencyLevel getProficiencyLevel()
		{
			// Thresholds on the catch count are 0–9 NONE, 10–24 BRONZE, 25–39 SILVER, 40–59 GOLD,
			// and 60 and over DIAMOND; for example, 24 catches give BRONZE and 25 give SILVER.
			if (this.mCaughtCounter < 10)
			{
				return ProficiencyLevel.NONE;
			}

			if (this.mCaughtCounter < 25)
			{
				return ProficiencyLevel.BRONZE;
			}

			if (this.mCaughtCounter < 40)
			{
				return ProficiencyLevel.SILVER;
			}

			if (this.mCaughtCounter < 60)
			{
				return ProficiencyLevel.GOLD;
			}
			return ProficiencyLevel.DIAMOND;
		}

		public StageType getStageType()
		{
			return this.mStageType;
		}

		// ===========================================================
		// Methods
		// ===========================================================

		public boolean recordNewFishItem(final FishItem fishItem, final StageType stageType, final InventoryType baitType)
		{
			final boolean bol = (this.mFishType == fishItem.getFishType()) ? true : false;
			if (bol)
			{
				// A negative counter is reset to 1 instead of being incremented.
				if (this.mCaughtCounter < 0)
				{
					this.mCaughtCounter = 1;
				}
				else
				{
					this.mCaughtCounter++;
				}

				// Each bait type is stored once, and a null bait is not stored.
				if (baitType != null && !this.mBaitTypeList.contains(baitType))
				{
					this.mBaitTypeList.add(baitType);
				}

				if (this.mStageType == null)
				{
					this.mStageType = stageType;
				}

				// The first catch sets both bounds to its quality and reports true.
				if (this.mMinQuality == Integer.MIN_VALUE)
				{
					this.mMinQuality = fishItem.getQuality();
					this.mMaxQuality = fishItem.getQuality();
					return true;
				}

				// Later catches raise the maximum only up to the type's maximum and lower the
				// minimum only down to 0. For example, with bounds 3..7 and a type maximum of 10,
				// quality 9 sets the maximum and returns true, and 12 changes nothing. Quality 5
				// returns false, though the count and bait were still updated.
				if (fishItem.getQuality() > mMaxQuality && fishItem.getQuality() <= this.mFishType.getMaxQuality())
				{
					this.mMaxQuality = fishItem.getQuality();
					return true;
				}

				if (fishItem.getQuality() < mMinQuality && fishItem.getQuality() >= 0)
				{
					this.mMinQuality = fishItem.getQuality();
					return true;
				}
				return false;
			}
			return false;
		}
	}
}
