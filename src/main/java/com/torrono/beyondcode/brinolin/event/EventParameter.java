/*
 * Holds the game's event and world state for one save: region and actor flags, store layout and
 * decor, quest statuses, puzzle data and the information managers. A single shared object sits in
 * the static instance field, and the static helpers and migrateSaveData read it through that
 * field. The constructor builds the new-game defaults, and migrateSaveData upgrades a deserialised
 * object step by step, keyed on GeneralParameter.current.saveVersionCode, before play continues.
 * The remaining methods are game rules built on that state, such as bakery stock, store capacity,
 * the display stand refresh, and the clock and book battle puzzles.
 */
package com.torrono.beyondcode.brinolin.event;

import android.content.SharedPreferences;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.doll.DollParameter;
import com.torrono.beyondcode.brinolin.doll.DollType;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.informationnotes.InformationNoteAbstract;
import com.torrono.beyondcode.brinolin.event.questrepeatables.QuestRepeatableAbstract;
import com.torrono.beyondcode.brinolin.fishing.FishItem;
import com.torrono.beyondcode.brinolin.fishing.FishType;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryCategory;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.inventory.MerchantInventory;
import com.torrono.beyondcode.brinolin.requestboard.RequestBoardNotes;
import com.torrono.beyondcode.brinolin.requestboard.RequestBoardParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;
import com.torrono.beyondcode.brinolin.stage.s28_lorratra_kitchen.LorraTraRecipe;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.andengine.util.color.Color;

/**
 * Serializable, so every non-static, non-transient field is part of the stored save. Adding a
 * field leaves it at the Java default (null, 0 or false) when an older save is deserialised, which
 * is why migrateSaveData fills many fields only when they are still null.
 */
public class EventParameter implements Serializable
{
	// ===========================================================
	// Constants
	// ===========================================================

	private static final long serialVersionUID = 1943373521510614393L;

	/**
	 * Resolved once, during class initialisation, through GameHelper, so the string resources must
	 * be reachable before this class is first touched. Being static, none of these names is
	 * written to the save.
	 */
	public static final String storeName = GameHelper.getStringResource(R.string.name_store);
	public static final String townName = GameHelper.getStringResource(R.string.name_town);
	public static final String capitalName = GameHelper.getStringResource(R.string.name_capital);

	static
	{
		// Looked up, result unused
		GameHelper.getStringResource(R.string.name_forest);
	}

	/**
	 * Gold that must be spent before each extra alchemy display stand opens, indexed by the
	 * current stand count. With STORE_ALCHEMY_DisplayStandCount at 1, refreshAlchemyDisplayStands
	 * needs a spent counter of at least 100000 to raise the count to 2. Three entries allow at
	 * most three unlocks, so the count stays within 0..3.
	 */
	public static final int[] goldSpentThresholds = new int[] { 50000, 100000, 200000 };

	/**
	 * Quest numbers that addQuestStatus builds as QuestRandomStatus. migrateSaveData casts the
	 * entries at these indexes to QuestRandomStatus, so every listed index must be created through
	 * addQuestStatus, or the cast throws a ClassCastException.
	 */
	public static final Integer[] randomQuestIds = { 70, 71, 72, 73, 74 };

	/**
	 * The array reference is final, but Java still lets its slots be reassigned and the items
	 * themselves be changed.
	 */
	public static final InventoryItem[] startingItems =
	{
		new InventoryItem(InventoryType.GOLD, 4000),
		new InventoryItem(InventoryType.ITEM_IN_FineWood, 7)
	};

	public static final String windJarName = GameHelper.getStringResource(R.string.name_windjar);
	/** The player character's name (the same "actor_name_alch_CHAR_NAME" string for every class). */
	public static final String playerName = com.torrono.beyondcode.brinolin.stage.actors.ActorType.CHAR_NAME.getActorName(null);

	// ===========================================================
	// Variables
	// ===========================================================
	
	public static EventParameter instance;
	
	/**
	 * Indexed by quest number: entry i is quest i only because addQuestStatus appends in order
	 * starting from the current size. The constructor leaves the list empty, so get calls on it
	 * throw until migrateSaveData pads it to 150 entries.
	 */
	public final ArrayList<QuestStatus> questStatusList;

	@Deprecated
	public int								activeEventCounter;
	public AtomicInteger		activeEventCounterNew;
	/**
	 * Set only by chooseActiveBakeryMerchant; the constructor never assigns it, so it is null
	 * until that method finds an available merchant.
	 */
	public ActorType				activeBakeryMerchant;
	/**
	 * Built lazily by getBookBattleStaffNumbers as seven rows of four numbers and kept afterwards,
	 * so the puzzle stays the same for the rest of the save.
	 */
	private int[][]					mBookBattleStaffNumberList;

	public String						tavernMenu;

	/**
	 * The constructor opens TOWN and FOREST fully. Every other region starts locked but available,
	 * except GRAVE, which also starts for sale. migrateSaveData rewrites several of these flags
	 * for saves below given version codes.
	 */
	public boolean 					isTOWNUnlocked, isTOWNAvailable, isFORESTUnlocked, isFORESTAvailable,
									isTEMPLEUnlocked, isTEMPLEAvailable, isCAVEForSale, isCAVEUnlocked, isCAVEAvailable,
									isCLEARINGUnlocked,	isCLEARINGAvailable, isDORLENEXUnlocked,
									isDORLENEXAvailable, isMARKETUnlocked, isMARKETAvailable, isSEWERUnlocked,
									isSEWERAvailable, isGRAVEUnlocked, isGRAVEForSale, isGRAVEAvailable,
									isBEACH_TOWNUnlocked, isBEACH_TOWNAvailable, isBEACHUnlocked, isBEACHAvailable,
									isDESERT_TOWNUnlocked, isDESERT_TOWNAvailable, isDESERTUnlocked, isDESERTAvailable,
									isHIGHLAND_TOWNUnlocked, isHIGHLAND_TOWNAvailable, isHIGHLANDUnlocked,
									isHIGHLANDAvailable, isLIBRARYUnlocked, isLIBRARYAvailable, isPLAZAUnlocked,
									isCITADELUnlocked, isCITADELAvailable, isMINEAvailable, isHOMESTEADUnlocked,
									isHOMESTEADAvailable, isTOWERAvailable;

	public boolean					canStageUsePotion;
	@Deprecated
	public boolean					canSleep, isTrophyChapter01Unlocked, canLeaveSTORE;
	public float					entranceOffset;
	public boolean					isDUNGEONFirstTime, isDrawerTutorialShown;

	/**
	 * Gets a random colour on construction. Saves deserialised without it are given a fresh
	 * colour, with the counter reset to zero, in migrateSaveData.
	 */
	public Color					questFindActorDungeonCollectItem03Actor;
	public int						questFindActorDungeonCollectItem03Counter;

	/**
	 * chooseActiveBakeryMerchant reads the GILDA, NICK and IDOL flags in that order of priority.
	 */
	public boolean					isBARTENDERAvailable, isCOWBOYAvailable, isGASKETAvailable, isGILDAAvailable,
									isGUARD01Available, isGUARD02Available, isGUARD03Available, isIDOLAvailable,
									isLUCASAvailable, isNICKAvailable, isSWEETIEAvailable, isTINKERDAvailable,
									isTORRIAvailable, isLUMBERAvailable, isMERGIRLAvailable, isMERCHANT_GIRLAvailable,
									isRUNE_SMITHAvailable, isDESERT_IDOLAvailable,

									//Actor types
									isTribesmanTypesAvailable,
									isRichActorTypesAvailable,
									isWizardActorTypesAvailable,
									isFighterActorTypesAvailable,
									isSoldierActorTypesAvailable,
									isBeachActorTypesAvailable,
									isBeachElderlyActorTypesAvailable,
									isDesertActorTypesAvailable,
									isDesertNobleTypesAvailable,
									isDesertSoldierTypesAvailable,
									isBirdmanTypesAvailable,
									isBirdmanChildrenTypesAvailable,
									isDwarfTypesAvailable,
									isAcademyTypesAvailable;

	/**
	 * 23 slots, the same length as storeLayout. The field is final, so the array object is fixed
	 * and only its slots change, as in the spore replacement inside migrateSaveData.
	 */
	public final InventoryItem[]	displayStandContent;
	public int							    standUpgradeLevel;								// Current Stand Upgrade level
	/**
	 * Searched by getDecorTypesForActor, which returns null both when this list is empty and when
	 * no entry matches the actor.
	 */
	public ArrayList<StandType> 	decorTypeUnlocked;
	/**
	 * Membership test used by getAvailableDecorTypes. The order of this list does not affect the
	 * result of that method.
	 */
	public ArrayList<StandType> 	decorTypeAvailability;
	/**
	 * For saves that lack the availability list, migrateSaveData adds these counts in the same
	 * order as the four availability entries it adds: 14, 1, 1, 1.
	 */
	public ArrayList<Integer>   	decorTypeCount;

	/**
	 * Twenty-three tile codes. findStandTypeByTile treats codes above 4 as stand tiles and takes
	 * the row as index / 6. nextStoreLayout is a separate clone, so editing the pending layout
	 * leaves the current one untouched until applyNextStandLayout copies it over.
	 */
	public int[]							      storeLayout, nextStoreLayout;		// Current & Next State of the Store Layout
	@Deprecated
	public StandType					        currStandType, nextStandType;     // Current Stand Type & Next Stand Type
	/**
	 * A null next value means no pending change. applyNextStandLayout moves any non-null next
	 * value into the current field and then clears the next value.
	 */
	public StandType							    currCarpetType, nextCarpetType;   // Current Carpet Type & Next Carpet Type
	public StandType							    currFloorType, nextFloorType;     // Current Floor Type & Next Floor Type
	public StandType							    currMiscDecorType, nextMiscDecorType;

	/**
	 * The counter standing at a layout slot of the store. This save holds one counter type for
	 * the whole store (currStandType), so every slot answers it.
	 */
	public final StandType currentStandAt(final int layoutIndex) {
		return this.currStandType;
	}

	/** The counter a layout slot will have after the pending change (the current one if none). */
	public final StandType nextStandAt(final int layoutIndex) {
		return this.nextStandType != null ? this.nextStandType : this.currStandType;
	}

	/** The counter at the i-th of the given layout slots. */
	public final StandType standTypeAtIndex(final int i, final int[] layoutIndices) {
		// i must be a valid index into layoutIndices, or Java throws an
		// ArrayIndexOutOfBoundsException. The slot value found there is passed on but does not
		// change the answer.
		return currentStandAt(layoutIndices[i]);
	}

