// Stand-in for the Firebase transport's TransportContext (backend name, extras, priority of a
// stored event context) and its builder, under the name the game's merged EffectCallbacks reads the
// event store's contexts by.
package transport;

import priority.PriorityCodes;

public final class ContextEntry {
    public final String backendName;
    public final byte[] extras;
    public final PriorityCodes.Priority priority;

    private ContextEntry(final String backendName, final byte[] extras, final PriorityCodes.Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public String backendName;
        public byte[] extras;
        public PriorityCodes.Priority priority = PriorityCodes.Priority.DEFAULT;

        public Builder setBackendName(final String name) {
            if (name == null) {
                throw new NullPointerException("Null backendName");
            }
            this.backendName = name;
            return this;
        }

        public ContextEntry build() {
            if (this.backendName == null) {
                throw new IllegalStateException("Missing required properties: backendName");
            }
            return new ContextEntry(this.backendName, this.extras, this.priority);
        }
    }
}
