/*
 * Runs a two-step chat with the highland dwarf pilot. Step 1 turns the pilot to its talk facing
 * and holds it there, shows one of three two-line dialog groups through showRandomText and fades
 * out. Step 2 turns the pilot back, restarts its wandering and ends the event. Any other run count
 * does nothing.
 */
package com.torrono.beyondcode.brinolin.stage.s39_highland;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00410 extends EventAbstract {
    public EventQuest00410() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final void onStart(String optionSelected) {
    }

    @Override
    public final void onEventRun(int runCount, String result) {
        // The cast requires the loaded stage assets to be HighlandStageAssets; the pilot is
        // fetched again on every run.
        ActorAbstract pilot = ((HighlandStageAssets) GameContext.instance.stageAssets).dwarfPilot;
        switch (runCount) {
            case 1:
                pilot.standWaiting(pilot.getTalkFacing());
                // Each slot is one Integer[] group of two string ids, handed as a unit to
                // showRandomText.
                Object[] dialogs = new Object[3];
                dialogs[0] = new Integer[]{Integer.valueOf(R.string.event_s39_q00410_dialog2A), Integer.valueOf(R.string.event_s39_q00410_dialog2B)};
                dialogs[1] = new Integer[]{Integer.valueOf(R.string.event_s39_q00410_dialog2C), Integer.valueOf(R.string.event_s39_q00410_dialog2D)};
                dialogs[2] = new Integer[]{Integer.valueOf(R.string.event_s39_q00410_dialog2E), Integer.valueOf(R.string.event_s39_q00410_dialog2F)};
                showRandomText(ActorType.DWARF_PILOT, dialogs);
                fadeOut(true);
                return;
            case 2:
                pilot.standFacing(pilot.getTalkFacing());
                // Facing is reset before wandering resumes, undoing the waiting pose set in step
                // 1.
                pilot.resumeWander(true);
                finishEvent();
                return;
            default:
                return;
        }
    }
}
