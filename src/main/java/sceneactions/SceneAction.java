package sceneactions;

import app.fishing.ui.FishItemLoadCallback;
import app.fishing.ui.FishingSceneLayer;
import app.fishing.ui.FishingTickTask;
import app.fishing.ui.LoadingScene;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.fishing.FishingScene;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import timer.DrawAction;
import timer.TimedAction;

/**
 * A timer's job picked by kind. Kind 18 is the fishing loading scene's 0.2 s timer: once the
 * loading scene shows, the fishing game (FishingScene) starts on it as its child scene, with the
 * rod the player has equipped, and the loading scene becomes the running scene. The game's cast
 * (FishingScene.castAction) asks the game's server for the fish of the stage and the active bait
 * (FishItemLoadCallback: a local roll when the server fails) and starts the bite countdown
 * (FishingTickTask 1) and the fight's tick (FishingTickTask 0).
 */
public final class SceneAction implements DrawAction {
    public final int kind;

    public SceneAction(final int kind) {
        this.kind = kind;
    }

    @Override
    public void onTimePassed(final TimedAction timer) {
        switch (this.kind) {
            case 18: {
                GameHelper.instance.engine.unregisterUpdateHandler(timer);
                if (FishingScene.instance == null) {
                    FishingScene.instance = new FishingScene();
                }
                final FishingScene fishingScene = FishingScene.instance;
                if (fishingScene.sceneLayer == null) {
                    // The popup and catch layer over the game, bound to the camera.
                    fishingScene.sceneContext = GameHelper.instance.engine.p;
                    fishingScene.sceneLayer = new FishingSceneLayer(fishingScene, GameHelper.getActivityData(), fishingScene.sceneContext);
                }
                fishingScene.refreshEquipment();
                fishingScene.castAction = () -> cast(fishingScene);
                fishingScene.onStart();
                // Touches the game scene leaves go on to the loading scene, which holds the cast button (CommonButtonAction2 6).
                LoadingScene.instance.setChildScene(fishingScene, false, true, false);
                GameHelper.setScene(LoadingScene.instance);
                break;
            }
            default:
                break;
        }
    }

    private static void cast(final FishingScene fishingScene) {
        final InventoryType bait = GeneralParameter.current.activeBaitType;
        ShopServerCall.getFishItem(GameHelper.getText(true), StageParameter.instance.stageToLoad, bait,
                new FishItemLoadCallback(fishingScene, bait));
        if (fishingScene.fishTimer != null) {
            fishingScene.unregisterUpdateHandler(fishingScene.fishTimer);
        }
        fishingScene.fishTimer = new FishingScene.FishTimer(new FishingTickTask(fishingScene, 1));
        fishingScene.registerUpdateHandler(fishingScene.fishTimer);
        if (fishingScene.fightTimer == null) {
            fishingScene.fightTimer = new TimedAction(1.0F / 60.0F, true, new FishingTickTask(fishingScene, 0));
            fishingScene.registerUpdateHandler(fishingScene.fightTimer);
        }
    }
}
