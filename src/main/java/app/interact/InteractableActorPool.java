/*
 * Supplies InteractableActor instances through the overridden e, g and h methods: e builds a new
 * one, g readies one for use and h sets one aside.
 */
package app.interact;

import androidx.datastore.preferences.protobuf.h_2;
import entity.Entity;
import region.TextureRegion;
import region.TextureRegion;
import scene.SceneContext;

public final class InteractableActorPool extends h_2
{
    public final TextureRegion texture;
    public final SceneContext engine;
    public final float height;
    public final boolean interactive;

    public InteractableActorPool(final TextureRegion texture, final SceneContext engine){
        super(1);

        this.texture = texture;
        this.engine = engine;
        this.height = 8.0f;
        this.interactive = true;
    }

    @Override
    public final Object e(){
        // New actors sit at the origin, are neither solid nor passable, are interactive and have a
        // bottom inset of 8.
        return new InteractableActor(0.0f, 0.0f, texture, engine, 0.0f, height, false, false, interactive);
    }

    @Override
    public final void g(Object object){
        final Entity element = (InteractableActor)object;

        // Turns updates back on and resets alpha to 1, whatever alpha the actor was left at.
        element.ignoreUpdate = false;
        element.setAlpha(1.0f);
    }

    @Override
    public final void h(Object object){
        final InteractableActor element = (InteractableActor)object;

        element.ignoreUpdate = true;
        // Hidden through setVisible, so any hot spot it carries is unregistered as well.
        element.setVisible(false);
    }

}
