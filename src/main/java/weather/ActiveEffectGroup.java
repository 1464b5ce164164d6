package weather;

import app.music.MusicTrack;

import atlas.TextureAtlas;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherController;

import entity.Entity;
import entity.EventData;

import particle.ActionSprite;

import region.TextureRegion;

import resource.ResourceLoader;

import scene.SceneContext;

import shape.RectangleSprite;

import java.util.ArrayList;

/**
 * One weather effect of a scene (sun rays, haze, fog, rain, storm), built by WeatherController.load.
 * loadResources loads its textures and sounds into the lists below, populate builds its sprites on
 * the scene's layer, and WeatherController.disposeEffect releases the lists again: atlases with
 * their regions (index-aligned), particles with their emitter shapes (index-aligned), the attached
 * sprites, the tracks and the container.
 */
public abstract class ActiveEffectGroup {

    public final WeatherController controller;

    public final ArrayList<TextureAtlas> atlases = new ArrayList<TextureAtlas>();
    /** The regions cut from atlases, one per atlas, in the same order. */
    public final ArrayList<TextureRegion> regions = new ArrayList<TextureRegion>();
    public final ArrayList<TextureRegion> atlasRegions = this.regions;
    public final ArrayList<TextureRegion> tiles = this.regions;

    public final ArrayList<MusicTrack> musicTracks = new ArrayList<MusicTrack>();
    public final ArrayList<MusicTrack> tracks = this.musicTracks;
    public final ArrayList<MusicTrack> sounds = this.musicTracks;

    /** The particle emitters, with their emitter shapes at the same index. */
    public final ArrayList<ActionSprite> particles = new ArrayList<ActionSprite>();
    public final ArrayList<ActionSprite> actors = this.particles;
    public final ArrayList<Object> particleModifiers = new ArrayList<Object>();
    public final ArrayList<Object> particleShapes = this.particleModifiers;
    public final ArrayList<Object> shapes = this.particleModifiers;

    /** The sprites the effect attached to the scene's layer. */
    public final ArrayList<EventData> sprites = new ArrayList<EventData>();
    public final ArrayList<EventData> attachedEntities = this.sprites;

    public Entity container;
    /** The full-screen tint the effect flashes or pulses (fog, rain, haze, storm). */
    public RectangleSprite overlay;
    /** Thunder is played only while the effect is up. */
    public boolean playing = true;

    public ActiveEffectGroup(final WeatherController controller) {
        this.controller = controller;
    }

    /** Loads the effect's textures and sounds. */
    public abstract void loadResources(org.andengine.engine.Engine engine, ResourceLoader loader);

    /** Builds the effect's sprites on the layer. */
    public void populate(final EventData layer, final SceneContext context) {
        this.attachSprites(layer, context);
    }

    /** populate under the name the storm effect writes it by. */
    public void attachSprites(final EventData layer, final SceneContext context) {
    }

    /** Runs when the scene starts (HazeWeather fades its veil away and then completes the callback). */
    public void onSceneStart(final CallbackDispatcher callback) {
        this.onUpdate(callback);
    }

    /** onSceneStart under the name the storm effect writes it by. */
    public void onUpdate(final CallbackDispatcher callback) {
    }

    /**
     * Stops the effect (no more thunder) and goes on with the callback (s17 chamber EventQuest00303).
     * The tree keeps no fade-out for it: the least that works, the callback completes at once.
     */
    public void stopEffectAnd(final CallbackDispatcher callback) {
        this.playing = false;
        callback.onComplete();
    }

    /** The time slot whose tint the effect forces on the overlay, or null. */
    public abstract TimeSlot getTimeSlot();
}
