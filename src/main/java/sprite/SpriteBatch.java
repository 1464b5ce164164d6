package sprite;

import atlas.TextureAtlas;
import entity.Entity;
import scene.SceneContext;

/**
 * A batch that draws many sprites of one texture in one go (SpriteBatch): each frame the sprites
 * to show are added (draw, E0) and the batch is closed (submit, G0). There is no renderer, so the
 * batch only counts what was added since the last submit. Its per-frame update is the
 * entity's (m0, which subclasses override).
 */
public class SpriteBatch extends Entity {
    public final TextureAtlas texture;
    public final int capacity;
    public final SceneContext sceneContext;
    /** The sprites added since the last submit, and how many the last submit closed. */
    public int pendingCount;
    public int drawnCount;

    public SpriteBatch(final TextureAtlas texture, final int capacity, final SceneContext sceneContext) {
        super(0.0f, 0.0f);
        this.texture = texture;
        this.capacity = capacity;
        this.sceneContext = sceneContext;
    }

    /** Adds a sprite to this frame's batch (nothing past the capacity). */
    public void draw(final Sprite sprite) {
        if (sprite != null && this.pendingCount < this.capacity) {
            this.pendingCount++;
        }
    }

    /** Closes this frame's batch. */
    public void submit() {
        this.drawnCount = this.pendingCount;
        this.pendingCount = 0;
    }
}
