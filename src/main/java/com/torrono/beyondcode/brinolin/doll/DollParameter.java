/*
 * Keeps the saved state of each doll: unlock and limit-break flags, level, experience toward the
 * next level, availability and remaining hit points. Each value sits in a list whose position is
 * the doll type's index, and the one active doll is held beside them. The constructor fills every
 * list with one entry per DollType in declaration order. Each getter and mutator then reads or
 * replaces the entry at dolltype.getIndex(). Experience raises a doll's level up to 30, or 60 once
 * limit break is unlocked, and hit points move between zero and a maximum computed from the level.
 * Changing or unlocking the active doll also rewrites the doll items in the shared inventory
 * through InventoryParameter and GeneralParameter.
 */
package com.torrono.beyondcode.brinolin.doll;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.EquippedType;
import com.torrono.beyondcode.brinolin.inventory.InventoryCategory;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;

import java.io.Serializable;
import java.util.ArrayList;

public class DollParameter implements Serializable
{
	// ===========================================================
	// Constants
	// ===========================================================
		
	private static final long serialVersionUID = 7189446604607817571L;
	
	// ===========================================================
	// Fields
	// ===========================================================
	public static DollParameter instance;
	
	/**
	 * Every list below is indexed by DollType.getIndex(), and those indices run from 0 to 21 in
	 * declaration order, so they line up with the positions the constructor's loop fills.
	 */
	private final ArrayList<Boolean> mIsDollUnlocked;
	/**
	 * Not final so that initLimitBreakUnlocks can fill it when it is null; getMaxLevel and
	 * addExperience read it without a null check.
	 */
	private ArrayList<Boolean> mIsDollLimitBreakUnlocked;
	
	private final ArrayList<Integer> mDollLevel;
	private final ArrayList<Integer> mDollCurrLevelXP;
	private final ArrayList<Boolean> mIsDollAvailable;
	private final ArrayList<Integer> mDollHitPointLeft;
	
	/**
	 * Null until a doll is first unlocked; only setActiveDoll and unlockDoll assign it.
	 */
	private DollType mActiveDoll;
	
	static
	{
		// Forces InventoryType to be initialised together with this class
		final InventoryType slingtype = InventoryType.ITEM_WP_SlingWooden;
	}
	
	// ===========================================================
	// Constructors
	// ===========================================================
	
	public DollParameter()
	{
		mIsDollUnlocked = new ArrayList<Boolean>();
		mIsDollLimitBreakUnlocked = new ArrayList<Boolean>();
		
		mDollLevel = new ArrayList<Integer>();
		mDollCurrLevelXP = new ArrayList<Integer>();
		mIsDollAvailable = new ArrayList<Boolean>();
		mDollHitPointLeft = new ArrayList<Integer>();
		
		for(DollType dolltype : DollType.values())
		{
			mIsDollUnlocked.add(false); 
			mIsDollLimitBreakUnlocked.add(false); 
			
			mDollLevel.add(1); 
			mDollCurrLevelXP.add(0); 
			mIsDollAvailable.add(true); 
			// The level entry for this type was added just above, so getMaxHitPoints can read
			// level 1 here, and a new doll starts at full hit points, e.g. 137 for most types.
			mDollHitPointLeft.add(this.getMaxHitPoints(dolltype)); 
		}
	}
	
	// ===========================================================
	// Getter & Setter
	// ===========================================================
	
	public static void collectUnownedTypes(ArrayList<InventoryType> unownedtypes, InventoryType[] refarray, InventoryItem[] sackarray)
	{
		// Appends each entry of refarray that matches no non-null item in sackarray. A null
		// sackarray owns nothing, so every reference type is appended, and a type listed twice in
		// refarray is appended twice.
		for(InventoryType refinvtype : refarray)
		{
			boolean isowned = false;
			if(sackarray != null)
			{
				for(int invindex = 0; invindex < sackarray.length; invindex++)
				{
					final InventoryItem itemcomp = sackarray[invindex];
					if(itemcomp == null ) { continue; }
					if(itemcomp.getInventoryType() == refinvtype)
					{
						isowned = true;
						break;
					}
				}
			}
			if(!isowned)
			{
				unownedtypes.add(refinvtype);
			}
		}
	}
	
