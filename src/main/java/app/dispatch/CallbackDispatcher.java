package app.dispatch;

import animation.AnimationListener;
import app.bridge.CardExchangeScreen;
import app.garden.BootScene;
import app.text.BaseStageScene;
import app.text.Completable;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import sprite.AnimatedSprite;
import stagemap.StageMapScene;

/**
 * One shared callback object (fades, background loads, one-shot animations); kind picks the
 * behaviour and target is cast to the type that kind's branch expects.
 */
public final class CallbackDispatcher implements ActionListener, AnimationListener, Completable {
    public final Object target;
    public final int kind;

    public CallbackDispatcher(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** The background step of GameHelper.runInBackground. */
    @Override
    public void update() {
        // Kind 5 (fishing.ui.FishingScene.clearState): as the inventory's (MultiCallback kind 4), the utility
        // scene takes the content scene and builds its screens; onComplete then sets the content scene up.
        if (this.kind == 5) {
            com.torrono.beyondcode.brinolin.utility.UtilityScene.instance.gameScene = (fishing.ui.FishingScene) this.target;
            com.torrono.beyondcode.brinolin.utility.UtilityScene.instance.onStart();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        switch (this.kind) {
            case 5:
                // The background step is done: the scene is set up and shown.
                ((BaseStageScene) this.target).setupContent();
                return;
            case 9:
                // The result slot has slid in: it shows its item again, and the exchange's input lock ends.
                ((CardExchangeScreen) this.target).resultSlot.refresh();
                app.bridge.UtilityScreen.setInputLocked(false);
                return;
            case 14:
                // StageHud.openScene: the stage has faded out; the scene of the target type opens.
                if (this.target == SceneType.GARDEN) {
                    BootScene.open();
                }
                // Other scene types: the tree does not show what opens them here.
                return;
            case 15:
                // The stage's map button after the fade: the minimap of this stage; its return goes back to the stage.
                StageMapScene.show(StageParameter.instance.stageToLoad, SceneType.STAGE);
                return;
            case 12:
                // DraraNorGame2Assets' opening listener: the puzzle is shown; its dialogue event (EventSH02) starts.
                ((com.torrono.beyondcode.brinolin.dratatia.MiniGameAssetAbstract) this.target).parameters.startEvent(com.torrono.beyondcode.brinolin.dratatia.slidepuzzlegame2.EventSH02.class.getName(), null);
                return;
            default:
                // Kinds 12 (DraraNorGame2Assets' opening listener) and 18 (DrawerScene's hide): the tree does not show what they do.
                return;
        }
    }

    @Override
    public void onAnimationStarted(final AnimatedSprite animatedSprite, final int initialLoopCount) {
    }

    @Override
    public void onAnimationFrameChanged(final AnimatedSprite animatedSprite, final int oldFrameIndex, final int newFrameIndex) {
    }

    @Override
    public void onAnimationLoopFinished(final AnimatedSprite animatedSprite, final int remainingLoopCount, final int initialLoopCount) {
    }

    @Override
    public void onAnimationFinished(final AnimatedSprite animatedSprite) {
        // Kinds 8 (the fighter market's spar loop) and 20-23 (the one-shot animations of GasketActor,
        // LucasActor, MerGirlMermaidActor, RivalActor): the tree does not show what they do.
    }
}
