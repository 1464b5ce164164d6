package com.torrono.beyondcode.brinolin.dungeon.mapping;

import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.common.footprint.FootPrintManager.FootPrintType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.inventory.InventoryCombination.ProficiencyLevel;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import org.andengine.util.color.Color;

public abstract class DungeonMappingAbstract
{
	// ===========================================================
	// Fields
	// ===========================================================
	public InventoryType[] inventoryTypes;
	public FootPrintType[] footPrintTypes;

	public Integer[] commonItems;
	
	public boolean useDefaultLayout;
	public int capacity, saveLevel, stepCount, currentStep, 
					minCount, maxCount, playerCount, width, depth,
					minDistance, maxDistance, wallMultiplier, walkableMultiplier;
	
	public boolean isActive, isHidden, isLocked;

	public float spawnChance;
	public float elapsedTime;
	public final int[] tileCounts;
	// The same array as tileCounts, under the name DreamLandDungeonMapping fills it by.
	public final int[] tileWeights;
	
	public String[] uncommonItemNames, rareItemNames;

	public String[] enemyNames, bossNames, npcNames;
	// ===========================================================
	// Constructors
	// ===========================================================
	public DungeonMappingAbstract()
	{
		this.useDefaultLayout = true;

		this.currentStep = 0;

		this.isHidden = false;
		this.isLocked = false;
		this.isActive = true;

		this.elapsedTime = 0.0f;

		// This keeps the quest level cap as it stands when the object is built. Later changes to
		// the cap are not seen here.
		this.saveLevel = GeneralParameter.getQuestLevelCap();

		// There is one counter per tileIndexMap entry. Indexes come from that map, not from
		// TileType ordinals.
		this.tileCounts = new int[DungeonParameter.tileIndexMap.size()];
		this.tileWeights = this.tileCounts;
	}
	
	// ===========================================================
	// Getter & Setter
	// ===========================================================
	public abstract String getTitle();
	public abstract Color getColor();
	public abstract String getDescription();
	public abstract String getName();

	public abstract boolean isDark();
	public abstract boolean isSpecial();

	public abstract int getMultiplier();

	/** The number of floors of this dungeon (getMultiplier); the last floor index is one less. */
	public int getMaxDungeonLevel() {
		return this.getMultiplier();
	}
	public abstract int getLevelCount();

	/**
	 * True when the mapping has no last floor (EventD01 then still offers "advance" on the deepest
	 * level). Placeholder: which mappings are endless is lost from the tree, so none is by default.
	 */
	public boolean isEndless() {
		return false;
	}

	/**
	 * Refreshes the mapping's state when the player falls to zero hit points (EventD05). Placeholder:
	 * what the first commit refreshed here is lost; the running counters are cleared.
	 */
	public void refresh() {
		this.elapsedTime = 0.0f;
	}
	
	public abstract String[] getEnemyNames();
	
	public abstract float getSpawnRate();

	/** Seconds until the next ambient sound (getSpawnRate), under the name SoundEffectHandler uses. */
	public float ensureInitialized() {
		return this.getSpawnRate();
	}
	public abstract int getEnemyCount(final int level);
	public abstract int getBossCount(final int level);
	public abstract int getNpcCount(final int level);

	public abstract InventoryItem getCommonItem();
	public abstract InventoryItem getUncommonItem();	
	public abstract InventoryItem getRareItem();

	public abstract WeatherEffectType getWeatherEffect();
	/** The battle backdrop's weather (TaskRunnable kind 2): getWeatherEffect. */
	public WeatherEffectType getWeatherType() { return getWeatherEffect(); }
	/** The battle backdrop's light (TaskRunnable kind 2): no mapping in the tree sets its own, so null (the save's time slot is used). */
	public Object getLightingType() { return null; }
	// ===========================================================
	// Methods
	// ===========================================================
	public InventoryItem rollReward(final ProficiencyLevel proficiencyLevel) 
	{
		InventoryItem reward;
		
		final int i = CommonUtils.randomInt(0, 1000);
		
		// Non-DIAMOND rolls: below 800 is common, 800 to 994 uncommon, the rest rare. DIAMOND
		// widens the better tiers: below 700 common, 700 to 979 uncommon, the rest rare.
		if((proficiencyLevel != ProficiencyLevel.DIAMOND && i < 800) || (proficiencyLevel ==  ProficiencyLevel.DIAMOND && i < 700))
		{
			reward = this.getCommonItem();
		}
		else if((proficiencyLevel != ProficiencyLevel.DIAMOND && i < 995) || (proficiencyLevel == ProficiencyLevel.DIAMOND && i < 980 ))
		{
			reward = this.getUncommonItem();
		}
		else
		{
			reward = this.getRareItem();
		}
		
		// A null from any tier getter is passed straight back, before the GOLD or DIAMOND doubling
		// is tried.
		if(reward == null) 
			return null;
		
		// GOLD and DIAMOND double the amount on the item the getter returned, and only for
		// stackable types. For example, 3 becomes 6.
		if((proficiencyLevel == ProficiencyLevel.GOLD || proficiencyLevel == ProficiencyLevel.DIAMOND) && reward.getInventoryType().isStackable())
			reward.setAmount(reward.getAmount() * 2);

		return reward;
	}
	
