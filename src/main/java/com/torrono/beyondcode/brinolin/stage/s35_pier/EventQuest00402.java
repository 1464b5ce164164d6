package com.torrono.beyondcode.brinolin.stage.s35_pier;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;

public class EventQuest00402 extends Event3501B
{
    //Public Methods
    @Override
    public final boolean needsTransition()
    {
        GeneralParameter.current.backupState();

        //Copies the plank status into a new array that is not kept.
        boolean[] array = EventParameter.instance.pierWoodPlankStatus;
        System.arraycopy(array, 0, new boolean[array.length], 0, array.length);

        return true;
    }
}
