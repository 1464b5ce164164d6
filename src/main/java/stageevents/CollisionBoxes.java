package stageevents;

import region.TextureRegion;

/**
 * The blocking band of a prop, as the height InteractableActor counts from the bottom of its
 * bounds (AvenueStageAssets' pots: fromRegion(potTexture, 2f, 25f)).
 * <p>
 * The formula is lost from the tree; this one takes the lower 1/divisor of the region's height,
 * at most maxHeight pixels (for a pot of 50 pixels both give 25).
 */
public final class CollisionBoxes {
    private CollisionBoxes() {
    }

    public static float fromRegion(final TextureRegion region, final float divisor, final float maxHeight) {
        return Math.min(region.getHeight() / divisor, maxHeight);
    }
}
