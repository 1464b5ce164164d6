/*
 * Walks the player to the shore's portal gate, turns them to face up, shows a randomly chosen set
 * of lines and fades out, then finishes on the next step. The gate coordinates are read once in
 * the static initialiser, which casts the current stage assets to ShoreStageAssets. The class must
 * therefore first be loaded while the shore stage is active.
 */
package com.torrono.beyondcode.brinolin.stage.s51_shore;

import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

public class Event5101A extends EventAbstract {
   
   /**
    * Fixed when the class initialises; a later change of the gate position is not reflected here.
    */
   public static final float travelX;
   public static final float travelY;
   
   static {
      travelX = ((ShoreStageAssets)GameContext.instance.stageAssets).portalGate.getX();
      travelY = ((ShoreStageAssets)GameContext.instance.stageAssets).portalGate.getY();
   }
   
   public Event5101A() {
      super(SceneType.STAGE);
   }
   
   @Override
   public final String getClassName() {
      return this.getClass().getName();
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
   public final void onStart(String option) {
   }
   
   @Override
   public final void onEventRun(int step, String option) {
      Integer dialog2B = R.string.event_s51_5101A_dialog_2B;
      Integer dialog2A = R.string.event_s51_5101A_dialog_2A;
      WalkingStage walker = GameContext.instance.walkingStage;
      switch (step) {
         case 1:
            // L-shaped path: horizontal to the gate's x, then vertical to its y. From (100, 500)
            // with the gate at (300, 200), it visits (100, 500), (300, 500) and (300, 200).
            MovePath path = new MovePath(3);
            path.addPoint(walker.x, walker.y);
            path.addPoint(travelX, walker.y);
            path.addPoint(travelX, travelY);
            walker.startPath(path, new SceneActionHandler(this, 28));
            break;
         case 2:
            walker.setFacing(Direction.UP, true);
            Integer dialog2C = R.string.event_s51_5101A_dialog_2C;
            Integer dialog2D = R.string.event_s51_5101A_dialog_2D;
            Integer[] closingLines;
            if (QuestFlagManager.QuestFlagBooleanType.BEACH_IsSHOREAccessEnabled.getValue()) {
               closingLines = new Integer[]{R.string.event_s51_5101A_dialog_2E, R.string.event_s51_5101A_dialog_2F};
            } else {
               closingLines = new Integer[]{dialog2A, dialog2B};
            }
            
            this.showRandomText(ActorType.CHAR_SELF, new Integer[]{dialog2A, dialog2B}, new Integer[]{dialog2C, dialog2D}, closingLines);
            this.fadeOut(true);
            break;
         case 3:
            this.finishEvent();
      }
      
   }
}
