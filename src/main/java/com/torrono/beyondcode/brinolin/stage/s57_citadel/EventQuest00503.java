/*
 * Runs a three-step stage event. In step 1 the player character says two lines. In step 2 the
 * walker lunges left. Step 3 ends the event. The second line depends on the stage of quest entry
 * 4. That entry is taken from the shared quest status list once, in the constructor, and read each
 * time step 1 runs.
 */
package com.torrono.beyondcode.brinolin.stage.s57_citadel;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00503 extends EventAbstract {
    // ===========================================================
    // Fields
    // ===========================================================

    public final QuestStatus questStatus;

    // ===========================================================
    // Constructors
    // ===========================================================

    public EventQuest00503() {
        super(SceneType.STAGE);

        // This holds the list element itself, not a copy, so the stage compared in step 1 is
        // whatever that shared entry holds when step 1 runs. The list must already have an element
        // at index 4 when the event is built, or get throws.
        this.questStatus = EventParameter.instance.questStatusList.get(4);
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
     * @see {@link EventAbstract#onStart(String)}
     */
    @Override
    public final void onStart(final String data) {
        // nothing yet
    }

    /**
     * @see {@link EventAbstract#onEventRun(int, String)}
     */
    @Override
    public final void onEventRun(final int counter, final String data) {
        final GridWalker walker = GameContext.instance.walkingStage;

        // Counters other than 1, 2 and 3 fall through the switch and do nothing.
        switch (counter) {
            case 1:
                // Stage 14 or lower picks dialog1B, and stage 15 and above picks dialog1C. For
                // example, stage 14 gives 1B, while stage 21 (set by EventQuest00504) gives 1C.
                this.appendText(ActorType.CHAR_SELF, R.string.event_s57_q00503_dialog1A,
                        ((this.questStatus.getQuestStage() <= 14) ? R.string.event_s57_q00503_dialog1B : R.string.event_s57_q00503_dialog1C));
                this.fadeOut(true);
                break;

            case 2:
                // The lunge of 30 gets a dispatcher built with this event. This step does not end
                // the event; finishEvent is called only in step 3.
                walker.lunge(Direction.LEFT, 30, new CallbackDispatcher(5, this, null));
                break;

            case 3:
                this.finishEvent();
                break;
        }
    }

    /**
     * @see {@link EventAbstract#runEvent()}
     */
    @Override
    public final boolean runEvent() {
        // No condition is checked here; the result is always true.
        return true;
    }

    /**
     * @see {@link EventAbstract#needsTransition()}
     */
    @Override
    public final boolean needsTransition() {
        return true;
    }

    // ===========================================================
    // Methods
    // ===========================================================

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================
}
