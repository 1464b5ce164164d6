/*
 * Plays one cowboy line chosen by showRandomText and reached through the Talk option in
 * EventQuest08804; step 2 turns the cowboy back to his talk facing and ends the event without
 * touching quest state.
 */
package com.torrono.beyondcode.brinolin.stage.s25_grave_entrance;

import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest08806 extends EventAbstract {
    public EventQuest08806() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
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
    public final void onStart(String eventName) {}

    @Override
    public final void onEventRun(int counter, String data) {
        var assets = (GraveEntranceAssets)GameContext.instance.stageAssets;
        var cowboyActor = assets.cowboyActor;

        switch(counter) {
        case 1:
            cowboyActor.standWaiting(cowboyActor.getTalkFacing());
            // Six candidates are passed: five Integer[] groups of two strings each and the single
            // dialog1E entry, so a chosen group supplies two lines instead of one.
            showRandomText(ActorType.COWBOY,
                    new Integer[] { R.string.event_s25_q08806_dialog1A, R.string.event_s25_q08806_dialog1B },
                    new Integer[] { R.string.event_s25_q08806_dialog1C, R.string.event_s25_q08806_dialog1D },
                           R.string.event_s25_q08806_dialog1E,
                    new Integer[] { R.string.event_s25_q08806_dialog1F, R.string.event_s25_q08806_dialog1G },
                    new Integer[] { R.string.event_s25_q08806_dialog1H, R.string.event_s25_q08806_dialog1I },
                    new Integer[] { R.string.event_s25_q08806_dialog1J, R.string.event_s25_q08806_dialog1K });
            fadeOut(true);
            break;
        case 2:
            cowboyActor.standFacing(cowboyActor.getTalkFacing());
            // Only the facing is restored before finishEvent; unlike EventQuest08804, nothing sets
            // a follow-up here.
            finishEvent();
            break;
        }
    }
}