	@Deprecated
	public final ArrayList<Boolean>	    standTypeAvailability;
	@Deprecated
	public int							    		currFloorTypeIndex, nextFloorTypeIndex;
	@Deprecated
	public int							    		currCarpetIndex, nextCarpetIndex;
	@Deprecated
	public int							    		currWallpaperIndex, nextWallpaperIndex;
	@Deprecated
	public boolean 						    	canStartStoreMode, isStoreTabUnlocked, canAccessStand, isSTOREDoorClosed;
	/**
	 * These final fields get their only assignment in the constructor, so game code cannot change
	 * them after construction.
	 */
	@Deprecated
	public final boolean				    	isBAKERYDoorUnlocked, isHOUSE2DoorUnlocked, isSHACKDoorUnlocked, isMAJORDoorUnlocked;
	@Deprecated
	public boolean							    isSWEET_HOMEDoorUnlocked, isTAVERNDoorUnlocked, isGUILDDoorUnlocked;
	@Deprecated
	public final boolean				    	isBAKERYLightAvailable, isHOUSE1LightAvailable, isHOUSE2LightAvailable,
										    isTAVERNLightAvailable, isMAJORLightAvailable, isGUILDLightAvailable;
	@Deprecated
	public final boolean				    	isBAKERYClosed;
	@Deprecated
	public boolean							    isMeetShadyMerchantDone, isShadyMerchantTalkedTo;
	@Deprecated
	public boolean							    isHALLDoorUnlocked;
	@Deprecated
	public final boolean				    	isHALLLightAvailable, isWELLUpgraded;
	@Deprecated
	public boolean							    isWELLActionDone;
	@Deprecated
	public int							    		indexTAVERNTableLeft, indexTAVERNTableRight;
	@Deprecated
	public boolean							    isWORKSHOPDoorUnlocked;
	@Deprecated
	public final boolean				    	isWORKSHOPLightAvailable;
	@Deprecated
	public int							    		junkJUNKYARDType;
	@Deprecated
	public boolean							    isLODGEDoorUnlocked;
	@Deprecated
	public final boolean				    	isLODGELightAvailable;
	@Deprecated
	public boolean							    isEVLERELRequestBoardUnlocked;
	@Deprecated
	public int									alrauneCounter;
	@Deprecated
	public Color							    gnomeCLEARINGColor;
	@Deprecated
	public boolean							    isMeetGnome;
	@Deprecated
	public int							    		randomSeedDORLENEX;
	@Deprecated
	public final Color					    	pellaLorColorMan04Actor, pellaLorColorWoman04Actor;
	@Deprecated
	public final boolean				    	isGARRANODoorUnlocked;
	@Deprecated
	public boolean							    isFIGHTERMARKETDoorUnlocked;
	@Deprecated
	public final boolean				    	isFIGHTERMARKETDoorAvailable;
	@Deprecated
	public boolean							    isCALBEVANDoorUnlocked;
	@Deprecated
	public final boolean				    	isCALBEVANDoorAvailable;
	@Deprecated
	public int							    		marketBazaarCounter;
	@Deprecated
	public boolean							    isFloristFirstTime;
	@Deprecated
	public final Color					    	marketMan03Actor;
	public DungeonType					      FIGHTER_INQUIRER_SelectedDungeonType;
	@Deprecated
	public Color							    gnomeCHAMBERColor;
	@Deprecated
	public boolean							    isHIDEOUTUnlocked;
	@Deprecated
	public Color							    gnomeHIDEOUTColor;
	@Deprecated
	public Color						    gnomeGRAVE_MAUSOLEUMColor;

	public TimeSlot							rememberTimeSlot;
	/**
	 * Five slots. refreshAlchemyDisplayStands clears it and fills the first
	 * STORE_ALCHEMY_DisplayStandCount + 2 entries, which is at most five while the count stays at
	 * 3 or below.
	 */
	public InventoryItem[]			storeAlchemyDisplayStandContent;

	/**
	 * One flag per plank: five for the warehouse and ten for the pier. migrateSaveData recreates
	 * either array, all false, when a save holds null.
	 */
	public boolean[]						warehouseWoodPlankStatus;
	public boolean[]						pierWoodPlankStatus;

	public InventoryItem			quest100QuestInventoryItem;
	public InventoryItem[]			quest100RewardInventoryItemList;

	/**
	 * Numbers quests in the order they become active. migrateSaveData treats Integer.MIN_VALUE as
	 * a marker for saves without numbering and renumbers every active quest from zero.
	 */
	public int 								questNumberCounter;

	/**
	 * Ten slots, fixed by the final field.
	 */
	public final InformationNoteAbstract[]	informationNoteList;
	/**
	 * Built with true here and with false by migrateSaveData when a deserialised save lacks it.
	 * The constructor argument is read only inside QuestFlagManager.
	 */
	public QuestFlagManager			questFlagManager;

	@Deprecated
	public boolean 							quest001MeetTORRI, quest001MeetNICK, quest001MeetGRANDMA, quest001MeetGUARD, quest001TouchStomper, quest001SpeakGUARD_01;
	@Deprecated
	public final Color						quest001ColorTownManActor02, quest001ColorTownManActor01A, quest001ColorTownManActor01B, quest001ColorTownManActor03,
										 	quest001ColorTownElderManActor01, quest001ColorTownElderWomanActor01, quest001ColorTownWoman01Actor, quest001ColorTownWoman02Actor,
										 	quest001ColorAvenueManActor01;

	@Deprecated
	public final Color						quest002ColorTownManActor02, quest002ColorTownManActor04, quest002ColorTownElderManActor01, quest002ColorTavernMan02Actor	,
										 	quest002ColorTavernWoman02Actor, quest002ColorTavernMan03Actor, quest002ColorTavernMan04Actor;
	@Deprecated
	public int								quest002ManActor04Counter;
	@Deprecated
	public boolean 							quest002MeetTorri, quest002HasTryPortal;
	@Deprecated
	public int								quest002CombatTipsCounter;
	@Deprecated
	public boolean 							quest002MeetBARTENDER, quest002TalkGuard03;
	@Deprecated
	public int								quest002ClearingStageReached;
	@Deprecated
	public boolean 							quest002TempPermitOnFamiliar;
	public boolean							isLUMBERStashUpgradeInProgress;
	public boolean							isLUMBERBookshelfUpgradeInProgress;
	public boolean							isLUMBERStandUpgradeInProgress;
	public StandType						standTypeLUMBERInProgress;
	public StandType						standTypeWIFEInProgress;
	@Deprecated
	public boolean 							quest003IsMeetGasketDone, quest003IsMeetTwins, quest003IsMeetTwinsChamber, quest003GarraNoFirstTime,
											quest003MarketTalkBrireVel, quest003MarketTalkWizardMaster, quest003CheckBrireVelChest,
											quest003CheckBrireVelWardrobe, quest003CheckBrireVelFootPrint, quest003CheckEvvoTraChest,
											quest003CheckEvvoTraWardrobe, quest003CheckEvvoTraFootPrint;

	@Deprecated
	public final Color						quest003ColorPellaLorWoman03Actor, quest003ColorEvleRelWizardMaleActor, quest003ColorTownElderman02Actor,
											quest003ColorTownMan01Actor, quest003ColorTownMan02Actor, quest003ColorTownMan04Actor, quest003ColorTownWoman02Actor,
											quest003ColorTownWoman04Actor, quest003ColorTownWizardFemaleActor, quest003ColorAvenueMan03Actor, quest003ColorAvenueWoman03Actor,
											quest003ColorAvenueChild01Actor, quest003ColorTavernElderWoman01Actor, quest003ColorTavernMan03Actor, quest003ColorTavernWoman01Actor,
											quest003ColorFighterMarketFighterFemaleActor, quest003ColorFighterMarketFighterMaleActor, quest003ColorFighterMarketWoman04Actor,
											quest003ColorGarraNoRichMan01Actor, quest003ColorGarraNoWoman02Actor, quest003ColorMarketChild01Actor, quest003ColorMarketRichWoman01Actor, quest003ColorMarketWoman03Actor , quest003ColorMarketFighterMaleActor, quest003ColorMarketWizardFemaleActor, quest003ColorCalbeVanWizardMale01Actor, quest003ColorCalbeVanWizardFemale01Actor, quest003ColorCalbeVanMan04Actor;
	
	@Deprecated
	public boolean							quest080ChamberFirstTime;
	@Deprecated
	public int								quest080WindJarCollectedState;
	@Deprecated
	public boolean							quest082CanBeStarted;
	public LorraTraRecipe   quest089Recipe;
	public Integer[]            quest115DwarfIndex;

	@Deprecated
	public boolean							isInformationNoteCapitolRumor01Displayed, isInformationNoteCapitolRumor02Displayed, isInformationNoteHelloDisplayed,
											isInformationNotePoisonDisplayed, isInformationNoteHelpDisplayed, isInformationNoteRuffiansDisplayed, isInformationNoteStrangeDisplayed,
											isInformationNoteShoreDisplayed, isInformationNoteBazaarDisplayed;

	public SceneType 						activeEventSceneType;
	public String 							activeEventClassName;

	/**
	 * Null until initAlvaNiaOrder shuffles the values 0..7 into it once. Later calls keep the
	 * first order.
	 */
	public Integer[]						alvaNiaOrder;

	/**
	 * Null until generateClockPuzzles runs. generateClockPuzzleValue, countHomesteadClockSteps and
	 * getClockPuzzleValue index entries 0..2 directly, so calling any of them first throws a
	 * NullPointerException.
	 */
	private Integer[] 						clockPuzzleMinutesValue;			// minute values used by the clock puzzles

	public final ArrayList<String>			activeEventParameterStorage;

	public EnemyInformationManager			enemyInformationManager;
	public FishInformationManager			fishInformationManager;
	/**
	 * Filled lazily: migrateSaveData sets it only when it is null, while prepareNewGame always
	 * replaces it.
	 */
	public FishItem[]						fishItemOctopusRequestList;

	public InventoryItem blacksmithGameInventoryItemReward;

	// ===========================================================
	// Constructors
	// ===========================================================

