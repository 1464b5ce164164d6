package app.effects;

import app.music.MusicTrack;

/** Holds the sound effect a callback plays (app.shore.TaskDispatcher kind 16). */
public final class EffectHolder {

    public final MusicTrack effect;

    public EffectHolder(final MusicTrack effect) {
        this.effect = effect;
    }
}
