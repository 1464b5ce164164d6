package app.draranor;

import app.stage.StageHud;
import app.stage.StageScene;
import app.text.GameHelper;

import game.GameContext;
import timer.DrawAction;
import timer.TimedAction;

/**
 * Timer callback of the stage scene. Kind 2 runs once the scene is shown (StageScene.setupContent):
 * it loads the stage that StageParameter names into the one GameContext and attaches the stage's
 * layers to the scene.
 */
public final class StageCallback implements DrawAction {

    public final StageScene scene;
    public final int kind;

    public StageCallback(final StageScene scene, final int kind) {
        this.scene = scene;
        this.kind = kind;
    }

    @Override
    public void onTimePassed(final TimedAction timer) {
        switch (this.kind) {
            case 2: {
                if (GameContext.instance == null) {
                    GameContext.instance = new GameContext();
                }
                final GameContext context = GameContext.instance;
                if (context.stageHud == null) {
                    context.stageHud = new StageHud();
                    // The HUD (panels, text box, choice dialog, item box, fader) is built once,
                    // over the stage scene.
                    context.stageHud.build(this.scene);
                }
                context.backgroundLayer.detachSelf();
                context.loadStage(GameHelper.instance.engine, GameHelper.instance.activity, GameHelper.instance.engine.getVertexBufferObjectManager());
                this.scene.layer.attachChild(context.backgroundLayer);
                break;
            }
            default:
                break;
        }
    }
}