	public EventParameter()
	{
		// Builds the state of a new game. Every random colour, and the seed below, is drawn once
		// here, so each new save gets its own values, which are then stored with it.
		questFlagManager    	          = new QuestFlagManager(true);
		isTOWNUnlocked      	          = true;
		isTOWNAvailable     	          = true;
		isFORESTUnlocked    	          = true;
		isFORESTAvailable   	          = true;
		isTEMPLEUnlocked    	          = false;
		isTEMPLEAvailable   	          = true;
		isCAVEForSale       	          = false;
		isCAVEUnlocked        	      = false;
		isCAVEAvailable       	      = true;
		isCLEARINGUnlocked            = false;
		isCLEARINGAvailable           = true;
		isDORLENEXUnlocked        = false;
		isDORLENEXAvailable       = true;
		isMARKETUnlocked              = false;
		isMARKETAvailable             = true;
		isSEWERUnlocked     	        = false;
		isSEWERAvailable    	        = true;
		isGRAVEUnlocked               = false;
		isGRAVEForSale                = true;
		isGRAVEAvailable              = true;
		isBEACH_TOWNUnlocked          = false;
		isBEACH_TOWNAvailable         = true;
		isBEACHUnlocked               = false;
		isBEACHAvailable              = true;
		isDESERT_TOWNUnlocked 	      = false;
		isDESERT_TOWNAvailable        = true;
		isDESERTUnlocked              = false;
		isDESERTAvailable             = true;
		isHIGHLAND_TOWNUnlocked       = false;
		isHIGHLAND_TOWNAvailable      = true;
		isHIGHLANDUnlocked            = false;
		isHIGHLANDAvailable           = true;
		isLIBRARYUnlocked             = false;
		isLIBRARYAvailable            = true;
		isPLAZAUnlocked               = false;
		isCITADELUnlocked         	  = false;
		isCITADELAvailable        	  = true;
		isMINEAvailable               = true;
		isHOMESTEADUnlocked           = false;
		isHOMESTEADAvailable          = true;
		isTOWERAvailable              = true;

		canStageUsePotion	          = false;
		entranceOffset		          = 0;
		isDUNGEONFirstTime	          = true;
		isDrawerTutorialShown         = false;

		// The matching counter starts at zero, the same pair of values migrateSaveData gives saves
		// that lack the colour.
		questFindActorDungeonCollectItem03Actor  = CommonUtils.randomColor();
		questFindActorDungeonCollectItem03Counter = 0;

		isBARTENDERAvailable          = true;
		isCOWBOYAvailable             = false;
		isGASKETAvailable             = false;
		isGILDAAvailable              = true;
		isGUARD01Available            = true;
		isGUARD02Available            = true;
		isGUARD03Available            = true;
		isIDOLAvailable               = true;
		isLUCASAvailable              = true;
		isNICKAvailable               = true;
		isSWEETIEAvailable            = true;
		isTINKERDAvailable            = false;
		isTORRIAvailable              = true;
		isLUMBERAvailable             = false;
		isMERGIRLAvailable            = false;
		isMERCHANT_GIRLAvailable      = false;
		isRUNE_SMITHAvailable         = false;
		isDESERT_IDOLAvailable        = false;

		//Actors Types
		isTribesmanTypesAvailable     = false;
		isRichActorTypesAvailable     = false;
		isWizardActorTypesAvailable   = false;
		isFighterActorTypesAvailable  = false;
		isSoldierActorTypesAvailable  = false;
		isBeachActorTypesAvailable    = false;
		isBeachElderlyActorTypesAvailable  = false;
		isDesertActorTypesAvailable   = false;
		isDesertNobleTypesAvailable   = false;
		isDesertSoldierTypesAvailable = false;
		isBirdmanTypesAvailable       = false;
		isBirdmanChildrenTypesAvailable    = false;
		isDwarfTypesAvailable         = false;
		isAcademyTypesAvailable       = false;

		canSleep                      = false;
		isTrophyChapter01Unlocked     = false;
		canLeaveSTORE                 = true;

		// Matches the 23 tiles of storeLayout; every slot starts empty.
		displayStandContent           = new InventoryItem[23];
		standUpgradeLevel	  		  = 0;
		decorTypeUnlocked   		  = new ArrayList<StandType>();
		decorTypeAvailability         = new ArrayList<StandType>();
		decorTypeCount                = new ArrayList<Integer>();

		// Default layout. migrateSaveData writes the same 23 values for saves that lack the decor
		// availability list, so a change here should be mirrored there.
		storeLayout = new int[] { 4, 5, 5, 5, 5, 4, 1, 6, 6, 6, 6, 0, 2, 5, 5, 5, 5, 3, 1, 1, 6, 6, 3 };
		// A clone rather than the same array, so later edits to the pending layout do not show in
		// the current one.
		nextStoreLayout = storeLayout.clone();
		// The WOODEN counter is the starting stand type. A null next type makes nextStandAt fall
		// back to the current type.
		currStandType = StandType.WOODEN;
		nextStandType = null;
		currCarpetType = StandType.NO_CARPET;
		nextCarpetType = null;
		currFloorType = StandType.NORMAL_FLOOR;
		nextFloorType = null;
		currMiscDecorType = StandType.NO_MISC_DECOR;
		nextMiscDecorType = null;
		standTypeAvailability         = new ArrayList<Boolean>();
		currFloorTypeIndex            = 1;
		nextFloorTypeIndex            = -1;
		currCarpetIndex     	      = 1;
		nextCarpetIndex     	      = -1;
		currWallpaperIndex  	      = 1;
		nextWallpaperIndex  	      = -1;

		canStartStoreMode   	      = false;
		isStoreTabUnlocked            = false;
		canAccessStand                = true;
		isSTOREDoorClosed             = false;

		isBAKERYDoorUnlocked          = false;
		isHOUSE2DoorUnlocked          = false;
		isSHACKDoorUnlocked           = false;
		isSWEET_HOMEDoorUnlocked      = false;
		isTAVERNDoorUnlocked          = false;
		isMAJORDoorUnlocked           = false;
		isGUILDDoorUnlocked           = false;

		isBAKERYLightAvailable        = true;
		isHOUSE1LightAvailable        = true;
		isHOUSE2LightAvailable        = true;
		isTAVERNLightAvailable        = true;
		isMAJORLightAvailable         = true;
		isGUILDLightAvailable         = true;
		isBAKERYClosed                = false;

		isMeetShadyMerchantDone       = false;
		isShadyMerchantTalkedTo       = false;
		isHALLDoorUnlocked            = false;
		isHALLLightAvailable          = true;
		isWELLUpgraded                = false;
		isWELLActionDone              = false;

		indexTAVERNTableLeft = 0;
		indexTAVERNTableRight = 0;

		isWORKSHOPDoorUnlocked = false;
		isWORKSHOPLightAvailable = true;
		junkJUNKYARDType = 0;
		isLODGEDoorUnlocked = false;
		isLODGELightAvailable = false;
		isEVLERELRequestBoardUnlocked = false;
		// Starts at Integer.MIN_VALUE, as quest002ManActor04Counter does further down.
		alrauneCounter = Integer.MIN_VALUE;
		gnomeCLEARINGColor = CommonUtils.randomColor();
		isMeetGnome = false;
		// Drawn once per new game and then stored with the save.
		randomSeedDORLENEX = CommonUtils.randomInt(0, 1000);
		pellaLorColorMan04Actor = CommonUtils.randomColor();
		pellaLorColorWoman04Actor = CommonUtils.randomColor();
		isGARRANODoorUnlocked = true;
		isFIGHTERMARKETDoorUnlocked = false;
		isFIGHTERMARKETDoorAvailable = true;
		isCALBEVANDoorUnlocked = false;
		isCALBEVANDoorAvailable = true;
		marketBazaarCounter = -1;
		isFloristFirstTime = true;
		marketMan03Actor = CommonUtils.randomColor();
		FIGHTER_INQUIRER_SelectedDungeonType = null;
		gnomeCHAMBERColor = CommonUtils.randomColor();
		isHIDEOUTUnlocked = false;
		gnomeHIDEOUTColor = CommonUtils.randomColor();
		gnomeGRAVE_MAUSOLEUMColor = CommonUtils.randomColor();

		rememberTimeSlot = null;
		// Five empty slots, the same shape migrateSaveData builds when a save holds null.
		storeAlchemyDisplayStandContent = new InventoryItem[5];

		warehouseWoodPlankStatus        = new boolean[] {false,false,false,false,false};
		pierWoodPlankStatus             = new boolean[] {false,false,false,false,false,false,false,false,false,false};

		quest100QuestInventoryItem      = null;
		quest100RewardInventoryItemList = null;

		// Zero here, not Integer.MIN_VALUE, so migrateSaveData never renumbers the quests of a
		// save created by this constructor.
		questNumberCounter 	  = 0;
		// Left empty on purpose: the 150 entries are added by migrateSaveData through
		// addQuestStatus.
		questStatusList       = new ArrayList<QuestStatus>();

		informationNoteList = new InformationNoteAbstract[10];

		quest001MeetTORRI=false;	quest001MeetNICK=false;
		quest001MeetGRANDMA=false;	quest001MeetGUARD=false;
		quest001TouchStomper=false;	quest001SpeakGUARD_01=false;
		quest001ColorTownManActor02 = CommonUtils.randomColor();
		quest001ColorTownManActor01A = CommonUtils.randomColor();
		quest001ColorTownManActor01B = CommonUtils.randomColor();
		quest001ColorTownManActor03 = CommonUtils.randomColor();
		quest001ColorTownElderManActor01 = CommonUtils.randomColor();
		quest001ColorTownElderWomanActor01 = CommonUtils.randomColor();
		quest001ColorTownWoman01Actor = CommonUtils.randomColor();
		quest001ColorTownWoman02Actor = CommonUtils.randomColor();
		quest001ColorAvenueManActor01 = CommonUtils.randomColor();

		quest002ColorTownManActor02 = CommonUtils.randomColor();
		quest002ColorTownManActor04 = CommonUtils.randomColor();
		quest002ColorTownElderManActor01 = CommonUtils.randomColor();
		quest002ColorTavernMan02Actor = CommonUtils.randomColor();
		quest002ColorTavernWoman02Actor = CommonUtils.randomColor();
		quest002ColorTavernMan03Actor = CommonUtils.randomColor();
		quest002ColorTavernMan04Actor = CommonUtils.randomColor();
		quest002ManActor04Counter = Integer.MIN_VALUE;
		quest002MeetTorri=false; quest002HasTryPortal=false; quest002CombatTipsCounter=-1;
		quest002MeetBARTENDER=false; quest002TalkGuard03=false; quest002ClearingStageReached=0;
		quest002TempPermitOnFamiliar=false;

		isLUMBERStashUpgradeInProgress = false;
		isLUMBERBookshelfUpgradeInProgress = false;
		isLUMBERStandUpgradeInProgress = false;
		standTypeLUMBERInProgress = null;
		standTypeWIFEInProgress = null;

		quest003IsMeetGasketDone=false;		 quest003IsMeetTwins=false; 		  quest003IsMeetTwinsChamber=false; quest003GarraNoFirstTime=true;
		quest003MarketTalkBrireVel=false; quest003MarketTalkWizardMaster=false; quest003CheckBrireVelChest=false;
		quest003CheckBrireVelWardrobe=false; quest003CheckBrireVelFootPrint=false; quest003CheckEvvoTraChest=false;
		quest003CheckEvvoTraWardrobe=false; quest003CheckEvvoTraFootPrint=false;

		quest003ColorPellaLorWoman03Actor = CommonUtils.randomColor();
		quest003ColorEvleRelWizardMaleActor = CommonUtils.randomColor();
		quest003ColorTownElderman02Actor = CommonUtils.randomColor();
		quest003ColorTownMan01Actor = CommonUtils.randomColor();
		quest003ColorTownMan02Actor = CommonUtils.randomColor();
		quest003ColorTownMan04Actor = CommonUtils.randomColor();
		quest003ColorTownWoman02Actor = CommonUtils.randomColor();
		quest003ColorTownWoman04Actor = CommonUtils.randomColor();
		quest003ColorTownWizardFemaleActor = CommonUtils.randomColor();
		quest003ColorAvenueMan03Actor = CommonUtils.randomColor();
		quest003ColorAvenueWoman03Actor = CommonUtils.randomColor();
		quest003ColorAvenueChild01Actor = CommonUtils.randomColor();
		quest003ColorTavernElderWoman01Actor = CommonUtils.randomColor();
		quest003ColorTavernMan03Actor = CommonUtils.randomColor();
		quest003ColorTavernWoman01Actor = CommonUtils.randomColor();
		quest003ColorFighterMarketFighterFemaleActor = CommonUtils.randomColor();
		quest003ColorFighterMarketFighterMaleActor = CommonUtils.randomColor();
		quest003ColorFighterMarketWoman04Actor = CommonUtils.randomColor();
		quest003ColorGarraNoRichMan01Actor = CommonUtils.randomColor();
		quest003ColorGarraNoWoman02Actor = CommonUtils.randomColor();
		quest003ColorMarketChild01Actor = CommonUtils.randomColor();
		quest003ColorMarketRichWoman01Actor = CommonUtils.randomColor();
		quest003ColorMarketWoman03Actor = CommonUtils.randomColor();
		quest003ColorMarketFighterMaleActor = CommonUtils.randomColor();
		quest003ColorMarketWizardFemaleActor = CommonUtils.randomColor();
		quest003ColorCalbeVanWizardMale01Actor = CommonUtils.randomColor();
		quest003ColorCalbeVanWizardFemale01Actor = CommonUtils.randomColor();
		quest003ColorCalbeVanMan04Actor = CommonUtils.randomColor();
		
		quest080ChamberFirstTime = true;
		quest080WindJarCollectedState = 0;
		quest082CanBeStarted = false;
		quest089Recipe = null;
		quest115DwarfIndex = null;

		isInformationNoteCapitolRumor01Displayed=false; isInformationNoteCapitolRumor02Displayed=false; isInformationNoteHelloDisplayed=false;
		isInformationNotePoisonDisplayed=false;         isInformationNoteHelpDisplayed=false;           isInformationNoteRuffiansDisplayed=false; isInformationNoteStrangeDisplayed=false;
		isInformationNoteShoreDisplayed=false;          isInformationNoteBazaarDisplayed=false;

		activeEventSceneType    = null;
		activeEventClassName    = null;

		alvaNiaOrder     = null;
		// Both puzzle fields stay null until prepareNewGame, prepareNewGameState or
		// migrateSaveData fills them.
		clockPuzzleMinutesValue = null;

		activeEventParameterStorage = new ArrayList<String>();

		// Built with true here; migrateSaveData builds it with false when a save lacks one.
		enemyInformationManager = new EnemyInformationManager(true);
		fishInformationManager = new FishInformationManager();

		blacksmithGameInventoryItemReward = null;
	}
	
