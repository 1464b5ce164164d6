/*
 * Describes every dungeon as an enum constant that holds a numeric index, an asset folder prefix
 * and the class name of its mapping implementation. Almost every rule switches on ordinal(), so
 * each case number is a position in the constant list (FOREST is 0, TOWER is 13). Unlock, for-sale
 * and quest state is read from EventParameter.instance and GeneralParameter.current, and unlock()
 * writes back the only flags the enum owns. Several getters return Integer.MIN_VALUE, -1 or null
 * to mean "does not apply", so callers check for these before using the result.
 */
package com.torrono.beyondcode.brinolin.dungeon.mapping;

import app.dialog.QuestHelper;

import android.content.res.Resources;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryCombination.ProficiencyLevel;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import app.text.GameHelper;

import java.util.ArrayList;
import java.util.Arrays;

import app.ui.WeightedPool;

import app.inventory.CombinationRecipe;

public enum DungeonType {
	/**
	 * Each index passed here equals the constant's declaration position, so getIndex() and
	 * ordinal() agree. A new constant belongs at the end, because inserting one earlier shifts
	 * every ordinal-based case below.
	 */
	FOREST(0, "forest/", ForestDungeonMapping.class.getName()),
	TEMPLE(1, "temple/", TempleDungeonMapping.class.getName()),
	SEWER(2, "sewer/", SewerDungeonMapping.class.getName()),
	CAVE(3, "cave/", CaveDungeonMapping.class.getName()),
	GRAVE(4, "grave/", GraveDungeonMapping.class.getName()),
	BEACH(5, "beach/", BeachDungeonMapping.class.getName()),
	DESERT(6, "desert/", DesertDungeonMapping.class.getName()),
	DREAM_LAND(7, "dream_land/", DreamLandDungeonMapping.class.getName()),
	HIGHLAND(8, "highland/", HighlandDungeonMapping.class.getName()),
	LIBRARY(9, "library/", LibraryDungeonMapping.class.getName()),
	PIER(10, "pier/", PierDungeonMapping.class.getName()),
	DESERT_TOWN(11, "desert_town/", ZalnoBexDungeonMapping.class.getName()),
	MINE(12, "mine/", MineDungeonMapping.class.getName()),
	TOWER(13, "tower/", TowerDungeonMapping.class.getName());

	/**
	 * Keeps only the constants whose guild price is above the Integer.MIN_VALUE sentinel.
	 * getMerchantGuildPrice lets through only CAVE and GRAVE, and each only while its for-sale
	 * flag is set, so the result holds zero, one or two entries and is an empty array rather than
	 * null when nothing is offered.
	 */
	public static DungeonType[] getDungeonTypeForSaleList() {
		ArrayList elements = new ArrayList();
		DungeonType dungeonTypeElement;
		DungeonType[] dungeonTypeElementArray = values();
		for (int i = 0, count = dungeonTypeElementArray.length; i < count; i++) {
			dungeonTypeElement = dungeonTypeElementArray[i];

			if (dungeonTypeElement.getMerchantGuildPrice() > Integer.MIN_VALUE) {
				elements.add(dungeonTypeElement);
			}
		}

		int defaultCount = 0;
		// A zero-length typed array makes toArray allocate a DungeonType[] of the right size; the
		// cast is needed because the list is raw.
		dungeonTypeElementArray = (DungeonType[])elements.toArray(new DungeonType[defaultCount]);

		return dungeonTypeElementArray;
	}

	/**
	 * Draws from the unlocked dungeons only. isDungeonUnlocked is false for DREAM_LAND, PIER and
	 * DESERT_TOWN in every state, so these three can never be returned.
	 */
	public static DungeonType getRandomDungeonType() {
		ArrayList elements = new ArrayList();
		DungeonType[] dungeonTypeElementArray = values();
		for (DungeonType dungeonTypeElement : dungeonTypeElementArray) {
    		if (dungeonTypeElement.isDungeonUnlocked()) {
    			elements.add(dungeonTypeElement);
    		}
		}

		// Returning null here keeps pickRandom from ever receiving an empty list.
		if (elements.isEmpty()) return null;

		int defaultValue = 0;

		DungeonType dungeonTypeElement = (DungeonType)QuestHelper.pickRandom(elements, 1, defaultValue);

		return dungeonTypeElement;
	}

