/*
 * Makes an interactable actor that keeps a fixed offset from the airship hull: each frame it runs
 * the superclass update and then, unless disposed, moves itself to the hull position plus the
 * offset picked by variant. Airship.build makes the two railings with the six-argument constructor
 * (variants 0 and 1) and the basket with the five-argument one (variant 2).
 */
package airship;

import entity.Entity;
import app.interact.InteractableActor;
import region.TextureRegion;
import scene.SceneContext;

public final class AirshipAttachment extends InteractableActor
{
    /**
     * 0 and 1 select the left and right railing offsets; any other value, including the 2 set by
     * the five-argument constructor, selects the basket offset.
     */
    public final int variant;
    public final Airship airship;
    /**
     * Airship.build sets it false for the two railings (the variant constructor): the superclass's
     * interactive flag is final, so that constructor already makes them not interactive.
     */
    public boolean interactable = true;
        
    public AirshipAttachment(final Airship airship, final float x, final float y, final TextureRegion textureRegion, final SceneContext sceneContext) {
        super(x, y, textureRegion, sceneContext, 0.0f, 12.0f);
        this.variant = 2;
        this.airship = airship;
    }
    
    public AirshipAttachment(final Airship airship, final float x, final float y, final TextureRegion textureRegion, final SceneContext sceneContext, final int variant) {
        super(x, y, textureRegion, sceneContext, 0.0f, 8.0f, false, false, false);
        this.variant = variant;    
        this.airship = airship;
    }
    
    /**
     * Repositioning follows super.onUpdate, so it overrides any movement the superclass made this
     * frame; while the hull is null or hidden the piece stays put. Example: hull at (100, 50)
     * places variant 1 at (488, 692).
     */
    @Override
    public final void onUpdate(final float dt) {
        switch(this.variant) {
            case 0: {
                    super.onUpdate(dt);
                    if (!this.disposed) {
                        final Entity body = this.airship.getBody();
                        if (body != null && body.visible) {
                            this.setPosition(body.x + 194.0f, body.y + 642.0f);
                        }
                    }
                    return;
                }
                
            case 1: {
                    super.onUpdate(dt);
                    if (!this.disposed) {
                        final Entity body = this.airship.getBody();
                        if (body != null && body.visible) {
                            this.setPosition(body.x + 388.0f, body.y + 642.0f);
                        }
                    }
                    return;
                }
                
            default: {
                    super.onUpdate(dt);
                    if (!this.disposed) {
                        final Entity body = this.airship.getBody();
                        if (body != null && body.visible) {
                            this.setPosition(body.x + 284.0f, body.y + 578.0f);
                        }
                    }
                    return;
                }
        }
    }        
}