	// ===========================================================
	// Methods
	// ===========================================================
	public final void addQuestStatus(Integer newQuestNumber)
	{
		// Arrays.asList compares with equals, so a boxed quest number matches by value. Numbers
		// 70..74 become QuestRandomStatus entries and all others plain QuestStatus, with different
		// second constructor arguments.
		if ( Arrays.asList(randomQuestIds).contains(newQuestNumber) )
			questStatusList.add(new QuestRandomStatus(newQuestNumber, true));
		else
			questStatusList.add(new QuestStatus(newQuestNumber, false));
	}

	/**
	 * Brings a freshly deserialised save up to the current format. It assumes instance is this
	 * object, since parts read instance.questStatusList and others this.questStatusList, and it
	 * assumes GeneralParameter.current, DollParameter.instance and the merchant inventory are
	 * already loaded. Version-gated blocks use saveVersionCode; the other blocks run on every load
	 * and check the state themselves, so they do nothing once applied.
	 */
	public final void migrateSaveData()
	{
		// Correction when QuestFlagManager is null
		if (questFlagManager == null)
			questFlagManager = new QuestFlagManager(false);
		else
			questFlagManager.migrateLists();

		// Migrating to new variables (QuestFindActor)
		if (questFindActorDungeonCollectItem03Actor == null)
		{
			// Fills the colour only when it is null, which is the Java default for a field a
			// stored object did not have.
			questFindActorDungeonCollectItem03Actor = CommonUtils.randomColor();
			questFindActorDungeonCollectItem03Counter = 0;
		}

		// Adds the QuestStatuses missing from older saves
		if (questStatusList.size() != 150)
		{
			for (int i = questStatusList.size(); i < 150; ++i)
			{
				addQuestStatus(i);
			}
		}

		// Migrate enemyInformationManager if not yet initialized
		if (enemyInformationManager == null)
    		enemyInformationManager = new EnemyInformationManager(false);
    	// Called on every load, whether the manager was just created or deserialised.
    	enemyInformationManager.migrateEnemyInformation();

		// Migrate fishInformationManager if not yet initialized
		if (fishInformationManager == null)
			fishInformationManager = new FishInformationManager();
		// Called on every load, whether the manager was just created or deserialised.
		fishInformationManager.addMissingFish();

		if (storeAlchemyDisplayStandContent == null)
		{
			storeAlchemyDisplayStandContent = new InventoryItem[5];
			// A new array already holds nulls in Java, so this fill changes nothing.
			Arrays.fill(storeAlchemyDisplayStandContent, null);
		}

		// Quest 1 being completed, or sitting at stage 10, turns the store tab flag on. It runs on
		// every load.
		if (questStatusList.get(1).isCompleted() || questStatusList.get(1).getQuestStage() == 10)
			QuestFlagManager.QuestFlagBooleanType.STORE_IsStoreTabUnlocked.setValue(true);

		// Migrating to new stand system for signaling stand availability
		if (decorTypeUnlocked == null)
		{
			// For saves without the list, only the WOODEN counter is treated as unlocked.
			decorTypeUnlocked = new ArrayList<>();

			decorTypeUnlocked.add(StandType.WOODEN);
		}

		if (decorTypeAvailability == null)
		{
			decorTypeAvailability = new ArrayList<>();

			decorTypeAvailability.add(StandType.WOODEN);
			decorTypeAvailability.add(StandType.NORMAL_FLOOR);
			decorTypeAvailability.add(StandType.NO_CARPET);
			decorTypeAvailability.add(StandType.NO_MISC_DECOR);

			// Also resets the current floor, carpet and misc decor to the defaults that match the
			// four availability entries just added.
			currFloorType = StandType.NORMAL_FLOOR;
			currCarpetType = StandType.NO_CARPET;
			currMiscDecorType = StandType.NO_MISC_DECOR;

			decorTypeCount = new ArrayList<>();

			decorTypeCount.add(14);
			decorTypeCount.add(1);
			decorTypeCount.add(1);
			decorTypeCount.add(1);

			// Replaces the saved layout with the constructor's default, and the pending layout
			// with a clone of it.
			storeLayout = new int[] { 4, 5, 5, 5, 5, 4, 1, 6, 6, 6, 6, 0, 2, 5, 5, 5, 5, 3, 1, 1, 6, 6, 3 };
			nextStoreLayout = storeLayout.clone();
		}

		// For each random quest whose repeatable is missing or no longer valid, the quest is
		// disabled, its quest items are taken out of the inventories, and any request board note
		// assigned to that quest index is cleared. The cast relies on the rule stated at
		// randomQuestIds.
		for ( Integer questIndex : randomQuestIds )
		{
			QuestRandomStatus randomQuest = (QuestRandomStatus) instance.questStatusList.get(questIndex);

			if (randomQuest.getQuestRepeatable() == null || !randomQuest.getQuestRepeatable().isValid())
			{
				randomQuest.disable();
				randomQuest.removeQuestItemsFromInventories();

				// If quest is part of requests, clear the note
				if (RequestBoardParameter.instance != null)
				{
					for (RequestBoardNotes requestBoardNotes : RequestBoardParameter.instance.requestBoardNotes)
					{
						if (requestBoardNotes != null)
						{
							// Null slots in the note array are skipped. Only notes that are quests
							// and whose assigned number matches the random quest index are
							// cleared.
							if ( requestBoardNotes.isQuest() && requestBoardNotes.getAssignNo() == questIndex)
								requestBoardNotes.clear();
						}
					}
				}
			}
		}

		// Force disable fullscreen
		if (!SaveManager.getPreferences().getBoolean("fullScreen", false))
		{
			if (questStatusList.get(85).getQuestStage() >= 15)
			{
				SharedPreferences prefs = SaveManager.getPreferences();
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("fullScreen", false);
				editor.apply();
			}
		}


		// Saves below version 17 get the GRAVE flags reset to the constructor's values.
		if ( GeneralParameter.current.saveVersionCode < 17 )
		{
			isGRAVEUnlocked = false;
			isGRAVEForSale = true;
			isGRAVEAvailable = true;
		}


		if ( GeneralParameter.current.saveVersionCode < 85 )
		{
			// Discover ItemCombination
			if ( questStatusList.get(90).getQuestStage() >= 4 )
			{
				// Quest 90 at stage 4 or later marks the MagickWood combinations as discoverable.
				GeneralParameter.current.markCombinationsDiscoverable(new InventoryType[] { InventoryType.ITEM_IN_MagickWood });
			}
			if ( instance.questStatusList.get(3).getQuestStage() > 32 )
			{
				// ControlPlate items are removed once quest 3 is beyond stage 32.
				GeneralParameter.removeInventoryItemsOfTypes(new InventoryType[] { InventoryType.ITEM_QT_ControlPlate });
			}
		}

        if ( GeneralParameter.current.saveVersionCode < 131 )
        {
            // Merchants 11 and 12 are activated for saves below version 131; get throws if the
            // merchant list is shorter.
            GeneralParameter.current.merchantInventory.merchants.get(11).setActive();
            GeneralParameter.current.merchantInventory.merchants.get(12).setActive();
        }

		// Every VirulentSpore item is swapped for Spore in four places: random quest requests, the
		// inventory, the stash and the display stand. Amount, quality and quest index are kept,
		// and the fourth constructor argument is passed as null each time. Slots are replaced by
		// index, so stack positions do not move.
		if ( GeneralParameter.current.saveVersionCode < 134 )
		{
			// Replace Virulent Spore in repeatable quest requests
			for ( Integer questIndex : randomQuestIds )
			{
				QuestRandomStatus randomQuest = (QuestRandomStatus) questStatusList.get(questIndex);

				QuestRepeatableAbstract quest = randomQuest.getQuestRepeatable();
				if (quest != null)
				{
					if (quest.getRequestItem() != null)
					{
						if (quest.getRequestItem().getInventoryType() == InventoryType.ITEM_IN_VirulentSpore)
						{
							quest.setRequestItem(new InventoryItem(InventoryType.ITEM_IN_Spore, quest.getRequestItem().getAmount()));
						}
					}
				}
			}

			// Correct Inventory
			for (int index = 0; index < GeneralParameter.current.inventoryItems.size(); ++index)
			{
				InventoryItem storedItem = GeneralParameter.current.inventoryItems.get(index);
				if (storedItem != null)
				{

					if (storedItem.getInventoryType() == InventoryType.ITEM_IN_VirulentSpore)
					{
						GeneralParameter.current.inventoryItems.set(index, new InventoryItem(InventoryType.ITEM_IN_Spore, storedItem.getAmount(), storedItem.getQuality(), null, storedItem.getQuestIndex()));
					}
				}
			}

			// Correct Stash
			for (int index = 0; index < GeneralParameter.current.stashInventoryItems.size(); ++index)
			{
				InventoryItem storedItem = GeneralParameter.current.stashInventoryItems.get(index);
				if (storedItem != null)
				{

					if (storedItem.getInventoryType() == InventoryType.ITEM_IN_VirulentSpore)
					{
						GeneralParameter.current.stashInventoryItems.set(index, new InventoryItem(InventoryType.ITEM_IN_Spore, storedItem.getAmount(), storedItem.getQuality(), null, storedItem.getQuestIndex()));
					}
				}
			}

			// Correct Display Stand
			for (int index = 0; index < displayStandContent.length; ++index)
			{
				if (displayStandContent[index] != null)
				{
					if (displayStandContent[index].getInventoryType() == InventoryType.ITEM_IN_VirulentSpore)
					{
						displayStandContent[index] = new InventoryItem(InventoryType.ITEM_IN_Spore, displayStandContent[index].getAmount(), displayStandContent[index].getQuality(), null, displayStandContent[index].getQuestIndex());
					}
				}
			}
		}


		if ( GeneralParameter.current.saveVersionCode < 139 )
		{
			// Each doll is unlocked unless the stock that createMerchantInventory builds for
			// merchant 6 (TheFool) or merchant 12 (TheHermit) still lists it. Null stock slots are
			// skipped, and the scan stops at the first match.
			if (!DollParameter.instance.isUnlocked(DollType.THE_FOOL))
			{
				// Unlock the doll unless the merchant still offers TheFool
				boolean merchantHasDoll = false;
				for (InventoryItem item : MerchantInventory.createMerchantInventory(6).getInventoryItems())
				{
					if (item != null)
					{
						if (item.getInventoryType() == InventoryType.ITEM_DL_TheFool)
						{
							merchantHasDoll = true;
							break;
						}
					}
				}

				if (!merchantHasDoll)
					DollParameter.instance.unlockDoll(DollType.THE_FOOL, false);
			}
			if (!DollParameter.instance.isUnlocked(DollType.THE_HERMIT))
			{
				// Unlock the doll unless the merchant still offers TheHermit
				boolean merchantHasDoll = false;
				for (InventoryItem item : MerchantInventory.createMerchantInventory(12).getInventoryItems())
				{
					if (item != null)
					{
						if (item.getInventoryType() == InventoryType.ITEM_DL_TheHermit)
						{
							merchantHasDoll = true;
							break;
						}
					}
				}

				if (!merchantHasDoll)
					DollParameter.instance.unlockDoll(DollType.THE_HERMIT, false);
			}
			// Completing quest 96 unlocks THE_PRIESTESS, quest 109 unlocks DEATH and quest 103
			// unlocks THE_MAGICIAN. Each unlock happens only if that doll is still locked.
			if (questStatusList.get(96).isCompleted())
			{
				// If quest is done, then unlock the doll
				if (!DollParameter.instance.isUnlocked(DollType.THE_PRIESTESS))
					DollParameter.instance.unlockDoll(DollType.THE_PRIESTESS, false);
			}
			if (questStatusList.get(109).isCompleted())
			{
				// If quest is done, then unlock the doll
				if (!DollParameter.instance.isUnlocked(DollType.DEATH))
					DollParameter.instance.unlockDoll(DollType.DEATH, false);
			}
			if (questStatusList.get(103).isCompleted())
			{
				// If quest is done, then unlock the doll
				if (!DollParameter.instance.isUnlocked(DollType.THE_MAGICIAN))
					DollParameter.instance.unlockDoll(DollType.THE_MAGICIAN, false);
			}
		}

		// Runs on every load: quest 85 at stage 9 or later unlocks SEWER, and the flag is never
		// set back to false here.
		if (!isSEWERUnlocked)
		{
			if ( EventParameter.instance.questStatusList.get(85).getQuestStage() >= 9 )
				isSEWERUnlocked = true;
		}

		// Only the CLEARING colour is checked, but all four gnome colours are replaced together,
		// so a set CLEARING colour leaves the other three as they are.
		if (QuestFlagManager.QuestFlagColorType.CLEARING_Gnome.getValue() == null)
		{
			// Force set random colors
			QuestFlagManager.QuestFlagColorType.CLEARING_Gnome.setValue(CommonUtils.randomColor());
			QuestFlagManager.QuestFlagColorType.CHAMBER_Gnome.setValue(CommonUtils.randomColor());
			QuestFlagManager.QuestFlagColorType.HIDEOUT_Gnome.setValue(CommonUtils.randomColor());
			QuestFlagManager.QuestFlagColorType.GRAVE_MAUSOLEUM_Gnome.setValue(CommonUtils.randomColor());
		}

		// Completed quests 87 and 86 rediscover their recipe combinations on every load.
		if ( EventParameter.instance.questStatusList.get(87).isCompleted() )
		{
			GeneralParameter.current.discoverCombinations(new InventoryType[] { InventoryType.ITEM_IN_FireStone, InventoryType.ITEM_AC_RingFireLesser });
		}
		if ( EventParameter.instance.questStatusList.get(86).isCompleted() )
		{
			GeneralParameter.current.discoverCombinations(new InventoryType[] { InventoryType.ITEM_EF_RepelPowder });
		}


		// Fixes the old quest saves that has no quest numbering
		if (questNumberCounter == Integer.MIN_VALUE)
		{
			questNumberCounter = 0;
			for (int index = 0; index < questStatusList.size(); ++index)
			{
				if (questStatusList.get(index).isQuestActive())
					questStatusList.get(index).setQuestNumber(questNumberCounter++);
			}
		}

		// For saves up to version 47, quest 81 ending at stage 8 discovers BeefStew, and ending at
		// stage 7 discovers Steak.
		if (GeneralParameter.current.saveVersionCode <= 47)
		{
			if (questStatusList.get(81).isCompleted())
			{

				if (questStatusList.get(81).getQuestStage() == 8)
				{
					GeneralParameter.current.discoverCombinations(new InventoryType[] { InventoryType.ITEM_FD_BeefStew });
				}
				if (questStatusList.get(81).getQuestStage() == 7)
				{
					GeneralParameter.current.discoverCombinations(new InventoryType[] { InventoryType.ITEM_FD_Steak });
				}
			}


		}

		// Saves below version 64 get the HALL door flag set, the MDFUpSmall recipe if quest 76 is
		// done, and the seven later regions made available.
		if (GeneralParameter.current.saveVersionCode < 64)
		{
			QuestFlagManager.QuestFlagBooleanType.AVENUE_IsHALLDoorUnlocked.setValue(true);

			if ( questStatusList.get(76).isCompleted() )
			{
				GeneralParameter.current.discoverCombinations(new InventoryType[] { InventoryType.ITEM_PT_MDFUpSmall });
			}

			isBEACH_TOWNAvailable = true;
			isBEACHAvailable = true;
			isDESERT_TOWNAvailable = true;
			isDESERTAvailable = true;
			isHIGHLAND_TOWNAvailable = true;
			isHIGHLANDAvailable = true;
			isLIBRARYAvailable = true;
		}

		// Saves below version 140 get every later region made available and the Alva Nia order
		// created if missing. generateClockPuzzles always reshuffles the minute values and draws
		// new base values, and a new puzzle map index is chosen.
		if (GeneralParameter.current.saveVersionCode < 140)
		{
			// Force all regions to be available (if they're not)
			isCITADELAvailable = true;
			isMINEAvailable = true;
			isHOMESTEADAvailable = true;
			isTOWERAvailable = true;

			// Generate sequence puzzle at this point on
			initAlvaNiaOrder();

			// Generate clock numbers of the puzzle
			generateClockPuzzles();

			// Initialize random puzzle
			QuestFlagManager.QuestFlagIntegerType.QUEST005_DesertClearingRuin_PuzzleMapIndex.setValue(CommonUtils.randomInt(0, 9));
		}

		if (warehouseWoodPlankStatus == null)
			warehouseWoodPlankStatus = new boolean[] {false,false,false,false,false};
		if (pierWoodPlankStatus == null)
			pierWoodPlankStatus = new boolean[] {false,false,false,false,false,false,false,false,false,false};

		// Quest 91 at stage 5 is moved by updateQuestForEnemy, which sets it to stage 4.
		if (GeneralParameter.current.saveVersionCode < 104)
		{
			if (instance.questStatusList.get(91).getQuestStage() == 5)
			{
				updateQuestForEnemy(EnemyType.OCTOPUS);
			}
		}

		if (GeneralParameter.current.saveVersionCode < 123)
		{
			// Remove the pier planks
			if (questStatusList.get(94).isCompleted())
			{
				// PierPlank items are removed once quest 94 is completed.
				GeneralParameter.removeInventoryItemsOfTypes(new InventoryType[] { InventoryType.ITEM_QT_PierPlank });
			}
		}

		if (GeneralParameter.current.saveVersionCode < 130)
		{
			if (this.standUpgradeLevel > 0)
			{
				// Makes up two WOODEN counters per upgrade level without passing 23, the number of
				// layout tiles. At level 3 with 14 counters counted, min(6, 9) = 6 more are made
				// available. At level 6 with 14, min(12, 9) = 9.
				int additionQty = Math.min(this.standUpgradeLevel * 2, 23 - StandType.WOODEN.getCount()); // Fixes upgrade bought quantity
				for (int iteration = 0; iteration < additionQty; iteration++)
					StandType.WOODEN.setAvailable();
			}
		}

		// The badge is added only when it is absent from the merchant 6 stock, the inventory and
		// the stash. When addToInventory returns a positive number, the same item is put at the
		// end of the stash.
		if (GeneralParameter.current.saveVersionCode < 136)
		{
			// Check if merchant has Badge of Alchemy, just in case
			boolean hasAlchemyBadge = false;
			for (InventoryItem item : MerchantInventory.createMerchantInventory(6).getInventoryItems())
			{
				if (item != null)
				{
					if (item.getInventoryType() == InventoryType.ITEM_AC_BadgeAlchemy)
					{
						hasAlchemyBadge = true;
						break;
					}
				}
			}

			if (hasAlchemyBadge == false)
			{
				hasAlchemyBadge = InventoryParameter.countItems(InventoryType.ITEM_AC_BadgeAlchemy, Integer.MIN_VALUE, Integer.MIN_VALUE) > 0;

				if (hasAlchemyBadge == false)
				{
					hasAlchemyBadge = InventoryParameter.countItemsInList(GeneralParameter.current.stashInventoryItems, InventoryType.ITEM_AC_BadgeAlchemy, Integer.MIN_VALUE, Integer.MIN_VALUE) > 0;
				}
			}

			// If doesn't have the badge, then add it
			if (hasAlchemyBadge == false)
			{
				InventoryItem alchemyBadgeItem = new InventoryItem(InventoryType.ITEM_AC_BadgeAlchemy, 1);
				if (InventoryParameter.addToInventory(alchemyBadgeItem) > 0)
					InventoryParameter.addItemToList(alchemyBadgeItem, Integer.MIN_VALUE, GeneralParameter.current.stashInventoryItems, GeneralParameter.current.stashInventoryItems.size());

			}
		}

		// The recipe book is added only when neither the inventory nor the bookshelf holds one.
		// When addToInventory returns a positive number, the same item is put on the bookshelf.
		if (GeneralParameter.current.saveVersionCode < 138)
		{

			// Check if the player has the recipe book
			boolean hasRecipeBook = false;
			for (InventoryItem item : GeneralParameter.current.inventoryItems)
			{
				if (item != null)
				{
					if (item.getInventoryType() == InventoryType.ITEM_BK_Recipe)
					{
						hasRecipeBook = true;
						break;
					}
				}
			}

			if (hasRecipeBook == false)
			{
				for (InventoryItem item : GeneralParameter.current.bookshelfInventoryItems)
				{
					if (item != null)
					{
						if (item.getInventoryType() == InventoryType.ITEM_BK_Recipe)
						{
							hasRecipeBook = true;
							break;
						}
					}
				}
			}

			// If doesn't have the recipe book, then add it
			if (hasRecipeBook == false)
			{
				InventoryItem recipeBookItem = new InventoryItem(InventoryType.ITEM_BK_Recipe, 1);
				if (InventoryParameter.addToInventory(recipeBookItem) > 0)
					InventoryParameter.addItemToList(recipeBookItem, Integer.MIN_VALUE, GeneralParameter.current.bookshelfInventoryItems, GeneralParameter.current.bookshelfInventoryItems.size());

			}
		}

		// Filled only when null, so a list already stored with the save is kept.
		if (fishItemOctopusRequestList == null)
			fishItemOctopusRequestList = FishType.getFishItemOctopusRequestList();

		// Fix if gasket quest is powered up to second step, just in case
		if ( !QuestFlagManager.QuestFlagBooleanType.QUEST003_IsMeetGASKETDone.getValue() )
		{
			if ( EventParameter.instance.questStatusList.get(79).isCompleted() || EventParameter.instance.questStatusList.get(79).getQuestStage() >= 2 )
				QuestFlagManager.QuestFlagBooleanType.QUEST003_IsMeetGASKETDone.setValue(true);
		}

		// A second block for saves below version 64: quest 82 is disabled once completed. It runs
		// after the earlier blocks, including the gasket flag check.
		if (GeneralParameter.current.saveVersionCode < 64)
		{
			if ( EventParameter.instance.questStatusList.get(82).isCompleted() )
			{
				EventParameter.instance.questStatusList.get(82).disable();
			}
		}

		// Saves up to version 108 get the XMAS_2017 attire if its quest state reached 2 and the
		// attire is not yet unlocked.
		if (GeneralParameter.current.saveVersionCode <= 108)
		{
			if ( QuestFlagManager.QuestFlagIntegerType.XMAS_2017_QuestState.getValue() >= 2 )
			{
				if (!GeneralParameter.current.unlockedAttireTypes.contains(AttireType.XMAS_2017))
					DrawerParameter.unlockAttire(AttireType.XMAS_2017);
			}
		}

		if (GeneralParameter.current.saveVersionCode < 129)
		{
			// Set initial value
			String countryCode = Locale.getDefault().getCountry();
			// The metric flag is set to false for the US, Liberia and Myanmar country codes.
			QuestFlagManager.QuestFlagBooleanType.FISHING_IsUseMetric.setValue(!("US".equals(countryCode) || "LR".equals(countryCode) || "MM".equals(countryCode)));
		}

		// The ancient shard goes to the inventory if it fits, otherwise to the stash. Only a
		// successful add records the pending loot and sets the flag, so if neither list has room
		// the block runs again on the next load. Below quest 3 stage 42, the flag is set with
		// nothing added.
		if (QuestFlagManager.QuestFlagBooleanType.GOLDEN_DISK_FixDrop.getValue() == false)
		{
			// If quest progressed far enough, then add the item
			if (instance.questStatusList.get(3).getQuestStage() >= 42)
			{
				InventoryItem dropItem = new InventoryItem(InventoryType.ITEM_IN_AncientShard, 1);

				boolean addSuccess = false;
				if (InventoryParameter.canFitInList(dropItem, GeneralParameter.current.inventoryItems))
				{
					InventoryParameter.addToInventory(dropItem);
					addSuccess = true;
				}

				// Just in case it fails to fit to primary list, add to storage
				if (addSuccess == false && InventoryParameter.canFitInList(dropItem, GeneralParameter.current.stashInventoryItems))
				{
					InventoryParameter.addItemToList(dropItem, Integer.MIN_VALUE, GeneralParameter.current.stashInventoryItems, GeneralParameter.current.stashInventoryItems.size());
					addSuccess = true;
				}

				if (addSuccess)
				{
					enemyInformationManager.addPendingLoot(EnemyType.GOLDEN_DISK, InventoryType.ITEM_IN_AncientShard);
					QuestFlagManager.QuestFlagBooleanType.GOLDEN_DISK_FixDrop.setValue(true);
				}
			}
			else
			{
				QuestFlagManager.QuestFlagBooleanType.GOLDEN_DISK_FixDrop.setValue(true);
			}
		}

		// Runs on every load once quest 111 is completed. The book is added only if the inventory,
		// bookshelf and stash all lack it. The target is the inventory if it fits there, else the
		// bookshelf if the type can be taken from there and fits, else the stash under the same
		// test; with no room anywhere nothing is added, and the next load tries again.
		if ( questStatusList.get(111).isCompleted() )
		{
			// Force add the enemy information book
			InventoryType invType = InventoryType.ITEM_BK_EnemyInformation;
			InventoryItem bookItem = new InventoryItem(invType, 1);

			boolean addSuccess = false;
			if (InventoryParameter.countItemsInList(GeneralParameter.current.inventoryItems, invType, Integer.MIN_VALUE, Integer.MIN_VALUE) > 0)
				addSuccess = true;

			if (addSuccess == false && InventoryParameter.countItemsInList(GeneralParameter.current.bookshelfInventoryItems, invType, Integer.MIN_VALUE, Integer.MIN_VALUE) > 0)
				addSuccess = true;

			if (addSuccess == false && InventoryParameter.countItemsInList(GeneralParameter.current.stashInventoryItems, invType, Integer.MIN_VALUE, Integer.MIN_VALUE) > 0)
				addSuccess = true;

			if (addSuccess == false)
			{
				if (InventoryParameter.canFitInInventory(bookItem))
				{
					InventoryParameter.addToInventory(bookItem);
				}
				else
				{
					if ( invType.canUseItem(InventoryCallerType.STAGE_OPENBOOKSHELF) == CommonButtonType.TAKE )
					{
						if ( InventoryParameter.canFitInList(bookItem, GeneralParameter.current.bookshelfInventoryItems) )
							InventoryParameter.addItemToList(bookItem, Integer.MIN_VALUE, GeneralParameter.current.bookshelfInventoryItems, GeneralParameter.current.bookshelfInventoryItems.size());
					}
					else if ( invType.canUseItem(InventoryCallerType.STAGE_OPENSTASH) == CommonButtonType.TAKE && InventoryParameter.canFitInList(bookItem, GeneralParameter.current.stashInventoryItems) )
					{
						InventoryParameter.addItemToList(bookItem, Integer.MIN_VALUE, GeneralParameter.current.stashInventoryItems, GeneralParameter.current.stashInventoryItems.size());
					}
				}
			}
		}

		// Fix-up for quest 97
		if ( questStatusList.get(97).isQuestActive() )
		{
			if (!questStatusList.get(3).isQuestActive() || questStatusList.get(3).isCompleted())
			{
				questStatusList.get(3).reset();
				questStatusList.get(3).setActive(true);
				questStatusList.get(3).setQuestStage(12);
				questStatusList.get(97).reset();
			}
		}

		// Migration for bait data
		for ( InventoryType invType : InventoryType.values())
		{
			if (  invType.inventoryCategory == InventoryCategory.BAIT && SaveManager.getCounter( invType ) > 0 )
			{
				InventoryItem baitRegister = null;
				// No break, so if several entries share the type, the last one wins. Entries are
				// dereferenced without a null check, so the list must not hold nulls.
				for ( InventoryItem iItem : GeneralParameter.current.baitTypeCounter )
				{
					if ( iItem.getInventoryType() == invType )
					{
						baitRegister = iItem;
					}
				}

				// Compute for difference in total uses
				int toRemove = (SaveManager.getCounter( invType ) - (baitRegister != null ? baitRegister.getAmount() : 0) );

				// Remove excess if register has more
				for ( int index = 0; index < GeneralParameter.current.inventoryItems.size() && toRemove > 0; ++index )
				{
					if ( GeneralParameter.current.inventoryItems.get(index) != null )
					{
						if ( GeneralParameter.current.inventoryItems.get(index).getInventoryType() == invType )
						{
							if ( GeneralParameter.current.inventoryItems.get(index).getAmount() < toRemove )
							{
								toRemove -= GeneralParameter.current.inventoryItems.get(index).getAmount();
								GeneralParameter.current.inventoryItems.get(index).setAmount(0);

							}
							else
							{
								GeneralParameter.current.inventoryItems.get(index).setAmount( GeneralParameter.current.inventoryItems.get(index).getAmount() - toRemove );
								toRemove = 0;

							}

							if ( GeneralParameter.current.inventoryItems.get(index).getAmount() == 0 )
							{
								// Emptied stacks are turned into null slots, which the other lists
								// in this method also treat as empty.
								GeneralParameter.current.inventoryItems.set(index, null);
							}
						}
					}
				}

				// Remove excess if register has more
				if ( toRemove > 0 )
				{
					for ( int index = 0; index < GeneralParameter.current.stashInventoryItems.size() && toRemove > 0; ++index )
					{
						if ( GeneralParameter.current.stashInventoryItems.get(index) != null )
						{
							if ( GeneralParameter.current.stashInventoryItems.get(index).getInventoryType() == invType )
							{
								if ( GeneralParameter.current.stashInventoryItems.get(index).getAmount() < toRemove )
								{
									toRemove -= GeneralParameter.current.stashInventoryItems.get(index).getAmount();
									GeneralParameter.current.stashInventoryItems.get(index).setAmount(0);

								}
								else
								{
									GeneralParameter.current.stashInventoryItems.get(index).setAmount( GeneralParameter.current.stashInventoryItems.get(index).getAmount() - toRemove );
									toRemove = 0;

								}

								if ( GeneralParameter.current.stashInventoryItems.get(index).getAmount() == 0 )
								{
									GeneralParameter.current.stashInventoryItems.set(index, null);
								}
							}
						}
					}
				}

				// Assert new register value with save data
				if ( baitRegister != null )
				{
					// With counter 10, register 4 and only 2 bait owned, toRemove stays at 4 and
					// the register becomes 6. A missing register is not created here.
					baitRegister.setAmount( SaveManager.getCounter( invType ) - toRemove );
				}
			}
		}
	}

