/*
 * A Music track that plays one asset file descriptor through StatefulMediaPlayer instances and
 * keeps its own playback state in an atomic int: 4 at construction, 1 playing, 2 play waiting for
 * preparation, 3 paused and 5 stopped or released. players[0] is the player that sounds. After
 * each start, preparePending builds a second player from the same descriptor into players[1] and
 * prepares it asynchronously. Every state write in this file goes through setState, which accepts
 * only listed transitions and never leaves 5.
 */
package app.ui;

import android.content.res.AssetFileDescriptor;

import java.util.concurrent.atomic.AtomicInteger;

import app.music.CompletionListener;
import app.music.AudioManager;
import app.music.Music;
import org.andengine.audio.music.exception.MusicReleasedException;

public final class AssetMusic extends Music {

    /**
     * Source of every player this track builds; preparePending reads its file descriptor, start
     * offset and length for each new pending player, so all players play the same slice.
     */
    public final AssetFileDescriptor descriptor;

    public CompletionListener listener;

    public final AudioCompletionListener callbacks;
    /**
     * Playback state codes: 4 fresh, 1 playing, 2 play requested before the player was ready, 3
     * paused, 5 stopped or released.
     */
    public final AtomicInteger state;

    /**
     * Slot 0 holds the current player and slot 1 the pending one from preparePending; stop nulls
     * both slots and release sets the array itself to null.
     */
    public StatefulMediaPlayer[] players;

    public AssetMusic(AudioManager manager, AssetFileDescriptor descriptor, StatefulMediaPlayer player) {
        super(manager, null);

        // Starts at 4, which isPlaying, pause, resume and stop all treat as idle; from here
        // setState allows only 1, 2 or 5.
        this.state = new AtomicInteger(4);
        this.callbacks = new AudioCompletionListener(this);
        this.descriptor = descriptor;

        this.players = new StatefulMediaPlayer[2];
        this.players[0] = player;
    }

    @Override
    public final boolean isPlaying() {
        checkAlive();
        return state.get() == 1;
    }

    @Override
    public final boolean isDone() {
        // True once stopped or released (5) or when Music's finished flag is set; unlike isPlaying
        // it calls no checkAlive.
        return state.get() == 5 || finished;
    }

    @Override
    public final void pause() {
        checkAlive();
        // Pause acts only from playing or waiting; when waiting on a player that is not ready,
        // nothing changes and the play stays pending.
        if (state.get() == 1 || state.get() == 2) {
            if (players[0].isReady()) {
                players[0].pause();
                players[0].getCurrentPosition();
                setState(3);
            }
        }
    }

    @Override
    public final void play() {
        checkAlive();

        // A stopped track stays stopped: play after stop returns here without touching any player.
        if (state.get() == 5) {
            return;
        }

        // After stop, slot 0 is null, so play falls through and does nothing.
        if (players != null && players[0] != null) {
            if (players[0].isReady()) {
                if (players != null) {
                    // Each play restarts from position 0 rather than continuing.
                    players[0].seekTo(0);
                    players[0].start();
                    setState(1);
                    
                    // Queues a fresh player for the same asset in slot 1; preparePending swallows
                    // every failure, so this start is unaffected if that player can't be built.
                    preparePending();
                    return;
                }
            }

            // Not prepared yet, so the play is recorded as waiting (2) instead of started.
            setState(2);
            return;
        }
    }

    @Override
    public final void release() {
        checkAlive();

        // Stop first when playing or waiting; stop releases and nulls both slots, so the loop
        // below then only meets nulls, while a paused track's players are released by the loop.
        if (state.get() == 1 || state.get() == 2) {
            stop();
        }

        for (StatefulMediaPlayer player : players) {
            if (player != null) {
                player.release();
            }
        }

        players = null;

        // Moves to 5 from 1, 2, 3 or 4; if stop already set 5, this call changes nothing because
        // setState has no branch for 5.
        setState(5);

        checkAlive();

        this.manager.musics.remove(this);
    }

    @Override
    public final void resume() {
        checkAlive();

        // Only a paused track (3) resumes; every other state returns here.
        if (state.get() != 3) {
            return;
        }

        // Unlike play, resume starts without seeking to 0.
        if (players[0].isReady()) {
            players[0].start();
            setState(1);
            return;
        }

        // The player is not ready, so the resume becomes a waiting play (2).
        setState(2);
    }

