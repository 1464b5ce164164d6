/*
 * Builds two lookup tables, one for StageType and one for StageMusicType, each with one int slot
 * per enum constant and indexed by that constant's ordinal. The static block first fills the
 * StageType table with 1 through 67. It then creates the StageMusicType table and fills it with 1
 * through 37, in the order the constants are named here. A slot that no assignment reaches keeps
 * Java's default 0, so 0 marks a constant this class does not list or one that could not be
 * resolved. The class is abstract and has only static members, and both tables are complete once
 * class initialization ends.
 */
package app.stage;

import com.torrono.beyondcode.brinolin.stage.StageMusicType;
import com.torrono.beyondcode.brinolin.stage.StageType;

/**
 * Ordinal lookup tables for switches over StageType and StageMusicType.
 */
public abstract class StageSwitchMap
{
	/**
	 * Sized from values().length so that every StageType ordinal is a valid index, including the
	 * ordinals of constants that get no number below.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType = new int[StageType.values().length];
	/**
	 * Declared blank final, so it must be assigned exactly once in the static block; that
	 * assignment comes only after every StageType entry is set.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType;

	/**
	 * Runs after the field initializer of the StageType table, so that array already exists when
	 * the first assignment writes into it.
	 */
	static
	{
		// Each assignment has its own try, so a NoSuchFieldError for one constant absent from the
		// loaded StageType skips just that slot and the rest still fill; any other error escapes
		// the block and fails class initialization.
		try
		{
			// The stored value depends on this constant's position in the list, not on its
			// ordinal: TOWN gets 1 whatever its ordinal is, and the ordinal only picks the slot.
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.TOWN.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			// Numbers are literals, not counters: AVENUE is 2 and stays 2 if entries are added
			// elsewhere, so a newly listed constant needs a value not yet in use here, such as 68.
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.AVENUE.ordinal()] = 2;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.INTERSECTION.ordinal()] = 3;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.LEFT_ROAD.ordinal()] = 4;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.HALL.ordinal()] = 5;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.SWEET_HOME.ordinal()] = 6;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			// HOME also exists in StageMusicType, but the two tables are separate arrays: this
			// slot holds 7, while the music table gives its HOME 3.
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.HOME.ordinal()] = 7;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.STORE.ordinal()] = 8;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			// TAVERN is 9 here and 6 in the music table, so a value has meaning only together with
			// the table it was read from.
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.TAVERN.ordinal()] = 9;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.INN.ordinal()] = 10;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.JUNKYARD.ordinal()] = 11;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.WORKSHOP.ordinal()] = 12;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.FARM.ordinal()] = 13;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.LODGE.ordinal()] = 14;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.CLEARING.ordinal()] = 15;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.GUILD_TOWN.ordinal()] = 16;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.GUILD_MARKET.ordinal()] = 17;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.GUILD_BEACH_TOWN.ordinal()] = 18;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			// DORLENEX gets 19 here, and the StageMusicType constant of the same name gets 13
			// further down.
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.DORLENEX.ordinal()] = 19;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.CHAMBER.ordinal()] = 20;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.MARKET.ordinal()] = 21;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.PLAZA.ordinal()] = 22;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.CASTLE_GATE.ordinal()] = 23;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.BANK.ordinal()] = 24;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.STORE_ATTIRE.ordinal()] = 25;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.STORE_ALCHEMY.ordinal()] = 26;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.MAGE_MARKET.ordinal()] = 27;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.MAGE_MASTER.ordinal()] = 28;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.FIGHTER_MARKET.ordinal()] = 29;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.FIGHTER_MASTER.ordinal()] = 30;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.HIDEOUT.ordinal()] = 31;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			// GRAVE_ENTRANCE and GRAVE_MAUSOLEUM take the consecutive values 32 and 33, as every
			// neighbouring pair in this list does.
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.GRAVE_ENTRANCE.ordinal()] = 32;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.GRAVE_MAUSOLEUM.ordinal()] = 33;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			// The three DREAM_KINGDOM_ constants get 34, 35 and 36 here, while the music table has
			// a single DREAM_KINGDOM with 20.
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.DREAM_KINGDOM_KITCHEN.ordinal()] = 34;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.DREAM_KINGDOM_BRIDGE.ordinal()] = 35;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.DREAM_KINGDOM_THRONE.ordinal()] = 36;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.BEACH_TOWN.ordinal()] = 37;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.PIER.ordinal()] = 38;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.BEACH.ordinal()] = 39;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.COTTAGE.ordinal()] = 40;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.WAREHOUSE.ordinal()] = 41;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.DESERT_TOWN.ordinal()] = 42;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.DESERT_TAVERN.ordinal()] = 43;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.DESERT_HOUSE.ordinal()] = 44;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.HIGHLAND_TOWN.ordinal()] = 45;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.WELL.ordinal()] = 46;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.HIGHLAND_HOUSE.ordinal()] = 47;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.HIGHLAND_ATTIC.ordinal()] = 48;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.LIBRARY_CENTER.ordinal()] = 49;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.LIBRARY_ENTRANCE.ordinal()] = 50;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			// SHORE is 51 in this table, while the StageMusicType SHORE gets 30 below.
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.SHORE.ordinal()] = 51;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.DESERT_CLEARING_GOBLIN.ordinal()] = 52;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.DESERT_CLEARING_PUZZLE.ordinal()] = 53;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.DESERT_CLEARING_RUIN.ordinal()] = 54;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			// HIGHLAND_CLEARING, CAVE_CLEARING and CITADEL get 55, 56 and 57 here but 31, 32 and
			// 33 in the music table, because that list names fewer constants before them.
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.HIGHLAND_CLEARING.ordinal()] = 55;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.CAVE_CLEARING.ordinal()] = 56;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.CITADEL.ordinal()] = 57;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.FORGE.ordinal()] = 58;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.MINER_HUT.ordinal()] = 59;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.MINE_ENTRANCE.ordinal()] = 60;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			// TOWER sits at 61 here and at 34 in the music table.
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.TOWER.ordinal()] = 61;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.TOWER_CLEARING.ordinal()] = 62;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.TOWER_ENTRANCE.ordinal()] = 63;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.HOMESTEAD.ordinal()] = 64;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.HOMESTEAD_HOUSE.ordinal()] = 65;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.CHAPEL.ordinal()] = 66;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			// CLOCK_ROOM closes the list at 67, the highest value in this table, so 67 is the
			// number of StageType constants named here; any further constant of the enum keeps 0.
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.CLOCK_ROOM.ordinal()] = 67;
		}
		catch (NoSuchFieldError e)
		{
		}
		// Created only after every StageType slot is set, and sized from
		// StageMusicType.values().length so that every music ordinal is a valid index.
		$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType = new int[StageMusicType.values().length];
		// Uses the same per-constant try as the StageType entries, so a StageMusicType constant
		// missing at run time leaves just its own slot at 0.
		try
		{
			// Numbering restarts at 1 for this table; TOWN_OUTDOOR gets 1 even though TOWN also
			// got 1 in the other table, since each table is indexed by its own enum's ordinals.
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.TOWN_OUTDOOR.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.TOWN_INDOOR.ordinal()] = 2;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			// HOME gets 3 in whichever slot its music ordinal points to; the StageType HOME slot
			// keeps its 7.
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.HOME.ordinal()] = 3;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.CAPITOL.ordinal()] = 4;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.CRICKET.ordinal()] = 5;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.TAVERN.ordinal()] = 6;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			// WORKSHOP_INDOOR and WORKSHOP_OUTDOOR are 7 and 8, and FARM_INDOOR and FARM_OUTDOOR
			// are 9 and 10, so each indoor and outdoor variant has its own slot and value.
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.WORKSHOP_INDOOR.ordinal()] = 7;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.WORKSHOP_OUTDOOR.ordinal()] = 8;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.FARM_INDOOR.ordinal()] = 9;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.FARM_OUTDOOR.ordinal()] = 10;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.FOREST.ordinal()] = 11;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.GUILD.ordinal()] = 12;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.DORLENEX.ordinal()] = 13;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			// CHAMBER is 14 here against 20 in the StageType table.
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.CHAMBER.ordinal()] = 14;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.MAGE.ordinal()] = 15;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.FIGHTER.ordinal()] = 16;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.HIDEOUT.ordinal()] = 17;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			// GRAVE_ENTRANCE gets 18 here and GRAVE_MAUSOLEUM 19, each 14 lower than its StageType
			// counterpart.
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.GRAVE_ENTRANCE.ordinal()] = 18;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.GRAVE_MAUSOLEUM.ordinal()] = 19;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.DREAM_KINGDOM.ordinal()] = 20;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			// BEACH is 21 here and 39 in the StageType table.
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.BEACH.ordinal()] = 21;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.BEACH_TOWN_INDOOR.ordinal()] = 22;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.BEACH_TOWN_OUTDOOR.ordinal()] = 23;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.DESERT_TOWN_INDOOR.ordinal()] = 24;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.DESERT_TOWN_OUTDOOR.ordinal()] = 25;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.DESERT_CLEARING.ordinal()] = 26;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.HIGHLAND_INDOOR.ordinal()] = 27;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.HIGHLAND_OUTDOOR.ordinal()] = 28;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.LIBRARY.ordinal()] = 29;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.SHORE.ordinal()] = 30;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.HIGHLAND_CLEARING.ordinal()] = 31;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.CAVE_CLEARING.ordinal()] = 32;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			// CITADEL is 33 here and 57 in the StageType table.
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.CITADEL.ordinal()] = 33;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.TOWER.ordinal()] = 34;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.HOMESTEAD_OUTDOOR.ordinal()] = 35;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.HOMESTEAD_INDOOR.ordinal()] = 36;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			// CLOCK_ROOM ends this list at 37, the highest value here; after this the static block
			// is done, both tables are complete, and nothing in this class writes to them again.
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageMusicType[StageMusicType.CLOCK_ROOM.ordinal()] = 37;
		}
		catch (NoSuchFieldError e)
		{
		}
	}
}
