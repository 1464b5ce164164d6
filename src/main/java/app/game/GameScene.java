package app.game;

import app.character.CharacterAssets;

/**
 * The game's holder of the assets that belong to the player character rather than to a scene;
 * the title screen loads them when a game is continued (MainMenuScene.loadGame).
 */
public final class GameScene {
    public static final GameScene instance = new GameScene();

    public final CharacterAssets characterAssets = new CharacterAssets();
}
