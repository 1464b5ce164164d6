/*
 * Runs the talk with the first maid doll, choosing between two step sequences by quest 89's stage
 * on every call. At any stage other than 7, it is a three-step chat that ends with the doll
 * wandering again. At stage 7, it creates or reuses the shared quest089Recipe in EventParameter
 * and reports its progress. Once every selection is made, it asks for confirmation, fades out,
 * steps back and fades in, then judges the recipe. A correct recipe moves the quest to stage 8; a
 * wrong one is thrown away and the talk restarts at step 2.
 */
package com.torrono.beyondcode.brinolin.stage.s28_lorratra_kitchen;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.common.ActionBubble;
import com.torrono.beyondcode.brinolin.common.AnimationCallback;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.battle.effect.EffectHelper;

import game.GameContext;
import org.andengine.util.color.Color;

import stage.dreamkitchen.LorraTraKitchenScene;

/**
 * Talking to the first maid doll about the cake recipe.
 */
public class EventQuest08902 extends EventAbstract {

    /**
     * Both option labels are read from string resources once, at class initialisation; step 6
     * compares the player's pick against OPTION_NO.
     */
    public static final String OPTION_YES = GameHelper.getStringResource(R.string.event_s28_q08902_B_option_yes);
    public static final String OPTION_NO = GameHelper.getStringResource(R.string.event_s28_q08902_B_option_no);

    //Constructor
    public EventQuest08902()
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
        Integer speaker = R.string.event_s28_q089_maid_doll_actor01_name;
        // The quest stage is checked again on every step, not fixed when the talk begins.
        QuestStatus quest = EventParameter.instance.questStatusList.get(89);
        
        GameContext game = GameContext.instance;
        GridWalker pc = game.walkingStage;
        ActorAbstract actor = ((LorraTraKitchenScene)game.stageAssets.mapLayer).maidDoll1;
        
