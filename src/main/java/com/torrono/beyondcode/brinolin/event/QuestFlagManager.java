/*
 * Holds every quest and world flag of a game state as five parallel lists: booleans, integers,
 * colors, strings and information-note records. Each nested enum constant carries an index, and
 * the static getters and setters use that index to read or write the matching list entry. The
 * enums' own getValue and setValue methods route through the manager held in
 * EventParameter.instance.questFlagManager, so most callers never pass a manager. A new instance
 * is filled with defaults and can then copy older values from EventParameter fields. After an
 * older savefile is deserialized, syncFlagLists must run before newer flags are used, because it
 * appends the entries such a file lacks.
 */
package com.torrono.beyondcode.brinolin.event;

import androidx.annotation.Keep;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.informationnotes.InformationNoteAbstract.InformationNoteType;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.io.Serializable;
import java.util.ArrayList;

import org.andengine.util.color.Color;

public class QuestFlagManager implements Serializable
{
	/**
	 * Java serialization checks this value against the one stored in a savefile, so changing it
	 * makes every existing save fail to load.
	 */
	private static final long serialVersionUID = 6021893123768004271L;

	/**
	 * Entry i holds the value of the QuestFlagBooleanType whose getIndex() is i, and the list size
	 * should equal the number of constants once syncFlagLists has run.
	 */
	private final ArrayList<Boolean> mFlagBooleanList = new ArrayList<Boolean>();
	/**
	 * Indexed by QuestFlagIntegerType.getIndex(), under the same position rule as the boolean
	 * list.
	 */
	private final ArrayList<Integer> mFlagIntegerList = new ArrayList<Integer>();
	/**
	 * Indexed by QuestFlagColorType.getIndex(). The color enum has no default, so new entries come
	 * from CommonUtils.createColor().
	 */
	private final ArrayList<Color> mFlagColorList = new ArrayList<Color>();
	/**
	 * A savefile written before this field existed deserializes with it set to null, and
	 * syncFlagLists must then assign a fresh list, which a final field would forbid.
	 */
	private ArrayList<String> mFlagStringList = new ArrayList<String>();					//cannot be final since we need to migrate savefiles
	/**
	 * Holds one record per InformationNoteType. Unlike the other lists it is searched by type, not
	 * indexed, so its order does not matter.
	 */
	private final ArrayList<QuestFlagInformationNote> mFlagInformationNoteList = new ArrayList<QuestFlagInformationNote>();

