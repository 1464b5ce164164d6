package particle;

import app.particle.initializer.ParticleInitializer;
import app.particle.modifier.ParticleModifier;
import atlas.BuildableBitmapTextureAtlas;
import emitter.PointShape;
import emitter.RectangleShape;
import emitter.ShapeBase;
import entity.Entity;
import factory.TextureAtlasFactory;
import graphics.SpriteFactory;
import options.TextureOptions;
import org.andengine.engine.Engine;
import region.TextureRegion;
import resource.ResourceLoader;
import scene.SceneContext;

import java.util.ArrayList;

/**
 * The game's particle effect holder (stage smoke, leaves, glowing dots, battle droplets): it loads one
 * particle image into its own atlas and builds any number of particle systems (particle.ActionSprite)
 * of that image, each on a point or rectangle emitter placed on a parent entity. The systems are
 * attached at once but spawn nothing until start(); getParticle(i) gives the i-th system (in the order
 * they were added) so the caller can add its initializers and modifiers; release() takes them all down
 * and unloads the image.
 *
 * The add calls take (x, y, rateMin, rateMax, maxParticles, parent, context) for a point emitter and
 * (centreX, centreY, width, height, rateMin, rateMax, maxParticles, parent, context) for a rectangle
 * emitter; they return the new system's index. The callers name these calls many ways; all names are
 * kept here as the same two calls.
 */
public class ParticleEmitter {

    public final BuildableBitmapTextureAtlas atlas;
    public final TextureRegion region;
    public final Engine engine;
    public final ArrayList<ActionSprite> particleSystems = new ArrayList<>();
    /** The same list as particleSystems. */
    public final ArrayList<ActionSprite> systems = particleSystems;
    /** The same list as particleSystems (callbacks remove a finished system from it by index). */
    public final ArrayList<ActionSprite> particles = particleSystems;
    /** particleSystems under the name the shore's mermaid exit (app.stage.CallbackDispatcher kinds 5/6) stops the transform effect's first system by. */
    public final ArrayList<ActionSprite> areas = particleSystems;
    /** One entry per system, kept at the same index as the system (callbacks remove both together). */
    public final ArrayList<Object> states = new ArrayList<>();
    public boolean started;

    public ParticleEmitter(String path, int width, int height, Engine engine, ResourceLoader loader) {
        this(path, width, height, TextureOptions.DEFAULT, engine, loader);
    }

    public ParticleEmitter(String path, int width, int height, TextureOptions options, Engine engine,
            ResourceLoader loader) {
        this.engine = engine;
        this.atlas = TextureAtlasFactory.createAtlas(engine, width, height, options);
        this.region = SpriteFactory.createRegion(atlas, loader, path, 0, 0);
        this.atlas.load();
    }

    private SceneContext resolveContext(Object context) {
        if (context instanceof SceneContext) {
            return (SceneContext) context;
        }
        return engine == null ? null : engine.getVertexBufferObjectManager();
    }

    private int addSystem(ShapeBase shape, float rateMin, float rateMax, int maxParticles, Entity parent,
            Object context) {
        ActionSprite system = new ActionSprite(shape, rateMin, rateMax, maxParticles, region, resolveContext(context));
        system.setParticlesSpawnEnabled(started);
        system.holder = this;
        if (parent != null) {
            parent.attachChild(system);
        }
        particleSystems.add(system);
        states.add(null);
        return particleSystems.size() - 1;
    }

    /** Adds a system on a point emitter; returns its index. */
    public int addPointEmitter(float x, float y, float rateMin, float rateMax, int maxParticles, Entity parent,
            Object context) {
        return addSystem(new PointShape(x, y), rateMin, rateMax, maxParticles, parent, context);
    }

    /** Adds a system on a rectangle emitter (centre and size); returns its index. */
    public int addRectEmitter(float x, float y, float width, float height, float rateMin, float rateMax,
            int maxParticles, Entity parent, Object context) {
        return addSystem(new RectangleShape(x, y, width, height), rateMin, rateMax, maxParticles, parent, context);
    }

