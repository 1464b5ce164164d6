/*
 * Holds a fixed table of spots on each stage where a quest-related actor can be placed. Each entry
 * carries its stage, pixel coordinates, a facing direction, a wander distance, an optional set of
 * directions and the time slots in which it may be used. Callers pick an entry, check it against
 * the current slot with isInTimeSlot, read its coordinates and direction, and use
 * getActorWanderMode with getActorWanderOffset to set up movement. getStageName folds the entry's
 * stage into the display name of the wider area it belongs to.
 */
package com.torrono.beyondcode.brinolin.stage;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;

import java.util.Arrays;

/**
 * The constructor arguments are, in order: index, stage, x, y, initial direction (may be null),
 * wander offset (zero means the actor stays put), facing-direction list (may be null) and the time
 * slots in which the spot is valid.
 */
public enum QuestRandomActorPosition {
	/**
	 * An offset of 0 makes getActorWanderMode return null, so this actor stands still at (1540,
	 * 1384) facing down during dawn, daytime and dusk.
	 */
	TOWN_Pos01(0, StageType.TOWN, 1540, 1384, Direction.DOWN, 0, null, 
			new TimeSlot[] {TimeSlot.DAWN, TimeSlot.DAYTIME, TimeSlot.DUSK}),
	TOWN_Pos02(1, StageType.TOWN, 2344, 1380, Direction.LEFT, 20, null, 
			new TimeSlot[] {TimeSlot.DAWN, TimeSlot.DAYTIME, TimeSlot.DUSK}),
	
	INN_Pos01(2, StageType.INN, 520, 692, Direction.RIGHT, 20, 
			new Direction[] {Direction.LEFT, Direction.RIGHT, Direction.DOWN},
			new TimeSlot[] {TimeSlot.DUSK, TimeSlot.NIGHT}),
	
	TAVERN_Pos01(3, StageType.TAVERN, 48, 428, Direction.RIGHT, 0, 
			new Direction[] {Direction.LEFT, Direction.UP, Direction.DOWN}, 
			new TimeSlot[] {TimeSlot.DUSK, TimeSlot.NIGHT}),
	
	INTERSECTION_Pos01(4, StageType.INTERSECTION, 680, 712, Direction.RIGHT, 20, null, 
			new TimeSlot[] {TimeSlot.DAWN, TimeSlot.DUSK}),
	
	AVENUE_Pos01(5, StageType.AVENUE, 588, 200, Direction.DOWN, 0, 
			new Direction[] {Direction.LEFT, Direction.RIGHT, Direction.UP}, 
			new TimeSlot[] {TimeSlot.DAWN, TimeSlot.DUSK}),
	
	DORLENEX_Pos01(6, StageType.DORLENEX, 744, 204, Direction.DOWN, 0, null, 
			new TimeSlot[] {TimeSlot.DAWN, TimeSlot.DAYTIME, TimeSlot.DUSK}),
	
	MARKET_Pos01(7, StageType.MARKET, 1660, 288, Direction.DOWN, 0, 
			new Direction[] {Direction.LEFT, Direction.RIGHT, Direction.UP}, 
			new TimeSlot[] {TimeSlot.DAYTIME, TimeSlot.DUSK, TimeSlot.NIGHT}),
	
	MAGE_MARKET_Pos01(8, StageType.MAGE_MARKET, 530, 520, Direction.LEFT, 0, null, 
			new TimeSlot[] {TimeSlot.DAYTIME, TimeSlot.DUSK, TimeSlot.NIGHT}),
	
	FIGHTER_MARKET_Pos01(9, StageType.FIGHTER_MARKET, 40, 516, Direction.RIGHT, 0, 
			new Direction[] {Direction.LEFT, Direction.UP, Direction.DOWN},
			new TimeSlot[] {TimeSlot.DAYTIME, TimeSlot.DUSK, TimeSlot.NIGHT}),
	
	BEACH_TOWN_Pos1(10, StageType.BEACH_TOWN, 520, 952, Direction.DOWN, 0, 
			new Direction[] {Direction.LEFT, Direction.RIGHT, Direction.UP}, 
			new TimeSlot[] {TimeSlot.DAWN, TimeSlot.DAYTIME, TimeSlot.DUSK}),
	/**
	 * The null direction makes getActorDirection fall back to DOWN. Because the offset is 0, the
	 * null never reaches the BOTH branch of getActorWanderMode.
	 */
	BEACH_TOWN_Pos2(11, StageType.BEACH_TOWN, 360, 1428, null, 0, null, 
			new TimeSlot[] {TimeSlot.DAWN, TimeSlot.DAYTIME, TimeSlot.DUSK}),
	
