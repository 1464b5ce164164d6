package service;

import app.requestboard.ui.RequestBoardScene;
import app.stage.DungeonScene;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import game.GameContext;

import org.andengine.util.color.Color;

/**
 * The request board's way back to the stage (its return button and the back key), posted to the
 * engine by RequestBoardScene.submitRequest. Kind 6 (run): the board, busy, fades to black; kind 7
 * (the fade's listener): the board is taken down and the stage comes back, where the guild event
 * that opened the board goes on (StageHud.transitionToScene fades the stage in).
 */
public final class ShopService implements Runnable, ActionListener {
    public final RequestBoardScene board;
    public final int kind;

    public ShopService(final RequestBoardScene board, final int kind) {
        this.board = board;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 6) {
            this.board.setBusy(true);
            this.board.leftPanel.visible = true;
            this.board.leftPanel.fadeToColorWithDuration(0.5f, true, Color.b, new ShopService(this.board, 7));
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        if (this.kind == 7) {
            this.board.stop();
            GameHelper.setScene(DungeonScene.instance);
            GameContext.instance.resume();
            GameContext.instance.stageHud.transitionToScene(SceneType.REQUESTBOARD);
        }
    }
}
