package shared;

import app.music.MusicTrack;

/**
 * A stage's event assets as TaggedCallback kind 9 uses them (the target): the jingle played,
 * a little faster, as the camera moves. The class that held them was lost; a stage's assets can
 * implement this.
 */
public interface EventAssets {
    MusicTrack getJingle();
}