	public static ArrayList<InventoryType> getUnownedCardTypes(InventoryItem[] refarray)
	{
		ArrayList<InventoryType> unownedtypes = new ArrayList<InventoryType>(); 
		collectUnownedTypes(unownedtypes, InventoryType.cardChapter04InventoryType, refarray);

		// Chapter 5 cards are checked only once quest 3 is done.
		if(EventParameter.instance.isQuest3Done())
		{
			collectUnownedTypes(unownedtypes, InventoryType.cardChapter05InventoryType, refarray);
		}

		// Callers get null rather than an empty list when every card is owned.
		if(unownedtypes.isEmpty())
		{
			return null;
		}
		else
		{
			return unownedtypes;
		}
	}
	
	public final boolean addExperience(DollType dolltype, boolean ismajor)
	{
		int dolllvl = this.getLevel(dolltype, false);
		int dollxp = this.mDollCurrLevelXP.get(dolltype.getIndex());
		
		// Determine which XP to use
		int xptoadd = 0;
		
		// The base gain is 200 for a major award and 50 otherwise, and it is halved from level 30
		// on; every 100 XP makes one level.
		xptoadd = (ismajor)? 200 : 50;

		if(dolllvl >= 30)
		{
			xptoadd = (ismajor)? 100 : 25;
		}
		
		// Check if can add experience
		if(dolllvl >= 30 && this.mIsDollLimitBreakUnlocked.get(dolltype.getIndex()) == false)
		{
			return false;
		}
		
		int currdolllvlcap = this.getMaxLevel(dolltype);
		
		// increase
		dollxp += xptoadd;
		// At the level cap any leftover XP is zeroed, which also ends the loop. Example: level 29
		// with 90 XP and a major award gives 290 XP, which becomes level 30 with 190 XP. The cap
		// without limit break is 30, so the 190 is dropped and the doll ends at level 30 with 0
		// XP.
		while(dollxp >= 100)
		{
			if(dolllvl < currdolllvlcap)
			{
				dolllvl++;
				dollxp -= 100;
			}
			else
			{
				dollxp = 0;
			}
		}
		
		// Set result
		this.mDollLevel.set(dolltype.getIndex(), dolllvl);
		this.mDollCurrLevelXP.set(dolltype.getIndex(), dollxp);
		return true;
	}
	
	public final void initLimitBreakUnlocks()
	{
		// Adds one false entry per type only when the list is null; an existing list is left
		// unchanged.
		if(this.mIsDollLimitBreakUnlocked == null)
		{
			this.mIsDollLimitBreakUnlocked = new ArrayList<Boolean>();
			
			for(DollType dolltype : DollType.values())
			{
				this.mIsDollLimitBreakUnlocked.add(false);
			}
		}
	}
	
	public final DollType getActiveDoll()			{ return (mActiveDoll == null)? null : mActiveDoll; }
	/** getActiveDoll / isAvailable under the names a battle's start (TaskRunnable kind 2) calls. */
	public final DollType getSelectedDollType() { return getActiveDoll(); }
	public final boolean isDollAvailable(DollType dolltype) { return isAvailable(dolltype); }
	
	public final int getLevel(DollType dolltype, boolean capped)
	{
		int level = this.mDollLevel.get(dolltype.getIndex());
		// A capped read reports at most 30, which is the top band of DollType's level tables.
		if(capped && level > 30)
		{
			return 30;
		}
		else 
		{
			return level;
		}
	}
	
	public final int getHitPointsLeft(DollType dolltype)
	{
		return this.mDollHitPointLeft.get(dolltype.getIndex());
	}
	
	public final int getMaxHitPoints(DollType dolltype)
	{
		// The base is ceil(15000 × ((level + 20) / 220)²), then scaled per type. Level 1 gives
		// ceil(136.67) = 137, so THE_FOOL has 309, DEATH 206 and THE_PRIESTESS 103; level 30 gives
		// 775.
		int hp = (int) Math.ceil(15000*(Math.pow((float)(this.getLevel(dolltype, false)+20)/(float)(50 + 170),2)));
		switch(dolltype)
		{
			case THE_FOOL:
				return (int) Math.ceil(hp * 2.25f); 
				
			case DEATH:
				return (int) Math.ceil(hp * 1.50f);
				
			case THE_PRIESTESS:
				return (int) Math.ceil(hp * 0.75f); 
				
			default:
				return hp;
		}
	}
	
