/*
 * Leaves the mix game on the engine's update thread, where MixGameSequenceCallback mode 1 queues
 * it. It releases the callback's scene, clears the mix game's active flag and sets the dungeon
 * scene. It then refreshes and resumes the game context before the HUD transition with the MIXGAME
 * scene type.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import app.stage.DungeonScene;
import game.GameContext;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

public final class MixGameExitTask
implements Runnable {
    public final MixGameSequenceCallback callback;

    public MixGameExitTask(MixGameSequenceCallback mixGameSequenceCallback) {
        this.callback = mixGameSequenceCallback;
    }

    @Override
    public final void run() {
        this.callback.scene.release();
        MixGameParameter.instance.isActive = false;
        GameHelper.setScene(DungeonScene.instance);
        GameContext.instance.refresh();
        GameContext.instance.resume();
        GameContext.instance.stageHud.transitionToScene(SceneType.MIXGAME);
    }
}
