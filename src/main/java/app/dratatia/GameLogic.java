package app.dratatia;

import app.draranor.DraraNorGame;
import app.tile.TileState;

/** The slide puzzle's rule (DraraNorGame.gameLogic): the board is solved when every slot holds its SOLVED_ORDER value. */
public final class GameLogic {

    public boolean isSolved(final TileState[] tiles) {
        for (int i = 0; i < DraraNorGame.SOLVED_ORDER.length; i++) {
            if (tiles[i] == null || tiles[i].value != DraraNorGame.SOLVED_ORDER[i]) {
                return false;
            }
        }
        return true;
    }
}
