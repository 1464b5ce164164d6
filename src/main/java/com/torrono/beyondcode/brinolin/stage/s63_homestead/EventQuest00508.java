/*
 * Scripts a dragon and professor scene that removes a barrier and opens a new entry point. The
 * dragon reacts, then the dragon, the player and the professor take dialog turns. The barrier
 * sprites fade out and their trigger is swapped for a new hotspot, and both actors walk out
 * through door 3 before the quest stage is set to 46. onEventRun switches on the step flag.
 * lastDirection, saved in step 2, keeps the player's facing for the later dialog turns and for the
 * push in step 11.
 */
package com.torrono.beyondcode.brinolin.stage.s63_homestead;

import app.action.HomesteadStage;
import app.dialog.TaggedCallback;
import app.hotspot.HotSpot;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import motion.MovePath;
import modifier.SequenceModifier;
import sprite.Sprite;
import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;
import telrinia.TavernWalkAction;
import sprite.Sprite;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

public class EventQuest00508 extends EventAbstract
{
  /**
   * Quest status at list index 4, shared with the other homestead events; step 16 advances it to
   * stage 46.
   */
  public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);
  
  /**
   * Walker facing captured in step 2 and null before it; steps 7, 9 and 11 read it, so they depend
   * on step 2 having run.
   */
  public Direction lastDirection;
  
  public EventQuest00508()
  {
    super(SceneType.STAGE);
  }
  
  @Override
  public final String getClassName()
  {
    return getClass().getName();
  }
  
  @Override
  public final boolean needsTransition()
  {
    return true;
  }
  
  @Override
  public final void onStart(String id) {}
  
  @Override
  public final boolean runEvent()
  {
    return false;
  }
  
  @Override
  public final void onEventRun(int flag, String option)
  {
    GameContext context = GameContext.instance;
    HomesteadStageAssets stageAssets = (HomesteadStageAssets)context.stageAssets;
    HomesteadStage map = (HomesteadStage)stageAssets.mapLayer;
    
    WalkingStage walker = context.walkingStage;
    
    ActorAbstract professorActor = map.academyMasterActor;
    ActorAbstract dragonActor = map.dragonActor;
    switch (flag)
    {
    case 1: 
      Direction dir = walker.facing;
      // An UP facing is replaced by LEFT before the dragon reacts; every other facing is passed on
      // unchanged.
      if (dir == Direction.UP) {
        dir = Direction.LEFT;
      }
      dragonActor.triggerAction(dir, null, new CallbackDispatcher(5, this, null));
      break;
    case 2: 
      this.lastDirection = walker.facing;
      dragonActor.standWaiting(dragonActor.getTalkFacing());
      appendText(ActorType.DRAGON_BRAVE, R.string.event_s63_q00508_dialog2);
      fadeOut(false); break;
    case 3: 
      dragonActor.standFacing(dragonActor.getTalkFacing());
      walker.playActionAnimation(walker.facing);
      appendText(ActorType.CHAR_SELF, R.string.event_s63_q00508_dialog3A, R.string.event_s63_q00508_dialog3B);
      fadeOut(false); break;
    case 4: 
      dragonActor.standWaiting(dragonActor.getTalkFacing());
      walker.setFacing(walker.facing, true);
      appendText(ActorType.DRAGON_BRAVE, R.string.event_s63_q00508_dialog4);
      fadeOut(false); break;
    case 5: 
      dragonActor.standFacing(dragonActor.getTalkFacing());
      walker.playActionAnimation(walker.facing);
      appendText(ActorType.CHAR_SELF, R.string.event_s63_q00508_dialog5);
      fadeOut(true); break;
    case 6: 
      dir = Direction.DOWN;
      dragonActor.standFacing(dir);
      walker.setFacing(dir, true);
      
      professorActor.setVisible(true);
      // The professor is made visible at the dragon's x, then walks along y to his lower bubble y,
      // with a handler tagged 28.
      professorActor.setPosition(dragonActor.x, DungeonScene.instance.getExitX(professorActor, dir));
      
      MovePath professorPath = new MovePath(2);
      professorPath.addPoint(professorActor.x, professorActor.y);
      professorPath.addPoint(professorActor.x, professorActor.getBubbleY(dir));
      professorActor.followPath(professorPath, new SceneActionHandler(this, 28));
      break;
    case 7: 
      dragonActor.standWaiting(Direction.DOWN);
      // While the dragon speaks, the player turns back to the facing saved in step 2. Steps 8 and
      // 10 turn the player down while the professor speaks.
      walker.setFacing(this.lastDirection, true);
      appendText(ActorType.DRAGON_BRAVE, R.string.event_s63_q00508_dialog7);
      fadeOut(false); break;
    case 8: 
      professorActor.standWaiting(Direction.UP);
      dragonActor.standFacing(Direction.DOWN);
      walker.setFacing(Direction.DOWN, true);
      appendText(ActorType.ACADEMY_MASTER, R.string.event_s63_q00508_dialog8A, R.string.event_s63_q00508_dialog8B);
      fadeOut(false); break;
    case 9: 
      professorActor.standFacing(Direction.UP);
      dragonActor.standWaiting(Direction.DOWN);
      walker.setFacing(this.lastDirection, true);
      appendText(ActorType.DRAGON_BRAVE, R.string.event_s63_q00508_dialog9);
      fadeOut(false); break;
    case 10: 
      professorActor.standWaiting(Direction.UP);
      dragonActor.standFacing(Direction.DOWN);
      walker.setFacing(Direction.DOWN, true);
      appendText(ActorType.ACADEMY_MASTER, R.string.event_s63_q00508_dialog10);
      fadeOut(true); break;
    case 11: 
      professorActor.advanceToward(Direction.UP, 20.0F, new CallbackDispatcher(5, this, null));
      // The professor steps 20 up with the dispatcher. The dragon backs off 80 along the saved
      // facing and the player recoils 30 the opposite way, neither with a callback.
      dragonActor.retreatFrom(this.lastDirection, 80.0F, null);
      walker.recoil(this.lastDirection.getOpposite(), 30.0F, null);
      break;
    case 12: 
      professorActor.playWalkAnimation(Direction.UP, 3);
      
      CallbackDispatcher dispatcher = new CallbackDispatcher(5, this, null);
      map.mermaidSound.play();
      // Each barrier sprite waits, then fades out
      ArrayList barrierSprites = map.barrierSprites;
      int count = barrierSprites.size();
      for (int index = 0; index < count; index++)
      {
        Sprite barrierSprite = (Sprite)barrierSprites.get(index);
        
        // Earlier modifiers are cleared so they do not run alongside the fade. Each sprite then
        // waits 3 s and fades from its current alpha to 0 over 1.2 s, so the barrier is gone about
        // 4.2 s after this step.
        barrierSprite.clearEntityModifiers();
        
        Modifier[] fadeModifiers = { new DelayModifier(3.0F), new AlphaModifier(1.2F, barrierSprite.getAlpha(), 0.0F, 0) };
        barrierSprite.addModifier(new SequenceModifier(null, null, fadeModifiers));
      }
      // The old barrier trigger is removed, and a use-button hotspot facing up is added, 156 by 24
      // at 880, 352, which names Event6302A and the id tower_entrance.
      GameContext.instance.hotSpots.remove(map.barrierTrigger);
      map.barrierSound.play(1.0F, null);
      
      GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, Direction.UP, 880.0F, 352.0F, 156.0F, 24.0F, Event6302A.class.getName(), "tower_entrance"));
      
      // This step's dispatcher goes to the barrier effect, not to the sprite fades.
      map.barrierEffect.runCallback(new TaggedCallback(27, map, dispatcher));
      break;
    case 13: 
      professorActor.standFacing(Direction.UP);
      appendText(ActorType.ACADEMY_MASTER, R.string.event_s63_q00508_dialog13);
      fadeOut(false); break;
    case 14: 
      professorActor.standFacing(walker.facing);
      dragonActor.standWaiting(professorActor.getTalkFacing());
      appendText(ActorType.DRAGON_BRAVE, R.string.event_s63_q00508_dialog14);
      fadeOut(true); break;
    case 15: 
      // Both actors get the same base position, 770 and 771, before they leave through the opened
      // door 3.
      professorActor.setBasePosition(770, 771);
      dragonActor.setBasePosition(770, 771);
      
      stageAssets.setDoorOpen(3, true, true);
      
      // The professor walks 50 and then 80 px up from where he stands. The dragon first moves
      // along its row to his x, then takes the same two points, so both end at the same spot.
      professorPath = new MovePath(3);
      professorPath.addPoint(professorActor.x, professorActor.y);
      professorPath.addPoint(professorActor.x, professorActor.y - 50.0F);
      professorPath.addPoint(professorActor.x, professorActor.y - 80.0F);
      professorActor.followPath(professorPath, new TavernWalkAction(professorActor, walker, 2));
      
      dragonActor.startShortWalk(dragonActor.getTalkFacing());
      
      MovePath dragonPath = new MovePath(4);
      dragonPath.addPoint(dragonActor.x, dragonActor.y);
      dragonPath.addPoint(professorActor.x, dragonActor.y);
      dragonPath.addPoint(professorActor.x, professorActor.y - 50.0F);
      dragonPath.addPoint(professorActor.x, professorActor.y - 80.0F);
      dragonActor.followPath(dragonPath, new TaggedCallback(25, this, dragonActor));
      
      break;
    case 16: 
      // Closes door 3, which step 15 opened, and records stage 46 before finishing.
      stageAssets.setDoorOpen(3, false, true);
      this.questStatus.advanceStage(46);
      finishEvent();
    }
  }
}