	/**
	 * When source_t is true only defaults are used. When it is false, the values are then
	 * overwritten from the fields of EventParameter.instance, which must already exist.
	 */
	public QuestFlagManager(final boolean source_t)
	{
		//initalize with default values
		for(QuestFlagBooleanType q:QuestFlagBooleanType.values())
		{
			// Entries are appended in declaration order while lookups use getIndex(), so each
			// constant's index must equal its position in the enum for reads to hit the right
			// entry.
			this.mFlagBooleanList.add(q.getDefaultValue());
		}
		for(QuestFlagIntegerType q:QuestFlagIntegerType.values())
		{
			// The default is read from the enum constant, so for TRIBE_VILLAGE_RandomSeed every
			// manager built during one run gets the same number, drawn once when the enum was
			// initialized.
			this.mFlagIntegerList.add(q.getDefaultValue());
		}
		for(QuestFlagColorType q:QuestFlagColorType.values())
		{
			// The loop variable is not used: each color slot gets its own
			// CommonUtils.createColor() result, one per constant.
			this.mFlagColorList.add(CommonUtils.createColor());
		}
		for(QuestFlagStringType q:QuestFlagStringType.values())
		{
			// All string defaults are null, so string flags read as null until something is
			// stored.
			this.mFlagStringList.add(q.getDefaultValue());
		}
		for(InformationNoteType i:InformationNoteType.values())
		{
			// Each note record starts with its value false.
			this.mFlagInformationNoteList.add(new QuestFlagInformationNote(i));
		}

		// These set calls overwrite positions the loops above created, so the default fill must
		// come first or set would throw IndexOutOfBoundsException on the empty lists.
		if(!source_t)		//take over the values held by EventParameter
		{
			// Each line copies one EventParameter field into the slot of the matching flag, and
			// integer and color flags are mixed into the same sequence.
			this.mFlagBooleanList.set(QuestFlagBooleanType.HOME_CanSleep.getIndex(), EventParameter.instance.canSleep);
			this.mFlagBooleanList.set(QuestFlagBooleanType.HOME_IsTrophyChapter01Unlocked.getIndex(), EventParameter.instance.isTrophyChapter01Unlocked);
			this.mFlagBooleanList.set(QuestFlagBooleanType.STORE_CanLeave.getIndex(), EventParameter.instance.canLeaveSTORE);
			this.mFlagBooleanList.set(QuestFlagBooleanType.STORE_CanStartStoreMode.getIndex(), EventParameter.instance.canStartStoreMode);
			this.mFlagBooleanList.set(QuestFlagBooleanType.STORE_IsStoreTabUnlocked.getIndex(), EventParameter.instance.isStoreTabUnlocked);
			this.mFlagBooleanList.set(QuestFlagBooleanType.STORE_CanAccessStand.getIndex(), EventParameter.instance.canAccessStand);
			this.mFlagBooleanList.set(QuestFlagBooleanType.TOWN_IsSTOREDoorClosed.getIndex(), EventParameter.instance.isSTOREDoorClosed);
			this.mFlagBooleanList.set(QuestFlagBooleanType.TOWN_IsBAKERYDoorUnlocked.getIndex(), EventParameter.instance.isBAKERYDoorUnlocked);
			this.mFlagBooleanList.set(QuestFlagBooleanType.TOWN_IsHOUSE2DoorUnlocked.getIndex(), EventParameter.instance.isHOUSE2DoorUnlocked);
			this.mFlagBooleanList.set(QuestFlagBooleanType.TOWN_IsSHACKDoorUnlocked.getIndex(), EventParameter.instance.isSHACKDoorUnlocked);
			this.mFlagBooleanList.set(QuestFlagBooleanType.TOWN_IsSWEET_HOMEDoorUnlocked.getIndex(), EventParameter.instance.isSWEET_HOMEDoorUnlocked);
			this.mFlagBooleanList.set(QuestFlagBooleanType.TOWN_IsTAVERNDoorUnlocked.getIndex(), EventParameter.instance.isTAVERNDoorUnlocked);
			this.mFlagBooleanList.set(QuestFlagBooleanType.TOWN_IsMAYORDoorUnlocked.getIndex(), EventParameter.instance.isMAJORDoorUnlocked);
			this.mFlagBooleanList.set(QuestFlagBooleanType.TOWN_IsGUILDDoorUnlocked.getIndex(), EventParameter.instance.isGUILDDoorUnlocked);
			this.mFlagBooleanList.set(QuestFlagBooleanType.TOWN_IsBAKERYLightAvailable.getIndex(), EventParameter.instance.isBAKERYLightAvailable);
			this.mFlagBooleanList.set(QuestFlagBooleanType.TOWN_IsHOUSE1LightAvailable.getIndex(), EventParameter.instance.isHOUSE1LightAvailable);
			this.mFlagBooleanList.set(QuestFlagBooleanType.TOWN_IsSWEET_HOMELightAvailable.getIndex(), EventParameter.instance.isHOUSE2LightAvailable);
			this.mFlagBooleanList.set(QuestFlagBooleanType.TOWN_IsTAVERNLightAvailable.getIndex(), EventParameter.instance.isTAVERNLightAvailable);
			this.mFlagBooleanList.set(QuestFlagBooleanType.TOWN_IsMAYORLightAvailable.getIndex(), EventParameter.instance.isMAJORLightAvailable);
			this.mFlagBooleanList.set(QuestFlagBooleanType.TOWN_IsGUILDLightAvailable.getIndex(), EventParameter.instance.isGUILDLightAvailable);
			this.mFlagBooleanList.set(QuestFlagBooleanType.TOWN_IsBAKERYClosed.getIndex(), EventParameter.instance.isBAKERYClosed);
			this.mFlagBooleanList.set(QuestFlagBooleanType.TOWN_IsMeetShadyMerchantDone.getIndex(), EventParameter.instance.isMeetShadyMerchantDone);
			this.mFlagBooleanList.set(QuestFlagBooleanType.TOWN_IsShadyMerchantTalkedTo.getIndex(), EventParameter.instance.isShadyMerchantTalkedTo);
			this.mFlagBooleanList.set(QuestFlagBooleanType.AVENUE_IsHALLDoorUnlocked.getIndex(), EventParameter.instance.isHALLDoorUnlocked);
			this.mFlagBooleanList.set(QuestFlagBooleanType.AVENUE_IsHALLLightAvailable.getIndex(), EventParameter.instance.isHALLLightAvailable);
			this.mFlagBooleanList.set(QuestFlagBooleanType.INTERSECTION_IsWELLUpgraded.getIndex(), EventParameter.instance.isWELLUpgraded);
			this.mFlagBooleanList.set(QuestFlagBooleanType.INTERSECTION_IsWELLActionDone.getIndex(), EventParameter.instance.isWELLActionDone);
			// Integer values are copied into mFlagIntegerList, so the constant must come from
			// QuestFlagIntegerType for the index to address the right list.
			this.mFlagIntegerList.set(QuestFlagIntegerType.TAVERN_IndexTableLeft.getIndex(), EventParameter.instance.indexTAVERNTableLeft);
			this.mFlagIntegerList.set(QuestFlagIntegerType.TAVERN_IndexTableRight.getIndex(), EventParameter.instance.indexTAVERNTableRight);
			this.mFlagBooleanList.set(QuestFlagBooleanType.JUNKYARD_IsWORKSHOPDoorUnlocked.getIndex(), EventParameter.instance.isWORKSHOPDoorUnlocked);
			this.mFlagBooleanList.set(QuestFlagBooleanType.JUNKYARD_IsWORKSHOPLightAvailable.getIndex(), EventParameter.instance.isWORKSHOPLightAvailable);
			this.mFlagIntegerList.set(QuestFlagIntegerType.JUNKYARD_JunkType.getIndex(), EventParameter.instance.junkJUNKYARDType);
			this.mFlagBooleanList.set(QuestFlagBooleanType.FARM_IsLODGEDoorUnlocked.getIndex(), EventParameter.instance.isLODGEDoorUnlocked);
			this.mFlagBooleanList.set(QuestFlagBooleanType.FARM_IsLODGELightAvailable.getIndex(), EventParameter.instance.isLODGELightAvailable);
			this.mFlagBooleanList.set(QuestFlagBooleanType.GUILD_TOWN_IsRequestBoardUnlocked.getIndex(), EventParameter.instance.isEVLERELRequestBoardUnlocked);
			this.mFlagIntegerList.set(QuestFlagIntegerType.CLEARING_ALRAUNECounter.getIndex(), EventParameter.instance.alrauneCounter);
			// Color values are stored as the Color references held by EventParameter.
			this.mFlagColorList.set(QuestFlagColorType.CLEARING_Gnome.getIndex(), EventParameter.instance.gnomeCLEARINGColor);
			this.mFlagBooleanList.set(QuestFlagBooleanType.CLEARING_IsMeetGnome.getIndex(), EventParameter.instance.isMeetGnome);
			this.mFlagIntegerList.set(QuestFlagIntegerType.TRIBE_VILLAGE_RandomSeed.getIndex(), EventParameter.instance.randomSeedDORLENEX);
			this.mFlagColorList.set(QuestFlagColorType.PELLALOR_Man04Actor.getIndex(), EventParameter.instance.pellaLorColorMan04Actor);
			this.mFlagColorList.set(QuestFlagColorType.PELLALOR_Woman04Actor.getIndex(), EventParameter.instance.pellaLorColorWoman04Actor);
			this.mFlagBooleanList.set(QuestFlagBooleanType.MARKET_IsGARRANODoorUnlocked.getIndex(), EventParameter.instance.isGARRANODoorUnlocked);
			this.mFlagBooleanList.set(QuestFlagBooleanType.MARKET_IsFIGHTERMARKETDoorUnlocked.getIndex(), EventParameter.instance.isFIGHTERMARKETDoorUnlocked);
			this.mFlagBooleanList.set(QuestFlagBooleanType.MARKET_IsFIGHTERMARKETDoorAvailable.getIndex(), EventParameter.instance.isFIGHTERMARKETDoorAvailable);
			this.mFlagBooleanList.set(QuestFlagBooleanType.MARKET_IsCALBEVANDoorUnlocked.getIndex(), EventParameter.instance.isCALBEVANDoorUnlocked);
			this.mFlagBooleanList.set(QuestFlagBooleanType.MARKET_IsCALBEVANDoorAvailable.getIndex(), EventParameter.instance.isCALBEVANDoorAvailable);
			this.mFlagIntegerList.set(QuestFlagIntegerType.MARKET_BazaarCounter.getIndex(), EventParameter.instance.marketBazaarCounter);
			this.mFlagBooleanList.set(QuestFlagBooleanType.MARKET_IsFLORISTFirstTime.getIndex(), EventParameter.instance.isFloristFirstTime);
			this.mFlagColorList.set(QuestFlagColorType.MARKET_Man03Actor.getIndex(), EventParameter.instance.marketMan03Actor);
			this.mFlagColorList.set(QuestFlagColorType.CHAMBER_Gnome.getIndex(), EventParameter.instance.gnomeCHAMBERColor);
			this.mFlagBooleanList.set(QuestFlagBooleanType.MARKET_IsHIDEOUTUnlocked.getIndex(), EventParameter.instance.isHIDEOUTUnlocked);
			this.mFlagColorList.set(QuestFlagColorType.HIDEOUT_Gnome.getIndex(), EventParameter.instance.gnomeHIDEOUTColor);
			this.mFlagColorList.set(QuestFlagColorType.GRAVE_MAUSOLEUM_Gnome.getIndex(), EventParameter.instance.gnomeGRAVE_MAUSOLEUMColor);
			this.mFlagBooleanList.set(QuestFlagBooleanType.QUEST001_MeetTORRI.getIndex(), EventParameter.instance.quest001MeetTORRI);
			this.mFlagBooleanList.set(QuestFlagBooleanType.QUEST001_MeetNICK.getIndex(), EventParameter.instance.quest001MeetNICK);
			this.mFlagBooleanList.set(QuestFlagBooleanType.QUEST001_MeetGRANDMA.getIndex(), EventParameter.instance.quest001MeetGRANDMA);
			this.mFlagBooleanList.set(QuestFlagBooleanType.QUEST001_MeetGUARD.getIndex(), EventParameter.instance.quest001MeetGUARD);
			this.mFlagBooleanList.set(QuestFlagBooleanType.QUEST001_TouchStomper.getIndex(), EventParameter.instance.quest001TouchStomper);
			this.mFlagBooleanList.set(QuestFlagBooleanType.QUEST001_SpeakGUARD_01.getIndex(), EventParameter.instance.quest001SpeakGUARD_01);
			this.mFlagColorList.set(QuestFlagColorType.QUEST001_TownManActor02.getIndex(), EventParameter.instance.quest001ColorTownManActor02);
			this.mFlagColorList.set(QuestFlagColorType.QUEST001_TownManActor01A.getIndex(), EventParameter.instance.quest001ColorTownManActor01A);
			this.mFlagColorList.set(QuestFlagColorType.QUEST001_TownManActor01B.getIndex(), EventParameter.instance.quest001ColorTownManActor01B);
			this.mFlagColorList.set(QuestFlagColorType.QUEST001_TownManActor03.getIndex(), EventParameter.instance.quest001ColorTownManActor03);
			this.mFlagColorList.set(QuestFlagColorType.QUEST001_TownElderManActor01.getIndex(), EventParameter.instance.quest001ColorTownElderManActor01);
			this.mFlagColorList.set(QuestFlagColorType.QUEST001_TownElderWomanActor01.getIndex(), EventParameter.instance.quest001ColorTownElderWomanActor01);
			this.mFlagColorList.set(QuestFlagColorType.QUEST001_TownWoman01Actor.getIndex(), EventParameter.instance.quest001ColorTownWoman01Actor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST001_TownWoman02Actor.getIndex(), EventParameter.instance.quest001ColorTownWoman02Actor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST001_AvenueManActor01.getIndex(), EventParameter.instance.quest001ColorAvenueManActor01);
			this.mFlagColorList.set(QuestFlagColorType.QUEST002_TownManActor02.getIndex(), EventParameter.instance.quest002ColorTownManActor02);
			this.mFlagColorList.set(QuestFlagColorType.QUEST002_TownManActor04.getIndex(), EventParameter.instance.quest002ColorTownManActor04);
			this.mFlagColorList.set(QuestFlagColorType.QUEST002_TownElderManActor01.getIndex(), EventParameter.instance.quest002ColorTownElderManActor01);
			this.mFlagColorList.set(QuestFlagColorType.QUEST002_TavernMan02Actor.getIndex(), EventParameter.instance.quest002ColorTavernMan02Actor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST002_TavernWoman02Actor.getIndex(), EventParameter.instance.quest002ColorTavernWoman02Actor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST002_TavernMan03Actor.getIndex(), EventParameter.instance.quest002ColorTavernMan03Actor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST002_TavernMan04Actor.getIndex(), EventParameter.instance.quest002ColorTavernMan04Actor);
			this.mFlagIntegerList.set(QuestFlagIntegerType.QUEST002_ManActor04Counter.getIndex(), EventParameter.instance.quest002ManActor04Counter);
			this.mFlagBooleanList.set(QuestFlagBooleanType.QUEST002_MeetTORRI.getIndex(), EventParameter.instance.quest002MeetTorri);
			this.mFlagBooleanList.set(QuestFlagBooleanType.QUEST002_HasTryPortal.getIndex(), EventParameter.instance.quest002HasTryPortal);
			this.mFlagIntegerList.set(QuestFlagIntegerType.QUEST002_CombatTipsCounter.getIndex(), EventParameter.instance.quest002CombatTipsCounter);
			this.mFlagBooleanList.set(QuestFlagBooleanType.QUEST002_MeetBARTENDER.getIndex(), EventParameter.instance.quest002MeetBARTENDER);
			this.mFlagBooleanList.set(QuestFlagBooleanType.QUEST002_TalkGUARD_03.getIndex(), EventParameter.instance.quest002TalkGuard03);
			this.mFlagIntegerList.set(QuestFlagIntegerType.QUEST002_ClearingStageReached.getIndex(), EventParameter.instance.quest002ClearingStageReached);
			this.mFlagBooleanList.set(QuestFlagBooleanType.QUEST002_TempPermitOnFamiliar.getIndex(), EventParameter.instance.quest002TempPermitOnFamiliar);
			this.mFlagBooleanList.set(QuestFlagBooleanType.QUEST003_IsMeetGASKETDone.getIndex(), EventParameter.instance.quest003IsMeetGasketDone);
			this.mFlagBooleanList.set(QuestFlagBooleanType.QUEST003_IsMeetTWINS.getIndex(), EventParameter.instance.quest003IsMeetTwins);
			this.mFlagBooleanList.set(QuestFlagBooleanType.QUEST003_IsMeetTWINSChamber.getIndex(), EventParameter.instance.quest003IsMeetTwinsChamber);
			this.mFlagBooleanList.set(QuestFlagBooleanType.QUEST003_GarraNoFirstTime.getIndex(), EventParameter.instance.quest003GarraNoFirstTime);
			this.mFlagBooleanList.set(QuestFlagBooleanType.QUEST003_MarketTalkBrireVel.getIndex(), EventParameter.instance.quest003MarketTalkBrireVel);
			this.mFlagBooleanList.set(QuestFlagBooleanType.QUEST003_MarketTalkWizardMaster.getIndex(), EventParameter.instance.quest003MarketTalkWizardMaster);
			this.mFlagBooleanList.set(QuestFlagBooleanType.QUEST003_CheckBrireVelChest.getIndex(), EventParameter.instance.quest003CheckBrireVelChest);
			this.mFlagBooleanList.set(QuestFlagBooleanType.QUEST003_CheckBrireVelWardrobe.getIndex(), EventParameter.instance.quest003CheckBrireVelWardrobe);
			this.mFlagBooleanList.set(QuestFlagBooleanType.QUEST003_CheckBrireVelFootPrint.getIndex(), EventParameter.instance.quest003CheckBrireVelFootPrint);
			this.mFlagBooleanList.set(QuestFlagBooleanType.QUEST003_CheckEvvoTraChest.getIndex(), EventParameter.instance.quest003CheckEvvoTraChest);
			this.mFlagBooleanList.set(QuestFlagBooleanType.QUEST003_CheckEvvoTraWardrobe.getIndex(), EventParameter.instance.quest003CheckEvvoTraWardrobe);
			this.mFlagBooleanList.set(QuestFlagBooleanType.QUEST003_CheckEvvoTraFootPrint.getIndex(), EventParameter.instance.quest003CheckEvvoTraFootPrint);
			this.mFlagColorList.set(QuestFlagColorType.QUEST003_PellaLorWoman03Actor.getIndex(), EventParameter.instance.quest003ColorPellaLorWoman03Actor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST003_EvleRelWizardMaleActor.getIndex(), EventParameter.instance.quest003ColorEvleRelWizardMaleActor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST003_TownElderman02Actor.getIndex(), EventParameter.instance.quest003ColorTownElderman02Actor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST003_TownMan01Actor.getIndex(), EventParameter.instance.quest003ColorTownMan01Actor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST003_TownMan02Actor.getIndex(), EventParameter.instance.quest003ColorTownMan02Actor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST003_TownMan04Actor.getIndex(), EventParameter.instance.quest003ColorTownMan04Actor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST003_TownWoman02Actor.getIndex(), EventParameter.instance.quest003ColorTownWoman02Actor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST003_TownWoman04Actor.getIndex(), EventParameter.instance.quest003ColorTownWoman04Actor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST003_TownWizardFemaleActor.getIndex(), EventParameter.instance.quest003ColorTownWizardFemaleActor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST003_AvenueMan03Actor.getIndex(), EventParameter.instance.quest003ColorAvenueMan03Actor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST003_AvenueWoman03Actor.getIndex(), EventParameter.instance.quest003ColorAvenueWoman03Actor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST003_AvenueChild01Actor.getIndex(), EventParameter.instance.quest003ColorAvenueChild01Actor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST003_TavernElderWoman01Actor.getIndex(), EventParameter.instance.quest003ColorTavernElderWoman01Actor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST003_TavernMan03Actor.getIndex(), EventParameter.instance.quest003ColorTavernMan03Actor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST003_TavernWoman01Actor.getIndex(), EventParameter.instance.quest003ColorTavernWoman01Actor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST003_FighterMarketFighterFemaleActor.getIndex(), EventParameter.instance.quest003ColorFighterMarketFighterFemaleActor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST003_FighterMarketFighterMaleActor.getIndex(), EventParameter.instance.quest003ColorFighterMarketFighterMaleActor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST003_FighterMarketWoman04Actor.getIndex(), EventParameter.instance.quest003ColorFighterMarketWoman04Actor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST003_GarraNoRichMan01Actor.getIndex(), EventParameter.instance.quest003ColorGarraNoRichMan01Actor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST003_GarraNoWoman02Actor.getIndex(), EventParameter.instance.quest003ColorGarraNoWoman02Actor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST003_MarketChild01Actor.getIndex(), EventParameter.instance.quest003ColorMarketChild01Actor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST003_MarketRichWoman01Actor.getIndex(), EventParameter.instance.quest003ColorMarketRichWoman01Actor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST003_MarketWoman03Actor.getIndex(), EventParameter.instance.quest003ColorMarketWoman03Actor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST003_MarketFighterMaleActor.getIndex(), EventParameter.instance.quest003ColorMarketFighterMaleActor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST003_MarketWizardFemaleActor.getIndex(), EventParameter.instance.quest003ColorMarketWizardFemaleActor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST003_CalbeVanWizardMale01Actor.getIndex(), EventParameter.instance.quest003ColorCalbeVanWizardMale01Actor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST003_CalbeVanWizardFemale01Actor.getIndex(), EventParameter.instance.quest003ColorCalbeVanWizardFemale01Actor);
			this.mFlagColorList.set(QuestFlagColorType.QUEST003_CalbeVanMan04Actor.getIndex(), EventParameter.instance.quest003ColorCalbeVanMan04Actor);
			this.mFlagBooleanList.set(QuestFlagBooleanType.QUEST080_ChamberFirstTime.getIndex(), EventParameter.instance.quest080ChamberFirstTime);
			this.mFlagIntegerList.set(QuestFlagIntegerType.QUEST080_WindJarCollectedState.getIndex(), EventParameter.instance.quest080WindJarCollectedState);
			this.mFlagBooleanList.set(QuestFlagBooleanType.QUEST082_CanBeStarted.getIndex(), EventParameter.instance.quest082CanBeStarted);

			// Notes are looked up by type through setInformationNoteDisplayed, which works here
			// because the note list was filled above.
			this.setInformationNoteDisplayed(InformationNoteType.NOTE_RUMOR_CAPITAL01, EventParameter.instance.isInformationNoteCapitolRumor01Displayed);
			this.setInformationNoteDisplayed(InformationNoteType.NOTE_RUMOR_CAPITAL02, EventParameter.instance.isInformationNoteCapitolRumor02Displayed);
			this.setInformationNoteDisplayed(InformationNoteType.NOTE_HELLO, EventParameter.instance.isInformationNoteHelloDisplayed);
			this.setInformationNoteDisplayed(InformationNoteType.NOTE_POISON, EventParameter.instance.isInformationNotePoisonDisplayed);
			this.setInformationNoteDisplayed(InformationNoteType.NOTE_HELP, EventParameter.instance.isInformationNoteHelpDisplayed);
			this.setInformationNoteDisplayed(InformationNoteType.NOTE_RUFFIANS, EventParameter.instance.isInformationNoteRuffiansDisplayed);
			this.setInformationNoteDisplayed(InformationNoteType.NOTE_STRANGE, EventParameter.instance.isInformationNoteStrangeDisplayed);
			this.setInformationNoteDisplayed(InformationNoteType.NOTE_SHORE, EventParameter.instance.isInformationNoteShoreDisplayed);
			this.setInformationNoteDisplayed(InformationNoteType.NOTE_BAZAAR, EventParameter.instance.isInformationNoteBazaarDisplayed);
		}
	}

