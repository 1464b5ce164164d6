package com.torrono.beyondcode.brinolin.stage;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.QuestRandomItemPosition.QuestRandomInventoryItem;
import com.torrono.beyondcode.brinolin.stage.QuestRandomItemPosition.QuestRandomItemScheduler;
import com.torrono.beyondcode.brinolin.stage.actors.ActorPatronType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;
import com.torrono.beyondcode.brinolin.stagedungeonmap.StageDungeonMazeGenerator;
import com.torrono.beyondcode.brinolin.stagedungeonmap.StageDungeonMazeGenerator.StageDungeonMazeData;
import com.torrono.crunchybit.alchemica.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Variables to keep track of things in the game.
 * This will be saved in the file.
 */
public class StageParameter implements Serializable
{
   /**
    * Fixed version id so saves written by earlier builds still deserialize; changing it makes old
    * save files unreadable.
    */
   private static final long serialVersionUID = 6667876888085137589L;
   
   // Singleton
   public static StageParameter instance;
   
   // The current stage that is loaded
   public StageType stageToLoad = null;
   
   // The entry point of the stage when a stage is loaded
   public int stageEntryPoint = -1;
   
   // Active hot spot index
   public int activeHotSpotIndex = -1;
   
   // The stage of the last gnome save.
   public StageType lastGnomeSave = null;
   
   // Stage state is ready
   public transient boolean stageReady = true;
   
   
   // == Stage Dungeon Map
   
   /** Current position of the hero on the Stage Dungeon Map. */
   public Integer stageDungeonMazeCurrPosition;
   
   /** True if the last entry of the Stage Dungeon Map was from the Entrance. False if the last entry was from the Exit. **/
   public boolean isStageDungeonMazeEntryPointFromEntrance;
   
   
   // == Weather effects
   
   // The weather effect(transient)
   public transient WeatherEffectType weatherEffect;
   
   // Store experience points
   private float storeExperience = 1;
   
   // An array list of patron happiness
   // This will be indexed based on ActorType
   private final ArrayList<Integer> mPatronTypeHappiness = new ArrayList<Integer>();
   
   // The current actor patron in the store
   public final ArrayList<ActorType> storePatron = new ArrayList<ActorType>(25);
   
   // The current allowance that the patron can spend
   public final ArrayList<Integer> storePatronAllowance = new ArrayList<Integer>(25);
   
   // The current income of the shop during store mode
   public int storeIncome = 0;
   
   // The number of successful haggle.
   public int storeHaggleSuccessCounter = 0;
   
   // The number of steps left.
   public int storeModeStepsLeft = Integer.MIN_VALUE;
   
   // {{ Store Mode Haggle Variables }}
   
   /** The initial patron ratio to the item's price. */
   public float initialHaggleRatio = 1.0f;
   
   /** The current actor patron index (used during haggle mode in store mode). */
   public int hagglePatronIndex = Integer.MIN_VALUE;
   
   /** The current stand's display stand content index. */
   public int haggleDisplayStandContent = Integer.MIN_VALUE;
   
   /** Haggle active or not. */
   public boolean haggleActive = false;
   
   /** The outcome of the haggle. */
   public int haggleAcceptedStatus = 0;
   
   /** The previous price (used for haggle) */
   public int prevHagglePrice = 0;
   
   /** Haggle Price (used for haggle) */
   public int hagglePrice = 0;
   
   /** The price addition (used for haggle) */
   public int hagglePriceAddition = 0;
   
   /** True once the haggle is started, false once it ends. */
   public boolean haggleStart = false;
   
   /** The number of times the Patron has asked to haggle. */
   public int hagglePatronCounter = 0;
   
   // {{ Actor Availability }}
   
   /** 
    * List of Actor Availability. 
    * They are indexed based on {@link QuestRandomActorPosition} and functions will pick a random actor based on this availability. 
    */
   private final ArrayList<Boolean> mActorAvailability = new ArrayList<Boolean>();
   
   // {{ Quest Random Item Positions }}
   
   /** List of Quest Random Item Schedulers. */
   public ArrayList<QuestRandomItemScheduler> questRandomItemSchedulerList 
      = new ArrayList<QuestRandomItemScheduler>();
   