	private final int mIndex;
	/**
	 * Every constant's prefix ends in a slash, so a file name can be appended directly.
	 */
	private final String mBitmapPathHeader;
	/**
	 * A fully qualified class name that getNewDungeonMappingInstance loads reflectively; every
	 * constant passes a non-null name taken from getName().
	 */
	private final String mMappingInstanceClassName;

	private DungeonType(int index, String bitmapPathHeader, String mappingInstanceClassName) {
		this.mIndex = index;
		this.mBitmapPathHeader = bitmapPathHeader;
		this.mMappingInstanceClassName = mappingInstanceClassName;
	}

	/**
	 * LIBRARY, TOWER and PIER give 1, DESERT gives 2, and every other dungeon gives 0.
	 */
	public int getBattleBackgroundDrawMethod() {
		switch (this.ordinal()) {
		case 9:
			return 1;
		case 6:
			return 2;
		case 13:
			return 1;
		case 10:
			return 1;
		}

		return 0;
	}

	public String getBitmapPathHeader() {
		return this.mBitmapPathHeader;
	}

	public String getDungeonDescription() {
		// The key is built from the constant name, so FOREST looks up "dungeon_FOREST_desc";
		// renaming a constant requires renaming its string resources.
		return GameHelper.getStringByName("dungeon_" + this + "_desc");
	}

	/**
	 * Resolves the array resources "dungeon_<NAME>_prefix" and "dungeon_<NAME>_suffix" by name in
	 * the app package. When both have more than one entry, it joins a random prefix and a random
	 * suffix with a space, so the name can differ on every call.
	 */
	public String getDungeonLevelName(int level) {
        Resources resources = GameHelper.instance.activity.getResources();

        String arrayIdToken = "dungeon_" + this + "_prefix";
        int arrayId = resources.getIdentifier(arrayIdToken, "array", GameHelper.instance.activity.getPackageName());
        String result = "";
        String[] prefixes = GameHelper.getStringArrayResource(arrayId);
        arrayIdToken = "dungeon_" + this + "_suffix";
        arrayId = resources.getIdentifier(arrayIdToken, "array", GameHelper.instance.activity.getPackageName());
        String[] suffixes = GameHelper.getStringArrayResource(arrayId);

        // a random name is only built when both lists offer a choice
        if (prefixes.length > 1 && suffixes.length > 1) {
            // Each index is drawn between 0 and length - 1.
            String fieldPrefix = prefixes[CommonUtils.randomInt(0, prefixes.length - 1)];
            String fieldSuffix = suffixes[CommonUtils.randomInt(0, suffixes.length - 1)];
            result = fieldPrefix + " " + fieldSuffix;
        }
        else {
            String resId = "dungeon_" + this + "_level";
            // level is zero-based: level 0 fills the format with 1, and level 4 fills it with 5.
            result = String.format(GameHelper.getStringByName(resId), new Object[]{Integer.valueOf(level + 1)});
        }


    	return result;
	}

	/**
	 * Only TOWER fills the pool: three items weigh 1000 each and the two zircon entries weigh 10
	 * each, for a total weight of 3020. Every other dungeon gets null rather than an empty pool,
	 * so callers must check for null.
	 */
	public WeightedPool getDungeonMazePossibleInventoryTypeList() {
		WeightedPool pool = new WeightedPool();
		switch (this.ordinal()) {
		case 13:
			pool.add(1000, new InventoryItem(InventoryType.ITEM_IN_SynthCrystal, 1));
			pool.add(1000, new InventoryItem(InventoryType.ITEM_IN_OldHat, 1));
			pool.add(1000, new InventoryItem(InventoryType.ITEM_IN_BrokenWand, 1));
			pool.add(10, new InventoryItem(InventoryType.ITEM_GM_Zircon, 1));
			pool.add(10, new InventoryItem(InventoryType.ITEM_AC_RingZircon, 1));
		}
		if (pool.items.size() > 0) {
			return pool;
		}

		return null;
	}

	public String getDungeonName() {
		return GameHelper.getStringByName("dungeon_" + this + "_name");
	}

	/**
	 * Fixed per-dungeon prices, from 500 for FOREST up to 22500 for TOWER. GRAVE, DREAM_LAND, PIER
	 * and DESERT_TOWN have no case and get Integer.MIN_VALUE, which callers must treat as "not
	 * offered" before using the value as an amount.
	 */
	public int getFighterInquirerPrice() {
		switch (this.ordinal()) {
		case 9:
			return 12750;
		case 13:
			return 22500;
		case 6:
			return 7250;
		case 5:
			return 5750;
		case 3:
			return 10250;
		case 8:
			return 9750;
		case 0:
			return 500;
		case 2:
			return 3250;
		case 1:
			return 1750;
		case 12:
			return 16000;
		}

		return Integer.MIN_VALUE;
		
	}

