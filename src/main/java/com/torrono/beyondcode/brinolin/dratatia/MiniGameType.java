/*
 * Lists the mini games, marks which of them show a back button, and maps each one to the object
 * that runs it. getNewInstance builds that object from a controller, and initParameters clears the
 * shared state a game reads before it starts. The quest and persistent variants of the shell and
 * blacksmith games share the same object and the same reset.
 */
package com.torrono.beyondcode.brinolin.dratatia;

import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.dratatia.blacksmithgame.BlacksmithGameAssets;
import com.torrono.beyondcode.brinolin.dratatia.clockpuzzle.ClockPuzzleGameAssets;
import com.torrono.beyondcode.brinolin.dratatia.syvitor.SyviTorAssets;
import com.torrono.beyondcode.brinolin.dratatia.flippuzzlegame.GalsaTroGameAssets;
import com.torrono.beyondcode.brinolin.dratatia.liquidpuzzlegame.LiquidPuzzleGameAssets;
import com.torrono.beyondcode.brinolin.dratatia.sequencepuzzlegame.AlvaNiaGameAssets;
import com.torrono.beyondcode.brinolin.dratatia.dratatia.DrataTiaAssets;
import com.torrono.beyondcode.brinolin.dratatia.slidepuzzlegame.DraraNorGameAssets;
import com.torrono.beyondcode.brinolin.dratatia.slidepuzzlegame2.DraraNorGame2Assets;

import minigame.MiniGameController;

public enum MiniGameType {

    SHELL_GAME_QUEST(false),
    SHELL_GAME_PERSISTENT(false),
    FACTOR_GAME(false),
    SLIDE_PUZZLE_GAME(true),
    LIQUID_PUZZLE_GAME(true),
    FLIP_PUZZLE_GAME(true),
    BLACKSMITH_GAME_QUEST(false),
    BLACKSMITH_GAME_PERSISTENT(false),
    SEQUENCE_PUZZLE_GAME(true),
    CLOCK_PUZZLE_GAME(true),
    SLIDE_PUZZLE_GAME_2(true);

    /**
     * True only for the puzzle games; the shell, factor and blacksmith games are built with false.
     */
    public final boolean useBackButton;

    MiniGameType(final boolean cUseBackButton) {
        this.useBackButton = cUseBackButton;
    }

    /**
     * Returns a new object on each call. Every constant listed above has its own case, so the
     * default branch returns null for none of them.
     */
    public MiniGameAssetAbstract getNewInstance(final MiniGameController pParam) {
        switch (this) {
            case SHELL_GAME_QUEST:
            case SHELL_GAME_PERSISTENT:
                final DrataTiaAssets drataTia = new DrataTiaAssets(pParam);
                // Both shell game variants start with their tokens not ready.
                drataTia.tokensReady = false;
                return drataTia;
            case FACTOR_GAME:
                final SyviTorAssets syviTor = new SyviTorAssets(pParam);
                // The factor game starts with 99 for both counts.
                syviTor.moveCount = 99;
                syviTor.baseCount = 99;
                return syviTor;
            case LIQUID_PUZZLE_GAME:
                return new LiquidPuzzleGameAssets(pParam);
            case FLIP_PUZZLE_GAME:
                return new GalsaTroGameAssets(pParam);
            case SLIDE_PUZZLE_GAME:
                return new DraraNorGameAssets(pParam);
            case BLACKSMITH_GAME_QUEST:
            case BLACKSMITH_GAME_PERSISTENT:
                return new BlacksmithGameAssets(pParam);
            case SEQUENCE_PUZZLE_GAME:
                return new AlvaNiaGameAssets(pParam);
            case CLOCK_PUZZLE_GAME:
                return new ClockPuzzleGameAssets(pParam);
            case SLIDE_PUZZLE_GAME_2:
                return new DraraNorGame2Assets(pParam);
            default:
                return null;
        }
    }

    /**
     * Resets the shared DrataTiaParameter.instance before a game starts, so that instance has to
     * be set first. For SHELL_GAME_QUEST the first argument must be an Integer wager, or a cast or
     * index exception is thrown.
     */
    public void initParameters(final Object... pParameters) {
        switch (this) {
            case SHELL_GAME_PERSISTENT:
            case SHELL_GAME_QUEST:
                final DrataTiaParameter drataTiaParameter = DrataTiaParameter.instance;
                // MIN_VALUE marks no result yet, matching the field's initial value.
                drataTiaParameter.drataTiaResult = Integer.MIN_VALUE;
                drataTiaParameter.isPlayerWin = false;
                drataTiaParameter.goldAmountTracker = 0;
                if (this == SHELL_GAME_QUEST) {
                    // Only the quest variant takes a wager; the persistent variant keeps whatever
                    // wager was stored before.
                    drataTiaParameter.drataTiaWager = (Integer) pParameters[0];
                }
                break;
            case LIQUID_PUZZLE_GAME:
                final DrataTiaParameter liquidPuzzleGameParameter = DrataTiaParameter.instance;
                // Content set earlier is kept across starts. Only a null list gets the default
                // {12, 0, 0}, which is assigned by reference.
                if (liquidPuzzleGameParameter.liquidPuzzleGameContentList == null) {
                    liquidPuzzleGameParameter.liquidPuzzleGameContentList = DrataTiaParameter.defaultLiquidPuzzleContent;
                }
                break;
            case BLACKSMITH_GAME_QUEST:
            case BLACKSMITH_GAME_PERSISTENT:
                // The blacksmith result is kept in a quest flag rather than in the shared
                // instance, and is reset to MIN_VALUE here.
                QuestFlagManager.QuestFlagIntegerType.BLACKSMITH_GAME_GameResult.setValue(Integer.MIN_VALUE);
                break;
            // The remaining games need no reset here.
            default:
                break;
        }
    }

}