   /** List of Quest Random Inventory Item Pickups */
   public ArrayList<QuestRandomInventoryItem> questRandomInventoryItemList
      = new ArrayList<QuestRandomInventoryItem>();
   
   // {{ Stage Dungeon Maze Map }}
   private ArrayList<StageDungeonMazeData> mStageDungeonMazeDataList;
   
   /**
    * Adds to the store experience.
    */
   public final void addStoreExperience(float addition)
   {
      // The result is clamped to 1..300 after adding, so a large negative addition leaves 1, never
      // zero or below.
      storeExperience += addition;
      
      // Bounds
      if (storeExperience > 300)
         storeExperience = 300;
      else if (storeExperience < 1)
         storeExperience = 1;
   }
   
   /** addStoreExperience under the name EventS03B uses (a finished guild inquiry raises it by 2). */
   public final void addCount(int addition)
   {
      addStoreExperience(addition);
   }
   
   /**
    * Get an inventory dialog resource ID based on the late dialog index.
    * Index 0 picks a late dialog, 1 a late dungeon dialog and 2 a dusk dungeon dialog.
    * @param lateDialogIndex Late Dialog Index used for inventory
    * @return Inventory dialog, Integer.MIN_VALUE for any other index
    */
   public static int getInvMapDialogResId(int lateDialogIndex)
   {
      // Stays Integer.MIN_VALUE for any index other than 0, 1 or 2, and callers must treat that as
      // no dialog.
      int dResid = Integer.MIN_VALUE;
      switch(lateDialogIndex)
      {
         case 0: 
         {
            /* Select random dialog */
            switch(CommonUtils.randomInt(0, 3))
            {
               case 0:
                  dResid = R.string.inv_map_late_dialog_01;
                  break;
                  
               case 1:
                  dResid = R.string.inv_map_late_dialog_02;
                  break;
                  
               case 2:
                  dResid = R.string.inv_map_late_dialog_03;
                  break;
                  
               case 3:
                  dResid = R.string.inv_map_late_dialog_04;
                  break;
            }
            break;
         }
         case 1:
         {
            /* Select random dialog */
            switch(CommonUtils.randomInt(0, 3))
            {
               case 0:
                  dResid = R.string.inv_map_late_dungeon_dialog_01;
                  break;
                  
               case 1:
                  dResid = R.string.inv_map_late_dungeon_dialog_02;
                  break;
                  
               case 2:
                  dResid = R.string.inv_map_late_dungeon_dialog_03;
                  break;
                  
               case 3:
                  dResid = R.string.inv_map_late_dungeon_dialog_04;
                  break;
            }
            break;
         }
         case 2:
         {
            /* Select random dialog */
            switch(CommonUtils.randomInt(0, 3))
            {
               case 0:
                  dResid = R.string.inv_map_dusk_dungeon_dialog_01;
                  break;
                  
               case 1:
                  dResid = R.string.inv_map_dusk_dungeon_dialog_02;
                  break;
                  
               case 2:
                  dResid = R.string.inv_map_dusk_dungeon_dialog_03;
                  break;
                  
               case 3:
                  dResid = R.string.inv_map_dusk_dungeon_dialog_04;
                  break;
            }
            break;
         }
         default:
            break;
      }
      
      return dResid;
   }
   
   /**
    * Checks whether every display stand is empty.
    * @return True if no display stand has content
    */
   public static boolean isDisplayStandEmpty()
   {
      InventoryItem[] displayStandContent = EventParameter.instance.displayStandContent;
      // Only null counts as empty; any non-null item in any slot makes the store non-empty.
      for (int i = 0; i < displayStandContent.length; i++)
      {
         if (displayStandContent[i] != null)
         {
            return false;
         }
      }
      
      return true;
   }
   
   /**
    * Gets the patron's happiness by reading the {@link #mPatronTypeHappiness} array list.
    * @param patron Patron Type
    */
   public final int getPatronHappiness(int patron)
   {
      // Indexed by the patron's actor type index; the list is filled by initInstance and topped up
      // by repairSaveData, so an index at or above its size throws.
      return mPatronTypeHappiness.get(patron);
   }
   
