/*
 * Runs a short talk with the town's grandma actor that depends on the player's facing. Facing
 * right starts the greeting in cases 2 and 3, which show a random line group and finish. Any other
 * facing jumps straight to case 5, where the player speaks, and then grandma answers in case 6.
 * Case 4 starts the talk unless the player faces up; when the player faces up it calls
 * advanceEvent instead.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.event.TownStage2;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00410 extends EventAbstract {
   public EventQuest00410() {
      super(SceneType.STAGE);
   }

   @Override
   public final String getClassName() {
      return getClass().getName();
   }

   @Override
   public final boolean runEvent() {
      return true;
   }

   @Override
   public final boolean needsTransition() {
      return true;
   }

   @Override
   public final void onStart(String previousEventName) {
   }

   @Override
   public final void onEventRun(int step, String option) {
      TownStage2 currentStage = (TownStage2)GameContext.instance.stageAssets.mapLayer;
      GridWalker player = GameContext.instance.walkingStage;

      ActorAbstract actor = currentStage.grandma;

      switch (step) {
         case 1:
            // The talk is started only when the player faces right. Otherwise the event skips the
            // greeting and continues at case 5.
            if (player.facing == Direction.RIGHT)
               {actor.startTalk(new CallbackDispatcher(5, this, null));}
            else {setCounterAndRun(5, null);} break;

         case 2:
            actor.standWaiting(actor.getTalkFacing());
            showRandomTextGroups(ActorType.GRANDMA,
                           new Integer[]{R.string.event_s03_q00410_dialog2A,R.string.event_s03_q00410_dialog2B},
                           new Integer[]{R.string.event_s03_q00410_dialog2C,R.string.event_s03_q00410_dialog2D},
                           new Integer[]{R.string.event_s03_q00410_dialog2E,R.string.event_s03_q00410_dialog2F});

            fadeOut(true); break;

         case 3:
            actor.standFacing(actor.getTalkFacing());
            finishEvent(); break;

         case 4:
            // Facing up bypasses startTalk and calls advanceEvent(null), so case 5 is reached
            // without the talk animation.
            if (player.facing != Direction.UP) {
                                     actor.startTalk(new CallbackDispatcher(5, this, null)); break;}

            advanceEvent(null); break;

         case 5:
            player.playActionAnimation(player.facing);
            appendText(ActorType.CHAR_SELF,R.string.event_s03_q00410_dialog5); fadeOut(false); break;

         case 6:
            player.setFacing(player.facing,true);
            // Grandma waits and then stands facing a fixed Direction.LEFT here, not her talk
            // facing as in cases 2 and 3.
            actor.standWaiting(Direction.LEFT);
            appendText(ActorType.GRANDMA,R.string.event_s03_q00410_dialog6); fadeOut(true); break;

         case 7:
            actor.standFacing(Direction.LEFT);
            finishEvent(); break;
      }
   }
}
