package app.scene;

import scene.SceneContext;

/**
 * The scene resources a layer's scene manager hands out (app.callback3.MultiCallback kind 7 reads
 * the vertex buffer object manager from it to build the income markers).
 */
public final class SceneResources {
    public final SceneContext vertexBufferObjectManager;

    public SceneResources(final SceneContext vertexBufferObjectManager) {
        this.vertexBufferObjectManager = vertexBufferObjectManager;
    }
}
