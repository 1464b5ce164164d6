/*
 * Handles the main door at x 924 that leads to the library entrance, branching on the hall-door
 * quest flag. When the flag is set, the door opens, the player is lined up at x 924 and walks up
 * to y 0, and the stage changes to the library entrance. When it is unset, the player is lined up,
 * hears the locked sound and a line of dialog, then walks 40 units before the event ends. The flag
 * is read on every onEventRun call, so each step picks its branch anew rather than once per run.
 */
package com.torrono.beyondcode.brinolin.stage.s39_highland;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import airship.AirshipEventListener;
import app.battle.effect.EffectHelper;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;
import motion.MovePath;
import motion.MoveAction;

/*----
Door to the library entrance.
While the hall door flag is unset the door stays locked and the player steps back.
-----*/

public class Event3904A extends EventAbstract
{   
   public Event3904A()
   {
      super(SceneType.STAGE);
   }

   @Override
   public final boolean needsTransition()
   {
      return true;
   }

   @Override
   public final boolean runEvent()
   {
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
      HighlandStageAssets assets = (HighlandStageAssets) game.stageAssets;
      WalkingStage walker = game.walkingStage;
      if (QuestFlagBooleanType.AVENUE_IsHALLDoorUnlocked.getValue())
      {
         switch (eventID)
         {
            case 1:
               // Opens the door before any walking, so it is already open as the player arrives.
               assets.setMainDoorOpen(true);
               // Exact float match: a player already at x 924 skips the sideways walk and goes
               // straight to the next step.
               if (walker.x == 924f)
               {
                  this.advanceEvent(null);
                  break;
               }
               // The equal case has already left the switch, so this <= acts the same as the < in
               // the locked branch.
               if (walker.x <= 924f)
                  walker.walkAndStop(Direction.RIGHT, true);
               else if (walker.x > 924f)
                  walker.walkAndStop(Direction.LEFT, true);
               
               MovePath path = new MovePath(2);
               path.addPoint(walker.x, walker.y);
               path.addPoint(924f, walker.y);
               
               walker.stopMovement();
               // Same sideways approach as in the locked branch, but this move ends with an
               // AirshipEventListener built with 0 rather than 2.
               walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new AirshipEventListener(this, 0), null, EasingFunction.getInstance()));
               break;
            case 2:
               path = new MovePath(2);
               path.addPoint(walker.x, walker.y);
               // Walks straight up to y 0, the point where the main-door exit event places the
               // player, with the HUD offset following the same path and speed.
               path.addPoint(walker.x, 0f);
               walker.walkAndStop(Direction.UP, true);
               float speed = CommonUtils.walkSpeed;
               walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(speed, path), path, new AirshipEventListener(this, 1), null, EasingFunction.getInstance()));
               EffectHelper.applyDistanceOffset(path, speed, 0.01f, GameContext.instance.stageHud);
               break;
            case 3:
               CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
               GameContext.instance.changeStage(StageType.LIBRARY_ENTRANCE, 0);
               this.finishEvent();
               break;
         }
      }
      else
      {
         switch (eventID)
         {
            case 1:
               if (walker.x == 924f)
               {
                  this.advanceEvent(null);
                  break;
               }
               if (walker.x < 924f)
                  walker.walkAndStop(Direction.RIGHT, true);
               else if (walker.x > 924f)
                  walker.walkAndStop(Direction.LEFT, true);
               
               MovePath path = new MovePath(2);
               path.addPoint(walker.x, walker.y);
               path.addPoint(924f, walker.y);
               
               walker.stopMovement();
               walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new AirshipEventListener(this, 2), null, EasingFunction.getInstance()));
               break;
            case 2:
               // The player turns toward the door before the locked sound and the dialog.
               walker.setFacing(Direction.UP, true);
               CommonAssets.getEffect(CommonEffectType.DOOR_LOCKED).play();
               this.appendText(ActorType.CHAR_SELF, R.string.event_door_locked);
               this.fadeOut(true);
               break;
            case 3:
               // After the locked dialog the player walks 40 units, and step 4 then ends the
               // event.
               walker.walkDistance(40f, new SceneActionHandler(this, 28));
               break;
            case 4:
               this.finishEvent();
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