	/**
	 * =============================================================================
	 * Boolean Flags
	 * =============================================================================
	 **/
	public enum QuestFlagBooleanType
	{
		/**
		 * Each constant is (index, default). Indices run from 0 without gaps in declaration order.
		 * A new flag is added at the end with the next index, so syncFlagLists can append it to
		 * older saves without shifting stored values.
		 */
		HOME_CanSleep(0, false), HOME_IsTrophyChapter01Unlocked(1, false), STORE_CanLeave(2, true), STORE_CanStartStoreMode(3, false),
		STORE_IsStoreTabUnlocked(4, false), STORE_CanAccessStand(5, true), TOWN_IsSTOREDoorClosed(6, false), TOWN_IsBAKERYDoorUnlocked(7, false),
		TOWN_IsHOUSE2DoorUnlocked(8, false), TOWN_IsSHACKDoorUnlocked(9, false), TOWN_IsSWEET_HOMEDoorUnlocked(10, false), TOWN_IsTAVERNDoorUnlocked(11, false),
		TOWN_IsMAYORDoorUnlocked(12, false), TOWN_IsGUILDDoorUnlocked(13, false), TOWN_IsBAKERYLightAvailable(14, true), TOWN_IsHOUSE1LightAvailable(15, true),
		TOWN_IsSWEET_HOMELightAvailable(16, true), TOWN_IsTAVERNLightAvailable(17, true), TOWN_IsMAYORLightAvailable(18, true),
		TOWN_IsGUILDLightAvailable(19, false), TOWN_IsBAKERYClosed(20, false), TOWN_IsMeetShadyMerchantDone(21, false), TOWN_IsShadyMerchantTalkedTo(22, false),
		AVENUE_IsHALLDoorUnlocked(23, true), AVENUE_IsHALLLightAvailable(24, true), INTERSECTION_IsWELLUpgraded(25, false),
		INTERSECTION_IsWELLActionDone(26, false), JUNKYARD_IsWORKSHOPDoorUnlocked(27, false), JUNKYARD_IsWORKSHOPLightAvailable(28, true),
		FARM_IsLODGEDoorUnlocked(29, false), FARM_IsLODGELightAvailable(30, false), GUILD_TOWN_IsRequestBoardUnlocked(31, false),
		CLEARING_IsMeetGnome(32, false), MARKET_IsGARRANODoorUnlocked(33, true), MARKET_IsFIGHTERMARKETDoorUnlocked(34, false),
		MARKET_IsFIGHTERMARKETDoorAvailable(35, true), MARKET_IsCALBEVANDoorUnlocked(36, false), MARKET_IsCALBEVANDoorAvailable(37, true),
		MARKET_IsFLORISTFirstTime(38, true), MARKET_IsHIDEOUTUnlocked(39, false), QUEST001_MeetTORRI(40, false), QUEST001_MeetNICK(41, false),
		QUEST001_MeetGRANDMA(42, false), QUEST001_MeetGUARD(43, false), QUEST001_TouchStomper(44, false), QUEST001_SpeakGUARD_01(45, false),
		QUEST002_MeetTORRI(46, false), QUEST002_HasTryPortal(47, false), QUEST002_MeetBARTENDER(48, false), QUEST002_TalkGUARD_03(49, false),
		QUEST002_TempPermitOnFamiliar(50, false), QUEST003_IsMeetGASKETDone(51, false), QUEST003_IsMeetTWINS(52, false),
		QUEST003_IsMeetTWINSChamber(53, false), QUEST003_GarraNoFirstTime(54, true), QUEST003_MarketTalkBrireVel(55, false),
		QUEST003_MarketTalkWizardMaster(56, false), QUEST003_CheckBrireVelChest(57, false), QUEST003_CheckBrireVelWardrobe(58, false),
		QUEST003_CheckBrireVelFootPrint(59, false), QUEST003_CheckEvvoTraChest(60, false), QUEST003_CheckEvvoTraWardrobe(61, false),
		QUEST003_CheckEvvoTraFootPrint(62, false), QUEST080_ChamberFirstTime(63, true), QUEST082_CanBeStarted(64, false),
		DREAM_KINGDOM_HasMeetQUEEN(65, false), SWEET_HOME_IsIDOLInBed(66, false), DREAM_LAND_NeedIntroduction(67, false),
		DREAM_LAND_IsIDOLPresent(68, false), QUEST002_FindLucasIntroduction(69, false), DREAM_LAND_IsFAMILIAREvent(70, false),
		FARM_IsGardenUnlocked(71, false), CARD_EXCHANGE_NeedIntroduction(72, true), FARM_IsNotesRead(73, false),
		BEACH_TOWN_IsGUILDBEACHTOWNDoorUnlocked(74, true), WAREHOUSE_IsMeetMERGIRL(75, false), HIGHLAND_IsWellActionDone(76, false),
		BATTLE_IsFishMan01SummonEnabled(77, false), BEACH_IsSHOREAccessEnabled(78, false), QUEST091_SHORE_IsJarChemicalTaken(79, false),
		BANK_IsFirstTime(80, true), SHELL_GAME_IsTutorialDone(81, false), DESERT_CLEARING_RUIN_IsVisited(82, false), PLAZA_HEAD_HasMeet(83, false),
		PLAZA_ELF_PRINCE_Seen(84, false), QUEST102_Cat01_Done(85, false), QUEST102_Cat02_Done(86, false), QUEST102_Cat03_Done(87, false),
		QUEST102_Cat04_Done(88, false), QUEST102_Cat05_Done(89, false), QUEST104_Bank_RichMan01Actor_Done(90, false),
		QUEST104_GuildGalroRel_BeachMan04Actor_Done(91, false), QUEST104_Highland_BirdFolkWoman03Actor_Done(92, false),
		QUEST107_IsCollectData01StatusDone(93, false), QUEST107_IsCollectData02StatusDone(94, false), QUEST107_IsCollectData03StatusDone(95, false),
		QUEST107_IsCollectData04StatusDone(96, false), QUEST107_IsCollectData05StatusDone(97, false), QUEST004_IsCheckCrow(98, false),
		GRAVE_MAUSOLEUM_MEET_TWINS(99, false), INTERSECTION_IsWELLUpgrade1EventSet(100, false), QUEST091_BEACH_IsJarChemicalNeedToSpawn(101, false),
		QUEST111_ShowRewardEvent(102, false), GOLDEN_DISK_FixDrop(103, false), FISHING_IsSpecialBaitRequested(104, false),
		FISHING_IsTutorialDone(105, false), FISHING_IsTOURNAMENT_A_CompetitionTypeUnlocked(106, false),
		FISHING_IsTOURNAMENT_B_CompetitionTypeUnlocked(107, false), FISHING_IsUseMetric(108, false), MINE_MineLanternTip(109, false),
		CITADEL_IsMINER_HUTDoorUnlocked(110, false), BLACKSMITH_GAME_IsMiniGameDoneToday(111, false),
		CHAPEL_Is_CLOCK_ROOM_PortalAvailable(112, false), QUEST005_FendaNoTeleportFirstTime(113, false),
		QUEST005_HighlandDwarfPilotFirstTime(114, false), QUEST005_IsMineEntranceDoorUnlocked(115, false),
		QUEST005_DraraNor2TutorialDone(116, false), QUEST005_HomesteadUseFakeTimeSlot(117, true),
		QUEST005_Homestead_CLOCK_MAN_TalkFirstTime(118, true), QUEST005_Homestead_MAN_03_TalkFirstTime(119, true),
		QUEST005_HomesteadHouse_ELDER_MAN_01_TalkFirstTime(120, true), QUEST005_HomesteadHouse_WOMAN_02_TalkFirstTime(121, true),
		QUEST005_Chapel_IsClockInspected(122, false), QUEST115_Dwarf01IsTalkedTo(123, false), QUEST115_Dwarf02IsTalkedTo(124, false),
		QUEST115_Dwarf03IsTalkedTo(125, false), QUEST115_Dwarf04IsTalkedTo(126, false), HOME_IsTrophyChapter02Unlocked(127, false);

