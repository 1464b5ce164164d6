/*
 * Keeps the per-save dungeon state in one shared, serializable instance: the step counters behind
 * random encounters, status ticks and fog quest checks, the current floor and its limit,
 * per-dungeon experience, and the floors picked for quest props and find items. initialize builds
 * a fresh instance and the tile index map, and ensureInitialized patches a deserialized one.
 * enterDungeon resets the counters and picks the quest floors, advanceDungeonLevel moves to the
 * next floor, and each onStep call advances the counters and applies step effects. Static helpers
 * build tile and portal bitmap paths, turn dungeon experience into proficiency bonuses and roll
 * DEATH doll loot for an encounter.
 */
package com.torrono.beyondcode.brinolin.dungeon;

import app.music.MusicTrack;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.DungeonSceneTask;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyLootList;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.doll.DollParameter;
import com.torrono.beyondcode.brinolin.doll.DollType;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonMappingAbstract;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.dungeon.props.ChestDungeonProp;
import com.torrono.beyondcode.brinolin.dungeon.props.DungeonPropAbstract;
import com.torrono.beyondcode.brinolin.event.EventD09;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryCombination;
import com.torrono.beyondcode.brinolin.inventory.InventoryEffect;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import app.inventory.EffectParams;
import map.DungeonMap;
import app.event.GameUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Locale;

import org.andengine.util.color.Color;

/**
 * Serializable so the state is stored with the save. The transient fields currentDungeonMapping
 * and isRestored are not written. enterDungeon rebuilds the mapping, and ensureInitialized
 * rebuilds it only for saves with a version code below 64.
 */
public class DungeonParameter implements Serializable {

  private static final long serialVersionUID = -6893408300219214742L;
  /**
   * Set by initialize. Several instance methods read instance fields directly rather than this,
   * for example hasFindItemAtCurrentLevel and removeFindItemAtCurrentLevel.
   */
  public static DungeonParameter instance;
  // Index of each tile type in the tile count list
  public static EnumMap<TileType, Integer> tileIndexMap;
  // The same map as tileIndexMap, under the name some mappings read it by
  public static EnumMap<TileType, Integer> tileIndices;
  public WeatherEffectType currentWeatherEffectType = null;
  // Current type of dungeon
  public DungeonType currentDungeonType;
  /**
   * How far a side chest lifts the spot the walker stops at (DungeonPropAbstract.walkToProp, y);
   * its value is lost from the tree: no lift as a placeholder.
   */
  public static final android.graphics.PointF sideOffset = new android.graphics.PointF(0.0f, 0.0f);
  /**
   * Holds one counter per tile type, indexed through tileIndexMap, and is null until enterDungeon
   * allocates it. getTileTypeCount, incrementTileTypeCount and reset need it allocated. A type
   * missing from the map, such as PROP_CHEST, has no index there.
   */
  private int[] mCountTileTypeList;
  private int mStepCount = 0; // steps since the last encounter roll reset
  private int mStepStatusCount; // steps since the last status tick
  private int mFogStepStatusCount; // steps since the last fog quest check
  private int mNextStepCount; // steps needed before an encounter can trigger
  public transient DungeonMappingAbstract currentDungeonMapping;
  public String currentDungeonLevelName;
  @Deprecated
  public final ArrayList<InventoryItem> chestDialogBoxInventoryItems = new ArrayList<>(3);
  /**
   * Built around this instance. ensureInitialized recreates it when a loaded save lacks it.
   */
  public ChestInventoryItemManager chestInventoryItemManager = new ChestInventoryItemManager(this);
  @Deprecated private final ArrayList<Integer> mEffectStepCount = new ArrayList<>();
  @Deprecated
  private final ArrayList<InventoryType> mEffectInventoryType = new ArrayList<>();
  @Deprecated
  private final ArrayList<InventoryEffect> mEffectInventoryEffect = new ArrayList<>();
  /**
   * Holds one entry per DungeonType, read by getIndex. Each entry is the index into
   * EventParameter's quest status list of the quest whose actor prop belongs in that dungeon, or
   * Integer.MIN_VALUE when there is none.
   */
  public ArrayList<Integer> mActorPropDungeonType = new ArrayList<>();
  /**
   * Holds per-dungeon experience, read by getIndex. increaseDungeonExp caps it at 40, and
   * getProficiencyLevel maps it to a proficiency level.
   */
  private ArrayList<Integer> mDungeonExp = new ArrayList<>();
  /**
   * Holds the find item quests. enterDungeon gives each active entry of the entered dungeon a
   * floor. A floor of Integer.MIN_VALUE never equals a real floor, so no item is placed for that
   * entry.
   */
  private ArrayList<FindItemDungeonInformation> mFindItemDungeonInformationList;
  /**
   * Mirrors the isResuming flag of the last enterDungeon call.
   */
  public transient boolean isRestored;
  public int dungeonScore;
  /**
   * Counts the enemies still to be scored on this floor. It starts at 15 on entry and on each new
   * floor, and calculateDungeonScore lowers it.
   */
  public int dungeonScoreEnemyDefeatCounter;
  public boolean dungeonScorePlaySound;
  public boolean dungeonScoreIsFainted;
  public ElementType libraryElementType = ElementType.FIRE;
  public int currentMapXSize = 0;
  public int currentMapYSize = 0;
  public TileType[] basicDungeonMap = new TileType[0];
  public int[] tileDungeonMap = new int[0];
  public int[] floorDungeonMap = new int[0];
  public String[] propMap = new String[0];
  public final int[] portalPos = new int[4];
  public Integer[] unwalkableListX = new Integer[0];
  public Integer[] unwalkableListY = new Integer[0];
  public Integer[] waterListX = new Integer[0];
  public Integer[] waterListY = new Integer[0];
  /**
   * A row-major flat grid indexed y * currentMapXSize + x, as in revealFog, where true marks a
   * revealed tile.
   */
  public boolean[] fogDungeonMap = new boolean[0];
  public boolean isEnemyEncountered = false;
  public boolean isEncounterDisabled = false;
  private int mCurrentDungeonLevel; // this will show what level they're at
  private int mMaxDungeonLevel; // highest level index of the current dungeon

  /**
   * Integer.MIN_VALUE means this run has no quest actor prop.
   */
  private int mActorPropDungeonLevel; // What floor the dungeon prop will be at

  /**
   * Replaces the shared instance and seeds both per-dungeon lists with one entry per DungeonType:
   * no actor prop quest (Integer.MIN_VALUE) and zero experience. The tile counters stay
   * unallocated until enterDungeon.
   */
  public static void initialize() {
    instance = new DungeonParameter();
    initTileIndexMap();
    for (int i = 0; i < DungeonType.values().length; i++) {
      instance.mActorPropDungeonType.add(Integer.MIN_VALUE);
      instance.mDungeonExp.add(0);
    }
    instance.mFindItemDungeonInformationList = new ArrayList<>();
  }

