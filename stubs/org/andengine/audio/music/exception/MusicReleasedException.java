// Stands in for AndEngine's org.andengine.audio.music.exception.MusicReleasedException: thrown when
// a music object is used after it was released.
package org.andengine.audio.music.exception;

public class MusicReleasedException extends RuntimeException {
    public MusicReleasedException() {
        super();
    }
}