		/**
		 * Position of this flag in mFlagBooleanList, and thus the key that ties a constant to its
		 * stored value across savefiles.
		 */
		private final int mIndex;
		/**
		 * Value used by the constructor and by syncFlagLists when the flag has no stored entry
		 * yet.
		 */
		private final boolean mDefaultValue;

		/**
		 * Enum constructors run once, when the enum class is initialized, not per manager.
		 */
		QuestFlagBooleanType(final int pIndex, final boolean pDefaultValue)
		{
			this.mIndex = pIndex;
			this.mDefaultValue = pDefaultValue;
		}

		/**
		 * Private, so code outside QuestFlagManager reaches list positions only through the
		 * accessors.
		 */
		private int getIndex()
		{
			return this.mIndex;
		}

		private boolean getDefaultValue()
		{
			return this.mDefaultValue;
		}

		/**
		 * Enforces the index rules: every index must be below the constant count and no two
		 * constants may share one. With 128 constants, an index of 128 throws "Index too large".
		 */
		private static void checkIntegrity()
		{
			// Compares every pair of constants, so the cost grows with the square of the constant
			// count.
			for(QuestFlagBooleanType a : values())
			{
				if(a.getIndex() >= values().length)
				{
					throw new RuntimeException("QuestFlagBooleanType - Index too large: " + a.getIndex());
				}
				for(QuestFlagBooleanType b : values())
				{
					// Identity check that skips comparing a constant with itself, which would
					// always match.
					if(a != b)
					{
						if(a.getIndex() == b.getIndex())
						{
							throw new RuntimeException("QuestFlagBooleanType - Duplicate index: " + a.getIndex());
						}
					}
				}
			}
		}

		/**
		 * Reads and writes the same global manager, so the result is the negation of whatever
		 * value that manager held at the time of the call.
		 */
		public void flipValue()
		{
			QuestFlagManager.setBooleanFlag(EventParameter.instance.questFlagManager, this, !QuestFlagManager.getBooleanFlag(EventParameter.instance.questFlagManager, this));
		}