   /**
    * Adds the patron's happiness by modifying the {@link #mPatronTypeHappiness} array list.
    * @param patron Patron
    * @param addition Addition
    */
   public final void addPatronHappiness(int patron, int addition)
   {
      int retAddition = addition;
      
      // Clamped to 1..100, e.g. 95 + 10 stores 100 and 5 - 20 stores 1.
      retAddition = mPatronTypeHappiness.get(patron) + retAddition;
      
      if (retAddition < 1)
      {
         retAddition = 1;
      }
      else if (retAddition > 100)
      {
         retAddition = 100;
      }
      
      mPatronTypeHappiness.set(patron, retAddition);
   }
   
   /**
    * Sets whether the actor of a quest random actor position is available.
    * @param position Quest Random Actor Position
    * @param available Availability
    */
   public final void setActorAvailability(QuestRandomActorPosition position, boolean available)
   {
      // The list is sized to QuestRandomActorPosition.values() by initInstance and repairSaveData;
      // a position index beyond that throws.
      mActorAvailability.set(position.getIndex(), available);
   }
   
   /**
    * Picks a random actor position from {@link QuestRandomActorPosition} and confirms that the actor is available. 
    * If no actor is available from the list, it will return null. 
    * 
    *  The availability is checked via {@link #mActorAvailability}
    *
    *@return Quest Random Actor Position. Null if no actor is available.
    */
   public final QuestRandomActorPosition pickRandomActorPosition()
   {
      // Get the random items that are available.
      ArrayList<QuestRandomActorPosition> randomActorList = new ArrayList<QuestRandomActorPosition>();
      
      // Check if they are available in the current stage.
      for (QuestRandomActorPosition randpos: QuestRandomActorPosition.values())
      {
         // A position counts only if its stage is unlocked and it is still marked available.
         if(StageType.isStageTypeUnlocked(randpos.getStageType()))
         {
            // The stage type is unlocked, check item availability.
            if (mActorAvailability.get(randpos.getIndex()))
            {
               // It is available.
               randomActorList.add(randpos);
            }
         }
      }
      
      // Pick random
      if (!randomActorList.isEmpty())
      {
         // Picks a single element from the collected list.
         return (QuestRandomActorPosition) QuestHelper.pickRandom(randomActorList, 1, 0);
      }
      
      return null;
   }
   
   /**
    * Finds and retrieves a {@link StageDungeonMazeData} using the input {@link StageType}.
    * @param stageType Stage Type
    * @return Stage Dungeon Maze Data
    */
   public final StageDungeonMazeData findDungeonMazeData(StageType stageType)
   {
      // Assumes repairSaveData has already created the list; called before that it throws a
      // NullPointerException. Returns null when no entry matches the stage.
      for (StageDungeonMazeData data : mStageDungeonMazeDataList)
      {
         if (data.stageType == stageType)
         {
            return data;
         }
      }
      
      return null;
   }
   
   /**
    * Gets the store experience.
    * @return Store experience
    */
   public final float getStoreExperience()
   {
      return storeExperience;
   }

   /** The store experience under the name the request board reads it by (a note is taken only with some). */
   public final float getReputation()
   {
      return getStoreExperience();
   }
   
   /**
    * Enter a stage.
    */
   public final void enterStage(StageType stageType)
   {
      this.stageToLoad = stageType;
      // Clears the active hot spot so the new stage does not carry over the previous one.
      this.activeHotSpotIndex = -1;
      
      // Stages with a Stage Dungeon Maze reset the dungeon parameter
      if (stageType.getStageDungeonMazeDungeonType() != null)
      {
         /* Reset the dungeon parameter. */
         DungeonParameter.instance.reset();
      }
   }
   
