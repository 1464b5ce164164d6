// Stand-in for AndEngine's org.andengine.engine.options.TouchOptions: whether multi-touch is available.
package org.andengine.engine.options;

public class TouchOptions {

    public boolean multiTouchSupported;
}
