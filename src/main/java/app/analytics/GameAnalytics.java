package app.analytics;

import app.adapters.BaseAdapter;

/**
 * The game-start analytics event of the title screen. It goes to the analytics stand-in, which
 * records nothing in this build.
 */
public final class GameAnalytics {

    private GameAnalytics() {
    }

    /** Logs that a game was started from the title: a fresh game when newGame, else a resumed one. */
    public static void logGameStart(boolean newGame) {
        BaseAdapter.logEvent("game_start", "type", newGame ? "new_game" : "continue");
    }
}