   /**
    * Picks the patrons that will visit the store, based on the store attributes and store experience.
    */
   public final void generateStorePatrons()
   {
      EventParameter eventParameter = EventParameter.instance;
      int[] storeAttributes = calculateStoreAttributes(eventParameter.storeLayout, eventParameter.currCarpetType,
            eventParameter.currFloorType, eventParameter.currMiscDecorType);
      
      // Weighted list of the patrons that can come
      ArrayList<Integer> patronChanceList = new ArrayList<Integer>();
      ArrayList<ActorType> patronList = new ArrayList<ActorType>();
      int uniquePatronCount = 0;
      int totalChance = 0;
      
      for (ActorPatronType patronType : ActorPatronType.values())
      {
         // A patron type with a chance of zero or less adds none of its actors to the weighted
         // list.
         int patronChance = patronType.getActorTypePatronChance(storeAttributes);
         if (patronChance > 0)
         {
            ArrayList<ActorType> activeActorTypeList = patronType.getActiveActorTypeList();
            if (activeActorTypeList != null)
            {
               for (ActorType actorType : activeActorTypeList)
               {
                  // Each actor of the same patron type is adjusted from the patron type's base
                  // chance.
                  int actorChance = GeneralParameter.current.weekConditionManager.adjustPatronChance(actorType, patronChance);
                  patronChanceList.add(actorChance);
                  patronList.add(actorType);
                  totalChance += actorChance;
                  
                  if (actorType.isPatronUnique())
                  {
                     uniquePatronCount++;
                  }
               }
            }
         }
      }
      
      // Number of patrons grows with the store experience
      int patronsLeft = (int) (Math.floor(storeExperience / 50.0f) + 5.0);
      if (patronsLeft > 25)
      {
         patronsLeft = 25;
      }
      
      // Limit the unique patrons
      int maxUniquePatrons = (int) Math.ceil(patronsLeft * 0.2f);
      // When uniques make up 20% or more of the candidates, the unique budget is capped at 20% of
      // patronsLeft, rounded up; e.g. 25 patrons allows 5. An empty patronList gives 0/0 = NaN,
      // which also takes this branch.
      if (!((float) uniquePatronCount / patronList.size() < 0.2f))
      {
         uniquePatronCount = maxUniquePatrons;
      }
      
      storePatron.clear();
      storePatronAllowance.clear();
      
      // Pick patrons until enough are picked or 20 picks in a row fail
      int failedPicks = 0;
      // The failure limit keeps the loop finite when only unique patrons are left to draw and none
      // can still be added.
      while (patronsLeft > 0 && failedPicks < 20)
      {
         // Expects a non-empty patronList and a positive totalChance; with no candidates this call
         // has nothing to pick.
         ActorType actorType = patronList.get(CommonUtils.pickWeightedIndex(totalChance, patronChanceList));
         
         boolean added = false;
         if (!actorType.isPatronUnique())
         {
            added = true;
         }
         else if (uniquePatronCount > 0 && !storePatron.contains(actorType)
               && (!actorType.equals(ActorType.GILDA) || !storePatron.contains(ActorType.NICK)))
         {
            // Guards only come if they are available, or if no guard is in the store yet
            if (((!actorType.equals(ActorType.GUARD_01) || EventParameter.instance.isGUARD01Available)
                     && (!actorType.equals(ActorType.GUARD_02) || EventParameter.instance.isGUARD02Available)
                     && (!actorType.equals(ActorType.GUARD_03) || EventParameter.instance.isGUARD03Available)
                  || !storePatron.contains(ActorType.GUARD_01) && !storePatron.contains(ActorType.GUARD_02)
                     && !storePatron.contains(ActorType.GUARD_03))
                  && (!actorType.equals(ActorType.NICK) || !storePatron.contains(ActorType.GILDA)))
            {
               added = true;
               uniquePatronCount--;
            }
         }
         
         if (added)
         {
            storePatron.add(actorType);
            storePatronAllowance.add(actorType.getInitialAllowance());
            patronsLeft--;
            failedPicks = 0;
         }
         else
         {
            failedPicks++;
         }
      }
      
      // Two steps per patron, e.g. 7 patrons give 14 steps.
      storeModeStepsLeft = storePatron.size() * 2;
   }
   
