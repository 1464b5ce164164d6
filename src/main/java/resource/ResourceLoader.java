package resource;

import android.content.res.AssetManager;

import org.andengine.engine.Engine;

/**
 * What the loaders get from the game activity (the BaseGameActivity side of it): the assets to read
 * images and fonts from, and the engine with its drawing context and managers.
 */
public interface ResourceLoader {

    AssetManager getAssets();

    Engine getEngine();

    default Object getFontManager() {
        return getEngine().getFontManager();
    }

    default Object getTextureManager() {
        return getEngine().getTextureManager();
    }

    default scene.SceneContext getVertexBufferObjectManager() {
        return getEngine().getVertexBufferObjectManager();
    }
}
