// Stand-in for AndEngine's org.andengine.audio.music.exception.MusicReleasedException: thrown when a
// released music is used.
package org.andengine.audio.music.exception;

public class MusicReleasedException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public MusicReleasedException() {
        super("Music already released.");
    }
}
