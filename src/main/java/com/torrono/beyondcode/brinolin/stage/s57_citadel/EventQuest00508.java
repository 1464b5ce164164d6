/*
 * Adds a short walk and a remark to Event5704A. Counter 2 walks the walker along y to 184. Counter
 * 3 shows one of three random player lines, and counter 4 ends the event. Every other counter is
 * handled by the parent. The walk's duration is computed from the path and the common walk speed,
 * and it uses sine-out easing.
 */
package com.torrono.beyondcode.brinolin.stage.s57_citadel;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.util.EasingFunction;

import app.event.StageEventHandler;

import motion.MoveAction;
import motion.MovePath;

import game.GameContext;
import app.stage.WalkingStage;

public class EventQuest00508 extends Event5704A {
    // ===========================================================
    // Fields
    // ===========================================================

    // ===========================================================
    // Constructors
    // ===========================================================

    public EventQuest00508() {
        super();
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    // ===========================================================
    // Methods for/from Superclass/Interfaces
    // ===========================================================

    /**
     * @see {@link EventAbstract#needsTransition()}
     */
    @Override
    public final boolean needsTransition() {
        return true;
    }

    /**
     * @see {@link EventAbstract#onEventRun(int, String)}
     */
    @Override
    public final void onEventRun(final int counter, final String data) {
        final WalkingStage walker = GameContext.instance.walkingStage;

        switch (counter) {
            case 2:
                // The two-point path keeps x fixed and changes only y. For example, from (300,
                // 400) it runs to (300, 184), a distance of 216.
                final MovePath path = new MovePath(2);
                path.addPoint(walker.x, walker.y);
                path.addPoint(walker.x, 184.0f);
                // The walk animation always faces UP, even when the walker starts at a y below
                // 184.
                walker.walkAndStop(Direction.UP, true);
                // The duration comes from pathDuration with walkSpeed and this path, so a longer
                // path gets its own time rather than a fixed one. Completion goes to a
                // StageEventHandler built with this event.
                walker.runModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
                        path, new StageEventHandler(this, 16),
                        null, EasingFunction.sineOut()));
                break;

            case 3:
                this.showRandomText(ActorType.CHAR_SELF, R.string.event_s57_q00508_dialog2A,
                        R.string.event_s57_q00508_dialog2B, R.string.event_s57_q00508_dialog2C);
                this.fadeOut(true);
                break;

            case 4:
                this.finishEvent();
                break;

            // Counters 1 and above 4 go to Event5704A.
            default:
                super.onEventRun(counter, data);
                break;
        }
    }

    // ===========================================================
    // Methods
    // ===========================================================

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================
}
