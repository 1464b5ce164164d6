package com.torrono.beyondcode.brinolin.stage.actors;

import entity.Entity;

/**
 * A layer an actor carries over its sprite (ActorAbstract attaches it, the size of one frame),
 * switched off and on by the scripts through enabled (GruffActor's demiAvatar off when it is made,
 * on while the familiar's overlay plays; the lumber actor's off until s06 shows it). Its art is
 * lost from the tree: the placeholder is the frame's box, shown while enabled.
 */
public class ActorOverlay extends Entity {

    /** The scripts' on/off switch of the overlay; on unless an actor or a script turns it off. */
    public boolean enabled = true;
    /** The overlay's frame sheet (ShadowEffect draws the overlay's shadow from it); the sheet is lost from the tree, so it stays null. */
    public geometry.TiledTextureRegion X;

    @Override
    public boolean isVisible() {
        return this.enabled && super.isVisible();
    }
}