	BEACH_Pos1(12, StageType.BEACH, 484, 16, Direction.DOWN, 0, 
			new Direction[] {Direction.LEFT, Direction.RIGHT, Direction.UP}, 
			new TimeSlot[] {TimeSlot.DAWN, TimeSlot.DAYTIME, TimeSlot.DUSK}),
	
	/**
	 * The facing-direction list here holds a single entry, unlike the three-direction lists used
	 * by most other spots.
	 */
	PIER_Pos1(13, StageType.PIER, 720, 1372, Direction.DOWN, 0, new Direction[] {Direction.DOWN}, 
			new TimeSlot[] {TimeSlot.DAWN, TimeSlot.DAYTIME, TimeSlot.DUSK}),
	
	DESERT_TOWN_Pos1(14, StageType.DESERT_TOWN, 1860, 604, Direction.DOWN, 60, 
			new Direction[] {Direction.RIGHT, Direction.UP, Direction.DOWN},
			new TimeSlot[] {TimeSlot.DAWN, TimeSlot.DAYTIME, TimeSlot.DUSK, TimeSlot.NIGHT}),
	DESERT_TOWN_Pos2(15, StageType.DESERT_TOWN, 1808, 1540, Direction.DOWN, 60, 
			new Direction[] {Direction.RIGHT, Direction.UP, Direction.DOWN},
			new TimeSlot[] {TimeSlot.DAWN, TimeSlot.DAYTIME, TimeSlot.DUSK, TimeSlot.NIGHT}),
	DESERT_TOWN_Pos3(16, StageType.DESERT_TOWN, 1232, 1652, Direction.LEFT, 0, 
			new Direction[] {Direction.RIGHT, Direction.UP, Direction.DOWN},
			new TimeSlot[] {TimeSlot.DAWN, TimeSlot.DAYTIME, TimeSlot.DUSK, TimeSlot.NIGHT}),
	
	DESERT_TAVERN_Pos1(17, StageType.DESERT_TAVERN, 652, 404, Direction.LEFT, 0, 
			new Direction[] {Direction.RIGHT, Direction.UP, Direction.DOWN}, 
			new TimeSlot[] {TimeSlot.DUSK, TimeSlot.NIGHT}),
	
	HIGHLAND_TOWN_Pos1(18, StageType.HIGHLAND_TOWN, 652, 1956, Direction.DOWN, 0, 
			new Direction[] {Direction.LEFT, Direction.RIGHT, Direction.UP}, 
			new TimeSlot[] {TimeSlot.DAWN, TimeSlot.DAYTIME, TimeSlot.DUSK, TimeSlot.NIGHT}),
	HIGHLAND_TOWN_Pos2(19, StageType.HIGHLAND_TOWN, 396, 1404, Direction.LEFT, 20, null, 
			new TimeSlot[] {TimeSlot.DAWN, TimeSlot.DAYTIME, TimeSlot.DUSK, TimeSlot.NIGHT}),
	HIGHLAND_TOWN_Pos3(20, StageType.HIGHLAND_TOWN, 1696, 752, Direction.DOWN, 20, 
			new Direction[] {Direction.RIGHT, Direction.UP, Direction.DOWN},
			new TimeSlot[] {TimeSlot.DAWN, TimeSlot.DAYTIME, TimeSlot.DUSK, TimeSlot.NIGHT}),
	
	LIBRARY_ENTRANCE_Pos1(21, StageType.LIBRARY_ENTRANCE, 90, 828, Direction.RIGHT, 0, 
			new Direction[] {Direction.LEFT, Direction.UP, Direction.DOWN}, 
			new TimeSlot[] {TimeSlot.DAWN, TimeSlot.DAYTIME, TimeSlot.DUSK, TimeSlot.NIGHT}),
	
	PLAZA_Pos1(22, StageType.PLAZA, 1616, 1480, Direction.RIGHT, 30, null, 
			new TimeSlot[] {TimeSlot.DAWN, TimeSlot.DAYTIME, TimeSlot.DUSK}),
	PLAZA_Pos2(23, StageType.PLAZA, 1848, 840, Direction.LEFT, 0,
			new Direction[] {Direction.RIGHT, Direction.UP, Direction.DOWN}, 
			new TimeSlot[] {TimeSlot.DAWN, TimeSlot.DAYTIME, TimeSlot.DUSK}),
	