	/**
	 * Only MINE asks for a fog quest item; every other dungeon returns null.
	 */
	public InventoryType getFogQuestInventoryType() {
		if (this == MINE) {
			return InventoryType.ITEM_QT_MineLantern;
		}
		return null;
	}

	public int getIndex() {
		return this.mIndex;
	}

	/**
	 * CAVE costs 175000 and GRAVE costs 1500, but only while EventParameter marks them for sale.
	 * unlock() clears those flags, so a bought dungeon falls back to Integer.MIN_VALUE and leaves
	 * the sale list.
	 */
	public int getMerchantGuildPrice() {
		switch (this.ordinal()) {
		case 3:
			if (EventParameter.instance.isCAVEForSale) {
				return 175000;
			}

			return Integer.MIN_VALUE;
			
		case 4:
			if (EventParameter.instance.isGRAVEForSale) {
				return 1500;
			}

			return Integer.MIN_VALUE;
		}
		
		return Integer.MIN_VALUE;
	}

	/**
	 * Follows the same for-sale conditions as getMerchantGuildPrice, giving 15 for CAVE and 5 for
	 * GRAVE, so the two values are valid or sentinel together.
	 */
	public int getMinInquiry() {
		switch (this.ordinal()) {
		case 3:
			if (EventParameter.instance.isCAVEForSale) {
				return 15;
			}

			return Integer.MIN_VALUE;
			
		case 4:
			if (EventParameter.instance.isGRAVEForSale) {
				return 5;
			}

			return Integer.MIN_VALUE;
		}
		
		return Integer.MIN_VALUE;
	}

	/**
	 * Builds a new mapping object on every call through Class.forName and newInstance. This needs
	 * an accessible no-argument constructor and a class that extends DungeonMappingAbstract.
	 */
	public DungeonMappingAbstract getNewDungeonMappingInstance() {
		if (this.mMappingInstanceClassName != null) {
			try {
				String instanceName = this.mMappingInstanceClassName;
				Class instanceClass = Class.forName(instanceName);
				DungeonMappingAbstract newDungeonMappingInstance = (DungeonMappingAbstract)instanceClass.newInstance();
				return newDungeonMappingInstance;
				
			} catch (Exception ex) {

			}
		}

		return null;
	}

	/**
	 * Scans every InventoryType that the current chapter allows. With ignoreRewardOnly true, only
	 * items listing this dungeon as farmable count; with false, items listing it as reward-only
	 * count too. Returns null, never an empty array, when nothing qualifies.
	 */
	public InventoryType[] getPossibleInventoryType(boolean ignoreRewardOnly, boolean discoveredOnly) {
		ArrayList itemTypeList = new ArrayList();

		for (InventoryType itemType : InventoryType.values()) {
			if (InventoryParameter.instance.isAvailableInChapter(itemType)) {
				boolean dungeonAdded = false;
				if (ignoreRewardOnly) {
					DungeonType[] dungeonTypeFarmable = itemType.dungeonTypeFarmable;
					if (dungeonTypeFarmable != null && Arrays.asList(dungeonTypeFarmable).contains(this)) {
						dungeonAdded = true;
					}
				} else {
					DungeonType[] dungeonTypeRewardOnly = itemType.dungeonTypeRewardOnly;
					if (dungeonTypeRewardOnly != null && Arrays.asList(dungeonTypeRewardOnly).contains(this)) {
						dungeonAdded = true;
					} else {
						DungeonType[] dungeonTypeFarmable = itemType.dungeonTypeFarmable;
						if (dungeonTypeFarmable != null && Arrays.asList(dungeonTypeFarmable).contains(this)) {
							dungeonAdded = true;
						}
					}
				}
				// Example: a farmable item that has a recipe not yet discovered is dropped when
				// discoveredOnly is true and kept when it is false.
				if (dungeonAdded && discoveredOnly) {
					InventoryType[] ingredients = null;

					int combIdx = 0;
					// The scan stops at the first recipe whose category is this item. ingredients
					// stays null only when no recipe matches, and such items skip the discovery
					// check below.
					while (combIdx < InventoryType.combinations.length) {
						CombinationRecipe combination = InventoryType.combinations[combIdx];

						if (combination.category == itemType) {
							ingredients = combination.ingredients;
							break;
						}
						combIdx++;
					}
					// craftable items only count once their combination is discovered
					if (ingredients != null) {
						if (GeneralParameter.current.isCombinationDiscovered(itemType)) {
							dungeonAdded = true;
						} else {
							dungeonAdded = false;
						}
					}
				}

				if (dungeonAdded) {
					itemTypeList.add(itemType);
				}
			}
		}

		if (itemTypeList.isEmpty()) {
			return null;
		}

		int defaultCount = 0;
		InventoryType[] itemTypeArray = (InventoryType[])itemTypeList.toArray(new InventoryType[defaultCount]);

		return itemTypeArray;
	}

