/*
 * Plays the homestead reset with a camera detour. The screen fades, the camera is moved to a fixed
 * point and held for 1.25 s, then the view returns to the walker before the bell rings and the
 * quest stage moves on. onEventRun switches on the step flag, and most steps give a fade or a
 * delay a dispatcher built with this event. needsTransition always starts EventQuest00501 and
 * returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s63_homestead;

import app.action.HomesteadStage;
import pier.events.DelayedAction;
import webview.provider.CrabShellAnimationListener;
import app.stage.DungeonScene;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.concurrent.atomic.AtomicInteger;

import org.andengine.util.color.Color;

public class EventQuest00506 extends EventAbstract
{
  /**
   * Quest status at list index 4, shared with the other homestead events; steps 9 and 12 branch on
   * its stage.
   */
  public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);
  
  /**
   * Starts at Integer.MIN_VALUE, so step 10 takes the else branch and stores 1 unless 2 is already
   * held; only a stored 2 sends it on to step 11.
   */
  public final AtomicInteger dialogState = new AtomicInteger(Integer.MIN_VALUE);
  
  public EventQuest00506()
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
    GameContext.instance.startEvent(1, EventQuest00501.class.getName(), null);
    return false;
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
    
    GridWalker walker = context.walkingStage;
    HomesteadStageAssets stageAssets = (HomesteadStageAssets)context.stageAssets;
    HomesteadStage map = (HomesteadStage)stageAssets.mapLayer;
    switch (flag)
    {
    case 1: 
      walker.setFacing(walker.facing, true);
      stageAssets.startBellAnimation();
      // Makes the walking stage the active walker before the first fade begins.
      GameContext.instance.setActiveWalker(context.walkingStage);
      GameContext.instance.stageHud.fadeWithCallback(1.15F, true, Color.b, new CallbackDispatcher(5, this, null));
      break;
    case 2: 
      // Switches the room to the camera focus, then places the focus at 1326, 594 so that the next
      // fade reveals that point; step 6 switches the room back to the walker.
      DungeonScene.instance.setCurrentRoom(context.cameraFocus);
      GameContext.instance.cameraFocus.setPosition(1326.0F, 594.0F);
      runAfterDelay(1.25F, new CallbackDispatcher(5, this, null));
      break;
    case 3: 
      context.stageHud.fadeColor(1.15F, Color.b, new CallbackDispatcher(5, this, null));
      break;
    case 4: 
      runAfterDelay(1.25F, new CallbackDispatcher(5, this, null));
      break;
    case 5: 
      context.stageHud.fadeWithCallback(1.15F, true, Color.b, new CallbackDispatcher(5, this, null));
      break;
    case 6: 
      DungeonScene.instance.setCurrentRoom(walker);
      runAfterDelay(1.25F, new CallbackDispatcher(5, this, null));
      break;
    case 7: 
      context.stageHud.fadeColor(1.15F, Color.b, new CallbackDispatcher(5, this, null));
      break;
    case 8: 
      runAfterDelay(1.25F, new CallbackDispatcher(5, this, null));
      break;
    case 9: 
      // Stage 39 plays the reset with the walker looking left, down, up and right and speaking a
      // line, using a callback tagged 14. Any other stage uses a delayed action built from 11 and
      // 6 and shows no dialog.
      if (this.questStatus.getQuestStage() == 39)
      {
        map.applyResetEffect(0, new CrabShellAnimationListener(this, 14));
        walker.statusIcon.clear(null);
        walker.walkSequence(new Direction[] { Direction.LEFT, Direction.DOWN, Direction.UP, Direction.RIGHT });
        appendText(ActorType.CHAR_SELF, R.string.event_s63_q00505_A_dialog18);
        fadeOut(true);
      }
      else
      {
        map.applyResetEffect(0, new DelayedAction(this, 11, 6));
      }
      break;
    case 10: 
      if (this.dialogState.get() == 2) {
        setCounterAndRun(11, null);
      } else {
        this.dialogState.set(1);
      }
      break;
    case 11: 
      stageAssets.bellSound.play();
      stageAssets.bellSprite.setCurrentTileIndex(2);
      stageAssets.bellSprite.animate();
      map.applyResetEffect(1, new CallbackDispatcher(5, this, null));
      break;
    case 12: 
      walker.statusIcon.setVisible(false);
      // Moves stage 39 to 40 or stage 41 to 42; any other stage is left unchanged, and the event
      // finishes in every case.
      if (this.questStatus.getQuestStage() == 39) {
        this.questStatus.advanceStage(40);
      } else if (this.questStatus.getQuestStage() == 41) {
        this.questStatus.advanceStage(42);
      }
      finishEvent();
    }
  }
}
