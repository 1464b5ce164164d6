/*
 * Hands over the tower item. The player walks to x 628 and faces UP. The tower item then fades out
 * while its y rises by 10. After that the THE_TOWER doll is unlocked and one ITEM_DL_TheTower is
 * shown as obtained, and the event finishes. Steps move on through SceneActionHandler tag 28, a
 * MultiActionCallback wrapping a CallbackDispatcher with 5, and a dispatcher passed to
 * showItemObtained. Unlike its neighbours, runEvent here returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s62_tower_clearing;

import game.GameContext;
import app.stage.WalkingStage;
import app.stage.handlers.MultiActionCallback;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.doll.DollParameter;
import com.torrono.beyondcode.brinolin.doll.DollType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import modifier.AlphaModifier;
import modifier.Modifier;
import motion.MovePath;
import modifier.ParallelModifier;

public class Event6204B extends EventAbstract
{
    public Event6204B()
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
        return false;
    }

    @Override
    public final boolean needsTransition()
    {
        return true;
    }

    @Override
    public final void onStart(String passedArgument)
    {
    }

    @Override
    public final void onEventRun(int counter, String passedArgument)
    {
        GameContext context = GameContext.instance;
        WalkingStage stage = context.walkingStage;
        TowerClearingStageAssets asset = (TowerClearingStageAssets) context.stageAssets;

        MovePath path;

        switch (counter)
        {
            // walk to x 628
            case 1:
                path = new MovePath(2);
                path.addPoint(stage.x, stage.y);
                // Only x changes on this walk, to 628.
                path.addPoint(628.0f, stage.y);
                stage.followPath(path, new SceneActionHandler(this, 28));
                break;

            case 2:
                // set facing direction
                stage.setFacing(Direction.UP, true);

                // animate the tower item
                asset.towerItem.prepare();
                // Both modifiers run for 1.2, so they end together. The first goes from 1 to 0
                // with trailing 0. The second goes from the sprite's current y to 10 more with
                // trailing 2; for example, y 300 gives 300 to 310. MultiActionCallback 0 receives
                // the asset and the dispatcher.
                asset.towerItem.runModifier(new ParallelModifier(new MultiActionCallback(0, asset,
                                                                                          new CallbackDispatcher(
                                                                                                  5,
                                                                                                  this,
                                                                                                  null)),
                                                                 new Modifier[]{
                                                                         new AlphaModifier(1.2f, 1.0f, 0.0f, 0),
                                                                         new AlphaModifier(1.2f,
                                                                                           asset.towerItem.sprite.y,
                                                                                           asset.towerItem.sprite.y +
                                                                                           10.0f, 2)}));
                break;

            case 3:
                // unlock the tower doll
                DollParameter.instance.unlockDoll(DollType.THE_TOWER, true);

                // show a message that the display item was obtained
                showItemObtained(null,
                                 new InventoryItem(InventoryType.ITEM_DL_TheTower, 1),
                                 new CallbackDispatcher(5, this, null));
                break;

            case 4:
                finishEvent();
                break;
        }
    }
}
