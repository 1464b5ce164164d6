package scenes;

import entity.Entity;

/** The layer of the dungeon's HUD scene that its panels are attached to (DungeonController.sceneLayer). */
public class SceneLayer extends Entity {
}
