/*
 * A MediaPlayer that tracks its lifecycle in an atomic int (0 preparing, 1 prepared, 2 stopped,
 * reset, released or failed) and makes start, seekTo and setVolume do nothing unless prepared,
 * swallowing their exceptions. prepare and prepareAsync install PreparedStateListener unless a
 * caller has set a listener, which is wrapped in ChainedPreparedListener; either one sets 1 when
 * preparation completes. Once the state is 2, setState ignores changes, so a late prepared
 * callback can't revive the player; only prepare and prepareAsync set it back to 0.
 */
package app.ui;

import android.media.MediaPlayer;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class StatefulMediaPlayer extends MediaPlayer {

    public final AtomicInteger state;
    /**
     * True once a caller has set a prepared listener; reset and stop clear it so the next prepare
     * installs the default listener again.
     */
    public final AtomicBoolean customListenerSet;

    public StatefulMediaPlayer() {
        this.state = new AtomicInteger(0);
        this.customListenerSet = new AtomicBoolean(false);
    }

    public final boolean isReady() {
        return this.state.get() == 1;
    }

    public final void setState(int i) {
        AtomicInteger local = this.state;
        // While in 2, every request is ignored; from any other state the value is stored as given.
        if (!(local.get() != 2)) {
        } else {
            local.set(i);
        }
    }

    @Override
    public void prepare() throws IOException {
        if (!this.customListenerSet.get()) {
            super.setOnPreparedListener(new PreparedStateListener(this, 0));
        }
        // Written directly rather than through setState, so a stopped or reset player can be
        // prepared again.
        this.state.set(0);
        super.prepare();
    }

    @Override
    public void prepareAsync() {
        if (!this.customListenerSet.get()) {
            super.setOnPreparedListener(new PreparedStateListener(this, 1));
        }
        this.state.set(0);
        super.prepareAsync();
    }

    @Override
    public void release() {
        var local = this.state;
        try {
            // Stops first only when prepared; stop errors are ignored.
            if (local.get() != 1) {
            } else {
                super.stop();
            }
        } catch (final Exception ignored) {
        }
        // Set to 2 and the prepared listener cleared before releasing, so no prepared callback
        // runs afterwards.
        local.set(2);
        super.setOnPreparedListener(null);
        super.release();
    }

    @Override
    public void reset() {
        AtomicInteger local = this.state;
        local.set(2);
        this.customListenerSet.set(false);
        super.setOnPreparedListener(null);
        super.reset();
    }

    @Override
    public void seekTo(int i) {
        try {
            if (this.isReady()) {
                super.seekTo(i);
            } else {
            }
        } catch (final Exception ignored) {
            // A failing seek leaves the player in 2 for good, so later start and setVolume calls
            // do nothing.
            setState(2);
        }
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        AtomicBoolean local = this.customListenerSet;
        // The flag keeps prepare and prepareAsync from replacing this listener with
        // PreparedStateListener.
        local.set(true);
        super.setOnPreparedListener(new ChainedPreparedListener(this, onPreparedListener));
    }

    @Override
    public void setVolume(float v, float v2) {
        try {
            if (isReady()) {
                super.setVolume(v, v2);
            } else {
            }
        } catch (final Exception ignored) {
            setState(2);
        }
    }

    @Override
    public void start() {
        try {
            if (this.isReady()) {
                super.start();
            } else {
            }
        } catch (final Exception ignored) {
            setState(2);
        }
    }

    @Override
    public void stop() {
        // Set to 2 before the native stop, which blocks the prepared callback and all later start,
        // seekTo and setVolume calls.
        state.set(2);
        this.customListenerSet.set(false);
        super.setOnPreparedListener(null);
        super.stop();
    }
}
