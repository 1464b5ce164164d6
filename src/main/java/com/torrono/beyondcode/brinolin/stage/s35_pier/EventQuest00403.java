/*
 * Event3501A's walk with a dungeon exit. needsTransition calls onDungeonExit(true) before changing
 * to BEACH_TOWN with 8 and returning false.
 */
package com.torrono.beyondcode.brinolin.stage.s35_pier;

import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import game.GameContext;
public class EventQuest00403 extends Event3501A
{
    //Public Methods
    @Override
    public final boolean needsTransition()
    {
        GeneralParameter.current.onDungeonExit(true);
        GameContext.instance.changeStage(StageType.BEACH_TOWN, 8);

        return false;
    }
}