	/**
	 * Each dungeon has a fixed roster of candidates, and one is picked through
	 * QuestHelper.pickRandom.
	 */
	public EnemyType getRandomEnemyType() {
		ArrayList enemyTypeList = new ArrayList();
		switch (this.ordinal()) {
			case 9:
				enemyTypeList.add(EnemyType.TOME_LIBRARY);
				enemyTypeList.add(EnemyType.GOLEM_GLASS);
				enemyTypeList.add(EnemyType.SILVERFISH);
				enemyTypeList.add(EnemyType.POLTERGEIST);
				enemyTypeList.add(EnemyType.IMP_LIBRARY);
				break;
			case 13:
				enemyTypeList.add(EnemyType.LIGHT_FOX);
				enemyTypeList.add(EnemyType.CRYSTALLING);
				enemyTypeList.add(EnemyType.SUN_OWL);
				enemyTypeList.add(EnemyType.SQUIRREL);
				break;
			case 6:
				enemyTypeList.add(EnemyType.SAND_DEVIL);
				enemyTypeList.add(EnemyType.SCORPION);
				enemyTypeList.add(EnemyType.CACTUS);
				enemyTypeList.add(EnemyType.GOBLIN_AXE);
				enemyTypeList.add(EnemyType.GOBLIN_SHAMAN);
				enemyTypeList.add(EnemyType.GOBLIN_DEFENDER);
				break;
			case 5:
				enemyTypeList.add(EnemyType.CRAB_SHELL);
				enemyTypeList.add(EnemyType.SQUID_BABY);
				enemyTypeList.add(EnemyType.SIREN);
				enemyTypeList.add(EnemyType.FISHMAN_1);
				enemyTypeList.add(EnemyType.FISHMAN_2);
				break;
			case 3:
				enemyTypeList.add(EnemyType.ROCK_PEOPLE);
				enemyTypeList.add(EnemyType.MUSHROOM);
				enemyTypeList.add(EnemyType.MUSHROOM_2);
				enemyTypeList.add(EnemyType.MONOBAT);
				enemyTypeList.add(EnemyType.BEAR_CAVE);
				break;
			case 8:
				enemyTypeList.add(EnemyType.BLUE_BIRD);
				enemyTypeList.add(EnemyType.MONKEY);
				enemyTypeList.add(EnemyType.STOMPER_CLIFF);
				enemyTypeList.add(EnemyType.EYE_FLOWER);
				enemyTypeList.add(EnemyType.JELLY_GHOST);
				break;
			case 0:
				enemyTypeList.add(EnemyType.JELLY_BLUE);
				enemyTypeList.add(EnemyType.WOLF_CUB);
				enemyTypeList.add(EnemyType.SPIDER_BABY);
				enemyTypeList.add(EnemyType.LIL_RUFFIANS);
				break;
			case 4:
				enemyTypeList.add(EnemyType.SKELETON);
				enemyTypeList.add(EnemyType.ZOMBIE);
				break;
			case 2:
				enemyTypeList.add(EnemyType.MONORAT);
				enemyTypeList.add(EnemyType.JELLY_PURPLE);
				enemyTypeList.add(EnemyType.CARRION);
				enemyTypeList.add(EnemyType.RAT_GIANT);
				enemyTypeList.add(EnemyType.SNAKE_WIDEHEAD);
				enemyTypeList.add(EnemyType.WERERAT);
				break;
			case 1:
				enemyTypeList.add(EnemyType.TRIBESMAN_1);
				enemyTypeList.add(EnemyType.TRIBESMAN_2);
				enemyTypeList.add(EnemyType.TRIBESMAN_3);
				enemyTypeList.add(EnemyType.TOTEM_1);
				enemyTypeList.add(EnemyType.TOTEM_2);
				enemyTypeList.add(EnemyType.TOTEM_3);
				enemyTypeList.add(EnemyType.SHRIEKER);
				enemyTypeList.add(EnemyType.STINGER);
				break;
			case 12:
				enemyTypeList.add(EnemyType.RUST_ANT);
				enemyTypeList.add(EnemyType.ROCK_TURTLE);
				enemyTypeList.add(EnemyType.MUSHROOM_3);
				enemyTypeList.add(EnemyType.ROPER);
				break;
			// DREAM_LAND, PIER and DESERT_TOWN have no roster, so the empty check below returns
			// null for them.
			case 7:
			case 10:
			case 11:

				break;
		}
		if (enemyTypeList.isEmpty()) return null;

		int defaultValue = 0;

		EnemyType enemyTypeElement = (EnemyType)QuestHelper.pickRandom(enemyTypeList, 1, defaultValue);
		return enemyTypeElement;
	}

