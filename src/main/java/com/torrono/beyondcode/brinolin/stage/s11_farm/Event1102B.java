/*
 * Brings the walker out of the lodge door onto the farm. The transition step turns the walker to
 * face down. Step 1 fades the HUD, sets the door open, places the walker at x 728, y 160 facing
 * down, and walks it down. Step 2 closes the door and finishes. The x 728 matches the spot
 * Event1102A walks to before entering.
 */
package com.torrono.beyondcode.brinolin.stage.s11_farm;

import app.dialog.EventCallback;
import app.event.util.EasingFunction;
import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import motion.MoveAction;
import motion.MovePath;

public class Event1102B extends EventAbstract {

    public Event1102B() { super(SceneType.STAGE); }

    @Override public final String  getClassName()                          { return getClass().getName(); }
    @Override public final boolean runEvent()                              { return true; }
    @Override public final boolean needsTransition()                       { GameContext.instance.walkingStage.setFacing(Direction.DOWN, true); return true; }
    @Override public final void    onStart(String eventRunSource)          { }
    @Override public final void    onEventRun(int step, String argument)   {

        GameContext context = GameContext.instance;
        WalkingStage walker = context.walkingStage;

        switch (step) {
            
            case 1:
                context.stageHud.fadeOut(0.5F);
                ((FarmStageAssets)GameContext.instance.stageAssets).setDoorOpen(true, false);
                walker.placeAtTile(728.0F, 160.0F, 8, 3, Direction.DOWN);
                MovePath path = EffectHelper.applyDirectionFlags(walker, true, Direction.DOWN, true, 2);
                path.addPoint(walker.x, walker.y);
                // The end y grows with the walker's height. With height 32 it is 32 × 1.75 + 160 =
                // 216, which is 56 below the start.
                path.addPoint(walker.x, walker.height * 1.75F + 160.0F);
                walker.startAction(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new EventCallback(this, 14), null,
			        EasingFunction.sineOut()));
                break;

            case 2:
                ((FarmStageAssets)context.stageAssets).setDoorOpen(false, true);
                finishEvent();
                break;

        }

    }

}