	CITADEL_Pos1(24, StageType.CITADEL, 76, 598, Direction.RIGHT, 0, 
			new Direction[] {Direction.LEFT, Direction.DOWN}, 
			new TimeSlot[] {TimeSlot.DAWN, TimeSlot.DAYTIME, TimeSlot.DUSK}),
	CITADEL_Pos2(25, StageType.CITADEL, 540, 552, Direction.UP, 0, 
			new Direction[] {Direction.LEFT, Direction.RIGHT, Direction.DOWN}, 
			new TimeSlot[] {TimeSlot.DAWN, TimeSlot.DAYTIME, TimeSlot.DUSK}),
	
	FORGE_Pos1(26, StageType.FORGE, 1192, 536, Direction.DOWN, 0, 
			new Direction[] {Direction.RIGHT, Direction.UP}, 
			new TimeSlot[] {TimeSlot.DAWN, TimeSlot.DAYTIME, TimeSlot.DUSK}),
	
	HOMESTEAD_Pos1(27, StageType.HOMESTEAD, 216, 676, Direction.DOWN, 0, 
			new Direction[] {Direction.LEFT, Direction.UP}, 
			new TimeSlot[] {TimeSlot.DAWN, TimeSlot.DAYTIME, TimeSlot.DUSK}),
	HOMESTEAD_Pos2(28, StageType.HOMESTEAD, 1320, 1402, Direction.LEFT, 20, 
			new Direction[] {Direction.LEFT, Direction.RIGHT, Direction.DOWN}, 
			new TimeSlot[] {TimeSlot.DAWN, TimeSlot.DAYTIME, TimeSlot.DUSK}),
	
	CHAPEL_Pos1(29, StageType.CHAPEL, 74, 352, Direction.RIGHT, 0, 
			new Direction[] {Direction.LEFT, Direction.UP, Direction.DOWN}, 
			new TimeSlot[] {TimeSlot.DAWN, TimeSlot.DAYTIME, TimeSlot.DUSK}),
	
	TOWER_ENTRANCE_Pos1(30, StageType.TOWER_ENTRANCE, 44, 820, Direction.RIGHT, 0, 
			new Direction[] {Direction.LEFT, Direction.UP, Direction.DOWN}, 
			new TimeSlot[] {TimeSlot.DAWN, TimeSlot.DAYTIME, TimeSlot.DUSK}),
	
	TOWER_ENTRANCE_Pos2(31, StageType.TOWER_ENTRANCE, 780, 200, Direction.RIGHT, 30, 
			new Direction[] {Direction.LEFT, Direction.UP, Direction.DOWN}, 
			new TimeSlot[] {TimeSlot.DAWN, TimeSlot.DAYTIME, TimeSlot.DUSK}),
	
	;	
	
	/**
	 * Index values run from 0 to 31 in declaration order, so each one equals the constant's
	 * ordinal.
	 */
	private final int mIndex;
	private final StageType mStageType;
	private final float mActorPosX;
	private final float mActorPosY;
	/**
	 * Kept as given, including null. The raw value drives getActorWanderMode, while
	 * getActorDirection substitutes DOWN for null.
	 */
	private final Direction mActorDirection;
	/**
	 * Distance passed on through getActorWanderOffset. Any value above zero switches on wandering.
	 * The table uses 0, 20, 30 and 60.
	 */
	private final float mActorWanderOffset;
	/**
	 * Null for entries that pass no list. The getter returns this array itself, not a copy.
	 */
	private final Direction[] mActorFacingDirectionList;
	/**
	 * Must be non-null for isInTimeSlot to work. Every entry in the table supplies at least two
	 * slots.
	 */
	private final TimeSlot[] mActorAvailableTimeSlot;
	
	
	
	private QuestRandomActorPosition(int anIndex, StageType aStageType, float anActorPosX, float anActorPosY, 
			Direction anActorDirection, float anActorWanderOffset, 
			Direction[] anActorFacingDirectionList, TimeSlot[] anActorAvailableTimeSlot) {
		mIndex = anIndex;
		mStageType = aStageType;
		mActorPosX = anActorPosX;
		mActorPosY = anActorPosY;
		mActorDirection = anActorDirection;
		mActorWanderOffset = anActorWanderOffset;
		mActorFacingDirectionList = anActorFacingDirectionList;
		mActorAvailableTimeSlot = anActorAvailableTimeSlot;
	}