    // The callers' other names of the two add calls.
    public int addSystem(float x, float y, float rMin, float rMax, int max, Entity parent, Object context) { return addPointEmitter(x, y, rMin, rMax, max, parent, context); }
    public int addSystem(float x, float y, float w, float h, float rMin, float rMax, int max, Entity parent, Object context) { return addRectEmitter(x, y, w, h, rMin, rMax, max, parent, context); }
    public int addParticleSystem(float x, float y, float rMin, float rMax, int max, Entity parent, Object context) { return addPointEmitter(x, y, rMin, rMax, max, parent, context); }
    public int addParticleSystem(float x, float y, float w, float h, float rMin, float rMax, int max, Entity parent, Object context) { return addRectEmitter(x, y, w, h, rMin, rMax, max, parent, context); }
    public int addParticleSprite(float x, float y, float rMin, float rMax, int max, Entity parent, Object context) { return addPointEmitter(x, y, rMin, rMax, max, parent, context); }
    public int addParticleSprite(float x, float y, float w, float h, float rMin, float rMax, int max, Entity parent, Object context) { return addRectEmitter(x, y, w, h, rMin, rMax, max, parent, context); }
    public int addPointEmitter(float x, float y, float w, float h, float rMin, float rMax, int max, Entity parent, Object context) { return addRectEmitter(x, y, w, h, rMin, rMax, max, parent, context); }
    public int addRectEmitter(float x, float y, float rMin, float rMax, int max, Entity parent, Object context) { return addPointEmitter(x, y, rMin, rMax, max, parent, context); }
    public int addEmitter(float x, float y, float rMin, float rMax, int max, Entity parent, Object context) { return addPointEmitter(x, y, rMin, rMax, max, parent, context); }
    public int addEmitter(float x, float y, float w, float h, float rMin, float rMax, int max, Entity parent, Object context) { return addRectEmitter(x, y, w, h, rMin, rMax, max, parent, context); }
    public int addSpawnPoint(float x, float y, float rMin, float rMax, int max, Entity parent, Object context) { return addPointEmitter(x, y, rMin, rMax, max, parent, context); }
    public int addSpawnPoint(float x, float y, float w, float h, float rMin, float rMax, int max, Entity parent, Object context) { return addRectEmitter(x, y, w, h, rMin, rMax, max, parent, context); }
    public int addAreaEmitter(float x, float y, float rMin, float rMax, int max, Entity parent, Object context) { return addPointEmitter(x, y, rMin, rMax, max, parent, context); }
    public int addAreaEmitter(float x, float y, float w, float h, float rMin, float rMax, int max, Entity parent, Object context) { return addRectEmitter(x, y, w, h, rMin, rMax, max, parent, context); }
    public int addParticle(float x, float y, float rMin, float rMax, int max, Entity parent, Object context) { return addPointEmitter(x, y, rMin, rMax, max, parent, context); }
    /** addParticle with the parent given as the effect layer (an EventData that is an Entity: SpecialEffect's color spray). */
    public int addParticle(float x, float y, float rMin, float rMax, int max, entity.EventData parent, Object context) { return addPointEmitter(x, y, rMin, rMax, max, (Entity) parent, context); }
    public int addParticle(float x, float y, float w, float h, float rMin, float rMax, int max, Entity parent, Object context) { return addRectEmitter(x, y, w, h, rMin, rMax, max, parent, context); }
    public int attachSystem(float x, float y, float rMin, float rMax, int max, Entity parent, Object context) { return addPointEmitter(x, y, rMin, rMax, max, parent, context); }
    public int attachSystem(float x, float y, float w, float h, float rMin, float rMax, int max, Entity parent, Object context) { return addRectEmitter(x, y, w, h, rMin, rMax, max, parent, context); }
    /** addRectEmitter under the name the garden plots use (GardenPlot: the plot's leaf/soil bits). */
    public int populate(float x, float y, float w, float h, float rMin, float rMax, int max, Entity parent, Object context) { return addRectEmitter(x, y, w, h, rMin, rMax, max, parent, context); }
    public int createSystem(float x, float y, float rMin, float rMax, int max, Entity parent, Object context) { return addPointEmitter(x, y, rMin, rMax, max, parent, context); }
    public int createSystem(float x, float y, float w, float h, float rMin, float rMax, int max, Entity parent, Object context) { return addRectEmitter(x, y, w, h, rMin, rMax, max, parent, context); }
    public int create(float x, float y, float rMin, float rMax, int max, Entity parent, Object context) { return addPointEmitter(x, y, rMin, rMax, max, parent, context); }
    public int create(float x, float y, float w, float h, float rMin, float rMax, int max, Entity parent, Object context) { return addRectEmitter(x, y, w, h, rMin, rMax, max, parent, context); }
    public int configure(float x, float y, float rMin, float rMax, int max, Entity parent, Object context) { return addPointEmitter(x, y, rMin, rMax, max, parent, context); }
    public int configure(float x, float y, float w, float h, float rMin, float rMax, int max, Entity parent, Object context) { return addRectEmitter(x, y, w, h, rMin, rMax, max, parent, context); }
    public int setup(float x, float y, float rMin, float rMax, int max, Entity parent, Object context) { return addPointEmitter(x, y, rMin, rMax, max, parent, context); }
    public int setup(float x, float y, float w, float h, float rMin, float rMax, int max, Entity parent, Object context) { return addRectEmitter(x, y, w, h, rMin, rMax, max, parent, context); }
    /** setup with a parent typed by an interface (the tower's mana base prop); the parent is an engine entity. */
    public int setup(float x, float y, float w, float h, float rMin, float rMax, int max, entity.EventData parent, Object context) { return addRectEmitter(x, y, w, h, rMin, rMax, max, (Entity) parent, context); }
    public int setUp(float x, float y, float rMin, float rMax, int max, Entity parent, Object context) { return addPointEmitter(x, y, rMin, rMax, max, parent, context); }
    public int setUp(float x, float y, float w, float h, float rMin, float rMax, int max, Entity parent, Object context) { return addRectEmitter(x, y, w, h, rMin, rMax, max, parent, context); }
    public int setupSmokeBits(float x, float y, float rMin, float rMax, int max, Entity parent, Object context) { return addPointEmitter(x, y, rMin, rMax, max, parent, context); }
    public int setupSmokeBits(float x, float y, float w, float h, float rMin, float rMax, int max, Entity parent, Object context) { return addRectEmitter(x, y, w, h, rMin, rMax, max, parent, context); }
    public int emit(float x, float y, float rMin, float rMax, int max, Entity parent, Object context) { return addPointEmitter(x, y, rMin, rMax, max, parent, context); }
    public int emit(float x, float y, float w, float h, float rMin, float rMax, int max, Entity parent, Object context) { return addRectEmitter(x, y, w, h, rMin, rMax, max, parent, context); }
    public int emitAt(float x, float y, float rMin, float rMax, int max, Entity parent, Object context) { return addPointEmitter(x, y, rMin, rMax, max, parent, context); }
    public int emitAt(float x, float y, float w, float h, float rMin, float rMax, int max, Entity parent, Object context) { return addRectEmitter(x, y, w, h, rMin, rMax, max, parent, context); }
    public int emitFrom(float x, float y, float rMin, float rMax, int max, Entity parent, Object context) { return addPointEmitter(x, y, rMin, rMax, max, parent, context); }
    public int emitFrom(float x, float y, float w, float h, float rMin, float rMax, int max, Entity parent, Object context) { return addRectEmitter(x, y, w, h, rMin, rMax, max, parent, context); }
    public int emitSpread(float x, float y, float rMin, float rMax, int max, Entity parent, Object context) { return addPointEmitter(x, y, rMin, rMax, max, parent, context); }
    public int emitSpread(float x, float y, float w, float h, float rMin, float rMax, int max, Entity parent, Object context) { return addRectEmitter(x, y, w, h, rMin, rMax, max, parent, context); }
    public int emitParticles(float x, float y, float rMin, float rMax, int max, Entity parent, Object context) { return addPointEmitter(x, y, rMin, rMax, max, parent, context); }
    public int emitParticles(float x, float y, float w, float h, float rMin, float rMax, int max, Entity parent, Object context) { return addRectEmitter(x, y, w, h, rMin, rMax, max, parent, context); }
    public int spawn(float x, float y, float rMin, float rMax, int max, Entity parent, Object context) { return addPointEmitter(x, y, rMin, rMax, max, parent, context); }
    public int spawn(float x, float y, float w, float h, float rMin, float rMax, int max, Entity parent, Object context) { return addRectEmitter(x, y, w, h, rMin, rMax, max, parent, context); }
    public int spawnArc(float x, float y, float rMin, float rMax, int max, Entity parent, Object context) { return addPointEmitter(x, y, rMin, rMax, max, parent, context); }
    public int spawnArc(float x, float y, float w, float h, float rMin, float rMax, int max, Entity parent, Object context) { return addRectEmitter(x, y, w, h, rMin, rMax, max, parent, context); }
    public int spawnParticles(float x, float y, float rMin, float rMax, int max, Entity parent, Object context) { return addPointEmitter(x, y, rMin, rMax, max, parent, context); }
    /** spawnArc / spawnParticles with the parent given as the effect layer (an EventData that is an Entity: SmokeEffect). */
    public int spawnArc(float x, float y, float w, float h, float rMin, float rMax, int max, entity.EventData parent, Object context) { return addRectEmitter(x, y, w, h, rMin, rMax, max, (Entity) parent, context); }
    public int spawnParticles(float x, float y, float rMin, float rMax, int max, entity.EventData parent, Object context) { return addPointEmitter(x, y, rMin, rMax, max, (Entity) parent, context); }
    public int spawnParticles(float x, float y, float w, float h, float rMin, float rMax, int max, Entity parent, Object context) { return addRectEmitter(x, y, w, h, rMin, rMax, max, parent, context); }

