package app.fishing.ui;

import scene.SceneContext;

import com.torrono.beyondcode.brinolin.fishing.FishingBaseLayer;
import com.torrono.beyondcode.brinolin.fishing.FishingScene;

/**
 * Scene layer that keeps a reference to its fishing scene.
 */
public final class FishingSceneLayer extends FishingBaseLayer {
    public final FishingScene scene;
    public FishingSceneLayer(FishingScene fishingScene, camera.Camera pCamera, SceneContext pVertexBufferObjectManager) {
        super(pCamera, pVertexBufferObjectManager);
        this.scene = fishingScene;
    }
}
