/*
 * Runs the interaction at the well: the player walks to the well front, faces it, and picks from a
 * menu whose entries depend on an integer quest flag holding the well's state. Taking water adds
 * eight fresh-water items once, guarded by a boolean quest flag and an inventory space check, then
 * shows what was obtained. Entering walks the player up and sets walkingToWell, so that
 * needsTransition changes to the well stage instead of returning true. The menu labels are
 * resolved once into static fields and compared with the parameter passed back to onEventRun.
 */
package com.torrono.beyondcode.brinolin.stage.s39_highland;

import pier.events.DelayedAction;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s40_well.WellStageAssets;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;
import motion.MovePath;
import motion.MoveAction;

/*-----
Event for accessing the well.
-----*/

public class Event3902A extends EventAbstract
{   
   /**
    * Step 4 matches the chosen entry with equals against these strings, so the menu must pass back
    * exactly these texts.
    */
   public static final String actionTakeWater = GameHelper.getStringResource(R.string.event_s39_3902B_action_take_water);
   public static final String actionEnter = GameHelper.getStringResource(R.string.event_s39_3902B_action_enter);
   public static final String actionCancel = GameHelper.getStringResource(R.string.event_s39_3902B_action_cancel);
   
   /**
    * Set only in step 14, once the player starts walking up into the well; it makes
    * needsTransition change stage rather than request a transition.
    */
   public boolean walkingToWell;
   /**
    * Number of water items recorded in step 4 and shown by step 5.
    */
   public int waterAmount;
   
   public Event3902A()
   {
      super(SceneType.STAGE);
      this.walkingToWell = false;
      this.waterAmount = 0;
   }
   
   @Override
   public final boolean runEvent()
   {
      return true;
   }
   
   @Override
   public final boolean needsTransition()
   {
      // Returning false here means the stage change takes the place of the usual transition; with
      // walkingToWell false the default transition is requested.
      if (this.walkingToWell)
      {
         GameContext game = GameContext.instance;
         // Touches the well's tile table before changing stage
         TileType[] wellTiles = WellStageAssets.tileTypes;
         game.changeStage(StageType.WELL, 0);
         return false;
      }
      return true;
   }
   
   @Override
   public final void onStart(String parameter)
   {
   }

   @Override
   public final void onEventRun(int eventID, String parameter)
   {
      WalkingStage walker = GameContext.instance.walkingStage;
      MovePath path;
      
      switch (eventID)
      {
         case 3:
         {
            // A well status of 0 offers only take water and cancel; any other value adds the enter
            // entry, e.g. status 2 shows all three.
            int wellStatus = QuestFlagIntegerType.HIGHLAND_WellStatus.getValue();
            if (wellStatus == 0)
               this.positionMessageBox(actionTakeWater, actionCancel);
            else
               this.positionMessageBox(actionTakeWater, actionEnter, actionCancel);
            break;
         }
         case 16:
            this.appendText(ActorType.CHAR_SELF, R.string.event_s39_3902B_dialog16);
            this.fadeOut(true);
            break;
         case 22:
            // Status 2 is what step 13 checks for its one-time dialog, after which it becomes 3.
            QuestFlagIntegerType.HIGHLAND_WellStatus.setValue(2);
            this.appendText(ActorType.CHAR_SELF, R.string.event_s39_3902B_dialog22);
            this.fadeOut(false);
            break;
         case 14:
            // Walks straight up from the current position to y 2026, with the HUD offset following
            // the same path and speed. The MoveAction carries an EventCallback built with 15, and
            // case 15 finishes the event.
            path = new MovePath(2);
            path.addPoint(walker.x, walker.y);
            path.addPoint(walker.x, 2026f);
            walker.walkAndStop(Direction.UP, true);
            float speed = CommonUtils.walkSpeed;
            walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(speed, path), path, new EventCallback(this, 15), null, EasingFunction.getInstance()));
            EffectHelper.applyDistanceOffset(path, speed, 0.01f, GameContext.instance.stageHud);
            // Set after the move is started, so the next needsTransition call sends the player to
            // the well stage.
            this.walkingToWell = true;
            break;
         case 12:
            this.finishEvent();
            break;
         case 15:
            this.finishEvent();
            break;
         case 21:
            walker.recoil(walker.facing.getOpposite(), 20f, new CallbackDispatcher(5, this, null));
            break;
         case 1:
            // The approach depends on which way the player faces and ends at the well front (1524,
            // 2056). Facing down goes around by x 1608, facing up goes across first, and facing
            // left or right goes down first.
            switch (walker.facing)
            {
               case DOWN:
                  path = new MovePath(4);
                  path.addPoint(walker.x, walker.y);
                  path.addPoint(1608f, walker.y);
                  path.addPoint(1608f, 2056f);
                  path.addPoint(1524f, 2056f);
                  break;
               case UP:
                  path = new MovePath(3);
                  path.addPoint(walker.x, walker.y);
                  path.addPoint(1524f, walker.y);
                  path.addPoint(1524f, 2056f);
                  break;
               case LEFT:
               case RIGHT:
                  path = new MovePath(3);
                  path.addPoint(walker.x, walker.y);
                  path.addPoint(walker.x, 2056f);
                  path.addPoint(1524f, 2056f);
                  break;
               default:
                  path = null;
                  break;
            }            
            walker.startPath(path, new SceneActionHandler(this, 28));
            break;
         case 23:
            // Reopens the menu of step 3.
            this.setCounterAndRun(3, null);
            break;
            
