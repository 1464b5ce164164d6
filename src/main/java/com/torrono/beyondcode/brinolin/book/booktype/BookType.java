/*
 * Maps each book in the game to the class that renders it and the inventory item that opens it.
 * getBookType finds the book for an item by a linear search in declaration order, and
 * getBookAbstract creates a fresh instance of the book's class by reflection, returning null
 * instead of throwing.
 */
package com.torrono.beyondcode.brinolin.book.booktype;

import com.torrono.beyondcode.brinolin.inventory.InventoryType;

import bookui.BookEntry;

public enum BookType
{
	ALCHEMIST_BASIC(BookAlchemistBasic.class.getName(), InventoryType.ITEM_BK_AlchemistBasic),	
	CORRUPTION(BookCorruption.class.getName(), InventoryType.ITEM_BK_Corruption),
	DEFEND_YOURSELF(BookDefendYourself.class.getName(), InventoryType.ITEM_BK_DefendYourself),
	DRAGON_COUNCIL(BookDragonCouncil.class.getName(), InventoryType.ITEM_BK_DragonCouncil),
	DRAGON_DISAPPEARANCE(BookDragonDisappearance.class.getName(), InventoryType.ITEM_BK_DragonDisappear),
	DRAGON_KNIGHT(BookDragonKnight.class.getName(), InventoryType.ITEM_BK_DragonKnight),
	DRAGON_LIZARDMEN(BookDragonLizardmen.class.getName(), InventoryType.ITEM_BK_DragonLizardmen),
	/**
	 * Has no inventory item, so getBookType(null) returns this constant, the first with a null
	 * item in declaration order.
	 */
	DREAM_KINGDOM_RECIPE(BookLorraTraRecipe.class.getName(), null),
	ELEMENTAL_COOKING(BookElementalCooking.class.getName(), InventoryType.ITEM_BK_ElementalCooking),
	ELVES_DWARVES(BookElvesDwarves.class.getName(), InventoryType.ITEM_BK_ElvesDwarves),
	FROZEN_PEAK(BookFrozenPeak.class.getName(), InventoryType.ITEM_BK_FrozenPeak),
	GIRL_BARGHEST(BookGirlBarghest.class.getName(), InventoryType.ITEM_BK_GirlBarghest),
	JAKE_DJINN(BookJakeDjinn.class.getName(), InventoryType.ITEM_BK_JakeDjinn),
	JOURNAL_DAD(BookJournalDad.class.getName(), InventoryType.ITEM_BK_JournalDad),
	MAGICK_UNDERSTANDING(BookMagickUnderstanding.class.getName(), InventoryType.ITEM_BK_MagickUnderstanding),
	MANA_UNDERSTANDING(BookManaUnderstanding.class.getName(), InventoryType.ITEM_BK_ManaUnderstanding),
	ORIGIN_CAPITAL(BookOriginCapitol.class.getName(), InventoryType.ITEM_BK_OriginCapitol),
	ORIGIN_PORTAL(BookOriginPortal.class.getName(), InventoryType.ITEM_BK_OriginPortal),
	ORIGIN_STOMPER(BookOriginStomper.class.getName(), InventoryType.ITEM_BK_OriginStomper),
	ORIGIN_TRIBESMAN(BookOriginTribesman.class.getName(), InventoryType.ITEM_BK_OriginTribesman),
	RECIPE(BookRecipe.class.getName(), InventoryType.ITEM_BK_Recipe),	
	/**
	 * With no class name, getBookAbstract returns null for these.
	 */
	BIRDMEN_1(null, null),	
	BIRDMEN_2(null, null),	
	ENEMY_INFORMATION(BookEnemyInformation.class.getName(), InventoryType.ITEM_BK_EnemyInformation),
	ORIGIN_ELVES(BookOriginElves.class.getName(), InventoryType.ITEM_BK_OriginElves),
	GUIDE_REALM(BookGuideRealm.class.getName(), InventoryType.ITEM_BK_GuideRealm),
	FISH_INFORMATION(BookFishInformation.class.getName(), InventoryType.ITEM_BK_FishInformation),
	ORIGIN_MAGE_TOWER(BookOriginMageTower.class.getName(), InventoryType.ITEM_BK_OriginMageTower),
	NECROMANCY(BookNecromancy.class.getName(), InventoryType.ITEM_BK_Necromancy),
	MAGICK_SCHOOLS(BookMagickSchools.class.getName(), InventoryType.ITEM_BK_MagickSchools),
	BATTLE_STAFF(BookBattleStaff.class.getName(), InventoryType.ITEM_BK_BattleStaff),
	DEITIES(BookDeities.class.getName(), InventoryType.ITEM_BK_Deities);

	/**
	 * A fully qualified name from Class.getName, resolved again with Class.forName, so each book
	 * class needs an accessible no-argument constructor.
	 */
	private final String mBookClassName;
	private final InventoryType mInventoryType;

	private BookType(final String className, final InventoryType inventoryType)
	{
		this.mBookClassName = className;
		this.mInventoryType = inventoryType;
	}

	public static BookEntry getBookAbstract(final BookType bookType)
	{
		if (bookType != null && bookType.mBookClassName != null)
		{
			try
			{
				// Each call builds a new instance; any reflective failure, a constructor exception
				// or a class that is not a BookEntry yields null.
				return (BookEntry) Class.forName(bookType.mBookClassName).newInstance();
			}
			catch (Exception e)
			{
				return null;
			}
		}
		else
		{
			return null;
		}
	}

	public static BookType getBookType(final InventoryType inventoryType)
	{
		for (BookType bookType : BookType.values())
		{
			// Enum constants are compared by identity; the first match wins.
			if (bookType.mInventoryType == inventoryType) return bookType;
		}

		return null;
	}
}
