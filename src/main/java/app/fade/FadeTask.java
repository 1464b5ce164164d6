package app.fade;

import app.mainmenu.MainMenuScene;
import app.mainmenu.ToggleCallback;

import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * Runs when the title screen has faded out after "skip introduction?" was confirmed (kind 20,
 * ToggleCallback): a new game starts in the town, without the introduction.
 */
public final class FadeTask implements ActionListener {
    public final ToggleCallback owner;
    public final int kind;

    public FadeTask(ToggleCallback owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        owner.scene.transitioning = true;
    }

    @Override
    public void onComplete() {
        if (kind == 20) {
            MainMenuScene.loadNewGameScene(owner.scene, true);
        }
    }
}
