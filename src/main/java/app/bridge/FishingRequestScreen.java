package app.bridge;

import com.torrono.beyondcode.brinolin.utility.UtilityParameter;

import entity.Entity;
import entity.EventData;
import scene.Scene;
import scene.SceneContext;

/**
 * The utility scene's FISHING_REQUEST screen (the fishing NPC's octopus requests), which UtilityController
 * makes, shows and hides beside the other utility screens. The tree lost this screen's content (its layout,
 * textures and texts appear nowhere): it is the least that works, an empty layer shown while its tab is
 * open, so the utility scene can open that tab and come back from it.
 */
public final class FishingRequestScreen extends UtilityScreen {
    public Scene scene;
    public Entity content;

    @Override
    public final void initialize(final Scene scene, final EventData parent, final SceneContext context) {
        this.scene = scene;
        this.content = new Entity(0.0F, 0.0F);
        this.content.visible = false;
        parent.attachChild(this.content);
    }

    @Override
    public final void show(final UtilityParameter.UtilityScreenType screenType) {
        if (this.content != null) {
            this.content.visible = true;
        }
    }

    @Override
    public final void onHide() {
        if (this.content != null) {
            this.content.visible = false;
        }
    }

    @Override
    public final void release() {
        if (this.content != null) {
            this.content.detachSelf();
            this.content.dispose();
            this.content = null;
        }
    }
}
