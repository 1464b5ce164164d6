package e3;

import input.TouchArea;
import scene.Scene;

/**
 * Registers the touchable entities of a mini game with the scene it is played on
 * (minigame.MiniGameController.entityHandler): an attached entity receives the scene's touches
 * until it is detached again.
 */
public final class EntityHandler {
    public final Scene scene;

    public EntityHandler(final Scene scene) {
        this.scene = scene;
    }

    public final void attach(final TouchArea area) {
        this.scene.registerTouchArea(area);
    }

    public final void detach(final TouchArea area) {
        this.scene.unregisterTouchArea(area);
    }
}