    /** The system at index (in the order the systems were added), or null past them (SmokeEffect spawns its first system on null). */
    public ActionSprite getParticle(int index) {
        return index < particleSystems.size() ? particleSystems.get(index) : null;
    }

    public ActionSprite getParticleSystem(int index) { return getParticle(index); }
    public ActionSprite getItem(int index) { return getParticle(index); }
    public ActionSprite getSystem(int index) { return getParticle(index); }
    /** getParticle under the name ZalnoBexQuestStage.onTimeSlotChanged tests for null (getSprite(4)). */
    public ActionSprite getSprite(int index) { return getParticle(index); }
    public ActionSprite getParticleAt(int index) { return getParticle(index); }
    public ActionSprite getBit(int index) { return getParticle(index); }
    public ActionSprite getEffect(int index) { return getParticle(index); }

    public int getParticleCount() {
        return particleSystems.size();
    }

    public int getSpriteCount() { return getParticleCount(); }

    /** Gives every system the initializer (each new particle is set up by it). */
    public void addModifier(ParticleInitializer initializer) {
        for (int i = 0; i < particleSystems.size(); i++) {
            particleSystems.get(i).addInitializer(initializer);
        }
    }

    /** Gives every system the modifier (each particle is changed by it over its life). */
    public void addModifier(ParticleModifier modifier) {
        for (int i = 0; i < particleSystems.size(); i++) {
            particleSystems.get(i).addParticleModifier(modifier);
        }
    }

