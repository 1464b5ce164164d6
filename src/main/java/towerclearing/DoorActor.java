package towerclearing;

import app.interact.InteractableActor;

import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.TowerClearingStageAssets;

import region.TextureRegion;

import scene.SceneContext;

/**
 * One of the tower clearing's two doors (TowerClearingStageAssets.doorSprites): door 0 (index 0)
 * below, whose opening panel is its child at 137,40, and door 1 (index 1) at the top of the
 * clearing, whose panel is at 107,40. The stage scales them by 2 from their top left corner.
 *
 * DATA GAP: the tree lost this class and the doors' spots. They are placed so that each door's
 * panel (drawn at twice its offset) stands over the button hot spot the clearing's map layer puts
 * before it: door 0's over Event6204A's (748,1260), door 1's over Event6205's (548,490).
 */
public class DoorActor extends InteractableActor {

    /** Top left corners of door 0 and door 1 (placeholders, see above). */
    private static final float[][] POSITIONS = { { 474.0f, 1120.0f }, { 334.0f, 350.0f } };

    public final TowerClearingStageAssets stageAssets;
    public final int index;

    public DoorActor(final TowerClearingStageAssets stageAssets, final TextureRegion region,
                     final SceneContext sceneContext, final int index) {
        super(POSITIONS[index][0], POSITIONS[index][1], region, sceneContext, 0.0f, 20.0f);
        this.stageAssets = stageAssets;
        this.index = index;
    }
}
