package app.hotspot;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;

import app.music.MusicTrack;

/**
 * An area on the map whose sound plays while the walker stands in it. The walker clears
 * overlapping on every area before each check and calls activate on the ones it still overlaps;
 * update then starts or stops the sound to match.
 */
public class SoundArea extends HotSpot {

    public final MusicTrack sound;
    /** Whether the sound keeps playing outside the area (the area only starts it). */
    public final boolean keepPlaying;
    public boolean overlapping;
    public boolean playing;
    /** Whether stopping this sound resumes the scene's background music (raldarix.ActionDispatcher kind 7); no caller sets it, so it stays on. */
    public boolean resumeMusic = true;

    public SoundArea(final float x, final float y, final float width, final float height, final boolean keepPlaying,
                     final MusicTrack sound) {
        super(HotSpotTriggerType.TRIGGER_AMBIENT, (Direction[]) null, x, y, width, height, null, null);
        this.keepPlaying = keepPlaying;
        this.sound = sound;
    }

    public SoundArea(final float x, final float y, final float width, final float height, final MusicTrack sound) {
        this(x, y, width, height, false, sound);
    }

    /** No facing uses the area (the walker activates it on its own): it takes no pick from the spots it overlaps. */
    @Override
    public boolean acceptsFacing(final Direction facing) {
        return false;
    }

    /** The walker's check is done (overlapping set by HotSpotOverlapCallback where he overlaps it): start or stop the sound. */
    @Override
    public void activate(final SceneType sceneType, final String data) {
        update();
    }

    @Override
    public void activateButton(final SceneType sceneType) {
    }

    /** Starts the sound when the walker is in the area, stops it when the walker has left. */
    public void update() {
        if (this.sound == null) return;
        if (this.overlapping && !this.playing) {
            this.sound.play();
            this.playing = true;
        } else if (!this.overlapping && this.playing && !this.keepPlaying) {
            this.sound.pause();
            this.playing = false;
        }
    }

    /** Stops the sound, e.g. when the stage is left. */
    public void stop() {
        if (this.playing && this.sound != null) {
            this.sound.pause();
        }
        this.playing = false;
        this.overlapping = false;
    }
}