	/**
	 * Adds one to the global kill counter and then lets every active quest react to the defeated
	 * enemy type.
	 */
	public final void onEnemyDefeated(EnemyType enemyType)
	{
		// Update enemy count
		GeneralParameter current = GeneralParameter.current;
		long next = current.enemyDefeatedCounter + 1;
		// Caps the counter: from 99999999999998 the next value, 99999999999999, fails the test, so
		// the counter stops there.
		if (next < 99999999999999L)
			current.enemyDefeatedCounter = next;

		// Check Quests and set stage if qualifies
		for ( QuestStatus quest : this.questStatusList )
		{
			if (quest.isQuestActive())
				quest.onEnemyDefeated(enemyType);
		}
	}

	/**
	 * Unlocks at most one stand per call, then restocks every open stand with fresh random items.
	 */
	public final void refreshAlchemyDisplayStands()
	{
		// Unlock another display stand once enough gold has been spent
		int displayStandCount = QuestFlagManager.QuestFlagIntegerType.STORE_ALCHEMY_DisplayStandCount.getValue();
		// With count 0 and 60000 gold spent, 60000 is at least 50000, so the count becomes 1. Only
		// the first unlock adds the blank elemental jacket to merchant 8.
		if (displayStandCount < goldSpentThresholds.length
				&& QuestFlagManager.QuestFlagIntegerType.STORE_ALCHEMY_DisplayStandGoldSpentCounter.getValue() >= goldSpentThresholds[displayStandCount])
		{
			if (displayStandCount == 0)
			{
				GeneralParameter.current.merchantInventory.merchants.get(8).addMerchantInventoryItem(new InventoryItem(InventoryType.ITEM_AR_JacketElemental2Blank, 1), true, true);
			}
			QuestFlagManager.QuestFlagIntegerType.STORE_ALCHEMY_DisplayStandCount.setValue(displayStandCount + 1);
		}

		Arrays.fill(storeAlchemyDisplayStandContent, null);
		// Fills count + 2 slots from index 0. With a count of 1, slots 0..2 get items and slots
		// 3..4 stay null. A count above 3 would run past the five-slot array.
		for (int i = 0; i < QuestFlagManager.QuestFlagIntegerType.STORE_ALCHEMY_DisplayStandCount.getValue() + 2; ++i)
		{
			// The sixth argument depends on whether quest 3 is completed, so the random stock
			// changes after that quest.
			storeAlchemyDisplayStandContent[i] = InventoryParameter.createRandomItem(50, 50, 7, 12, true, isQuest3Done(), null);
		}
	}

