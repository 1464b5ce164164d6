package com.torrono.beyondcode.brinolin.dungeon;

import app.text.Completable;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;

/**
 * The background load of a holder scene, run by GameHelper.runInBackground: update() runs on the
 * worker thread, onComplete() on the main thread. startTime is the elapsed-realtime clock when the
 * load began, so the loading screen can be held for a minimum time.
 * Kind 0: the dungeon's holder scene (DungeonMapScene.clearState): the level's sounds and props
 * are made ready, then SceneActionHandler 25 holds the loading screen for at least 3 s in all and
 * sets the holder up. Kind 2: the stage's holder scene (app.stage.DungeonScene.clearState): the
 * stage is loaded into it, and it is set up as soon as the load ends.
 */
public final class SceneTimerTask implements Completable {
    public final Object screen;
    public final long startTime;
    public final int kind;

    public SceneTimerTask(final Object screen, final long startTime, final int kind) {
        this.screen = screen;
        this.startTime = startTime;
        this.kind = kind;
    }

    @Override
    public void update() {
        switch (this.kind) {
            case 0:
                DungeonScene.instance.onStart();
                app.text.GameHelper.instance.engine.lock.lock();
                try {
                    DungeonScene.instance.buildFloor((DungeonMapScene) this.screen);
                } finally {
                    app.text.GameHelper.instance.engine.lock.unlock();
                }
                break;
            case 2:
                loadStage((app.stage.DungeonScene) this.screen);
                break;
            default:
                break;
        }
    }

    /**
     * Loads the stage that StageParameter names into the one GameContext, under the engine lock (the
     * ticks go on meanwhile): the stage's layers under the HUD, which is built once over the scene.
     */
    private static void loadStage(final app.stage.DungeonScene scene) {
        final app.text.GameHelper helper = app.text.GameHelper.instance;
        helper.engine.lock.lock();
        try {
            if (game.GameContext.instance == null) {
                game.GameContext.instance = new game.GameContext();
            }
            final game.GameContext context = game.GameContext.instance;
            if (context.stageHud == null) {
                scene.attachChild(context.backgroundLayer);
                context.stageHud = new app.stage.StageHud();
                // The HUD (panels, text box, choice dialog, item box, fader) over the stage.
                context.stageHud.build(scene);
            }
            context.loadStage(helper.engine, helper.activity, helper.engine.getVertexBufferObjectManager());
        } finally {
            helper.engine.lock.unlock();
        }
    }

    @Override
    public void onComplete() {
        switch (this.kind) {
            case 0:
                new SceneActionHandler(this, 25).onComplete();
                break;
            case 2:
                ((app.stage.DungeonScene) this.screen).setupContent();
                break;
            default:
                break;
        }
    }
}
