/*
 * Walks the player to a bookshelf and opens the inventory screen for it. Message 1 walks straight
 * along y to 240. Message 2 faces the walker UP, plays the open sound and opens inventory 7 with
 * the custom-bookshelf caller type. Message 3 plays the close sound and waits through a delay.
 * Message 4 finishes. No state is kept between messages; each call reads the walker from
 * GameContext.
 */
package com.torrono.beyondcode.brinolin.stage.s38_desert_house;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event3802 extends EventAbstract
{
    public Event3802()
    {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName()
    {
        return this.getClass().getName();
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
    public final void onStart(String param)
    {

    }

    @Override
    public final void onEventRun(int msgID, String param)
    {
        final GameContext context = GameContext.instance;
        final WalkingStage w = context.walkingStage;

        switch(msgID)
        {
            case 1:
            {
                // 책장까지 이동합니다.
                MovePath path = new MovePath(2);
                // Only y changes. For example, a walker at (500, 400) walks to (500, 240) and
                // keeps its x.
                path.addPoint(w.x, w.y);
                path.addPoint(w.x, 240.0f);

                // The end of the walk is reported through a SceneActionHandler with code 28, the
                // same as in message 3.
                w.followPath(path, new SceneActionHandler(this, 28));
                break;
            }

            case 2:
                // 책장을 엽니다.
                w.setFacing(Direction.UP, true);
                CommonAssets.getEffect(CommonEffectType.BOOKSHELF_OPEN).play();

                // This method never posts message 3; after opening the inventory the event waits
                // for that message to arrive.
                GameContext.instance.stageHud.openInventory(7, InventoryCallerType.STAGE_READCUSTOMBOOKSHELF);
                break;

            case 3:
                // 책장을 닫습니다.
                CommonAssets.getEffect(CommonEffectType.BOOKSHELF_CLOSE).play();
                // After the delay of 20, the handler with code 28 reports back to this event.
                w.delay(20.0f, new SceneActionHandler(this, 28));
                break;

            case 4:
                this.finishEvent();
                break;
        }
    }
}