  // Maps each tile type to its index in the tile count list
  public static void initTileIndexMap() {
    tileIndexMap = new EnumMap<>(TileType.class);
    tileIndices = tileIndexMap;
    // The indices run from 0 to 33 without gaps because enterDungeon sizes the counter array by
    // the map's size. A new type needs the next free index, and it needs a case in
    // getTileBitmapPath to get its own tileset prefix.
    tileIndexMap.put(TileType.DIRTFLOOR, 0);
    tileIndexMap.put(TileType.DIRTPATCH_CENTER, 1);
    tileIndexMap.put(TileType.DIRTPATCH_TOP, 2);
    tileIndexMap.put(TileType.DIRTPATCH_BOTTOM, 3);
    tileIndexMap.put(TileType.DIRTPATCH_LEFT, 4);
    tileIndexMap.put(TileType.DIRTPATCH_RIGHT, 5);
    tileIndexMap.put(TileType.DIRTPATCH_CORNERTOP_LEFT_1, 6);
    tileIndexMap.put(TileType.DIRTPATCH_CORNERTOP_LEFT_2, 7);
    tileIndexMap.put(TileType.DIRTPATCH_CORNERTOP_RIGHT_1, 8);
    tileIndexMap.put(TileType.DIRTPATCH_CORNERTOP_RIGHT_2, 9);
    tileIndexMap.put(TileType.DIRTPATCH_CORNERBOTTOM_LEFT_1, 10);
    tileIndexMap.put(TileType.DIRTPATCH_CORNERBOTTOM_LEFT_2, 11);
    tileIndexMap.put(TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_1, 12);
    tileIndexMap.put(TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_2, 13);
    tileIndexMap.put(TileType.DIRTUNWALKABLE_CENTER, 14);
    tileIndexMap.put(TileType.DIRTUNWALKABLE_TOP, 15);
    tileIndexMap.put(TileType.DIRTUNWALKABLE_BOTTOM, 16);
    tileIndexMap.put(TileType.DIRTUNWALKABLE_LEFT, 17);
    tileIndexMap.put(TileType.DIRTUNWALKABLE_RIGHT, 18);
    tileIndexMap.put(TileType.DIRTUNWALKABLE_CORNERTOP_LEFT, 19);
    tileIndexMap.put(TileType.DIRTUNWALKABLE_CORNERTOP_RIGHT, 20);
    tileIndexMap.put(TileType.DIRTUNWALKABLE_CORNERBOTTOM_LEFT, 21);
    tileIndexMap.put(TileType.DIRTUNWALKABLE_CORNERBOTTOM_RIGHT, 22);
    tileIndexMap.put(TileType.STONEWALL_TOP, 23);
    tileIndexMap.put(TileType.STONEWALL_TOP_2, 24);
    tileIndexMap.put(TileType.STONEWALL_BOTTOM, 25);
    tileIndexMap.put(TileType.STONEWALL_LEFT, 26);
    tileIndexMap.put(TileType.STONEWALL_RIGHT, 27);
    tileIndexMap.put(TileType.STONEWALL_CORNERTOP_LEFT, 28);
    tileIndexMap.put(TileType.STONEWALL_CORNERTOP_RIGHT, 29);
    tileIndexMap.put(TileType.STONEWALL_CORNERBOTTOM_LEFT, 30);
    tileIndexMap.put(TileType.STONEWALL_CORNERBOTTOM_RIGHT, 31);
    tileIndexMap.put(TileType.DOOR_TO_ROOM_TOPBOTTOM, 32);
    tileIndexMap.put(TileType.DOOR_TO_ROOM_LEFTRIGHT, 33);
  }

  // With the DEATH doll equipped, rolls for gold and loot of the dungeon's enemies at the cost of
  // doll hit points
  public static boolean rollProficiencyLoot(
      DungeonType dungeonType, InventoryCombination.ProficiencyLevel proficiencyLevel) {
    final DollParameter dp = DollParameter.instance;
    // With no usable DEATH doll or with NONE proficiency, nothing is rolled and the encounter is
    // not taken.
    boolean isAvailableForCaptureEnemy =
        dp.isEquippedAndAvailable(DollType.DEATH)
            && proficiencyLevel != InventoryCombination.ProficiencyLevel.NONE;
    if (!isAvailableForCaptureEnemy) {
      return false;
    }
    // The doll parameter at its level is scaled by proficiency and then by 10 into a per mille
    // threshold. For example, 5.0 at GOLD gives 5 * 1.2 * 10 = 60, so a roll of 60 or less
    // succeeds.
    float bearmatFailRate = DollType.DEATH.getDollParameter1(dp.getLevel(DollType.DEATH, true));

    if (proficiencyLevel == InventoryCombination.ProficiencyLevel.BRONZE) {
      bearmatFailRate *= 1.05f;
    } else if (proficiencyLevel == InventoryCombination.ProficiencyLevel.SILVER) {
      bearmatFailRate *= 1.15f;
    } else if (proficiencyLevel == InventoryCombination.ProficiencyLevel.GOLD) {
      bearmatFailRate *= 1.2f;
    } else if (proficiencyLevel == InventoryCombination.ProficiencyLevel.DIAMOND) {
      bearmatFailRate *= 1.4f;
    }
    bearmatFailRate *= 10;

    int count;
    // A success costs the doll ceil(max HP / (level * 2 + 20)) hit points. For example, 300 max HP
    // at level 10 gives 300 / 40 = 7.5, which rounds up to 8.
    if (CommonUtils.randomInt(0, 1000) <= bearmatFailRate) {
      BattleParameter battleParameter = BattleParameter.instance;
      dp.takeDamage(
          DollType.DEATH,
          (int)
              Math.ceil(
                  dp.getMaxHitPoints(DollType.DEATH)
                      / (DollParameter.instance.getLevel(DollType.DEATH, true) * 2.0f + 20)));

      // The drop bonus uses the proficiency of the dungeon's own experience, not the argument. A
      // null dungeonType means the current dungeon.
      final InventoryCombination.ProficiencyLevel proficiencyLevelCheck =
          dungeonType == null
              ? DungeonParameter.instance.getProficiencyLevel(
                  DungeonParameter.instance.currentDungeonType)
              : DungeonParameter.instance.getProficiencyLevel(dungeonType);

      // A null dungeonType uses the live mapping at the current floor. Otherwise a fresh mapping
      // is set to its deepest level, getMaxDungeonLevel.
      final DungeonMappingAbstract dmm =
          dungeonType == null
              ? DungeonParameter.instance.currentDungeonMapping
              : dungeonType.getNewDungeonMappingInstance();

      // The list is cleared first, so a null mapping still returns true, but with an empty
      // win/lose list.
      battleParameter.winLoseDialogBoxInventoryItems.clear();
      if (dmm != null) {
        count = dungeonType == null ? DungeonParameter.instance.mCurrentDungeonLevel : dmm.getMaxDungeonLevel();
        // The enemy list is emptied before setDifficulty, so the loop sees only enemies added
        // during that call.
        battleParameter.enemies.clear();
        dmm.setDifficulty(count);

        for (EnemyType enemy : battleParameter.enemies) {
          if (enemy == null) {
            continue;
          }

          // Bosses give no gold or loot here.
          if (!enemy.isBoss()) {
            // Drop gold
            int goldDropAmount =
                (int)
                    Math.ceil(
                        0.1f
                            * enemy.getGoldAmount(
                                dmm.getLevelCount() + (int) Math.ceil(0.5f * count), null));
            if (goldDropAmount > 0) {
              switch (proficiencyLevelCheck) {
                case SILVER:
                case GOLD:
                  goldDropAmount = (int) Math.ceil(1.1f * goldDropAmount);
                  break;
                case DIAMOND:
                  goldDropAmount = (int) Math.ceil(1.3f * goldDropAmount);
                  break;
                // NONE and BRONZE keep the base gold.
                default:
                  break;
              }
              battleParameter.addWinLoseItem(
                  new InventoryItem(InventoryType.GOLD, goldDropAmount));
            }

            // rollDrop receives the proficiency level. A missing loot list or an empty roll adds
            // nothing.
            final EnemyLootList enemyLootList = enemy.getEnemyTypeLootList(null);
            if (enemyLootList != null) {
              final InventoryItem inventoryItem = enemyLootList.rollDrop(proficiencyLevelCheck);
              if (inventoryItem != null) {
                battleParameter.addWinLoseItem(inventoryItem);
              }
            }
          }
        }
      }
      return true;
    } else {
      return false;
    }
  }

