/*
 * Runs the talk with the second maid doll, who sets the flour in the shared quest089Recipe. Quest
 * 89 at stage 7 with a recipe already stored in EventParameter gets the selection sequence; any
 * other case gets a three-step chat. In the selection sequence, step 2 reports the current flour
 * and step 3 offers the recipe's flour choices. Step 4 either stores the pick or treats the cancel
 * label as leaving, and step 5 ends the talk.
 */
package com.torrono.beyondcode.brinolin.stage.s28_lorratra_kitchen;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import game.GameContext;
import stage.dreamkitchen.LorraTraKitchenScene;

/**
 * Talking to the second maid doll, who picks the flour for the cake.
 */
public class EventQuest08903 extends EventAbstract {
    
    //Constructor
    public EventQuest08903()
    {
        super(SceneType.STAGE);
    }
    
    /**
     * Returns the name of this class.
     */
    @Override
    public final String getClassName(){
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent(){
        return true;
    }

    @Override
    public final boolean needsTransition(){
        return true;
    }

    @Override
    public final void onStart(String eventParam) {
        //Does nothing.
    }
    
    @Override
    public final void onEventRun(int counter, String eventParam){
        Integer speaker = R.string.event_s28_q089_maid_doll_actor02_name;
        QuestStatus quest = EventParameter.instance.questStatusList.get(89);
        
        GameContext game = GameContext.instance;
        ActorAbstract actor = ((LorraTraKitchenScene)game.stageAssets.mapLayer).maidDoll2;
        
        //The flour choice is only offered at quest stage 7 once a recipe has been started.
        if(quest.getQuestStage() != 7 || EventParameter.instance.quest089Recipe == null)
        {
            // A stage other than 7, or a recipe that has not been started, lands here, because
            // every step in the other branch reads quest089Recipe.
            if(counter == 1)
            {
                actor.startTalk(new CallbackDispatcher(5, this, (String)null)); //Goes to 2
            }
            else if(counter == 2)
            {
                //Display this random text.
                showRandomText(speaker,
                        QuestHelper.lineFor(actor, R.string.event_s28_q08903_A_dialog2A),
                        R.string.event_s28_q08903_A_dialog2B,
                        R.string.event_s28_q08903_A_dialog2C);
                fadeOut(true);
            }
            else if(counter == 3)
            {
                actor.standFacing(actor.getTalkFacing());
                // The chat ends after the random line, with the doll turned to her talk facing.
                finishEvent();
            }
        }
        else
        {
            switch(counter)
            {
                case 1:
                {
                    actor.startTalk(new CallbackDispatcher(5, this, (String)null));
                    break;
                }
                case 2:
                {
                    actor.standWaiting(actor.getTalkFacing());
                    // A null flour means nothing has been picked yet, which gives line A;
                    // otherwise line B names the current flour through its first format slot.
                    if(EventParameter.instance.quest089Recipe.getSelectedFlour() == null) { appendText(speaker, R.string.event_s28_q08903_B_dialog2A); }
                    else
                    {
                        String text = GameHelper.getStringResource(R.string.event_s28_q08903_B_dialog2B);
                        text = String.format(text, EventParameter.instance.quest089Recipe.getSelectedFlour());
                        appendText(speaker, text);
                    }
                    fadeOut(false);
                    break;
                }
                case 3:
                {
                    // Step 3 offers getFlourChoices() as the option list, and the picked label
                    // arrives as eventParam in step 4.
                    actor.standFacing(actor.getTalkFacing());
                    
                    //Prompt an options box.
                    positionMessageBox(EventParameter.instance.quest089Recipe.getFlourChoices());
                    break;
                }
                case 4:
                {
                    //Feedback.
                    if(eventParam.equals(GameHelper.getStringResource(R.string.event_s28_q089_cake_choice_cancel)))
                    {
                        // Picking the cancel label, matched by its localized text, hides the text
                        // box and jumps straight to step 5 without touching the recipe.
                        setTextBoxVisible(false);
                        this.setCounterAndRun(5, null);
                    }
                    else
                    {
                        actor.standWaiting(actor.getTalkFacing());
                        // Any other label is stored with selectFlour, and the reply below reads
                        // back getSelectedFlour() rather than eventParam itself.
                        EventParameter.instance.quest089Recipe.selectFlour(eventParam);
                        
                        //Say the chosen flour.
                        String text = GameHelper.getStringResource(R.string.event_s28_q08903_B_dialog4);
                        text = String.format(text, EventParameter.instance.quest089Recipe.getSelectedFlour());
                        appendText(speaker, text);
                        fadeOut(true);
                    }
                    break;
                }
                case 5:
                {
                    // Both the cancel path and the selection path end here, with the doll turned
                    // to her talk facing.
                    actor.standFacing(actor.getTalkFacing());
                    finishEvent();
                    break;
                }
            }
            
        }
    }
}