    public void applyModifier(ParticleInitializer initializer) { addModifier(initializer); }
    public void applyModifier(ParticleModifier modifier) { addModifier(modifier); }
    public void applyToAll(ParticleInitializer initializer) { addModifier(initializer); }
    public void applyToAll(ParticleModifier modifier) { addModifier(modifier); }
    public void setFilter(ParticleInitializer initializer) { addModifier(initializer); }
    public void setFilter(ParticleModifier modifier) { addModifier(modifier); }

    /** Lets every system spawn its particles (the systems added later spawn at once too). */
    public void start() {
        started = true;
        for (int i = 0; i < particleSystems.size(); i++) {
            particleSystems.get(i).setParticlesSpawnEnabled(true);
        }
    }

    public void startEmitting() { start(); }
    public void startEmission() { start(); }
    public void finishSetup() { start(); }
    public void finish() { start(); }
    public void attach() { start(); }
    public void flush() { start(); }

    /** Stops spawning; the living particles play out. */
    public void stop() {
        started = false;
        for (int i = 0; i < particleSystems.size(); i++) {
            particleSystems.get(i).setParticlesSpawnEnabled(false);
        }
    }

    public void stopEmitting() { stop(); }
    /** stop under the shore's name (ShoreTaskHandler: the transformation sparkle ends). */
    public void pause() { stop(); }

    /** Takes every system down and unloads the particle image. */
    public void release() {
        stop();
        for (int i = 0; i < particleSystems.size(); i++) {
            ActionSprite system = particleSystems.get(i);
            system.clearParticles();
            system.detachSelf();
        }
        particleSystems.clear();
        states.clear();
        atlas.unload();
    }

    public void dispose() { release(); }
    public void destroy() { release(); }
    public void cleanUp() { release(); }
}
