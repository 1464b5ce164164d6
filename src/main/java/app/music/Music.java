package app.music;

import android.media.MediaPlayer;

import org.andengine.audio.music.exception.MusicReleasedException;

/**
 * One playable music or sound file on an Android MediaPlayer, registered with its AudioManager.
 * The players of the subclasses (AssetMusic, PlayerMusic) keep their own states; this class holds
 * what they share.
 */
public abstract class Music {
    public final AudioManager manager;
    public MediaPlayer player;
    // Set once the music is done for good (released, or a one-shot that has finished).
    public boolean finished;
    public boolean released;
    public MediaPlayer.OnCompletionListener completionListener;

    public Music(final AudioManager manager, final MediaPlayer player) {
        this.manager = manager;
        this.player = player;
    }

    /**
     * Throws MusicReleasedException once the music was released.
     */
    public final void checkAlive() {
        if (this.released) {
            throw new MusicReleasedException();
        }
    }

    public final boolean isReleased() {
        return this.released;
    }

    /**
     * True once playback can no longer go on: stopped, released or finished.
     */
    public final boolean isStopped() {
        return this.released || isDone();
    }

    public abstract boolean isDone();

    public abstract void play();

    public abstract void pause();

    public abstract void resume();

    public abstract void stop();

    public abstract void release();

    public boolean isPlaying() {
        checkAlive();
        try {
            return this.player != null && this.player.isPlaying();
        } catch (final IllegalStateException e) {
            return false;
        }
    }

    public void setLooping(final boolean looping) {
        checkAlive();
        if (this.player != null) {
            this.player.setLooping(looping);
        }
    }

    /**
     * Sets the left and right volume, scaled by the manager's master volume.
     */
    public void setVolume(final float left, final float right) {
        checkAlive();
        final float master = this.manager != null ? this.manager.volume : 1.0f;
        try {
            if (this.player != null) {
                this.player.setVolume(left * master, right * master);
            }
        } catch (final IllegalStateException e) {
        }
    }

    public void setCompletionListener(final MediaPlayer.OnCompletionListener listener) {
        checkAlive();
        this.completionListener = listener;
        if (this.player != null) {
            this.player.setOnCompletionListener(listener);
        }
    }

    /**
     * The position is not tracked by this class; AssetMusic, whose players are swapped while it
     * plays, refuses the call.
     */
    public void getPosition() {
        checkAlive();
    }
}