		/**
		 * Writes to the manager currently held in EventParameter.instance, not to any particular
		 * save.
		 */
		public void setValue(final boolean pValue)
		{
			QuestFlagManager.setBooleanFlag(EventParameter.instance.questFlagManager, this, pValue);
		}

		/**
		 * Unboxes the stored Boolean from the current global manager.
		 */
		public boolean getValue()
		{
			return QuestFlagManager.getBooleanFlag(EventParameter.instance.questFlagManager, this);
		}
	}

	/**
	 * The parameters reuse the class and enum names, so inside the body QuestFlagManager means the
	 * passed instance, and .mFlagBooleanList reads that instance's list. The lookup throws
	 * IndexOutOfBoundsException if the list has not been grown by syncFlagLists to cover the
	 * index.
	 */
	public static boolean getBooleanFlag(final QuestFlagManager QuestFlagManager, final QuestFlagBooleanType QuestFlagBooleanType)
	{
		return QuestFlagManager.mFlagBooleanList.get(QuestFlagBooleanType.getIndex());
	}

	/**
	 * Uses ArrayList.set, which only replaces an existing entry and never grows the list, so the
	 * slot must already exist.
	 */
	public static void setBooleanFlag(final QuestFlagManager QuestFlagManager, final QuestFlagBooleanType QuestFlagBooleanType, final boolean QuestFlagBooleanValue)
	{
		QuestFlagManager.mFlagBooleanList.set(QuestFlagBooleanType.getIndex(), QuestFlagBooleanValue);
	}

	/**
	 * =============================================================================
	 * Integer Flags
	 * =============================================================================
	 **/
	public enum QuestFlagIntegerType
	{
		/**
		 * Each constant is (index, default), with indices running from 0 without gaps. The
		 * TRIBE_VILLAGE_RandomSeed default is a CommonUtils.randomInt(0, 1000) call evaluated once
		 * at class initialization. Integer.MIN_VALUE and -1 are used as defaults for many
		 * counters, so code reading these flags must compare against the same default.
		 */
		TAVERN_IndexTableLeft(0, 0), TAVERN_IndexTableRight(1, 0), JUNKYARD_JunkType(2, 0), TRIBE_VILLAGE_RandomSeed(3, CommonUtils.randomInt(0, 1000)), CLEARING_ALRAUNECounter(4, Integer.MIN_VALUE),
		MARKET_BazaarCounter(5, -1), QUEST002_ManActor04Counter(6, Integer.MIN_VALUE), QUEST002_CombatTipsCounter(7, -1), QUEST002_ClearingStageReached(8, 0),
		QUEST080_WindJarCollectedState(9, 0), DREAM_LAND_LastRewardIndex(10, Integer.MIN_VALUE), XMAS_2017_QuestState(11, Integer.MIN_VALUE),
		DREAM_LAND_PendingRewardIndex(12, Integer.MIN_VALUE), RESTAT_QuestStatus(13, Integer.MIN_VALUE), FIGHTER_INQUIRER_QuestStatus(14, Integer.MIN_VALUE),
		CH_NEW_YEAR_2018_QuestState(15, Integer.MIN_VALUE), DESERT_EmporiumState(16, Integer.MIN_VALUE), DESERT_TAVERN_IndexTableLeft(17, 0),
		DESERT_TAVERN_IndexTableRight(18, 0), GARDEN_SeedPlantedCounter(19, 0), HIGHLAND_WellStatus(20, 0), STORE_ALCHEMY_DisplayStandCount(21, 0),
		STORE_ALCHEMY_DisplayStandResetCounter(22, Integer.MIN_VALUE), STORE_ALCHEMY_DisplayStandGoldSpentCounter(23, 0),
		STORE_ALCHEMY_NewRecipeCounter(24, Integer.MIN_VALUE), SHELL_GAME_PlayCounter(25, 0), SHELL_GAME_LostCounter(26, 0), SHELL_GAME_WinCounterPerDay(27, 0),
		LUMBER_WaitCounter(28, Integer.MIN_VALUE), WIFE_WaitCounter(29, Integer.MIN_VALUE), QUEST069_CHAMBER_InfuserCounter(30, Integer.MIN_VALUE),
		QUEST069_CLEARING_InfuserCounter(31, Integer.MIN_VALUE), QUEST069_HIDEOUT_InfuserCounter(32, Integer.MIN_VALUE), QUEST091_FindJarChemicalState(33, 0),
		QUEST091_COTTAGE_BookElementalCookingState(34, 0), QUEST097_DESERT_TOWN_HoleBombCounter(35, 5), QUEST097_DESERT_TAVERN_ProvisionStatus(36, 0),
		QUEST098_RepayRuneSmith(37, 0), QUEST097_DESERT_CLEARING_StealthAttemptCount(38, Integer.MIN_VALUE), QUEST004_BridgeWaitCounter(39, Integer.MIN_VALUE),
		QUEST004_LocketHalf1State(40, 0), QUEST004_LocketHalf2State(41, 0), QUEST004_WaitLUCASWaitCounter(42, Integer.MIN_VALUE),
		QUEST004_WaitDRAGON_SCHOLARCounter(43, Integer.MIN_VALUE), QUEST101_ScriptureStatusBARTENDER(44, 0), QUEST101_ScriptureStatusBOTANIST(45, 0),
		QUEST101_ScriptureStatusDESERT_IDOL(46, 0), QUEST101_ScriptureStatusGASKET(47, 0), QUEST101_ScriptureStatusHARBOR_MASTER(48, 0),
		QUEST101_ScriptureStatusMAYOR(49, 0), QUEST101_ScriptureStatusTRIBES_ELDER(50, 0), QUEST101_ScriptureStatusWIZARD_MASTER(51, 0),
		QUEST106_Counter_ITEM_EF_EscapeDevice(52, 0), HIGHLAND_AirShipStatus(53, -1), QUEST_FairyTaleStatus(54, 0), COIN_GAME_QuestCounter(55, 0),
		COIN_GAME_GoldGained(56, 0), QUEST108_AdventurerStatus(57, 0), QUEST004_WaitDawnStatus(58, 0),
		QUEST004_UnlockUltimateHandleRecipeCheck(59, 0), DECOR_BuildCount(60, 0), DESERT_TAVERN_CoinFlipCount(61, 0), HIGHLAND_StoryToldCount(62, 0),
		QUEST111_StageCounter(63, Integer.MIN_VALUE), QUEST111_RewardEventCounter(64, Integer.MIN_VALUE), Consumable_Unsynchronizeed_Counter(65, 0),
		QUEST097_DESERT_CLEARING_GnomeStatus(66, Integer.MIN_VALUE), QUEST097_DESERT_CLEARING_GnomePaid(67, 0), FISHING_FishCaughtCounter(68, Integer.MIN_VALUE),
		FISHING_FishingTimeSlotCounter(69, 0), FISHING_FishingRewardUnsynchronizedCounter(70, 0), FISHING_FishItemOctopusRequestCounter(71, Integer.MIN_VALUE),
		TOWER_CLEARING_DisplayCaseStatus(72, 1), TOWER_CLEARING_Door1Status(73, 0), BLACKSMITH_GAME_PerfectGameCounter(74, 0),
		MINE_ENTRANCE_Event6105Counter(75, 0), QUEST005_WaitDRAGON_SCHOLARCounter(76, Integer.MIN_VALUE), QUEST005_Chapel_ClockPuzzleBaseValue(77, Integer.MIN_VALUE),
		QUEST005_Chapel_ClockPuzzleInputValue0(78, 0), QUEST005_Chapel_ClockPuzzleInputValue1(79, 0), QUEST005_Chapel_ClockPuzzleInputValue2(80, 0),
		QUEST005_Homestead_ClockPuzzleBaseValue(81, Integer.MIN_VALUE), QUEST005_Homestead_ClockPuzzleInputValue0(82, -1),
		QUEST005_Homestead_ClockPuzzleInputValue1(83, -1), QUEST005_Homestead_ClockPuzzleInputValue2(84, -1),
		QUEST005_DesertClearingRuin_GnomeStatus(85, Integer.MIN_VALUE), QUEST005_DesertClearingRuin_PuzzleMapIndex(86, -1),
		QUEST005_TowerEntrance_GnomeStatus(87, Integer.MIN_VALUE), QUEST005_TowerClearing_TowerBossStatus(88, 0),
		TOWER_CLEARING_ItemQTClaspDadStatus(89, 0), QUEST005_GalsaTroInitialLitValue(90, Integer.MIN_VALUE),
		BLACKSMITH_GAME_GameResult(91, Integer.MIN_VALUE), QUEST115_DwarfLiar_SelectedIndex(92, Integer.MIN_VALUE);

		/**
		 * Position in mFlagIntegerList, under the same rules as the boolean index.
		 */
		private final int mIndex;
		/**
		 * Stored value for a flag without a saved entry, appended by the constructor or by
		 * syncFlagLists.
		 */
		private final int mDefaultValue;

		QuestFlagIntegerType(final int pIndex, final int pDefaultValue)
		{
			this.mIndex = pIndex;
			this.mDefaultValue = pDefaultValue;
		}

