package walker;

import com.torrono.beyondcode.brinolin.common.Direction;

import geometry.TiledTextureRegion;
import scene.SceneContext;
import sprite.AnimatedSprite;

/**
 * A sprite that walks along a path with a left/right walk cycle (billing MultiCallback's default
 * animation end) and may carry an effect that throws particles at its feet: offsetX and
 * spanX/spanY place the particle area.
 */
public class WalkingSprite extends AnimatedSprite {

    public Direction facing = Direction.DOWN;
    public Object attachedEffect;
    public float offsetX;
    public float spanX;
    public float spanY;

    public WalkingSprite(final float x, final float y, final TiledTextureRegion region, final SceneContext context) {
        super(x, y, region, context);
    }
}
