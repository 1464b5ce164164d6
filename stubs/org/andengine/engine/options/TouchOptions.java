// Stand-in for AndEngine's org.andengine.engine.options.TouchOptions: whether multi-touch is available.
package org.andengine.engine.options;

public class TouchOptions {

    public boolean multiTouchSupported;
    public boolean needsMultiTouch;
    public long touchEventIntervalMilliseconds;

    public boolean needsMultiTouch() {
        return this.needsMultiTouch;
    }

    public TouchOptions setNeedsMultiTouch(final boolean needsMultiTouch) {
        this.needsMultiTouch = needsMultiTouch;
        return this;
    }
}
