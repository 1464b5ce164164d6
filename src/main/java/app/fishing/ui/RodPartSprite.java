package app.fishing.ui;

import geometry.TiledTextureRegion;
import scene.SceneContext;

/**
 * One coloured part of the fishing rod (StageLighting.rodMainPart / rodAccentPart, drawn from
 * rodMainRegion / rodAccentRegion over the rod sprite): StageLighting gives it the rod type's main
 * or accent colour, blended with the night tint at night (m(Color) = setColor).
 */
public final class RodPartSprite extends sprite.AnimatedSprite {

    public RodPartSprite(final float x, final float y, final TiledTextureRegion region, final SceneContext context) {
        super(x, y, region, context);
    }
}