		private int getIndex()
		{
			return this.mIndex;
		}

		private int getDefaultValue()
		{
			return this.mDefaultValue;
		}

		/**
		 * Same checks as the boolean version, applied to integer indices: too large or duplicate
		 * throws a RuntimeException naming the index.
		 */
		private static void checkIntegrity()
		{
			for(QuestFlagIntegerType a : values())
			{
				if(a.getIndex() >= values().length)
				{
					throw new RuntimeException("QuestFlagIntegerType - Index too large: " + a.getIndex());
				}
				for(QuestFlagIntegerType b : values())
				{
					if(a != b)
					{
						if(a.getIndex() == b.getIndex())
						{
							throw new RuntimeException("QuestFlagIntegerType - Duplicate index: " + a.getIndex());
						}
					}
				}
			}
		}

		/**
		 * Reads from the manager held in EventParameter.instance.questFlagManager.
		 */
		public int getValue()
		{
			return QuestFlagManager.getIntegerFlag(EventParameter.instance.questFlagManager, this);
		}

		public void setValue(final int pValue)
		{
			QuestFlagManager.setIntegerFlag(EventParameter.instance.questFlagManager, this, pValue);
		}

		/**
		 * Read-modify-write on the global manager: MARKET_BazaarCounter at its default -1 becomes
		 * 0 after incrementValue(1). A negative argument decreases the value, and sums past the
		 * int range wrap as Java int arithmetic does.
		 */
		public void incrementValue(final int pValue)
		{
			QuestFlagManager.setIntegerFlag(EventParameter.instance.questFlagManager, this, this.getValue() + pValue);
		}
	}

	/**
	 * Unboxes the stored Integer, and throws IndexOutOfBoundsException for an index past the list
	 * end.
	 */
	public static int getIntegerFlag(final QuestFlagManager QuestFlagManager, final QuestFlagIntegerType QuestFlagIntegerType)
	{
		return QuestFlagManager.mFlagIntegerList.get(QuestFlagIntegerType.getIndex());
	}

	/**
	 * Replaces an existing slot only, and never appends.
	 */
	public static void setIntegerFlag(final QuestFlagManager QuestFlagManager, final QuestFlagIntegerType QuestFlagIntegerType, final int QuestFlagIntegerValue)
	{
		QuestFlagManager.mFlagIntegerList.set(QuestFlagIntegerType.getIndex(), QuestFlagIntegerValue);
	}

	/**
	 * =============================================================================
	 * Color Flags
	 * =============================================================================
	 **/
	public enum QuestFlagColorType
	{
		/**
		 * Constants carry only an index, starting at 0 and rising without gaps, because colors get
		 * no per-constant default.
		 */
		CLEARING_Gnome(0), PELLALOR_Man04Actor(1), PELLALOR_Woman04Actor(2), MARKET_Man03Actor(3), CHAMBER_Gnome(4), HIDEOUT_Gnome(5),
		GRAVE_MAUSOLEUM_Gnome(6), QUEST001_TownManActor02(7), QUEST001_TownManActor01A(8), QUEST001_TownManActor01B(9), QUEST001_TownManActor03(10),
		QUEST001_TownElderManActor01(11), QUEST001_TownElderWomanActor01(12), QUEST001_TownWoman01Actor(13), QUEST001_TownWoman02Actor(14),
		QUEST001_AvenueManActor01(15), QUEST002_TownManActor02(16), QUEST002_TownManActor04(17), QUEST002_TownElderManActor01(18),
		QUEST002_TavernMan02Actor(19), QUEST002_TavernWoman02Actor(20), QUEST002_TavernMan03Actor(21), QUEST002_TavernMan04Actor(22),
		QUEST003_PellaLorWoman03Actor(23), QUEST003_EvleRelWizardMaleActor(24), QUEST003_TownElderman02Actor(25), QUEST003_TownMan01Actor(26),
		QUEST003_TownMan02Actor(27), QUEST003_TownMan04Actor(28), QUEST003_TownWoman02Actor(29), QUEST003_TownWoman04Actor(30),
		QUEST003_TownWizardFemaleActor(31), QUEST003_AvenueMan03Actor(32), QUEST003_AvenueWoman03Actor(33), QUEST003_AvenueChild01Actor(34),
		QUEST003_TavernElderWoman01Actor(35), QUEST003_TavernMan03Actor(36), QUEST003_TavernWoman01Actor(37), QUEST003_FighterMarketFighterFemaleActor(38),
		QUEST003_FighterMarketFighterMaleActor(39), QUEST003_FighterMarketWoman04Actor(40), QUEST003_GarraNoRichMan01Actor(41),
		QUEST003_GarraNoWoman02Actor(42), QUEST003_MarketChild01Actor(43), QUEST003_MarketRichWoman01Actor(44), QUEST003_MarketWoman03Actor(45),
		QUEST003_MarketFighterMaleActor(46), QUEST003_MarketWizardFemaleActor(47), QUEST003_CalbeVanWizardMale01Actor(48),
		QUEST003_CalbeVanWizardFemale01Actor(49), QUEST003_CalbeVanMan04Actor(50), QUEST003_PlazaChild01Actor(51), QUEST003_PlazaElderMan01Actor(52),
		QUEST003_PlazaGirl01Actor(53), QUEST003_PlazaMan01Actor(54), QUEST003_PlazaMan03Actor(55), QUEST003_PlazaRichWoman01Actor(56),
		QUEST003_PlazaWoman03Actor(57), QUEST004_GalroRelBeachElderMan01Actor(58), QUEST004_GalroRelBeachElderWoman01Actor(59),
		QUEST004_GalroRelBeachMan01Actor(60), QUEST004_GalroRelBeachMan02Actor(61), QUEST004_GalroRelBeachMan03Actor(62),
		QUEST004_GalroRelBeachWoman01Actor(63), QUEST004_GalroRelBeachWoman02Actor(64), QUEST004_GalroRelBeachWoman03Actor(65),
		QUEST004_GalroRelBeachWoman04Actor(66), QUEST004_GalroRelFighterMaleActor(67), QUEST004_GalroRelFighterFemaleActor(68),
		QUEST004_DesertTavernDesertMan02Actor(69), QUEST004_ZalnoBexDesertDancer01Actor(70), QUEST004_ZalnoBexDesertDancer02Actor(71),
		QUEST004_ZalnoBexDesertDancer03Actor(72), QUEST004_ZalnoBexDesertMan01Actor(73), QUEST004_ZalnoBexDesertMan02Actor(74),
		QUEST004_ZalnoBexDesertMan03Actor(75), QUEST004_ZalnoBexDesertMan04Actor(76), QUEST004_ZalnoBexDesertRichMan01Actor(77),
		QUEST004_ZalnoBexDesertRichWoman01Actor(78), QUEST004_ZalnoBexDesertWoman01Actor(79), QUEST004_ZalnoBexDesertWoman02Actor(80),
		QUEST004_ZalnoBexDesertWoman03Actor(81), QUEST004_ZalnoBexDesertWoman04Actor(82), QUEST004_DesertClearingGoblinDesertMan01Actor(83),
		QUEST004_DesertClearingGoblinDesertMan03Actor(84), QUEST004_RaldaRixBirdFolkMan01Actor(85), QUEST004_PlazaElderWoman01Actor(86),
		QUEST004_PlazaGirl01Actor(87), QUEST004_PlazaMan01Actor(88), QUEST004_PlazaMan04Actor(89), QUEST004_PlazaRichMan01Actor(90),
		QUEST004_PlazaWoman01Actor(91), QUEST004_PlazaWoman04Actor(92), QUEST004_CastleGateElderMan01Actor(93), QUEST004_CalbeVanGirl01Actor(94),
		QUEST004_CalbeVanWizardFemaleActor(95), QUEST004_CalbeVanWizardMaleActor(96), QUEST004_GarraNoRichMan01Actor(97),
		QUEST004_GarraNoBeachWoman04Actor(98), QUEST004_MarketElderMan01Actor(99), QUEST004_MarketMan02Actor(100), QUEST004_MarketWoman02Actor(101),
		QUEST004_HighlandTownBirdFolkGirl01Actor(102), QUEST004_HighlandTownBirdFolkMan01Actor(103), QUEST004_HighlandTownBirdFolkMan04Actor(104),
		QUEST004_HighlandTownBirdFolkWoman01Actor(105), QUEST004_HighlandTownBirdFolkWoman02Actor(106), QUEST004_HighlandTownBirdFolkWoman04Actor(107),
		QUEST004_AldaTo_A_BirdFolkMan01Actor(108), QUEST004_AldaTo_B_BirdFolkWoman02Actor(109),
		QUEST004_AldaTo_B_BirdFolkWoman03Actor(110), QUEST004_AldaTo_B_BirdFolkWoman04Actor(111),
		QUEST004_AldaTo_B_BirdFolkChildActor(112), QUEST004_AldaTo_C_BirdFolkGirl01Actor(113),
		QUEST004_AldaTo_C_BirdFolkWoman04Actor(114), QUEST004_AldaTo_D_BirdFolkWoman03Actor(115),
		QUEST004_AldaTo_D_BirdFolkWoman01Actor(116), QUEST004_HighlandAttic_A_BirdFolkWoman03Actor(117),
		QUEST004_HighlandAttic_B_BirdFolkGirl01Actor(118), QUEST004_HighlandAttic_C_BirdFolkChild01Actor(119),
		QUEST004_HighlandAttic_C_BirdFolkMan03Actor(120), QUEST004_HighlandAttic_D_BirdFolkMan01Actor(121),
		QUEST004_HighlandAttic_D_BirdFolkMan01_B_Actor(122), QUEST004_HighlandAttic_D_BirdFolkWoman02Actor(123),
		QUEST004_RaldaRixBirdFolkMan03Actor(124), QUEST103_HighlandAttic_B_BirdFolkMan02Actor(125),
		QUEST004_CottageBeachElderWomanActor(126), QUEST004_CottageBeachMan04Actor(127), QUEST004_CottageBeachWoman03Actor(128),
		QUEST004_GalroRelBeachMan04Actor(129), QUEST004_PierBeachWoman03Actor(130), QUEST004_LordeNiaDesertRichMan01Actor(131),
		QUEST004_LordeNiaDesertRichWoman01Actor(132), QUEST104_Bank_RichMan01Actor(133), QUEST104_GuildGalroRel_BeachMan04Actor(134),
		QUEST104_Highland_BirdFolkWoman03Actor(135), QUEST004_TavernMan01Actor(136), QUEST004_TavernMan02Actor(137), QUEST004_TavernWoman02Actor(138),
		QUEST004_TownMan03Actor(139), QUEST004_TownFighterMaleActor(140), QUEST004_TownBeachMan01Actor(141),
		QUEST004_TownBeachDesertRichWoman01Actor(142), QUEST004_AvenueBirdFolkMan03Actor(143), QUEST004_AvenueElderMan01Actor(144),
		QUEST004_AvenueWoman02Actor(145), QUEST004_DesertTavernDesertMan03Actor(146), QUEST004_DesertTavernDesertWoman03Actor(147),
		QUEST004_ShoreBeachMan04Actor(148), QUEST004_ShoreBeachWoman02Actor(149), QUEST004_GarraNoMan04Actor(150),
		QUEST104_Bank_Child01Actor(151), QUEST004_DesertClearingPuzzle_GnomeActor(152), QUEST005_RaldaRixBirdFolkWoman01Actor(153),
		QUEST005_CitadelDwarf01Actor(154), QUEST005_MineEntranceDwarf01Actor(155), QUEST005_MineEntranceDwarf02Actor(156),
		QUEST005_MineEntranceDwarf03Actor(157), QUEST005_MineEntranceDwarf04Actor(158), QUEST005_FighterMarketFighterMaleActor(159),
		QUEST005_DesertTavernFighterFemaleActor(160), QUEST005_HomesteadMan03Actor(161), QUEST005_HomesteadHouseElderMan01Actor(162),
		QUEST005_HomesteadHouseGirl01Actor(163), QUEST005_HomesteadHouseWoman02Actor(164), QUEST005_HomesteadHouseChild01Actor(165),
		QUEST005_OblaLor_AcademyStudentMan01Actor(166), QUEST005_OblaLor_AcademyStudentMan03Actor(167),
		QUEST005_OblaLor_AcademyStudentWoman01Actor(168), QUEST005_OblaLor_AcademyStudentWoman02Actor(169),
		QUEST005_TowerEntrance_AcademyTutorMan01Actor(170), QUEST005_TowerEntrance_AcademyTutorMan02Actor(171),
		QUEST005_TowerEntrance_AcademyTutorWoman01Actor(172), QUEST005_TowerEntrance_AcademyTutorWoman02Actor(173),
		QUEST005_Homestead_DesertRichMan01Actor(174), QUEST005_Homestead_AcademyTutorMan03Actor(175), QUEST005_Homestead_Woman03Actor(176),
		QUEST005_HomesteadHouse_Man02Actor(177), QUEST005_Town_BeachMan01Actor(178), QUEST005_Town_FighterFemale01Actor(179),
		QUEST005_Town_Woman03Actor(180), QUEST005_Town_Dwarf03Actor(181), QUEST005_MinerHut_A_Dwarf01_A_Actor(182),
		QUEST005_MinerHut_A_Dwarf02_A_Actor(183), QUEST005_MinerHut_A_Dwarf03_A_Actor(184), QUEST005_MinerHut_A_Dwarf04_A_Actor(185),
		QUEST005_Market_Woman02Actor(186), QUEST005_Market_Man02Actor(187), QUEST005_Plaza_RichWoman01Actor(188), QUEST005_Plaza_Man04Actor(189),
		QUEST005_Plaza_FighterFemale01Actor(190), QUEST005_Plaza_Child01Actor(191), QUEST005_Plaza_DesertWoman02Actor(192),
		QUEST005_Plaza_ElderMan01Actor(193), QUEST005_GuildGalroRel_RichMan01Actor(194), QUEST005_GuildGalroRel_BeachElderWoman01Actor(195),
		QUEST005_ZalnoBex_Man04Actor(196), QUEST005_DesertTavern_Dwarf01Actor(197);

