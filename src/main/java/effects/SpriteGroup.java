package effects;

/**
 * A group of sprites that TaggedCallback kind 26 fades out and grows together (the owner). The
 * class that held them was lost; an effect can implement this.
 */
public interface SpriteGroup {
    /** The group's sprites (sprite.AnimatedSprite). */
    Object[] getSprites();
}
