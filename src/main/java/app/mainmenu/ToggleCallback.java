package app.mainmenu;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Lifecycle;

import app.fade.FadeTask;

import org.andengine.util.color.Color;

public final class ToggleCallback implements Lifecycle, ActionListener {
    public final MainMenuScene scene;
    /** scene under the name the new-game callbacks read it by. */
    public final MainMenuScene owner;

    public ToggleCallback(MainMenuScene scene) {
        this.scene = scene;
        this.owner = scene;
    }

    @Override
    public void pause() {
        // "Skip the introduction?" No: the new game starts with the introduction (BLANK); Yes: in the town.
        this.scene.startTransition(false);
    }

    @Override
    public void resume() {
        this.scene.startTransition(true);
    }

    @Override
    public void onComplete() {
        Color b = Color.b;
        // Completion fades the scene out and hands the rest to FadeTask variant 20.
        FadeTask task = new FadeTask(this, 20);
        this.scene.fadeOutThen(b, task);
    }

    @Override
    public void onStart() {
    }

}
