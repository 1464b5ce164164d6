package effects;

import app.music.MusicTrack;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import sprite.AnimatedSprite;

/**
 * The splash the mermaid girl makes in the beach pond (app/beach BeachSwimScene and GalroRelScene
 * build it from the swim sheet and the splash sound). It stands on the stage as a non-blocking
 * entity and stays hidden until a splash is played.
 */
public class SplashEffectSprite extends AnimatedSprite implements app.hotspot.Entity {

    /** The sound played with the splash. */
    public final MusicTrack sound;

    public SplashEffectSprite(final TiledTextureRegion region, final MusicTrack sound, final SceneContext sceneContext) {
        super(0.0f, 0.0f, region, sceneContext);
        this.sound = sound;
        this.visible = false;
    }

    /** Never blocks the walker. */
    @Override
    public boolean isInteractable() {
        return false;
    }

    @Override
    public float getTop() {
        return this.y;
    }

    @Override
    public float getBottom() {
        return this.y + getHeightScaled();
    }

    @Override
    public float getLeft() {
        return this.x;
    }

    @Override
    public float getRight() {
        return this.x + getWidthScaled();
    }
}
