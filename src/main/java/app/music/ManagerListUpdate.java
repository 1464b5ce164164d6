/*
 * Edits the registry's two track lists, and MusicTrack posts each edit through runOnUiThread. Kind
 * 0 adds the track to the looping list and 1 removes it. Kind 2 adds it to the one-shot list, and
 * any other value removes it from that list. An add skips a track the list already contains, as
 * judged by MusicTrack.equals.
 */
package app.music;

public final class ManagerListUpdate implements Runnable {
    public final int kind;
    public final TrackRegistry manager;
    public final MusicTrack track;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TrackRegistry trackRegistry = this.manager;
                if (!trackRegistry.loopingTracks.contains(this.track)) {
                    trackRegistry.loopingTracks.add(this.track);
                    break;
                }
                break;
            case 1:
                this.manager.loopingTracks.remove(this.track);
                break;
            case 2:
                TrackRegistry trackRegistry2 = this.manager;
                if (!trackRegistry2.oneShotTracks.contains(this.track)) {
                    trackRegistry2.oneShotTracks.add(this.track);
                    break;
                }
                break;
            default:
                this.manager.oneShotTracks.remove(this.track);
                break;
        }
    }

    public ManagerListUpdate(TrackRegistry trackRegistry, MusicTrack musicTrack, int i) {
        this.kind = i;
        this.manager = trackRegistry;
        this.track = musicTrack;
    }
}
