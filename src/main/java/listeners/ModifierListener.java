package listeners;

import app.music.MusicTrack;

import context.EventContext;

import modifier.TaskCallback;

import weather.ActiveEffectGroup;

/**
 * The listener of the last step of a fog (kind 26) or rain (kind 27) flash: when the overlay is
 * lit again the thunder sounds, if the effect is still up and has a thunder track (fog always
 * loads one, rain only when it rains).
 */
public final class ModifierListener implements TaskCallback<Object> {
    public final ActiveEffectGroup owner;
    public final int kind;

    public ModifierListener(final ActiveEffectGroup owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        if (this.owner.playing && !this.owner.musicTracks.isEmpty()) {
            final MusicTrack thunder = this.owner.musicTracks.get(0);
            thunder.play();
        }
    }
}
