package com.torrono.beyondcode.brinolin.common;

import com.torrono.beyondcode.brinolin.dungeon.DungeonController;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

/**
 * The end of the dungeon's fade back in after another scene (DungeonController.fadeToNextScene;
 * kind 1): after a boss fade (the player was defeated or is out of hit points, or the battle sends
 * the player home or to the throne) the dungeon is left for the stage set in StageParameter;
 * otherwise play goes on.
 */
public final class SceneSwitchTask implements ActionListener {
    public final int kind;
    public final DungeonController controller;
    public final SceneType nextScene;
    public final boolean bossFade;

    public SceneSwitchTask(final int kind, final DungeonController controller, final SceneType nextScene, final boolean bossFade) {
        this.kind = kind;
        this.controller = controller;
        this.nextScene = nextScene;
        this.bossFade = bossFade;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        if (this.bossFade) {
            DungeonScene.instance.leaveDungeon(null, null, false);
        } else {
            this.controller.setActive(false);
        }
    }
}
