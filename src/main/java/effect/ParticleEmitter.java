package effect;

/**
 * The holder save MultiCallback (kind 20) reads: the event a door-closing step belongs to and
 * the entity it hides at step 1.
 */
public final class ParticleEmitter {

    public final Object event;
    public final Object data;

    public ParticleEmitter(final Object event, final Object data) {
        this.event = event;
        this.data = data;
    }
}
