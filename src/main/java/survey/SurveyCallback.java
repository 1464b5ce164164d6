package survey;

import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * Completion listener of the golem drone's survey effect (GolemDroneActor, kind 17). The tree lost
 * what kind 17 did when the effect ends; the survey's own work (element override, lock-on,
 * message) is queued by the drone itself, so this listener does nothing (least that works).
 */
public final class SurveyCallback implements ActionListener {
    public final int kind;

    public SurveyCallback(final int kind) {
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
    }
}
