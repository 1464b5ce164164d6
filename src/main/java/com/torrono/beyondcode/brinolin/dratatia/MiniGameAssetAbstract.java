/*
 * Base class that ties one mini game's implementation to a MiniGameController, keeping both the
 * controller and the scene it holds. MiniGameType.getNewInstance builds the concrete subclass for
 * each game type, and the subclasses supply loading, scene setup, pausing, start, teardown and
 * touch handling.
 */
package com.torrono.beyondcode.brinolin.dratatia;

import minigame.MiniGameController;
import minigame.MiniGameScene;

import org.andengine.engine.Engine;
import org.andengine.util.color.Color;

import entity.Entity;

import scene.SceneContext;

import resource.ResourceLoader;

public abstract class MiniGameAssetAbstract {

    //------------------------
    // VARIABLES
    //------------------------

    public final MiniGameController parameters;
    public final MiniGameScene resources;

    //------------------------
    // CONSTRUCTOR
    //------------------------

    public MiniGameAssetAbstract(final MiniGameController pParam) {
        this.parameters = pParam;
        // The scene is read only once, here, so a scene the controller receives later is not seen
        // by this object.
        this.resources = pParam.scene;
    }

    //------------------------
    // ABSTRACT METHODS
    //------------------------

    public abstract Color getBackgroundColor();

    public abstract void load();

    /** What the scene renders the game from; null: the scene's default rendering (no game has its own). */
    public Object getRenderSource() {
        return null;
    }

    public abstract void initScene(Engine pEngine, ResourceLoader pResourceLoader);

    public abstract void setPaused(boolean pIsPaused);

    public abstract void onStart();

    public abstract void onDestroy();

    public abstract void onTouchEvent(Entity pTouchEntity, SceneContext pSceneContext);

}
