package app.music;

import app.text.GameHelper;
import timer.DrawAction;
import timer.TimedAction;

import com.torrono.beyondcode.brinolin.common.ActionListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs on each fade tick and moves currentVolume one step toward the target. It stops itself when
 * it overshoots, or when it has been superseded by a newer fade.
 */
public final class FadeStepCallback implements DrawAction {
    public final ActionListener callback;
    public final float startVolume;
    public final float step;
    public final float targetVolume;
    public final MusicTrack track;

    @Override
    public final void onTimePassed(TimedAction timedAction) {
        float floatValue = Float.valueOf(this.step).floatValue();
        ActionListener actionListener = this.callback;
        MusicTrack musicTrack = this.track;
        AtomicBoolean atomicBoolean = musicTrack.loaded;
        try {
            // A newer fade replaces fadeTimer, so a stale timer that still fires unregisters
            // itself and leaves the volume alone.
            if (!timedAction.equals(musicTrack.fadeTimer)) {
                GameHelper gameHelper = GameHelper.instance;
                gameHelper.engine.unregisterUpdateHandler(timedAction);
                return;
            }
            // A stopped or unloaded track, or one never started (its sound setting is off), ends
            // the fade: the timer is unregistered, and onComplete fires once if the track is still
            // loaded. A started track that is paused or not yet prepared keeps the timer, and the
            // fade goes on once it plays.
            if (!atomicBoolean.get() || musicTrack.music == null || !musicTrack.started) {
                timedAction.reset();
                GameHelper.instance.engine.unregisterUpdateHandler(timedAction);
                if (atomicBoolean.get() && musicTrack.music != null && actionListener != null) {
                    actionListener.onComplete();
                    return;
                }
                return;
            }
            if (!musicTrack.music.isPlaying()) {
                return;
            }
            musicTrack.currentVolume += floatValue;
            Music music = musicTrack.music;
            float f = musicTrack.currentVolume;
            music.checkAlive();
            music.setVolume(f, f);
            float f2 = musicTrack.currentVolume;
            float floatValue2 = Float.valueOf(this.targetVolume).floatValue();
            float floatValue3 = Float.valueOf(this.startVolume).floatValue();
            // The fade ends once the volume has gone past the target in the fade's direction.
            if ((f2 > floatValue2 && floatValue2 > floatValue3) || (f2 < floatValue2 && floatValue2 < floatValue3)) {
                // The volume is clamped to the exact target, so an overshoot from float steps
                // never remains audible.
                musicTrack.currentVolume = floatValue2;
                if (!musicTrack.music.isReleased()) {
                    Music music2 = musicTrack.music;
                    float f3 = musicTrack.currentVolume;
                    music2.checkAlive();
                    music2.setVolume(f3, f3);
                }
                // The timer is reset before it is unregistered, so it starts counting from zero if
                // it is registered again.
                timedAction.reset();
                GameHelper gameHelper2 = GameHelper.instance;
                gameHelper2.engine.unregisterUpdateHandler(timedAction);
                if (actionListener != null) {
                    actionListener.onComplete();
                }
            }
        } catch (Exception e) {
            if (actionListener != null) {
                actionListener.onComplete();
            }
            musicTrack.release();
        }
    }

    public FadeStepCallback(MusicTrack musicTrack, float f, float f2, float f3, ActionListener actionListener) {
        this.track = musicTrack;
        this.step = f;
        this.targetVolume = f2;
        this.startVolume = f3;
        this.callback = actionListener;
    }
}