   /**
    * Calculates the store attributes (lavish, light).
    * @param storeLayout The layout (used to calculate the sum of each tile).
    * @param rCarpetType Current carpet type
    * @param rFloorType Current floor type
    * @param rMiscType Current misc decor type
    * @return An array with two values (index 0 <i>lavish</i>, index 1 <i>light</i>).
    */
   public static int[] calculateStoreAttributes (int[] storeLayout, StandType rCarpetType, StandType rFloorType, StandType rMiscType)
   {
      int [] ret = new int[2];
      int finalLavish = 0;
      int finalLight = 0;
      
      // Sum all the layouts first.
      for (int tileIndex: storeLayout)
      {
         // Get the stand type.
         StandType standType = StandType.getStandTypeByTileIndex(tileIndex);
         
         // Check if its null, (it can be a wall or a door)
         if (standType != null)
         {
            // Add the attributes.
            finalLavish += standType.getLavishAttribute();
            finalLight += standType.getLightAttribute();
         }
      }
      
      // Set the initial final value
      ret[0] = finalLavish;
      ret[1] = finalLight;
      
      // Add the specialty items.
      ret[0] += rCarpetType.getLavishAttribute();
      ret[1] += rCarpetType.getLightAttribute();
      
      ret[0] += rFloorType.getLavishAttribute();
      ret[1] += rFloorType.getLightAttribute();
      
      ret[0] += rMiscType.getLavishAttribute();
      ret[1] += rMiscType.getLightAttribute();
   
      // Bounds (no more than 75 and no less than -75)
      if (ret[0] > 75)
         ret[0] = 75;
      else if (ret[0] < -75)
         ret[0] = -75;
      
      if (ret[1] > 75)
         ret[1] = 75;
      else if (ret[1] < -75)
         ret[1] = -75;
      
      return ret;
   }
   
   /**
    * Create a new parameter instance.
    */
   public static void initInstance()
   {
      instance = new StageParameter();
      
      /* Store all actor patron types and its happiness (Add all actors even they are not available) */
      for (int i = 0; i < ActorType.getMaxActorTypeIndex() + 1; i++)
      {
         // Every patron type starts at happiness 30, inside the 1..100 range kept by
         // addPatronHappiness.
         instance.mPatronTypeHappiness.add(30);
      }
      
      /* Random actor position (Add all actors even they are not available) 
       * However, all actors are available to start a new instance */
      for (int i = 0; i < QuestRandomActorPosition.values().length; i++)
      {
         instance.mActorAvailability.add(true);
      }
   }
   
