// Stand-in for AndEngine's org.andengine.engine.options.EngineOptions: what the engine was created with.
// The field e is the touch options, as the game's code calls it.
package org.andengine.engine.options;

import camera.Camera;

public class EngineOptions {

    public enum ScreenOrientation {
        LANDSCAPE_FIXED, LANDSCAPE_SENSOR, PORTRAIT_FIXED, PORTRAIT_SENSOR
    }

    public final boolean fullscreen;
    public final ScreenOrientation screenOrientation;
    public final Object resolutionPolicy;
    public final Camera camera;
    /** The touch options. */
    public final TouchOptions e = new TouchOptions();
    public boolean needsMusic;
    public boolean needsSound;

    public EngineOptions(final boolean fullscreen, final ScreenOrientation screenOrientation, final Object resolutionPolicy,
            final Camera camera) {
        this.fullscreen = fullscreen;
        this.screenOrientation = screenOrientation;
        this.resolutionPolicy = resolutionPolicy;
        this.camera = camera;
    }

    public Camera getCamera() {
        return this.camera;
    }
}
