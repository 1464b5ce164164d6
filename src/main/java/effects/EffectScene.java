package effects;

import app.music.MusicTrack;

/**
 * A scene with an ambient sound loop, which TaggedCallback's default completion stops (the owner).
 * The class that held it was lost; a scene can implement this.
 */
public interface EffectScene {
    MusicTrack getAmbientSound();
}