         case 2:
            walker.setFacing(Direction.UP, false);
            // Status 1 leads to the dialog of step 16; every other status shows dialog 2.
            if (QuestFlagIntegerType.HIGHLAND_WellStatus.getValue() == 1)
               this.setCounterAndRun(16, null);
            else
            {
               this.appendText(ActorType.CHAR_SELF, R.string.event_s39_3902B_dialog2);
               this.fadeOut(false);
            }
            break;
         case 4:
         {
            // Anything other than take water or enter, such as cancel, ends in hiding the box and
            // walking in step 11.
            if (parameter.equals(actionTakeWater))
            {
               QuestFlagBooleanType fillWell = QuestFlagBooleanType.HIGHLAND_IsWellActionDone;
               // Water can be taken only once: when the flag is already set the player gets dialog
               // 9 instead.
               if (fillWell.getValue())
               {
                  this.setCounterAndRun(9, null);
                  break;
               }
               
               this.setTextBoxVisible(false);
               InventoryItem item = new InventoryItem(InventoryType.ITEM_DR_FreshWater, 8);
               // A full inventory goes to dialog 7 without touching the flag, so the player can
               // try again later.
               if (!InventoryParameter.canFitInInventory(item))
               {
                  this.setCounterAndRun(7, null);
                  break;
               }
               
               int r = InventoryParameter.addToInventory(item);
               // waterAmount is 8 minus the value addToInventory returns, e.g. a return of 0
               // records 8 and a return of 3 records 5.
               this.waterAmount = 8 - r;
               // The flag is set only after the items are added, so a failed fit check never uses
               // up the one-time action.
               fillWell.setValue(true);
               walker.statusIcon.showStatus(Integer.MAX_VALUE, null);
               this.setCounterAndRun(5, null);
               
               ((HighlandStageAssets) GameContext.instance.stageAssets).splashSound.play();
               break;
            }
            
            if (parameter.equals(actionEnter))
            {
               this.setCounterAndRun(13, null);
               break;
            }
                     
            this.setTextBoxVisible(false);
            this.setCounterAndRun(11, null);
            break;
         }
         case 5:
            // Hides the status icon shown in step 4 before listing the obtained water with the
            // amount recorded there.
            walker.statusIcon.setVisible(false);
            this.showItemObtained(null, new InventoryItem(InventoryType.ITEM_DR_FreshWater, this.waterAmount), new DelayedAction(this, 6, 6));
            break;
         case 6:
            this.setCounterAndRun(11, null);
            break;
         case 11:
            // Steps 6 and 8 and the cancel path all end here, walking the player 36 units.
            walker.walkDistance(36f, new SceneActionHandler(this, 28));
            break;
         case 9:
            this.appendText(ActorType.CHAR_SELF, R.string.event_s39_3902B_dialog9);
            this.fadeOut(true);
            break;
         case 7:
            this.appendText(ActorType.CHAR_SELF, R.string.event_s39_3902B_dialog7);
            this.fadeOut(true);
            break;
         case 8:
            this.setCounterAndRun(11, null);
            break;
         case 18:
            walker.statusIcon.showStatus(0, new CallbackDispatcher(5, this, null));
            break;
         case 19:
            walker.statusIcon.hideStatus(new CallbackDispatcher(5, this, null));
            break;
         case 20:
            this.appendText(ActorType.CHAR_SELF, R.string.event_s39_3902B_dialog20A, R.string.event_s39_3902B_dialog20B);
            this.fadeOut(true);
            break;
         case 17:
            walker.lunge(walker.facing, 20f, new CallbackDispatcher(5, this, null));
            break;
         case 13:
         {
            QuestFlagIntegerType fillWell = QuestFlagIntegerType.HIGHLAND_WellStatus;
            // The dialog of step 13 plays once: it needs status 2 and moves it to 3, so later
            // entries go straight on through advanceEvent.
            if (fillWell.getValue() == 2)
            {
               this.appendText(ActorType.CHAR_SELF, R.string.event_s39_3902B_dialog13);
               this.fadeOut(true);
               fillWell.setValue(3);
               break;
            }
            
            this.advanceEvent(null);
            break;
         }
      }
   }

   @Override
   public final String getClassName()
   {
      return this.getClass().getName();
   }
}
