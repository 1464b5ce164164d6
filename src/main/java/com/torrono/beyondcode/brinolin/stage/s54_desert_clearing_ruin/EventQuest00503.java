/*
 * Handles the sliding-puzzle mini game in the desert ruin and what happens after it. Step 1 may
 * show the gnome and then starts the puzzle. Step 2 checks whether the shared quest has reached
 * stage 35 and otherwise ends the event through step 7. Step 3 saves the event state and tries to
 * turn in items. Success leads through the reward chain to stage 36, and failure jumps to step 6.
 */
package com.torrono.beyondcode.brinolin.stage.s54_desert_clearing_ruin;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.StageHud;

import stage.desertruin.DesertClearingRuinScene;

public class EventQuest00503 extends EventAbstract
{
    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);
    
    public EventQuest00503()
    {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName()
    {
        return getClass().getName();
    }

    @Override
    public final boolean runEvent()
    {
        return true;
    }

    @Override
    public final boolean needsTransition()
    {
        return true;
    }

    @Override
    public final void onStart(String startParam)
    {
    }

    @Override
    public final void onEventRun(int actionCode, String startParam)
    {
        GameContext context = GameContext.instance;
        GridWalker walker = context.walkingStage;
        
        DesertClearingRuinScene scene = (DesertClearingRuinScene)context.stageAssets.mapLayer;
        ActorAbstract gnome = scene.gnome;
        
        switch (actionCode)
        {
            // The gnome is shown and its status flag reset to 0 only while the tutorial flag is
            // unset. The mini game starts in both cases.
            case 1: if (!QuestFlagManager.QuestFlagBooleanType.QUEST005_DraraNor2TutorialDone.getValue())
                    {
                        gnome.setVisible(true);
                        QuestFlagManager.QuestFlagIntegerType.QUEST005_DesertClearingRuin_GnomeStatus.setValue(0x00);
                    }
                    
                    StageHud.startMiniGame(MiniGameType.SLIDE_PUZZLE_GAME_2, null, null, new Object[0]);
                    break;
                    
            
            // Stage 35 is the only value that continues. Any other stage, including 34 from the
            // paladin event, skips straight to step 7, which just finishes the event.
            case 2: if (questStatus.getQuestStage() == 35)
                    {
                        gnome.setVisible(false);
                        advanceEvent(null);
                    }
                    else
                        setCounterAndRun(7, null);
                    
                    break;

            // The event state is saved under this class's name before the turn-in is tried, so the
            // save happens whether or not the turn-in succeeds.
            case 3: GameContext.instance.saveEventState(getClassName());
                    if (questStatus.tryTurnInItems(false, true))
                        showItemsObtainedChain(questStatus.getRewardItems(), 0, new CallbackDispatcher(5, this, null));
                    else
                        setCounterAndRun(6, null);
                    break;
                    
            case 4: appendText(ActorType.CHAR_SELF, R.string.event_s54_q00503_dialog4);
                    fadeOut(true);
                    break;
            
            case 5: walker.setFacing(Direction.DOWN, true);
                    // The success route ends by moving the quest to stage 36.
                    questStatus.advanceStage(36);
                    finishEvent();
                    break;
            
            // This step is reached by the jump from step 3 when the turn-in fails. It turns the
            // walker right and sets the scene's puzzle flag active before the dialog.
            case 6: walker.setFacing(Direction.RIGHT, true);
                    scene.setPuzzleActive(true);
                    appendText(ActorType.CHAR_SELF, R.string.event_s54_q00503_dialog6);
                    fadeOut(true);
                    break;
            
            case 7: finishEvent();
                    break;
        }
    }
}