    @Override
    public final void setLooping(boolean looping) {
    }

    public final void setCompletionListener(CompletionListener listener) {
        checkAlive();
        this.listener = listener;
    }

    /**
     * Music's setter, the one callers reach through a Music reference (MusicTrack): a
     * CompletionListener becomes this track's listener; any other goes to Music's own player.
     */
    @Override
    public final void setCompletionListener(android.media.MediaPlayer.OnCompletionListener listener) {
        // null also takes this branch, clearing this track's listener and leaving Music's player
        // listener as it was.
        if (listener == null || listener instanceof CompletionListener) {
            this.setCompletionListener((CompletionListener) listener);
        } else {
            super.setCompletionListener(listener);
        }
    }

    @Override
    public final void setVolume(float left, float right) {
        checkAlive();
        // Scaled by the manager's master volume, e.g. 0.5 at master 0.8 gives 0.4; it is applied
        // only while playing, so a change made while paused or waiting is dropped, not stored.
        left *= this.manager.volume;
        right *= this.manager.volume;

        try {
            if (state.get() == 1) {
                players[0].setVolume(left, right);
            }
        } catch (final IllegalStateException ignored) {
        }
    }

    @Override
    public final void stop() {
        checkAlive();
        // From 4 or 5, stop does nothing.
        if (state.get() == 1 || state.get() == 2 || state.get() == 3) {
            // State is set to 5 before the players are touched, so preparePending returns early
            // from now on.
            setState(5);

            // StatefulMediaPlayer.stop sets its state to 2, so the release right after skips its
            // own stop.
            players[0].stop();
            players[0].release();
            players[0] = null;
            // Slot 1 is null when preparePending could not build a player.
            if (players[1] != null) {
                players[1].stop();
                players[1].release();
                players[1] = null;
            }
        }
    }

    @Override
    public final void getPosition() {
        throw new MusicReleasedException();
    }

    /**
     * Starts the current player once it is prepared while a play is waiting (state 2): the same as
     * play on a ready player.
     */
    public final void startPlayback() {
        // Does nothing once stopped (slot 0 null) or released (array null).
        if (players == null || players[0] == null) {
            return;
        }
        players[0].seekTo(0);
        players[0].start();
        setState(1);
        preparePending();
    }

    public final void preparePending() {
        final StatefulMediaPlayer pending;

        try {
            // Nothing is queued after release (players null) or stop (5).
            if (players == null || state.get() == 5) {
                return;
            }

            final AssetFileDescriptor assetFileDescriptor = descriptor;

            try {
                pending = new StatefulMediaPlayer();
                pending.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                pending.setVolume(1f, 1f);
            } catch (final Exception e) {
                return;
            }

            if (pending != null) {
                // After a swap players[1] is also players[0], the player now sounding.
                if (players[1] != null && players[1] != players[0]) {
                    // The old pending player is released only when it is a distinct object, so the
                    // sounding player is never released here.
                    players[1].release();
                }
                players[1] = pending;
                // On a StatefulMediaPlayer this marks the listener as custom and wraps it in
                // ChainedPreparedListener, so prepareAsync keeps it and the player is marked ready
                // (1) before this listener runs.
                pending.setOnPreparedListener(new AudioPreparedListener(this, 0));
                pending.prepareAsync();
            }
        } catch (final Exception ignored) {
        }
    }

    /**
     * Applies a transition only if allowed: from 1 or 2 to 1, 2, 3 or 5; from 3 or 4 to 1, 2 or 5;
     * from 5 to nothing. Any other request is ignored without error, e.g. setState(3) while in
     * state 4 leaves 4.
     */
    public final void setState(final int newState) {
        int localState = state.get();
        if (localState == 1 || localState == 2) {
            final int targetState = newState;
            if (targetState == 1 || targetState == 2 || targetState == 5 || targetState == 3) {
                state.set(targetState);
                return;
            }
            return;
        }

        if (localState == 3) {
            final int targetState = newState;
            if (targetState == 1 || targetState == 2 || targetState == 5) {
                state.set(targetState);
                return;
            }
            return;
        }

        if (localState == 4) {
            final int targetState = newState;
            if (targetState == 1 || targetState == 2 || targetState == 5) {
                state.set(targetState);
                return;
            }
            return;
        }
    }
}
