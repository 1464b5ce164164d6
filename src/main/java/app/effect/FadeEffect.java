package app.effect;

import app.mainmenu.MainMenuScene;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Lifecycle;

/**
 * The title screen's "overwrite save?" confirmation (kind 25, MainMenuScene.requestNewGame): while
 * it is up the menu takes no input; confirmed, the new game goes on with the question whether to
 * skip the introduction.
 */
public final class FadeEffect implements Lifecycle, ActionListener {
    public final int kind;

    public FadeEffect(int kind) {
        this.kind = kind;
    }

    @Override
    public void pause() {
        MainMenuScene scene = MainMenuScene.instance;
        if (scene != null) {
            scene.setMenuEnabled(false);
        }
    }

    @Override
    public void resume() {
        MainMenuScene scene = MainMenuScene.instance;
        if (scene != null) {
            scene.setMenuEnabled(true);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        MainMenuScene scene = MainMenuScene.instance;
        if (kind == 25 && scene != null) {
            // The overwrite is confirmed: the save stays until the new game is saved over it.
            scene.requestNewGame(false);
        }
    }
}
