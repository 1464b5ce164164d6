/*
 * Walks the player to one of four highland house doors and hands over to the house stage. Step 1
 * maps the house name in the parameter to a door position and index, shows that door, and lines
 * the player up horizontally with it. Step 2 walks them vertically to the door, and step 3 hides
 * the door again and finishes. needsTransition maps the stored houseName to the same index and
 * passes it to changeStage, so houseName must be set by step 1 before it is called.
 */
package com.torrono.beyondcode.brinolin.stage.s39_highland;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.battle.effect.EffectHelper;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;
import motion.MovePath;
import motion.MoveAction;

/*----
Walks the player to a house door and enters the house.
-----*/

public class Event3903A extends EventAbstract
{      
   /**
    * Set in step 1 from the event parameter and read by needsTransition.
    */
   public String houseName;
   public float targetX;
   public float targetY;
   /**
    * Starts at Integer.MIN_VALUE, the same value needsTransition uses for an unknown name, until
    * step 1 stores a real index.
    */
   public int houseIndex;
   
   public Event3903A()
   {
      super(SceneType.STAGE);
      this.houseIndex = Integer.MIN_VALUE;
   }

   @Override
   public final boolean runEvent()
   {
      return true;
   }

   @Override
   public final boolean needsTransition()
   {
      int houseIndex;
      // A switch on a null String throws NullPointerException, so this relies on step 1 having
      // run. Names other than the four houses give Integer.MIN_VALUE.
      switch (this.houseName)
      {
         case "houseA":
            houseIndex = 0;
            break;
         case "houseB":
            houseIndex = 1;
            break;
         case "houseC":
            houseIndex = 2;
            break;
         case "houseD":
            houseIndex = 3;
            break;
         default:
            houseIndex = Integer.MIN_VALUE;
            break;
      }
      GameContext.instance.changeStage(StageType.HIGHLAND_HOUSE, houseIndex);
      return true;
   }

   @Override
   public final void onStart(String parameter)
   {
   }
   
   @Override
   public final void onEventRun(int eventID, String parameter)
   {
      GameContext game = GameContext.instance;
      WalkingStage walker = game.walkingStage;
      switch (eventID)
      {
         case 1:
            float targetX;
            float targetY;
            int houseIndex;
            switch (parameter)
            {
               case "houseA":
                  targetX = 364.0f;
                  targetY = 1928.0f;
                  houseIndex = 0;
                  break;
               case "houseB":
                  targetX = 1224.0f;
                  targetY = 2072f;
                  houseIndex = 1;
                  break;
               case "houseC":
                  targetX = 524.0f;
                  targetY = 1268.0f;
                  houseIndex = 2;
                  break;
               case "houseD":
                  targetX = 1372.0f;
                  targetY = 788.0f;
                  houseIndex = 3;
                  break;
               default:
                  // Unknown house: keep the previous target
                  targetX = this.targetX;
                  targetY = this.targetY;
                  houseIndex = this.houseIndex;
                  break;
            }
            // houseName takes the parameter even when it is unknown, so needsTransition then
            // passes Integer.MIN_VALUE while the door and target stay those of the previous house.
            this.houseName = parameter;
            this.targetX = targetX;
            this.targetY = targetY;
            this.houseIndex = houseIndex;
            ((HighlandStageAssets) game.stageAssets).setDoorVisible(houseIndex, true, true);
            
            // Exact float comparison: only a player already at targetX skips the sideways walk.
            // Otherwise they face the door's side and move along their current row, e.g. from x
            // 400 toward houseA at 364 they walk left 36 pixels.
            if (walker.x != targetX)
            {
               if (walker.x < targetX)
                  walker.walkAndStop(Direction.RIGHT, true);
               else if (walker.x > targetX)
                  walker.walkAndStop(Direction.LEFT, true);
               
               MovePath path = new MovePath(2);
               path.addPoint(walker.x, walker.y);
               path.addPoint(targetX, walker.y);
               
               walker.stopMovement();
               walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new EventCallback(this, 17), null, EasingFunction.getInstance()));
               break;
            }
            this.advanceEvent(null);
            break;
         case 2:
         {
            // The vertical leg keeps the current x, which step 1 has already brought to targetX.
            MovePath path = new MovePath(2);
            path.addPoint(walker.x, walker.y);
            path.addPoint(walker.x, this.targetY);
            walker.startPath(path, new SceneActionHandler(this, 28));
            EffectHelper.applyDistanceOffset(path, CommonUtils.walkSpeed, 0.01f, game.stageHud);
            break;
         }
         case 3:
            ((HighlandStageAssets) game.stageAssets).setDoorVisible(this.houseIndex, false, false);
            this.finishEvent();
            break;
      }
   }
   
   @Override
   public final String getClassName()
   {
      return this.getClass().getName();
   }
}
