/*
 * Passes its scene and context straight to AffinityPanel, adding no behaviour.
 */
package app.callbacks2;

import scene.SceneContext;
import app.inventory.AffinityPanel;
import scene.Scene;

public final class AssetLoadTask extends AffinityPanel {
    public AssetLoadTask(Scene scene, SceneContext context) {
        super(scene, context);
    }
}
