package app.game;

import app.mainmenu.MainMenuScene;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.save.SaveSlotLoader;

/**
 * The title screen's step from the menu into a game, run when the screen has faded out; kind
 * selects the step:
 * 10: a new game (MainMenuScene.startTransition): intro skipped when skipIntroduction (TOWN), else
 * the intro (BLANK);
 * 11: Continue: loads the last used slot (SaveManager.getQuickSaveSlot) in the background and goes
 * on with kind 12;
 * 13: Load: the same with the saved game of slot 1;
 * 12: the slot is loaded: the saved game is resumed in its stage or dungeon.
 */
public final class GameTransition implements ActionListener {
    public final MainMenuScene scene;
    public final boolean skipIntroduction;
    public final int kind;

    public GameTransition(MainMenuScene scene, boolean skipIntroduction, int kind) {
        this.scene = scene;
        this.skipIntroduction = skipIntroduction;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        switch (kind) {
            case 10:
                MainMenuScene.loadNewGameScene(scene, skipIntroduction);
                break;
            case 11:
                GameHelper.runInBackground(new SaveSlotLoader(SaveManager.getQuickSaveSlot(), 1, new GameTransition(scene, false, 12)));
                break;
            case 13:
                GameHelper.runInBackground(new SaveSlotLoader(1, 1, new GameTransition(scene, false, 12)));
                break;
            case 12:
                // loadLoadGameScene guards against a second load with transitioning; the fade
                // before the load has set it, so it is cleared for this one call.
                scene.transitioning = false;
                MainMenuScene.loadLoadGameScene(scene);
                break;
            default:
                break;
        }
    }
}