  public static boolean notifyExpiredItems() {
    // Each expired type is shown once, then the list is emptied so the same items are not
    // announced again. The return value reports whether anything was shown.
    if (!GeneralParameter.current.expiredInventoryTypeList.isEmpty()) {
      for (final InventoryType it : GeneralParameter.current.expiredInventoryTypeList) {
        DungeonScene.instance
            .uiRoot
            .fader
            .showItemMessage(R.string.info_item_fade_away, it.getItemName(true), it, 1);
      }
      GeneralParameter.current.expiredInventoryTypeList.clear();
      return true;
    }
    return false;
  }

  // Allows to obtain the bitmap path to place tiles as bitmaps
  // 타일들에 대한 Bitmap 경로를 얻는 함수
  public static String getTileBitmapPath(
      DungeonType dungeonType, TileType tileType, int index, int subIndex) {
    StringBuilder path;

    // The path is "dungeon/" + the dungeon's header + a tileset prefix + the index. For example,
    // DIRTFLOOR with index 2 gives ...tileset/floor_2.png, and with subIndex 3 it gives
    // ...tileset/floor_2_3.png.
    path = new StringBuilder("dungeon/").append(dungeonType.getBitmapPathHeader());
    switch (tileType) {
      case STONEWALL_TOP:
        path.append("tileset/stonewall_t_");
        break;
      case STONEWALL_TOP_2:
        path.append("tileset/stonewall_t2_");
        break;
      case STONEWALL_BOTTOM:
        path.append("tileset/stonewall_b_");
        break;
      case STONEWALL_LEFT:
        path.append("tileset/stonewall_l_");
        break;
      case STONEWALL_RIGHT:
        path.append("tileset/stonewall_r_");
        break;
      case STONEWALL_CORNERTOP_LEFT:
        path.append("tileset/stonewall_tl_");
        break;
      case STONEWALL_CORNERTOP_RIGHT:
        path.append("tileset/stonewall_tr_");
        break;
      case STONEWALL_CORNERBOTTOM_LEFT:
        path.append("tileset/stonewall_bl_");
        break;
      case STONEWALL_CORNERBOTTOM_RIGHT:
        path.append("tileset/stonewall_br_");
        break;
      case DOOR_TO_ROOM_TOPBOTTOM:
        path.append("tileset/door_rr_tb_");
        break;
      case DOOR_TO_ROOM_LEFTRIGHT:
        path.append("tileset/door_rr_lr_");
        break;
      case DIRTFLOOR:
        path.append("tileset/floor_");
        break;
      case DIRTPATCH_CENTER:
        path.append("tileset/patch_c_");
        break;
      case DIRTPATCH_TOP:
        path.append("tileset/patch_t_");
        break;
      case DIRTPATCH_BOTTOM:
        path.append("tileset/patch_b_");
        break;
      case DIRTPATCH_LEFT:
        path.append("tileset/patch_l_");
        break;
      case DIRTPATCH_RIGHT:
        path.append("tileset/patch_r_");
        break;
      case DIRTPATCH_CORNERTOP_LEFT_1:
        path.append("tileset/patch_tl1_");
        break;
      case DIRTPATCH_CORNERTOP_RIGHT_1:
        path.append("tileset/patch_tr1_");
        break;
      case DIRTPATCH_CORNERBOTTOM_LEFT_1:
        path.append("tileset/patch_bl1_");
        break;
      case DIRTPATCH_CORNERBOTTOM_RIGHT_1:
        path.append("tileset/patch_br1_");
        break;
      case DIRTPATCH_CORNERTOP_LEFT_2:
        path.append("tileset/patch_tl2_");
        break;
      case DIRTPATCH_CORNERTOP_RIGHT_2:
        path.append("tileset/patch_tr2_");
        break;
      case DIRTPATCH_CORNERBOTTOM_LEFT_2:
        path.append("tileset/patch_bl2_");
        break;
      case DIRTPATCH_CORNERBOTTOM_RIGHT_2:
        path.append("tileset/patch_br2_");
        break;
      case DIRTUNWALKABLE_CENTER:
        path.append("tileset/unwalk_c_");
        break;
      case DIRTUNWALKABLE_TOP:
        path.append("tileset/unwalk_t_");
        break;
      case DIRTUNWALKABLE_BOTTOM:
        path.append("tileset/unwalk_b_");
        break;
      case DIRTUNWALKABLE_LEFT:
        path.append("tileset/unwalk_l_");
        break;
      case DIRTUNWALKABLE_RIGHT:
        path.append("tileset/unwalk_r_");
        break;
      case DIRTUNWALKABLE_CORNERTOP_LEFT:
        path.append("tileset/unwalk_tl_");
        break;
      case DIRTUNWALKABLE_CORNERTOP_RIGHT:
        path.append("tileset/unwalk_tr_");
        break;
      case DIRTUNWALKABLE_CORNERBOTTOM_LEFT:
        path.append("tileset/unwalk_bl_");
        break;
      case DIRTUNWALKABLE_CORNERBOTTOM_RIGHT:
        path.append("tileset/unwalk_br_");
        break;
      case PROP_CHEST:
        path.append("tileset/chest_");
        break;
      // An unlisted tile type adds no tileset segment, so only the number and ".png" follow the
      // header.
      default:
        break;
    }
    if (subIndex == 0) {
      // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
      path.append((String.format(Locale.ENGLISH, "%d.png", index)));
    } else {
      path.append((String.format(Locale.ENGLISH, "%d_%d.png", index, subIndex)));
    }
    return path.toString();
  }

  public static String getPortalBitmapPath(DungeonType dungeonType, boolean isPortalGate) {
    // Both portal images sit in the same tileset folder as the tiles, under fixed names.
    StringBuilder path = new StringBuilder("dungeon/").append(dungeonType.getBitmapPathHeader());
    if (isPortalGate) {
      path.append("tileset/portal_gate.png");
    } else {
      path.append("tileset/portal_base.png");
    }
    return path.toString();
  }

