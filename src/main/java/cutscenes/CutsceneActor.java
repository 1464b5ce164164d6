package cutscenes;

import entity.Entity;
import sprite.AnimatedSprite;

/**
 * An actor of a stage cut-scene whose variation changes (app/fishing/ui/ActionCallback kind 7):
 * its effect entity and its animated sprite.
 */
public class CutsceneActor {

    /** Its loop sound: stopped before the variation animation starts (kind 7, as EventQuest00505 case 9). */
    public app.music.MusicTrack effect;
    public AnimatedSprite sprite;
}
