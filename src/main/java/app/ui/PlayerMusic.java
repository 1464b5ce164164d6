/*
 * A Music track that drives the single StatefulMediaPlayer held in Music's player field, with a
 * plain int state that uses AssetMusic's codes: 1 playing, 2 play waiting for preparation, 3
 * paused, 5 stopped or released, and 0 at first. play and resume start the player only when it is
 * ready; otherwise they record the wait as 2 for startPlayback. syncState turns a stopped,
 * released or failed player into 5.
 */
package app.ui;

import app.music.AudioManager;
import app.music.Music;

public final class PlayerMusic extends Music {

    public int state;

    public PlayerMusic(AudioManager audioManager, StatefulMediaPlayer pendingPlayerInstance) {
        super(audioManager, pendingPlayerInstance);
    }

    @Override
    public final boolean isDone() {
        checkAlive();
        // Counts as done while the player is not ready, including before preparation finishes, as
        // well as when stopped or finished.
        return !(((StatefulMediaPlayer)this.player).isReady()) || state == 5 || this.finished;
    }

    @Override
    public final void pause() {
        checkAlive();
        if (this.state == 1) {
            checkAlive();
            this.player.pause();
            checkAlive();
            // Pausing rewinds to 0, so a later resume plays from the start.
            this.player.seekTo(0);
        }
        // Set to 3 even when not playing, e.g. a pause while waiting (2) lets a later resume start
        // the player once it is ready.
        state = 3;
    }

    @Override
    public final void play() {
        checkAlive();

        checkAlive();
        StatefulMediaPlayer stateful = (StatefulMediaPlayer) this.player;
        if (stateful.isReady()) {

            state = 1;
            stateful.seekTo(0);
            stateful.start();
        } else {
            // Not ready yet, so the play waits in 2 and nothing starts.
            state = 2;
        }
    }

    @Override
    public final void release() {
        checkAlive();
        ((StatefulMediaPlayer) player).release();
        // Nulls the player, which syncState checks before reading it.
        player = null;
        checkAlive();
        this.manager.musics.remove(this);
        checkAlive();
        this.finished = true;
        state = 5;
    }

    @Override
    public final void resume() {
        checkAlive();

        // From anything but a pause, resume acts as play and restarts from 0.
        if (state != 3) {
            this.play();
            return;
        }

        checkAlive();
        if (((StatefulMediaPlayer) this.player).isReady()) {
            checkAlive();
            this.player.start();
            state = 1;
            return;
        }

        state = 2;
    }

    @Override
    public final void setVolume(float f, float f2) {
        checkAlive();

        // Scaled by the manager's master volume and applied only while playing; otherwise the
        // values are dropped.
        final float newFadeVolume = f * (this.manager.volume);
        final float newTempVolume = f2 * (this.manager.volume);
        try {
            if (this.state == 1) {
                checkAlive();
                this.player.setVolume(newFadeVolume, newTempVolume);
            }
        } catch (final IllegalStateException ignored) {
        }
    }

    /**
     * Brings state in line with the player: a player that was stopped, released or failed (its
     * own state 2) leaves this music stopped (5).
     */
    public final void syncState() {
        if (this.player != null && ((StatefulMediaPlayer) this.player).state.get() == 2) {
            state = 5;
        }
    }

    /**
     * Starts the player once it is prepared while a play is waiting (state 2), from the start.
     */
    public final void startPlayback() {
        // Sets 1 without checking readiness; StatefulMediaPlayer's seekTo and start do nothing
        // unless the player is ready.
        StatefulMediaPlayer stateful = (StatefulMediaPlayer) this.player;
        state = 1;
        stateful.seekTo(0);
        stateful.start();
    }

    @Override
    public final void stop() {
        checkAlive();
        // State becomes 5 first; the player is released only when it is ready, so one still
        // preparing is not released here.
        this.state = 5;
        checkAlive();
        if (((StatefulMediaPlayer) this.player).isReady()) {
            checkAlive();
            this.player.release();
        }
    }
}