		/**
		 * Position in mFlagColorList.
		 */
		private final int mIndex;

		QuestFlagColorType(final int pIndex)
		{
			this.mIndex = pIndex;
		}

		private int getIndex()
		{
			return this.mIndex;
		}

		/**
		 * Same index checks as the other enums, for color slots.
		 */
		private static void checkIntegrity()
		{
			for(QuestFlagColorType a : values())
			{
				if(a.getIndex() >= values().length)
				{
					throw new RuntimeException("QuestFlagColorType - Index too large: " + a.getIndex());
				}
				for(QuestFlagColorType b : values())
				{
					if(a != b)
					{
						if(a.getIndex() == b.getIndex())
						{
							throw new RuntimeException("QuestFlagColorType - Duplicate index: " + a.getIndex());
						}
					}
				}
			}
		}

		/**
		 * Returns the stored Color reference from the global manager.
		 */
		public Color getValue()
		{
			return QuestFlagManager.getColorFlag(EventParameter.instance.questFlagManager, this);
		}

		/**
		 * Stores the given reference in the global manager's list, so later changes to that Color
		 * object show through this flag.
		 */
		public void setValue(final Color pValue)
		{
			QuestFlagManager.setColorFlag(EventParameter.instance.questFlagManager, this, pValue);
		}
	}

	/**
	 * The parameter named QuestFlagManager is the instance whose list is read.
	 */
	public static Color getColorFlag(final QuestFlagManager QuestFlagManager, final QuestFlagColorType QuestFlagColorType)
	{
		return QuestFlagManager.mFlagColorList.get(QuestFlagColorType.getIndex());
	}

	/**
	 * Stores the reference as given, including null.
	 */
	public static void setColorFlag(final QuestFlagManager QuestFlagManager, final QuestFlagColorType QuestFlagColorType, final Color QuestFlagColorValue)
	{
		QuestFlagManager.mFlagColorList.set(QuestFlagColorType.getIndex(), QuestFlagColorValue);
	}

	/**
	 * =============================================================================
	 * String
	 * =============================================================================
	 **/
	public enum QuestFlagStringType
	{
		/**
		 * Each constant is (index, default), and all defaults are null. Date flags are kept as
		 * text in the format used by setDateValue.
		 */
		TIME_ServerTime(0, null),
		TIME_Quest112_ResetTime(1, null),
		TIME_FishingRank_LastUpdate(2, null);


		/**
		 * Position in mFlagStringList.
		 */
		private final int mIndex;
		/**
		 * Default text for an unset flag, which is null for every declared constant.
		 */
		private final String mDefaultValue;

		QuestFlagStringType(final int pIndex, final String pDefaultValue)
		{
			this.mIndex = pIndex;
			this.mDefaultValue = pDefaultValue;
		}

		private int getIndex()
		{
			return this.mIndex;
		}

		private String getDefaultValue()
		{
			return this.mDefaultValue;
		}

		/**
		 * Same index checks as the other enums, for string slots.
		 */
		private static void checkIntegrity()
		{
			for(QuestFlagStringType a : values())
			{
				if(a.getIndex() >= values().length)
				{
					throw new RuntimeException("QuestFlagStringType - Index too large: " + a.getIndex());
				}
				for(QuestFlagStringType b : values())
				{
					if(a != b)
					{
						if(a.getIndex() == b.getIndex())
						{
							throw new RuntimeException("QuestFlagStringType - Duplicate index: " + a.getIndex());
						}
					}
				}
			}
		}

		/**
		 * Returns null both when no text is stored and when the stored text does not match the
		 * pattern, so callers cannot tell the two cases apart.
		 */
		public ZonedDateTime getDateValue()
		{
			// Reads the raw text from the global manager.
			final String tString = QuestFlagManager.getStringFlag(EventParameter.instance.questFlagManager, this);
			// Skips parsing for unset flags, whose default is null.
			if(tString != null)
			{
				// The pattern must stay identical to the one in setDateValue, or stored dates stop
				// parsing: six fraction digits followed by a zone name.
				final DateTimeFormatter aDateTimeFmt = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSz");
				try
				{
					// Parses with a formatter that carries CommonUtils.zoneId as its override
					// zone, and the text's own zone is read through the z letter.
					return ZonedDateTime.parse(tString, aDateTimeFmt.withZone(CommonUtils.zoneId));
				}
				catch(Exception e)
				{
					// Any parse failure is turned into null, not propagated.
					return null;
				}
			}
			return null;
		}

