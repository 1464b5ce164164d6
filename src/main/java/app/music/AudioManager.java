package app.music;

import java.util.ArrayList;

/**
 * The engine's music manager: keeps every music object that was created and not yet released, and
 * the master volume that each of them scales its own volume by.
 */
public class AudioManager {
    public final ArrayList<Music> musics = new ArrayList<>();
    // Master volume, from 0 to 1; Music.setVolume multiplies by it.
    public float volume = 1.0f;

    public final void add(final Music music) {
        this.musics.add(music);
    }

    public final void remove(final Music music) {
        this.musics.remove(music);
    }

    /**
     * Sets the master volume. Playing music takes the new value at its next setVolume.
     */
    public final void setMasterVolume(final float volume) {
        this.volume = volume;
    }

    /**
     * Releases every music object, for example when the engine shuts down.
     */
    public final void releaseAll() {
        for (final Music music : new ArrayList<>(this.musics)) {
            try {
                music.release();
            } catch (final Exception e) {
            }
        }
        this.musics.clear();
    }
}