	/**
	 * The null from getPossibleInventoryType is passed on; otherwise the index is drawn between 0
	 * and length - 1.
	 */
	public InventoryType getRandomInventoryType(boolean ignoreRewardOnly, boolean discoveredOnly) {
		InventoryType[] possibleInventoryType = getPossibleInventoryType(ignoreRewardOnly, discoveredOnly);
		if (possibleInventoryType == null) {
			return null;
		}
		int defaultValue = 0;
		InventoryType inventoryType = possibleInventoryType[CommonUtils.randomInt(defaultValue, possibleInventoryType.length - 1)];
		return inventoryType;
	}

	/**
	 * Applies only to BEACH, DESERT, LIBRARY and HIGHLAND; every other dungeon returns -1. The
	 * rate is turned into a percentage, rounded up, added to a base that depends on proficiency,
	 * then scaled by 0.475, or by 0.3 when actor-relative.
	 */
	public int getRate(float rate, ProficiencyLevel disposalSkillProficiencylevel, boolean isActorRelative) {
		switch (this.ordinal()) {
		case 5:
        case 6:
        case 9:
        case 8:
			break;
		default:
			return -1;
		}
		// load base value according to disposal skill proficiency
		float discardRateBase;
		// Switching on a null level throws NullPointerException, so a level must be passed. The
		// sums resolve to 365 for SILVER, 340 for GOLD, 265 for DIAMOND and 150 for any other
		// level.
		switch (disposalSkillProficiencylevel) {
		case SILVER:
			discardRateBase = 175.0F + 75.0F + 115.0F;
			break;
		case GOLD:
			discardRateBase = 150.0F + 75.0F + 115.0F;
			break;
		case DIAMOND:
			discardRateBase = 150.0F + 115.0F;
			break;
		default:
			discardRateBase = 150.0F;
			break;
		}
		// Example: rate 0.5 with GOLD, not actor-relative, gives ceil(50) + 340 = 390, then 390 ×
		// 0.475 = 185.25, which rounds up to 186.
		return (int)Math.ceil((float)(Math.ceil(rate * 100.0F) + discardRateBase) * (!isActorRelative ? 0.475F : 0.3F));
	}

	/**
	 * Does not depend on the dungeon. SILVER adds 150, GOLD 125 and DIAMOND 75. Example:
	 * modifierBase 10, rate 0.5 and GOLD give 50 + 10 + 125 = 185. A null level throws
	 * NullPointerException.
	 */
	public int getRate2(int modifierBase, float rate, ProficiencyLevel disposalSkillProficiencylevel) {
		// higher levels fall through and collect every lower bonus too
		switch (disposalSkillProficiencylevel) {
		case SILVER:
			modifierBase += 25;
		case GOLD:
			modifierBase += 50;
		case DIAMOND:
			modifierBase += 75;
			break;
		default:
			break;
		}
		return (int)(Math.ceil(rate * 100.0F) + modifierBase);
	}

	/**
	 * Only DREAM_LAND and GRAVE give no dungeon experience.
	 */
	public boolean hasDungeonExp() {
		switch (this.ordinal()) {
		case 7:
		case 4:
			return false;
		}
		return true;
	}

