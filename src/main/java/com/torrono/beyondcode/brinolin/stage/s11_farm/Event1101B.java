/*
 * Brings the walker onto the farm from the left. The transition step turns the walker to face
 * right. Step 1 fades the HUD, places the walker at x 400 at the height stored by Event1101A, and
 * walks it 120 units right. Step 2 finishes the event.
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
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import motion.MoveAction;
import motion.MovePath;

public class Event1101B extends EventAbstract {

    public Event1101B() { super(SceneType.STAGE); }

    @Override public final String  getClassName()                          { return getClass().getName(); }
    @Override public final boolean runEvent()                              { return true; }
    @Override public final boolean needsTransition()                       { GameContext.instance.walkingStage.setFacing(Direction.RIGHT, true); return true; }
    @Override public final void    onStart(String eventRunSource)          { }
    @Override public final void    onEventRun(int step, String argument)   {

        WalkingStage walker = GameContext.instance.walkingStage;

        switch (step) {
            
            case 1:
                // Written by Event1101A's first step as walker.y minus 478, so adding 478 back
                // keeps the walker at the height it left at.
                float offset = EventParameter.instance.entranceOffset;
                GameContext.instance.stageHud.fadeOut(0.5F);
                walker.placeAtTile(400.0F, offset + 478.0F, 6, 6, Direction.RIGHT);
                // Two points are appended to the path returned here: the placed position and a
                // point 120 units to its right. The eased move therefore runs only horizontally.
                MovePath path = EffectHelper.applyDirectionFlags(walker, true, Direction.RIGHT, true, 2);
                path.addPoint(walker.x, walker.y);
                path.addPoint(walker.x + 120.0F, walker.y);
                walker.startAction(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new EventCallback(this, 13), null,
			        EasingFunction.sineOut()));
                break;

            case 2:
                finishEvent();
                break;

        }

    }

}