  /**
   * 가장 높게 완료된 던전 층수 가져오기
   * @return 가장 높게 완료된 던전 층수 (최소 1층)
   */
  public static int getHighestCompletedFloor() {
    // Starts at 1, so the result is never below 1. It takes the largest level count among
    // completed dungeons and builds a fresh mapping for each of them.
    int highestFloor = 1;
    for (DungeonType dungeonType : DungeonType.values()) {
      if (dungeonType.isDungeonCompleted(false)) {
        // Find the highest one
        DungeonMappingAbstract dungeonMappingAbstract = dungeonType.getNewDungeonMappingInstance();
        if (dungeonMappingAbstract != null
            && dungeonMappingAbstract.getLevelCount() > highestFloor) {
          highestFloor = dungeonMappingAbstract.getLevelCount();
        }
      }
    }
    return highestFloor;
  }

  /**
   * 숙련도에 맞는 숙련도 보너스를 item의 획득량에 적용
   * @param inventoryItem 대상 아이템
   * @param proficiencyLevel 현재 숙련도
   */
  public static void applyProficiencyBonus(
      InventoryItem inventoryItem, InventoryCombination.ProficiencyLevel proficiencyLevel) {
    // Rare harvest types are doubled only at DIAMOND. Other items are multiplied by 2 at BRONZE, 3
    // at SILVER and 4 at GOLD or DIAMOND. For example, 3 of a common item at SILVER becomes 9.
    if (Arrays.asList(InventoryType.rareHarvestInventoryTypeList)
        .contains(inventoryItem.getInventoryType())) {
      switch (proficiencyLevel) {
        // After doubling, this case falls through into the shared break of the cases below.
        case DIAMOND:
          inventoryItem.setAmount(inventoryItem.getAmount() * 2);
        case NONE:
        case BRONZE:
        case SILVER:
        case GOLD:
          break;
      }
    } else {
      switch (proficiencyLevel) {
        case BRONZE:
          inventoryItem.setAmount(inventoryItem.getAmount() * 2);
          break;
        case SILVER:
          inventoryItem.setAmount(inventoryItem.getAmount() * 3);
          break;
        case GOLD:
        case DIAMOND:
          inventoryItem.setAmount(inventoryItem.getAmount() * 4);
          break;
        case NONE:
          break;
      }
    }
  }

  public final int getTileTypeCount(TileType tileType) {
    return mCountTileTypeList[tileIndexMap.get(tileType)];
  }