	/**
	 * Each dungeon has its own whitelist of categories; CAVE, FOREST, GRAVE and SEWER share the
	 * same list as TEMPLE. DREAM_LAND, PIER, DESERT_TOWN, MINE and TOWER have no case and accept
	 * no category.
	 */
	public boolean isActorCategoryCompatible(ActorType.ActorCategory category) {
		switch (this.ordinal()) {
		case 9:
			return (category == ActorType.ActorCategory.BIRDMAN) || (category == ActorType.ActorCategory.BIRDMAN_CHILDREN) || (category == ActorType.ActorCategory.ELVES);
		case 6:
				return (category == ActorType.ActorCategory.HUMAN) || (category == ActorType.ActorCategory.HUMAN_FIGHTER) || (category == ActorType.ActorCategory.HUMAN_WIZARD) || 
						(category == ActorType.ActorCategory.DESERT_HUMAN) || (category == ActorType.ActorCategory.DESERT_HUMAN_NOBLE) || (category == ActorType.ActorCategory.DWARF);
			case 5:
				return (category == ActorType.ActorCategory.HUMAN) || (category == ActorType.ActorCategory.HUMAN_ELDERLY) || (category == ActorType.ActorCategory.HUMAN_NOBLE) || 
						(category == ActorType.ActorCategory.HUMAN_FIGHTER) || (category == ActorType.ActorCategory.HUMAN_WIZARD) || (category == ActorType.ActorCategory.BEACH_HUMAN) || 
						(category == ActorType.ActorCategory.BEACH_HUMAN_ELDERLY) || (category == ActorType.ActorCategory.ELVES);
			
			case 3:
			case 0:
			case 4:
			case 2:
				return (category == ActorType.ActorCategory.HUMAN) || (category == ActorType.ActorCategory.HUMAN_ELDERLY) || (category == ActorType.ActorCategory.HUMAN_NOBLE) || 
						(category == ActorType.ActorCategory.HUMAN_FIGHTER) || (category == ActorType.ActorCategory.HUMAN_WIZARD) || (category == ActorType.ActorCategory.ELVES) || 
						(category == ActorType.ActorCategory.DWARF);
			case 8:
				return (category == ActorType.ActorCategory.DESERT_HUMAN) || (category == ActorType.ActorCategory.DESERT_HUMAN_NOBLE) || (category == ActorType.ActorCategory.DESERT_HUMAN_SOLDIER) || 
						(category == ActorType.ActorCategory.BIRDMAN) || (category == ActorType.ActorCategory.BIRDMAN_CHILDREN) || (category == ActorType.ActorCategory.DWARF);
			case 1:
				return (category == ActorType.ActorCategory.HUMAN) || (category == ActorType.ActorCategory.HUMAN_ELDERLY) || (category == ActorType.ActorCategory.HUMAN_NOBLE) || 
						(category == ActorType.ActorCategory.HUMAN_FIGHTER) || (category == ActorType.ActorCategory.HUMAN_WIZARD) || (category == ActorType.ActorCategory.ELVES) || 
						(category == ActorType.ActorCategory.DWARF);
		}
		
		return false;
	}

	/**
	 * Most dungeons count as completed when a given quest is completed or its progress reaches a
	 * threshold. For example, quest 3 completes BEACH once progress exceeds 11, DESERT at 14,
	 * HIGHLAND at 34 and LIBRARY at 42.
	 */
	public boolean isDungeonCompleted(boolean coreStory) {
		switch (this.ordinal()) {
		case 7:
			// When only the core story counts, DREAM_LAND and GRAVE are never completed; otherwise
			// they depend on their own quest.
			if (coreStory) {
				return false;
			}
			return EventParameter.instance.questStatusList.get(89).isCompleted();
		case 9:
			return (EventParameter.instance.questStatusList.get(3).isCompleted()) || (EventParameter.instance.questStatusList.get(3).getProgress() >= 42);
		case 13:
			return (EventParameter.instance.questStatusList.get(4).isCompleted()) || (EventParameter.instance.questStatusList.get(4).getProgress() >= 53);
		case 6:
			return (EventParameter.instance.questStatusList.get(3).isCompleted()) || (EventParameter.instance.questStatusList.get(3).getProgress() >= 14);
		case 5:
			// This comparison is strict: progress 11 does not complete BEACH and 12 does, and
			// SEWER's check works the same way.
			return (EventParameter.instance.questStatusList.get(3).isCompleted()) || (EventParameter.instance.questStatusList.get(3).getProgress() > 11);
		case 3:
			return EventParameter.instance.isCAVEUnlocked;
		case 8:
			return (EventParameter.instance.questStatusList.get(3).isCompleted()) || (EventParameter.instance.questStatusList.get(3).getProgress() >= 34);
		case 0:
			return (EventParameter.instance.questStatusList.get(1).isCompleted()) || (EventParameter.instance.questStatusList.get(1).getProgress() >= 5);
		case 4:
			if (coreStory) {
				return false;
			}
			return EventParameter.instance.questStatusList.get(88).isCompleted();
		case 2:
			return (EventParameter.instance.questStatusList.get(85).isCompleted()) || (EventParameter.instance.questStatusList.get(85).getProgress() > 9);
		case 1:
			return (EventParameter.instance.questStatusList.get(80).isCompleted()) || (EventParameter.instance.questStatusList.get(80).getProgress() >= 10);
		case 12:
			return (EventParameter.instance.questStatusList.get(4).isCompleted()) || (EventParameter.instance.questStatusList.get(4).getProgress() >= 22);
		// PIER and DESERT_TOWN fall through to false in every state.
		case 10:
		case 11:
		}
		return false;
	}

