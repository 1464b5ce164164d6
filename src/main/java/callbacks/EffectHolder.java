package callbacks;

import app.music.MusicTrack;
import sprite.AnimatedSprite;

/**
 * What TaggedCallback kind 0 plays on (the owner): a sound started with a flash when the sprite's
 * frame 24 ends, and the sprite whose closing frames 13 to 15 follow. The class that held them
 * was lost; a stage's assets can implement this.
 */
public interface EffectHolder {
    MusicTrack getSound();

    AnimatedSprite getSprite();
}
