/*
 * Holds one game's hero and store state as a Serializable object and links it to the other
 * parameter singletons through static fields. initNewGame points current, instance and player at
 * one new object, creates the other singletons, and sizes the inventory lists before placing
 * starting items. Stat getters fold equipped items' fixed and percent effects into the stored base
 * values, and the gold and bank methods share one ceiling. advanceTimeSlot moves the clock and, at
 * the night rollover, runs daily upkeep across quests, merchants, garden and bank. backupState and
 * restoreState snapshot and roll back the hero, and repairSaveData pads older loaded saves.
 */
package com.torrono.beyondcode.brinolin.save;

import android.content.SharedPreferences;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.book.BookParameter;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusDurationType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusType;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.doll.DollParameter;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.DispatchCallback;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.fishing.FishItem;
import com.torrono.beyondcode.brinolin.fishing.FishType;
import com.torrono.beyondcode.brinolin.fishing.FishingRodType;
import com.torrono.beyondcode.brinolin.garden.GardenParameter;
import com.torrono.beyondcode.brinolin.garden.PlantInformation;
import com.torrono.beyondcode.brinolin.inventory.BookshelfInventory;
import com.torrono.beyondcode.brinolin.inventory.EquippedType;
import com.torrono.beyondcode.brinolin.inventory.InventoryCategory;
import com.torrono.beyondcode.brinolin.inventory.InventoryEffect;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.inventory.MarketStallInventory;
import com.torrono.beyondcode.brinolin.inventory.MerchantInventory;
import com.torrono.beyondcode.brinolin.mixgame.GameMarkerType;
import com.torrono.beyondcode.brinolin.mixgame.MixGameInventorySlots;
import com.torrono.beyondcode.brinolin.mixgame.MixGameParameter;
import com.torrono.beyondcode.brinolin.requestboard.RequestBoardParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.dratatia.DrataTiaParameter;
import com.torrono.beyondcode.brinolin.stage.QuestRandomItemPosition;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event316;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.TavernStageAssets;
import com.torrono.beyondcode.brinolin.stage.s37_desert_tavern.DesertTavernStageAssets;
import com.torrono.beyondcode.brinolin.tutorial.TutorialParameter;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter;
import com.google.gson.Gson;

import callback.DelayedCallback;

import app.text.GameHelper;

import app.calendar.GameCalendarMonth;

import app.inventory.CombinationRecipe;
import app.inventory.EffectParams;

import app.mainmenu.MainMenuScene;

import timer.TimedAction;

import worker.SaveWorker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Several instance methods write through the static current instead of this, such as
 * addProficiency and parts of repairSaveData, so they assume this object is the one held in
 * current.
 */
