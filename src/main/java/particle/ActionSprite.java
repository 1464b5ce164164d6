package particle;

import app.particle.ParticleContext;
import app.particle.initializer.ParticleInitializer;
import app.particle.modifier.ParticleModifier;
import emitter.ShapeBase;
import entity.Entity;
import region.TextureRegion;
import scene.SceneContext;
import sprite.Sprite;

import java.util.ArrayList;

/**
 * A particle system that shows each particle as a sprite of one region (SpriteParticleSystem).
 * While spawning is enabled it spawns between {@code rateMin} and {@code rateMax} particles a
 * second at points of its emitter, never more than {@code maxParticles} alive at once; the
 * initializers set up each new particle, the modifiers change it over its life, and a particle is
 * dropped when its lifetime is over.
 */
public class ActionSprite extends Entity {

    private static final java.util.Random RANDOM = new java.util.Random();

    public final ShapeBase emitter;
    /** The same emitter (callers move it through this name). */
    public final ShapeBase shape;
    public final float rateMin;
    public final float rateMax;
    public final int maxParticles;
    public final TextureRegion region;
    public final SceneContext sceneContext;
    public final ArrayList<ParticleContext> particles = new ArrayList<>();
    public final ArrayList<ParticleInitializer> initializers = new ArrayList<>();
    public final ArrayList<ParticleModifier> modifiers = new ArrayList<>();
    /** Whether new particles are spawned; the living ones go on either way. */
    public boolean active = true;
    /** Whether the system takes itself down once it spawns no more and its last particle is gone. */
    public boolean removeOnFinish;
    /** The holder that added this system (ParticleEmitter's add calls); null: none. */
    public ParticleEmitter holder;
    /** Blend function the particles are drawn with (GL source and destination factors); kept, not drawn. */
    public int blendSource = 770;
    public int blendDestination = 771;
    private float rateCarry;
    private final float[] spawnPoint = new float[2];

    public ActionSprite(ShapeBase emitter, float rateMin, float rateMax, int maxParticles, TextureRegion region,
            SceneContext sceneContext) {
        this.emitter = emitter;
        this.shape = emitter;
        this.rateMin = rateMin;
        this.rateMax = rateMax;
        this.maxParticles = maxParticles;
        this.region = region;
        this.sceneContext = sceneContext;
    }

    public void addInitializer(ParticleInitializer initializer) {
        initializers.add(initializer);
    }

    public void addParticleModifier(ParticleModifier modifier) {
        modifiers.add(modifier);
    }

    public void setParticlesSpawnEnabled(boolean enabled) {
        this.active = enabled;
    }

    public boolean isParticlesSpawnEnabled() {
        return active;
    }

    public int getParticleCount() {
        return particles.size();
    }

    @Override
    protected void onManagedUpdate(float secondsElapsed) {
        super.onManagedUpdate(secondsElapsed);
        for (int i = particles.size() - 1; i >= 0; i--) {
            ParticleContext particle = particles.get(i);
            particle.update(secondsElapsed);
            for (int j = 0; j < modifiers.size(); j++) {
                modifiers.get(j).update(particle);
            }
            if (particle.dead) {
                particles.remove(i);
                particle.entity.detachSelf();
            }
        }
        if (active) {
            float rate = rateMin == rateMax ? rateMin : rateMin + RANDOM.nextFloat() * (rateMax - rateMin);
            rateCarry += rate * secondsElapsed;
            int count = (int) rateCarry;
            rateCarry -= count;
            for (int i = 0; i < count && particles.size() < maxParticles; i++) {
                spawn();
            }
        }
        if (removeOnFinish && !active && particles.isEmpty()) {
            detachSelf();
            // and leaves its holder (with its state), whose getParticle then gives null: SmokeEffect spawns anew
            int index = holder == null ? -1 : holder.particleSystems.indexOf(this);
            if (index >= 0) {
                holder.particleSystems.remove(index);
                holder.states.remove(index);
            }
        }
    }

    /** Spawns one particle at a point of the emitter, centred on it. */
    protected void spawn() {
        emitter.getPositionOffset(spawnPoint);
        float w = region == null ? 0.0f : region.getWidth();
        float h = region == null ? 0.0f : region.getHeight();
        Sprite sprite = new Sprite(spawnPoint[0] - w * 0.5f, spawnPoint[1] - h * 0.5f, region, sceneContext);
        ParticleContext particle = new ParticleContext(sprite);
        for (int i = 0; i < initializers.size(); i++) {
            initializers.get(i).initialize(particle);
        }
        for (int i = 0; i < modifiers.size(); i++) {
            modifiers.get(i).initialize(particle);
        }
        particles.add(particle);
        attachChild(sprite);
    }

    /** Drops all particles. */
    public void clearParticles() {
        for (int i = 0; i < particles.size(); i++) {
            particles.get(i).entity.detachSelf();
        }
        particles.clear();
    }

    /**
     * Adds an initializer or, for a ParticleModifier, a modifier (the callers' names of
     * addInitializer/addParticleModifier).
     */
    public void addModifier(ParticleInitializer initializer) {
        if (initializer instanceof ParticleModifier) {
            addParticleModifier((ParticleModifier) initializer);
        } else {
            addInitializer(initializer);
        }
    }

    public void addAction(ParticleInitializer initializer) { addModifier(initializer); }
    public void addSpriteEffect(ParticleInitializer initializer) { addModifier(initializer); }

    /**
     * Holds spawning off while the caller sets the system up (the weather effects call it before
     * adding their initializers and switch active back on at the end).
     */
    public void init() { this.active = false; }

    /** init under the name the dungeon's particle props call right after making the system. */
    public void configure() { init(); }

    public void addEffect(ParticleInitializer initializer) { addModifier(initializer); }
    public void setEffect(ParticleInitializer initializer) { addModifier(initializer); }
    public void setInitializer(ParticleInitializer initializer) { addModifier(initializer); }
    public void setModifier(ParticleInitializer initializer) { addModifier(initializer); }
    public void setColorModifier(ParticleInitializer initializer) { addModifier(initializer); }
    public void addColorModifier(ParticleInitializer initializer) { addModifier(initializer); }
    public void addColorEffect(ParticleInitializer initializer) { addModifier(initializer); }
    public void addColorShift(ParticleInitializer initializer) { addModifier(initializer); }
    public void addColorAction(ParticleInitializer initializer) { addModifier(initializer); }
    public void applyColorFade(ParticleInitializer initializer) { addModifier(initializer); }

    public boolean isAttached() {
        return getParent() != null;
    }

    public void resetModifiers() { clearModifiers(); }

    /** Drops all initializers and modifiers. */
    public void clearModifiers() {
        initializers.clear();
        modifiers.clear();
    }
}