  /**
   * Each call in a dungeon advances three counters and may set isEnemyEncountered. Every 21st step
   * it checks the fog quest, every 5th step it deals poison damage or heals, and every step it
   * ticks step statuses, may add heat stroke in the desert and updates the camera. While loading
   * it also re-rolls the encounter threshold.
   */
  public final void onStep(DungeonScreen dungeonScreen) {
    // 매혹 상태인지 확인
    boolean areEnemiesAttracted =
        GeneralParameter.current.characterStatusManager.containsAnyStatus(
            ActorStatusManager.ActorStatusType.ATTRACT);

    // Outside of a dungeon only the step statuses are ticked
    if (dungeonScreen.getDungeonType() == null) {
      dungeonScreen.getSceneType();
      GeneralParameter.current.characterStatusManager.tickStepStatuses();
      return;
    }
    mStepCount++;
    mStepStatusCount++;
    mFogStepStatusCount++;
    // No encounter roll happens until the step counter passes the current threshold.
    if (mNextStepCount < mStepCount) {
      final int maximumStepCount;
      final int minimumStepGuaranteed;
      final int minimumEncounterRate;
      final int maximumEncounterRate;

      // 노이즈 슈즈 또는 사일런트 슈즈가 착용하고 있는지 확인
      boolean hasNoisyShoes =
          InventoryParameter.instance.hasEquippedItemOfType(InventoryType.ITEM_FT_NoisyShoes);
      boolean hasSilentShoes =
          InventoryParameter.instance.hasEquippedItemOfType(InventoryType.ITEM_FT_SilentShoes);

      // Noisy shoes take precedence when both shoe types are equipped.
      if (hasNoisyShoes) {
        minimumEncounterRate = 550;
        maximumEncounterRate = 850;

        minimumStepGuaranteed = 3;

        maximumStepCount = 8;
      } else if (hasSilentShoes) {
        minimumEncounterRate = 180;
        maximumEncounterRate = 450;

        minimumStepGuaranteed = 20;

        maximumStepCount = 35;
      } else {
        minimumEncounterRate = 350;
        maximumEncounterRate = 500;

        minimumStepGuaranteed = 22;

        maximumStepCount = 12;
      }

      // Rates are per mille; the attract status raises both by half
      final int encounterChance;
      // For minimumStepGuaranteed steps past the threshold, a roll under the low per mille rate
      // triggers an encounter; after that the high rate applies. For example, with no shoes and a
      // threshold of 15, steps 16 to 37 need a roll under 350 (525 when attracted), and from step
      // 38 a roll under 500 (750 when attracted).
      if (CommonUtils.randomInt(0, 1000)
              < (areEnemiesAttracted ? (int) (1.5f * minimumEncounterRate) : minimumEncounterRate)
          && mStepCount <= mNextStepCount + minimumStepGuaranteed) {
        // After a trigger the counter restarts and a new threshold is drawn between the guaranteed
        // and maximum step values.
        mStepCount = 0;
        mNextStepCount = CommonUtils.randomInt(minimumStepGuaranteed, maximumStepCount);
        isEnemyEncountered = true;
      } else if (mStepCount > mNextStepCount + minimumStepGuaranteed) {
        encounterChance = CommonUtils.randomInt(0, 1000);
        // With noisy shoes and attraction, 1.5 * 850 = 1275 exceeds every roll, so the late window
        // then always triggers.
        if (encounterChance < (areEnemiesAttracted ? (int) (1.5f * maximumEncounterRate) : maximumEncounterRate)) {
          mStepCount = 0;
          mNextStepCount = CommonUtils.randomInt(minimumStepGuaranteed, maximumStepCount);
          isEnemyEncountered = true;
        }
      }
    }

    // Fog quest: every 20 steps one related item is used up
    if (currentDungeonType != null && !isEnemyEncountered && mFogStepStatusCount > 20) {
      if (currentDungeonType.getFogQuestInventoryType() != null) {
        InventoryType fogQuestType = currentDungeonType.getFogQuestInventoryType();
        InventoryType relatedType = fogQuestType.getRelatedInventoryType();

        final int fogQuestAmount;

        final int relatedAmount;

        fogQuestAmount =
            InventoryParameter.instance.countItems(
                fogQuestType, Integer.MIN_VALUE, Integer.MIN_VALUE);

        relatedAmount =
            InventoryParameter.instance.countItems(
                relatedType, Integer.MIN_VALUE, Integer.MIN_VALUE);
        // The overlay shows the related count as it will be after this step's removal.
        DungeonScene.instance.uiRoot.mapOverlay.updateCounter(relatedAmount - 1);

        if (fogQuestAmount > 0) {
          if (relatedAmount > 0) {
            InventoryParameter.instance.removeItemsFromScreen(
                InventoryScreenType.SACK, relatedType, Integer.MIN_VALUE, 1);
          }

          // When the last related item is used up, or none was held, the current music track's
          // completion handler runs and the EventD09 event starts. This happens only while the fog
          // quest item is held.
          if (relatedAmount <= 1) {
            final MusicTrack mt = (MusicTrack) DungeonScene.instance.backgroundMusic.currentTrack;
            if (mt != null) {
              mt.handleCompletion();
            }
            DungeonScene.instance.runEvent(EventD09.class.getName());
          }
        }
      }
      mFogStepStatusCount = 0;
    }

    // Every 5 steps the step statuses deal damage or heal
    if (mStepStatusCount >= 5) {
      // The poison load minus 2 with a PRIESTESS doll at level 30 or more. A negative value heals.
      // For example, a load of 1 with that doll gives -1, which restores 1 HP when below the
      // maximum.
      final int pointLoss =
          GeneralParameter.current.characterStatusManager.countPoisonLoad()
              - (DollParameter.instance.isEquippedAndAvailable(DollType.THE_PRIESTESS)
                  && DollParameter.instance.getLevel(DollType.THE_PRIESTESS, true) >= 30
                  ? 2
                  : 0);
      if (pointLoss > 0) {
        GeneralParameter.current.takeDamage(pointLoss);

        // Reaching 0 HP with poison as the only inflicted status restores 1 HP and strips the
        // poison. Any other status mix plays the critical hit point effect and resumes the screen.
        if (GeneralParameter.current.getHitPointLeft() == 0) {
          // Poison alone never knocks the player out
          if (GeneralParameter.current.characterStatusManager.countInflictStatuses() == 1
              && GeneralParameter.current.characterStatusManager.containsAnyStatus(
                  ActorStatusManager.ActorStatusType.POISON_INFLICT)) {
            GeneralParameter.current.restoreHitPoint(1);

            GeneralParameter.current.characterStatusManager.removeStatusesOfTypes(
                2, ActorStatusManager.ActorStatusType.POISON_INFLICT);
            dungeonScreen.getHud().updateStatusDisplay();

          } else {
            CommonAssets.getEffect(CommonAssets.CommonEffectType.CRITICAL_HITPOINT).play();

            dungeonScreen.resume();
          }
        } else {
          dungeonScreen.setTint(Color.c, true);
        }
      } else if (pointLoss < 0
          && GeneralParameter.current.getHitPointLeft()
              < GeneralParameter.current.getMaxHitPoint()) {
        GeneralParameter.current.restoreHitPoint(-pointLoss);
        dungeonScreen.setTint(Color.a, false);
      }

      // A single roll is shared by all three cures, so on a roll under 300 (30%) every cure
      // unlocked by level applies together: poison at 7, plague at 14 and burn at 23.
      if (DollParameter.instance.isEquippedAndAvailable(DollType.THE_PRIESTESS)) {
        final int unlockLevel =
            DollParameter.instance.getLevel(
                DollType.THE_PRIESTESS, true);
        final int curePoint = CommonUtils.randomInt(0, 1000);
        if (unlockLevel >= 7 && curePoint < 300) {
          GeneralParameter.current.characterStatusManager.removeStatusesOfTypes(
              2, ActorStatusManager.ActorStatusType.POISON_INFLICT);
        }
        if (unlockLevel >= 14 && curePoint < 300) {
          GeneralParameter.current.characterStatusManager.removeStatusesOfTypes(
              2, ActorStatusManager.ActorStatusType.PLAGUE_INFLICT);
        }
        if (unlockLevel >= 23 && curePoint < 300) {
          GeneralParameter.current.characterStatusManager.removeStatusesOfTypes(
              2, ActorStatusManager.ActorStatusType.BURN_INFLICT);
        }
      }

      mStepStatusCount = 0;
    }

    dungeonScreen.getSceneType();
    // Step statuses tick on every dungeon step, after the 5-step damage block.
    GeneralParameter.current.characterStatusManager.tickStepStatuses();

    if (dungeonScreen.getDungeonType() == DungeonType.DESERT) {
      // In the desert, each step has an 18 per mille chance to add heat stroke, unless it is
      // already present.
      if (CommonUtils.randomInt(0, 1000) < 18
          && !GeneralParameter.current.characterStatusManager.containsAnyStatus(
              ActorStatusManager.ActorStatusType.HEAT_STROKE_INFLICT)) {
        GeneralParameter.current.characterStatusManager.addStatus(
            ActorStatusManager.ActorStatusType.HEAT_STROKE_INFLICT,
            null,
            Integer.MIN_VALUE,
            Integer.MIN_VALUE,
            null);
        dungeonScreen.getHud().updateStatusDisplay();
      }
    }

    if (dungeonScreen.getCameraController() != null) {
      dungeonScreen.getCameraController().update(GeneralParameter.current.characterStatusManager);
    }

    // While the screen loads, it pauses and the encounter threshold is re-drawn from the same shoe
    // ranges as above, with the step counter restarted.
    if (dungeonScreen.isLoading()) {
      dungeonScreen.pause();
      final int minimumStepCount;
      final int maximumStepCount;

      // 노이즈 슈즈 또는 사일런트 슈즈가 착용하고 있는지 확인
      boolean hasNoisyShoes =
          InventoryParameter.instance.hasEquippedItemOfType(InventoryType.ITEM_FT_NoisyShoes);
      boolean hasSilentShoes =
          InventoryParameter.instance.hasEquippedItemOfType(InventoryType.ITEM_FT_SilentShoes);

      if (hasNoisyShoes) {
        minimumStepCount = 3;
        maximumStepCount = 8;
      } else if (hasSilentShoes) {
        minimumStepCount = 20;
        maximumStepCount = 35;
      } else {
        minimumStepCount = 22;
        maximumStepCount = 12;
      }

      mStepCount = 0;
      mNextStepCount = CommonUtils.randomInt(minimumStepCount, maximumStepCount);
    }
  }

  public final void incrementTileTypeCount(TileType tileType) {
    mCountTileTypeList[tileIndexMap.get(tileType)]++;
  }

  /**
   * The Integer.MIN_VALUE check keeps "no prop" from ever matching a floor.
   */
  public final boolean isAtActorPropLevel() {
    return mActorPropDungeonLevel > Integer.MIN_VALUE
        && mActorPropDungeonLevel == mCurrentDungeonLevel;
  }

  public final boolean hasFindItemAtCurrentLevel() {
    for (FindItemDungeonInformation findItemDungeonInformation : mFindItemDungeonInformationList) {
      if (findItemDungeonInformation.getDungeonType() == instance.currentDungeonType
          && findItemDungeonInformation.getDungeonLevel() == instance.mCurrentDungeonLevel) {
        return true;
      }
    }

    return false;
  }

