/*
 * Starts a volume fade on the engine's update thread, where MusicTrack.fade posts it. It
 * unregisters any earlier fade timer, sets the player to the start volume and registers a
 * 0.01-second TimedAction whose FadeStepCallback moves currentVolume one step per tick. The
 * listener's onStart always fires. onComplete fires here only when the track has no loaded player;
 * otherwise the step callback sends it when the fade ends.
 */
package app.music;

import app.text.GameHelper;
import timer.TimedAction;

import com.torrono.beyondcode.brinolin.common.ActionListener;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FadeStartTask implements Runnable {
    public final ActionListener callback;
    public final float duration;
    public final float startVolume;
    public final float targetVolume;
    public final MusicTrack track;

    @Override
    public final void run() {
        MusicTrack musicTrack = this.track;
        AtomicBoolean atomicBoolean = musicTrack.loaded;
        if (musicTrack.fadeTimer != null) {
            GameHelper gameHelper = GameHelper.instance;
            gameHelper.engine.unregisterUpdateHandler(musicTrack.fadeTimer);
        }
        Float valueOf = Float.valueOf(0.01f);
        float floatValue = Float.valueOf(this.targetVolume).floatValue();
        float floatValue2 = Float.valueOf(this.startVolume).floatValue();
        // Tick count: a 2-second fade gives 2 / 0.01 = 200 ticks, so a fade from 0 to 0.98 steps
        // by 0.0049 each tick.
        float floatValue3 = Float.valueOf(Float.valueOf(this.duration).floatValue() / valueOf.floatValue()).floatValue();
        // Volume change applied on every 0.01 s tick.
        float floatValue4 = Float.valueOf((floatValue - floatValue2) / floatValue3).floatValue();
        ActionListener actionListener = this.callback;
        if (actionListener != null) {
            actionListener.onStart();
        }
        if (atomicBoolean.get() && musicTrack.music != null) {
            musicTrack.currentVolume = floatValue2;
            Music music = musicTrack.music;
            music.checkAlive();
            music.setVolume(floatValue2, floatValue2);
            musicTrack.fadeTimer = new TimedAction(valueOf.floatValue(), true, new FadeStepCallback(musicTrack, floatValue4, floatValue, floatValue2, actionListener));
            // Checked again after the timer is built, so a track unloaded in the meantime gets no
            // registered timer and its field is cleared.
            if (atomicBoolean.get() && musicTrack.music != null) {
                GameHelper gameHelper2 = GameHelper.instance;
                gameHelper2.engine.registerUpdateHandler(musicTrack.fadeTimer);
                return;
            }
            musicTrack.fadeTimer = null;
        }
        if (actionListener != null) {
            actionListener.onComplete();
        }
    }

    /**
     * The target comes before the start volume; MusicTrack.fade passes them in this order.
     */
    public FadeStartTask(MusicTrack musicTrack, float f, float f2, float f3, ActionListener actionListener) {
        this.track = musicTrack;
        this.targetVolume = f;
        this.startVolume = f2;
        this.duration = f3;
        this.callback = actionListener;
    }
}