	public static boolean isQuest3Done()
	{
		return instance.questStatusList.get(3).isCompleted();
	}

	public static boolean isQuest85Started()
	{
		// True once quest 85 is completed or has reached stage 14.
		return instance.questStatusList.get(85).isCompleted() || instance.questStatusList.get(85).getQuestStage() >= 14;
	}

	public static void updateQuestForEnemy(EnemyType enemyType)
	{
		// A null type returns at once. Enemy types without a case in the switch change nothing.
		if (enemyType == null) return;

		switch (enemyType)
		{
			case OCTOPUS: instance.questStatusList.get(91).setQuestStage(4);
				break;
			case GOLEM_MINE:
				// Also resets the MINE_ENTRANCE event counter flag to 0.
				instance.questStatusList.get(4).setQuestStage(14);
				QuestFlagManager.QuestFlagIntegerType.MINE_ENTRANCE_Event6105Counter.setValue(0);
				break;
		}
	}

	public static void unlockStandTypes(StandType[] standTypesToUnlock)
	{
		for (StandType s : standTypesToUnlock)
		{
			// Each type's own unlock does the work; a null array throws a NullPointerException
			// before any type is unlocked.
			s.unlock();
		}
	}

	public final boolean isQuest92To94Done()
	{
		// Short-circuits: quests 93 and 94 are checked only while the earlier ones are completed.
		return questStatusList.get(92).isCompleted() && questStatusList.get(93).isCompleted() && questStatusList.get(94).isCompleted();
	}

