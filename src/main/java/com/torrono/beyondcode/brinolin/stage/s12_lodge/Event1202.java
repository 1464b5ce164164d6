/*
 * Plays the locked-door response. Step 1 walks the player sideways to x = 240, or moves straight
 * on if already there. Step 2 faces the player up, shows the door_locked line as the player's own
 * speech, plays the locked sound and starts a fade-out. Step 3 walks the player 40 units and step
 * 4 finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s12_lodge;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.util.EasingFunction;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

public class Event1202 extends EventAbstract {
   public Event1202() {
      super(SceneType.STAGE);
   }

   @Override
   public final boolean needsTransition() {
      return true;
   }

   @Override
   public final void onStart(String data) {
   }

   @Override
   public final void onEventRun(int step, String data) {
      WalkingStage player = GameContext.instance.walkingStage;
      switch (step) {
         case 1:
            // Only an exact x of 240 skips the walk. For example, x = 260 faces left and moves
            // along a path from (260, y) to (240, y).
            if (player.x != 240.0F) {
               if (player.x < 240.0F) {
                  player.walkAndStop(Direction.RIGHT, true);
               } else if (player.x > 240.0F) {
                  player.walkAndStop(Direction.LEFT, true);
               }

               MovePath path = new MovePath(2);
               path.addPoint(player.x, player.y);
               path.addPoint(240.0F, player.y);
               player.stopWalking();
               // The callback carries index 8; step 2 starts from it or from the advanceEvent call
               // below.
               player.registerEntityModifier(
                  new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new EventCallback(this, 8), null, EasingFunction.sineOut())
               );
            } else {
               this.advanceEvent(null);
            }
            break;
         case 2:
            // Facing up points the player at the door before the text and sound play.
            player.setFacing(Direction.UP, true);
            this.appendText(ActorType.CHAR_SELF, R.string.event_door_locked);
            CommonAssets.getEffect(CommonEffectType.DOOR_LOCKED).play();
            // Step 3 follows the fade-out; it is not started directly from this step.
            this.fadeOut(true);
            break;
         case 3:
            // The handler carries index 28, and step 4 follows after this 40-unit walk.
            player.walkDistance(40.0F, new SceneActionHandler(this, 28));
            break;
         case 4:
            this.finishEvent();
      }
   }

   @Override
   public final boolean runEvent() {
      return true;
   }

   @Override
   public final String getClassName() {
      return this.getClass().getName();
   }
}
