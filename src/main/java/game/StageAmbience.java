package game;

import app.music.MusicTrack;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.stage.StageMusicType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import timer.DrawAction;
import timer.TimedAction;

/**
 * The stage's ambient sounds (birds, owls, gulls ...): setProfile picks the sounds of a stage at
 * a time of day (StageMusicType's ambient set), play starts a timer that plays one of them at
 * random after each ambient delay, reset stops the timer and frees the sounds. The listener (may
 * be null) hears each sound that is played. The weather does not change the set (nothing in the
 * tree shows that it did).
 */
public final class StageAmbience implements DrawAction {
    public MusicTrack[] sounds;
    public StageMusicType musicType;
    public TimedAction timer;
    public ActionListener listener;

    public void setProfile(final StageType stage, final TimeSlot timeSlot, final WeatherEffectType weather) {
        reset();
        this.musicType = StageMusicType.getStageMusicType(stage, timeSlot);
        final String[] paths = this.musicType == null ? null : StageMusicType.getAmbientMusicPath(this.musicType);
        if (paths == null) {
            this.sounds = null;
            return;
        }
        this.sounds = new MusicTrack[paths.length];
        for (int i = 0; i < paths.length; i++) {
            this.sounds[i] = new MusicTrack(paths[i], false, true);
        }
    }

    public void setListener(final ActionListener listener) {
        this.listener = listener;
    }

    /** setProfile under the name s00 EventQuest00404 picks another stage's sounds by. */
    public void loadStage(final StageType stage, final TimeSlot timeSlot, final WeatherEffectType weather) {
        setProfile(stage, timeSlot, weather);
    }

    /** play under s00 EventQuest00404's name. */
    public void showStage() {
        play();
    }

    /** Stops the ambient timer but keeps the sounds (before a battle); showStage starts it again. */
    public void hideStage() {
        if (this.timer != null) {
            GameHelper.instance.engine.unregisterUpdateHandler(this.timer);
            this.timer = null;
        }
    }

    /** reset under s00 EventQuest00404's name (the sounds are freed). */
    public void clearStage() {
        reset();
    }

    /** Starts the ambient timer (nothing when the profile has no sounds). */
    public void play() {
        if (this.sounds == null || this.sounds.length == 0 || this.timer != null) {
            return;
        }
        final float delay = StageMusicType.getAmbientFireDelay(this.musicType);
        this.timer = new TimedAction(delay > 0.0f ? delay : 12.0f, true, this);
        GameHelper.instance.engine.registerUpdateHandler(this.timer);
    }

    /** Stops the timer and frees the sounds; play after setProfile starts again. */
    public void reset() {
        if (this.timer != null) {
            GameHelper.instance.engine.unregisterUpdateHandler(this.timer);
            this.timer = null;
        }
        if (this.sounds != null) {
            for (final MusicTrack sound : this.sounds) {
                sound.dispose();
            }
            this.sounds = null;
        }
    }

    @Override
    public void onTimePassed(final TimedAction timedAction) {
        if (this.sounds == null || this.sounds.length == 0) {
            return;
        }
        final MusicTrack sound = this.sounds[CommonUtils.randomInt(0, this.sounds.length - 1)];
        sound.stop();
        sound.play();
        final float delay = StageMusicType.getAmbientFireDelay(this.musicType);
        if (delay > 0.0f) {
            timedAction.setInterval(delay);
        }
        if (this.listener != null) {
            this.listener.onComplete();
        }
    }
}