	public final void applyNextStandLayout()
	{
		// Copies rather than shares the array, so later edits to nextStoreLayout do not change the
		// active layout.
		storeLayout = nextStoreLayout.clone();
		if (nextFloorType != null)
		{
			currFloorType = nextFloorType;
			nextFloorType = null;
		}
		if (nextCarpetType != null)
		{
			currCarpetType = nextCarpetType;
			nextCarpetType = null;
		}
		if (nextMiscDecorType != null)
		{
			currMiscDecorType = nextMiscDecorType;
			nextMiscDecorType = null;
		}
	}

    public final StandType[] getDecorTypesForActor(ActorType actorType)
    {
		// Returns null, not an empty array, both here and when no unlocked type belongs to the
		// actor, so callers must check for null.
		if (decorTypeUnlocked.isEmpty())
		{
			return null;
		}

        ArrayList<StandType> retrievedStandTypes = new ArrayList<>();
        for (StandType s : decorTypeUnlocked)
        {
            if (s.getActorType() == actorType)
                retrievedStandTypes.add(s);
        }

		if (retrievedStandTypes.isEmpty())
		{
			return null;
		}

        return retrievedStandTypes.toArray(new StandType[0]);
    }

	/**
	 * Iterates StandType.values(), so the result follows the enum's declared order, whatever the
	 * order of decorTypeAvailability. It returns null when nothing in the category is available
	 * and reads the shared instance.
	 */
	public static StandType[] getAvailableDecorTypes(StandType.DecorCategoryType decorCategoryType)
	{
		ArrayList<StandType> retrievedStandTypes = new ArrayList<>();

		for (StandType t : StandType.values())
		{
			if (t.getDecorCategoryType() == decorCategoryType)
			{
				if (instance.decorTypeAvailability.contains(t))
				{
					retrievedStandTypes.add(t);
				}
			}
		}

		if (retrievedStandTypes.isEmpty())
		{
			return null;
		}

		return retrievedStandTypes.toArray(new StandType[0]);
	}

	public static int calcStoreCapacity()
	{
		int nextUpgradeLevel = GeneralParameter.current.getNextStashUpgradeLevel();
		// Passes Integer.MIN_VALUE through unchanged when GeneralParameter reports no next level.
		if (nextUpgradeLevel == Integer.MIN_VALUE) return Integer.MIN_VALUE;

		// 5 * level is int math, then float: level 0 gives 5, level 1 gives 3.75 + 5 = 8.75,
		// rounded up to 9, and level 2 gives 12.5, rounded up to 13.
		return (int)Math.ceil(5 * nextUpgradeLevel * 0.75f + 5);
	}

	public final void chooseActiveBakeryMerchant()
	{
		if (isGILDAAvailable && isNICKAvailable)
		{
			// With both GILDA and NICK available, a draw below 700 picks GILDA and any other draw
			// picks NICK.
			if (CommonUtils.randomInt(0, 1000) < 700)
			{
				activeBakeryMerchant = ActorType.GILDA;
			}
			else
			{
				activeBakeryMerchant = ActorType.NICK;
			}
		}
		else if (isGILDAAvailable)
			activeBakeryMerchant = ActorType.GILDA;
		else if (isNICKAvailable)
			activeBakeryMerchant = ActorType.NICK;
		else if (isIDOLAvailable)
			activeBakeryMerchant = ActorType.IDOL;
	}

	public static StandType findStandTypeByTile(int index, int[] referenceStoreLayout)
	{
		// index must lie inside referenceStoreLayout. Tile codes of 4 or less return null.
		int tile = referenceStoreLayout[index];

		if (tile > 4) // Tile corresponds to a stand
		{
			// With the default layout, index 13 holds 5 and lies in row 13 / 6 = 2. The first enum
			// type whose getTileIndex(2) equals 5 is returned, and null is returned if none does.
			int row = index / 6;

			for (StandType type : StandType.values())
			{
				if (type.getTileIndex(row) == tile)
					return type;
			}
		}

		return null;
	}

	public static void stockBakeryMerchant(int bakeryLevel)
	{
		InventoryType[] itemTypeArr = null;
		int[] quantityArr = null;

		// Levels 2 and 3 each add three foods in quantities 50, 75 and 25, in the order of the two
		// arrays. Any other level adds nothing.
		switch(bakeryLevel)
		{
			case 2:
				itemTypeArr = new InventoryType[] { InventoryType.ITEM_FD_Croissant, InventoryType.ITEM_FD_Macaron, InventoryType.ITEM_FD_BerryPie };
				quantityArr = new int[] { 50, 75, 25 };
				break;
			case 3:
				itemTypeArr = new InventoryType[] { InventoryType.ITEM_FD_LongJohn, InventoryType.ITEM_FD_CinnamonRoll, InventoryType.ITEM_FD_VelvetCake };
				quantityArr = new int[] { 50, 75, 25 };
				break;
		}

		if( itemTypeArr != null )
		{
			for( int i=0; i<itemTypeArr.length; i++ )
			{
				// The two arrays must stay the same length, since both are read with the same
				// index.
				GeneralParameter.current.merchantInventory.merchants.get(0).addMerchantInventoryItem(new InventoryItem( itemTypeArr[i], quantityArr[i] ), true, true);
			}
		}
	}

	/* Randomizes total value from the 3 clock numbers
	   Logic: Total Time Value = clock[0].value * (randomInt(2, 5) + 1) + clock[1].value * (randomInt(1, 5) + 1) + clock[2].value * (randomInt(1, 5) + 1)
	*/
	public final int generateClockPuzzleValue()
	{
		int generatedValue = 0;

		// The loop rejects any total that is a multiple of the sum of the three minute values.
		// With 7, 11 and 13 (sum 31) and multipliers 3, 2 and 2, the total is 21 + 22 + 26 = 69;
		// 69 % 31 = 7, so it is kept.
		do {
			generatedValue =
					clockPuzzleMinutesValue[0] * (CommonUtils.randomInt(2, 4+1) + 1)
					+ clockPuzzleMinutesValue[1] * (CommonUtils.randomInt(1, 4+1) + 1)
					+ clockPuzzleMinutesValue[2] * (CommonUtils.randomInt(1, 4+1) + 1);

		} while(generatedValue % (clockPuzzleMinutesValue[0] + clockPuzzleMinutesValue[1] + clockPuzzleMinutesValue[2]) == 0); // Ensure that it is NOT a multiple of the addition of all values

		return generatedValue;
	}

	/**
	 * Creates the minute values once, but reshuffles them and draws new base values on every call.
	 * Calling it again therefore changes a puzzle that is already set.
	 */
	public final void generateClockPuzzles()
	{
		if (clockPuzzleMinutesValue == null)
		{
			clockPuzzleMinutesValue = new Integer[] { 7, 11, 13 };
		}

		CommonUtils.shuffle(clockPuzzleMinutesValue);

		// Draws both base values again until the homestead and chapel values differ.
		do {
			QuestFlagManager.QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleBaseValue.setValue( generateClockPuzzleValue() );
			QuestFlagManager.QuestFlagIntegerType.QUEST005_Chapel_ClockPuzzleBaseValue.setValue( generateClockPuzzleValue() );

		} while(QuestFlagManager.QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleBaseValue.getValue() == QuestFlagManager.QuestFlagIntegerType.QUEST005_Chapel_ClockPuzzleBaseValue.getValue()); // Ensure that they are NOT the same
	}

	public final String getClockTimeText(int displayType)
	{
		// Calculate value first
		int clockBaseValue = getClockPuzzleValue(StageType.HOMESTEAD);

		// Get clock hour, then minutes of the current input settings
		int clockHour = 12;
		int clockMinutes = clockBaseValue;

		// Counts back from 12 o'clock, one hour per full 60 minutes. A remainder also takes one
		// more hour and becomes 60 minus itself. For 69: one hour off leaves 11 and 9 minutes,
		// then 10 with 51 minutes, read as 10:51. A value of 720 gives hour 0. A negative value
		// skips both steps and leaves hour 12 with negative minutes.
		while(clockMinutes - 60 >= 0)
		{
			clockMinutes -= 60;
			clockHour--;
		}

		if (clockMinutes > 0)
		{
			clockMinutes = 60 - clockMinutes;
			clockHour--;
		}

		// Append according to clock selection
		switch(displayType)
		{
			// Type 0 gives the hour and minutes through a format string, types 1 and 2 the raw
			// remaining value with and without commas, and type 3 a worded time. Any other type
			// returns null.
			case 0: return String.format(GameHelper.getStringResource(R.string.event_homestead_clock_type_0), clockHour, clockMinutes);

			case 1: return CommonUtils.formatWithCommas(clockBaseValue);

			case 2: return clockBaseValue + "";

			case 3:
				if (clockMinutes == 0)
				{
					return String.format(GameHelper.getStringResource(R.string.event_homestead_clock_type_2_sharp), CommonUtils.formatWithCommas(clockHour));
				}

				if (clockMinutes == 1)
				{
					return String.format(GameHelper.getStringResource(R.string.event_homestead_clock_type_2_one_past), CommonUtils.formatWithCommas(clockHour));
				}

				if (clockMinutes == 59)
				{
					// The "to" forms name the next hour with hour % 12 + 1, so hour 12 becomes 1
					// and hour 10 becomes 11. For 10:51, the minutes-to form gives 9 minutes to
					// 11.
					return String.format(GameHelper.getStringResource(R.string.event_homestead_clock_type_2_one_to), CommonUtils.formatWithCommas(clockHour % 12+1));
				}

				if (clockMinutes == 15)
				{
					return String.format(GameHelper.getStringResource(R.string.event_homestead_clock_type_2_quarter_past), CommonUtils.formatWithCommas(clockHour));
				}

				if (clockMinutes == 30)
				{
					return String.format(GameHelper.getStringResource(R.string.event_homestead_clock_type_2_half_past), CommonUtils.formatWithCommas(clockHour));
				}

				if (clockMinutes == 45)
				{
					return String.format(GameHelper.getStringResource(R.string.event_homestead_clock_type_2_quarter_to), CommonUtils.formatWithCommas(clockHour % 12+1));
				}

				// Minute values that match none of the earlier cases go to the minutes-past form
				// up to 30, and to the minutes-to form above 30.
				if (clockMinutes <= 30)
				{
					return String.format(GameHelper.getStringResource(R.string.event_homestead_clock_type_2_minutes_past), CommonUtils.formatWithCommas(clockMinutes), CommonUtils.formatWithCommas(clockHour));
				}

				if (clockMinutes > 30)
				{
					return String.format(GameHelper.getStringResource(R.string.event_homestead_clock_type_2_minutes_to), CommonUtils.formatWithCommas(60 - clockMinutes), CommonUtils.formatWithCommas(clockHour % 12+1));
				}

				break;
		}

		return null;
	}

