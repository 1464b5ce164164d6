package app.bridge;

import com.torrono.beyondcode.brinolin.utility.UtilityParameter;

import entity.Entity;
import entity.EventData;
import scene.Scene;
import scene.SceneContext;

/**
 * The utility scene's FISHING_REQUEST screen (the shore octopus's requests), which UtilityController
 * makes, shows and hides beside the other utility screens. The tree lost this screen's layout, textures
 * and texts: it shows the requested fish (EventParameter.fishItemOctopusRequestList) in their plainest
 * form, a row per fish with its name.
 */
public final class FishingRequestScreen extends UtilityScreen {
    public Scene scene;
    public Entity content;
    public SceneContext context;

    @Override
    public final void initialize(final Scene scene, final EventData parent, final SceneContext context) {
        this.scene = scene;
        this.context = context;
        this.content = new Entity(0.0F, 0.0F);
        this.content.visible = false;
        parent.attachChild(this.content);
    }

    @Override
    public final void show(final UtilityParameter.UtilityScreenType screenType) {
        if (this.content != null) {
            this.content.detachChildren();
            final com.torrono.beyondcode.brinolin.fishing.FishItem[] requests = com.torrono.beyondcode.brinolin.event.EventParameter.instance.fishItemOctopusRequestList;
            for (int i = 0; requests != null && i < requests.length; i++) {
                this.content.attachChild(new label.TextLabel(120.0F, 120.0F + i * 40.0F,
                        com.torrono.beyondcode.brinolin.common.CommonAssets.getFont(com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType.FONT_MENU),
                        requests[i].getFishType().getName(false), this.context));
            }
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
