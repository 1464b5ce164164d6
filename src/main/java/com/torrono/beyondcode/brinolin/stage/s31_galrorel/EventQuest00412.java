/*
 * Plays a scripted stage cutscene with a harbor master, two beach men and a beach woman.
 * onCreateStage prepares the four actor types, onContextReady creates, tints and places them, and
 * onEventRun then runs numbered steps 1 to 13. Each step either starts a move, fade or delay with
 * a callback object built from this event, or shows dialog followed by fadeOut. The four actor
 * fields are shared by all of these methods. They must be set by onContextReady before steps 2 to
 * 11 run, and onLoadingStarted releases them. needsTransition loads the target stage
 * asynchronously and sets the quest status at index 91 to stage 4.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import app.event.ActorStepCallback;
import game.GameContext;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import org.andengine.engine.Engine;
import org.andengine.util.color.Color;
import motion.MovePath;
import scene.SceneContext;
import resource.ResourceLoader;

public class EventQuest00412 extends EventLoadingAbstract {
   /**
    * Set in onContextReady and nulled in onLoadingStarted. The steps use these fields without null
    * checks, so each step must run between those two calls.
    */
   public ActorAbstract beachMan02;
   public ActorAbstract beachMan03;
   public ActorAbstract beachWoman02;
   public ActorAbstract harborMaster;

   @Override
   public final void onContextReady(SceneContext resSceneContext) {
      // The harbor master is created first because the beach woman's spawn point and the walking
      // stage's start position are both computed from his position and bubble offsets.
      this.harborMaster = ActorType.HARBOR_MASTER.getNewInstance(1032.0F, 840.0F, SceneType.STAGE, resSceneContext);
      this.harborMaster.standFacing(Direction.LEFT);
      this.harborMaster.attachActionBubble(GameContext.instance.getActionBubble());
      this.addStageEntity(this.harborMaster);
      this.beachMan02 = ActorType.BEACH_MAN_02.getNewInstance(928.0F, 720.0F, SceneType.STAGE, resSceneContext);
      this.beachMan02.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_GalroRelBeachMan02Actor.getValue());
      this.beachMan02.standFacing(Direction.DOWN);
      this.addStageEntity(this.beachMan02);
      this.beachMan03 = ActorType.BEACH_MAN_03.getNewInstance(840.0F, 720.0F, SceneType.STAGE, resSceneContext);
      this.beachMan03.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_GalroRelBeachMan03Actor.getValue());
      this.beachMan03.standFacing(Direction.DOWN);
      this.addStageEntity(this.beachMan03);
      // The beach woman shares the harbor master's x. Her y is ten units above his bubble y for
      // Direction.UP, so she stands just above him.
      this.beachWoman02 = ActorType.BEACH_WOMAN_02.getNewInstance(this.harborMaster.x, this.harborMaster.getBubbleYFromSelf(Direction.UP) - 10.0F, SceneType.STAGE, resSceneContext);
      this.beachWoman02.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_GalroRelBeachWoman02Actor.getValue());
      this.beachWoman02.standFacing(Direction.LEFT);
      this.beachWoman02.attachActionBubble(GameContext.instance.getActionBubble());
      this.addStageEntity(this.beachWoman02);
      // Places the player 300 units right of the harbor master's up-bubble x, at his down-bubble
      // y.
      GameContext.instance.walkingStage.setPosition(this.harborMaster.getBubbleXFromSelf(Direction.UP) + 300.0F, this.harborMaster.getBubbleYFromSelf(Direction.DOWN));
   }

   @Override
   public final String getClassName() {
      return this.getClass().getName();
   }

   @Override
   public final void onCreateStage(Engine engine, ResourceLoader resLoader) {
      // These four actor types are the same four that onContextReady instantiates.
      GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_MAN_02, engine, resLoader);
      GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_MAN_03, engine, resLoader);
      GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_WOMAN_02, engine, resLoader);
      GameContext.instance.stageAssets.spawnActor(ActorType.HARBOR_MASTER, engine, resLoader);
   }

   @Override
   public final void onEventRun(int stepId, String stepData) {
      WalkingStage walkingStage = GameContext.instance.walkingStage;
      switch(stepId) {
      case 1:
         // Step 1 loads the stage named in StageParameter. The callback is given this event and
         // the walking stage.
         this.loadStage(StageParameter.instance.stageToLoad, false, new ActorStepCallback(15, this, walkingStage));
         break;
      case 2:
         // Both actors advance 100 units left at the same time. Only the harbor master's move has
         // a completion callback, so his move alone drives the event on to the next step.
         this.beachWoman02.advanceToward(Direction.LEFT, 100.0F, null);
         this.harborMaster.advanceToward(Direction.LEFT, 100.0F, new retrofit2.j_2(this, 25));
         break;
      case 3:
         // Integer.MAX_VALUE keeps his bubble up for as long as the dialog lasts.
         this.harborMaster.actionBubble.setDuration(Integer.MAX_VALUE, null);
         this.harborMaster.standWaiting(Direction.LEFT);
         this.appendText(ActorType.HARBOR_MASTER, R.string.event_s31_q00412_dialog3);
         this.fadeOut(false);
         break;
      case 4:
         this.beachWoman02.standFacing(Direction.DOWN);
         this.harborMaster.standWaiting(Direction.UP);
         walkingStage.setFacing(Direction.UP, true);
         this.appendText(ActorType.HARBOR_MASTER, R.string.event_s31_q00412_dialog4);
         this.fadeOut(false);
         break;
      case 5:
         this.beachWoman02.actionBubble.setDuration(Integer.MAX_VALUE, null);
         this.beachWoman02.standWaiting(Direction.DOWN);
         // His bubble is hidden while the beach woman speaks. Step 6 shows it again with the same
         // unbounded duration.
         this.harborMaster.actionBubble.setVisible(false);
         this.harborMaster.standFacing(Direction.UP);
         // Here the speaker name comes from a string resource instead of an ActorType, followed by
         // two dialog lines.
         this.appendText(R.string.event_s31_q00412_actor, R.string.event_s31_q00412_dialog5A, R.string.event_s31_q00412_dialog5B);
         this.fadeOut(false);
         break;
      case 6:
         this.beachWoman02.standFacing(Direction.DOWN);
         this.harborMaster.actionBubble.setDuration(Integer.MAX_VALUE, null);
         this.harborMaster.standWaiting(Direction.DOWN);
         this.appendText(ActorType.HARBOR_MASTER, R.string.event_s31_q00412_dialog6A, R.string.event_s31_q00412_dialog6B);
         this.fadeOut(true);
         break;
      case 7:
         this.beachWoman02.standFacing(Direction.RIGHT);
         // Builds a four-point route: 200 right, then vertically to the beach woman's row, then
         // 320 further right, ending at x + 520. For example, from (932, 840) with the beach woman
         // at y 760, the points are (932,840), (1132,840), (1132,760) and (1452,760).
         MovePath movePath = new MovePath(4);
         movePath.addPoint(this.harborMaster.x, this.harborMaster.y);
         movePath.addPoint(this.harborMaster.x + 200.0F, this.harborMaster.y);
         movePath.addPoint(this.harborMaster.x + 200.0F, this.beachWoman02.y);
         movePath.addPoint(this.harborMaster.x + 520.0F, this.beachWoman02.y);
         // The event continues only when the path has been walked, through the handler built with
         // 28.
         this.harborMaster.followPath(movePath, new SceneActionHandler(this, 28));
         walkingStage.setFacing(Direction.RIGHT, true);
         break;
      case 8:
         this.appendText(ActorType.CHAR_SELF, R.string.event_s31_q00412_dialog8);
         this.fadeOut(false);
         break;
      case 9:
         walkingStage.setFacing(Direction.DOWN, true);
         this.appendText(ActorType.CHAR_SELF, R.string.event_s31_q00412_dialog9);
         this.fadeOut(true);
         break;
      case 10:
         // Steps 10 to 12 fade the HUD out over 1.15, reposition the scene while it is covered,
         // wait 1.25, and then fade back.
         GameContext.instance.stageHud.fadeWithCallback(1.15F, true, Color.b, new CallbackDispatcher(5, this, null));
         break;
      case 11:
         // Moves the player to a fixed point and then refreshes the tile position so that
         // tile-based state matches the new coordinates. All four actors are hidden but not
         // disposed.
         walkingStage.setPosition(1088.0F, 688.0F);
         walkingStage.updateTilePosition();
         this.harborMaster.setVisible(false);
         this.beachMan02.setVisible(false);
         this.beachMan03.setVisible(false);
         this.beachWoman02.setVisible(false);
         this.runAfterDelay(1.25F, new CallbackDispatcher(5, this, null));
         break;
      case 12:
         GameContext.instance.stageHud.fadeColor(1.15F, Color.b, new CallbackDispatcher(5, this, null));
         break;
      case 13:
         this.finishEvent();
         break;
      default:
         break;
      }

   }

   @Override
   public final void onLoadingStarted() {
      // Each actor is detached before it is disposed and then nulled. Any later step that touches
      // an actor would dereference null.
      this.beachMan02.detach();
      this.beachMan02.dispose();
      this.beachMan02 = null;
      this.beachMan03.detach();
      this.beachMan03.dispose();
      this.beachMan03 = null;
      this.beachWoman02.detach();
      this.beachWoman02.dispose();
      this.beachWoman02 = null;
      this.harborMaster.detach();
      this.harborMaster.dispose();
      this.harborMaster = null;
   }

   @Override
   public final void onLoadingFinished() {
   }

   @Override
   public final void onStart(String data) {
   }

   @Override
   public final boolean needsTransition() {
      // Each call starts an asynchronous load of the target stage and moves the quest at index 91
      // to stage 4. It then always reports that a transition is needed.
      this.loadStageAsync(StageParameter.instance.stageToLoad);
      EventParameter.instance.questStatusList.get(91).advanceStage(4);
      return true;
   }

   @Override
   public final boolean runEvent() {
      return false;
   }
}
