/*
 * Leaves the farm by its left edge. Asking for a transition switches the game to the INTERSECTION
 * stage with argument 3 and reports false. Running the event walks the walker 48 units left with
 * an eased move, and step 2 then finishes. Step 1 also stores the walker's height relative to y
 * 478 in the shared EventParameter, and Event1101B reads it to place the walker at the same
 * height.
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
import com.torrono.beyondcode.brinolin.stage.StageType;

import motion.MoveAction;
import motion.MovePath;

public class Event1101A extends EventAbstract {

    public Event1101A() { super(SceneType.STAGE); }

    @Override public final String  getClassName()                          { return getClass().getName(); }
    @Override public final boolean runEvent()                              { return false; }
    @Override public final boolean needsTransition()                       { GameContext.instance.changeStage(StageType.INTERSECTION, 3); return false; }
    @Override public final void    onStart(String eventRunSource)          { }
    @Override public final void    onEventRun(int step, String argument)   {

        WalkingStage walker = GameContext.instance.walkingStage;

        switch (step) {
            
            case 1:
                // Stored as an offset from 478 so the entering event can rebuild the absolute y.
                // For example, y 510 stores 32, and Event1101B places the walker at 32 + 478 =
                // 510.
                EventParameter.instance.entranceOffset = walker.y - 478.0F;
                MovePath path = new MovePath(2);
                path.addPoint(walker.x, walker.y);
                path.addPoint(walker.x - 48.0F, walker.y);
                walker.walkAndStop(Direction.LEFT, true);
                float s = CommonUtils.walkSpeed;
                walker.startAction(new MoveAction(CommonUtils.pathDuration(s, path), path, new EventCallback(this, 12), null,
			        EasingFunction.sineOut()));
                // Uses the same speed and path as the move above, so the HUD offset follows the
                // 48-unit walk.
                EffectHelper.applyDistanceOffset(path, s, 0.01F, GameContext.instance.stageHud);
                break;

            case 2:
                finishEvent();
                break;

        }

    }

}
