package com.torrono.beyondcode.brinolin.save;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryCategory;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorPatronType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import app.dialog.QuestHelper;
import app.calendar.GameCalendarMonth;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class WeekConditionManager implements Serializable
{
	private static final long serialVersionUID = 1842157116616436820L;
	
	//Week conditions only roll once quest 3 has reached stage 6
	public static boolean hasEnoughQuestProgress()
	{
		// Reads the progress of entry 3 in the quest status list; the list must hold at least four
		// entries or get throws.
		return EventParameter.instance.questStatusList.get(3).getProgress() >= 6;
	}
	
	//hasEnoughQuestProgress under the name the drawer calendar decides its week buttons by
	public static boolean isActive()
	{
		return hasEnoughQuestProgress();
	}
	
	//Complete Week Condition list
	public enum WeekConditionType
	{
		INCREASE_STORE_PATRON_TYPE_CHANCE_NORMAL_PEOPLE(true, null, ActorPatronType.ActorValidCategoryType.NORMAL_PEOPLE, null),
		INCREASE_STORE_PATRON_TYPE_CHANCE_BIRDFOLK(true, null, ActorPatronType.ActorValidCategoryType.BIRDFOLK, null),
		INCREASE_STORE_PATRON_TYPE_CHANCE_BEACH_PEOPLE(true, null, ActorPatronType.ActorValidCategoryType.BEACH_PEOPLE, null),
		INCREASE_STORE_PATRON_TYPE_CHANCE_DESERT_PEOPLE(true, null, ActorPatronType.ActorValidCategoryType.DESERT_PEOPLE, null),
		INCREASE_STORE_PATRON_TYPE_CHANCE_COMBAT_CAPABLE(true, null, ActorPatronType.ActorValidCategoryType.COMBAT_CAPABLE, null),
		INCREASE_STORE_PATRON_TYPE_CHANCE_CRAFTER(true, null, ActorPatronType.ActorValidCategoryType.CRAFTER, null),
		INCREASE_STORE_PATRON_TYPE_CHANCE_MAGICK_WIELDERS(true, null, ActorPatronType.ActorValidCategoryType.MAGICK_WIELDERS, null),
		INCREASE_STORE_PATRON_TYPE_CHANCE_CHILDREN(true, null, ActorPatronType.ActorValidCategoryType.CHILDREN, null),
		INCREASE_STORE_PATRON_TYPE_CHANCE_ALL_MALE(true, null, ActorPatronType.ActorValidCategoryType.ALL_MALE, null),
		INCREASE_STORE_PATRON_TYPE_CHANCE_ALL_FEMALE(true, null, ActorPatronType.ActorValidCategoryType.ALL_FEMALE, null),
		INCREASE_STORE_PATRON_TYPE_CHANCE_BIG_SPENDERS(true, null, ActorPatronType.ActorValidCategoryType.BIG_SPENDERS, null),
		INCREASE_STORE_PATRON_TYPE_CHANCE_DWARVES(true, null, ActorPatronType.ActorValidCategoryType.DWARVES, null),
		INCREASE_STORE_PATRON_TYPE_CHANCE_ACADEMY_PEOPLE(true, null, ActorPatronType.ActorValidCategoryType.ACADEMY_PEOPLE, null),
		DECREASE_STORE_PATRON_TYPE_CHANCE_NORMAL_PEOPLE(false, INCREASE_STORE_PATRON_TYPE_CHANCE_NORMAL_PEOPLE, ActorPatronType.ActorValidCategoryType.NORMAL_PEOPLE, null),
		DECREASE_STORE_PATRON_TYPE_CHANCE_BIRDFOLK(false, INCREASE_STORE_PATRON_TYPE_CHANCE_BIRDFOLK, ActorPatronType.ActorValidCategoryType.BIRDFOLK, null),
		DECREASE_STORE_PATRON_TYPE_CHANCE_BEACH_PEOPLE(false, INCREASE_STORE_PATRON_TYPE_CHANCE_BEACH_PEOPLE, ActorPatronType.ActorValidCategoryType.BEACH_PEOPLE, null),
		DECREASE_STORE_PATRON_TYPE_CHANCE_DESERT_PEOPLE(false, INCREASE_STORE_PATRON_TYPE_CHANCE_DESERT_PEOPLE, ActorPatronType.ActorValidCategoryType.DESERT_PEOPLE, null),
		DECREASE_STORE_PATRON_TYPE_CHANCE_COMBAT_CAPABLE(false, INCREASE_STORE_PATRON_TYPE_CHANCE_COMBAT_CAPABLE, ActorPatronType.ActorValidCategoryType.COMBAT_CAPABLE, null),
		DECREASE_STORE_PATRON_TYPE_CHANCE_CRAFTER(false, INCREASE_STORE_PATRON_TYPE_CHANCE_CRAFTER, ActorPatronType.ActorValidCategoryType.CRAFTER, null),
		DECREASE_STORE_PATRON_TYPE_CHANCE_MAGICK_WIELDERS(false, INCREASE_STORE_PATRON_TYPE_CHANCE_MAGICK_WIELDERS, ActorPatronType.ActorValidCategoryType.MAGICK_WIELDERS, null),
		DECREASE_STORE_PATRON_TYPE_CHANCE_CHILDREN(false, INCREASE_STORE_PATRON_TYPE_CHANCE_CHILDREN, ActorPatronType.ActorValidCategoryType.CHILDREN, null),
		DECREASE_STORE_PATRON_TYPE_CHANCE_ALL_MALE(false, INCREASE_STORE_PATRON_TYPE_CHANCE_ALL_MALE, ActorPatronType.ActorValidCategoryType.ALL_MALE, null),
		DECREASE_STORE_PATRON_TYPE_CHANCE_ALL_FEMALE(false, INCREASE_STORE_PATRON_TYPE_CHANCE_ALL_FEMALE, ActorPatronType.ActorValidCategoryType.ALL_FEMALE, null),
		DECREASE_STORE_PATRON_TYPE_CHANCE_BIG_SPENDERS(false, INCREASE_STORE_PATRON_TYPE_CHANCE_BIG_SPENDERS, ActorPatronType.ActorValidCategoryType.BIG_SPENDERS, null),
		/**
		 * Like the other patron decreases, this one names its opposite increase, so the roll
		 * cannot queue it alongside its increase.
		 */
		DECREASE_STORE_PATRON_TYPE_CHANCE_DWARVES(false, INCREASE_STORE_PATRON_TYPE_CHANCE_DWARVES, ActorPatronType.ActorValidCategoryType.DWARVES, null),
		DECREASE_STORE_PATRON_TYPE_CHANCE_ACADEMY_PEOPLE(false, INCREASE_STORE_PATRON_TYPE_CHANCE_ACADEMY_PEOPLE, ActorPatronType.ActorValidCategoryType.ACADEMY_PEOPLE, null),
		INCREASE_INV_CATEGORY_BOMB(true, null, null, InventoryCategory.BOMB),
		INCREASE_INV_CATEGORY_POTION(true, null, null, InventoryCategory.POTION),
		INCREASE_INV_CATEGORY_FOOD(true, null, null, InventoryCategory.FOOD),
		DECREASE_INV_CATEGORY_BOMB(false, INCREASE_INV_CATEGORY_BOMB, null, InventoryCategory.BOMB),
		DECREASE_INV_CATEGORY_POTION(false, INCREASE_INV_CATEGORY_POTION, null, InventoryCategory.POTION),
		DECREASE_INV_CATEGORY_FOOD(false, INCREASE_INV_CATEGORY_FOOD, null, InventoryCategory.FOOD);

		private final boolean isBeneficial;
		private final WeekConditionType oppositeWeekConditionType;
		private final ActorPatronType.ActorValidCategoryType actorValidCategoryType;
		private final InventoryCategory inventoryCategory;

		private WeekConditionType(boolean isBeneficial, WeekConditionType oppositeWeekConditionType, ActorPatronType.ActorValidCategoryType actorValidCategoryType, InventoryCategory inventoryCategory)
		{
			this.isBeneficial = isBeneficial; //True if the effect is beneficial to the user, false if detrimental. Decides which row the condition can be rolled for
			this.oppositeWeekConditionType = oppositeWeekConditionType;
			this.actorValidCategoryType = actorValidCategoryType;
			this.inventoryCategory = inventoryCategory;
		}
	}
	
	//Days on which new week conditions are rolled
	public static final Integer[] ALLOWED_WEEK_DAYS = new Integer[] { 0, 6, 12, 18, 24 };
	//The same days under the name the drawer calendar highlights the current week by
	public static final Integer[] weekStartDays = ALLOWED_WEEK_DAYS;
	//Set when new week conditions are rolled, cleared once the dialog has been shown
	private boolean mShowWeekConditionDialog = false;
	//Tracks if the queued next week conditions have been unlocked
	private boolean mIsNextWeekConditionUnlocked = false;
	//Stores the current and the queued positive and negative week conditions
	private WeekConditionType mCurrPositiveWeekConditionType = null;
	private WeekConditionType mNextPositiveWeekConditionType = null;
	private WeekConditionType mCurrNegativeWeekConditionType = null;
	private WeekConditionType mNextNegativeWeekConditionType = null;

	
	//Accessors to the two week conditions that go into effect in the shop for the current week
	public final WeekConditionType getCurrPositiveWeekConditionType()
	{
		return mCurrPositiveWeekConditionType;
	}
	public final WeekConditionType getCurrNegativeWeekConditionType()
	{
		return mCurrNegativeWeekConditionType;
	}
	
	//Scales the patron count if the active week condition applies to the daily patron type
	public final int adjustPatronChance(ActorType dailyPatronType, int patronCount)
	{
		//No active week condition or nothing to scale
		if ((mCurrPositiveWeekConditionType == null && mCurrNegativeWeekConditionType == null) || patronCount <= 0)
			return patronCount;
		
		//Scale the count if the daily patron matches the positive condition
		if (mCurrPositiveWeekConditionType != null && mCurrPositiveWeekConditionType.actorValidCategoryType != null)
		{
			final boolean isPositiveTypeValid = mCurrPositiveWeekConditionType.actorValidCategoryType.isValidActorType(dailyPatronType);
			if (isPositiveTypeValid)
			{
				// A matching positive patron returns here before the negative branch below is
				// checked. Example: 5 patrons * 1.75 = 8.75, rounded up to 9.
				return (int)Math.ceil(patronCount * 1.75F);
			}
		}
		//Scale the count if the daily patron matches the negative condition
		if (mCurrNegativeWeekConditionType != null && mCurrNegativeWeekConditionType.actorValidCategoryType != null)
		{
			final boolean isNegativeTypeValid = mCurrNegativeWeekConditionType.actorValidCategoryType.isValidActorType(dailyPatronType);
			if (isNegativeTypeValid)
			{
				// This divides by the 1.75 factor of the positive branch, so a matching negative
				// patron condition lowers the count. Example: 4 patrons become 3.
				return (int)Math.ceil(patronCount / 1.75F);
			}
		}
		
		//Nothing found to have an effect
		return patronCount;
	}
	
	/**
	 * The haggle chance under the week's conditions: the condition that favours (or hurts) the
	 * patron type or the item's category scales the chance as it scales the sale
	 * (scaleSalesByCondition); the haggle-specific factors are not in the tree.
	 */
	public final float applyHaggleModifier(float chance, ActorType dailyPatronType, InventoryType storeInvItem)
	{
		return scaleSalesByCondition(chance, dailyPatronType, storeInvItem);
	}

	//Returns an appropriate sales price based on week conditions
	public final float scaleSalesByCondition(float finalSales, ActorType dailyPatronType, InventoryType storeInvItem)
	{
		//No active week condition
		if (mCurrPositiveWeekConditionType == null && mCurrNegativeWeekConditionType == null)
			return finalSales;
		
		//Increase sales if the positive condition matches the daily patron type or the item's category
		if (mCurrPositiveWeekConditionType != null)
		{
			// Within each condition a patron match takes priority over a category match, and the
			// negative block runs whether or not a positive condition is set.
			if (mCurrPositiveWeekConditionType.actorValidCategoryType != null && mCurrPositiveWeekConditionType.actorValidCategoryType.isValidActorType(dailyPatronType))
			{
				finalSales *= 1.3F;
			}
			else if (mCurrPositiveWeekConditionType.inventoryCategory != null && storeInvItem.inventoryCategory == mCurrPositiveWeekConditionType.inventoryCategory)
			{
				finalSales *= 1.5F;
			}
		}
		//Decrease sales if the negative condition matches the daily patron type or the item's category
		if (mCurrNegativeWeekConditionType != null)
		{
			if (mCurrNegativeWeekConditionType.actorValidCategoryType != null && mCurrNegativeWeekConditionType.actorValidCategoryType.isValidActorType(dailyPatronType))
			{
				finalSales *= 0.8F;
			}
			else if (mCurrNegativeWeekConditionType.inventoryCategory != null && storeInvItem.inventoryCategory == mCurrNegativeWeekConditionType.inventoryCategory)
			{
				finalSales *= 0.6F;
			}
		}
		
		return finalSales;
	}
	
	//Accessors to the two week conditions that are queued up to go into effect in the shop for the following week
	public final WeekConditionType getNextPositiveWeekConditionType()
	{
		return mNextPositiveWeekConditionType;
	}
	public final WeekConditionType getNextNegativeWeekConditionType()
	{
		return mNextNegativeWeekConditionType;
	}
	
	public final boolean isNextWeekConditionUnlocked()
	{
		return mIsNextWeekConditionUnlocked;
	}
	
	//Returns and clears the pending week condition dialog flag
	public final boolean consumeShowWeekConditionDialog()
	{
		if (mShowWeekConditionDialog)
		{
			mShowWeekConditionDialog = false;
			return true;
		}
		return false;
	}
	
	//consumeShowWeekConditionDialog under the name the home wake-up event (s01 Event104) checks it by
	public final boolean isMet()
	{
		return consumeShowWeekConditionDialog();
	}
	
	//Marks the queued next week conditions as unlocked
	public final void unlockNextWeekCondition()
	{
		mIsNextWeekConditionUnlocked = true;
	}
	
	public final void rollNextWeekConditions()
	{
		// The day is read from a fresh holder on each call.
		GameCalendarMonth storeProgressionHolder = new GameCalendarMonth();
		
		if (!hasEnoughQuestProgress())
			return;
		
		//Only roll on the allowed days
		if (!Arrays.asList(ALLOWED_WEEK_DAYS).contains(storeProgressionHolder.day))
			return;
		
		//Move next positive and negative week condition types in place as the current for the rest of the week
		mCurrPositiveWeekConditionType = mNextPositiveWeekConditionType;
		mCurrNegativeWeekConditionType = mNextNegativeWeekConditionType;
		
		//Generate list of positive and negative week conditions enums that are playable, and randomly choose one from each seperate list (could be a null)
		final ArrayList<WeekConditionType> availablePositiveWeekConditionTypes = new ArrayList<WeekConditionType>();
		final ArrayList<WeekConditionType> availableNegativeWeekConditionTypes = new ArrayList<WeekConditionType>();
		for (WeekConditionType weekConditionType : WeekConditionType.values())
		{
			//Is beneficial, isn't duplicate of what's currently being used
			if (weekConditionType.isBeneficial && mCurrPositiveWeekConditionType != weekConditionType)
			{
				if (weekConditionType.actorValidCategoryType != null)
				{
					//Only categories with an active patron type qualify
					if (weekConditionType.actorValidCategoryType.getActiveActorPatronType() != null)
					{
						availablePositiveWeekConditionTypes.add(weekConditionType);
					}
				}
				else
				{
					availablePositiveWeekConditionTypes.add(weekConditionType);
				}
			}
			//Is detrimental, isn't duplicate of what's currently being used
			if (!weekConditionType.isBeneficial && mCurrNegativeWeekConditionType != weekConditionType)
			{
				if (weekConditionType.actorValidCategoryType != null)
				{
					//Only categories with an active patron type qualify
					if (weekConditionType.actorValidCategoryType.getActiveActorPatronType() != null)
					{
						availableNegativeWeekConditionTypes.add(weekConditionType);
					}
				}
				else
				{
					availableNegativeWeekConditionTypes.add(weekConditionType);
				}
			}
		}
		
		boolean isUnique = false;
		// An empty pool leaves no way to pick, so nothing is queued. Adding null to an empty list
		// would make it the only choice anyway.
		if (availablePositiveWeekConditionTypes.size() == 0)
		{
			mNextPositiveWeekConditionType = null;
		}
		else
		{
			//A null entry allows rolling no positive condition
			availablePositiveWeekConditionTypes.add(null);
			// The retry loop ends because the null entry always counts as unique.
			do
			{
				mNextPositiveWeekConditionType = (WeekConditionType) QuestHelper.pickRandom(availablePositiveWeekConditionTypes, 1, 0);
				if (mNextPositiveWeekConditionType != null && mNextPositiveWeekConditionType == mCurrPositiveWeekConditionType)
				{
					isUnique = false;
				}
				else
				{
					isUnique = true;
				}
			} while (!isUnique);
		}

		isUnique = false;
		if (availableNegativeWeekConditionTypes.size() == 0)
		{
			mNextNegativeWeekConditionType = null;
		}
		else
		{
			// This tests the value queued by the previous roll, which has not been replaced yet.
			if (mNextNegativeWeekConditionType != null)
			{
				//Weight the roll towards no negative condition when one was queued before
				availableNegativeWeekConditionTypes.add(null);
				// Three nulls make no negative condition more likely. Example: with 5 candidates,
				// the chance of none is 3 in 8.
				availableNegativeWeekConditionTypes.add(null);
				availableNegativeWeekConditionTypes.add(null);
			}
			// There is no null here when no negative was queued before. If every candidate is
			// rejected, because each is the opposite of the new positive or equals the current
			// negative, the loop never ends.
			do
			{
				mNextNegativeWeekConditionType = (WeekConditionType) QuestHelper.pickRandom(availableNegativeWeekConditionTypes, 1, 0);
				// This compares against the positive condition just rolled above, so the positive
				// roll must come first. It also stops a negative from cancelling its own increase
				// in the same week.
				if (mNextNegativeWeekConditionType != null && (mNextNegativeWeekConditionType.oppositeWeekConditionType == mNextPositiveWeekConditionType || mNextNegativeWeekConditionType == mCurrNegativeWeekConditionType))
				{
					isUnique = false;
				}
				else
				{
					isUnique = true;
				}
			} while (!isUnique);
		}
		
		//Show the week condition dialog for the new roll
		mShowWeekConditionDialog = true;
		//The newly queued conditions start locked
		mIsNextWeekConditionUnlocked = false;
	}
}