   /**
   * This will make sure all the app data is repaired.
   */
   public final void repairSaveData()
   {
      // Questrandom item position
      if (questRandomItemSchedulerList == null)
      {
         questRandomItemSchedulerList = new ArrayList<QuestRandomItemScheduler>();
      }
      
      if (questRandomInventoryItemList == null)
      {
         questRandomInventoryItemList = new ArrayList<QuestRandomInventoryItem>();
      }
      
      /* Check if the list is up to date with actor type */
      if (mPatronTypeHappiness.size() < ActorType.getMaxActorTypeIndex() + 1)
      {
         /* Fill in the array with it */
         for (int i = mPatronTypeHappiness.size(); i < ActorType.getMaxActorTypeIndex() + 1; i++)
         {
            /* Store all actor patron types and its happiness */
            instance.mPatronTypeHappiness.add(30);
         }
      }
      
      /* Check the actor availability array list */
      if (mActorAvailability.size() < QuestRandomActorPosition.values().length)
      {
         /* Fill in the array with it */
         for (int i = mActorAvailability.size(); i < QuestRandomActorPosition.values().length; i++)
         {
            /* Random actor position */
            mActorAvailability.add(true);
         }
      }
      
      // Saves below version 5 are moved to HOME at entry point 1. enterStage also resets the
      // dungeon parameter when HOME has a dungeon maze type.
      if (GeneralParameter.current.saveVersionCode < 5)
      {
         instance.enterStage(StageType.HOME);
         instance.stageEntryPoint = 1;
      }
      
      /* Check the initial stage dungeon data list */
      if (mStageDungeonMazeDataList == null)
      {
         // Built only once per save; existing maze data is never regenerated.
         mStageDungeonMazeDataList = new ArrayList<StageDungeonMazeGenerator.StageDungeonMazeData>();
         
         /* Maze tile values */
         final int MAZE_WALL = 1;
         final int MAZE_EMPTY = 2;
         final int MAZE_ENTRANCE = 3;
         final int MAZE_EXIT = 4;
         
         // 33 x 33 = 1089 tiles in the main map.
         final int MAP_SIZE = 1089;
         
         /* Width of the square main map and of each maze layout */
         final int MapSize = 33;
         final int MazeMapSize = 16;
         
         /* Tower tiles */
         {
            /* Tower Maze */
            StageDungeonMazeData data = new StageDungeonMazeData(StageType.TOWER, InventoryType.ITEM_QT_StageDungeonMapTOWER, 
                  InventoryType.ITEM_QT_TowerOrb, 8);
            
            Integer[] mainMap = new Integer[MAP_SIZE];
            
            // Four randomly chosen layouts, one per quarter; this assumes mazeLayouts has at least
            // seven entries.
            int r0 = CommonUtils.randomInt(0, 6);
            int r1 = CommonUtils.randomInt(0, 6);
            int r2 = CommonUtils.randomInt(0, 6);
            int r3 = CommonUtils.randomInt(0, 6);
            
            Integer[] tl = StageDungeonMazeGenerator.mazeLayouts[r0];
            Integer[] tr = StageDungeonMazeGenerator.mazeLayouts[r1];
            Integer[] bl = StageDungeonMazeGenerator.mazeLayouts[r2];
            Integer[] br = StageDungeonMazeGenerator.mazeLayouts[r3];
            
            ArrayList<Integer> mEntrance_legendQuest = new ArrayList<Integer>();
            
            int pos = Integer.MIN_VALUE;
            int dungeonMazeEntrance = pos;
            int dungeonMazeExit = pos;
            
            /* Place the four layouts as the quarters of the main map */
            int currentMapPlotIndex = 0;
            for(int i = 0; i < tl.length; i++)
            {
               // A layout row of i/16 maps to a main map row of 33 tiles: row * 16 + (row * 17 +
               // i) = row * 33 + column. e.g. i = 17 maps to 34, row 1, column 1.
               currentMapPlotIndex = (i / MazeMapSize) * (MazeMapSize + 1);
               currentMapPlotIndex += i;
               
               mainMap[currentMapPlotIndex] = tl[i];
               // The top-left layout's first empty tile becomes the entrance. The bottom-right
               // layout's last empty tile becomes the exit, since later matches overwrite earlier
               // ones.
               if (dungeonMazeEntrance == Integer.MIN_VALUE && tl[i] == 2)
               {
                  dungeonMazeEntrance = currentMapPlotIndex;
               }
               
               mainMap[currentMapPlotIndex + MazeMapSize] = tr[i];
               
               // Moves down 16 rows (34 * 16 = 16 * 33 + 16) and right 16 columns to the
               // bottom-right quarter; the bottom-left quarter is 16 columns back.
               currentMapPlotIndex += ((MapSize + 1) * MazeMapSize);
               
               mainMap[currentMapPlotIndex - MazeMapSize] = bl[i];
               mainMap[currentMapPlotIndex] = br[i];
               
               if (br[i] == 2)
               {
                  dungeonMazeExit = currentMapPlotIndex;
               }
            }
            
            /* Make sure all the sides are walls, entrance can be anywhere */
            for(int i = 0; i < MAP_SIZE; i++)
            {
               // Get the plot
               int plot = i % MapSize;
               // Forces the outer border to walls: first and last column, first row, and the last
               // row, which is i > 1056. This runs after the quarters are placed, so border tiles
               // from the layouts are overwritten.
               if (plot == 0
                     || plot == MapSize - 1
                     || i < MapSize
                     || i > MAP_SIZE - MapSize)
               {
                  mainMap[i] = MAZE_WALL;
               }
               
               // Check for empty spaces that is not in the entrance or exit spot
               if (mainMap[i] == MAZE_EMPTY 
                     && i != dungeonMazeEntrance 
                     && i != dungeonMazeExit)
               {
                  mEntrance_legendQuest.add(i);
               }
            }
            
            /* dungeon maze entrance */
            mainMap[dungeonMazeEntrance] = MAZE_ENTRANCE;
            mainMap[dungeonMazeExit] = MAZE_EXIT;
            
            /* Place the legend quest items on random empty tiles */
            if (data.legendQuestItemList != null)
            {
               for (Integer tile : data.legendQuestItemList)
               {
                  // Each placement removes its tile from the list, so no two items share a tile;
                  // the list needs at least as many tiles as items.
                  int posIndex = CommonUtils.randomInt(0, mEntrance_legendQuest.size() - 1);
                  int posToUse = mEntrance_legendQuest.get(posIndex);
                  mainMap[posToUse] = tile;
                  
                  // remove the position in the list
                  mEntrance_legendQuest.remove(posIndex);
               }
            }
            
            // transpose the main map (swap rows and columns) a random number of times
            int randomRotate = CommonUtils.randomInt(0, 3);
            // Runs one to four times, and an even count gives back the original layout. The
            // entrance and exit are found again after this because their indices change.
            for (int i = 0; i <= randomRotate; i++)
            {
               Integer[] transposedMap = new Integer[mainMap.length];
               for (int j = 0; j < mainMap.length; j++)
               {
                  // Swaps row and column, e.g. index 34 (1,1) stays; index 1 (0,1) goes to 33
                  // (1,0).
                  transposedMap[(j % MapSize) * MapSize + j / MapSize] = mainMap[j];
               }
               mainMap = transposedMap;
            }
            
            /* write the new map list */
            data.mainMap = mainMap;

            /* Visibility (make all tiles hidden) */
            data.mapVisibility = new Boolean[mainMap.length];
            Arrays.fill(data.mapVisibility, false);
            
            /* 
             * Properties.
             */
            data.propTopLeft = new Integer[mainMap.length];
            data.propTopRight = new Integer[mainMap.length];
            data.propBottomLeft = new Integer[mainMap.length];
            data.propBottomRight = new Integer[mainMap.length];
            data.propCenterA = new Integer[mainMap.length];
            data.propCenterB = new Integer[mainMap.length];
            data.propWall = new Integer[mainMap.length];
            
            for(int i = 0; i < mainMap.length; i++)
            {
               boolean pass = false;
               // Redraws all values until they pass the checks below, so each tile gets only
               // accepted combinations.
               do
               {
                  int tl_r = CommonUtils.randomInt(0, 9);
                  int tr_r = CommonUtils.randomInt(0, 9);
                  int bl_r = CommonUtils.randomInt(0, 9);
                  int br_r = CommonUtils.randomInt(0, 9);
                  
                  int cA_r = CommonUtils.randomInt(0, 4);
                  int cB_r = CommonUtils.randomInt(0, 4);
                  int w_r = CommonUtils.randomInt(0, 5);
                  
                  // Make the checks.
                  
                  // All corners cannot be empty.
                  if (tl_r == 9 && tr_r == 9 && bl_r == 9 && br_r == 9 && cA_r > 2)
                     continue;
                  
                  // Top left and Top right are the same border
                  if (tl_r == tr_r 
                        && !Arrays.asList(new Integer[]{5, 2, 3}).contains(tl_r))
                     continue;
                  
                  if (bl_r == br_r
                        && !Arrays.asList(new Integer[]{6, 7, 2, 4, 1, 0}).contains(bl_r))
                     continue;
                  
                  pass = true;
                  
                  // Set the variables.
                  data.propTopLeft[i] = tl_r;
                  data.propTopRight[i] = tr_r;
                  data.propBottomLeft[i] = bl_r;
                  data.propBottomRight[i] = br_r;
                  
                  // Sizes
                  if (mainMap[i] == 3
                        || mainMap[i] == 4
                        || (data.legendQuestItemList != null
                           && Arrays.asList(StageDungeonMazeGenerator.legendSizeLimits).contains(mainMap[i])
                        )
                     )
                  {
                     // Center cannot have items if it is the entrance or exit.
                     // Or if it is the legend quest
                     data.propCenterA[i] = Integer.MAX_VALUE;
                     data.propCenterB[i] = Integer.MAX_VALUE;
                  }
                  else
                  {
                     data.propCenterA[i] = cA_r;
                     data.propCenterB[i] = cB_r;
                  }
                  
                  data.propWall[i] = w_r;
                  
               } while(!pass);
               
            }
            
            /* Set the entrance (and conditions) */
            for(int i = 0; i < data.mainMap.length; i++)
            {
               // Done after transposing, so the indices stored here match the final map.
               if (data.mainMap[i] == MAZE_ENTRANCE)
               {
                  data.dungeonMazeEntrance = i;
                  
                  // reveal entrance
                  data.revealDungeonMazeMap(i);
               } 
               else if (data.mainMap[i] == MAZE_EXIT)
               {
                  data.dungeonMazeExit = i;
               }
            }
            
            // add the stage data
            mStageDungeonMazeDataList.add(data);
         }
         
      } /* Check if null */
   }
}
