package com.torrono.beyondcode.brinolin.save;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import minigame.MiniGameController;

/**
 * Listener of a mini game's closing fade. Kind 8 (the shell game's EventSH01, target: its
 * MiniGameController): once the screen is covered, the mini game is left. The tree shows no other
 * kind of this name (the reel's closing fade uses listeners.SceneCallback).
 */
public final class SceneCallback implements ActionListener {
    public final Object target;
    public final int kind;

    public SceneCallback(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        if (this.kind == 8) {
            ((MiniGameController) this.target).leave();
        }
    }
}