	public final int getMaxLevel(DollType dolltype)
	{
		// Limit break raises the level cap from 30 to 60.
		if(this.mIsDollLimitBreakUnlocked.get(dolltype.getIndex()))
		{
			return 60;
		}
		else
		{
			return 30;
		}
	}
	
	public final int getCurrentXP(DollType dolltype)
	{
		return this.mDollCurrLevelXP.get(dolltype.getIndex());
	}

	public final ArrayList<DollType> getUnlockedDolls()
	{
		final ArrayList<DollType> unlockedarray = new ArrayList<DollType>();
		for(int i = 0; i < DollType.values().length; i++)
		{
			// Walks the lists by position and maps back through DollType.values(), which relies on
			// each index equalling the position.
			if(this.mIsDollUnlocked.get(i))
			{
				unlockedarray.add(DollType.values()[i]);
			}
		}
		
		// Returns null rather than an empty list when no doll is unlocked.
		return (unlockedarray.isEmpty())? null : unlockedarray;
	}
	
	public final boolean isAvailable(DollType dolltype)
	{
		return this.mIsDollAvailable.get(dolltype.getIndex());
	}
	
	public final boolean isEquipped(DollType dolltype)
	{
		// Check both activedoll and equippedarray
		if(this.mActiveDoll == dolltype)
		{
			// Only asks whether some slot is equipped as DOLL; which doll that slot holds is taken
			// from mActiveDoll.
			if(InventoryParameter.instance.getEquippedIndex(EquippedType.DOLL) >= 0)
			{
				return true;
			}
		}
		
		return false;
	}
	