		/**
		 * Returns the raw text, which for a date flag is the formatted form written by
		 * setDateValue.
		 */
		public String getValue()
		{
			return QuestFlagManager.getStringFlag(EventParameter.instance.questFlagManager, this);
		}

		/**
		 * Stores the date as text so it serializes with the other strings. A null argument makes
		 * DateTimeFormatter.format throw a NullPointerException.
		 */
		public void setDateValue(final ZonedDateTime pDateTime)
		{
			// SSSSSS prints six fraction digits, so finer time is truncated on write: a
			// nano-of-second of 123456789 is stored as 123456.
			final DateTimeFormatter aDateTimeFmt = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSz");

			// The z letter writes the zone name of pDateTime itself, and getDateValue reads it
			// back.
			QuestFlagManager.setStringFlag(EventParameter.instance.questFlagManager, this, aDateTimeFmt.format(pDateTime));
		}

		/**
		 * Stores any text, including null, which getDateValue then treats as unset.
		 */
		public void setValue(final String pValue)
		{
			QuestFlagManager.setStringFlag(EventParameter.instance.questFlagManager, this, pValue);
		}
	}

	/**
	 * Throws if mFlagStringList is still null, for example when an older save is used before
	 * syncFlagLists rebuilds it.
	 */
	public static String getStringFlag(final QuestFlagManager QuestFlagManager, final QuestFlagStringType QuestFlagStringType)
	{
		return QuestFlagManager.mFlagStringList.get(QuestFlagStringType.getIndex());
	}

	/**
	 * Replaces an existing slot only, and never appends.
	 */
	public static void setStringFlag(final QuestFlagManager QuestFlagManager, final QuestFlagStringType QuestFlagStringType, final String QuestFlagStringValue)
	{
		QuestFlagManager.mFlagStringList.set(QuestFlagStringType.getIndex(), QuestFlagStringValue);
	}

	/**
	 * ====================================================
	 * InformationNote Flags
	 * ====================================================
	 **/

	public static boolean getInformationNoteFlag(final InformationNoteType pInformationNoteType)
	{
		// Always reads the global manager, unlike the other static getters, which take a manager
		// argument.
		final ArrayList<QuestFlagInformationNote> tInformationNoteList = EventParameter.instance.questFlagManager.mFlagInformationNoteList;
		// Linear search by type, because note records are not stored at fixed positions.
		for(QuestFlagInformationNote b : tInformationNoteList)
		{
			if(b.getInformationNoteType() == pInformationNoteType)
			{
				// Returns the first record for the type.
				return b.getValue();
			}
		}
		// A type with no record reads as not displayed, which happens only before syncFlagLists
		// has added it.
		return false;
	}

	/**
	 * Forwards to the instance method on the global manager.
	 */
	public static void setInformationNoteFlag(final InformationNoteType pInformationNoteType, final boolean pCompleted)
	{
		EventParameter.instance.questFlagManager.setInformationNoteDisplayed(pInformationNoteType, pCompleted);
	}

	/**
	 * Used both by the constructor on this instance and by the static setter on the global
	 * manager.
	 */
	public final void setInformationNoteDisplayed(final InformationNoteType pInformationNoteType, final boolean pCompleted)
	{
		final ArrayList<QuestFlagInformationNote> tInformationNoteList = this.mFlagInformationNoteList;
		// Continues after a match, so every record with the type is updated if duplicates exist. A
		// type with no record is ignored without error.
		for(QuestFlagInformationNote b : tInformationNoteList)
		{
			if(b.getInformationNoteType() == pInformationNoteType)
			{
				b.setValue(pCompleted);
			}
		}
	}

	/**
	 * ====================================================
	 * Flag Lists Synchronisation
	 * ====================================================
	 **/

	/** syncFlagLists under the name EventParameter.migrateSaveData calls it by. */
	public final void migrateLists()
	{
		// Delegates all work, so both names run the same code.
		this.syncFlagLists();
	}

	/**
	 * Adds default entries for flags that are missing from the lists, e.g. after loading an older savefile.
	 */
	public final void syncFlagLists()
	{
		// mFlagStringList
		if(this.mFlagStringList == null)
		{
			// Rebuilds the list only when deserialization left the field null, using the null
			// defaults of each constant. The size check below then finds nothing missing.
			this.mFlagStringList = new ArrayList<String>();
			for(QuestFlagStringType q : QuestFlagStringType.values())
			{
				this.mFlagStringList.add(q.getDefaultValue());
			}
		}

		// mFlagBooleanList
		if(this.mFlagBooleanList.size() != QuestFlagBooleanType.values().length)
		{
			// Starts at the current size and adds only missing tail entries, keeping stored values
			// in place. If a save holds 120 booleans, a runs from 120 to 127, and each step
			// appends the default of the constant with that index, so
			// HOME_IsTrophyChapter02Unlocked gets false. A list already longer than the constant
			// count is left unchanged, because the loop does not run.
			for(int a = this.mFlagBooleanList.size(); a < QuestFlagBooleanType.values().length; a++)
			{
				for(QuestFlagBooleanType c : QuestFlagBooleanType.values())
				{
					// Finding the constant by index, not by ordinal, keeps the appended default in
					// the right slot. The duplicate-free rule of checkIntegrity ensures exactly
					// one add per step.
					if(c.getIndex() == a)
					{
						this.mFlagBooleanList.add(c.getDefaultValue());
					}
				}
			}
		}

		// mFlagIntegerList
		if(this.mFlagIntegerList.size() != QuestFlagIntegerType.values().length)
		{
			// Same tail-filling as the boolean list. A constant added later, such as
			// QUEST115_DwarfLiar_SelectedIndex, gets Integer.MIN_VALUE appended.
			for(int a = this.mFlagIntegerList.size(); a < QuestFlagIntegerType.values().length; a++)
			{
				for(QuestFlagIntegerType c : QuestFlagIntegerType.values())
				{
					if(c.getIndex() == a)
					{
						this.mFlagIntegerList.add(c.getDefaultValue());
					}
				}
			}
		}

		// mFlagColorList
		if(this.mFlagColorList.size() != QuestFlagColorType.values().length)
		{
			// Colors have no per-constant default, so each missing slot simply gets a new
			// CommonUtils.createColor() result.
			for(int a = this.mFlagColorList.size(); a < QuestFlagColorType.values().length; a++)
			{
				this.mFlagColorList.add(CommonUtils.createColor());
			}
		}

		// mFlagStringList
		if(this.mFlagStringList.size() != QuestFlagStringType.values().length)
		{
			// Same tail-filling for strings, so an older save that had some string entries gains
			// the rest as null.
			for(int a = this.mFlagStringList.size(); a < QuestFlagStringType.values().length; a++)
			{
				for(QuestFlagStringType c : QuestFlagStringType.values())
				{
					if(c.getIndex() == a)
					{
						this.mFlagStringList.add(c.getDefaultValue());
					}
				}
			}
		}

		// mFlagInformationNoteList
		if(this.mFlagInformationNoteList.size() != InformationNoteType.values().length)
		{
			// Compares the list against every note type, but only when the counts differ. A list
			// of the right size is not checked for content.
			for(InformationNoteType i : InformationNoteType.values())
			{
				boolean tContains = false;
				// The loop stops at the first match through the !tContains condition.
				for(int a = 0; a < this.mFlagInformationNoteList.size() && !tContains; a++)
				{
					if(i == this.mFlagInformationNoteList.get(a).getInformationNoteType())
					{
						tContains = true;
					}
				}
				// Missing types are appended at the end with value false, since order does not
				// matter for a list searched by type.
				if(!tContains)
				{
					this.mFlagInformationNoteList.add(new QuestFlagInformationNote(i));
				}
			}
		}
	}

	/**
	 * ====================================================
	 * Helper classes
	 * ====================================================
	 **/
	@Keep
	public static class QuestFlagInformationNote implements Serializable
	{
		private static final long serialVersionUID = 3059129203420896981L;

		/**
		 * Key used by the lookups in getInformationNoteFlag and setInformationNoteDisplayed. It is
		 * fixed for the record's lifetime.
		 */
		private final InformationNoteType mInformationNoteType;
		/**
		 * Whether the note has been displayed. Only the outer class changes it, through the
		 * private setter.
		 */
		private boolean mValue;

		public QuestFlagInformationNote(final InformationNoteType pInformationNoteType)
		{
			this.mInformationNoteType = pInformationNoteType;
			// Every note starts as not displayed, and the constructor of the outer class or the
			// sync step may later copy in a saved state.
			this.mValue = false;
		}

		/**
		 * Private, but still reachable from QuestFlagManager, since Java lets an outer class use
		 * its nested class's private members.
		 */
		private InformationNoteType getInformationNoteType()
		{
			return this.mInformationNoteType;
		}

		private boolean getValue()
		{
			return this.mValue;
		}

		private void setValue(final boolean pValue)
		{
			this.mValue = pValue;
		}
	}
}
