/*
 * Keeps the layers, region, sounds, colour and scene context needed to build FadeOverlay objects.
 * Its override e builds a fresh overlay from them on each call and passes the pool itself, which
 * is how FadeCallback reaches soundA.
 */
package app.dialog2;

import org.andengine.util.color.Color;

import entity.Entity;
import entity.EventData;
import app.music.MusicTrack;
import scene.SceneContext;
import region.TextureRegion;
import region.TextureRegion;

public final class FadeOverlayPool extends androidx.datastore.preferences.protobuf.h_2 {
    public final EventData topLayer;
    public final EventData bottomLayer;
    public final TextureRegion region;
    public final MusicTrack soundA;
    public final MusicTrack soundB;
    public final Color color;
    public final SceneContext context;

    public FadeOverlayPool(Entity topLayer, Entity bottomLayer, TextureRegion region, MusicTrack soundA, MusicTrack soundB, Color color, SceneContext context) {
        super(1);
        this.topLayer = topLayer;
        this.bottomLayer = bottomLayer;
        this.region = region;
        this.soundA = soundA;
        this.soundB = soundB;
        this.color = color;
        this.context = context;
    }

    @Override
    public final Object e() {
        // Every call builds a new overlay with two new sprites, each attached to its layer.
        return new FadeOverlay(this, this.topLayer, this.bottomLayer, this.region, this.color, this.context);
    }

    @Override
    public final void g(Object listener) {
        // g and h only cast their argument to FadeOverlay, so anything else passed in throws a
        // ClassCastException.
        FadeOverlay overlay = (FadeOverlay) listener;
    }

    @Override
    public final void h(Object listener) {
        FadeOverlay overlay = (FadeOverlay) listener;
    }
}
