/*
 * The prepared callback that StatefulMediaPlayer.setOnPreparedListener installs: when preparation
 * finishes, it marks the player ready (1) and then calls the caller's listener, unless the player
 * was already stopped, reset or released (2).
 */
package app.ui;

import android.media.MediaPlayer;

public final class ChainedPreparedListener implements MediaPlayer.OnPreparedListener {

    public final StatefulMediaPlayer player;
    public final MediaPlayer.OnPreparedListener listener;

    public ChainedPreparedListener(StatefulMediaPlayer player, MediaPlayer.OnPreparedListener extra) {
        this.player = player;
        this.listener = extra;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        var local = this.player;

        if (!(local.state.get() != 2)) {
            return;
        }

        local.setState(1);

        this.listener.onPrepared(mediaPlayer);
    }
}