	/**
	 * Entries built with a null direction report DOWN, so callers always get a usable direction.
	 */
	public Direction getActorDirection() {
		return (mActorDirection == null) ? Direction.DOWN : mActorDirection;
	}



	/**
	 * May return null. The item code in the same package forwards this value to hotspot setup
	 * without checking it.
	 */
	public Direction[] getActorFacingDirectionList() {
		return mActorFacingDirectionList;
	}



	public float getActorPosX() {
		return mActorPosX;
	}



	public float getActorPosY() {
		return mActorPosY;
	}
	
	/**
	 * Picks the movement axis from the stored direction, not from the defaulted one. For example,
	 * TOWN_Pos02 (LEFT, 20) gives HORIZONTAL, DESERT_TOWN_Pos1 (DOWN, 60) gives VERTICAL, and any
	 * entry with offset 0 gives null, meaning no wandering.
	 */
	public WanderMode getActorWanderMode() {
		if (mActorWanderOffset > 0) {
			if (mActorDirection == null) {
				return WanderMode.BOTH;
			} else if (mActorDirection == Direction.LEFT || mActorDirection == Direction.RIGHT) {
				return WanderMode.HORIZONTAL;
			} else {
				return WanderMode.VERTICAL;
			}
		} else {
			return null;
		}
	}



	public float getActorWanderOffset() {
		return mActorWanderOffset;
	}



	public int getIndex() {
		return mIndex;
	}



	/**
	 * Maps this entry's stage, and related stages such as interiors, onto the name of the area
	 * that contains them. For example, PIER and BEACH both resolve to the BEACH_TOWN name, and
	 * FORGE resolves to CITADEL's.
	 */
	public String getStageName() {
		switch (mStageType) {
			case HOME:
			case STORE:
			case TOWN:
			case AVENUE:
			case HALL:
			case INTERSECTION:
			case TAVERN:
			case INN:
			case JUNKYARD:
			case WORKSHOP:
			case FARM:
			case LODGE:
			case GUILD_TOWN:
				return StageType.getStageName(StageType.TOWN);
			case DORLENEX:
				return StageType.getStageName(StageType.DORLENEX);
			case MARKET:
			case MAGE_MARKET:
			case MAGE_MASTER:
			case FIGHTER_MARKET:
			case FIGHTER_MASTER:
			case PLAZA:
			case BANK:
			case STORE_ALCHEMY:
			case STORE_ATTIRE:
			case CASTLE_GATE:
				// The capital-area stages take their name from a value held in EventParameter
				// instead of from StageType.getStageName.
				return EventParameter.capitalName;
			case BEACH_TOWN:
			case GUILD_BEACH_TOWN:
			case COTTAGE:
			case WAREHOUSE:
			case PIER:
			case BEACH:
				return StageType.getStageName(StageType.BEACH_TOWN);
			case DESERT_TOWN:
			case DESERT_TAVERN:
			case DESERT_HOUSE:
				return StageType.getStageName(StageType.DESERT_TOWN);
			case HIGHLAND_TOWN:
			case HIGHLAND_HOUSE:
			case HIGHLAND_ATTIC:
			case LIBRARY_ENTRANCE:
			case LIBRARY_CENTER:
				return StageType.getStageName(StageType.HIGHLAND_TOWN);
			case CITADEL:
			case FORGE:
			case MINER_HUT:
				return StageType.getStageName(StageType.CITADEL);
			case HOMESTEAD:
			case CHAPEL:
			case HOMESTEAD_HOUSE:
			case TOWER_ENTRANCE:
				return StageType.getStageName(StageType.HOMESTEAD);
			// Stage types not listed above fall back to an empty string.
			default:
				return "";				
		}
	}



	public StageType getStageType() {
		return mStageType;
	}



	/**
	 * Linear search over the entry's slots. For example, INN_Pos01 returns true for NIGHT but
	 * false for DAYTIME.
	 */
	public boolean isInTimeSlot(TimeSlot aTimeSlot) {
		return Arrays.asList(mActorAvailableTimeSlot).contains(aTimeSlot);
	}
}
