/*
 * Drives a homestead cutscene in which the player walks to a spot, picks one of six options, and
 * the pick sets a clock puzzle. onEventRun is called with a step flag, and each case starts
 * animations, dialog, fades or delays, most of them given a callback built with this event. State
 * carries across calls: selectedOption takes the pick from step 4 to step 6, the two AtomicInteger
 * fields hold marks checked in steps 10 and 19, and puzzleSolved, set in step 15, makes
 * needsTransition start EventQuest00501. The quest stage read in steps 18 and 21 decides which
 * reset runs and how the stage advances.
 */
package com.torrono.beyondcode.brinolin.stage.s63_homestead;

import app.action.HomesteadStage;
import telrinia.TavernWalkAction;
import app.dialog.ActionCallback;
import app.dialog.DelayedCallback;
import pier.events.DelayedAction;
import motion.MovePath;
import app.version.TaggedCallback;
import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.concurrent.atomic.AtomicInteger;

import org.andengine.util.color.Color;

public class EventQuest00505 extends EventAbstract
{
  /**
   * Quest status at list index 4, the same entry the other homestead events read; steps 18 and 21
   * branch on its stage.
   */
  public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);
  
  /**
   * Both fields start at Integer.MIN_VALUE, which equals neither 1 nor 2, so a fresh event takes
   * the else branch of step 10 or step 19 and stores its own mark there.
   */
  public final AtomicInteger clockState = new AtomicInteger(Integer.MIN_VALUE);
  public final AtomicInteger dialogState = new AtomicInteger(Integer.MIN_VALUE);
  
  /**
   * Set only by step 15; once it is true, needsTransition starts EventQuest00501 and returns false
   * instead of true.
   */
  public boolean puzzleSolved;
  
  /**
   * Loaded once when the class is initialised; step 4 compares the returned option text against
   * these same strings, so this order fixes the 1 to 6 index.
   */
  public static final String option1 = GameHelper.getStringResource(R.string.event_s63_q00505_option_1);
  public static final String option2 = GameHelper.getStringResource(R.string.event_s63_q00505_option_2);
  public static final String option3 = GameHelper.getStringResource(R.string.event_s63_q00505_option_3);
  public static final String option4 = GameHelper.getStringResource(R.string.event_s63_q00505_option_4);
  public static final String option5 = GameHelper.getStringResource(R.string.event_s63_q00505_option_5);
  public static final String option6 = GameHelper.getStringResource(R.string.event_s63_q00505_option_6);
  
  /**
   * Holds the index of the last pick, from 1 to 6, or 0. It is written in step 4 and read in step
   * 6, both as the clock step input and as the saved puzzle flag.
   */
  public int selectedOption;
  
  public EventQuest00505()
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
    boolean continueEvent = true;
    if (this.puzzleSolved)
    {
      GameContext.instance.startEvent(1, EventQuest00501.class.getName(), null);
      continueEvent = false;
    }
    return continueEvent;
  }
  
  @Override
  public final void onStart(String id) {}
  
  @Override
  public final boolean runEvent()
  {
    return true;
  }
  
  @Override
  public final void onEventRun(int flag, String option)
  {
    Integer actorName = R.string.event_s63_q00505_actor;
    final HomesteadStageAssets stageAssets = (HomesteadStageAssets)GameContext.instance.stageAssets;
    final HomesteadStage map = (HomesteadStage)stageAssets.mapLayer;
    
    final WalkingStage walker = GameContext.instance.walkingStage;
    
    final ActorAbstract clockManActor = map.clockManActor;
    final ActorAbstract manActor = map.manActor;
    switch (flag)
    {
    case 1: 
      // Two-point path from the walker's current spot to x 426 on the same y, so the walk is
      // purely horizontal; the handler is tagged 28.
      MovePath path = new MovePath(2);
      path.addPoint(walker.x, walker.y);
      path.addPoint(426.0F, walker.y);
      walker.startPath(path, new SceneActionHandler(this, 28));
      break;
    case 2: 
      walker.setFacing(Direction.UP, true);
      appendText(ActorType.CHAR_SELF, R.string.event_s63_q00505_dialog2A);
      fadeOut(false); break;
    case 3: 
      // Offers the six option strings; the chosen text comes back as the option argument of step
      // 4.
      positionMessageBox(new String[] { option1, option2, option3, option4, option5, option6 }); break;
    case 4: 
      setTextBoxVisible(false);
      
      // Map the chosen option to its 1-6 index; 0 when nothing matches
      this.selectedOption = 0;
      // The chain stops at the first match, so if two option resources held the same text, the
      // lower index would win.
      if (option.equals(option1)) {
        this.selectedOption = 1;
      } else if (option.equals(option2)) {
        this.selectedOption = 2;
      } else if (option.equals(option3)) {
        this.selectedOption = 3;
      } else if (option.equals(option4)) {
        this.selectedOption = 4;
      } else if (option.equals(option5)) {
        this.selectedOption = 5;
      } else if (option.equals(option6)) {
        this.selectedOption = 6;
      }
      advanceEvent(null);
      break;
    case 5: 
      walker.playSpecialAnimation(Integer.MAX_VALUE, null);
      manActor.standFacing(Direction.UP);
      // The fade runs for 1.15 seconds and is given a dispatcher built with this event as its
      // callback.
      GameContext.instance.stageHud.fadeWithCallback(1.15F, true, Color.b, new CallbackDispatcher(5, this, null));
      break;
    case 6: 
      // Turns the pick into a clock time counted from 0. For example, choosing option3 passes 3,
      // and the result is drawn on the map before the puzzle value is checked.
      int targetTime = EventParameter.instance.countHomesteadClockSteps(0, this.selectedOption);
      
      QuestFlagManager.QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue0.setValue(this.selectedOption);
      
      map.snipSound.play();
      map.setClockTime(targetTime);
      // A puzzle value of zero or above pauses the clock man's wandering and advances. A negative
      // value passes 15, the flag of the step that marks the puzzle solved.
      if (EventParameter.instance.getClockPuzzleValue(StageType.HOMESTEAD) >= 0)
      {
        clockManActor.pauseWander();
        advanceEvent(null);
      }
      else
      {
        setCounterAndRun(15, null);
      }
      break;
    case 7: 
      walker.setFacing(Direction.LEFT, true);
      
      Direction bubbleDirection = Direction.RIGHT;
      // Places the walker 20 px left of the x that the man's right-side bubble uses, at that
      // bubble's y, and turns the man to the right.
      walker.setPosition(manActor.getBubbleXFromSelf(bubbleDirection) - 20.0F, manActor.getBubbleYFromSelf(bubbleDirection));
      manActor.standFacing(bubbleDirection);
      
      manActor.actionBubble.showBubble(Integer.MAX_VALUE, null);
      // Two-second pause before the dispatcher runs.
      runAfterDelay(2.0F, new CallbackDispatcher(5, this, null));
      break;
    case 8: 
      // The walk action starts 0.3 s later, while the 1.15 s fade begins at once.
      runAfterDelay(0.3F, new TavernWalkAction(manActor, walker, 1));
      GameContext.instance.stageHud.fadeColor(1.15F, Color.b, new CallbackDispatcher(5, this, null));
      break;
    case 9: 
      Direction facing = Direction.RIGHT;
      manActor.standWaiting(facing);
      // Puts the clock man at the exit x for a right facing, 8 px below the man's lower bubble y.
      // He then walks along that row to 50 px past his own right bubble x, with a callback tagged
      // 16.
      clockManActor.setPosition(DungeonScene.instance.getExitX(clockManActor, facing), manActor.getBubbleY(Direction.DOWN) + 8.0F);
      
      path = new MovePath(2);
      path.addPoint(clockManActor.x, clockManActor.y);
      path.addPoint(clockManActor.getBubbleX(facing) + 50.0F, clockManActor.y);
      clockManActor.followPath(path, new TaggedCallback(this, 16));
      
      appendText(actorName, R.string.event_s63_q00505_dialog10);
      fadeOut(false); break;
    case 10: 
      // Goes to step 11 only when clockState already holds 1. Otherwise it shows the man's and the
      // walker's bubbles, hides the text box and stores 2.
      if (this.clockState.get() == 1) {
        setCounterAndRun(11, null);
      } else {
        manActor.actionBubble.showBubble(Integer.MAX_VALUE, null);
        walker.playActionAnimation(Direction.LEFT);
        walker.statusIcon.showBubble(Integer.MAX_VALUE, null);
        setTextBoxVisible(false);
        this.clockState.set(2);
      }
      break;
    case 11: 
      facing = Direction.LEFT;
      clockManActor.standWaiting(facing);
      manActor.standFacing(Direction.RIGHT);
      manActor.actionBubble.setVisible(false);
      walker.setFacing(facing, true);
      walker.statusIcon.setVisible(false);
      // Any non-zero puzzle value shows the line with the current clock time text formatted into
      // it. Zero starts the bell animation and uses the other line.
      if (EventParameter.instance.getClockPuzzleValue(StageType.HOMESTEAD) != 0)
      {
        String dialog = GameHelper.getStringResource(R.string.event_s63_q00505_A_dialog11);
        appendText(ActorType.CLOCK_MAN, String.format(dialog, new Object[] { EventParameter.instance.getClockTimeText(0) }));
      }
      else
      {
        stageAssets.startBellAnimation();
        appendText(ActorType.CLOCK_MAN, R.string.event_s63_q00505_B_dialog11);
      }
      fadeOut(true); break;
    case 12: 
      facing = Direction.LEFT;
      clockManActor.standFacing(facing);
      manActor.standWaiting(Direction.RIGHT);
      walker.setFacing(facing, true);
      appendText(actorName, R.string.event_s63_q00505_dialog12);
      fadeOut(true); break;
    case 13: 
      // The clock man walks out along his row with no callback. The man takes a four-point path:
      // straight down to his lower bubble y, across to 60 px past his right bubble x, then on to
      // the exit x.
      path = new MovePath(2);
      path.addPoint(clockManActor.x, clockManActor.y);
      facing = Direction.RIGHT;
      path.addPoint(DungeonScene.instance.getExitX(clockManActor, facing), clockManActor.y);
      clockManActor.followPath(path, null);
      
      MovePath manPath = new MovePath(4);
      manPath.addPoint(manActor.x, manActor.y);
      manPath.addPoint(manActor.x, manActor.getBubbleY(Direction.DOWN));
      manPath.addPoint(manActor.getBubbleX(facing) + 60.0F, manActor.getBubbleY(Direction.DOWN));
      manPath.addPoint(DungeonScene.instance.getExitX(manActor, facing), manActor.getBubbleY(Direction.DOWN));
      manActor.followPath(manPath, new DelayedCallback((Object)this, (Object)walker, (Object)manActor, 13));
      break;
    case 14: 
      walker.setFacing(Direction.DOWN, true);
      // The clock puzzle and its hotspot are refreshed before finishEvent, so the stage matches
      // the time set in step 6.
      map.updateClockPuzzle();
      map.updatePuzzleHotSpot();
      finishEvent(); break;
    case 15: 
      this.puzzleSolved = true;
      // Waits 1.25 s; from now on needsTransition sees puzzleSolved as true.
      runAfterDelay(1.25F, new CallbackDispatcher(5, this, null));
      break;
    case 16: 
      GameContext.instance.stageHud.fadeColor(1.15F, Color.b, new CallbackDispatcher(5, this, null));
      
      stageAssets.startBellAnimation();
      break;
    case 17: 
      runAfterDelay(4.0F, new CallbackDispatcher(5, this, null));
      break;
    case 18: 
      facing = Direction.UP;
      walker.setFacing(facing, true);
      // At stage 39 the reset plays while the walker looks left, down, up and right and speaks a
      // line. At any other stage the reset runs with a delayed action built from 20 and 6 and no
      // dialog.
      if (this.questStatus.getQuestStage() == 39)
      {
        map.applyResetEffect(0, new ActionCallback(this, 12));
        walker.statusIcon.clear(null);
        walker.walkSequence(new Direction[] { Direction.LEFT, Direction.DOWN, facing, Direction.RIGHT });
        appendText(ActorType.CHAR_SELF, R.string.event_s63_q00505_A_dialog18);
        fadeOut(true);
      }
      else
      {
        map.applyResetEffect(0, new DelayedAction(this, 20, 6));
      }
      break;
    case 19: 
      // Same pattern as step 10: it goes on to step 20 only if dialogState holds 2, and otherwise
      // stores 1.
      if (this.dialogState.get() == 2) {
        setCounterAndRun(20, null);
      } else {
        this.dialogState.set(1);
      }
      break;
    case 20: 
      stageAssets.bellSound.play();
      stageAssets.bellSprite.setCurrentTileIndex(2);
      stageAssets.bellSprite.animate();
      // Bell tile 2 is shown and animated while the second reset effect runs with the dispatcher.
      map.applyResetEffect(1, new CallbackDispatcher(5, this, null));
      break;
    case 21: 
      walker.statusIcon.setVisible(false);
      // Moves stage 39 to 40 or stage 41 to 42; any other stage is left as it is, and the event
      // finishes either way.
      if (this.questStatus.getQuestStage() == 39) {
        this.questStatus.advanceStage(40);
      } else if (this.questStatus.getQuestStage() == 41) {
        this.questStatus.advanceStage(42);
      }
      finishEvent();
    }
  }
}
