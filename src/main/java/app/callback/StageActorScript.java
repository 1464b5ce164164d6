/*
 * Drives a WalkingStage actor through a scripted move, and the variant number fixed at
 * construction chooses how it reacts. onStep turns the actor at chosen step indices, and
 * onComplete runs the variant's closing action. The task-callback entry points forward to onStart
 * and moveUp. The private state and route methods, onFinish and onChoice are empty, so only
 * moveUp, onStep and onComplete change the actor.
 */
package app.callback;

import com.torrono.beyondcode.brinolin.battle.actor.MusicEffectEventHandler;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;

import app.dispatch2.MoveListener;

import app.stage.DungeonScene;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

import app.event.util.EasingFunction;

/**
 * Movement script for a stage actor; the variant number selects how the actor reacts.
 */
public final class StageActorScript implements MoveListener, ActionListener, ActionHandler, modifier.TaskCallback {
   public final int switching_field;
   public final WalkingStage actor;

   public StageActorScript(WalkingStage actor, int switching_field) {
      this.switching_field = switching_field;
      this.actor = actor;
   }

   private void resetState() {
   }

   private void clearState() {
   }

   private void initState() {
   }

   private void releaseState() {
   }

   private void hideRoute() {
   }

   private void showRoute() {
   }

   private void pauseBehavior() {
   }

   private void resumeBehavior() {
   }

   private void lockInput() {
   }

   private void unlockInput() {
   }

   private void cancelMove() {
   }

   private void finishMove() {
   }

   @Override
   public final void onFinish() {
   }

   @Override
   public final void onChoice(int i) {
   }

   @Override
   public final void moveUp() {
      Direction direction = Direction.UP;
      this.actor.setFacing(direction, false);
   }

   @Override
   public final void onComplete() {
      // Variants 0 and 1 do nothing. Variant 2 pushes the actor back to the right by 60. Variants
      // 5 and 6 make the actor the scene's current room, and 5 then falls through into the return
      // of 4. Variants 4 and 7 do nothing. Any other variant, such as 3, starts the downward walk
      // below and then falls through into the return of case 7.
      switch(this.switching_field) {
      case 0:
      case 1:
         break;
      case 2: {
         Direction direction = Direction.RIGHT;
         this.actor.recoil(direction, 60.0F, null);
         break;
      }
      case 5:
         DungeonScene.instance.setCurrentRoom(this.actor);
      case 4:
         return;
      case 6:
         DungeonScene.instance.setCurrentRoom(this.actor);
         return;
      default: {
         // Walk the actor straight down out of the scene.
         Direction direction = Direction.DOWN;
         WalkingStage walker = this.actor;
         walker.walkAndStop(direction, true);
         // The path has two points: it starts at (x, y) and goes straight down by 1242 + 30 = 1272
         // with x unchanged, so an actor at y = 100 ends at y = 1372.
         MovePath path = new MovePath(2);
         path.addPoint(walker.x, walker.y);
         path.addPoint(walker.x, walker.y + 1242.0F + 30.0F);
         walker.runMoveAction(new MoveAction(CommonUtils.createMoveSequence(CommonUtils.walkSpeed, path), path,
               new MusicEffectEventHandler(16), null, EasingFunction.sineOut()));
      }
      case 7:
         return;
      }
   }

   /**
    * As a modifier's listener (s13 EventQuest00202's MoveAction: the walker's 40 px step back, facing up): its start
    * is onStart, its end moveUp (the walker stands facing up), not onComplete's walk down out of the scene.
    */
   @Override
   public final void onStarted(final context.EventContext modifier, final Object item) {
      this.onStart();
   }

   @Override
   public final void onFinished(final context.EventContext modifier, final Object item) {
      this.moveUp();
   }

   @Override
   public final void onStart() {
      // Reads the variant but acts on nothing, so starting a move leaves the actor unchanged.
      int variant = this.switching_field;
   }

   @Override
   public final void onStep(int i) {
      // Only the listed step indices turn the actor; every other index leaves its facing alone.
      // Variant 0 faces down at step 1 and right at step 2. Variant 1 faces up at step 0 and right
      // at step 1. Variant 4 faces down at step 2. Every other variant faces right at step 2.
      switch(this.switching_field) {
      case 0: {
         GridWalker walker = this.actor;
         if(i == 1) {
            walker.setFacing(Direction.DOWN, true);
         } else if(i == 2) {
            walker.setFacing(Direction.RIGHT, true);
         }
         return;
      }
      case 1: {
         GridWalker walker = this.actor;
         if(i == 0) {
            walker.setFacing(Direction.UP, true);
         } else if(i == 1) {
            walker.setFacing(Direction.RIGHT, true);
         }
         return;
      }
      case 4:
         if(i == 2) {
            Direction direction = Direction.DOWN;
            this.actor.setFacing(direction, true);
         }
         return;
      default:
         if(i == 2) {
            Direction direction = Direction.RIGHT;
            this.actor.setFacing(direction, true);
         }
         return;
      }
   }
}
