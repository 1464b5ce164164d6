/*
 * The default prepared callback that StatefulMediaPlayer installs for prepare (mode 0) and
 * prepareAsync (mode 1). Either mode marks the player ready (1), which setState skips if the
 * player was already stopped or released (2).
 */
package app.ui;

import android.media.MediaPlayer;

public final class PreparedStateListener implements MediaPlayer.OnPreparedListener {

    public final int mode;

    public final StatefulMediaPlayer player;

    public PreparedStateListener(StatefulMediaPlayer player, int loop) {
        this.mode = loop;
        this.player = player;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (mode) {
            case 0:
                player.setState(1);
                return;
            default:
                this.player.setState(1);
                return;
        }
    }
}
