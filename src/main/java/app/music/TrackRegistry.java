/*
 * Keeps the tracks that play has posted, split into looping and one-shot lists, and runs actions
 * across them: suspend all, resume those not paused, set the looping tracks' volume and stop the
 * looping tracks. MusicTrack posts its list changes to the static instance on the UI thread.
 */
package app.music;

import java.util.ArrayList;
import java.util.Iterator;

public final class TrackRegistry {
    public static TrackRegistry instance;
    public final ArrayList<MusicTrack> loopingTracks;
    public final ArrayList<MusicTrack> oneShotTracks;

    /**
     * Both branches build the same two empty lists, so the argument changes nothing.
     */
    public TrackRegistry(int i) {
        switch (i) {
            case 1:
                loopingTracks = new ArrayList<>();
                oneShotTracks = new ArrayList<>();
                return;
            default:
                loopingTracks = new ArrayList<>();
                oneShotTracks = new ArrayList<>();
                return;
        }
    }

    /**
     * Each track's call is wrapped so one failure does not stop the rest; suspendAll works the
     * same way.
     */
    public void resumeIfNotPausedAll() {
        Iterator<MusicTrack> it = this.loopingTracks.iterator();
        while (it.hasNext()) {
            MusicTrack track = it.next();
            try {
                track.resumeIfNotPaused();
            } catch (Exception e) {
            }
        }
        Iterator<MusicTrack> it2 = this.oneShotTracks.iterator();
        while (it2.hasNext()) {
            MusicTrack track2 = it2.next();
            try {
                track2.resumeIfNotPaused();
            } catch (Exception e2) {
            }
        }
    }

    /** Sets the volume of every looping track (the stage's music; s03 EventQuest00219 lowers it at the guild door). */
    public void setVolume(float volume) {
        // A track without a loaded player ignores the value and keeps its old base volume.
        for (MusicTrack track : this.loopingTracks) {
            track.setVolume(volume);
        }
    }

    /** Stops every looping track (the stage's music) so a new track does not play over it (GraveMausoleumStage). */
    public void stopMusic() {
        // Iterates over a copy because stop posts a list removal through runOnUiThread. On the UI
        // thread that removal runs at once and would change the list in the middle of the loop.
        for (MusicTrack track : new ArrayList<>(this.loopingTracks)) {
            track.stop();
        }
    }

    public void suspendAll() {
        Iterator<MusicTrack> it = this.loopingTracks.iterator();
        while (it.hasNext()) {
            MusicTrack track = it.next();
            try {
                track.suspend();
            } catch (Exception e) {
            }
        }
        Iterator<MusicTrack> it2 = this.oneShotTracks.iterator();
        while (it2.hasNext()) {
            MusicTrack track2 = it2.next();
            try {
                track2.suspend();
            } catch (Exception e2) {
            }
        }
    }
}
