/*
 * Entry point for a tutorial: show() creates the launcher once, stores the requested tutorial type
 * and return scene in the shared TutorialParameter, then switches to the launcher and refreshes
 * it. setupContent makes sure the TutorialIntroScene singleton exists and is cleared before the
 * base setup runs.
 */
package app.tutorial;

import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.tutorial.TutorialParameter;
import com.torrono.beyondcode.brinolin.tutorial.TutorialType;

import app.text.FishingStage;
import app.text.GameHelper;

public final class TutorialLauncher extends FishingStage {

    public static TutorialLauncher instance;

    public static void show(TutorialType activeTutorialType, SceneType sceneToReturn) {

        if (instance == null) {
            instance = new TutorialLauncher();
            instance.renderState = new render.RenderState();
        }

        TutorialParameter parameter = TutorialParameter.instance;
        // Written before setScene, because TutorialScene reads activeTutorialType in onStart and
        // on every page and must see the new tutorial rather than the previous one.
        parameter.activeTutorialType = activeTutorialType;
        parameter.sceneToReturn = sceneToReturn;
        GameHelper.setScene(instance);
        instance.refresh(true);

    }

    @Override
    public final void setupContent() {
        resetCamera();
        if (TutorialIntroScene.instance == null) {
            // X is set only when the singleton is first created; later calls reuse it and just
            // clear its state.
            TutorialIntroScene.instance = new TutorialIntroScene();
            TutorialIntroScene.instance.X = true;
        }
        TutorialIntroScene.instance.clearState();
        super.setupContent();

    }

    @Override
    public final void clearState() {

    }
}