  /**
   * REPEL sets the threshold to the duration with the counter at 0, and rolls need the counter
   * above the threshold. So a duration of 30 gives the first roll on step 31. Other effects are
   * ignored.
   */
  public final void applyRepelEffect(EffectParams effect) {
    switch (effect.effect) {
      case REPEL:
        mStepCount = 0;
        mNextStepCount = effect.duration;
        break;
      default:
        break;
    }
  }

  /**
   * 아이템 획득 이벤트 생성 및 수량 수정
   * @param dungeonPropAbstract 획득한 던전 prop
   * @param addToInventory 인벤토리에 자동으로 추가하지 여부 (true: 추가, false: 추가안함)
   * @return 상자이거나 인벤토리에 들어가지 않은 경우 null 반환
   */
  public final InventoryItem collectPropItem(DungeonPropAbstract dungeonPropAbstract, boolean addToInventory) {
    getProficiencyLevel(currentDungeonType);
    // createItem runs even for chests, before the chest check returns null.
    InventoryItem inventoryItem = dungeonPropAbstract.createItem();
    // The exact class name is compared, so a subclass of ChestDungeonProp takes the item path.
    if (dungeonPropAbstract.getClass().getName().equals(ChestDungeonProp.class.getName())) {
      return null;
    } else {
      // Proficiency Level bonus applied here
      if (currentDungeonType.hasDungeonExp()) {
        applyProficiencyBonus(inventoryItem, getProficiencyLevel(currentDungeonType));
      }

      // When the item does not fit, it is not added and null is returned. When addToInventory is
      // false, the caller gets the item with its bonus and must add it itself.
      if (addToInventory) {
        if (InventoryParameter.instance.canFitInInventory(inventoryItem)) {
          InventoryParameter.instance.addToInventory(inventoryItem);
          return inventoryItem;
        } else {
          return null;
        }
      } else {
        return inventoryItem;
      }
    }
  }

  // Reset the value in the instance
  public final void reset() {
    // Reset tile counts to 0
    Arrays.fill(mCountTileTypeList, 0);
    // Needs the tile counters allocated by enterDungeon first, because the fill above reads them.
    mStepCount = 0;
    mStepStatusCount = 0;
    mFogStepStatusCount = 0;
    mNextStepCount = 12;
    // Runs one onStep pass through a DungeonSceneTask built from this instance. This advances the
    // step counters, and the encounter flags are cleared afterwards, so any encounter rolled here
    // is dropped.
    onStep(new DungeonSceneTask(this, 22));
    isEnemyEncountered = false;
    isEncounterDisabled = false;
  }

  /**
   * 지정된 방향으로 지정된 tile 밖까지 거리의 안개 지우기
   *
   * @param x 안개를 지울 경로의 시작 X 좌표
   * @param y 안개를 지울 경로의 시작 Y 좌표
   * @param direction 안개를 지울 지정된 방향
   * @param size 안개를 지울 경로의 길이
   *
   * Generally used to clear away the fog of war
   */
  public final void revealFog(int x, int y, Direction direction, final int size) {
    // Walks size tiles from (x, y) in the given direction, starting with (x, y) itself. It stops
    // after revealing a wall or on leaving the map, and skips tiles with no type. For example,
    // from (2, 5) going RIGHT with size 4, a STONEWALL_LEFT at x = 4 reveals x = 2, 3 and 4 and
    // stops.
    boolean isClear = false;
    int fogX;
    int fogY;
    TileType tileType;
    for (int i = 0; i < size && !isClear; i++) {
      fogX = (direction == Direction.LEFT ? -i : direction == Direction.RIGHT ? i : 0) + x;
      fogY = (direction == Direction.UP ? -i : direction == Direction.DOWN ? i : 0) + y;

      // Both X and Y stop at size - 1. The flat index is y * width + x.
      if (fogX >= 0
          && fogX <= instance.currentMapXSize - 1
          && fogY >= 0
          && fogY <= instance.currentMapYSize - 1) {

        tileType = DungeonMap.getTileType(fogX, fogY);
        if (tileType == null) {
          continue;
        }
        switch (tileType) {
          case STONEWALL_TOP:
          case STONEWALL_TOP_2:
          case STONEWALL_BOTTOM:
          case STONEWALL_LEFT:
          case STONEWALL_RIGHT:
          case STONEWALL_CORNERTOP_LEFT:
          case STONEWALL_CORNERTOP_RIGHT:
          case STONEWALL_CORNERBOTTOM_LEFT:
          case STONEWALL_CORNERBOTTOM_RIGHT:
            // A wall is revealed but ends the reveal
            fogDungeonMap[currentMapXSize * fogY + fogX] = true;
            isClear = true;
            break;
          default:
            fogDungeonMap[currentMapXSize * fogY + fogX] = true;
            break;
        }
      } else {
        isClear = true;
      }
    }
  }

  public final void enterDungeon(DungeonType dungeonType, boolean isResuming) {
    // The step counters reset, but the encounter threshold keeps its value.
    mStepCount = 0;
    mStepStatusCount = 0;
    mFogStepStatusCount = 0;

    currentDungeonType = dungeonType;
    // 던전 매핑 정보 가져오기
    currentDungeonMapping = dungeonType.getNewDungeonMappingInstance();
    isRestored = isResuming;
    if (isResuming || currentDungeonMapping == null) {
      return;
    }

    dungeonScore = 0;

    // The score counter starts at 15 enemies per floor, which advanceDungeonLevel also restores.
    dungeonScoreEnemyDefeatCounter = 15;
    dungeonScorePlaySound = false;
    dungeonScoreIsFainted = false;

    mCurrentDungeonLevel = 0;
    // This is the last valid floor index. For example, a mapping with 10 levels gives 9.
    mMaxDungeonLevel = currentDungeonMapping.getMaxDungeonLevel() - 1;

    // Reset tile counts to 0
    if (mCountTileTypeList == null || mCountTileTypeList.length != tileIndexMap.size()) {
      mCountTileTypeList = new int[tileIndexMap.size()];
      Arrays.fill(mCountTileTypeList, 0);
    }

    // Pick the floor of the quest's actor prop while its quest is still open
    if (mActorPropDungeonType.get(dungeonType.getIndex()) > Integer.MIN_VALUE) {
      QuestStatus questStatus =
          EventParameter.instance.questStatusList.get(
              mActorPropDungeonType.get(dungeonType.getIndex()));
      if (questStatus.isQuestActive()
          && !questStatus.isQuestCompleted()
          && !questStatus.isSpecial()) {
        mActorPropDungeonLevel =
            CommonUtils.randomInt(2, (mMaxDungeonLevel - 1));
      }
      else {
        mActorPropDungeonLevel = Integer.MIN_VALUE;
      }
    } else {
      mActorPropDungeonLevel = Integer.MIN_VALUE;
    }

    // Each entry of this dungeon is first cleared to Integer.MIN_VALUE. Each active one then tries
    // up to 10 random floors, rejecting a floor already held by an earlier entry (index < i) of
    // the same dungeon. After 10 rejections it stays unplaced.
    for (int i = 0; i < mFindItemDungeonInformationList.size(); i++) {
      FindItemDungeonInformation findItemDungeonInformation = mFindItemDungeonInformationList.get(i);
      if (findItemDungeonInformation.getDungeonType() == dungeonType) {
        findItemDungeonInformation.setDungeonLevel(Integer.MIN_VALUE);

        if (findItemDungeonInformation.isActive()) {
          int chanceCount = 0;

          // Up to 10 tries to pick a floor not used by an earlier find item of this dungeon
          while (chanceCount < 10 && findItemDungeonInformation.getDungeonLevel() == Integer.MIN_VALUE) {
            int itemFindFloor = CommonUtils.randomInt(2, (mMaxDungeonLevel - 1));

            boolean doesExistInAnyItemProp = false;
            for (int secondItemIndex = 0; secondItemIndex < i; secondItemIndex++) {
              if (mFindItemDungeonInformationList.get(secondItemIndex).getDungeonType() == dungeonType
                  && mFindItemDungeonInformationList.get(secondItemIndex).getDungeonLevel() == itemFindFloor) {
                doesExistInAnyItemProp = true;
                break;
              }
            }

            if (!doesExistInAnyItemProp) {
              findItemDungeonInformation.setDungeonLevel(itemFindFloor);
            }

            chanceCount++;
          }
        }
      }
    }
  }