        //Only quest stage 7 offers the recipe dialog; any other stage gets the plain talk.
        if(quest.getQuestStage() != 7)
        {
            if(counter == 1)
            {
                actor.resetWander();
                actor.startTalk(new CallbackDispatcher(5, this, (String)null)); //Goes to 2
            }
            else if(counter == 2)
            {
                //Display this random text.
                showRandomText(speaker,
                    QuestHelper.lineFor(actor, R.string.event_s28_q08902_A_dialog2A),
                    R.string.event_s28_q08902_A_dialog2B,
                    quest.isQuestCompleted() ? R.string.event_s28_q08902_A_dialog2D : R.string.event_s28_q08902_A_dialog2C);
                // The third random candidate is line D once quest 89 is completed and line C
                // before that.
                fadeOut(true);
            }
            else if(counter == 3)
            {
                //Return the Maid Doll to wandering now that we're done.
                actor.standFacing(actor.getTalkFacing());
                // The plain chat ends by turning the doll to her talk facing and restoring her
                // wander before the event closes.
                actor.resumeWander(true);
                finishEvent();
            }
        }
        else if(quest.getQuestStage() == 7)
        {
            switch(counter)
            {
                case 1:
                {
                    actor.resetWander();
                    actor.startTalk(new CallbackDispatcher(5, this, (String)null));
                    break;
                }
                case 2:
                {
                    actor.standWaiting(actor.getTalkFacing());
                    
                    //If it does not exist, create a new, blank recipe
                    if(EventParameter.instance.quest089Recipe == null)
                    {
                        // A recipe is created only here, on the first stage-7 talk, and intro line
                        // A is added only then; later talks reuse the stored recipe and skip it.
                        EventParameter.instance.quest089Recipe = new LorraTraRecipe();   
                        appendText(speaker, R.string.event_s28_q08902_B_dialog3A);
                    }
                    
                    //If not complete, then offer further dialog.
                    if(!EventParameter.instance.quest089Recipe.hasAllSelections())
                    {
                        Integer[] choices = new Integer[] {R.string.event_s28_q08902_B_dialog3B, R.string.event_s28_q08902_B_dialog3C, R.string.event_s28_q08902_B_dialog3D};
                        // Picks one of lines B, C and D by index, so the progress remark varies
                        // between talks.
                        int which = CommonUtils.randomInt(0, choices.length - 1);
                        String text = GameHelper.getStringResource(choices[which]);
                        // describeCake() fills the first format slot; the formatted line is
                        // followed by one random line of E, F or G.
                        text = String.format(text, EventParameter.instance.quest089Recipe.describeCake()); //Have the cake string injected as the first sub-caption
                        appendText(speaker, text);
                        showRandomText(speaker, R.string.event_s28_q08902_B_dialog3E, R.string.event_s28_q08902_B_dialog3F, R.string.event_s28_q08902_B_dialog3G);
                        fadeOut(true);
                    }
                    else //Otherwise go to step 4 to confirm the choice.
                    {
                        // A recipe with every selection made skips the progress talk and jumps
                        // straight to the confirmation at step 4.
                        this.setCounterAndRun(4, null);
                    }
                    break;
                }
                case 3:
                {
                    actor.standFacing(actor.getTalkFacing());
                    actor.resumeWander(true);
                    finishEvent();
                    break;
                }
                case 4:
                {
                    String text = GameHelper.getStringResource(R.string.event_s28_q08902_B_dialog4A);
                    text = String.format(text, EventParameter.instance.quest089Recipe.describeCake());
                    appendText(speaker, text);

                    text = GameHelper.getStringResource(R.string.event_s28_q08902_B_dialog4B);
                    // Line B takes three format arguments in this order: selected flour, sugar,
                    // salt.
                    text = String.format(text, EventParameter.instance.quest089Recipe.getSelectedFlour(), EventParameter.instance.quest089Recipe.getSelectedSugar(), EventParameter.instance.quest089Recipe.getSelectedSalt());
                    appendText(speaker, text);

                    fadeOut(false);
                    break;
                }
                case 5:
                {
                    //Confirm or cancel
                    actor.standFacing(actor.getTalkFacing());
                    // The two option labels are offered here; the player's pick comes back as
                    // eventParam in step 6.
                    positionMessageBox(OPTION_YES, OPTION_NO);
                    break;
                }
                case 6:
                {
                    //Feedback.
                    if(QuestHelper.isChoice(actor, eventParam, OPTION_NO))
                    {
                        showRandomText(speaker, R.string.event_s28_q08902_B_dialog3E, R.string.event_s28_q08902_B_dialog3F, R.string.event_s28_q08902_B_dialog3G);
                        fadeOut(true);
                    }
                    else
                    {
                        // Any answer other than OPTION_NO jumps to step 8, skipping step 7.
                        this.setCounterAndRun(8, null);
                    }
                    break;
                }
                // Only the decline path of step 6 leads here, since acceptance jumps from 6 to 8.
                case 7:
                {
                    //Go back to step 3 to end the talk.
                    this.setCounterAndRun(3, null);
                    break;
                }
                case 8:
                {
                    String text = GameHelper.getStringResource(R.string.event_s28_q08902_B_dialog8);
                    text = String.format(text, EventParameter.instance.quest089Recipe.describeCake());
                    appendText(speaker, text);
                    fadeOut(true);
                    break;
                }
                case 9:
                {
                    actor.standFacing(actor.getTalkFacing());
                    
                    float scaleAmount = 1.15f;
                    // The fade to Color.b hands control to step 10 through its callback.
                    GameContext.instance.stageHud.fadeToColor(scaleAmount, true, Color.b, new CallbackDispatcher(5, this, (String)null));
                    break;
                }
                case 10:
                {
                    //Step backwards.
                    float howFar = 40f;
                    // She backs away by 40f along the player's facing direction; the callback
                    // starts step 11 when the move ends.
                    actor.retreatFrom(pc.facing, howFar, new CallbackDispatcher(5, this, (String)null));
                    break;
                }
                case 11:
                {
                    //Advance toward the PC.
                    float howFar = 40f;
                    // This move has no callback; step 12 is driven by the fade-in below, so the
                    // advance and the fade run together.
                    actor.advanceToward(actor.getTalkFacing(), howFar, null);
                    
                    float scaleAmount = 1.15f;
                    GameContext.instance.stageHud.fadeFromColor(scaleAmount, Color.b, new CallbackDispatcher(5, this, (String)null));
                    break;
                }
                case 12:
                {
                    //Passing and failing messages
                    actor.standWaiting(actor.getTalkFacing());
                    // isCorrect() is asked here and again in step 13; the recipe is not changed in
                    // between, so both steps take the same branch.
                    if(EventParameter.instance.quest089Recipe.isCorrect())
                    {
                        actor.actionBubble.showNumber(Integer.MAX_VALUE);
                        appendText(speaker, R.string.event_s28_q08902_B_dialog12A, R.string.event_s28_q08902_B_dialog12B);
                    }
                    else
                    {
                        ActionBubble bubble = actor.actionBubble;
                        // On a wrong recipe, a queued bubble animation replaces the number shown
                        // on success; step 13 hides the bubble in both cases.
                        bubble.queue(new AnimationCallback(bubble, Integer.MAX_VALUE, 3));
                        appendText(speaker, R.string.event_s28_q08902_B_dialog12C, R.string.event_s28_q08902_B_dialog12D);
                    }
                    fadeOut(false);
                    break;
                }
                case 13:
                {
                    //Hide the action icon, then either finish or start the recipe over.
                    actor.actionBubble.setVisible(false);
                    if(EventParameter.instance.quest089Recipe.isCorrect())
                    {
                        EffectHelper.refreshAndSetFlag(actor, true);
                        pc.setFacing(Direction.DOWN, true);
                        
                        appendText(ActorType.CHAR_SELF, R.string.event_s28_q08902_B_dialog13);
                        fadeOut(true);
                    }
                    else
                    {
                        // Clearing the recipe makes step 2 build a fresh blank one and replay
                        // intro line A, so the selections start over.
                        EventParameter.instance.quest089Recipe = null; //Throw away the attempt and try again.
                        this.setCounterAndRun(2, null);
                    }
                    break;
                }
                case 14:
                {
                    //Step 14: advance the quest
                    quest.advanceStage(8);
                    finishEvent();
                    break;
                }
            }
        }
    }
}
