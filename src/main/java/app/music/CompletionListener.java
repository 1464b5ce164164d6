/*
 * Hands the player's end of playback to MusicTrack.handleCompletion, but only for tracks not
 * flagged looping; a looping track's completion changes nothing.
 */
package app.music;

import android.media.MediaPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final MusicTrack track;

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        if (!this.track.looping) {
            this.track.handleCompletion();
        }
    }

    public CompletionListener(MusicTrack musicTrack) {
        this.track = musicTrack;
    }
}