public class GeneralParameter implements Serializable {
    /**
     * The live game; it starts null and initNewGame assigns it. Static helpers such as saveGame,
     * removeInventoryItemsOfTypes and mergeProficiencyFromSave dereference it without a null
     * check, so they need a game in progress.
     */
    public static GeneralParameter current = null;
    /**
     * The same game as current, under the name a part of the callers read it by; set together
     * with current (initNewGame, SaveSlotLoader.loadSlot), never on its own.
     */
    public static GeneralParameter instance = null;
    /**
     * The same game as current, under the name the item effects (InventoryType) read the hero's
     * stats by; set together with current (initNewGame, SaveSlotLoader.loadSlot).
     */
    public static GeneralParameter player = null;
    public static boolean isLoaded = false;
    /**
     * Fixed serialization identity of the class. Java serialization refuses a stream whose
     * recorded value differs, so changing it makes streams written with this value unreadable by
     * that mechanism.
     */
    private static final long serialVersionUID = 1153820584215303082L;
    /**
     * Cost rows for stash upgrades, indexed by the value getNextStashUpgradeLevel returns (0 to
     * 7), so eight upgrades exist. Each level adds 6 stash slots through updateStashCapacity: 24
     * with no upgrade, 30 at level 0 and 8 * 6 + 24 = 72 at level 7. Each row pairs a gold price
     * with two material stacks.
     */
    public static final InventoryItem[][] stashSlotUpgradeCosts = new InventoryItem[][]{new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 1500), new InventoryItem(InventoryType.ITEM_IN_FineWood, 5), new InventoryItem(InventoryType.ITEM_IN_Pearl, 5)}, new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 7500), new InventoryItem(InventoryType.ITEM_IN_FineWood, 10), new InventoryItem(InventoryType.ITEM_GM_Sapphire, 10)}, new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 12500), new InventoryItem(InventoryType.ITEM_IN_MagickWood, 15), new InventoryItem(InventoryType.ITEM_GM_Turquoise, 15)}, new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 37500), new InventoryItem(InventoryType.ITEM_IN_MagickWood, 25), new InventoryItem(InventoryType.ITEM_GM_Jasper, 25)}, new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 75000), new InventoryItem(InventoryType.ITEM_IN_MagickWood, 25), new InventoryItem(InventoryType.ITEM_IN_FireStone, 15)}, new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 125000), new InventoryItem(InventoryType.ITEM_IN_MagickWood, 25), new InventoryItem(InventoryType.ITEM_IN_WaterStone1, 15)}, new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 212500), new InventoryItem(InventoryType.ITEM_IN_MagickWood, 25), new InventoryItem(InventoryType.ITEM_IN_AirStone1, 15)}, new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 475000), new InventoryItem(InventoryType.ITEM_IN_MagickWood, 25), new InventoryItem(InventoryType.ITEM_IN_EarthStone1, 15)}};
    /**
     * Bookshelf upgrade costs, read the same way through getNextBookshelfUpgradeLevel. With two
     * rows, levels 0 and 1 are offered, giving 30 and 36 slots against the base 24.
     */
    public static final InventoryItem[][] bookshelfSlotUpgradeCosts = new InventoryItem[][]{new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 5500), new InventoryItem(InventoryType.ITEM_IN_FineWood, 3), new InventoryItem(InventoryType.ITEM_IN_SlabCopper, 2)}, new InventoryItem[]{new InventoryItem(InventoryType.GOLD, 10500), new InventoryItem(InventoryType.ITEM_IN_FineWood, 10), new InventoryItem(InventoryType.ITEM_IN_SlabIron, 5)}};
    /**
     * Slot that saveGame(ActionListener) writes to. initNewGame starts it at 1, and repairSaveData
     * lifts zero or negative values back to 1.
     */
    public int activeSaveSlot;
    public AttireType activeAttireType = AttireType.NORMAL;
    public InventoryType activeBaitType;
    public FishingRodType activeFishingRodType;
    /**
     * Built with 11 shelves by initNewGame. repairSaveData appends newly created shelves for the
     * missing indices when a loaded save has fewer.
     */
    public BookshelfInventory bookshelfInventory;
    /**
     * Four inventory upgrade flags, this pair plus inventorySlotUpgrade1 and 2, which
     * upgradeInventorySlot sets in order 1 to 4. updateInventoryCapacity turns them into slots:
     * the first raises the base 30 to 36, and each later one adds 6.
     */
    public boolean inventorySlotUpgrade3 = false;
    public boolean inventorySlotUpgrade4 = false;
    public CharacterClass characterClass;
    /**
     * Status tracker bound to this game, a GeneralParameterClosure4 created with it. While it
     * holds NAUSEA_INFLICT, restoreStamina restores nothing; onDungeonExit and a dungeon retreat
     * clear it.
     */
    public ActorStatusManager characterStatusManager;
    public WeekConditionManager weekConditionManager = new WeekConditionManager();
    /**
     * Reset to 0 on every advanceTimeSlot call.
     */
    public int portalCounter = 0;
    /**
     * One InventoryItem per BAIT type, used as a counter through its amount. saveGame on slot 1
     * zeroes these amounts together with the matching preference keys "counter_" plus the type
     * index. repairSaveData fills the list for old saves and adds entries for new bait types.
     */
    public ArrayList<InventoryItem> baitTypeCounter = new ArrayList();
    public boolean isNewSave;
    public MarketStallInventory marketStallInventory;
    public Long totalInquiryComplete;
    /**
     * App version code stored with the save. initNewGame records the running app's code, and
     * repairSaveData compares it against thresholds (51 to 54, 64, 76, 81, 105) to pick the
     * one-time migrations a loaded save needs.
     */
    public int saveVersionCode;
    /**
     * Read by repairSaveData: when this is DUNGEON and the current dungeon is DREAM_LAND, the
     * inventory gets the fixed 30-slot dream-land size instead of the upgraded one.
     */
    public SceneType sceneToLoad;
    /**
     * The snapshot fields from here through mBackupXPCount are written by backupState and read
     * back by restoreState. restoreState empties the two backup lists, so a non-empty list marks a
     * snapshot not yet rolled back; the scalar fields keep their last values.
     */
    private final ArrayList<InventoryItem> mBackupinventoryItems = new ArrayList();
    private int mBackupBaseAttackValue;
    private int mBackupBaseDefenseValue;
    private int mBackupBaseInitiativeValue;
    private int mBackupBaseLuckValue;
    private int mBackupBaseMagicAttackValue;
    private int mBackupBaseMagicDefenseValue;
    private int mBackupCurrentLevel;
    private long mBackupEnemyDefeatedCounter;
    private long mBackupGoldAmount;
    private final ArrayList<Integer> mBackupInventoryTypeProficiency = new ArrayList();
    private int mBackupMaxHitPoint;
    private int mBackupMaxStaminaPoint;
    private long mBackupTotalIncomeDungeon;
    private int mBackupUpgradePointLeft;
    private int mBackupXPCount;
    /**
     * Days counted toward the next bank interest payment, with Integer.MIN_VALUE meaning interest
     * is stopped. depositBank starts it from the GameCalendarMonth value when an empty balance is
     * filled, and advanceTimeSlot adds one per day and pays at 30. withdrawBank stops it again
     * when the balance reaches 0.
     */
    private int mBankInterestCounter = Integer.MIN_VALUE;
    /**
     * Bank balance, capped at 99999999999999 like the gold on hand. repairSaveData resets a
     * negative balance to 0 and stops interest.
     */
    private long mBankBalanceGoldAmount = 0;
    private WeatherEffectType mWeatherEffectType = WeatherEffectType.NORMAL;
    private int mBaseAttackValue;
    private int mBaseDefenseValue;
    private int mBaseInitiativeValue;
    private int mBaseLuckValue;
    private int mBaseMagicAttackValue;
    private int mBaseMagicDefenseValue;
    private int mCurrentLevel;
    /**
     * Real time slot; getEffectiveTimeSlot returns mFakeTimeSlot instead while one is set.
     */
    public TimeSlot mCurrentTimeSlot;
    /**
     * Starts at 1 and grows by one at each night rollover in advanceTimeSlot. The request board is
     * refilled on days divisible by 3.
     */
    private long mDayCount;
    /**
     * Override time slot and weather. setFakeState sets both only when no override exists yet, and
     * clearFakeTimeSlot clears both together.
     */
    public TimeSlot mFakeTimeSlot;
    private WeatherEffectType mFakeWeatherEffectType;
    /**
     * Gold on hand. addIncome keeps it at or below 99999999999999, and spendGold refuses any
     * amount larger than it.
     */
    private long mGoldAmount;
    private int mHitPointLeft;
    private int mMaxHitPoint;
    private int mMaxStaminaPoint;
    private int mStaminaPointLeft;
    private int mXPCount;
    /**
     * Capacities as returned by InventoryParameter.resizeToRows, which grows the matching list;
     * initNewGame sets slots by index right after calling it. The update*Capacity methods pass the
     * old value back in, so these fields follow the lists' current slot counts.
     */
    public int maxBookshelfItems = 0;
    /**
     * Fish basket size, a multiple of 3 no larger than 132, kept equal to the fishBasketList
     * length by updateFishBasketSize.
     */
    private int maxFishBasketItems;
    public int maxInventoryItems = 0;
    public int maxStashItems = 0;
    public MerchantInventory merchantInventory;
    public ArrayList<InventoryItem> fighterInquirerInventoryItems = new ArrayList();
    public ArrayList<FishItem> fishBasketList = new ArrayList();
    public boolean inventorySlotUpgrade1 = false;
    public boolean inventorySlotUpgrade2 = false;
    public int haggleModifierLevel = 0;
    /**
     * Highest gold on hand seen at a night rollover. repairSaveData seeds it with the current gold
     * when a save lacks it.
     */
    public Long highestGoldAmountEndOfDay = Long.valueOf(0);
    /**
     * Days that ended with no store income while STORE_CanStartStoreMode was set. Each such day
     * also costs store experience in advanceTimeSlot.
     */
    public Long totalDayWithoutSold;
    /**
     * Counts the takeDamage calls that leave hit points at 0.
     */
    public Long totalFainted = Long.valueOf(0);
    public Long totalIncome;
    public Long totalIncomeDungeon;
    public Long totalIncomeDrataTia = Long.valueOf(0);
    public Long totalInventorySold;
    /**
     * Read only by repairSaveData, which turns this flag and the next one into POISON_INFLICT and
     * PLAGUE_INFLICT statuses for saves older than version 64.
     */
    @Deprecated
    public boolean isCharacterPoisoned = false;
    @Deprecated
    public boolean isCharacterPlagued = false;
    /**
     * Income per time slot for the last 12 slots, newest last; the last element is the bucket for
     * the slot in progress. On each advance from a non-night slot the window shifts left, the last
     * bucket is added to today's entry in incomeHistoryPerDay, and the bucket restarts at 0.
     */
    public int[] incomeHistory = new int[12];
    /**
     * Income per day for the last 12 days, with the last element holding today's running total. At
     * the night rollover the array shifts left, leaving today's total at index 10. The last
     * element restarts at 0 after it is compared with highestIncome.
     */
    public int[] incomeHistoryPerDay = new int[12];
    public ArrayList<AttireType> unlockedAttireTypes = new ArrayList();
    /**
     * Proficiency per InventoryType.index, starting at 50 and reported capped at 550 by
     * getProficiency. repairSaveData pads or trims the list to getMaxInventoryTypeIndex() + 1
     * entries, and mergeProficiencyFromSave can raise entries from another slot's save.
     */
    public ArrayList<Integer> inventoryTypeProficiency = new ArrayList();
    public ArrayList<InventoryType> expiredInventoryTypeList;
    public ArrayList<InventoryItem> inventoryItems = new ArrayList();
    /**
     * Per-type counters indexed by InventoryType.index. repairSaveData pads them with zeros when
     * new types appear.
     */
    public ArrayList<Integer> inventoryTypeSold = new ArrayList();
    /**
     * Three lists parallel to InventoryType.combinations. The discovered list holds 1 for a known
     * recipe and 0 otherwise, and itemCombinationCanBeDiscovered gates
     * getDiscoverableCombinations. initNewGame and repairSaveData keep all three as long as the
     * recipe table, which discoverCombinations and markCombinationsDiscoverable need for index
     * access.
     */
    public final ArrayList<Integer> itemCombinationDiscovered = new ArrayList();
    public ArrayList<Boolean> itemCombinationCanBeDiscovered = new ArrayList();
    public ArrayList<Boolean> itemCombinationFavorite = new ArrayList();
    /**
     * Unspent stat points. addExperience grants 3 per level, each successful upgrade method spends
     * one, and resetLevelStats hands back level * 3.
     */
    public int upgradePointLeft;
    public int highestIncome = 0;
    public int totalFighterInquirer = 0;
    public final ArrayList<InventoryItem> stashInventoryItems = new ArrayList();
    public final ArrayList<InventoryItem> bookshelfInventoryItems = new ArrayList();
    /**
     * Stash and bookshelf upgrade levels. Integer.MIN_VALUE means none bought, and n means n + 1
     * upgrades; the capacity and next-level methods both read that sentinel.
     */
    public int stashSlotUpgradeLevel = Integer.MIN_VALUE;
    public int bookshelfSlotUpgradeLevel = Integer.MIN_VALUE;
    public int dayStoreOpen = Integer.MIN_VALUE;
    public long enemyDefeatedCounter = 0;
    /**
     * repairSaveData clamps negative values to 0.
     */
    public int highestDungeonScore = 0;

    public GeneralParameter() {
    }

    /**
     * Applies the persistent effects of the items in every equipped slot to one stat. Each effect
     * is matched against weaponIncreaseEffect and weaponDecreaseEffect (flat), then
     * weaponIncreaseBaseValueEffect and weaponDecreaseBaseValueEffect (percent), and only the
     * first match counts. Percents are summed and scale the base only; flat values are added
     * after. Example: base 10 with +20% and +3 gives (20 / 100 + 1) * 10 + 3 = 15. With nothing
     * equipped, the base comes back unchanged.
     */
    public static float applyEquipmentEffects(float currentStatValue, InventoryEffect[] weaponIncreaseBaseValueEffect, InventoryEffect[] weaponIncreaseEffect, InventoryEffect[] weaponDecreaseBaseValueEffect, InventoryEffect[] weaponDecreaseEffect) {
        float sumPercent = 0.0f;
        float sumValue = 0.0f;
        for (EquippedType equippedType : EquippedType.values()) {
            InventoryItem equippedItem = InventoryParameter.getEquippedItem(equippedType);
            if (equippedItem != null) {
                Iterator it = equippedItem.getInventoryEffect().iterator();
                while (it.hasNext()) {
                    EffectParams effectParams = (EffectParams) it.next();
                    InventoryEffect effect = effectParams.effect;
                    int power = effectParams.power;
                    if (Arrays.asList(weaponIncreaseEffect).contains(effect)) {
                        sumValue += (float) power;
                    } else if (Arrays.asList(weaponDecreaseEffect).contains(effect)) {
                        sumValue -= (float) power;
                    } else if (Arrays.asList(weaponIncreaseBaseValueEffect).contains(effect)) {
                        sumPercent += (float) power;
                    } else if (Arrays.asList(weaponDecreaseBaseValueEffect).contains(effect)) {
                        sumPercent -= (float) power;
                    }
                }
            }
        }
        return ((sumPercent / 100.0f) + 1.0f) * currentStatValue + sumValue;
    }

    /**
     * Level cap by story progress. Quest 4 completed or at stage 14 or later gives 75. Otherwise,
     * quest 3 completed or at stage 5 or later gives 65, and anything else gives 35. Quest 4 is
     * checked first, so it wins when both hold. Without an EventParameter instance the cap is 35.
     */
    public static int getQuestLevelCap() {
        if (EventParameter.instance != null) {
            QuestStatus quest003status = EventParameter.instance.questStatusList.get(3);
            if (EventParameter.instance.questStatusList.get(4).isQuestCompleted() || EventParameter.instance.questStatusList.get(4).getQuestStage() >= 14) {
                return 75;
            }
            if (quest003status.isQuestCompleted() || quest003status.getQuestStage() >= 5) {
                return 65;
            }
        }
        return 35;
    }

    /**
     * Snapshot list for saving, with current first. mergeProficiencyFromSave reads element 0 of a
     * loaded save list as the GeneralParameter, so this order matters. The array holds the live
     * objects, not copies.
     */
    public static Object[] getAllParameters() {
        return new Object[]{current, DungeonParameter.instance, InventoryParameter.instance, BattleParameter.instance, StageParameter.instance, EventParameter.instance, MixGameParameter.instance, BookParameter.instance, RequestBoardParameter.instance, DrataTiaParameter.instance, DollParameter.instance, DrawerParameter.instance, TutorialParameter.instance, GardenParameter.instance, UtilityParameter.instance};
    }

    /**
     * Raises each of current's proficiencies to the higher of current's and the given slot's saved
     * value, over the indices both lists have. Example: current [50, 80] and saved [70, 60, 90]
     * give [70, 80]; the saved third value is ignored.
     */
    public static void mergeProficiencyFromSave(int saveSlot) {
        try {
            ArrayList saveJsonList = (ArrayList) new Gson().fromJson(SaveManager.getProfile(saveSlot), new ByteArrayListTypeToken2().getType());
            ArrayList saveList = SaveManager.loadSaveList(SaveManager.getSaveFileName(saveSlot), saveJsonList);
            GeneralParameter oldSave = (GeneralParameter) saveList.get(0);
            if (oldSave != null && oldSave.inventoryTypeProficiency != null) {
                for (int i = 0; i < oldSave.inventoryTypeProficiency.size(); i++) {
                    if (i < current.inventoryTypeProficiency.size() && current.inventoryTypeProficiency.get(i).intValue() < oldSave.inventoryTypeProficiency.get(i).intValue()) {
                        current.inventoryTypeProficiency.set(i, oldSave.inventoryTypeProficiency.get(i));
                    }
                }
            }
        } catch (Exception e) {
            // an unreadable save leaves the current proficiency untouched
        }
    }

    /**
     * Checks only slot 1, since the loop stops before 2. A non-null save date counts as a save.
     */
    public static boolean hasAnySaveFile() {
        boolean save_found = false;
        for (int saveCtr = 1; saveCtr < 2 && !save_found; saveCtr++) {
            if (SaveManager.getSaveDate(GameHelper.instance.activity, saveCtr) != null) {
                save_found = true;
            }
        }
        return save_found;
    }

    /**
     * Replaces the whole game state. The three static aliases are set first, and then the other
     * parameter singletons are created. The capacity updates run before any slot is set, because
     * the lists start empty and ArrayList.set would throw IndexOutOfBoundsException on them.
     * skipIntroduction jumps past the opening quest.
     */
    public static void initNewGame(CharacterClass characterClass, boolean skipIntroduction) {
        current = new GeneralParameter();
        instance = current;
        player = current;
        // Adds getMaxInventoryTypeIndex() + 2 entries to each of the three per-type lists.
        // Proficiencies and their backup start at 50, and sold counts at 0.
        for (int i = 0; i <= InventoryType.getMaxInventoryTypeIndex() + 1; i++) {
            current.mBackupInventoryTypeProficiency.add(Integer.valueOf(50));
            current.inventoryTypeProficiency.add(Integer.valueOf(50));
            current.inventoryTypeSold.add(Integer.valueOf(0));
        }
        current.unlockedAttireTypes.add(AttireType.NORMAL);
        current.expiredInventoryTypeList = new ArrayList();
        current.characterStatusManager = new GeneralParameterClosure4(current);
        DungeonParameter.initialize();
        InventoryParameter.instance = new InventoryParameter();
        BattleParameter.instance = new BattleParameter();
        StageParameter.initInstance();
        EventParameter.instance = new EventParameter();
        Arrays.fill(EventParameter.instance.displayStandContent, null);
        // Creates quest statuses 0 to 149. Later code reads fixed indices such as 3, 4, 79, 91,
        // 108 and 115, which must stay inside this range.
        for (int i = 0; i < 150; i++) {
            EventParameter.instance.addQuestStatus(i);
        }
        EventParameter.instance.decorTypeUnlocked.add(StandType.WOODEN);
        EventParameter.instance.decorTypeAvailability.add(StandType.WOODEN);
        EventParameter.instance.decorTypeAvailability.add(StandType.NORMAL_FLOOR);
        EventParameter.instance.decorTypeAvailability.add(StandType.NO_CARPET);
        EventParameter.instance.decorTypeAvailability.add(StandType.NO_MISC_DECOR);
        EventParameter.instance.decorTypeCount.add(Integer.valueOf(14));
        EventParameter.instance.decorTypeCount.add(Integer.valueOf(1));
        EventParameter.instance.decorTypeCount.add(Integer.valueOf(1));
        EventParameter.instance.decorTypeCount.add(Integer.valueOf(1));
        EventParameter.instance.activeEventCounterNew = new AtomicInteger();
        EventParameter.instance.questStatusList.get(0).setActive(true);
        EventParameter.instance.chooseActiveBakeryMerchant();
        EventParameter.instance.tavernMenu = Event316.buildRecipe();
        QuestFlagBooleanType.GOLDEN_DISK_FixDrop.setValue(true);
        EventParameter.instance.prepareNewGame();
        EventParameter.instance.prepareNewGameState();
        QuestFlagIntegerType.QUEST005_DesertClearingRuin_PuzzleMapIndex.setValue(CommonUtils.randomInt(0, 9));
        MixGameParameter.instance = new MixGameParameter();
        MixGameParameter.instance.markerTypeMap = new GameMarkerType[96];
        MixGameParameter.instance.mixGameInventorySlots = new MixGameInventorySlots();
        BookParameter.instance = new BookParameter();
        // The recipe book's bookmark (BookScene2.openBook keeps it for the mix game's recipe button, which BookRecipe filters by).
        BookParameter.instance.bookRecipeBookmarkCategory = com.torrono.beyondcode.brinolin.book.BookRecipeBookmark.BookmarkCategory.ALL;
        RequestBoardParameter.instance = new RequestBoardParameter();
        DrataTiaParameter.instance = new DrataTiaParameter();
        DollParameter.instance = new DollParameter();
        DrawerParameter.instance = new DrawerParameter();
        TutorialParameter.instance = new TutorialParameter();
        GardenParameter.instance = new GardenParameter();
        UtilityParameter.instance = new UtilityParameter();
        UtilityParameter.instance.cardExchangeInventoryItemList = new InventoryItem[3];
        RequestBoardParameter.instance.populateNotes();
        current.mCurrentLevel = 1;
        current.mXPCount = 0;
        current.upgradePointLeft = 0;
        // Sizes the stash (24), the bookshelf (24), the inventory (30 plus any upgrades and
        // unlocked sack attires) and the fish basket before the starting items are placed by index
        // below.
        current.updateStashCapacity();
        current.updateBookshelfCapacity();
        current.updateInventoryCapacity(false);
        current.updateFishBasketSize();
        // Resets indices 0 to getMaxInventoryTypeIndex() - 1 to 50 again; the last two entries
        // keep the 50 added above.
        for (int idx = 0; idx < InventoryType.getMaxInventoryTypeIndex(); idx++) {
            current.inventoryTypeProficiency.set(idx, Integer.valueOf(50));
        }
        // Starts with 100 gold. For ALCHEMIST, addIncome(200, null) below raises it to 300, and
        // the null source adds to no lifetime total.
        current.mGoldAmount = 100;
        current.mDayCount = 1;
        current.mCurrentTimeSlot = TimeSlot.DAYTIME;
        current.mWeatherEffectType = WeatherEffectType.NORMAL;
        current.portalCounter = 0;
        current.characterClass = characterClass;
        // Only ALCHEMIST gets base stats, three stat points, maxima and starting gear here.
        if (characterClass == CharacterClass.ALCHEMIST) {
            current.setClassBaseStats(characterClass);
            current.mCurrentLevel = 1;
            current.upgradePointLeft = 3;
            current.calculateMaxHitPoint();
            current.calculateMaxStaminaPoint();
            current.inventoryItems.set(0, new InventoryItem(InventoryType.ITEM_AR_JacketSimple, EquippedType.ARMOR));
            current.inventoryItems.set(1, new InventoryItem(InventoryType.ITEM_FT_CommonShoes, EquippedType.BOOTS));
            current.addIncome(200, null);
            current.bookshelfInventoryItems.set(0, new InventoryItem(InventoryType.ITEM_BK_AlchemistBasic, 1));
        }
        current.itemCombinationDiscovered.clear();
        current.itemCombinationCanBeDiscovered.clear();
        current.itemCombinationFavorite.clear();
        // One entry per recipe in each list; recipes flagged bonus start discoverable.
        for (int i2 = 0; i2 < InventoryType.combinations.length; i2++) {
            current.itemCombinationDiscovered.add(Integer.valueOf(0));
            current.itemCombinationCanBeDiscovered.add(Boolean.valueOf(InventoryType.combinations[i2].bonus));
            current.itemCombinationFavorite.add(Boolean.valueOf(false));
        }
        // Recipe 0 starts out discovered.
        current.itemCombinationDiscovered.set(0, Integer.valueOf(1));
        current.merchantInventory = new MerchantInventory();
        // Creates merchants 0 to 12. The switch lists every one of those indices, so all 13 start
        // active.
        for (int i3 = 0; i3 < 13; i3++) {
            current.merchantInventory.merchants.add(MerchantInventory.createMerchantInventory(i3));
            switch (i3) {
                case 0:
                case 1:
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
                    current.merchantInventory.merchants.get(i3).setActive();
                    break;
                default:
                    break;
            }
        }
        current.bookshelfInventory = new BookshelfInventory();
        // Eleven shelves, the count repairSaveData pads to.
        for (int i4 = 0; i4 < 11; i4++) {
            current.bookshelfInventory.bookShelves.add(BookshelfInventory.createShelf(i4));
        }
        current.marketStallInventory = new MarketStallInventory();
        current.marketStallInventory.assignStalls();
        // Taken after the starting gear is in place, so getMaxHitPoint and getMaxStaminaPoint
        // include fixed bonuses from equipped items.
        current.mHitPointLeft = current.getMaxHitPoint();
        current.mStaminaPointLeft = current.getMaxStaminaPoint();
        current.inventorySlotUpgrade1 = false;
        current.inventorySlotUpgrade2 = false;
        current.inventorySlotUpgrade3 = false;
        current.inventorySlotUpgrade4 = false;
        current.haggleModifierLevel = 0;
        current.incomeHistory = new int[12];
        Arrays.fill(current.incomeHistory, 0);
        current.incomeHistoryPerDay = new int[12];
        Arrays.fill(current.incomeHistoryPerDay, 0);
        current.totalIncome = Long.valueOf(0);
        current.totalIncomeDungeon = Long.valueOf(0);
        current.totalInventorySold = Long.valueOf(0);
        current.totalDayWithoutSold = Long.valueOf(0);
        current.totalInquiryComplete = Long.valueOf(0);
        // The tavern table layouts are built here and rebuilt at each night rollover.
        TavernStageAssets.initTableIndexes();
        DesertTavernStageAssets.initTableIndexes();
        current.activeSaveSlot = 1;
        current.saveVersionCode = CommonUtils.getAppVersionCode(GameHelper.instance.activity);
        // The stage dungeons' maze maps (the tower's), which a loaded game gets from the same repair pass.
        StageParameter.instance.repairSaveData();
        // Seasonal attires that SaveManager reports as unlocked move the matching seasonal quest
        // states forward.
        if (SaveManager.isAttireUnlocked(null, AttireType.XMAS_2017)) {
            QuestFlagIntegerType.XMAS_2017_QuestState.setValue(2);
        }
        if (SaveManager.isAttireUnlocked(null, AttireType.CH_NEW_YEAR_2018)) {
            QuestFlagIntegerType.CH_NEW_YEAR_2018_QuestState.setValue(4);
        }
        current.isNewSave = true;
        // Skipping the introduction sets the opening quest's flags, advances quest 0 to stage 7
        // and finishes it, and activates quest 1. It then puts ITEM_BK_Recipe,
        // ITEM_PT_HealingSmall (amount 2) and ITEM_FD_Bread (amount 12) into slots 2 to 4, which
        // the capacity set above provides. Recipes of the healing category are then marked
        // discovered.
        if (skipIntroduction) {
            QuestFlagBooleanType.QUEST001_MeetGRANDMA.setValue(true);
            QuestFlagBooleanType.QUEST001_MeetTORRI.setValue(true);
            QuestFlagBooleanType.QUEST001_MeetNICK.setValue(true);
            QuestFlagBooleanType.QUEST001_MeetGUARD.setValue(true);
            QuestFlagBooleanType.QUEST001_SpeakGUARD_01.setValue(true);
            QuestFlagBooleanType.QUEST001_TouchStomper.setValue(true);
            QuestFlagBooleanType.HOME_CanSleep.setValue(true);
            QuestFlagBooleanType.AVENUE_IsHALLDoorUnlocked.setValue(true);
            EventParameter.instance.isDrawerTutorialShown = true;
            EventParameter.instance.isDUNGEONFirstTime = false;
            EventParameter.instance.questStatusList.get(0).setActive(true);
            EventParameter.instance.questStatusList.get(0).advanceStage(7);
            EventParameter.instance.questStatusList.get(0).finish(true);
            EventParameter.instance.questStatusList.get(1).setActive(true);
            current.inventoryItems.set(2, new InventoryItem(InventoryType.ITEM_BK_Recipe, 1));
            current.inventoryItems.set(3, new InventoryItem(InventoryType.ITEM_PT_HealingSmall, 100, 2));
            current.inventoryItems.set(4, new InventoryItem(InventoryType.ITEM_FD_Bread, 100, 12));
            current.discoverCombinations(new InventoryType[]{InventoryType.ITEM_PT_HealingSmall});
        }
    }

    /**
     * Returns to the main menu by saving in the background, but only when a scene is showing and
     * its class name differs from MainMenuScene; a subclass of MainMenuScene counts as different.
     * A given listener is started and scheduled through a 0.5 second TimedAction. A
     * getAllParameters snapshot is queued whether or not a listener was given, and the worker is
     * dispatched only when its isRunning flag is clear.
     */
    public static void transitionToMainMenu(ActionListener actionListener) {
        if (GameHelper.getCurrentScene() != null && !GameHelper.getCurrentScene().getClass().getName().equals(MainMenuScene.class.getName())) {
            if (actionListener != null) {
                actionListener.onStart();
                GameHelper.instance.engine.registerUpdateHandler(new TimedAction(0.5f, false, new DelayedCallback(2, actionListener)));
            }
            // queue a snapshot of all parameters and start the worker if it is idle
            SaveWorker saveWorker = GameHelper.instance.activity.saveWorker;
            Object[] parameters = getAllParameters();
            ((LinkedBlockingQueue) saveWorker.queue).add(parameters);
            if (!saveWorker.isRunning.get()) {
                GameHelper.runInBackground(new DispatchCallback(saveWorker, 4));
            }
        }
    }

    /**
     * Removes the given types from the inventory, its battle backup, the stash and the bookshelf,
     * then empties display stand slots holding one of them. Clearing the backup too keeps a later
     * restoreState from bringing the items back.
     */
    public static void removeInventoryItemsOfTypes(InventoryType[] removeInventoryTypeItems) {
        InventoryParameter.removeItemsOfTypes(current.inventoryItems, removeInventoryTypeItems);
        InventoryParameter.removeItemsOfTypes(current.mBackupinventoryItems, removeInventoryTypeItems);
        InventoryParameter.removeItemsOfTypes(current.stashInventoryItems, removeInventoryTypeItems);
        InventoryParameter.removeItemsOfTypes(current.bookshelfInventoryItems, removeInventoryTypeItems);
        for (int j = 0; j < EventParameter.instance.displayStandContent.length; j++) {
            if (EventParameter.instance.displayStandContent[j] != null && Arrays.asList(removeInventoryTypeItems).contains(EventParameter.instance.displayStandContent[j].getInventoryType())) {
                EventParameter.instance.displayStandContent[j] = null;
            }
        }
    }

    /**
     * Effective stat as battles use it: equipment is applied, the part from 50 upward counts half
     * (rounded down), and the result is held between 1 and 99. Example: 70 gives 50 + floor(20 *
     * 0.5) = 60, and 148 gives 50 + 49 = 99, so values of 148 and more all end at 99.
     */
    public static float getClampedStat(float inventoryStat, InventoryEffect[] weaponIncreaseBaseValueEffect, InventoryEffect[] weaponIncreaseEffect, InventoryEffect[] weaponDecreaseBaseValueEffect, InventoryEffect[] weaponDecreaseEffect) {
        float weaponStat = applyEquipmentEffects(inventoryStat, weaponIncreaseBaseValueEffect, weaponIncreaseEffect, weaponDecreaseBaseValueEffect, weaponDecreaseEffect);
        // values from 50 upward only count half
        if (!(weaponStat < 50.0f)) {
            weaponStat = (float) (50 + ((int) Math.floor((double) ((weaponStat - 50.0f) * 0.5f))));
        }
        if (weaponStat < 1.0f) {
            weaponStat = 1.0f;
        } else if (weaponStat > 99.0f) {
            weaponStat = 99.0f;
        }
        return weaponStat;
    }

    /**
     * Saving slot 1 first zeroes every bait counter, both in the stored preferences and in
     * `current`, and then saves in the background. This needs `current` to be set.
     */
    public static void saveGame(int slot, ActionListener onLoadListener) {
        // onLoadListener must be non-null, because onStart is called on it before anything else.
        onLoadListener.onStart();
        if (slot == 1) {
            // One preference edit and apply per BAIT type; the in-memory counters are then zeroed
            // to match.
            for (InventoryType type : InventoryType.values()) {
                if (type.inventoryCategory == InventoryCategory.BAIT) {
                    SharedPreferences.Editor editor = SaveManager.getPreferences().edit();
                    editor.putInt("counter_" + type.index, 0);
                    editor.apply();
                }
            }
            for (int i = 0; i < current.baitTypeCounter.size(); i++) {
                current.baitTypeCounter.get(i).setAmount(0);
            }
        }
        // The save runs on a background thread through SaveSlotLoader, so this method returns
        // before it finishes.
        GameHelper.runInBackground(new SaveSlotLoader(slot, 0, onLoadListener));
    }

    /** Saves the game in the active save slot. */
    public static void saveGame(ActionListener onSaveListener) {
        saveGame(current.activeSaveSlot, onSaveListener);
    }

    /** The battle backdrop's light (TaskRunnable kind 2): the time slot in effect. */
    public final TimeSlot getLightingType() {
        return getEffectiveTimeSlot();
    }

    /** The battle backdrop's season (TaskRunnable kind 2): the tree has no seasons, so null. */
    public final Object getSeasonType() {
        return null;
    }

    /**
     * The fake slot wins while it is set. getTimeSlot, getLightingType and getLoadOption all
     * forward here.
     */
    public final TimeSlot getEffectiveTimeSlot() {
        if (this.mFakeTimeSlot != null) {
            return this.mFakeTimeSlot;
        }
        return this.mCurrentTimeSlot;
    }

    /**
     * Fish basket capacity is 18 with EXPAND_BASKET_1 unlocked, else 12. Growing appends empty
     * (null) slots. Shrinking removes only empty slots, searching from the end past filled ones,
     * so a fish in the last slot stays while earlier gaps go. Shrinking needs at least as many
     * empty slots as the difference, and growing assumes the list length equals
     * maxFishBasketItems.
     */
    public final void updateFishBasketSize() {
        int targetCapacity;
        if (SaveManager.getAttireUnlocked(AttireType.EXPAND_BASKET_1) != null) {
            targetCapacity = 18;
        } else {
            targetCapacity = 12;
        }
        int currentCapacity = this.maxFishBasketItems;
        // With targets of 12 or 18, rounding down to a multiple of 3 and the 132 cap leave the
        // value unchanged.
        int actualCapacity = targetCapacity - (targetCapacity % 3);
        if (actualCapacity > 132) {
            actualCapacity = 132;
        }
        if (actualCapacity > currentCapacity) {
            for (int i = currentCapacity; i < actualCapacity; i++) {
                this.fishBasketList.add(i, null);
            }
            currentCapacity = actualCapacity;
        } else if (actualCapacity < currentCapacity) {
            int offset = 1;
            while (currentCapacity > actualCapacity) {
                if (this.fishBasketList.get(this.fishBasketList.size() - offset) == null) {
                    this.fishBasketList.remove(this.fishBasketList.size() - offset);
                    currentCapacity--;
                } else {
                    offset++;
                }
            }
            currentCapacity = actualCapacity;
        }
        this.maxFishBasketItems = currentCapacity;
    }

    public final long getDayCount() {
        return this.mDayCount;
    }

    /**
     * Inventory slots are 30 in dream land, whatever the upgrades. Otherwise the base is 30, or 36
     * once upgrade 1 is bought, plus 6 per further upgrade and 12 per unlocked sack attire.
     * Example: upgrades 1 and 2 with EXPAND_SACK_1 give 36 + 6 + 12 = 54, and every upgrade and
     * sack gives 36 + 18 + 36 = 90.
     */
    public final void updateInventoryCapacity(boolean isDreamland) {
        int capacity = 30;
        if (!isDreamland) {
            if (this.inventorySlotUpgrade1) {
                capacity = 36;
            }
            if (this.inventorySlotUpgrade2) {
                capacity += 6;
            }
            if (this.inventorySlotUpgrade3) {
                capacity += 6;
            }
            if (this.inventorySlotUpgrade4) {
                capacity += 6;
            }
            if (SaveManager.getAttireUnlocked(AttireType.EXPAND_SACK_1) != null) {
                capacity += 12;
            }
            if (SaveManager.getAttireUnlocked(AttireType.EXPAND_SACK_2) != null) {
                capacity += 12;
            }
            if (SaveManager.getAttireUnlocked(AttireType.EXPAND_SACK_3) != null) {
                capacity += 12;
            }
        }
        this.maxInventoryItems = InventoryParameter.resizeToRows(this.inventoryItems, capacity, this.maxInventoryItems);
    }

    /**
     * Attack with equipment but unclamped; getEffectiveAttack applies the same effects and then
     * clamps to 1 to 99. The combined ATK_MTK effects count toward both attack and magic attack.
     */
    public final float getAttackWithEquipment() {
        return applyEquipmentEffects((float) this.mBaseAttackValue, new InventoryEffect[]{InventoryEffect.ATK_UP_PERCENT_PERSIST, InventoryEffect.ATK_MTK_UP_PERCENT_PERSIST}, new InventoryEffect[]{InventoryEffect.ATK_UP_VALUE_PERSIST, InventoryEffect.ATK_MTK_UP_VALUE_PERSIST}, new InventoryEffect[]{InventoryEffect.ATK_DOWN_PERCENT_PERSIST, InventoryEffect.ATK_MTK_DOWN_PERCENT_PERSIST}, new InventoryEffect[]{InventoryEffect.ATK_DOWN_VALUE_PERSIST, InventoryEffect.ATK_MTK_DOWN_VALUE_PERSIST});
    }

    /** Adds each item to the inventory (InventoryParameter.addToInventory), as s15 EventQuest08401 hands over a quest's reward items. */
    public final void addToInventory(final InventoryItem[] items) {
        for (final InventoryItem item : items) {
            InventoryParameter.addToInventory(item);
        }
    }

    /**
     * Stash slots are 24 with no upgrade, otherwise (level + 1) * 6 + 24. So level 0 gives 30 and
     * level 7 gives 72.
     */
    public final void updateStashCapacity() {
        int capacityLevel;
        if (this.stashSlotUpgradeLevel == Integer.MIN_VALUE) {
            capacityLevel = 0;
        } else {
            capacityLevel = this.stashSlotUpgradeLevel + 1;
        }
        this.maxStashItems = InventoryParameter.resizeToRows(this.stashInventoryItems, capacityLevel * 6 + 24, this.maxStashItems);
    }

    public final float getDefenseWithEquipment() {
        return applyEquipmentEffects((float) this.mBaseDefenseValue, new InventoryEffect[]{InventoryEffect.DEF_UP_PERCENT_PERSIST, InventoryEffect.DEF_MDF_UP_PERCENT_PERSIST}, new InventoryEffect[]{InventoryEffect.DEF_UP_VALUE_PERSIST, InventoryEffect.DEF_MDF_UP_VALUE_PERSIST}, new InventoryEffect[]{InventoryEffect.DEF_DOWN_PERCENT_PERSIST, InventoryEffect.DEF_MDF_DOWN_PERCENT_PERSIST}, new InventoryEffect[]{InventoryEffect.DEF_DOWN_VALUE_PERSIST, InventoryEffect.DEF_MDF_DOWN_VALUE_PERSIST});
    }

    /**
     * Steps one slot at a time until the target is reached, so each step's side effects run: a new
     * weather roll on every step and the full day rollover when leaving NIGHT. Targeting the
     * current slot does nothing. Reaching an earlier slot relies on getNext cycling round through
     * NIGHT, which starts a new day.
     */
    public final void advanceToTimeSlot(TimeSlot targetTimeSlot) {
        while (this.mCurrentTimeSlot != targetTimeSlot) {
            advanceTimeSlot();
        }
    }

    public final float getInitiativeWithEquipment() {
        return applyEquipmentEffects((float) this.mBaseInitiativeValue, new InventoryEffect[]{InventoryEffect.SPD_UP_PERCENT_PERSIST}, new InventoryEffect[]{InventoryEffect.SPD_UP_VALUE_PERSIST}, new InventoryEffect[]{InventoryEffect.SPD_DOWN_PERCENT_PERSIST}, new InventoryEffect[]{InventoryEffect.SPD_DOWN_VALUE_PERSIST});
    }

    /**
     * Rain waters every plot in the garden list; other weather only sets the field.
     */
    public final void setWeather(WeatherEffectType weatherEffectType) {
        this.mWeatherEffectType = weatherEffectType;
        if (this.mWeatherEffectType == WeatherEffectType.RAIN) {
            for (PlantInformation water : GardenParameter.instance.plantInformationList) {
                water.water();
            }
        }
    }

    public final float getLuckWithEquipment() {
        return applyEquipmentEffects((float) this.mBaseLuckValue, new InventoryEffect[]{InventoryEffect.LUK_UP_PERCENT_PERSIST}, new InventoryEffect[]{InventoryEffect.LUK_UP_VALUE_PERSIST}, new InventoryEffect[]{InventoryEffect.LUK_DOWN_PERCENT_PERSIST}, new InventoryEffect[]{InventoryEffect.LUK_DOWN_VALUE_PERSIST});
    }

    /**
     * Marks every recipe whose category is in the array as discovered; several recipes can share
     * one category.
     */
    public final void discoverCombinations(InventoryType[] categories) {
        for (int i = 0; i < InventoryType.combinations.length; i++) {
            for (InventoryType category : categories) {
                if (InventoryType.combinations[i].category.equals(category)) {
                    this.itemCombinationDiscovered.set(i, Integer.valueOf(1));
                }
            }
        }
    }

    public final float getMagicAttackWithEquipment() {
        return applyEquipmentEffects((float) this.mBaseMagicAttackValue, new InventoryEffect[]{InventoryEffect.MTK_UP_PERCENT_PERSIST, InventoryEffect.ATK_MTK_UP_PERCENT_PERSIST}, new InventoryEffect[]{InventoryEffect.MTK_UP_VALUE_PERSIST, InventoryEffect.ATK_MTK_UP_VALUE_PERSIST}, new InventoryEffect[]{InventoryEffect.MTK_DOWN_PERCENT_PERSIST, InventoryEffect.ATK_MTK_DOWN_PERCENT_PERSIST}, new InventoryEffect[]{InventoryEffect.MTK_DOWN_VALUE_PERSIST, InventoryEffect.ATK_MTK_DOWN_VALUE_PERSIST});
    }

    /**
     * Sets the first upgrade flag that is still false. Once all four are set, a call only
     * recomputes capacity.
     */
    public final void upgradeInventorySlot() {
        if (!this.inventorySlotUpgrade1) {
            this.inventorySlotUpgrade1 = true;
        } else if (!this.inventorySlotUpgrade2) {
            this.inventorySlotUpgrade2 = true;
        } else if (!this.inventorySlotUpgrade3) {
            this.inventorySlotUpgrade3 = true;
        } else if (!this.inventorySlotUpgrade4) {
            this.inventorySlotUpgrade4 = true;
        }
        updateInventoryCapacity(false);
    }

    public final float getMagicDefenseWithEquipment() {
        return applyEquipmentEffects((float) this.mBaseMagicDefenseValue, new InventoryEffect[]{InventoryEffect.MDF_UP_PERCENT_PERSIST, InventoryEffect.DEF_MDF_UP_PERCENT_PERSIST}, new InventoryEffect[]{InventoryEffect.MDF_UP_VALUE_PERSIST, InventoryEffect.DEF_MDF_UP_VALUE_PERSIST}, new InventoryEffect[]{InventoryEffect.MDF_DOWN_PERCENT_PERSIST, InventoryEffect.DEF_MDF_DOWN_PERCENT_PERSIST}, new InventoryEffect[]{InventoryEffect.MDF_DOWN_VALUE_PERSIST, InventoryEffect.DEF_MDF_DOWN_VALUE_PERSIST});
    }

    public final long getGoldAmount() {
        return this.mGoldAmount;
    }

    /**
     * Stored maximum plus the fixed HP effects of equipped items; percent effects do not apply
     * here. Example: a stored 42 with one INCREASE_HITPOINT_FIXED of power 10 gives 52.
     */
    public final int getMaxHitPoint() {
        int increasePoint = this.mMaxHitPoint;
        for (EquippedType equippedType : EquippedType.values()) {
            InventoryItem equippedItem = InventoryParameter.getEquippedItem(equippedType);
            if (equippedItem != null) {
                Iterator it = equippedItem.getInventoryEffect().iterator();
                while (it.hasNext()) {
                    EffectParams effectParams = (EffectParams) it.next();
                    InventoryEffect effect = effectParams.effect;
                    int power = effectParams.power;
                    if (effect == InventoryEffect.INCREASE_HITPOINT_FIXED) {
                        increasePoint += power;
                    } else if (effect == InventoryEffect.DECREASE_HITPOINT_FIXED) {
                        increasePoint -= power;
                    }
                }
            }
        }
        return increasePoint;
    }

    // The names the item effects (InventoryType) use for the hero's stats: the same values as
    // getMaxHitPoint/getMaxStaminaPoint/getStaminaPointLeft/restoreHitPoint.
    public final int getMaxHitpoint() {
        return getMaxHitPoint();
    }

    // ReaperEnemy's closing blow deals twice this; the tree lost its base value: the hero's max HP
    // (guess, so the blow stays lethal as the "final attack" text says).
    public final int getDamageBase() {
        return getMaxHitPoint();
    }

    public final int getMaxStamina() {
        return getMaxStaminaPoint();
    }

    public final int getStamina() {
        return getStaminaPointLeft();
    }

    public final int restoreHitpoint(int amount) {
        return restoreHitPoint(amount);
    }

    /** The hero's battle index: the hero is the actor on side -1. */
    public final int getActorIndex() {
        return -1;
    }

    /**
     * Same as getMaxHitPoint, using the fixed stamina effects.
     */
    public final int getMaxStaminaPoint() {
        int increasePoint = this.mMaxStaminaPoint;
        for (EquippedType equippedType : EquippedType.values()) {
            InventoryItem equippedItem = InventoryParameter.getEquippedItem(equippedType);
            if (equippedItem != null) {
                Iterator it = equippedItem.getInventoryEffect().iterator();
                while (it.hasNext()) {
                    EffectParams effectParams = (EffectParams) it.next();
                    InventoryEffect effect = effectParams.effect;
                    int power = effectParams.power;
                    if (effect == InventoryEffect.INCREASE_STAMINA_FIXED) {
                        increasePoint += power;
                    } else if (effect == InventoryEffect.DECREASE_STAMINA_FIXED) {
                        increasePoint -= power;
                    }
                }
            }
        }
        return increasePoint;
    }

    /**
     * Next bookshelf upgrade as an index into bookshelfSlotUpgradeCosts, or Integer.MIN_VALUE when
     * none is left. Any negative level, the MIN_VALUE sentinel included, becomes 0. Level 0 gives
     * 1, and level 1 gives MIN_VALUE because 2 is past the two-row table.
     */
    public final int getNextBookshelfUpgradeLevel() {
        int bookshelfUpgradeLevel = this.bookshelfSlotUpgradeLevel;
        if (bookshelfUpgradeLevel < 0) {
            bookshelfUpgradeLevel = -1;
        }
        bookshelfUpgradeLevel++;
        if (bookshelfUpgradeLevel < bookshelfSlotUpgradeCosts.length) {
            return bookshelfUpgradeLevel;
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Same rule for the stash: the sentinel gives 0, level 6 gives 7, and level 7 gives MIN_VALUE
     * because the table has 8 rows.
     */
    public final int getNextStashUpgradeLevel() {
        int stashUpgradeLevel = this.stashSlotUpgradeLevel;
        if (stashUpgradeLevel < 0) {
            stashUpgradeLevel = -1;
        }
        stashUpgradeLevel++;
        if (stashUpgradeLevel < stashSlotUpgradeCosts.length) {
            return stashUpgradeLevel;
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Returns Integer.MIN_VALUE for a null type and reports stored values above 550 as 550. The
     * type's index must lie inside inventoryTypeProficiency, which repairSaveData sizes.
     */
    public final int getProficiency(InventoryType inventoryType) {
        return inventoryType != null ? Math.min(this.inventoryTypeProficiency.get(inventoryType.index).intValue(), 550) : Integer.MIN_VALUE;
    }

    public final int getBaseAttackValue() {
        return this.mBaseAttackValue;
    }

    public final int getBaseDefenseValue() {
        return this.mBaseDefenseValue;
    }

    public final int getBaseInitiativeValue() {
        return this.mBaseInitiativeValue;
    }

    public final int getBaseLuckValue() {
        return this.mBaseLuckValue;
    }

    public final int getBaseMagicAttackValue() {
        return this.mBaseMagicAttackValue;
    }

    public final int getBaseMagicDefenseValue() {
        return this.mBaseMagicDefenseValue;
    }

    /**
     * Collects recipes that are undiscovered, allowed to be discovered, available in the current
     * chapter, and have a non-null dungeon list whose dungeons are all unlocked. An empty dungeon
     * list counts as all unlocked. Returns null rather than an empty array when nothing qualifies.
     * The loop length comes from itemCombinationDiscovered, which also indexes the recipe table
     * and itemCombinationCanBeDiscovered, so all three must line up.
     */
    public final CombinationRecipe[] getDiscoverableCombinations() {
        int i;
        CombinationRecipe[] discoverableCombinations = new CombinationRecipe[0];
        ArrayList<CombinationRecipe> discoverables = new ArrayList();
        for (i = 0; i < this.itemCombinationDiscovered.size(); i++) {
            if (this.itemCombinationDiscovered.get(i).intValue() < 1 && InventoryType.combinations[i].dungeonTypes != null && this.itemCombinationCanBeDiscovered.get(i).booleanValue() && InventoryParameter.isAvailableInChapter(InventoryType.combinations[i].category)) {
                int unlocked = 0;
                for (DungeonType dungeonType : InventoryType.combinations[i].dungeonTypes) {
                    if (dungeonType.isDungeonUnlocked()) {
                        unlocked++;
                    }
                }
                if (unlocked == InventoryType.combinations[i].dungeonTypes.length) {
                    discoverables.add(InventoryType.combinations[i]);
                }
            }
        }
        if (discoverables.isEmpty()) {
            return null;
        }
        return discoverables.toArray(discoverableCombinations);
    }

    /**
     * The fake weather is used only when it is set and isNormalWeather accepts it. Otherwise the
     * real weather is returned, even while a fake time slot is in effect.
     */
    public final WeatherEffectType getEffectiveWeather() {
        if (this.mFakeWeatherEffectType == null || !WeatherEffectType.isNormalWeather(this.mFakeWeatherEffectType)) {
            return this.mWeatherEffectType;
        }
        return this.mFakeWeatherEffectType;
    }

    /** getEffectiveTimeSlot under the name the fishing spot's lighting and the utility screens read it by. */
    public final TimeSlot getTimeSlot() {
        return getEffectiveTimeSlot();
    }

    /** getEffectiveWeather under the name the fishing spot's lighting reads it by. */
    public final WeatherEffectType getWeatherEffect() {
        return getEffectiveWeather();
    }

    /** getEffectiveWeather under the name the request board's background load passes its weather by. */
    public final WeatherEffectType getLoadSetting() {
        return getEffectiveWeather();
    }

    /** getEffectiveTimeSlot under the name the request board's background load passes its time slot by. */
    public final TimeSlot getLoadOption() {
        return getEffectiveTimeSlot();
    }

    public final int getXPCount() {
        return this.mXPCount;
    }

    /**
     * One point goes into attack only when canUpgradeBaseStat allows it, the value is below 149
     * and a point is left. The other upgrade methods make the same three checks on their own stat.
     */
    public final boolean upgradeAttack() {
        if (!canUpgradeBaseStat(this.mBaseAttackValue) || this.mBaseAttackValue >= 149 || this.upgradePointLeft <= 0) {
            return false;
        }
        this.mBaseAttackValue++;
        this.upgradePointLeft--;
        return true;
    }

    /**
     * Adds gold and, by source, a lifetime total: shell and coin games count toward
     * totalIncomeDrataTia, STORE toward totalIncome, DUNGEON toward totalIncomeDungeon, and null
     * or any other source toward none. Each figure is capped at 99999999999999 on its own. When
     * gold would pass the cap, it is set to the cap and false is returned, and the lifetime total
     * has already been updated by then.
     */
    public final boolean addIncome(int amount, IncomeSource source) {
        if (source == IncomeSource.SHELL_GAME || source == IncomeSource.COIN_GAME) {
            if (this.totalIncomeDrataTia.longValue() + ((long) amount) > 99999999999999L) {
                this.totalIncomeDrataTia = Long.valueOf(99999999999999L);
            } else {
                this.totalIncomeDrataTia = Long.valueOf(this.totalIncomeDrataTia.longValue() + ((long) amount));
            }
        } else if (source == IncomeSource.STORE) {
            if (this.totalIncome.longValue() + ((long) amount) > 99999999999999L) {
                this.totalIncome = Long.valueOf(99999999999999L);
            } else {
                this.totalIncome = Long.valueOf(this.totalIncome.longValue() + ((long) amount));
            }
        } else if (source == IncomeSource.DUNGEON) {
            if (this.totalIncomeDungeon.longValue() + ((long) amount) > 99999999999999L) {
                this.totalIncomeDungeon = Long.valueOf(99999999999999L);
            } else {
                this.totalIncomeDungeon = Long.valueOf(this.totalIncomeDungeon.longValue() + ((long) amount));
            }
        }
        if (this.mGoldAmount + ((long) amount) > 99999999999999L) {
            this.mGoldAmount = 99999999999999L;
            return false;
        }
        this.mGoldAmount += (long) amount;
        return true;
    }

    public final boolean upgradeDefense() {
        if (!canUpgradeBaseStat(this.mBaseDefenseValue) || this.mBaseDefenseValue >= 149 || this.upgradePointLeft <= 0) {
            return false;
        }
        this.mBaseDefenseValue++;
        this.upgradePointLeft--;
        return true;
    }

    /**
     * Returns how much was actually restored. Example: 30 of 42 HP with amount 20 sets HP to 42
     * and returns 12. At full HP it returns 0 and changes nothing.
     */
    public final int restoreHitPoint(int amount) {
        int maxHitPoint = getMaxHitPoint();
        if (this.mHitPointLeft == maxHitPoint) {
            return 0;
        }
        int i = amount;
        this.mHitPointLeft += amount;
        if (this.mHitPointLeft <= maxHitPoint) {
            return i;
        }
        amount -= this.mHitPointLeft - maxHitPoint;
        this.mHitPointLeft = maxHitPoint;
        return amount;
    }

    public final boolean upgradeInitiative() {
        if (!canUpgradeBaseStat(this.mBaseInitiativeValue) || this.mBaseInitiativeValue >= 149 || this.upgradePointLeft <= 0) {
            return false;
        }
        this.mBaseInitiativeValue++;
        this.upgradePointLeft--;
        return true;
    }

    /**
     * Writes to current's list, not this object's. A null type changes nothing and returns false.
     * A sum above 550 stores 550 and returns false; otherwise the sum is stored and true is
     * returned. Example: 540 + 20 stores 550 and returns false, while 500 + 20 stores 520 and
     * returns true.
     */
    public final boolean addProficiency(InventoryType inventoryType, int amount) {
        int proficiency = getProficiency(inventoryType);
        if (proficiency == Integer.MIN_VALUE || proficiency + amount > 550) {
            if (inventoryType != null) {
                current.inventoryTypeProficiency.set(inventoryType.index, Integer.valueOf(Math.min(550, 550)));
            }
            return false;
        }
        if (inventoryType != null) {
            current.inventoryTypeProficiency.set(inventoryType.index, Integer.valueOf(Math.min(550, proficiency + amount)));
        }
        return true;
    }

    public final boolean upgradeLuck() {
        if (!canUpgradeBaseStat(this.mBaseLuckValue) || this.mBaseLuckValue >= 149 || this.upgradePointLeft <= 0) {
            return false;
        }
        this.mBaseLuckValue++;
        this.upgradePointLeft--;
        return true;
    }

    /**
     * Same rules as restoreHitPoint, but nothing is restored while the status manager holds
     * NAUSEA_INFLICT.
     */
    public final int restoreStamina(int amount) {
        if (this.characterStatusManager.containsAnyStatus(ActorStatusType.NAUSEA_INFLICT)) {
            return 0;
        }
        int maxStaminaPoint = getMaxStaminaPoint();
        if (this.mStaminaPointLeft == maxStaminaPoint) {
            return 0;
        }
        int i = amount;
        this.mStaminaPointLeft += amount;
        if (this.mStaminaPointLeft <= maxStaminaPoint) {
            return i;
        }
        amount -= this.mStaminaPointLeft - maxStaminaPoint;
        this.mStaminaPointLeft = maxStaminaPoint;
        return amount;
    }

    public final boolean upgradeMagicAttack() {
        if (!canUpgradeBaseStat(this.mBaseMagicAttackValue) || this.mBaseMagicAttackValue >= 149 || this.upgradePointLeft <= 0) {
            return false;
        }
        this.mBaseMagicAttackValue++;
        this.upgradePointLeft--;
        return true;
    }

    /**
     * Adds XP unless the level already equals the cap, then levels up once per 150 XP while below
     * the cap. Each level gives 3 stat points, recomputes both maxima and refills HP and stamina.
     * Example: level 5, cap 35 and 100 XP plus 250 give 350, then level 6 at 200 and level 7 at
     * 50. On reaching the cap with 150 or more left, XP drops to 0; a smaller remainder is kept.
     */
    public final void addExperience(int amount, int levelCap) {
        if (this.mCurrentLevel != levelCap) {
            this.mXPCount += amount;
            while (this.mXPCount >= 150) {
                if (this.mCurrentLevel < levelCap) {
                    this.mCurrentLevel++;
                    this.upgradePointLeft += 3;
                    calculateMaxHitPoint();
                    calculateMaxStaminaPoint();
                    this.mHitPointLeft = getMaxHitPoint();
                    this.mStaminaPointLeft = getMaxStaminaPoint();
                    this.mXPCount -= 150;
                } else {
                    this.mXPCount = 0;
                    return;
                }
            }
        }
    }

    public final boolean upgradeMagicDefense() {
        if (!canUpgradeBaseStat(this.mBaseMagicDefenseValue) || this.mBaseMagicDefenseValue >= 149 || this.upgradePointLeft <= 0) {
            return false;
        }
        this.mBaseMagicDefenseValue++;
        this.upgradePointLeft--;
        return true;
    }

    /**
     * Brings a loaded save in line with the current tables. Per-recipe, per-type, merchant and
     * shelf lists are padded or trimmed, null fields from older saves get defaults, and
     * version-specific migrations run by saveVersionCode. Several steps write through current, so
     * this assumes the object is current.
     */
    public final void repairSaveData() {
        int i;
        int ctr;
        if (this.itemCombinationDiscovered.size() < InventoryType.combinations.length) {
            for (i = this.itemCombinationDiscovered.size(); i < InventoryType.combinations.length; i++) {
                this.itemCombinationDiscovered.add(Integer.valueOf(0));
            }
        }
        if (this.itemCombinationCanBeDiscovered.size() < InventoryType.combinations.length) {
            for (i = this.itemCombinationCanBeDiscovered.size(); i < InventoryType.combinations.length; i++) {
                this.itemCombinationCanBeDiscovered.add(Boolean.valueOf(InventoryType.combinations[i].bonus));
            }
        }
        // Bonus recipes are forced discoverable each time this runs, even if a saved false said
        // otherwise.
        for (i = 0; i < InventoryType.combinations.length; i++) {
            if (InventoryType.combinations[i].bonus) {
                this.itemCombinationCanBeDiscovered.set(i, Boolean.valueOf(true));
            }
        }
        if (this.itemCombinationFavorite == null) {
            this.itemCombinationFavorite = new ArrayList();
        }
        if (this.itemCombinationFavorite.size() < InventoryType.combinations.length) {
            for (i = this.itemCombinationFavorite.size(); i < InventoryType.combinations.length; i++) {
                this.itemCombinationFavorite.add(Boolean.valueOf(false));
            }
        }
        // Missing merchants get the same creation and activation as in initNewGame.
        if (this.merchantInventory.merchants.size() < 13) {
            for (i = this.merchantInventory.merchants.size(); i < 13; i++) {
                current.merchantInventory.merchants.add(MerchantInventory.createMerchantInventory(i));
                switch (i) {
                    case 0:
                    case 1:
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
                        current.merchantInventory.merchants.get(i).setActive();
                        break;
                    default:
                        break;
                }
            }
        }
        // A save made in DREAM_LAND keeps the fixed 30-slot inventory.
        boolean z = this.sceneToLoad == SceneType.DUNGEON && DungeonParameter.instance.currentDungeonType == DungeonType.DREAM_LAND;
        updateInventoryCapacity(z);
        if (this.bookshelfInventory.bookShelves.size() < 11) {
            for (i = this.bookshelfInventory.bookShelves.size(); i < 11; i++) {
                current.bookshelfInventory.bookShelves.add(BookshelfInventory.createShelf(i));
            }
        }
        int maxInventoryItemIndex = InventoryType.getMaxInventoryTypeIndex();
        // An absent or empty bait list is rebuilt with one zero counter per BAIT type.
        if (this.baitTypeCounter == null || this.baitTypeCounter.size() == 0) {
            if (this.baitTypeCounter == null) {
                this.baitTypeCounter = new ArrayList();
            }
            for (InventoryType type : InventoryType.values()) {
                if (type.inventoryCategory == InventoryCategory.BAIT) {
                    this.baitTypeCounter.add(new InventoryItem(type, 0));
                }
            }
        } else if (this.inventoryTypeProficiency.size() < maxInventoryItemIndex + 1) {
            // When the proficiency list is shorter than the type table, types whose index lies
            // past its end are new since the save was written. New BAIT types among them get a
            // counter unless one already exists. This runs before the proficiency list is padded
            // below, because it reads the old length.
            for (InventoryType type2 : InventoryType.values()) {
                if (type2.index >= this.inventoryTypeProficiency.size() && type2.inventoryCategory == InventoryCategory.BAIT) {
                    boolean containsBaitType = false;
                    for (ctr = 0; ctr < this.baitTypeCounter.size() && !containsBaitType; ctr++) {
                        if (this.baitTypeCounter.get(ctr) != null && this.baitTypeCounter.get(ctr).getInventoryType() == type2) {
                            containsBaitType = true;
                        }
                    }
                    if (!containsBaitType) {
                        this.baitTypeCounter.add(new InventoryItem(type2, 0));
                    }
                }
            }
        }
        // Pads proficiency to one entry per type index with 50, also padding the backup list when
        // it holds a pending snapshot. A longer list is trimmed from the end down to the table
        // size.
        if (this.inventoryTypeProficiency.size() < maxInventoryItemIndex + 1) {
            for (i = this.inventoryTypeProficiency.size(); i <= maxInventoryItemIndex; i++) {
                this.inventoryTypeProficiency.add(Integer.valueOf(50));
                if (this.mBackupInventoryTypeProficiency.size() > 0) {
                    this.mBackupInventoryTypeProficiency.add(Integer.valueOf(50));
                }
            }
        } else if (this.inventoryTypeProficiency.size() > maxInventoryItemIndex + 1) {
            for (i = this.inventoryTypeProficiency.size() - 1; i > maxInventoryItemIndex; i--) {
                if (i <= this.inventoryTypeProficiency.size() - 1) {
                    this.inventoryTypeProficiency.remove(i);
                }
                if (this.mBackupInventoryTypeProficiency.size() > 0 && i <= this.mBackupInventoryTypeProficiency.size() - 1) {
                    this.mBackupInventoryTypeProficiency.remove(i);
                }
            }
        }
        if (this.inventoryTypeSold.size() < maxInventoryItemIndex + 1) {
            for (i = this.inventoryTypeSold.size(); i < maxInventoryItemIndex + 1; i++) {
                this.inventoryTypeSold.add(Integer.valueOf(0));
            }
        }
        if (this.fishBasketList == null) {
            this.fishBasketList = new ArrayList();
            updateFishBasketSize();
        }
        if (current.activeSaveSlot <= 0) {
            current.activeSaveSlot = 1;
        }
        if (this.totalInquiryComplete == null) {
            this.totalInquiryComplete = Long.valueOf(0);
        }
        if (this.activeAttireType == null) {
            this.activeAttireType = AttireType.NORMAL;
        }
        if (this.unlockedAttireTypes == null) {
            this.unlockedAttireTypes = new ArrayList();
            this.unlockedAttireTypes.add(AttireType.NORMAL);
        }
        if (this.highestDungeonScore < 0) {
            this.highestDungeonScore = 0;
        }
        if (this.totalFainted == null) {
            this.totalFainted = Long.valueOf(0);
        }
        if (this.highestGoldAmountEndOfDay == null) {
            this.highestGoldAmountEndOfDay = Long.valueOf(this.mGoldAmount);
        }
        if (this.fighterInquirerInventoryItems == null) {
            this.fighterInquirerInventoryItems = new ArrayList();
        }
        if (this.totalFighterInquirer < 0) {
            this.totalFighterInquirer = 0;
        }
        int itemCtr;
        InventoryItem item;
        // Saves from versions 51 to 54: inventory and stash items whose type shows a quality but
        // whose quality is Integer.MIN_VALUE are replaced by the same type and amount at quality
        // 100.
        if (this.saveVersionCode >= 51 && this.saveVersionCode <= 54) {
            for (itemCtr = 0; itemCtr < this.inventoryItems.size(); itemCtr++) {
                item = this.inventoryItems.get(itemCtr);
                if (item != null && item.getQuality() == Integer.MIN_VALUE && item.getInventoryType().showItemQuality()) {
                    this.inventoryItems.set(itemCtr, new InventoryItem(item.getInventoryType(), 100, item.getAmount()));
                }
            }
            for (itemCtr = 0; itemCtr < this.stashInventoryItems.size(); itemCtr++) {
                item = this.stashInventoryItems.get(itemCtr);
                if (item != null && item.getQuality() == Integer.MIN_VALUE && item.getInventoryType().showItemQuality()) {
                    this.stashInventoryItems.set(itemCtr, new InventoryItem(item.getInventoryType(), 100, item.getAmount()));
                }
            }
        }
        // The branches are exclusive. Saves up to version 76 only clean merchant 5. Versions 77 to
        // 81 drop find-items without a quest index from the inventory, its backup and the stash,
        // and versions 82 to 105 drop them from the inventory only.
        if (this.saveVersionCode <= 76) {
            this.merchantInventory.merchants.get(5).clean();
        } else if (this.saveVersionCode <= 81) {
            for (itemCtr = 0; itemCtr < this.inventoryItems.size(); itemCtr++) {
                item = this.inventoryItems.get(itemCtr);
                if (item != null && Arrays.asList(InventoryType.findItemInventoryTypeList).contains(item.getInventoryType()) && item.getQuestIndex() == Integer.MIN_VALUE) {
                    this.inventoryItems.set(itemCtr, null);
                }
            }
            for (itemCtr = 0; itemCtr < this.mBackupinventoryItems.size(); itemCtr++) {
                item = this.mBackupinventoryItems.get(itemCtr);
                if (item != null && Arrays.asList(InventoryType.findItemInventoryTypeList).contains(item.getInventoryType()) && item.getQuestIndex() == Integer.MIN_VALUE) {
                    this.mBackupinventoryItems.set(itemCtr, null);
                }
            }
            for (itemCtr = 0; itemCtr < this.stashInventoryItems.size(); itemCtr++) {
                item = this.stashInventoryItems.get(itemCtr);
                if (item != null && Arrays.asList(InventoryType.findItemInventoryTypeList).contains(item.getInventoryType())) {
                    if (item.getQuestIndex() == Integer.MIN_VALUE) {
                        this.stashInventoryItems.set(itemCtr, null);
                    }
                }
            }
        } else if (this.saveVersionCode <= 105) {
            for (itemCtr = 0; itemCtr < this.inventoryItems.size(); itemCtr++) {
                item = this.inventoryItems.get(itemCtr);
                if (item != null && Arrays.asList(InventoryType.findItemInventoryTypeList).contains(item.getInventoryType()) && item.getQuestIndex() == Integer.MIN_VALUE) {
                    this.inventoryItems.set(itemCtr, null);
                }
            }
        }
        // Saves before version 64: quest indexes are reset on items in every holder and merchant,
        // and a missing status manager is created. The deprecated poison and plague flags become
        // dungeon-length statuses, and equipped statuses are applied again.
        if (this.saveVersionCode < 64) {
            if (this.inventoryItems != null) {
                for (itemCtr = 0; itemCtr < this.inventoryItems.size(); itemCtr++) {
                    if (this.inventoryItems.get(itemCtr) != null) {
                        this.inventoryItems.get(itemCtr).setQuestIndex(Integer.MIN_VALUE);
                    }
                }
            }
            if (this.mBackupinventoryItems != null) {
                for (itemCtr = 0; itemCtr < this.mBackupinventoryItems.size(); itemCtr++) {
                    if (this.mBackupinventoryItems.get(itemCtr) != null) {
                        this.mBackupinventoryItems.get(itemCtr).setQuestIndex(Integer.MIN_VALUE);
                    }
                }
            }
            for (itemCtr = 0; itemCtr < this.stashInventoryItems.size(); itemCtr++) {
                if (this.stashInventoryItems.get(itemCtr) != null) {
                    this.stashInventoryItems.get(itemCtr).setQuestIndex(Integer.MIN_VALUE);
                }
            }
            for (itemCtr = 0; itemCtr < this.bookshelfInventoryItems.size(); itemCtr++) {
                if (this.bookshelfInventoryItems.get(itemCtr) != null) {
                    this.bookshelfInventoryItems.get(itemCtr).setQuestIndex(Integer.MIN_VALUE);
                }
            }
            for (itemCtr = 0; itemCtr < this.merchantInventory.merchants.size(); itemCtr++) {
                if (this.merchantInventory.merchants.get(itemCtr) != null) {
                    this.merchantInventory.merchants.get(itemCtr).resetQuestIndex();
                }
            }
            for (itemCtr = 0; itemCtr < this.fighterInquirerInventoryItems.size(); itemCtr++) {
                if (this.fighterInquirerInventoryItems.get(itemCtr) != null) {
                    this.fighterInquirerInventoryItems.get(itemCtr).setQuestIndex(Integer.MIN_VALUE);
                }
            }
            if (this.characterStatusManager == null) {
                this.expiredInventoryTypeList = new ArrayList();
                this.characterStatusManager = new GeneralParameterClosure4(this);
            }
            if (current.isCharacterPoisoned) {
                this.characterStatusManager.addStatus(ActorStatusType.POISON_INFLICT, ActorStatusDurationType.DUNGEON, Integer.MIN_VALUE, Integer.MIN_VALUE, null);
            }
            if (current.isCharacterPlagued) {
                this.characterStatusManager.addStatus(ActorStatusType.PLAGUE_INFLICT, ActorStatusDurationType.DUNGEON, Integer.MIN_VALUE, Integer.MIN_VALUE, null);
            }
            InventoryParameter.applyEquippedStatuses();
        }
        // A negative bank balance becomes 0, with interest stopped.
        if (this.mBankBalanceGoldAmount < 0) {
            this.mBankBalanceGoldAmount = 0;
            this.mBankInterestCounter = Integer.MIN_VALUE;
        }
        if (this.characterStatusManager == null) {
            this.expiredInventoryTypeList = new ArrayList();
            this.characterStatusManager = new GeneralParameterClosure4(this);
        }
        if (this.totalIncomeDrataTia == null) {
            this.totalIncomeDrataTia = Long.valueOf(0);
        }
        // A stash or bookshelf still at its base 24 slots gets the no-upgrade sentinel back, so
        // the capacity and next-level methods agree with the slot count.
        if (this.maxStashItems == 24) {
            this.stashSlotUpgradeLevel = Integer.MIN_VALUE;
        }
        if (this.maxBookshelfItems == 24) {
            this.bookshelfSlotUpgradeLevel = Integer.MIN_VALUE;
        }
        if (this.weekConditionManager == null) {
            this.weekConditionManager = new WeekConditionManager();
        }
    }

    /**
     * Allows raising a stat only while it is at most ceil(level / 2) above the lowest of the six
     * base stats. Example: at level 5 the allowance is ceil(2.5) = 3; with the lowest stat at 4, a
     * stat at 7 may rise but one at 8 may not. The allowed spread grows with level.
     */
    public final boolean canUpgradeBaseStat(int statValue) {
        int attack = this.mBaseAttackValue;
        if (attack >= Integer.MAX_VALUE) {
            attack = Integer.MAX_VALUE;
        }
        if (this.mBaseDefenseValue < attack) {
            attack = this.mBaseDefenseValue;
        }
        if (this.mBaseMagicAttackValue < attack) {
            attack = this.mBaseMagicAttackValue;
        }
        if (this.mBaseMagicDefenseValue < attack) {
            attack = this.mBaseMagicDefenseValue;
        }
        if (this.mBaseLuckValue < attack) {
            attack = this.mBaseLuckValue;
        }
        if (this.mBaseInitiativeValue < attack) {
            attack = this.mBaseInitiativeValue;
        }
        if (statValue - attack <= ((int) Math.ceil((double) (((float) this.mCurrentLevel) * 0.5f)))) {
            return true;
        }
        return false;
    }

    /**
     * Advances the clock by one slot. Leaving a non-night slot folds its income into today's
     * total, and leaving NIGHT runs the day rollover: daily counters, merchants, garden, bank
     * interest and quest timers. QuestRandomItemPosition runs on every call before the slot
     * changes. Every call then rolls new weather, resets the portal counter and clears the fishing
     * slot counter.
     */
    public final void advanceTimeSlot() {
        if (this.mCurrentTimeSlot != TimeSlot.NIGHT) {
            System.arraycopy(this.incomeHistory, 1, this.incomeHistory, 0, this.incomeHistory.length - 1);
            int[] iArr = this.incomeHistoryPerDay;
            iArr[iArr.length - 1] = iArr[iArr.length - 1] + this.incomeHistory[this.incomeHistory.length - 1];
            this.incomeHistory[this.incomeHistory.length - 1] = 0;
        }
        QuestRandomItemPosition.generateQuestRandomInventoryItemOnAdvanceTimeSlot();
        if (this.mCurrentTimeSlot == TimeSlot.NIGHT) {
            this.mCurrentTimeSlot = this.mCurrentTimeSlot.getNext();
            System.arraycopy(this.incomeHistoryPerDay, 1, this.incomeHistoryPerDay, 0, this.incomeHistoryPerDay.length - 1);
            // A day with no store income, once store mode can start, counts toward
            // totalDayWithoutSold and costs 20 store experience. The cost drops to ceil(-20 * 0.2)
            // = -4 when the fishing badge is equipped and fishing happened in the slot now ending.
            if (this.incomeHistoryPerDay[this.incomeHistoryPerDay.length - 1] == 0 && QuestFlagManager.QuestFlagBooleanType.STORE_CanStartStoreMode.getValue()) {
                this.totalDayWithoutSold = Long.valueOf(this.totalDayWithoutSold.longValue() + 1);
                if (InventoryParameter.hasEquippedItemOfType(InventoryType.ITEM_AC_BadgeFishing) && QuestFlagIntegerType.FISHING_FishingTimeSlotCounter.getValue() > 0) {
                    StageParameter.instance.addStoreExperience((int) Math.ceil((double) (((float) -20) * 0.2f)));
                } else {
                    StageParameter.instance.addStoreExperience(-20);
                }
            }
            // highestIncome is compared with today's total, which the shift above copied to index
            // 10 and left at index 11 until it is zeroed.
            if (this.highestIncome < this.incomeHistoryPerDay[this.incomeHistoryPerDay.length - 1]) {
                this.highestIncome = this.incomeHistoryPerDay[this.incomeHistoryPerDay.length - 1];
            }
            this.incomeHistoryPerDay[this.incomeHistoryPerDay.length - 1] = 0;
            if (this.highestGoldAmountEndOfDay.longValue() < this.mGoldAmount) {
                this.highestGoldAmountEndOfDay = Long.valueOf(this.mGoldAmount);
            }
            // The day count moves before the checks below, so the every-third-day test uses the
            // new day.
            this.mDayCount++;
            EventParameter.instance.rememberTimeSlot = null;
            QuestFlagBooleanType.INTERSECTION_IsWELLActionDone.setValue(false);
            QuestFlagBooleanType.HIGHLAND_IsWellActionDone.setValue(false);
            EventParameter.instance.chooseActiveBakeryMerchant();
            // Each merchant resets with its own index.
            for (int merchantIndex = 0; merchantIndex < this.merchantInventory.merchants.size(); merchantIndex++) {
                this.merchantInventory.merchants.get(merchantIndex).reset(merchantIndex);
            }
            EventParameter.instance.tavernMenu = Event316.buildRecipe();
            TavernStageAssets.initTableIndexes();
            DesertTavernStageAssets.initTableIndexes();
            // Refills the request board on days 3, 6, 9 and so on, once it is unlocked.
            if (this.mDayCount % 3 == 0 && QuestFlagBooleanType.GUILD_TOWN_IsRequestBoardUnlocked.getValue()) {
                RequestBoardParameter.instance.populateNotes();
            }
            QuestFlagIntegerType.TRIBE_VILLAGE_RandomSeed.setValue(CommonUtils.randomInt(0, 1000));
            // The ALRAUNE counter counts down to 0 and then stops; an unset counter is left alone.
            if (QuestFlagIntegerType.CLEARING_ALRAUNECounter.getValue() != Integer.MIN_VALUE && QuestFlagIntegerType.CLEARING_ALRAUNECounter.getValue() > 0) {
                QuestFlagIntegerType.CLEARING_ALRAUNECounter.incrementValue(-1);
            }
            // The bazaar counts down each night. At 0 or below, with the market available, it
            // restarts at 4 and the stalls are reassigned, so left to itself the stalls change
            // every fifth night.
            if (QuestFlagIntegerType.MARKET_BazaarCounter.getValue() <= 0 && EventParameter.instance.isMARKETAvailable) {
                QuestFlagIntegerType.MARKET_BazaarCounter.setValue(4);
                this.marketStallInventory.assignStalls();
            } else {
                QuestFlagIntegerType.MARKET_BazaarCounter.incrementValue(-1);
            }
            QuestFlagIntegerType.JUNKYARD_JunkType.setValue(CommonUtils.randomInt(0, 2));
            DollParameter.instance.restoreUnlockedDolls();
            if (EventParameter.instance.questStatusList.get(79).getQuestStage() >= 2 && !QuestFlagManager.QuestFlagBooleanType.QUEST003_IsMeetGASKETDone.getValue()) {
                QuestFlagManager.QuestFlagBooleanType.QUEST003_IsMeetGASKETDone.setValue(true);
            }
            // A fighter inquiry whose status is not unset, 0 or 4 is fulfilled at rollover. The
            // reward list is rebuilt from random drops of the chosen dungeon. Then the dungeon is
            // cleared, the status set to 4 and totalFighterInquirer raised.
            if (EventParameter.instance.FIGHTER_INQUIRER_SelectedDungeonType != null && !(QuestFlagIntegerType.FIGHTER_INQUIRER_QuestStatus.getValue() == Integer.MIN_VALUE || QuestFlagIntegerType.FIGHTER_INQUIRER_QuestStatus.getValue() == 0 || QuestFlagIntegerType.FIGHTER_INQUIRER_QuestStatus.getValue() == 4)) {
                current.fighterInquirerInventoryItems.clear();
                DungeonType fighterDungeonType = EventParameter.instance.FIGHTER_INQUIRER_SelectedDungeonType;
                int fighterDifficulty = QuestFlagIntegerType.FIGHTER_INQUIRER_QuestStatus.getValue();
                // Total item count is ceil(2^d * 10) plus a random bonus up to 2d; difficulty 2
                // gives 40 plus up to 4.
                int fighterQuantity = (int) Math.ceil(Math.pow(2.0d, (double) fighterDifficulty) * 10.0d);
                fighterQuantity += CommonUtils.randomInt(0, fighterDifficulty * 2);
                int tries = 0;
                // Drops come in stacks of randomInt(2, 4d), trimmed to what is left. Up to 99 null
                // draws are tolerated before the loop gives up. A positive count returned by
                // addItemToList is appended as its own entry.
                while (fighterQuantity > 0 && tries < 99) {
                    InventoryType inventoryType_drop = fighterDungeonType.getRandomInventoryType(true, false);
                    if (inventoryType_drop == null) {
                        tries++;
                    } else {
                        int inventoryCount = CommonUtils.randomInt(2, fighterDifficulty * 4);
                        if (inventoryCount > fighterQuantity) {
                            inventoryCount = fighterQuantity;
                        }
                        fighterQuantity -= inventoryCount;
                        int inventoryCount2 = InventoryParameter.addItemToList(new InventoryItem(inventoryType_drop, 100, inventoryCount), Integer.MIN_VALUE, current.fighterInquirerInventoryItems, current.fighterInquirerInventoryItems.size());
                        if (inventoryCount2 > 0) {
                            current.fighterInquirerInventoryItems.add(new InventoryItem(inventoryType_drop, 100, inventoryCount2));
                        }
                    }
                }
                EventParameter.instance.FIGHTER_INQUIRER_SelectedDungeonType = null;
                QuestFlagIntegerType.FIGHTER_INQUIRER_QuestStatus.setValue(4);
                this.totalFighterInquirer++;
            }
            QuestFlagBooleanType.TOWN_IsShadyMerchantTalkedTo.setValue(false);
            QuestFlagBooleanType.SWEET_HOME_IsIDOLInBed.setValue(false);
            QuestFlagBooleanType.DREAM_LAND_IsIDOLPresent.setValue(CommonUtils.isIdolPresent());
            QuestFlagBooleanType.FISHING_IsSpecialBaitRequested.setValue(false);
            QuestFlagBooleanType.BLACKSMITH_GAME_IsMiniGameDoneToday.setValue(false);
            EventParameter.instance.applyNextStandLayout();
            // plots holding a watering item water themselves and their four neighbours before and after the day advances
            GardenParameter gardenParameter = GardenParameter.instance;
            ArrayList<Integer> wateredPlots = new ArrayList();
            // Plots form rows of 5, so a source at plot 7 also waters 2, 12, 6 and 8. The column
            // test keeps row ends from wrapping: plot 5 skips plot 4 at the end of the row above.
            // The list may hold duplicates, which only water a plot again.
            for (int plotIndex = 0; plotIndex < gardenParameter.plantInformationList.length; plotIndex++) {
                PlantInformation information = gardenParameter.plantInformationList[plotIndex];
                if (information.getInventoryItem() != null && Arrays.asList(GardenParameter.waterSourceTypes).contains(information.getInventoryItem().getInventoryType())
                        && !Arrays.asList(GardenParameter.nonWaterablePlantStates).contains(information.getPlantState())) {
                    information.water();
                    wateredPlots.add(Integer.valueOf(plotIndex));
                    int upperPlot = plotIndex - 5;
                    if (gardenParameter.isValidPlotIndex(upperPlot)) {
                        wateredPlots.add(Integer.valueOf(upperPlot));
                    }
                    int lowerPlot = plotIndex + 5;
                    if (gardenParameter.isValidPlotIndex(lowerPlot)) {
                        wateredPlots.add(Integer.valueOf(lowerPlot));
                    }
                    int column = plotIndex % 5;
                    if (column != 0) {
                        int leftPlot = plotIndex - 1;
                        if (gardenParameter.isValidPlotIndex(leftPlot)) {
                            wateredPlots.add(Integer.valueOf(leftPlot));
                        }
                    }
                    if (column != 4) {
                        int rightPlot = plotIndex + 1;
                        if (gardenParameter.isValidPlotIndex(rightPlot)) {
                            wateredPlots.add(Integer.valueOf(rightPlot));
                        }
                    }
                }
            }
            for (Integer wateredPlot : wateredPlots) {
                gardenParameter.plantInformationList[wateredPlot.intValue()].water();
            }
            for (PlantInformation information : gardenParameter.plantInformationList) {
                information.advanceDay();
            }
            for (Integer wateredPlot : wateredPlots) {
                gardenParameter.plantInformationList[wateredPlot.intValue()].water();
            }
            // Interest runs only while the counter is active and the balance is positive. At 30
            // the counter restarts at 0, and ceil(balance * 0.125), at most 999999, is added
            // within the balance cap. Example: 1000 in the bank earns 125.
            if (this.mBankInterestCounter != Integer.MIN_VALUE && this.mBankBalanceGoldAmount > 0) {
                this.mBankInterestCounter++;
                if (this.mBankInterestCounter == 30) {
                    this.mBankInterestCounter = 0;
                    int interestGold = Math.min((int) Math.ceil(((float) this.mBankBalanceGoldAmount) * 0.125f), 999999);
                    if (this.mBankBalanceGoldAmount + ((long) interestGold) > 99999999999999L) {
                        this.mBankBalanceGoldAmount = 99999999999999L;
                    } else {
                        this.mBankBalanceGoldAmount += (long) interestGold;
                    }
                }
            }
            if (QuestFlagIntegerType.LUMBER_WaitCounter.getValue() != Integer.MIN_VALUE) {
                QuestFlagIntegerType.LUMBER_WaitCounter.incrementValue(-1);
            }
            if (QuestFlagIntegerType.WIFE_WaitCounter.getValue() != Integer.MIN_VALUE) {
                QuestFlagIntegerType.WIFE_WaitCounter.incrementValue(-1);
            }
            if (QuestFlagIntegerType.QUEST097_DESERT_TAVERN_ProvisionStatus.getValue() == 2) {
                QuestFlagIntegerType.QUEST097_DESERT_TAVERN_ProvisionStatus.setValue(3);
            }
            if (QuestFlagIntegerType.QUEST004_WaitDawnStatus.getValue() == 1) {
                QuestFlagIntegerType.QUEST004_WaitDawnStatus.setValue(2);
            }
            if (!(QuestFlagIntegerType.QUEST004_BridgeWaitCounter.getValue() == Integer.MIN_VALUE || QuestFlagIntegerType.QUEST004_BridgeWaitCounter.getValue() >= 5)) {
                QuestFlagIntegerType.QUEST004_BridgeWaitCounter.incrementValue(1);
            }
            QuestFlagIntegerType.SHELL_GAME_WinCounterPerDay.setValue(0);
            if (!(QuestFlagIntegerType.STORE_ALCHEMY_DisplayStandResetCounter.getValue() == Integer.MIN_VALUE || QuestFlagIntegerType.STORE_ALCHEMY_DisplayStandResetCounter.getValue() <= 0)) {
                QuestFlagIntegerType.STORE_ALCHEMY_DisplayStandResetCounter.incrementValue(-1);
                if (QuestFlagIntegerType.STORE_ALCHEMY_DisplayStandResetCounter.getValue() == 0) {
                    QuestFlagIntegerType.STORE_ALCHEMY_DisplayStandResetCounter.setValue(2);
                    EventParameter.instance.refreshAlchemyDisplayStands();
                }
            }
            if (!(QuestFlagIntegerType.STORE_ALCHEMY_NewRecipeCounter.getValue() == Integer.MIN_VALUE || QuestFlagIntegerType.STORE_ALCHEMY_NewRecipeCounter.getValue() <= 0)) {
                QuestFlagIntegerType.STORE_ALCHEMY_NewRecipeCounter.incrementValue(-1);
            }
            if (!(QuestFlagIntegerType.QUEST004_WaitLUCASWaitCounter.getValue() == Integer.MIN_VALUE || QuestFlagIntegerType.QUEST004_WaitLUCASWaitCounter.getValue() >= 3)) {
                QuestFlagIntegerType.QUEST004_WaitLUCASWaitCounter.incrementValue(1);
            }
            if (!(QuestFlagIntegerType.QUEST004_WaitDRAGON_SCHOLARCounter.getValue() == Integer.MIN_VALUE || QuestFlagIntegerType.QUEST004_WaitDRAGON_SCHOLARCounter.getValue() >= 4)) {
                QuestFlagIntegerType.QUEST004_WaitDRAGON_SCHOLARCounter.incrementValue(1);
            }
            // The infuser counters tick down toward 0; MIN_VALUE and MAX_VALUE are left alone.
            if (!(QuestFlagIntegerType.QUEST069_CHAMBER_InfuserCounter.getValue() == Integer.MIN_VALUE || QuestFlagIntegerType.QUEST069_CHAMBER_InfuserCounter.getValue() == Integer.MAX_VALUE || QuestFlagIntegerType.QUEST069_CHAMBER_InfuserCounter.getValue() <= 0)) {
                QuestFlagIntegerType.QUEST069_CHAMBER_InfuserCounter.incrementValue(-1);
            }
            if (!(QuestFlagIntegerType.QUEST069_CLEARING_InfuserCounter.getValue() == Integer.MIN_VALUE || QuestFlagIntegerType.QUEST069_CLEARING_InfuserCounter.getValue() == Integer.MAX_VALUE || QuestFlagIntegerType.QUEST069_CLEARING_InfuserCounter.getValue() <= 0)) {
                QuestFlagIntegerType.QUEST069_CLEARING_InfuserCounter.incrementValue(-1);
            }
            if (!(QuestFlagIntegerType.QUEST069_HIDEOUT_InfuserCounter.getValue() == Integer.MIN_VALUE || QuestFlagIntegerType.QUEST069_HIDEOUT_InfuserCounter.getValue() == Integer.MAX_VALUE || QuestFlagIntegerType.QUEST069_HIDEOUT_InfuserCounter.getValue() <= 0)) {
                QuestFlagIntegerType.QUEST069_HIDEOUT_InfuserCounter.incrementValue(-1);
            }
            // Any air ship status other than -1 is cleared to Integer.MIN_VALUE each night.
            if (QuestFlagIntegerType.HIGHLAND_AirShipStatus.getValue() != -1) {
                QuestFlagIntegerType.HIGHLAND_AirShipStatus.setValue(Integer.MIN_VALUE);
            }
            DungeonParameter dungeonParameter = DungeonParameter.instance;
            // The library element rotates FIRE, WATER, AIR, EARTH and back to FIRE; other values
            // stay put.
            switch (dungeonParameter.libraryElementType) {
                case FIRE:
                    DungeonParameter.instance.libraryElementType = ElementType.WATER;
                    break;
                case WATER:
                    DungeonParameter.instance.libraryElementType = ElementType.AIR;
                    break;
                case AIR:
                    DungeonParameter.instance.libraryElementType = ElementType.EARTH;
                    break;
                case EARTH:
                    DungeonParameter.instance.libraryElementType = ElementType.FIRE;
                    break;
                default:
                    break;
            }
            // A pending adventurer status steps quest 108 back: stage 1 to 0, and stages 3 and 5
            // to 2.
            if (QuestFlagIntegerType.QUEST108_AdventurerStatus.getValue() == 1) {
                QuestFlagIntegerType.QUEST108_AdventurerStatus.setValue(0);
                QuestStatus adventurerQuestStatus = EventParameter.instance.questStatusList.get(108);
                switch (adventurerQuestStatus.getQuestStage()) {
                    case 1:
                        adventurerQuestStatus.setQuestStage(0);
                        break;
                    case 3:
                        adventurerQuestStatus.setQuestStage(2);
                        break;
                    case 5:
                        adventurerQuestStatus.setQuestStage(2);
                        break;
                }
            }
            // The beach find-item is placed once room allows, and only then is the spawn flag
            // cleared; otherwise it is tried again the next night.
            if (QuestFlagBooleanType.QUEST091_BEACH_IsJarChemicalNeedToSpawn.getValue() && DungeonParameter.instance.canAddFindItem(DungeonType.BEACH)) {
                int stateID = EventParameter.instance.questStatusList.get(91).getQuestIndex();
                DungeonParameter.instance.addFindItemInformation(stateID, DungeonType.BEACH);
                QuestFlagBooleanType.QUEST091_BEACH_IsJarChemicalNeedToSpawn.setValue(false);
            }
            this.weekConditionManager.rollNextWeekConditions();
            // Counts up from 0 while enabled (non-negative). At 7 it restarts and a new octopus
            // request list is drawn, so left to itself the list changes every seventh night.
            if (QuestFlagIntegerType.FISHING_FishItemOctopusRequestCounter.getValue() >= 0) {
                QuestFlagIntegerType.FISHING_FishItemOctopusRequestCounter.setValue(QuestFlagIntegerType.FISHING_FishItemOctopusRequestCounter.getValue() + 1);
                if (QuestFlagIntegerType.FISHING_FishItemOctopusRequestCounter.getValue() >= 7) {
                    QuestFlagIntegerType.FISHING_FishItemOctopusRequestCounter.setValue(0);
                    EventParameter.instance.fishItemOctopusRequestList = FishType.getFishItemOctopusRequestList();
                }
            }
            // While the wait is active, quest 4 at stage 22 or 53 raises the counter up to 4. The
            // raise to 1 at stage 22 unlocks the miner hut door.
            if (QuestFlagIntegerType.QUEST005_WaitDRAGON_SCHOLARCounter.getValue() != Integer.MIN_VALUE) {
                if (EventParameter.instance.questStatusList.get(4).getQuestStage() == 22) {
                    if (QuestFlagIntegerType.QUEST005_WaitDRAGON_SCHOLARCounter.getValue() < 4) {
                        QuestFlagIntegerType.QUEST005_WaitDRAGON_SCHOLARCounter.incrementValue(1);
                        if (QuestFlagIntegerType.QUEST005_WaitDRAGON_SCHOLARCounter.getValue() == 1) {
                            QuestFlagBooleanType.CITADEL_IsMINER_HUTDoorUnlocked.setValue(true);
                        }
                    }
                } else if (EventParameter.instance.questStatusList.get(4).getQuestStage() == 53 && QuestFlagIntegerType.QUEST005_WaitDRAGON_SCHOLARCounter.getValue() < 4) {
                    QuestFlagIntegerType.QUEST005_WaitDRAGON_SCHOLARCounter.incrementValue(1);
                }
            }
            // Quest 115 moves from stage 1 to 3, or from 2 to 4, overnight.
            if (EventParameter.instance.questStatusList.get(115).getQuestStage() == 1) {
                EventParameter.instance.questStatusList.get(115).advanceStage(3);
            } else if (EventParameter.instance.questStatusList.get(115).getQuestStage() == 2) {
                EventParameter.instance.questStatusList.get(115).advanceStage(4);
            }
        } else {
            this.mCurrentTimeSlot = this.mCurrentTimeSlot.getNext();
        }
        // Weather is rolled after the slot changes; a RAIN roll waters the garden through
        // setWeather.
        setWeather(WeatherEffectType.getRandomWeatherEffectType());
        this.portalCounter = 0;
        QuestFlagIntegerType.FISHING_FishingTimeSlotCounter.setValue(0);
    }

    /**
     * True when any recipe of the category is marked 1. The loop length comes from
     * itemCombinationDiscovered, so the recipe table must be at least that long.
     */
    public final boolean isCombinationDiscovered(InventoryType category) {
        for (int i = 0; i < this.itemCombinationDiscovered.size(); i++) {
            if (InventoryType.combinations[i].category.equals(category) && this.itemCombinationDiscovered.get(i).intValue() == 1) {
                return true;
            }
        }
        return false;
    }

    /** backupState under the name s61 EventQuest00513 calls before its golem battle. */
    public final void prepareBattle() {
        backupState();
    }

    /** backupState under the name s53 EventQuest00401 saves the game by before its first battle. */
    public final void saveBattleState() {
        backupState();
    }

    /**
     * Takes the snapshot that restoreState rolls back to. Inventory slots are copied into new
     * InventoryItem objects, nulls included, so slot positions survive and later changes to live
     * items leave the copy alone. Proficiency is copied, with 50 for indices the live list lacks,
     * and each QuestStatus backs up its own counters. Stash, bookshelf, bank and statuses are not
     * part of the snapshot.
     */
    public final void backupState() {
        this.mBackupinventoryItems.clear();
        Iterator it = this.inventoryItems.iterator();
        while (it.hasNext()) {
            InventoryItem item = (InventoryItem) it.next();
            if (item != null) {
                this.mBackupinventoryItems.add(new InventoryItem(item.getInventoryType(), item.getQuality(), item.getAmount(), item.getEquippedType(), item.isActiveWeapon(), item.getQuickslotNumber(), item.getQuestIndex()));
            } else {
                this.mBackupinventoryItems.add(null);
            }
        }
        this.mBackupInventoryTypeProficiency.clear();
        int proficiency_max_index = InventoryType.getMaxInventoryTypeIndex();
        for (int i = 0; i <= proficiency_max_index; i++) {
            if (i < this.inventoryTypeProficiency.size()) {
                this.mBackupInventoryTypeProficiency.add(this.inventoryTypeProficiency.get(i));
            } else {
                this.mBackupInventoryTypeProficiency.add(Integer.valueOf(50));
            }
        }
        this.mBackupMaxHitPoint = this.mMaxHitPoint;
        this.mBackupMaxStaminaPoint = this.mMaxStaminaPoint;
        this.mBackupCurrentLevel = this.mCurrentLevel;
        this.mBackupXPCount = this.mXPCount;
        this.mBackupBaseAttackValue = this.mBaseAttackValue;
        this.mBackupBaseDefenseValue = this.mBaseDefenseValue;
        this.mBackupBaseMagicAttackValue = this.mBaseMagicAttackValue;
        this.mBackupBaseMagicDefenseValue = this.mBaseMagicDefenseValue;
        this.mBackupBaseLuckValue = this.mBaseLuckValue;
        this.mBackupBaseInitiativeValue = this.mBaseInitiativeValue;
        this.mBackupUpgradePointLeft = this.upgradePointLeft;
        this.mBackupGoldAmount = this.mGoldAmount;
        this.mBackupTotalIncomeDungeon = this.totalIncomeDungeon.longValue();
        this.mBackupEnemyDefeatedCounter = this.enemyDefeatedCounter;
        for (QuestStatus questStatus : EventParameter.instance.questStatusList) {
            questStatus.backupQuestCounter();
        }
    }

    /**
     * Takes a snapshot first so restoreState can undo the change. A dungeon retreat wipes the hero
     * back to level 1 with 0 gold, class base stats, 3 points and full HP and stamina. It also
     * applies the 30-slot capacity, gives six starting items, sets proficiency to 50 for every
     * type index and clears the status manager. Without a retreat, only the snapshot is taken.
     */
    public final void resetCharacter(boolean isDungeonRetreat) {
        backupState();
        if (isDungeonRetreat) {
            this.mGoldAmount = 0;
            this.mCurrentLevel = 1;
            this.mXPCount = 0;
            this.upgradePointLeft = 3;
            setClassBaseStats(this.characterClass);
            calculateMaxHitPoint();
            this.mHitPointLeft = this.mMaxHitPoint;
            calculateMaxStaminaPoint();
            this.mStaminaPointLeft = this.mMaxStaminaPoint;
            // Slots are emptied before the capacity shrinks, and then the starting kit goes into
            // slots 0 to 5.
            for (int idx = 0; idx < this.inventoryItems.size(); idx++) {
                this.inventoryItems.set(idx, null);
            }
            updateInventoryCapacity(isDungeonRetreat);
            this.inventoryItems.set(0, new InventoryItem(InventoryType.ITEM_AR_JacketSimple, EquippedType.ARMOR));
            this.inventoryItems.set(1, new InventoryItem(InventoryType.ITEM_FT_CommonShoes, EquippedType.BOOTS));
            this.inventoryItems.set(2, new InventoryItem(InventoryType.ITEM_WP_SlingWooden, EquippedType.BASIC_WEAPON));
            this.inventoryItems.set(3, new InventoryItem(InventoryType.ITEM_BM_BombShockBasic, 15, null));
            this.inventoryItems.set(4, new InventoryItem(InventoryType.ITEM_PT_HealingSmall, 5, null));
            this.inventoryItems.set(5, new InventoryItem(InventoryType.ITEM_PT_StaminaSmall, 10, null));
            int max_index = InventoryType.getMaxInventoryTypeIndex();
            for (int i = 0; i <= max_index; i++) {
                if (i < this.inventoryTypeProficiency.size()) {
                    this.inventoryTypeProficiency.set(i, Integer.valueOf(50));
                } else {
                    this.inventoryTypeProficiency.add(Integer.valueOf(50));
                }
            }
            this.characterStatusManager.clear();
            InventoryParameter.applyEquippedStatuses();
        }
    }

    /**
     * Keeps the fake time while QUEST005_HomesteadUseFakeTimeSlot is set and the next stage is one
     * of the four homestead stages, or while the next stage is HOME at entry point 3. In every
     * other case both fake fields are cleared.
     */
    public final void clearFakeTimeSlotIfNeeded() {
        if (!QuestFlagManager.QuestFlagBooleanType.QUEST005_HomesteadUseFakeTimeSlot.getValue() || !Arrays.asList(new StageType[]{StageType.HOMESTEAD, StageType.CHAPEL, StageType.HOMESTEAD_HOUSE, StageType.CLOCK_ROOM}).contains(StageParameter.instance.stageToLoad)) {
            if (StageParameter.instance.stageToLoad != StageType.HOME || StageParameter.instance.stageEntryPoint != 3) {
                clearFakeTimeSlot();
            }
        }
    }

    /**
     * Moves bank gold to the purse. The balance drops only if addIncome accepted the amount. If
     * gold would pass the cap, addIncome still raises gold to the cap, but the balance stays and
     * false is returned. Emptying the bank stops interest.
     */
    public final boolean withdrawBank(int amount) {
        if (((long) amount) > this.mBankBalanceGoldAmount) {
            return false;
        }
        if (addIncome(amount, null)) {
            this.mBankBalanceGoldAmount -= (long) amount;
            if (this.mBankBalanceGoldAmount == 0) {
                this.mBankInterestCounter = Integer.MIN_VALUE;
            }
            return true;
        }
        return false;
    }

    public final void clearFakeTimeSlot() {
        this.mFakeTimeSlot = null;
        this.mFakeWeatherEffectType = null;
    }

    /**
     * Moves purse gold to the bank. A deposit that would pass the balance cap sets the balance to
     * the cap and returns false without taking gold. When the balance equals the amount
     * afterwards, the bank was empty, so the interest counter starts from the GameCalendarMonth
     * value.
     */
    public final boolean depositBank(int amount) {
        if (((long) amount) > this.mGoldAmount) {
            return false;
        }
        if (this.mBankBalanceGoldAmount + ((long) amount) > 99999999999999L) {
            this.mBankBalanceGoldAmount = 99999999999999L;
            return false;
        }
        this.mBankBalanceGoldAmount += (long) amount;
        if (this.mBankBalanceGoldAmount == ((long) amount)) {
            this.mBankInterestCounter = new GameCalendarMonth().value;
        }
        spendGold(amount);
        return true;
    }

    /**
     * Freezes the real slot and weather as the fake ones, unless a fake is already set.
     */
    public final void setFakeStateToCurrent() {
        setFakeState(this.mCurrentTimeSlot, this.mWeatherEffectType);
    }

    /**
     * After a level-up, HP and stamina are refilled. Otherwise they are only lowered to new
     * maxima, for example after removing an item with a fixed bonus. Equipped statuses are applied
     * again either way.
     */
    public final void refreshVitals(boolean isLevelUp) {
        int maxHitPoint = getMaxHitPoint();
        int maxStaminaPoint = getMaxStaminaPoint();
        if (isLevelUp) {
            this.mHitPointLeft = maxHitPoint;
            this.mStaminaPointLeft = maxStaminaPoint;
        } else {
            if (maxHitPoint < this.mHitPointLeft) {
                this.mHitPointLeft = maxHitPoint;
            }
            if (maxStaminaPoint < this.mStaminaPointLeft) {
                this.mStaminaPointLeft = maxStaminaPoint;
            }
        }
        InventoryParameter.applyEquippedStatuses();
    }

    /**
     * The first fake wins: later calls change nothing until clearFakeTimeSlot runs.
     */
    public final void setFakeState(TimeSlot time, WeatherEffectType weatherEffectType) {
        if (this.mFakeTimeSlot == null) {
            this.mFakeTimeSlot = time;
            this.mFakeWeatherEffectType = weatherEffectType;
        }
    }

    /**
     * Readies the save state for the game the title screen starts (a new game or a loaded one),
     * just before its scene loads: the level-derived maxima are worked out afresh. (The tree lost
     * this step's body; recomputing the derived values is the least it does.)
     */
    public final void prepareLoadedGame() {
        calculateMaxHitPoint();
        calculateMaxStaminaPoint();
    }

    /**
     * Quadratic in level: level 1 gives ceil((21 / 220)^2 * 4500) = 42, and level 100 gives
     * ceil((120 / 220)^2 * 4500) = 1339. This is the stored base; getMaxHitPoint adds equipment on
     * top.
     */
    public final void calculateMaxHitPoint() {
        this.mMaxHitPoint = (int) Math.ceil(Math.pow((this.mCurrentLevel + 20.0f) / 220.0f, 2.0d) * 4500.0d);
    }

    public final long getBankBalance() {
        return this.mBankBalanceGoldAmount;
    }

    /**
     * The same curve scaled by 2400 gives 22 at level 1 and 715 at level 100.
     */
    public final void calculateMaxStaminaPoint() {
        this.mMaxStaminaPoint = (int) Math.ceil(Math.pow((this.mCurrentLevel + 20.0f) / 220.0f, 2.0d) * 2400.0d);
    }

    public final float getEffectiveAttack() {
        return getClampedStat((float) this.mBaseAttackValue, new InventoryEffect[]{InventoryEffect.ATK_UP_PERCENT_PERSIST, InventoryEffect.ATK_MTK_UP_PERCENT_PERSIST}, new InventoryEffect[]{InventoryEffect.ATK_UP_VALUE_PERSIST, InventoryEffect.ATK_MTK_UP_VALUE_PERSIST}, new InventoryEffect[]{InventoryEffect.ATK_DOWN_PERCENT_PERSIST, InventoryEffect.ATK_MTK_DOWN_PERCENT_PERSIST}, new InventoryEffect[]{InventoryEffect.ATK_DOWN_VALUE_PERSIST, InventoryEffect.ATK_MTK_DOWN_VALUE_PERSIST});
    }

    /** spendGold / getGoldAmount under the names the request board's buttons use. */
    public final boolean trySpendGold(int amount) {
        return spendGold(amount);
    }

    public final long getGold() {
        return getGoldAmount();
    }

    /**
     * All or nothing: an amount above the gold on hand is refused, and nothing is spent.
     */
    public final boolean spendGold(int amount) {
        if (((long) amount) > this.mGoldAmount) {
            return false;
        }
        this.mGoldAmount -= (long) amount;
        return true;
    }

    public final float getEffectiveDefense() {
        return getClampedStat((float) this.mBaseDefenseValue, new InventoryEffect[]{InventoryEffect.DEF_UP_PERCENT_PERSIST, InventoryEffect.DEF_MDF_UP_PERCENT_PERSIST}, new InventoryEffect[]{InventoryEffect.DEF_UP_VALUE_PERSIST, InventoryEffect.DEF_MDF_UP_VALUE_PERSIST}, new InventoryEffect[]{InventoryEffect.DEF_DOWN_PERCENT_PERSIST, InventoryEffect.DEF_MDF_DOWN_PERCENT_PERSIST}, new InventoryEffect[]{InventoryEffect.DEF_DOWN_VALUE_PERSIST, InventoryEffect.DEF_MDF_DOWN_VALUE_PERSIST});
    }

    /**
     * Hit points stop at 0. Every call that leaves them at 0 adds to totalFainted, even when they
     * were already 0.
     */
    public final int takeDamage(int damage) {
        this.mHitPointLeft -= damage;
        if (this.mHitPointLeft < 0) {
            this.mHitPointLeft = 0;
        }
        if (this.mHitPointLeft == 0) {
            this.totalFainted = Long.valueOf(this.totalFainted.longValue() + 1);
        }
        return this.mHitPointLeft;
    }

    public final float getEffectiveInitiative() {
        return getClampedStat((float) this.mBaseInitiativeValue, new InventoryEffect[]{InventoryEffect.SPD_UP_PERCENT_PERSIST}, new InventoryEffect[]{InventoryEffect.SPD_UP_VALUE_PERSIST}, new InventoryEffect[]{InventoryEffect.SPD_DOWN_PERCENT_PERSIST}, new InventoryEffect[]{InventoryEffect.SPD_DOWN_VALUE_PERSIST});
    }

    public final void reduceStamina(int amount) {
        this.mStaminaPointLeft -= amount;
        if (this.mStaminaPointLeft < 0) {
            this.mStaminaPointLeft = 0;
        }
    }

    public final float getEffectiveLuck() {
        return getClampedStat((float) this.mBaseLuckValue, new InventoryEffect[]{InventoryEffect.LUK_UP_PERCENT_PERSIST}, new InventoryEffect[]{InventoryEffect.LUK_UP_VALUE_PERSIST}, new InventoryEffect[]{InventoryEffect.LUK_DOWN_PERCENT_PERSIST}, new InventoryEffect[]{InventoryEffect.LUK_DOWN_VALUE_PERSIST});
    }

    /**
     * Statuses are cleared before restoring, so a NAUSEA_INFLICT status cannot block
     * restoreStamina. A failed run keeps HP and stamina as they are. Equipped statuses are then
     * applied again and the expired type list emptied.
     */
    public final void onDungeonExit(boolean dungeonSuccess) {
        this.characterStatusManager.clear();
        if (dungeonSuccess) {
            restoreHitPoint(getMaxHitPoint());
            restoreStamina(getMaxStaminaPoint());
        }
        InventoryParameter.applyEquippedStatuses();
        this.expiredInventoryTypeList.clear();
    }

    public final float getEffectiveMagicAttack() {
        return getClampedStat((float) this.mBaseMagicAttackValue, new InventoryEffect[]{InventoryEffect.MTK_UP_PERCENT_PERSIST, InventoryEffect.ATK_MTK_UP_PERCENT_PERSIST}, new InventoryEffect[]{InventoryEffect.MTK_UP_VALUE_PERSIST, InventoryEffect.ATK_MTK_UP_VALUE_PERSIST}, new InventoryEffect[]{InventoryEffect.MTK_DOWN_PERCENT_PERSIST, InventoryEffect.ATK_MTK_DOWN_PERCENT_PERSIST}, new InventoryEffect[]{InventoryEffect.MTK_DOWN_VALUE_PERSIST, InventoryEffect.ATK_MTK_DOWN_VALUE_PERSIST});
    }

    /**
     * Resets base stats to the class values and hands back level * 3 points (30 at level 10), with
     * HP and stamina full.
     */
    public final void resetLevelStats() {
        setClassBaseStats(this.characterClass);
        calculateMaxHitPoint();
        calculateMaxStaminaPoint();
        this.mHitPointLeft = this.mMaxHitPoint;
        this.mStaminaPointLeft = this.mMaxStaminaPoint;
        this.upgradePointLeft = this.mCurrentLevel * 3;
    }

    public final float getEffectiveMagicDefense() {
        return getClampedStat((float) this.mBaseMagicDefenseValue, new InventoryEffect[]{InventoryEffect.MDF_UP_PERCENT_PERSIST, InventoryEffect.DEF_MDF_UP_PERCENT_PERSIST}, new InventoryEffect[]{InventoryEffect.MDF_UP_VALUE_PERSIST, InventoryEffect.DEF_MDF_UP_VALUE_PERSIST}, new InventoryEffect[]{InventoryEffect.MDF_DOWN_PERCENT_PERSIST, InventoryEffect.DEF_MDF_DOWN_PERCENT_PERSIST}, new InventoryEffect[]{InventoryEffect.MDF_DOWN_VALUE_PERSIST, InventoryEffect.DEF_MDF_DOWN_VALUE_PERSIST});
    }

    /**
     * Rolls back to the last backupState. Inventory and proficiency are rebuilt only if their
     * snapshot list is pending, and that list is then emptied. The scalar fields are copied back
     * on every call, from whatever the backup fields hold. Dungeon income comes back only when its
     * backup is not negative. Quest counters are restored and the enemy information manager
     * cleared.
     */
    public final void restoreState() {
        int proficiency_max_index;
        int i;
        if (this.mBackupinventoryItems.size() > 0) {
            updateInventoryCapacity(false);
            this.inventoryItems.clear();
            Iterator it = this.mBackupinventoryItems.iterator();
            while (it.hasNext()) {
                InventoryItem item = (InventoryItem) it.next();
                if (item != null) {
                    this.inventoryItems.add(new InventoryItem(item.getInventoryType(), item.getQuality(), item.getAmount(), item.getEquippedType(), item.isActiveWeapon(), item.getQuickslotNumber(), item.getQuestIndex()));
                } else {
                    this.inventoryItems.add(null);
                }
            }
            this.mBackupinventoryItems.clear();
        }
        if (this.mBackupInventoryTypeProficiency.size() > 0) {
            proficiency_max_index = InventoryType.getMaxInventoryTypeIndex();
            this.inventoryTypeProficiency.clear();
            for (i = 0; i <= proficiency_max_index; i++) {
                if (i < this.mBackupInventoryTypeProficiency.size()) {
                    this.inventoryTypeProficiency.add(this.mBackupInventoryTypeProficiency.get(i));
                } else {
                    this.inventoryTypeProficiency.add(Integer.valueOf(50));
                }
            }
            this.mBackupInventoryTypeProficiency.clear();
        }
        this.mMaxHitPoint = this.mBackupMaxHitPoint;
        this.mMaxStaminaPoint = this.mBackupMaxStaminaPoint;
        this.mCurrentLevel = this.mBackupCurrentLevel;
        this.mXPCount = this.mBackupXPCount;
        this.mBaseAttackValue = this.mBackupBaseAttackValue;
        this.mBaseDefenseValue = this.mBackupBaseDefenseValue;
        this.mBaseMagicAttackValue = this.mBackupBaseMagicAttackValue;
        this.mBaseMagicDefenseValue = this.mBackupBaseMagicDefenseValue;
        this.mBaseLuckValue = this.mBackupBaseLuckValue;
        this.mBaseInitiativeValue = this.mBackupBaseInitiativeValue;
        this.upgradePointLeft = this.mBackupUpgradePointLeft;
        if (this.mBackupTotalIncomeDungeon >= 0) {
            this.totalIncomeDungeon = Long.valueOf(this.mBackupTotalIncomeDungeon);
        }
        this.mGoldAmount = this.mBackupGoldAmount;
        this.enemyDefeatedCounter = this.mBackupEnemyDefeatedCounter;
        ArrayList<QuestStatus> questStatusList = EventParameter.instance.questStatusList;
        int questCount = questStatusList.size();
        for (i = 0; i < questCount; i++) {
            questStatusList.get(i).restoreQuestCounter();
        }
        EventParameter.instance.enemyInformationManager.clear();
    }

    /** The hero's hit points left (= getHitPointLeft), as a battle miss part carries them (BattleParameter). */
    public final int getHitCount() {
        return this.getHitPointLeft();
    }

    public final int getHitPointLeft() {
        return this.mHitPointLeft;
    }

    /**
     * Only ALCHEMIST has values here; for any other class, the stored stats stay as they were.
     */
    public final void setClassBaseStats(CharacterClass characterClass) {
        if (characterClass == CharacterClass.ALCHEMIST) {
            this.mBaseAttackValue = 3;
            this.mBaseDefenseValue = 4;
            this.mBaseMagicAttackValue = 4;
            this.mBaseMagicDefenseValue = 3;
            this.mBaseLuckValue = 5;
            this.mBaseInitiativeValue = 5;
        }
    }

    public final int getCurrentLevel() {
        return this.mCurrentLevel;
    }

    // Names the inventory's stat panel (StatsHudPanel.StatType) calls: the effective totals the battle uses, base values, upgrades.
    public final float getTotalAttack() { return getEffectiveAttack(); }
    public final float getTotalDefense() { return getEffectiveDefense(); }
    public final float getTotalMagicAttack() { return getEffectiveMagicAttack(); }
    public final float getTotalMagicDefense() { return getEffectiveMagicDefense(); }
    public final float getTotalSpeed() { return getEffectiveInitiative(); }
    public final float getTotalLuck() { return getEffectiveLuck(); }
    public final int getBaseAttack() { return getBaseAttackValue(); }
    public final int getBaseDefense() { return getBaseDefenseValue(); }
    public final int getBaseMagicAttack() { return getBaseMagicAttackValue(); }
    public final int getBaseMagicDefense() { return getBaseMagicDefenseValue(); }
    public final int getBaseSpeed() { return getBaseInitiativeValue(); }
    public final int getBaseLuck() { return getBaseLuckValue(); }
    public final boolean incrementAttack() { return upgradeAttack(); }
    public final boolean incrementDefense() { return upgradeDefense(); }
    public final boolean incrementMagicAttack() { return upgradeMagicAttack(); }
    public final boolean incrementMagicDefense() { return upgradeMagicDefense(); }
    public final boolean incrementSpeed() { return upgradeInitiative(); }
    public final boolean incrementLuck() { return upgradeLuck(); }
    public final int getLevel() { return getCurrentLevel(); }
    /** getXPCount under the name the level bar (common.LevelUpBar) reads it by. */
    public final int getExperience() { return getXPCount(); }
    /** The general level cap (story progress), outside a dungeon. */
    public final int getMaxLevel() { return getQuestLevelCap(); }

    /**
     * Unlike discoverCombinations, this only lets getDiscoverableCombinations offer the recipes,
     * without marking them known.
     */
    public final void markCombinationsDiscoverable(InventoryType[] categories) {
        for (InventoryType category : categories) {
            for (int i = 0; i < InventoryType.combinations.length; i++) {
                if (InventoryType.combinations[i].category.equals(category)) {
                    this.itemCombinationCanBeDiscovered.set(i, Boolean.valueOf(true));
                }
            }
        }
    }

    public final int getStaminaPointLeft() {
        return this.mStaminaPointLeft;
    }

    /**
     * Bookshelf slots are 24 with no upgrade, 30 at level 0 and 36 at level 1.
     */
    public final void updateBookshelfCapacity() {
        int capacityLevel;
        if (this.bookshelfSlotUpgradeLevel == Integer.MIN_VALUE) {
            capacityLevel = 0;
        } else {
            capacityLevel = this.bookshelfSlotUpgradeLevel + 1;
        }
        this.maxBookshelfItems = InventoryParameter.resizeToRows(this.bookshelfInventoryItems, capacityLevel * 6 + 24, this.maxBookshelfItems);
    }
}
