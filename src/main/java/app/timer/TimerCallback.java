package app.timer;

import app.game.GameTransition;
import app.mainmenu.BattleLabelView;
import app.mainmenu.MainMenuScene;
import app.stage.tavern.StageEventCallback;
import app.text.GameHelper;

import org.andengine.util.color.Color;

import timer.DrawAction;
import timer.TimedAction;

/**
 * The title screen's timers; kind selects the work:
 * 15: 0.15 s after the first start the splash (company name, "presents") is up; it stays for 2.5 s
 * and goes on with kind 14. The splash is shown once a run.
 * 14: the splash is over: the title sequence starts as on a start without splash.
 * 16: a main-menu button finished its tap flash (StageEventCallback kind 5): its action runs, by
 * the button's slot: 0 Continue, 1 New game, 2 Load, 3 About.
 */
public final class TimerCallback implements DrawAction {
    public final Object target;
    public final int kind;

    public TimerCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onTimePassed(TimedAction timer) {
        switch (kind) {
            case 15: {
                MainMenuScene scene = (MainMenuScene) target;
                // The splash timer repeats: it is taken off the sprite it was registered on.
                if (scene.b1_bg != null) {
                    scene.b1_bg.unregisterUpdateHandler(timer);
                }
                GameHelper.instance.splashShown = true;
                GameHelper.instance.engine.registerUpdateHandler(new TimedAction(2.5f, false, new TimerCallback(scene, 14)));
                break;
            }
            case 14: {
                GameHelper.instance.engine.unregisterUpdateHandler(timer);
                MainMenuScene scene = (MainMenuScene) target;
                // onStop may have released the scene while the splash was up.
                if (scene.appNameText == null) {
                    return;
                }
                scene.updateInfoText();
                scene.appNameText.visible = false;
                scene.appPresentsText.visible = false;
                scene.introComplete = true;
                scene.titleText.setAlpha(0.8f);
                scene.titleText.visible = true;
                scene.sceneRoot.registerEntityModifier(new modifier.DelayModifier(2.0f, new app.mainmenu.StepListener(scene, 0)));
                break;
            }
            case 16:
                runButtonAction((BattleLabelView) ((StageEventCallback) target).target);
                break;
            default:
                break;
        }
    }

    private static void runButtonAction(BattleLabelView button) {
        MainMenuScene scene = MainMenuScene.instance;
        if (scene == null || scene.transitioning) {
            return;
        }
        switch (button.slot) {
            case 0:
                // Continue: fade out, load the last used slot, resume it.
                scene.transitioning = true;
                scene.setMenuVisible(false);
                scene.fadeOutThen(Color.BLACK, new GameTransition(scene, false, 11));
                break;
            case 1:
                // New game: with a save, the overwrite is confirmed first.
                scene.requestNewGame(true);
                break;
            case 2:
                // Load: the saved game of slot 1; the button is only enabled when it exists.
                if (button.disabled) {
                    return;
                }
                scene.transitioning = true;
                scene.setMenuVisible(false);
                scene.fadeOutThen(Color.BLACK, new GameTransition(scene, false, 13));
                break;
            default:
                // About: the credits.
                scene.menuController.show();
                break;
        }
    }
}