	public final boolean isEquippedAndAvailable(DollType dolltype)
	{
		// Check both activedoll and equippedarray
		if(this.mActiveDoll == dolltype)
		{
			if(this.mIsDollAvailable.get(dolltype.getIndex()))
			{
				if(InventoryParameter.instance.getEquippedIndex(EquippedType.DOLL) >= 0)
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	public final boolean isUnlocked(DollType dolltype)
	{
		return this.mIsDollUnlocked.get(dolltype.getIndex());
	}
	
	// ===========================================================
	// Methods
	// ===========================================================
	
	public final int takeDamage(DollType dolltype, int damage)
	{
		// Hit points stop at 0, and reaching 0 or less marks the doll unavailable until
		// setHitPointsPercent or restoreUnlockedDolls sets a positive value. Example: 137 left and
		// 200 damage gives 0 and unavailable.
		int hplimit = this.mDollHitPointLeft.get(dolltype.getIndex());
		hplimit -= damage;
		
		// Check death
		if(hplimit <= 0)
		{
			this.mIsDollAvailable.set(dolltype.getIndex(), false);
			hplimit = 0;
		}
		
		// Set
		this.mDollHitPointLeft.set(dolltype.getIndex(), hplimit);
		return hplimit;
	}
	
	public final int restoreHitPoints(DollType dolltype, int hitpoints)
	{
		// Get current hit points
		int hplimit = this.mDollHitPointLeft.get(dolltype.getIndex());
		// Availability is not changed here, even when healing from 0.
		hplimit += hitpoints;
		
		// Set
		this.mDollHitPointLeft.set(dolltype.getIndex(), hplimit);
		
		// Check over limit
		int dolllimit = this.getMaxHitPoints(dolltype);
		final int hpleft = this.mDollHitPointLeft.get(dolltype.getIndex());
		
		// Returns the new hit points, or the amount above the limit if it was exceeded
		int dollhpover = hplimit;
		// Example with a maximum of 137: 100 left plus 50 stores 137 and returns 13, while 100
		// plus 20 stores and returns 120.
		if(hpleft > dolllimit)
		{
			dollhpover = hpleft - dolllimit;
			this.mDollHitPointLeft.set(dolltype.getIndex(), dolllimit);
		}
		
		return dollhpover;
	}

	public final void restoreUnlockedDolls()
	{
		for(DollType dolltype : DollType.values())
		{
			if(this.mIsDollUnlocked.get(dolltype.getIndex()))
			{
				// Only unlocked dolls are refilled to their current maximum and made available;
				// locked dolls keep their entries.
				this.setHitPointsPercent(dolltype, 100);
				this.mIsDollAvailable.set(dolltype.getIndex(), true);
			}
		}
	}
	
	public final void setHitPointsPercent(DollType dolltype, float percenthp)
	{
		// Get limit
		final int hplimit = (int) Math.ceil(percenthp/100f * this.getMaxHitPoints(dolltype));
		// The value is the given percent of the current maximum, rounded up, e.g. 50 percent of
		// 137 is 68.5 and is stored as 69. A result of 0 leaves the availability flag as it was.
		this.mDollHitPointLeft.set(dolltype.getIndex(), hplimit);

		// Set availability
		if(this.mDollHitPointLeft.get(dolltype.getIndex()) > 0)
		{
			this.mIsDollAvailable.set(dolltype.getIndex(), true);
		}
	}
	
	public final void setActiveDoll(DollType dolltype)
	{
		// Choosing the doll that is already active does nothing.
		if(this.mActiveDoll != dolltype)
		{
			// Save
			final boolean isequipped = (InventoryParameter.instance.getEquippedIndex(EquippedType.DOLL) >= 0);
			// Whether a doll was equipped is read before the old doll items are removed, so the
			// new doll can take over the equipped slot.
			final InventoryItem doll = new InventoryItem(dolltype.getInventoryType(), 1);
			
			// Remove all dolls from inventory
			for(int i = 0; i < GeneralParameter.current.inventoryItems.size(); i++)
			{
				final InventoryItem getitem = GeneralParameter.current.inventoryItems.get(i);
				if(getitem == null) { continue; }
				if(getitem.getInventoryCategory() == InventoryCategory.DOLL)
				{
					// Each DOLL item is nulled in place rather than removed, so the list keeps its
					// length and other items keep their positions.
					GeneralParameter.current.inventoryItems.set(i, null);
				}
			}
			
			// Add doll in
			InventoryParameter.instance.addToInventory(doll);
			
			// Find doll in inventory
			if(isequipped == true)
			{
				// get(0) needs at least one sack slot holding the new doll, and the first match
				// becomes the equipped doll slot.
				final ArrayList<Integer> slotlist = InventoryParameter.instance.findMatchingSlotsOnScreen(InventoryScreenType.SACK, doll.getInventoryType(), Integer.MIN_VALUE, 1);
				InventoryParameter.instance.updateEquippedSlot(slotlist.get(0), EquippedType.DOLL);
			}
			this.mActiveDoll = dolltype;
		}
	}
	
	public final void unlockDoll(DollType dolltype, boolean equip)
	{
		// Unlocking a doll that is already unlocked changes nothing, its hit points included.
		if(this.isUnlocked(dolltype) == false)
		{
			this.mIsDollUnlocked.set(dolltype.getIndex(), true);
			
			if(this.mActiveDoll == null)
			{
				for(int i = 0; i < GeneralParameter.current.inventoryItems.size(); i++)
				{
					final InventoryItem getitem = GeneralParameter.current.inventoryItems.get(i);
					if(getitem == null) { continue; }
					if(getitem.getInventoryCategory() == InventoryCategory.DOLL)
					{
						GeneralParameter.current.inventoryItems.set(i, null);
					}
				}
				
				final InventoryItem getinvitem = new InventoryItem(dolltype.getInventoryType(), 1);
				// The first unlocked doll replaces any doll items, but it becomes active at full
				// hit points only when addToInventory returns 0; otherwise it stays unlocked but
				// inactive.
				if(InventoryParameter.instance.addToInventory(getinvitem) == 0)
				{
					this.mActiveDoll = dolltype;
					this.setHitPointsPercent(dolltype, 100);
				}
			}
			else
			{
				// When a doll is already active, the new one takes over through setActiveDoll only
				// when equip is true; either way it starts at full hit points.
				if(equip == true)
				{
					this.setActiveDoll(dolltype);
					this.setHitPointsPercent(dolltype, 100);
				}
				else
				{
					this.setHitPointsPercent(dolltype, 100);
				}
			}
		}
	}
}
