/*
 * Finishes one slide of the 3x3 sliding puzzle. When the tile's move animation starts, it plays
 * the slide sound and marks the mini-game busy. When the move ends, it shifts the tile value into
 * the target slot, empties the source slot and checks the board. A solved board gets a flashing
 * cursor sequence that ends in a dispatcher call, and any other board clears the busy flag so the
 * next tap is accepted.
 */
package app.draranor;

import com.torrono.beyondcode.brinolin.dratatia.slidepuzzlegame.DraraNorGameAssets;

import app.battle.effect.CallbackDispatcher;
import context.EventContext;
import app.event.util.EasingFunction;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.SequenceModifier;
import modifier.TaskCallback;
import minigame.MiniGameController;
import app.tile.TileState;

/**
 * DraraNorTile builds one of these per slide, with the sprite's starting position and the index of
 * the empty slot it moves toward.
 */
public final class DraraNorCallback implements TaskCallback {
    public final TileState state;
    public final float targetX;
    public final float targetY;
    public final int tileIndex;

    public DraraNorCallback(TileState state, float targetX, float targetY, int tileIndex) {
        this.state = state;
        this.targetX = targetX;
        this.targetY = targetY;
        this.tileIndex = tileIndex;
    }

    @Override
    public final void onFinished(EventContext context, Object data) {
        // Put the sprite back and move the tile value into the empty slot instead
        this.state.sprite.setPosition(this.targetX, this.targetY);
        DraraNorGame game = this.state.game;
        game.tiles[this.tileIndex].setValue(this.state.value);
        // Integer.MIN_VALUE turns the slot the tile just left into the new empty slot.
        this.state.setValue(Integer.MIN_VALUE);
        boolean solved = true;
        // Compares all nine slots with SOLVED_ORDER and stops at the first mismatch.
        for (int i = 0; i < 9 && solved; i++) {
            if (game.tiles[i].value != DraraNorGame.SOLVED_ORDER[i]) {
                solved = false;
            }
        }
        if (solved) {
            DraraNorGameAssets assets = game.assets;
            assets.cursorSprite.visible = true;
            CallbackDispatcher callback = new CallbackDispatcher(assets, 24);
            float duration = 0.15f;
            Modifier flash1 = new AlphaModifier(duration, 0.0f, 1.0f, null, EasingFunction.linear(), 0);
            duration = 0.3f;
            Modifier flash2 = new AlphaModifier(duration, 1.0f, 0.2f, null, EasingFunction.linear(), 0);
            duration = 0.25f;
            Modifier flash3 = new AlphaModifier(duration, 0.2f, 1.0f, null, EasingFunction.linear(), 0);
            duration = 0.4f;
            Modifier flash4 = new AlphaModifier(duration, 1.0f, 0.4f, null, EasingFunction.linear(), 0);
            duration = 0.6f;
            Modifier flash5 = new AlphaModifier(duration, 0.4f, 1.0f, null, EasingFunction.linear(), 0);
            duration = 3.0f;
            Modifier presentDelay = new DelayModifier(duration);
            // Alpha runs 0 to 1, down to 0.2, back to 1, down to 0.4 and back to 1 over 1.7
            // seconds, then holds for 3 seconds, so the dispatcher fires about 4.7 seconds after
            // the last slide; the busy flag is not cleared on this path.
            Modifier[] flashSequence = new Modifier[]{flash1, flash2, flash3, flash4, flash5, presentDelay};
            assets.cursorSprite.registerEntityModifier(new SequenceModifier(null, callback, flashSequence));
        } else {
            MiniGameController.instance.setBusy(false);
        }
    }

    @Override
    public final void onStarted(EventContext context, Object data) {
        this.state.game.slideSound.play();
        MiniGameController.instance.setBusy(true);
    }
}
