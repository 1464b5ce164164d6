/*
 * Shows a random inner-monologue line when this kitchen spot is inspected, then ends the event on
 * the next step. The DREAM_KINGDOM_HasMeetQUEEN quest flag picks the pool: lines E, F and G once
 * it is set, otherwise lines A to D. Both steps run off the counter passed to onEventRun, and no
 * state is kept between them.
 */
package com.torrono.beyondcode.brinolin.stage.s28_lorratra_kitchen;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

/**
 * Kitchen inspection dialog; the lines change once the queen has been met.
 */
public class Event2803 extends EventAbstract {

    //Constructor
    public Event2803()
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

    /**
     * This event does run.
     */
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
    
    /**
     * Step 1: Display the text
     * Step 2: Finish the event.
     */
    @Override
    public final void onEventRun(int counter, String eventParam){
        switch(counter)
        {
            case 1:
            {
                //Choose text to display
                if(QuestFlagManager.QuestFlagBooleanType.DREAM_KINGDOM_HasMeetQUEEN.getValue())
                {
                    showRandomText(ActorType.CHAR_SELF, R.string.event_s28_2803_dialog1E, R.string.event_s28_2803_dialog1F, R.string.event_s28_2803_dialog1G);
                }
                else
                {
                    // Lines A and B are passed together in one Integer array, so they form a
                    // single grouped entry in the random pick, next to the single entries C and D.
                    showRandomText(ActorType.CHAR_SELF, new Integer[] {R.string.event_s28_2803_dialog1A, R.string.event_s28_2803_dialog1B}, R.string.event_s28_2803_dialog1C, R.string.event_s28_2803_dialog1D);
                }
                
                fadeOut(true);
                break;
            }
            case 2:
            {
                // Step 2 runs after the step-1 text and only closes the event.
                this.finishEvent();
                break;
            }
        }
    }
}