	public final int getTileAmount(final TileType pTileType) 
	{
		// Cases are TileType ordinals
		switch(pTileType.ordinal()) 
		{
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 1:
				// The count is read at the slot that tileIndexMap gives for the tile, not at its
				// ordinal.
				return this.tileCounts[DungeonParameter.tileIndexMap.get(pTileType)];
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
				// Wall tiles scale by wallMultiplier, so a count of 2 with a multiplier of 3 gives
				// 6.
				return this.tileCounts[DungeonParameter.tileIndexMap.get(pTileType)] * this.wallMultiplier;
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
				// Walkable tiles scale by walkableMultiplier.
				return this.tileCounts[DungeonParameter.tileIndexMap.get(pTileType)] * this.walkableMultiplier;
		}
		
		// Tiles in no group give Integer.MIN_VALUE, so callers must not use this result as a count
		// for them.
		return Integer.MIN_VALUE;
	}
	
	public final int rollTileAmount(final TileType pTileType, final int pCount) 
	{
		int start, end;
		
		switch(pTileType) 
		{
			case STONEWALL_TOP:
			case STONEWALL_TOP_2:
			case STONEWALL_BOTTOM:
			case STONEWALL_LEFT:
			case STONEWALL_RIGHT:
			case STONEWALL_CORNERTOP_LEFT:
			case STONEWALL_CORNERTOP_RIGHT:
			case STONEWALL_CORNERBOTTOM_LEFT:
			case STONEWALL_CORNERBOTTOM_RIGHT:
			case DOOR_TO_ROOM_TOPBOTTOM:
			case DOOR_TO_ROOM_LEFTRIGHT:
			case DIRTFLOOR:
				start = 0;
				// Walls, doors and DIRTFLOOR pick from 0 up to the scaled amount from
				// getTileAmount, minus one.
				end = this.getTileAmount(pTileType) - 1;
				break;

			case DIRTUNWALKABLE_CENTER:
			case DIRTUNWALKABLE_TOP:
			case DIRTUNWALKABLE_BOTTOM:
			case DIRTUNWALKABLE_LEFT:
			case DIRTUNWALKABLE_RIGHT:
			case DIRTUNWALKABLE_CORNERTOP_LEFT:
			case DIRTUNWALKABLE_CORNERTOP_RIGHT:
			case DIRTUNWALKABLE_CORNERBOTTOM_LEFT:
			case DIRTUNWALKABLE_CORNERBOTTOM_RIGHT:
				
			case DIRTPATCH_CENTER:
			case DIRTPATCH_TOP:
			case DIRTPATCH_BOTTOM:
			case DIRTPATCH_LEFT:
			case DIRTPATCH_RIGHT:
			case DIRTPATCH_CORNERTOP_LEFT_1:
			case DIRTPATCH_CORNERTOP_LEFT_2:
			case DIRTPATCH_CORNERTOP_RIGHT_1:
			case DIRTPATCH_CORNERTOP_RIGHT_2:
			case DIRTPATCH_CORNERBOTTOM_LEFT_1:
			case DIRTPATCH_CORNERBOTTOM_LEFT_2:
			case DIRTPATCH_CORNERBOTTOM_RIGHT_1:
			case DIRTPATCH_CORNERBOTTOM_RIGHT_2:
				// Dirt tiles use the raw count, unscaled, as the block size. pCount picks which
				// block is used. With a count of 3 and pCount 2, the range is 6 to 8.
				int index = DungeonParameter.tileIndexMap.get(pTileType);
				
				start = pCount * this.tileCounts[index];
				end = start + this.tileCounts[index] - 1;
				break;

			default:
				// Any other tile gets the widest possible range.
				start = 0;
				end = Integer.MAX_VALUE;
				break;
		}
		
		return CommonUtils.randomInt(start, end);
	}
	
	public void returnToHome() 
	{
		// The defeated hero is sent home mended, as the stage's defeat does (EventS09: onDungeonExit(true), then HOME
		// door 3): leaveDungeon's false (the run did not end well) restores nothing, which left him at 0 hit points.
		GeneralParameter.current.onDungeonExit(true);
		DungeonScene.instance.leaveDungeon(StageType.HOME, null, false);
	}
	
	/** onEnter (the portal exit: the dungeon is left with success) under the name EventD01's end (DungeonSceneTask kind 26) calls. */
	public void load() {
		this.onEnter();
	}

	public abstract void onEnter();
	
	public abstract void onExit();
	
	public abstract void setDifficulty(final int pDifficulty);
}
