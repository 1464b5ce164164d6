/*
 * Plays an item pickup at a shining spot in the desert ruin. The shine effect runs first, then the
 * walker faces up and tries to turn in the quest items. On success a harvest animation and sound
 * lead into the reward chain and a line of dialog, and the shared quest moves to stage 36. On
 * failure one of three random lines is shown instead.
 */
package com.torrono.beyondcode.brinolin.stage.s54_desert_clearing_ruin;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import stage.desertruin.DesertClearingRuinScene;

public class EventQuest00504 extends EventAbstract
{
    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);
    
    public EventQuest00504()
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
        
        switch (actionCode)
        {
            case 1: scene.itemShineEffect.triggerAction(Direction.UP, null, new CallbackDispatcher(5, this, null));
                    break;
            
            case 2: walker.setFacing(Direction.UP, true);
                    
                    // On success a special animation plays and the harvest sound starts, and step
                    // 3 stops that sound. On failure the flow jumps to step 6, skipping the reward
                    // steps.
                    if (questStatus.tryTurnInItems(false, true))
                    {
                        walker.playSpecialAnimation(1, new CallbackDispatcher(5, this, null));
                        scene.harvestSound.play();
                    }
                    else
                        setCounterAndRun(6, null);
                    
                    break;
                    
            case 3: scene.harvestSound.stop();
                    walker.setFacing(Direction.UP, true);
                    showItemsObtainedChain(questStatus.getRewardItems(), 0, new CallbackDispatcher(5, this, null));
                    // This turns the scene's puzzle flag off, the reverse of what the puzzle event
                    // sets when its own turn-in fails.
                    scene.setPuzzleActive(false);
                    break;
            
            case 4: appendText(ActorType.CHAR_SELF, R.string.event_s54_q00504_dialog4);
                    fadeOut(true);
                    break;
            
            // Stage 36 is also the value the puzzle event sets on success, so either event can
            // bring the quest to the same stage.
            case 5: questStatus.advanceStage(36);
                    finishEvent();
                    break;
            
            // One of the three lines is picked at random, so the failure text can differ between
            // runs.
            case 6: showRandomText(ActorType.CHAR_SELF, R.string.event_s54_q00504_dialog6A, R.string.event_s54_q00504_dialog6B, R.string.event_s54_q00504_dialog6C);
                    fadeOut(true);
                    break;
            
            case 7: finishEvent();
                    break;
        }
    }
}
