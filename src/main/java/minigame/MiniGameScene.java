package minigame;

import app.text.BaseStageScene;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import com.torrono.beyondcode.brinolin.common.FadeRectangle;
import com.torrono.beyondcode.brinolin.common.ItemInfoBox;
import com.torrono.beyondcode.brinolin.common.TextBox;
import modifier.Modifier;

/**
 * The scene a mini game (MINI_GAME) is played on. StageHud.startMiniGame makes it once and
 * refreshes it for every game: clearState takes the last game down, setupContent lets
 * {@link MiniGameController} build the next one on it and shows it. The dialogue HUD the mini
 * game's events write to (text box, item box, choices, fader) lives here.
 */
public final class MiniGameScene extends BaseStageScene {
    public static MiniGameScene instance;

    public TextBox textBox;
    public ItemInfoBox itemBox;
    public ChoiceDialog choiceDialog;
    public FadeRectangle fader;

    @Override
    public final void clearState() {
        // A game still standing from the last visit is taken down before the next is built.
        final MiniGameController controller = MiniGameController.instance;
        if (controller != null) {
            controller.stop();
        }
    }

    @Override
    public final void setupContent() {
        this.resetCamera();
        if (MiniGameController.instance == null) {
            MiniGameController.instance = new MiniGameController();
        }
        final MiniGameController controller = MiniGameController.instance;
        controller.scene = this;
        this.X = true; // touch binding, as the reel's and tutorial's scenes: a dragged piece keeps its finger (draranor.PuzzleTile)
        controller.start();
        GameHelper.setScene(this);
        // Input stays locked until the scene has faded in.
        controller.setBusy(true);
        this.fader.fadeFromColorDefault(new ActionListener() {
            @Override
            public void onStart() {
                MiniGameController.instance.onOpening();
            }

            @Override
            public void onComplete() {
                MiniGameController.instance.setBusy(false);
                MiniGameController.instance.onOpened();
            }
        });
    }

    /**
     * An event of the mini game starts (true) or ends (false): while it runs the game takes no
     * input and is paused.
     */
    public final void setActive(final boolean active) {
        final MiniGameController controller = MiniGameController.instance;
        if (controller != null) {
            controller.setBusy(active);
            controller.setPaused(active);
        }
    }

    /** setupContent under the name the mini game's background loader starts the scene by. */
    public final void start() {
        this.setupContent();
    }

    /** An event over the game has ended: the game takes input and runs again. */
    public final void resume() {
        this.setActive(false);
    }

    /**
     * Runs a modifier (an event's timed step) on this scene, so it advances with the scene's
     * update loop.
     */
    public final void enqueue(final Modifier modifier) {
        this.registerEntityModifier(modifier);
    }
}
