/*
 * Holds the mutable state the mini games share through the static instance field: where to return
 * after a game, the shell game's wager and result, the liquid puzzle's contents and the slide
 * puzzle's solved flag. MiniGameType.initParameters resets parts of this object before a game
 * starts, so instance has to be assigned before that call.
 */
package com.torrono.beyondcode.brinolin.dratatia;

import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import java.io.Serializable;

public class DrataTiaParameter implements Serializable {

    private static final long serialVersionUID = -4040228138895077329L;

    //------------------------
    // CONSTANTS
    //------------------------

    public static final int[] goldWagerOptions = new int[]{100, 250, 500, 1000};

    public static final int[] moveCounts = new int[]{12, 8, 5};
    public static final int[] initialCounts = new int[]{6, 6, 0};
    /**
     * Used by reference as the liquid puzzle's content whenever no content list has been set, with
     * three entries.
     */
    public static final int[] defaultLiquidPuzzleContent = new int[]{12, 0, 0};

    //------------------------
    // VARIABLES
    //------------------------

    public MiniGameType miniGameType;
    public SceneType returnSceneType;
    public String returnEventClassName;
    public String returnEventParameter;
    public int drataTiaMode;

    // Shell Game
    public boolean isPlayerWin = false;
    /**
     * Integer.MIN_VALUE marks that no result exists yet; initParameters sets it back to this
     * before each shell game.
     */
    public int drataTiaResult = Integer.MIN_VALUE;
    public int drataTiaWager = Integer.MIN_VALUE;
    public int goldAmountTracker;

    public boolean isTutorialDone = false;

    // Liquid Puzzle Game
    public int[] liquidPuzzleGameContentList;

    // Slide Puzzle Game
    public boolean draraNorSolved = false;

    // Shared instance used by the mini games
    public static DrataTiaParameter instance;

}