  public final void addFindItemInformation(int questInstanceId, DungeonType dungeonType) {
    // Appends without checking. canAddFindItem reports whether the dungeon already has an entry.
    mFindItemDungeonInformationList.add(new FindItemDungeonInformation(questInstanceId, dungeonType));
  }

  public final boolean hasActorPropDungeon() {
    return mActorPropDungeonLevel > Integer.MIN_VALUE;
  }

  public final void increaseDungeonExp(DungeonType dungeonType) {
    // Adds one point only below 40 and only when isDungeonCompleted(true) holds, so 40, the
    // DIAMOND threshold, is the ceiling.
    if (getDungeonExp(dungeonType) < 40 && dungeonType.isDungeonCompleted(true)) {
      mDungeonExp.set(dungeonType.getIndex(), getDungeonExp(dungeonType) + 1);
    }
  }

  // Fills in data missing from older saves after deserialization
  public final void ensureInitialized() {
    // The static map is not part of the serialized state, so a load after initialize has not run
    // rebuilds it here.
    if (tileIndexMap == null) {
      initTileIndexMap();
    }
    if (mActorPropDungeonType == null) {
      mActorPropDungeonType = new ArrayList<>();
    }
    // Pads the per-dungeon lists when DungeonType has more values than the save, so that
    // get(getIndex) stays in range.
    if (mActorPropDungeonType.size() < DungeonType.values().length) {
      for (int i = mActorPropDungeonType.size(); i < DungeonType.values().length; i++) {
        mActorPropDungeonType.add(Integer.MIN_VALUE);
      }
    }
    if (mFindItemDungeonInformationList == null) {
      mFindItemDungeonInformationList = new ArrayList<>();
    }
    if (mDungeonExp == null) {
      mDungeonExp = new ArrayList<>();
    }
    // 던전 Exp를 0으로 채우기
    if (mDungeonExp.size() < DungeonType.values().length) {
      for (int i = mDungeonExp.size(); i < DungeonType.values().length; i++) {
        mDungeonExp.add(0);
      }
    }
    // Saves before version 64 reload the dungeon mapping
    if (GeneralParameter.current.saveVersionCode < 64 && currentDungeonType != null) {
      currentDungeonMapping = currentDungeonType.getNewDungeonMappingInstance();
    }
    if (libraryElementType == null) {
      libraryElementType = ElementType.FIRE;
    }
    if (chestInventoryItemManager == null) {
      chestInventoryItemManager = new ChestInventoryItemManager(this);
    }
  }

  public final boolean advanceDungeonLevel() {
    // Moves on only while the next floor is within the last index. For example, with a last index
    // of 9, floor 8 goes to 9 and returns true, and floor 9 returns false. dungeonScore and
    // dungeonScoreIsFainted are left as they are.
    if (mCurrentDungeonLevel + 1 <= mMaxDungeonLevel) {
      mCurrentDungeonLevel++;

      // Reset the status at start of level
      GeneralParameter.current.characterStatusManager.removeFloorStatuses();

      dungeonScoreEnemyDefeatCounter = 15;
      dungeonScorePlaySound = false;

      return true;
    } else {
      return false;
    }
  }

  public final boolean canAddFindItem(DungeonType dungeonType) {
    for (FindItemDungeonInformation findItemDungeonInformation : mFindItemDungeonInformationList) {
      if (findItemDungeonInformation.getDungeonType() == dungeonType) {
        return false;
      }
    }

    return true;
  }

  public final void clearActorPropDungeonType(int questIndex) {
    for (int i = 0; i < mActorPropDungeonType.size(); i++) {
      // Clears every dungeon slot that holds this quest index, not just the first one.
      if (mActorPropDungeonType.get(i) == questIndex) {
        mActorPropDungeonType.set(i, Integer.MIN_VALUE);
      }
    }
  }

  public final void clearActorPropLevel() {
    mActorPropDungeonLevel = Integer.MIN_VALUE;
  }

  public final void removeFindItemAtCurrentLevel() {
    // Iterates backwards so that removals do not shift entries that have not been visited yet.
    for (int i = mFindItemDungeonInformationList.size() - 1; i >= 0; i--) {
      if (mFindItemDungeonInformationList.get(i).getDungeonType() == instance.currentDungeonType
          && mFindItemDungeonInformationList.get(i).getDungeonLevel() == instance.mCurrentDungeonLevel) {
        mFindItemDungeonInformationList.remove(i);
      }
    }
  }

  public final void removeFindItemsWithId(int questId) {
    // Iterates backwards so that removals do not shift entries that have not been visited yet.
    for (int i = mFindItemDungeonInformationList.size() - 1; i >= 0; i--) {
      if (mFindItemDungeonInformationList.get(i).getQuestId() == questId) {
        mFindItemDungeonInformationList.remove(i);
      }
    }
  }

  public final ActorType getActorPropActorType() {
    if (mActorPropDungeonLevel > Integer.MIN_VALUE) {
      // Needs the quest status at the current dungeon's stored index to be a QuestRandomStatus, or
      // the cast throws.
      return ((QuestRandomStatus)
              EventParameter.instance.questStatusList.get(
                  mActorPropDungeonType.get(currentDungeonType.getIndex())))
          .getQuestRepeatable()
          .getActorType();
    }
    return null;
  }

  public final Color getActorPropColor() {
    if (mActorPropDungeonLevel > Integer.MIN_VALUE) {
      // Needs the quest status at the current dungeon's stored index to be a QuestRandomStatus, or
      // the cast throws. With no prop, Color.a is returned.
      return ((QuestRandomStatus)
              EventParameter.instance.questStatusList.get(
                  mActorPropDungeonType.get(currentDungeonType.getIndex())))
          .getQuestRepeatable()
          .getColor();
    }

    return Color.a;
  }

  public final int getEnemyBaseLevel() {
    // Level count plus half the floor, rounded up. For example, 5 + ceil(0.5 * 3) = 7.
    // rollProficiencyLoot uses the same formula.
    return currentDungeonMapping.getLevelCount()
        + (int) Math.ceil(0.5f * mCurrentDungeonLevel);
  }

