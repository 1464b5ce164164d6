package com.torrono.beyondcode.brinolin.stage.actors;

import entity.Entity;

/**
 * A layer an actor carries over its sprite, switched on by the scripts while the actor talks or
 * acts (GruffActor.overlay: "enabled"/"active" = true while the familiar speaks; ActorAbstract's
 * demiAvatar, which GruffActor turns off when it is made). It holds its own on/off state in
 * enabled and active (the scripts set one or the other); its visibility and alpha are the
 * entity's. Its art is lost from the tree, so it draws nothing of its own.
 */
public class ActorOverlay extends Entity {

    /** On while the actor's overlay plays (the name the home and store scripts set). */
    public boolean enabled;
    /** On while the actor's overlay plays (the name the other scripts set). */
    public boolean active;
    /** The overlay's frame sheet (ShadowEffect draws the overlay's shadow from it); the sheet is lost from the tree, so it stays null. */
    public geometry.TiledTextureRegion X;

    /** Whether either switch is on. */
    public boolean isOn() {
        return this.enabled || this.active;
    }
}
