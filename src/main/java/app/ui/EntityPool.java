/*
 * Rectangle sprites of one size and tint, kept through the base class's hooks: e creates a sprite
 * at the origin in the tint, g recolors and resets one, and h hides one and sets its ignoreUpdate.
 * releaseAll empties the base list b and disposes each sprite it held.
 */
package app.ui;

import androidx.datastore.preferences.protobuf.h_2;

import java.util.ArrayList;

import entity.Entity;
import shape.RectangleSprite;
import org.andengine.util.color.Color;
import scene.SceneContext;

public final class EntityPool extends h_2 {

    public final float width;
    public final float height;
    public final Color tint;

    public final SceneContext context;

    public EntityPool(float width, float height, Color tint, SceneContext context) {
        super(1);
        this.width = width;
        this.height = height;
        this.tint = tint;
        this.context = context;
    }

    public final synchronized void releaseAll() {
        // An empty list returns at once.
        if (((ArrayList) b).size() <= 0) {
            return;
        }
        
        // Walks from the end, so each remove(i) shifts no element still to be visited.
        for (int i = ((ArrayList) b).size() - 1; i >= 0; i--) {
            RectangleSprite popup = (RectangleSprite) ((ArrayList) b).remove(i);
            // A sprite already disposed is not disposed again.
            if (!popup.disposed) {
                popup.dispose();
            }
            // a drops by one for each sprite removed.
            this.a -= 1;
        }
    }

    @Override
    public final Object e() {
        final RectangleSprite popup = new RectangleSprite(0, 0, width, height, this.context);
        popup.setColor(tint);
        return popup;
    }

    @Override
    public final void g(Object obj) {
        RectangleSprite popup = (RectangleSprite) obj;
        // The tint is set before reset.
        popup.setColor(tint);
        popup.reset();
    }

    @Override
    public final void h(Object obj) {
        Entity popup = (RectangleSprite) obj;
        popup.ignoreUpdate = true;
        popup.setVisible(false);
    }
}