	/**
	 * Most dungeons read one unlock flag. TOWER also needs the homestead unlocked and MINE also
	 * needs the citadel unlocked, on top of their availability flags. DREAM_LAND has no case, so
	 * like PIER and DESERT_TOWN it is always locked here.
	 */
	public boolean isDungeonUnlocked() {
		switch (this.ordinal()) {
		case 9:
			return EventParameter.instance.isLIBRARYUnlocked;
		case 13:
			return (EventParameter.instance.isHOMESTEADUnlocked) && (EventParameter.instance.isTOWERAvailable);
		case 10:
		case 11:
			return false;
		case 6:
			return EventParameter.instance.isDESERTUnlocked;
		case 5:
			return EventParameter.instance.isBEACHUnlocked;
		case 3:
			return EventParameter.instance.isCAVEUnlocked;
		case 8:
			return EventParameter.instance.isHIGHLANDUnlocked;
		case 0:
			return EventParameter.instance.isFORESTUnlocked;
		case 4:
			return EventParameter.instance.isGRAVEUnlocked;
		case 2:
			return EventParameter.instance.isSEWERUnlocked;
		case 1:
			return EventParameter.instance.isTEMPLEUnlocked;
		case 12:
			return (EventParameter.instance.isCITADELUnlocked) && (EventParameter.instance.isMINEAvailable);
		}
		return false;
	}

	/**
	 * Only DREAM_LAND forbids the escape device.
	 */
	public boolean isEscapeDeviceAvailable() {
		switch (this.ordinal()) {
		case 7:
			return false;
		}
		return true;
	}

	/**
	 * DREAM_LAND and TOWER never offer repeatable find-actor quests.
	 */
	public boolean isFindActorQuestRepeatablePossible() {
		switch (this.ordinal()) {
		case 7:
		case 13:
			return false;
		}
		return true;
	}

	/**
	 * The same two dungeons, DREAM_LAND and TOWER, never offer repeatable find-item quests.
	 */
	public boolean isFindItemQuestRepeatablePossible() {
		switch (this.ordinal()) {
		case 7:
		case 13:
			return false;
		}
		return true;
	}

	/**
	 * True for rogue-like dungeons and also for LIBRARY.
	 */
	public boolean isOptionExit2Available() {
		if (isRogueLikeMode()) {
			return true;
		}
		switch (this.ordinal()) {
		case 9:
			return true;
		}
		return false;
	}

	/**
	 * Only DREAM_LAND runs in rogue-like mode.
	 */
	public boolean isRogueLikeMode() {
		switch (this.ordinal()) {
		case 7:
			return true;
		}
		return false;
	}

	/**
	 * Acts only on CAVE and GRAVE, the two dungeons that can be bought; for every other constant
	 * it does nothing. Clearing the for-sale flag together with setting the unlock flag removes
	 * the dungeon from getDungeonTypeForSaleList and turns its price and minimum inquiry back into
	 * sentinels.
	 */
	public void unlock() {
		switch (this.ordinal()) {
		case 3:
			EventParameter.instance.isCAVEUnlocked = true;
			EventParameter.instance.isCAVEForSale = false;
			break;
		case 4:
			EventParameter.instance.isGRAVEUnlocked = true;
			EventParameter.instance.isGRAVEForSale = false;
			break;
		}
	}
}