	/**
	 * Returns the smallest multiplier m for which the chosen minute value times m reaches the
	 * remaining homestead value, capped at stepMaximum. With 69 left, a value of 11 and a maximum
	 * of 10, the loop stops at 7, since 77 is at least 69.
	 */
	public final int countHomesteadClockSteps(int stepCounter, int stepMaximum)
	{
		int clockBaseValue = getClockPuzzleValue(StageType.HOMESTEAD);
		int solutionMultiplier = 0;

		while(
				(clockBaseValue - (clockPuzzleMinutesValue[stepCounter] * solutionMultiplier)) > 0
						&& solutionMultiplier < stepMaximum
				)
		{
			solutionMultiplier++;
		}

		return solutionMultiplier;
	}

	// Remaining clock value for HOMESTEAD or CHAPEL after the current inputs; Integer.MIN_VALUE for other stages
	public final int getClockPuzzleValue(StageType stageType)
	{
		int clockPuzzleValue = Integer.MIN_VALUE;

		switch(stageType)
		{
			case HOMESTEAD:
				// Homestead inputs are reset to -1 and clamped to at least 0, so an untouched
				// clock subtracts nothing. With base 69, values 7, 11, 13 and inputs -1, 2, 0, the
				// result is 69 - 0 - 22 - 0 = 47.
				clockPuzzleValue = (QuestFlagManager.QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleBaseValue.getValue()
						- clockPuzzleMinutesValue[0] * Math.max(QuestFlagManager.QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue0.getValue(), 0)
						- clockPuzzleMinutesValue[1] * Math.max(QuestFlagManager.QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue1.getValue(), 0)
						- clockPuzzleMinutesValue[2] * Math.max(QuestFlagManager.QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue2.getValue(), 0));

				break;

			case CHAPEL:
				// Chapel inputs are reset to 0 and count one more than stored, so untouched chapel
				// clocks already subtract the sum of the three values, which is 31 for 7, 11 and
				// 13.
				clockPuzzleValue = (QuestFlagManager.QuestFlagIntegerType.QUEST005_Chapel_ClockPuzzleBaseValue.getValue()
						- clockPuzzleMinutesValue[0] * (QuestFlagManager.QuestFlagIntegerType.QUEST005_Chapel_ClockPuzzleInputValue0.getValue() + 1)
						- clockPuzzleMinutesValue[1] * (QuestFlagManager.QuestFlagIntegerType.QUEST005_Chapel_ClockPuzzleInputValue1.getValue() + 1)
						- clockPuzzleMinutesValue[2] * (QuestFlagManager.QuestFlagIntegerType.QUEST005_Chapel_ClockPuzzleInputValue2.getValue() + 1));

				break;
		}

		return clockPuzzleValue;
	}

	/** resetClockPuzzleInputs under the name the homestead clock reset (ActionDispatcher kind 24) calls it by. */
	public static void reset()
	{
		resetClockPuzzleInputs();
	}

	public static void resetClockPuzzleInputs()
	{
		QuestFlagManager.QuestFlagIntegerType.QUEST005_Chapel_ClockPuzzleInputValue0.setValue(0);
		QuestFlagManager.QuestFlagIntegerType.QUEST005_Chapel_ClockPuzzleInputValue1.setValue(0);
		QuestFlagManager.QuestFlagIntegerType.QUEST005_Chapel_ClockPuzzleInputValue2.setValue(0);

		// Homestead uses -1 where chapel uses 0. This matches the clamping and the +1 in
		// getClockPuzzleValue, which together give zero turns at homestead and one turn per chapel
		// clock after a reset.
		QuestFlagManager.QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue0.setValue(-1);
		QuestFlagManager.QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue1.setValue(-1);
		QuestFlagManager.QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue2.setValue(-1);
	}

	/**
	 * The new game's puzzle set-up under the names GeneralParameter.initNewGame calls (the same
	 * steps, in the same order, that migrateSaveData runs for saves older than version 140):
	 * the Alva Nia sequence order, then the clock puzzle numbers.
	 */
	public final void prepareNewGame()
	{
		initAlvaNiaOrder();
		// The clock puzzle numbers are set up by prepareNewGameState, which calls
		// generateClockPuzzles; this method always replaces the octopus request list.
		fishItemOctopusRequestList = FishType.getFishItemOctopusRequestList();
	}

	public final void prepareNewGameState()
	{
		generateClockPuzzles();
	}

	public final void initAlvaNiaOrder()
	{
		if (alvaNiaOrder == null)
		{
			// Shuffles the eight values 0..7 into a random order, only when no order exists yet.
			alvaNiaOrder = new Integer[] { 0, 1, 2, 3, 4, 5, 6, 7 };
			CommonUtils.shuffle(alvaNiaOrder);
		}
	}

	public final boolean isStageUnlockedByQuest(StageType stageType)
	{
		// Until quest 113 passes stage 1, every stage answers false. It reads through instance
		// here and through this in the switch.
		if (instance.questStatusList.get(113).getQuestStage() <= 1)
			return false;

		switch(stageType)
		{
			case PIER: return questStatusList.get(3).getQuestStage() >= 11;
			case DORLENEX: return questStatusList.get(80).getQuestStage() >= 10;
			// CLEARING needs the same quest 80 stage as DORLENEX, and also needs DORLENEX to be
			// unavailable.
			case CLEARING: return !(isDORLENEXAvailable) && questStatusList.get(80).getQuestStage() >= 10;
			default: return false;
		}
	}

	public final int[] getBookBattleStaffNumbers(int index)
	{
		if (mBookBattleStaffNumberList == null)
		{
			boolean isBookBattleNumbersAcceptable = false;

			// In a do-while, continue jumps to the loop condition, which is still false, so a
			// rejected set is generated again from scratch.
			do {
				// Generate staff number lists until the final staff numbers all lie between 1 and 9
				mBookBattleStaffNumberList = new int[7][];

				// Row 0 keeps the four starting staff numbers.
				int[] tempStaffNumber =
				{
					CommonUtils.randomInt(5, 11),
					CommonUtils.randomInt(5, 11),
					CommonUtils.randomInt(5, 11),
					CommonUtils.randomInt(5, 11)
				};

				mBookBattleStaffNumberList[0] = tempStaffNumber.clone();

				for (int generateIndex = 1; generateIndex < 6; ++generateIndex)
				{
					// Generate random result numbers for Book Battle
					if (generateIndex != 1 && generateIndex != 2)
					{
						int[] tempResultNumber =
						{
								CommonUtils.randomInt( tempStaffNumber[0] < 3 ? 0 : 3, Math.min(tempStaffNumber[0], 5) ),
								CommonUtils.randomInt( tempStaffNumber[1] < 3 ? 0 : 3, Math.min(tempStaffNumber[1], 5) ),
								CommonUtils.randomInt( tempStaffNumber[2] < 3 ? 0 : 3, Math.min(tempStaffNumber[2], 5) ),
								CommonUtils.randomInt( tempStaffNumber[3] < 3 ? 0 : 3, Math.min(tempStaffNumber[3], 5) )
						};

						tempResultNumber[CommonUtils.randomInt(0,3)] = 0;

						// Randomly set one more positive result number to zero
						if ((tempResultNumber[0] != 0 || (tempResultNumber[1] != 0 && tempResultNumber[2] != 0) || tempResultNumber[3] != 0) && CommonUtils.randomBoolean())
						{
							boolean resultNumberValueTZero = false;
							while(!resultNumberValueTZero)
							{
								// Keeps drawing indexes until it hits a positive entry, so it
								// relies on the condition above leaving at least one positive
								// entry to find.
								int randomResultNumberIndex = CommonUtils.randomInt(0,3);

								if (tempResultNumber[randomResultNumberIndex] > 0)
								{
									tempResultNumber[randomResultNumberIndex] = 0;
									resultNumberValueTZero = true;
								}
							}
						}

						// Subtract the result numbers from the staff numbers
						for (int i = 0; i < 4; ++i)
							tempStaffNumber[i] -= tempResultNumber[i];

						mBookBattleStaffNumberList[generateIndex] = tempResultNumber.clone();
					}
					else
					{
						int[] tempResultNumber =
						{
								CommonUtils.randomInt( 3, 7 ),
								CommonUtils.randomInt( 3, 7 ),
								CommonUtils.randomInt( 3, 7 ),
								CommonUtils.randomInt( 3, 7 )
						};

						tempResultNumber[CommonUtils.randomInt(0,3)] = 0;

						// Randomly set one more positive result number to zero
						if (CommonUtils.randomBoolean())
						{
							boolean resultNumberValueTZero = false;
							while(!resultNumberValueTZero)
							{
								int randomResultNumberIndex = CommonUtils.randomInt(0,3);

								if (tempResultNumber[randomResultNumberIndex] > 0)
								{
									tempResultNumber[randomResultNumberIndex] = 0;
									resultNumberValueTZero = true;
								}
							}
						}

						// Add the result numbers to the staff numbers
						for (int i = 0; i < 4; ++i)
							tempStaffNumber[i] += tempResultNumber[i];

						mBookBattleStaffNumberList[generateIndex] = tempResultNumber.clone();
					}
				}

				// If the final staff numbers are out of range, retry the generation
				if (tempStaffNumber[0] <= 0 || tempStaffNumber[0] >= 10
						|| tempStaffNumber[1] <= 0 || tempStaffNumber[1] >= 10
						|| tempStaffNumber[2] <= 0 || tempStaffNumber[2] >= 10
						|| tempStaffNumber[3] <= 0 || tempStaffNumber[3] >= 10)
				{
					isBookBattleNumbersAcceptable = false;
					continue;
				}

				mBookBattleStaffNumberList[6] = tempStaffNumber.clone();
				isBookBattleNumbersAcceptable = true;
			} while(!isBookBattleNumbersAcceptable);
		}

		// index must be 0..6, since only those seven rows exist.
		return mBookBattleStaffNumberList[index];
	}
}
