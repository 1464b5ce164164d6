/*
 * Cancels a track's fade from the engine's update thread, where MusicTrack posts it: if the track
 * still holds a fade timer, the timer is unregistered from the engine and the field is cleared, so
 * no further fade step runs. Both kind values take the same path.
 */
package app.music;

import app.text.GameHelper;

public final class CancelTimerTask implements Runnable {
    public final int kind;
    public final MusicTrack track;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MusicTrack musicTrack = this.track;
                if (musicTrack.fadeTimer != null) {
                    GameHelper gameHelper = GameHelper.instance;
                    gameHelper.engine.unregisterUpdateHandler(musicTrack.fadeTimer);
                    musicTrack.fadeTimer = null;
                }
                break;
            default:
                MusicTrack musicTrack2 = this.track;
                if (musicTrack2.fadeTimer != null) {
                    GameHelper gameHelper2 = GameHelper.instance;
                    gameHelper2.engine.unregisterUpdateHandler(musicTrack2.fadeTimer);
                    musicTrack2.fadeTimer = null;
                    break;
                } else {
                    return;
                }
        }
    }

    /**
     * kind is 0 when posted from dispose and 1 when posted from handleCompletion.
     */
    public CancelTimerTask(MusicTrack musicTrack, int i) {
        this.kind = i;
        this.track = musicTrack;
    }
}