  public final int getCurrentDungeonLevel() {
    return mCurrentDungeonLevel;
  }

  /** The level enemies of this floor are built around (EnemyType's name for getEnemyBaseLevel). */
  public final int getDungeonLevel() {
    return getEnemyBaseLevel();
  }

  /** How far the player got: the highest completed floor (EnemyType's name for getHighestCompletedFloor). */
  public static int getProgressLevel() {
    return getHighestCompletedFloor();
  }

  public final int getDungeonExp(DungeonType dungeonType) {
    // Relies on the list having one entry per DungeonType, which initialize and ensureInitialized
    // provide.
    return mDungeonExp.get(dungeonType.getIndex());
  }

  public final Color getElementColor() {
    if (libraryElementType != null) {
      return libraryElementType.getColor();
    } else {
      return Color.a;
    }
  }

  public final InventoryCombination.ProficiencyLevel getProficiencyLevel(DungeonType dungeonType) {
    // Experience 0 to 3 gives NONE, 4 to 11 BRONZE, 12 to 23 SILVER and 24 to 39 GOLD. Since
    // increaseDungeonExp stops at 40, DIAMOND is reached only at exactly 40.
    if (getDungeonExp(dungeonType) < 4) {
      return InventoryCombination.ProficiencyLevel.NONE;
    } else if (getDungeonExp(dungeonType) < 12) {
      return InventoryCombination.ProficiencyLevel.BRONZE;
    } else if (getDungeonExp(dungeonType) < 24) {
      return InventoryCombination.ProficiencyLevel.SILVER;
    } else if (getDungeonExp(dungeonType) < 40) {
      return InventoryCombination.ProficiencyLevel.GOLD;
    }
    return InventoryCombination.ProficiencyLevel.DIAMOND;
  }

  /**
   * The encounter data GridWalker's step check hands to canStartBattle: the dungeon's proficiency
   * level (as getProficiencyLevel), which sets the DEATH doll's capture chance.
   */
  public final InventoryCombination.ProficiencyLevel getEncounterData(DungeonType dungeonType) {
    return getProficiencyLevel(dungeonType);
  }

  /**
   * GridWalker's encounter check (dungeon: null = the current dungeon; stage: its maze dungeon type):
   * as rollProficiencyLoot. True when the equipped DEATH doll took the encounter (its gold and loot
   * are in the win/lose list and the encounter transition shows them); false when the encounter is
   * fought (on a stage EventS09 starts the battle).
   */
  public static boolean canStartBattle(
      DungeonType mazeType, InventoryCombination.ProficiencyLevel proficiencyLevel) {
    return rollProficiencyLoot(mazeType, proficiencyLevel);
  }

  public final int getEncounterSteps() {
    // Rounds up the value GameUtils.mulOffsetScale derives from the current floor with 0.5, 1 and
    // 60. calculateDungeonScore and getSearchBonus make the same call with other last arguments.
    return (int) Math.ceil(GameUtils.mulOffsetScale(mCurrentDungeonLevel, 0.5f, 1f, 60));
  }

  public final int calculateDungeonScore() {
    final int dungeonKillCount = BattleParameter.instance.dungeonScoreTracker;
    // A tracker of -1 returns a floor-based value while enemies remain to be scored, and 0
    // otherwise.
    if (dungeonKillCount == -1) {
      return (dungeonScoreEnemyDefeatCounter > 0)
          ? (int)
              Math.ceil(GameUtils.mulOffsetScale(mCurrentDungeonLevel, 0.5f, 1.0f, -20))
          : 0;
    } else {
      final int lastEnemyCount;
      // Scores at most the remaining count. For example, 20 kills with 12 remaining score 12, and
      // no kills are scored once the counter is at 0 or below.
      if (dungeonKillCount > dungeonScoreEnemyDefeatCounter) {
        lastEnemyCount = dungeonScoreEnemyDefeatCounter;
      } else {
        lastEnemyCount = dungeonScoreEnemyDefeatCounter <= 0 ? 0 : dungeonKillCount;
      }

      // Reaching 0 sets the sound flag once. The counter cannot drop below 0 here because
      // lastEnemyCount never exceeds it.
      if (dungeonScoreEnemyDefeatCounter > 0) {
        dungeonScoreEnemyDefeatCounter -= lastEnemyCount;
        if (dungeonScoreEnemyDefeatCounter <= 0) {
          dungeonScorePlaySound = true;
        }
      }

      // Each scored kill is worth ceil((0.5 * floor + 1) * hpLeft / maxHp * 40). For example,
      // floor 4 at 50 of 100 HP gives 3 * 0.5 * 40 = 60, so 3 kills return 180. The value is
      // returned, not added to dungeonScore.
      return lastEnemyCount
          * (int)
              Math.ceil(
                  ((0.5f * mCurrentDungeonLevel) + 1)
                      * GeneralParameter.current.getHitPointLeft()
                      / GeneralParameter.current.getMaxHitPoint()
                      * 40f);
    }
  }

  public final InventoryItem[] getExtraRewards() {
    // Above -10 it returns one item from createRandomItem, drawn from the current mapping's
    // inventory types. Otherwise it returns null.
    if (dungeonScoreEnemyDefeatCounter > -10) {
      return new InventoryItem[] {
        InventoryParameter.instance.createRandomItem(
            700,
            300,
            2,
            3,
            false,
            false,
            currentDungeonMapping.inventoryTypes)
      };
    } else {
      return null;
    }
  }

  public final int getSearchBonus() {
    return (int) Math.ceil(GameUtils.mulOffsetScale(mCurrentDungeonLevel, 0.5f, 1f, 10.0f));
  }

  public final int getFogQuestProgress() {
    // Returns 0 without a fog quest, 2 when both the quest item and its related item are held, and
    // 1 in every other case.
    if (currentDungeonType == null || currentDungeonType.getFogQuestInventoryType() == null) {
      return 0;
    }
    if (InventoryParameter.instance.countItems(
            currentDungeonType.getFogQuestInventoryType(), Integer.MIN_VALUE, Integer.MIN_VALUE)
        > 0) {
      if (InventoryParameter.instance.countItems(
              currentDungeonType
                  .getFogQuestInventoryType()
                  .getRelatedInventoryType(),
              Integer.MIN_VALUE,
              Integer.MIN_VALUE)
          > 0) {
        return 2;
      } else {
        return 1;
      }
    }
    return 1;
  }

  public final InventoryItem getFindItemReward() {
    // Returns the first entry placed on the current dungeon and floor, or null when there is none.
    for (FindItemDungeonInformation findItemDungeonInformation : mFindItemDungeonInformationList) {
      if (findItemDungeonInformation.getDungeonType() == instance.currentDungeonType
          && findItemDungeonInformation.getDungeonLevel() == instance.mCurrentDungeonLevel) {
        return findItemDungeonInformation.getInventoryItem();
      }
    }

    return null;
  }

  public final int getMaxDungeonLevel() {
    return mMaxDungeonLevel;
  }
}
