/*
 * Follow-up callback for a flip-puzzle result. When BIT_SIZE is 0, onFinished sets the
 * mine-entrance-door-unlocked quest flag and then calls finish on the game assets' parameters. Any
 * other BIT_SIZE makes onFinished do nothing, and onStarted only casts its data.
 */
package app.galsatro;

import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.dratatia.flippuzzlegame.GalsaTroGameAssets;

public final class GalsaTroResultHandler implements TaskCallback {

    /**
     * Picks the follow-up work; only 0 is handled in onFinished.
     */
    public final int BIT_SIZE;
    public final GalsaTroGameAssets FLIP_PUZZLE_GAME_ASSETS;

    public GalsaTroResultHandler(final GalsaTroGameAssets galsaTroGameAssets, final int BIT_SIZE) {
        this.FLIP_PUZZLE_GAME_ASSETS = galsaTroGameAssets;
        this.BIT_SIZE = BIT_SIZE;
    }


    @Override
    public void onFinished(final EventContext context, final Object data) {
        /**
         * 获取被触发的事件数据
         */
        EventData eventData = (EventData) data;

        /**
         * 矿山的事件-后续处理
         */
        if (this.BIT_SIZE == 0) {
            // 1.矿山大门的条件-达成
            QuestFlagManager.QuestFlagBooleanType.QUEST005_IsMineEntranceDoorUnlocked.setValue(true);

            // Called after the flag is set, so the door flag is already true when the puzzle
            // parameters finish.
            this.FLIP_PUZZLE_GAME_ASSETS.parameters.finish();
        }
    }

    @Override
    public void onStarted(final EventContext context, final Object data) {
        /**
         * 获取被触发的事件数据
         */
        EventData eventData = (EventData) data;
    }
}
