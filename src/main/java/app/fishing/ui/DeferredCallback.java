package app.fishing.ui;

import app.garden.ActionCallback;
import app.music.MusicTrack;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.GalroRelStageAssets;

/**
 * The end of a sound's fade-out (garden ActionCallback kind 1 -> kind 10: GalroRel's fountain
 * sound faded to silence over 2.25 s): the silent track is stopped (the stage releases it on exit).
 */
public final class DeferredCallback implements ActionListener {
    public final ActionCallback owner;
    public final int kind;

    public DeferredCallback(final ActionCallback owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        if (this.kind == 10) {
            final MusicTrack sound = ((GalroRelStageAssets) this.owner.target).fountainSound;
            if (sound != null) {
                sound.stop();
            }
        }
    }
}
