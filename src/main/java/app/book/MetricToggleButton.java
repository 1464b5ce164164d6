package app.book;

import com.torrono.beyondcode.brinolin.event.QuestFlagManager;

import bookui.FishInformationEntry;
import input.TouchEvent;
import shape.RectangleSprite;
import scene.SceneContext;

/**
 * Fixed 137 by 140 area at 4, 4 that switches the fish size units between metric and imperial.
 */
public final class MetricToggleButton extends RectangleSprite {

    // ===========================================================
    // Variables
    // ===========================================================

    private final FishInformationPanel ownerPage;

    /** Set while the button itself must not take touches (it takes them from the start). */
    public boolean busy;

    // ===========================================================
    // Initializer
    // ===========================================================

    public MetricToggleButton(final FishInformationPanel pOwnerPage, final SceneContext pSceneContext) {
        super(4, 4, 137, 140, pSceneContext);
        this.ownerPage = pOwnerPage;
    }

    // ==========================================================
    // Overriden Methods
    // ==========================================================

    @Override
    public boolean onAreaTouched(final TouchEvent pTouch, final float pX, final float pY) {
        // The button only handles touches when the
        // scene is accepting input, and is visible.
        if(pTouch.isActionUp() && !BookScene.instance.inputLocked.get() && !this.busy && this.visible) {
            // Toggle between metric and imperial units.
            QuestFlagManager.QuestFlagBooleanType.FISHING_IsUseMetric.flipValue();
            // Requires the owner page to be a FishInformationEntry. Null panel arrays or entries
            // are skipped, and each remaining panel redraws its quality rows in the new units.
            final FishInformationPanel[] targets = ((FishInformationEntry)this.ownerPage).information.entries;
            if(targets != null){
                // Update any existing entries.
                for(final FishInformationPanel target : targets){
                    if(target != null){
                        target.updateQualityRows();
                    }
                }
            }
        }
        // Handle all touch events.
        return true;
    }
}
