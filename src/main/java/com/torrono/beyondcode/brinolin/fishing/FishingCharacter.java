package com.torrono.beyondcode.brinolin.fishing;

import sprite.AnimatedSprite;

/**
 * A fishing character's animation state, as dortador.EventHandler reads it when one of the
 * character's animations ends: the sprite that played it, whether an animation is still running,
 * and whether the character goes back to its idle loop (frames 0 and 4) or rests on frame 0.
 */
public class FishingCharacter {

    /** The character's sprite. */
    public AnimatedSprite sprite;
    /** Set while one of the character's animations plays; cleared when it ends. */
    public boolean animating;
    /** Whether the character loops its idle frames between animations. */
    public boolean idleLoop;

    public FishingCharacter(final AnimatedSprite sprite, final boolean idleLoop) {
        this.sprite = sprite;
        this.idleLoop = idleLoop;
    }
}
