package cutscenes;

import entity.Entity;
import sprite.AnimatedSprite;

/**
 * An actor of a stage cut-scene whose variation changes (app/fishing/ui/ActionCallback kind 7):
 * its effect entity and its animated sprite.
 */
public class CutsceneActor {

    public Entity effect;
    public AnimatedSprite sprite;
}
